/*
 * Vertical picker that draws items from an ArrayWheelAdapter around a centre slot and lets the
 * user drag or fling through them. currentItem and scrollingOffset together give the position:
 * doScroll adds pixel deltas to the offset and moves currentItem by whole item heights, wrapping
 * when cyclic and clamping at the ends otherwise. Touches pass through a GestureDetector, while
 * flings and snaps run on a Scroller whose positions computeScroll feeds back into doScroll as
 * deltas. When a fling ends, or a finger lifts with nothing animating, justify animates the offset
 * back to zero.
 */
package com.android.project.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.android.project.util.DensityUtil;

/**
 * 滚轮选择控件：上下滑动选中一项，松手后对齐到最近的一项，可循环滚动
 */
public class WheelView extends View {
    /**
     * The preferred height is sized for this many rows; onDraw paints one extra row above and
     * below so items scrolling in are never blank.
     */
    private static final int VISIBLE_ITEMS = 5;

    private ArrayWheelAdapter adapter;
    private int currentItem;
    private boolean cyclic;
    private int itemHeight;
    /**
     * Pixel shift of the current item from the centre line; doScroll keeps its magnitude below one
     * item height.
     */
    private int scrollingOffset;//当前项相对中线的偏移
    /**
     * The last Scroller y that computeScroll consumed. It is reset to 0 before each fling or snap
     * because both start at y 0.
     */
    private int lastScrollY;
    private Scroller scroller;
    private GestureDetector gestureDetector;
    private Paint textPaint;
    private Paint linePaint;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = DensityUtil.dip2px(context, 36);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DensityUtil.dip2px(context, 16));
        linePaint = new Paint();
        linePaint.setColor(0xFFD8D8D8);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any running fling or snap so the finger takes over.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the old position minus the new one, so it is negated: dragging down
                // gives a positive delta, which moves toward earlier items.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                // The fling starts at y 0 with practically unbounded limits; its decelerating
                // positions arrive through computeScroll.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
                invalidate();
                return true;
            }
        });
    }

    public void setAdapter(ArrayWheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        // Out-of-range indexes clamp to the first or last item.
        currentItem = Math.max(0, Math.min(adapter.getItemsCount() - 1, index));
        scrollingOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public String getCurrentItemValue() {
        return adapter.getItem(currentItem);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setInterpolator(Interpolator interpolator) {
        scroller.forceFinished(true);
        // The old scroller is stopped first, and a new one is built because a Scroller's
        // interpolator is fixed when it is constructed.
        scroller = new Scroller(getContext(), interpolator);
    }

    private void doScroll(int delta) {
        int count = adapter.getItemsCount();
        scrollingOffset += delta;
        // Integer division truncates toward zero: with itemHeight 36, an offset of 80 gives steps
        // 2 and a remainder of 8, and -80 gives -2 and -8.
        int steps = scrollingOffset / itemHeight;
        int pos = currentItem - steps;
        // Without cycling, scrolling past either end pins the wheel to that end, drops the
        // remainder and stops any fling.
        if (!cyclic && (pos < 0 || pos >= count)) {
            currentItem = Math.max(0, Math.min(count - 1, pos));
            scrollingOffset = 0;
            scroller.forceFinished(true);
        } else {
            // The double modulo keeps negative indexes in range as well: pos -1 with 5 items gives
            // (-1 % 5 + 5) % 5 = 4.
            currentItem = cyclic ? (pos % count + count) % count : pos;
            scrollingOffset -= steps * itemHeight;
        }
        invalidate();
    }

    private void justify() {
        int offset = scrollingOffset;
        // Snaps to the nearer slot. With itemHeight 36, an offset of 10 scrolls back by -10. An
        // offset of 20 scrolls on by 16, so doScroll reaches 36, moves to the previous item and
        // leaves the offset at 0.
        int delta = Math.abs(offset) > itemHeight / 2 ? (offset > 0 ? itemHeight : -itemHeight) - offset : -offset;
        if (delta != 0) {
            lastScrollY = 0;
            // A 400 ms animation that starts at y 0, matching the lastScrollY reset above.
            scroller.startScroll(0, 0, 0, delta, 400);
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        if (!scroller.computeScrollOffset()) {
            return;
        }
        int y = scroller.getCurrY();
        // The Scroller reports an absolute y, so only the change since the previous frame is
        // applied.
        doScroll(y - lastScrollY);
        lastScrollY = y;
        if (scroller.isFinished()) {
            // A finished fling is followed by a snap. After a finished snap the offset is 0, so
            // justify starts nothing further.
            justify();
        } else {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return true;
        }
        // When the detector did not consume the ACTION_UP as a fling and nothing is animating, the
        // wheel snaps here; after a fling, justify is called from computeScroll instead.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP && scroller.isFinished()) {
            justify();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Distance from an item's centre y to the baseline that centres its text vertically.
        float baseline = -(fm.ascent + fm.descent) / 2;
        // With 5 visible rows, i runs from -3 to 3, so seven items are drawn.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            String text = getItemText(currentItem + i);
            if (text == null) {
                continue;
            }
            // Only the item in the centre slot (i = 0) gets the darker colour.
            textPaint.setColor(i == 0 ? 0xFF333333 : 0xFF888888);
            canvas.drawText(text, getWidth() / 2f, centerY + i * itemHeight + scrollingOffset + baseline, textPaint);
        }
        // The two lines frame the centre slot, which is one item height tall.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
    }

    private String getItemText(int index) {
        int count = adapter.getItemsCount();
        if (cyclic) {
            index = (index % count + count) % count;
        } else if (index < 0 || index >= count) {
            return null;
        }
        return adapter.getItem(index);
    }
}
