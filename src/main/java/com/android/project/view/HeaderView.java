/*
 * A RelativeLayout header bar that builds its children in code: each setter creates a fresh
 * TextView, Button or image view, anchors it to the horizontal center, left edge or right edge
 * with new layout params, styles it and adds it as a child. All three constructors go through
 * init, which gives the bar a default id and caches the context and a 20dp padding that most side
 * views use. Setters append and never remove, so calling one twice, or two right-side setters,
 * stacks several views in the same spot.
 */
package com.android.project.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.android.project.R;
import com.android.project.util.DensityUtil;

public class HeaderView extends RelativeLayout {
    /**
     * Holds the constructor's context, which the setters use with getContext() interchangeably for
     * resource lookups and dp conversion.
     */
    private Context context;

    public HeaderView(Context context) {
        super(context);

        init(context);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    @SuppressLint("ResourceType")
    private void init(Context context) {
        // A view inflated with an android:id already has a positive id, and View.NO_ID is -1, so
        // the default id is applied only when none was given.
        if (getId() <= 0) {
            setId(R.id.header_view);
        }
        this.context = context;
        // Assigned here although declared below, which Java allows; 20dp is converted to pixels
        // once so every side view shares the same value.
        padding = DensityUtil.dip2px(getContext(), 20.0f);
    }

    /**
     * Horizontal padding in pixels for the side views; the image variant of the left button uses
     * half of it on its left side.
     */
    private int padding;

    /**
     * Builds a single-line, bold, centered title that fills the bar's height; the 50dp margins on
     * both sides keep it clear of left and right views, and long text is cut with an ellipsis at
     * the end. The TextView is returned so callers can restyle it.
     */
    public TextView setTitle(CharSequence title) {
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        params.setMargins(DensityUtil.dip2px(context, 50.0f), 0, DensityUtil.dip2px(context, 50.0f), 0);
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setLayoutParams(params);
        titleView.setGravity(Gravity.CENTER);
        // A plain float passed to setTextSize is read as sp, so this and the other sizes in this
        // class scale with the user's font setting.
        titleView.setTextSize(17f);
        titleView.setMaxLines(1);
        TextPaint paint = titleView.getPaint();
        paint.setFakeBoldText(true);// 加粗
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextColor(ContextCompat.getColor(context, R.color.head_title_color));
        addView(titleView);

        return titleView;
    }

    /**
     * A text Button on the left that keeps the platform's default button background, because
     * setBackgroundResource(0) is not called, and that gets no click listener.
     */
    public void setLeftButton(String title) {
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        Button btnBack = new Button(getContext());
        btnBack.setId(R.id.left_btn);
        btnBack.setPadding(padding, 0, padding, 0);
        btnBack.setText(title);
        btnBack.setLayoutParams(params);
        btnBack.setGravity(Gravity.CENTER);
        btnBack.setTextSize(15f);
        btnBack.setTextColor(Color.WHITE);
        addView(btnBack);
    }

    /**
     * Left text that finishes the host screen when tapped.
     */
    public void setLeftText(String title) {
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        TextView btnLeft = new TextView(getContext());
        btnLeft.setId(R.id.left_btn);
        btnLeft.setPadding(padding, 0, padding, 0);
        btnLeft.setText(title);
        btnLeft.setLayoutParams(params);
        btnLeft.setGravity(Gravity.CENTER);
        btnLeft.setTextSize(15f);
        btnLeft.setTextColor(getResources().getColor(R.color.color_333333));
        btnLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
        addView(btnLeft);
    }


    /**
     * Passing null selects the default behaviour in the two-argument overload, which finishes the
     * Activity.
     */
    public void setLeftButton(@DrawableRes int resId) {
        setLeftButton(resId, null);
    }

    /**
     * Image button on the left; its padding is 10dp on the left and 20dp on the right, and a null
     * listener falls back to finishing the Activity.
     */
    public void setLeftButton(@DrawableRes int resId, final OnClickListener listener) {
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        ImageView btnBack = new WordImageView(getContext());
        btnBack.setId(R.id.left_btn);
        btnBack.setContentDescription("关闭");
        btnBack.setLayoutParams(params);
        btnBack.setPadding(padding / 2, 0, padding, 0);
        btnBack.setImageResource(resId);
        btnBack.setScaleType(ImageView.ScaleType.CENTER);
        // Resource id 0 clears the background so only the icon is drawn.
        btnBack.setBackgroundResource(0);
        btnBack.setOnClickListener(listener == null ? new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        } : listener);
        addView(btnBack);

    }

