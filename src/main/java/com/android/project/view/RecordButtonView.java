/*
 * A custom View that draws a circular record control on the canvas, with its look chosen by the
 * public flags recording and selected. The constructors chain to the three-argument form, which
 * reads the stroke width and colors from the RoundProgressBar styleable. onDraw always draws a
 * white ring. When recording is true, it adds a thicker white ring and a white disc. Otherwise it
 * adds a blue dot, or two bars when selected, plus a colored ring over the outer ring. Changing
 * the flags does not trigger a redraw, so callers must invalidate the view themselves.
 */
package com.android.project.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.android.project.R;
import com.android.project.util.DensityUtil;

public class RecordButtonView extends View {

    private Paint paint;

    /**
     * Starts true, so a new view draws the recording look until a caller clears it.
     */
    public boolean recording = true;
    public boolean selected;

    //进度条颜色
    private int progressColor;
    //填充颜色
    private int fillColor;
    //光圈颜色
    private int ringColor;

    //笔刷粗细
    private float strokeWidth;

    Handler handler = new Handler();

    public RecordButtonView(Context context) {
        this(context, null);
    }

    public RecordButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordButtonView(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private int iconPadding;

    private void initAttributes(Context context, AttributeSet attrs) {
        paint = new Paint();
        // 5dp in pixels; onDraw uses it to size and place the two bars.
        this.iconPadding = DensityUtil.dip2px(context, 5.0f);

        // With no attributes, as from the one-argument constructor, the colors stay 0
        // (transparent) and strokeWidth stays 0.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.RoundProgressBar);
            progressColor = a.getColor(R.styleable.RoundProgressBar_roundColor,
                    Color.RED);
            fillColor = a.getColor(R.styleable.RoundProgressBar_roundFillColor, Color.TRANSPARENT);
            ringColor = a.getColor(R.styleable.RoundProgressBar_roundProgressColor,
                    context.getResources().getColor(R.color.color_47bafe));

            strokeWidth = a.getDimension(R.styleable.RoundProgressBar_roundWidth,
                    5.0f);

            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = this.getWidth();
        int height = this.getHeight();
        // The shape is drawn around (minSize/2, minSize/2), so in a view that is not square it
        // sits in the top-left square, not the center.
        int minSize = width < height ? width : height;
        // Subtracting half the stroke keeps the stroke inside the square: with minSize 100 and
        // strokeWidth 10 the radius is 45 and the ring covers 40 to 50.
        int innerRadius = (int) (minSize / 2 - strokeWidth / 2);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);

        //外白环
        canvas.drawCircle(
                minSize / 2,
                minSize / 2,
                innerRadius,
                paint);
        //中圆
        paint.setColor(fillColor);
        paint.setStyle(Paint.Style.FILL);

        if (!recording) {
            // Holds a color resource id, not a color; it picks the outer ring color below and
            // changes only in the selected case.
            int color = R.color.color_eaefff;
            if (!selected) {
                paint.setColor(getResources().getColor(R.color.color_5d7ef8));
                paint.setStyle(Paint.Style.FILL);
                // The dot is 8/20 of the radius in integer math: 45*8/20 = 18.
                canvas.drawCircle(
                        minSize / 2,
                        minSize / 2,
                        innerRadius * 8 / 20,
                        paint);
            } else {
                paint.setColor(getResources().getColor(R.color.color_5d7ef8));

                // Two bars on either side of the center: at density 2, iconPadding is 10 and
                // center 50, so x runs 38 to 45 and 55 to 62; the half-height 45*7/20 = 15 minus
                // 10 gives y from 45 to 55. The +5 and -5 are raw pixels.
                canvas.drawRect(minSize / 2 - iconPadding * 1.7f + 5,
                        minSize / 2 - innerRadius * 7 / 20 + iconPadding, minSize / 2 - iconPadding + 5,
                        minSize / 2 + innerRadius * 7 / 20 - iconPadding, paint);
                canvas.drawRect(minSize / 2 + iconPadding - 5,
                        minSize / 2 - innerRadius * 7 / 20 + iconPadding, minSize / 2 + iconPadding * 1.7f - 5,
                        minSize / 2 + innerRadius * 7 / 20 - iconPadding, paint);
                color = R.color.color_5d7ef8;

            }

            paint.setStrokeWidth(strokeWidth);
            paint.setColor(getResources().getColor(color));

            RectF oval = new RectF(minSize / 2 - innerRadius,
                    minSize / 2 - innerRadius,
                    minSize / 2 + innerRadius,
                    minSize / 2 + innerRadius);

            paint.setStyle(Paint.Style.STROKE);
            // A 360-degree sweep starting at the top draws the complete ring in the chosen color
            // over the white one.
            canvas.drawArc(oval, 270, 360, true, paint);
        } else {


            // The recording look uses a doubled stroke centered at minSize/2 - strokeWidth, so it
            // runs from minSize/2 - 2*strokeWidth to the edge: with 100 and 10, radius 40 and the
            // ring covers 30 to 50, hiding the first ring.
            innerRadius = (int) (minSize / 2 - strokeWidth);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth * 2);
            paint.setAntiAlias(true);

            //圆
            canvas.drawCircle(
                    minSize / 2,
                    minSize / 2,
                    innerRadius,
                    paint);

            // The paint is still white, and the disc radius is 8/10 of the ring radius: 40*8/10 =
            // 32.
            paint.setStyle(Paint.Style.FILL);
            //中圆
            canvas.drawCircle(
                    minSize / 2,
                    minSize / 2,
                    innerRadius * 8 / 10,
                    paint);
        }

    }
}
