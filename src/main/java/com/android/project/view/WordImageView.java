/*
 * Image view that draws its content description centred over the image as outlined text. One Paint
 * is reused for two passes: a white stroke first, then a dark fill on top. Nothing extra is drawn
 * when the description is empty.
 */
package com.android.project.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 只有图片的按钮：在图片上写出它的 contentDescription（白边深色字），图片是占位图形时也看得出是什么按钮。
 */
public class WordImageView extends AppCompatImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WordImageView(Context context) {
        this(context, null);
    }

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFakeBoldText(true);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        // A stroke width of a quarter of the text size keeps the white outline in proportion at
        // any text scale.
        paint.setStrokeWidth(paint.getTextSize() / 4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        if (TextUtils.isEmpty(word)) {
            return;
        }
        float x = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f;
        // ascent is negative and descent positive, so subtracting their mean moves the baseline
        // until the glyphs are centred vertically in the padded area.
        float y = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f - (paint.ascent() + paint.descent()) / 2;
        // The stroke must be drawn before the fill so the fill covers the inner half of the
        // outline.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        canvas.drawText(word.toString(), x, y, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF222222);
        canvas.drawText(word.toString(), x, y, paint);
    }
}