    /**
     * Same as the width variant with WRAP_CONTENT, so the button is only as wide as its text plus
     * padding.
     */
    public Button addRightButton(String title, OnClickListener listener) {
        return addRightButtonWithWidth(title, ViewGroup.LayoutParams.WRAP_CONTENT, listener);
    }

    /**
     * A right-side Button with 17sp text in a fixed opaque RGB color, no padding and no
     * background; unlike addRightButton it returns nothing.
     */
    public void setRightPublishButton(String title, OnClickListener listener) {
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        final Button btn_update = new Button(getContext());
        btn_update.setId(R.id.right_btn);
        btn_update.setText(title);
        btn_update.setLayoutParams(params);
        btn_update.setGravity(Gravity.CENTER);
        btn_update.setTextSize(17f);
        btn_update.setTextColor(Color.argb(255, 249, 116, 58));
        btn_update.setBackgroundResource(0);
        btn_update.setOnClickListener(listener);
        addView(btn_update);
    }

    /**
     * width is a pixel size or a LayoutParams constant such as WRAP_CONTENT; text sits at the
     * right, 15dp from the edge and 20dp from its left side. The Button is returned so callers can
     * change its text or state later.
     */
    public Button addRightButtonWithWidth(String title, int width, OnClickListener listener) {
        LayoutParams params = new LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        final Button btn_update = new Button(getContext());
        btn_update.setId(R.id.right_btn);
        btn_update.setText(title);
        btn_update.setLayoutParams(params);
        btn_update.setGravity(Gravity.CENTER | Gravity.RIGHT);
        btn_update.setPadding(padding, 0, DensityUtil.dip2px(context, 15.0f), 0);
        btn_update.setTextSize(14f);
        btn_update.setAllCaps(false);//不使用默认全部大写
        btn_update.setTextColor(ContextCompat.getColor(context, R.color.B8));
        btn_update.setBackgroundResource(0);
        btn_update.setOnClickListener(listener);
        addView(btn_update);
        return btn_update;
    }

    /**
     * colorRes must be a color resource id, because it is resolved through ContextCompat.getColor;
     * a raw ARGB value there makes the lookup throw Resources.NotFoundException. This overload
     * uses 14sp text and a caller-chosen width.
     */
    public void setRightButton(String title, int width, OnClickListener listener, int colorRes) {
        LayoutParams params = new LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        TextView btn_update = new TextView(getContext());
        btn_update.setId(R.id.right_btn);
        btn_update.setText(title);
        btn_update.setLayoutParams(params);
        btn_update.setGravity(Gravity.CENTER | Gravity.RIGHT);
        btn_update.setPadding(padding, 0, DensityUtil.dip2px(context, 15.0f), 0);
        btn_update.setTextSize(14f);
        btn_update.setTextColor(ContextCompat.getColor(context, colorRes));
        btn_update.setBackgroundResource(0);
        btn_update.setOnClickListener(listener);
        addView(btn_update);
    }

    /**
     * Same as the width overload but wraps its content and uses 15sp text.
     */
    public void setRightButton(String title, OnClickListener listener, int colorRes) {
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        TextView btn_update = new TextView(getContext());
        btn_update.setId(R.id.right_btn);
        btn_update.setText(title);
        btn_update.setLayoutParams(params);
        btn_update.setGravity(Gravity.CENTER | Gravity.RIGHT);
        btn_update.setPadding(padding, 0, DensityUtil.dip2px(context, 15.0f), 0);
        btn_update.setTextSize(15f);
        btn_update.setTextColor(ContextCompat.getColor(context, colorRes));
        btn_update.setBackgroundResource(0);
        btn_update.setOnClickListener(listener);
        addView(btn_update);
    }

    /**
     * textSize is taken as sp, like the fixed sizes in the other overloads.
     */
    public void setRightButton(String title, OnClickListener listener, int colorRes, int textSize) {
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        TextView btn_update = new TextView(getContext());
        btn_update.setId(R.id.right_btn);
        btn_update.setText(title);
        btn_update.setLayoutParams(params);
        btn_update.setGravity(Gravity.CENTER | Gravity.RIGHT);
        btn_update.setPadding(padding, 0, DensityUtil.dip2px(context, 15.0f), 0);
        btn_update.setTextSize(textSize);
        btn_update.setTextColor(ContextCompat.getColor(context, colorRes));
        btn_update.setBackgroundResource(0);
        btn_update.setOnClickListener(listener);
        addView(btn_update);
    }

