/*
 * A round record button drawn on a canvas whose ring fills clockwise from the top in proportion to
 * the summed length of the clips in clipList, with a tick at each boundary between clips. Input
 * runs through one of three paths: tapMode forwards every click straight to onClick2, plain click
 * mode debounces clicks and may run a countdown first, and longPressMode starts on a long press
 * and stops when the finger lifts. The owner adds clips, sets recording and reacts to
 * RecordStateListener callbacks. Every draw also reports to RecordLengthListener whether the total
 * has reached minProgress.
 */
package com.android.project.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.android.project.R;
import com.android.project.pro.bean.view.RecordClipVideoBean;
import com.android.project.util.DensityUtil;

import java.util.LinkedList;

public class RecordButtonView1 extends View implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {

    /**
     * Milliseconds that must pass between handled clicks, and the minimum time between a
     * long-press start and its stop; static, so shared by every instance.
     */
    public static int clickDelay = 500;

    /**
     * Set by the owner; switches the non-tap drawing between a dot and two pause bars, and
     * finishRecord only sends onStop while it is true.
     */
    public boolean recording;
    /**
     * Recorded segments; getProgress sums their timeInterval values, and onDraw places a tick
     * where each one except the last ends.
     */
    public LinkedList<RecordClipVideoBean> clipList;

    /**
     * 长按录制模式
     */
    public boolean longPressMode = false;
    /**
     * When true, clicks skip debouncing, countdown and locking and go straight to onClick2, and
     * the long-press start and release handling both do nothing.
     */
    public boolean tapMode = true;
    /**
     * While true and any progress exists, a click cannot start a new recording (a running one can
     * still be stopped) and long presses are ignored.
     */
    public boolean progressLocked;
    private int mainColor;
    private int backgroundColor;
    private int progressColor;
    private float strokeWidth;
    private int barGap;

    private Paint paint;
    /**
     * Milliseconds that fill the whole circle; used as the divisor for both the arc sweep and tick
     * angles.
     */
    private int maxProgress = 15 * 1000; //最大
    /**
     * Below this total the arc uses the pale colour and the length listener receives false.
     */
    private int minProgress = 1000;

    private RecordStateListener stateListener;

    private RecordLengthListener lengthListener;

    /**
     * 0 draws progress as a stroked arc, 1 as a filled pie wedge; any other value draws no
     * progress arc.
     */
    private int progressStyle;
    private long lastClickTime;
    private long pressStartTime;
    /**
     * Set by a click that ran at once; the first early click after it clears the flag and
     * schedules one delayed run, and later early clicks are dropped until a click comes after
     * clickDelay.
     */
    private boolean clickPending;
    private boolean longPressing;

    Handler handler = new Handler();

    // 倒计时相关变量
    private int countDown = 0;//倒数秒数
    private int countDownInit = 0;// 初始设定值
    /**
     * Non-null while a countdown runs, which stops startCountDown from starting a second one.
     */
    private CountDownTimer countDownTimer;// 进行中的倒计时

    public RecordButtonView1(Context context) {
        this(context, null);
    }

