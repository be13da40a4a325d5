/*
 * An ImageView that lets the user pinch-zoom, double-tap-zoom and drag a picture, all through one
 * Matrix applied with setImageMatrix. The first global layout that finds a drawable fits and
 * centres the image and fixes minScale, midScale (2x) and maxScale (4x); until then double taps
 * are ignored. Each touch event goes first to a GestureDetector, whose double tap runs
 * ZoomAnimator frame by frame on the view's queue, then to the ScaleGestureDetector for pinches
 * and the view's own drag code. After each change checkBorder or checkDragBounds shifts the matrix
 * to close edge gaps, and inside a ViewPager the view holds or releases the gesture depending on
 * whether the image can still pan that way.
 */
package com.android.project.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class ZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener
        , View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {

    private float minScale; //最小等比缩放比例
    private float maxScale; //最大缩放比例
    private float midScale; //中间双击的缩放比例
    private Matrix matrix; //缩放与平移矩阵
    /**
     * Set after the first successful fit; later layouts then keep the user's zoom, and double taps
     * wait until the scales exist.
     */
    private boolean once = false; //是否第一次加载
    private ScaleGestureDetector scaleGestureDetector; //缩放手势监测器
    private GestureDetector gestureDetector;
    /**
     * True from a double tap until ZoomAnimator reaches its target, so further double taps are
     * ignored meanwhile.
     */
    private boolean animating; //表示是否正在动画执行，在执行动画期间不执行其他双击事件事件

    private int touchSlop;//触摸滑动最小距离
    /**
     * Finger count in the previous event; a change resets the drag anchor so adding or lifting a
     * finger doesn't make the centroid jump the image.
     */
    private int pointerCount; //手指数量
    private float lastX; //记录上次手指中心点X
    private float lastY; //记录上次手指中心点Y
    private boolean dragStarted; //标记是否进行拖拽
    /**
     * Set on each move and read by checkDragBounds, so an axis where the image is smaller than the
     * view is never clamped to its edges.
     */
    private boolean canDragHorizontal; //是否横向移动
    private boolean canDragVertical; //是否竖向移动

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomImageView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setScaleType(ScaleType.MATRIX); //设置所有的控制缩放和移动都是以matrix矩阵为基础
        matrix = new Matrix();
        scaleGestureDetector = new ScaleGestureDetector(context, this);
        setOnTouchListener(this);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();//获取touch的最小移动距离

        // Below midScale a double tap zooms in to midScale around the tap; at or above it, back to
        // minScale. 16 ms is roughly one frame.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (animating || !once) //缩放比例未初始化时不执行
                    return true;
                float x = e.getX();//获取双击中心点XY
                float y = e.getY();
                if (getScale() < midScale) {
                    //通过 postDelayed 执行 Runnable 动画
                    animating = true;
                    postDelayed(new ZoomAnimator(midScale, x, y), 16);
                } else {
                    animating = true;
                    postDelayed(new ZoomAnimator(minScale, x, y), 16);
                }
                return true;
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached so onGlobalLayout runs once size and drawable are known.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        super.onDetachedFromWindow();
    }

    /**
     * 设置缩放比例
     */
    @Override
    public void onGlobalLayout() {
        //只初始化一次
        if (!once) {
            //设置图片居中
            int width = getWidth();
            int height = getHeight();
            //获取到设置的图片
            Drawable drawable = getDrawable();
            // With no drawable yet, once stays false and the fit is retried on a later layout.
            if (drawable == null) return;
            int imageWidth = drawable.getIntrinsicWidth();
            int imageHeight = drawable.getIntrinsicHeight();

            // Fit examples in a 1080x1920 view: a 2000x1000 image matches the first branch, giving
            // 0.54; a 540x960 image is smaller on both sides, giving min(2.0, 2.0) = 2.0, so it is
            // enlarged. If a side exactly equals the view's, no branch matches and 1.0 stays.
            float scale = 1.0f;//获取图片初始化的原始缩放比例

            //如果图片的宽或高大于屏幕，缩小
            if (imageWidth > width && imageHeight < height) {
                scale = width * 1.0f / imageWidth;
            }
            if (imageHeight > height && imageWidth < width) {
                scale = height * 1.0f / imageHeight;
            }
            //前两个if主要是处理长图与宽图进行完整的显示，如果是规则图片就进行后面的处理
            //如果图片的宽高都小于或都大于屏幕，则按较小的比例缩放
            if (imageWidth < width && imageHeight < height || imageWidth > width && imageHeight > height) {
                scale = Math.min(width * 1.0f / imageWidth, height * 1.0f / imageHeight);
            }
            // minScale is the fitted size, so zoom ranges from fit to four times fit.
            minScale = scale;
            maxScale = 4 * scale;
            midScale = 2 * scale;

            //将图片移动到屏幕中
            int dx = getWidth() / 2 - imageWidth / 2;
            int dy = getHeight() / 2 - imageHeight / 2;
            // Translating first, in image pixels, puts the image centre at the view centre;
            // scaling around that centre keeps it there. A 2000-wide image in a 1080 view gets dx
            // = 540 - 1000 = -460.
            matrix.postTranslate(dx, dy);
            //以控件中心为焦点进行缩放
            matrix.postScale(minScale, minScale, width / 2, height / 2);
            setImageMatrix(matrix);
            once = true;
        }
    }

    /**
     * 通过缩放手势控制图片的缩放
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // The detector's factor is relative to the previous onScale because true is returned each
        // time.
        float scale = detector.getScaleFactor();//获取每次手势缩放的倍数
        float currentScale = getScale();

        //防止报空指针异常
        if (getDrawable() == null)
            return true;
        // Zoom only applies when there is room that way; at maxScale a spreading pinch does
        // nothing.
        if ((currentScale < maxScale && scale > 1.0f) //放大
                || (currentScale > minScale && scale < 1.0f)) { //缩小
            //限制在最小与最大缩放比例之间
            float result = currentScale * scale;
            // Clamps so the result lands exactly on a limit: minScale 0.5, current 0.6 and factor
            // 0.5 give 0.3, so the factor becomes 0.5 / 0.6 ≈ 0.833.
            if (result < minScale) {
                scale = minScale / currentScale;
            }
            if (currentScale * scale > maxScale) {
                scale = maxScale / currentScale;
            }
            //缩放，前两个参数是缩放比例，后两个参数是焦点
            matrix.postScale(scale, scale, detector.getFocusX(), detector.getFocusY());
            //图片缩放后进行边界和位置的校验，避免白边
            checkBorder();
            setImageMatrix(matrix);
        }
        return true;
    }

    /**
     * 校验边界，控制白边，图片小于屏幕时居中显示
     */
    private void checkBorder() {
        //获取缩放过后的宽高、屏幕宽高
        float deltaX = 0.0f, deltaY = 0.0f;
        // On an axis where the image is at least as large as the view, any gap at an edge is
        // pulled back; on a smaller axis the centring below overrides that.
        RectF rect = getMatrixRectF();
        int width = getWidth(), height = getHeight();
        //横向位移
        if (rect.width() >= width) {
            //图片左边显示在屏幕里
            if (rect.left > 0) {
                deltaX = -rect.left;
            }
            //图片右边显示在屏幕里
            if (rect.right < width) {
                deltaX = width - rect.right;
            }
        }
        //垂直位移
        if (rect.height() >= height) {
            //图片上边显示在屏幕里
            if (rect.top > 0) {
                deltaY = -rect.top;
            }
            if (rect.bottom < height) {
                deltaY = height - rect.bottom;
            }
        }
        //如果缩放后的宽高小于屏幕宽高，则默认居中显示
        if (rect.width() < width) {
            // Width 500 in a 1080 view with right edge 700 (left 200): 540 - 700 + 250 = 90,
            // moving left to 290 = (1080 - 500) / 2.
            deltaX = width / 2.0f - rect.right + rect.width() / 2.0f;
        }
        if (rect.height() < height) {
            deltaY = height / 2.0f - rect.bottom + rect.height() / 2.0f;
        }
        //平移图片
        matrix.postTranslate(deltaX, deltaY);
    }

    //获取图片缩放的比例，第一个数
    private float getScale() {
        // Only the X scale is read; every postScale here uses one factor for both axes, so it
        // stands for the whole zoom.
        float[] values = new float[9];
        matrix.getValues(values);
        //数组内的第一个数是水平缩放比例，第五个数是垂直缩放比例
        return values[0];
    }

    //获取图片缩放后的矩形
    private RectF getMatrixRectF() {
        // Without a drawable the rect stays empty at the origin, so its width and height read 0.
        RectF rectF = new RectF();
        Drawable drawable = getDrawable();
        if (drawable != null) {
            rectF.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(rectF); //从原始图片的尺寸的表示的矩形映射到支持矩阵表示的矩形，本例中是缩放后的矩形
        }
        return rectF;
    }

    /**
     * 实现图片的双击缩放并居中显示
     */
    private class ZoomAnimator implements Runnable {
        private float targetScale, focusX, focusY;

        /**
         * Per-frame factors: each run multiplies the scale by 1.07 zooming in or 0.93 zooming out.
         */
        private float zoomInStep = 1.07f;
        private float zoomOutStep = 0.93f;
        private float scaleStep;  //执行的缩放比例

        /**
         * @param targetScale 执行缩放的目的大小
         */
        public ZoomAnimator(float targetScale, float focusX, float focusY) {
            this.targetScale = targetScale;
            this.focusX = focusX;
            this.focusY = focusY;
            // The step direction is chosen once from the scale when the animation starts.
            if (getScale() < targetScale)
                scaleStep = zoomInStep;
            if (getScale() > targetScale)
                scaleStep = zoomOutStep;
        }

        @Override
        public void run() {
            // Each frame scales around the tap point and re-clamps edges before drawing.
            matrix.postScale(scaleStep, scaleStep, focusX, focusY);
            checkBorder();
            setImageMatrix(matrix);

            final float currentScale = getScale();

            //当前执行步骤的缩放值与目标缩放值比较
            if (scaleStep > 1.0f && currentScale < targetScale
                    || scaleStep < 1.0f && currentScale > targetScale) {
                // Runs until the target is reached or passed; 1.0 to 2.0 takes 11 frames (1.07^11
                // ≈ 2.105), then the fix below scales by 2.0 / 2.105 ≈ 0.95.
                postDelayed(this, 16);
            } else {//已达到或越过目标缩放比例
                //修正到目标缩放比例
                float result = targetScale / currentScale;
                matrix.postScale(result, result, focusX, focusY);
                checkBorder();
                setImageMatrix(matrix);
                animating = false;
            }
        }
    }

    /**
     * Returning true lets the detector go on to call onScale.
     */
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        //先对图片的双击事件进行捕获
        if (gestureDetector.onTouchEvent(motionEvent)) {
            // An event the gesture detector reports as handled, such as the double tap, stops here
            // and never reaches pinch or drag handling.
            return true;
        }
        scaleGestureDetector.onTouchEvent(motionEvent);
        //计算手指中心点
        float x = 0;
        float y = 0;
        //进行多点触摸
        final int pointerCount = motionEvent.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            x += motionEvent.getX(i);
            y += motionEvent.getY(i);
        }
        x = x / pointerCount;
        y = y / pointerCount;

        //手指数量变化时，重置上一次的x，y
        if (this.pointerCount != pointerCount) {
            // The anchor is reset whenever the finger count changes.
            dragStarted = false;
            lastX = x;
            lastY = y;
        }
        this.pointerCount = pointerCount;
        final RectF rectF = getMatrixRectF();
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A ViewPager parent is told not to intercept on down only when the image is
                // larger than the view; the 0.01 margin ignores float rounding on width.
                if (rectF.width() > getWidth() + 0.01 || rectF.height() > getHeight()) {
                    if (getParent() instanceof ViewPager) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Zeroing the count forces an anchor reset on the next down.
                this.pointerCount = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving left with the right edge already inside the view, or right with the left
                // edge at or past 0, means the image can't pan further, so a ViewPager parent may
                // take over and change pages.
                float dx = x - lastX;
                float dy = y - lastY;

                //当左边在屏幕内是允许父类ViewPager
                if ((dx < 0 && rectF.right <= getWidth()) ||
                        (dx > 0 && rectF.left >= 0)) {
                    //表示到达边界，需要让父类ViewPager接管触摸事件，当不到达边界时由当前ImageView接管触摸事件
                    if (getParent() instanceof ViewPager) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                } else {
                    if (rectF.width() > getWidth() + 0.01 || rectF.height() > getHeight()) {
                        if (getParent() instanceof ViewPager) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }
                // lastX and lastY update on every move, so the slop test compares one move's step,
                // not the total since down.
                if (!dragStarted) {
                    dragStarted = isDragBeyondSlop(dx, dy);
                }
                if (dragStarted) {
                    if (getDrawable() != null) {
                        // An axis where the image is smaller than the view gets no motion and no
                        // edge clamping.
                        canDragHorizontal = canDragVertical = true;
                        //x轴移动
                        if (rectF.width() < getWidth()) {
                            canDragHorizontal = false;
                            dx = 0;
                        }
                        if (rectF.height() < getHeight()) {
                            canDragVertical = false;
                            dy = 0;
                        }
                        matrix.postTranslate(dx, dy);
                        checkDragBounds();
                        setImageMatrix(matrix);
                    }
                }
                lastX = x;
                lastY = y;
                break;
        }
        return true;
    }

    //防止拖拽产生白边
    private void checkDragBounds() {
        // Like checkBorder but without centring, and only on axes flagged draggable by the last
        // move.
        RectF rect = getMatrixRectF();
        int width = getWidth();
        int height = getHeight();
        float deltaX = 0.0f;
        float deltaY = 0.0f;
        //竖向移动
        if (rect.top > 0 && canDragVertical) {
            deltaY = -rect.top;
        }
        if (rect.bottom < height && canDragVertical) {
            deltaY = height - rect.bottom;
        }
        //横向移动
        if (rect.left > 0 && canDragHorizontal) {
            deltaX = -rect.left;
        }
        if (rect.right < width && canDragHorizontal) {
            deltaX = width - rect.right;
        }
        matrix.postTranslate(deltaX, deltaY);
    }



    private boolean isDragBeyondSlop(float dx, float dy) {
        // Euclidean step length: dx 6, dy 8 gives 10, compared with the platform touch slop.
        return Math.sqrt(dx * dx + dy * dy) > touchSlop;
    }
}