    /**
     * 标题右边放图片
     */
    public void setRightText(@DrawableRes int drawableId, String title, OnClickListener listener) {
        // Right-side white text with an icon on its left side.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        // setCompoundDrawables draws with the drawable's own bounds, so without this call the icon
        // would have zero size and not show; the bounds use its minimum size, in pixels.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        TextView btn_update = new TextView(getContext());
        btn_update.setId(R.id.right_btn);
        btn_update.setText(title);
        btn_update.setLayoutParams(params);
        btn_update.setGravity(Gravity.CENTER | Gravity.RIGHT);
        btn_update.setPadding(padding, 0, DensityUtil.dip2px(context, 15.0f), 0);
        btn_update.setTextSize(15f);
        btn_update.setTextColor(ContextCompat.getColor(context, R.color.whiteColor));
        btn_update.setBackgroundResource(0);
        btn_update.setOnClickListener(listener);
        btn_update.setCompoundDrawables(drawable, null, null, null);
        addView(btn_update);
    }

    /**
     * Unlike the overloads that take colorRes, color here is a ready ARGB int applied directly;
     * padding is a symmetric 20dp and the text is 16sp.
     */
    public void setRightText(String title, OnClickListener listener, @ColorInt int color) {
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        TextView btn_update = new TextView(getContext());
        btn_update.setId(R.id.right_btn);
        btn_update.setText(title);
        btn_update.setLayoutParams(params);
        btn_update.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        btn_update.setPadding(padding, 0, padding, 0);
        btn_update.setTextSize(16f);
        btn_update.setTextColor(color);
        btn_update.setBackgroundResource(0);
        btn_update.setOnClickListener(listener);
        addView(btn_update);
    }

    /**
     * Returns the Button so callers can keep a handle; the text color comes from a color resource.
     */
    public Button setRightText(String title, OnClickListener listener) {
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        Button btn_update = new Button(getContext());
        btn_update.setId(R.id.right_btn);
        btn_update.setText(title);
        btn_update.setLayoutParams(params);
        btn_update.setGravity(Gravity.CENTER | Gravity.RIGHT);
        btn_update.setPadding(padding, 0, DensityUtil.dip2px(context, 15.0f), 0);
        btn_update.setTextSize(15f);
        btn_update.setTextColor(getResources().getColor(R.color.color_333333));
        btn_update.setBackgroundResource(0);
        btn_update.setOnClickListener(listener);
        addView(btn_update);
        return btn_update;
    }

    /**
     * Right-side icon button; its 20dp left and 15dp right padding enlarge the touch area around
     * the centered icon.
     */
    public void setRightButton(@DrawableRes int drawableId, OnClickListener listener) {
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        ImageView btn_update = new WordImageView(getContext());
        btn_update.setId(R.id.right_btn);
        btn_update.setContentDescription("更多");
        btn_update.setLayoutParams(params);
        btn_update.setImageResource(drawableId);
        btn_update.setPadding(padding, 0, DensityUtil.dip2px(context, 15.0f), 0);
        btn_update.setScaleType(ImageView.ScaleType.CENTER);
        btn_update.setBackgroundResource(0);
        btn_update.setOnClickListener(listener);
        addView(btn_update);
    }

    /**
     * 图形文字按钮
     */
    public void setRightTextButton(@DrawableRes int drawable, String rightText, OnClickListener listener) {
        // These sizes and the 40 margin below are raw pixels rather than dp, so the button's
        // physical size changes with screen density. The drawable becomes its background, and the
        // text is centered over it.
        LayoutParams params = new LayoutParams(180, 85);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        params.setMargins(0, 0, 40, 0);
        TextView btnUpdate = new TextView(getContext());
        btnUpdate.setGravity(Gravity.CENTER);
        btnUpdate.setId(R.id.right_btn);
        btnUpdate.setTextSize(14);
        btnUpdate.setTextColor(Color.WHITE);
        btnUpdate.setLayoutParams(params);
        btnUpdate.setBackgroundResource(drawable);
        btnUpdate.setText(rightText);
        btnUpdate.setOnClickListener(listener);
        addView(btnUpdate);
    }
}
