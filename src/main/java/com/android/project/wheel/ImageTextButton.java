/*
 * A Button that draws an icon bitmap centered at its top and shifts its text downward. The icon
 * comes from an "icon" attribute in a custom namespace, falling back to R.drawable.icon. setIcon
 * replaces the icon and requests a redraw.
 */
package com.android.project.wheel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.Button;

import com.android.project.R;

/**
 * 文字与图片垂直居中的Button
 */
@SuppressLint("AppCompatCustomView")
public class ImageTextButton extends Button {
    private Bitmap icon;
    private final String customNamespace = "http://www.javaeye.com/custom";
    private int iconResId = 0;

    public ImageTextButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setClickable(true);
        //注意：这里使用我们自定义的命名空间，使用系统的命名空间得不到数据
        iconResId = attributeSet.getAttributeResourceValue(customNamespace, "icon", R.drawable.icon);
        icon = BitmapFactory.decodeResource(getResources(), iconResId);
        // This size is in scaled pixels, while getTextSize in onDraw returns pixels.
        setTextSize(12);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //修改此处代码实现自己需要的排版
        //图片的排版问题
        int drawableLeft = (getMeasuredWidth() - icon.getWidth()) >> 1;
        canvas.drawBitmap(icon, drawableLeft, 0, null);
        //文字的排版问题
        int offsetY = getMeasuredHeight() >> 1;
        // Shifting by half the height minus the text size makes super.onDraw draw the text lower;
        // for example, height 80 and text size 24 shift it by 16.
        canvas.translate(0, offsetY - ((int) getTextSize()));
        super.onDraw(canvas);
    }

    public void setIcon(Bitmap bitmap) {
        icon = bitmap;
        invalidate();
    }

    public void setIcon(int resId) {
        icon = BitmapFactory.decodeResource(getResources(), resId);
        invalidate();
    }
}