    public RecordButtonView1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordButtonView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The view is its own click, long-click and touch listener, so all input paths meet here.
     * RoundProgressBar attributes override colours, stroke width, maxProgress and progressStyle
     * only when attrs are given; otherwise those fields keep their Java defaults.
     */
    private void init(Context context, AttributeSet attrs) {
        setOnClickListener(this);
        setOnLongClickListener(this);
        setOnTouchListener(this);

        paint = new Paint();
        clipList = new LinkedList<>();

        barGap = DensityUtil.dip2px(context, 5.0f);
        if (null != attrs) {
            TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
            mainColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundColor, Color.RED);
            backgroundColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundFillColor, Color.TRANSPARENT);
            progressColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundProgressColor, context.getResources().getColor(R.color.color_47bafe));
            strokeWidth = mTypedArray.getDimension(R.styleable.RoundProgressBar_roundWidth, 5.0f);
            maxProgress = mTypedArray.getInteger(R.styleable.RoundProgressBar_roundMax, 15 * 1000);
            progressStyle = mTypedArray.getInt(R.styleable.RoundProgressBar_strokeStyle, 0);
            mTypedArray.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int minSize = Math.min(getWidth(), getHeight());

        int centre = minSize / 2;
        // Inset by half the stroke so the ring stays inside the bounds; a 200px view with a 10px
        // stroke gives centre 100 and radius 95.
        int radius = (int) (centre - (strokeWidth / 2));
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        canvas.drawCircle(centre, centre, radius, paint);
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);

        if (!tapMode) {
            //未在录制
            if (!recording) {
                paint.setColor(getResources().getColor(R.color.color_5d7ef8));
                paint.setStyle(Paint.Style.FILL);
                // Idle in click or long-press mode: a filled dot of 40% of the radius.
                canvas.drawCircle(centre, centre, radius * 8 / 20, paint);
            } else {
                // Recording: two bars from barGap to 1.7*barGap either side of centre, pulled 5px
                // inward, spanning 70% of the radius above and below centre minus barGap at each
                // end.
                paint.setColor(getResources().getColor(R.color.color_5d7ef8));
                //画竖着的两个竖条
                canvas.drawRect((centre - barGap * 1.7f) + 5, (centre - radius * 7 / 20) + barGap, (centre - barGap) + 5, (centre + radius * 7 / 20) - barGap, paint);
                canvas.drawRect(((centre + barGap) - 5), (centre - radius * 7 / 20) + barGap, ((centre + barGap * 1.7f) - 5), (centre + radius * 7 / 20) - barGap, paint);
            }

        } else {
            // Tap mode: a doubled-width white ring plus a white disc at 80% of the inner radius.
            int innerRadius = (int) (centre - strokeWidth);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth * 2);
            paint.setAntiAlias(true);
            canvas.drawCircle(centre, centre, innerRadius, paint);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(centre, centre, innerRadius * 8 / 10, paint);
        }
        int progress = getProgress();
        paint.setStrokeWidth(strokeWidth);
        // Runs on every frame, so the length listener hears the same value repeatedly, not only
        // when it changes.
        if (progress < minProgress) {
            notifyLengthChanged(false);
            paint.setColor(getResources().getColor(R.color.color_eaefff));
        } else {
            notifyLengthChanged(true);
            paint.setColor(getResources().getColor(R.color.color_5d7ef8));
        }
        RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius); //用于定义的圆弧的形状和大小的界限
        switch (progressStyle) {
            case 0:
                paint.setStyle(Paint.Style.STROKE);
                // Integer sweep from 270 (the top): with maxProgress 15000 and 7500 ms recorded,
                // 360*7500/15000 = 180 degrees.
                canvas.drawArc(oval, 270, 360 * progress / maxProgress, false, paint);  //根据进度画圆弧

                break;
            case 1:
                paint.setStyle(Paint.Style.FILL_AND_STROKE);

                // The wedge is skipped when nothing is recorded.
                if (progress != 0)
                    canvas.drawArc(oval, 270, 360 * progress / maxProgress, true, paint);  //根据进度画圆弧
                break;
        }

        paint.setColor(mainColor);
        paint.setStrokeWidth(3.f);
        //画进度段落
        if (clipList != null) {
            int lastX = 0;
            // Stops one short of the end so ticks fall only between clips; clips of 3000 and 2000
            // ms with maxProgress 15000 give one tick at 3000 ms, toAngle = 72 - 90 = -18 degrees.
            for (int i = 0; i < clipList.size() - 1; i++) {
                lastX += (int) clipList.get(i).timeInterval;
                int start = toAngle(lastX);
                // Radial line from centre - strokeWidth out to centre, crossing the ring band at
                // that angle.
                canvas.drawLine(centre + (float) Math.cos(start * Math.PI / 180) * (centre - strokeWidth), centre + (float) Math.sin(start * Math.PI / 180) * (centre - strokeWidth), centre + (float) Math.cos(start * Math.PI / 180) * centre, centre + (float) Math.sin(start * Math.PI / 180) * centre, paint);
            }
        }
    }

    /**
     * cos/sin put 0 degrees at three o'clock, so subtracting 90 puts zero progress at the top,
     * matching the arc's 270 start.
     */
    private int toAngle(int progress) {
        return progress * 360 / maxProgress - 90;
    }

    /**
     * 设置倒计时时间
     */
    public void setCountDownTime(int countDown) {
        // Seconds counted down before a click-driven start while nothing is recorded; 0 disables
        // it.
        this.countDown = countDown;
        this.countDownInit = countDown;
    }


    /**
     * Clicks closer than clickDelay are not lost outright: the first one is deferred to the end of
     * the interval.
     */
    @Override
    public void onClick(View v) {
        if (tapMode){
            if (stateListener != null) {
                stateListener.onClick2();
            }
            return;
        }

        if (longPressMode)
            return;

        // Math.abs keeps the interval non-negative if the system clock moves backwards.
        int elapsed = Math.abs((int) (System.currentTimeMillis() - lastClickTime));
        // 点击间隔过短时，延迟到间隔结束后再执行一次
        if (elapsed < clickDelay) {
            // With clickDelay 500 and a click 200 ms after the last, the run is scheduled 300 ms
            // later.
            int delay = clickDelay - elapsed;
            if (!clickPending)
                return;
            clickPending = false;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startOrStop();
                }
            }, delay);
            return;
        }
        clickPending = true;
        lastClickTime = System.currentTimeMillis();
        startOrStop();
    }

    /**
     * Refuses to start a new recording once clips exist and progress is locked, but a running
     * recording can still be stopped.
     */
    private void startOrStop() {
        if (!recording && getProgress() > 0 && progressLocked)
            return;
        // Two extra seconds are added: a setting of 3 runs a 5000 ms timer.
        if (countDown != 0 && getProgress() <= 0)
            startCountDown((countDown + 2) * 1000);
        else {
            if (stateListener != null) {
                stateListener.onClick2();
            }
        }

    }

    /**
     * Ignored while a countdown runs; onFinish clears the reference so a later countdown can
     * start.
     */
    private void startCountDown(int startTime) {
        if (countDownTimer != null)
            return;
        countDownTimer = new CountDownTimer(startTime, 1000) {

            @Override
            public void onTick(long timeLeft) {
                // Adding 200 ms rounds the slightly-short remaining time to whole seconds; ticks
                // with about 5, 4, 3 and 2 seconds left report 3, 2, 1 and 0 to the listener.
                countDown = (int) ((timeLeft + 200) / 1000);
                if (stateListener != null)
                    stateListener.onCountdown(countDown - 2);
                if (countDown - 2 == 0) {
                    // Clearing countDown makes startOrStop forward onClick2 instead of counting
                    // down again, and later clicks skip the countdown until setCountDownTime is
                    // called again.
                    countDown = 0;
                    startOrStop();
                }
            }

            @Override
            public void onFinish() {
                countDownTimer = null;
            }
        };
        countDownTimer.start();
    }

    /**
     * Returns true in every case so the long press is consumed and no click follows it;
     * longPressing keeps repeated long presses from sending onStart twice.
     */
    @Override
    public boolean onLongClick(View v) {
        if (getProgress() > 0 && progressLocked)
            return true;
        if (longPressMode && !tapMode) {
            if (!longPressing) {
                pressStartTime = System.currentTimeMillis();
                longPressing = true;
                notifyRecordStart();
            }
            return true;
        }

        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only finger lift matters; returning false leaves normal click and long-click detection
        // working.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (!longPressMode || tapMode)
                return false;

            if (longPressing) {
                long pressTime = System.currentTimeMillis() - pressStartTime;
                // A release before clickDelay defers the stop, so a recording lasts at least about
                // clickDelay; a release at 200 ms stops 300 ms later.
                if (pressTime > clickDelay) {
                    finishRecord();
                } else {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finishRecord();
                        }
                    }, (int) (clickDelay - pressTime));
                }
            }
        }
        return false;
    }

    private void notifyRecordStart() {
        if (stateListener != null)
            stateListener.onStart();
    }

    /**
     * longPressing is cleared even when no onStop is sent, so the next long press can start.
     */
    private void finishRecord() {
        longPressing = false;
        if (stateListener != null && recording)
            stateListener.onStop();
    }

    /**
     * Sum of every clip's timeInterval in milliseconds, 0 for an empty list; synchronized on the
     * view like the progress setters.
     */
    public int getProgress() {
        synchronized (this) {
            int result = 0;
            for (int i = 0; i < clipList.size(); i++)
                result += clipList.get(i).timeInterval;
            return result;
        }
    }

    /**
     * Same sum without the last clip; 0 when there is at most one clip.
     */
    private int getBeforeProgress() {
        synchronized (this) {
            int result = 0;
            for (int i = 0; i < clipList.size() - 1; i++)
                result += clipList.get(i).timeInterval;
            return result;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending delayed starts or stops and the countdown are dropped so no listener callback
        // runs after the view leaves the window.
        recording = false;
        handler.removeCallbacksAndMessages(null);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDetachedFromWindow();
    }

    private void notifyLengthChanged(boolean max) {
        if (lengthListener != null) {
            lengthListener.onLengthChanged(max);
        }
    }

    /**
     * Negative values throw IllegalArgumentException; there is no invalidate, so the new value
     * appears at the next draw.
     */
    public synchronized void setMaxProgress(int maxProgress) {
        if (maxProgress < 0)
            throw new IllegalArgumentException("maxProgress not less than 0");
        this.maxProgress = maxProgress;
    }

    /**
     * Same rule as setMaxProgress; affects the arc colour and the length listener from the next
     * draw.
     */
    public synchronized void setMinProgress(int minProgress) {
        if (minProgress < 0)
            throw new IllegalArgumentException("maxProgress not less than 0");
        this.minProgress = minProgress;
    }

    public void setRecordStateLinstener(RecordStateListener stateLinstener) {
        this.stateListener = stateLinstener;
    }

    public void setRecordLengthListener(RecordLengthListener lengthListener) {
        this.lengthListener = lengthListener;
    }

    /**
     * onStart comes from a long press, onStop from the release while recording, onCountdown with
     * seconds left, and onClick2 from a click meant to start or stop.
     */
    public interface RecordStateListener {
        void onStart();

        void onCountdown(int countDown);

        void onStop();

        void onClick2();
    }

    /**
     * max is true once total progress has reached minProgress.
     */
    public interface RecordLengthListener {
        void onLengthChanged(boolean max);
    }

}
