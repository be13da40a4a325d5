/*
 * A FrameLayout that inflates a fixed layout into itself and caches its container, text and image
 * children; the setters pass values straight to those cached views. setClickListener only stores a
 * listener together with a caller-chosen position, and the ClickListener interface declares no
 * methods.
 */
package com.android.project.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.project.R;

public class ImageTextView extends FrameLayout {

    private LinearLayout linearLayout;
    private TextView textView;
    private ImageView imageView;
    private int position;

    public ImageTextView(Context context) {
        super(context);
        initView();
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    //初始化页面
    private void initView() {
        // Passing this as the root attaches the inflated views as children. The lookups below rely
        // on these ids being present in that layout; otherwise the fields stay null and the
        // setters throw NullPointerException.
        LayoutInflater.from(getContext()).inflate(R.layout.image_text_layout, this);
        linearLayout = findViewById(R.id.image_text_layout_linear);
        textView = findViewById(R.id.image_text_layout_text);
        imageView = findViewById(R.id.image_text_layout_img);
    }

    public void setText(String str) {
        textView.setText(str);
    }

    /**
     * drawable is a drawable resource id, not a Drawable.
     */
    public void setImageViewDrawable(int drawable) {
        imageView.setImageResource(drawable);
    }

    /**
     * Both values are only kept; setting them again replaces the previous pair.
     */
    public void setClickListener(ClickListener clickListener, int position) {
        this.clickListener = clickListener;
        this.position = position;
    }

    private ClickListener clickListener;

    public interface ClickListener {
    }
}
