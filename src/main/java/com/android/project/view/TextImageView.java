/*
 * Inflates a layout holding a text and an image inside a linear container, then passes taps on
 * that container to an ItemClickListener along with a stored position. Callers fill the views
 * through the two setters and register the listener with setClickListener. The tap handler reads
 * the listener and position when the tap happens, so either can be changed at any time after
 * construction.
 */
package com.android.project.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.project.R;

public class TextImageView extends FrameLayout {

    private LinearLayout layoutContainer;
    private TextView textView;
    private ImageView imageView;

    private ItemClickListener clickListener;
    private int position;

    public TextImageView(Context context) {
        super(context);
        initViews();
    }

    public TextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // Inflating with this as the root attaches the layout's views as children, which lets the
        // findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.text_image_layout, this);

        layoutContainer = findViewById(R.id.text_image_layout_linear);
        textView = findViewById(R.id.text_image_layout_text);
        imageView = findViewById(R.id.text_image_layout_img);

        layoutContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until a listener has been set.
                if (clickListener != null)
                    clickListener.onItemClick(view, position);
            }
        });
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setImageViewDrawable(int resId) {
        imageView.setImageResource(resId);
    }

    /**
     * The position is kept with the listener and passed back unchanged, so one listener shared by
     * several views can tell which one was tapped.
     */
    public void setClickListener(ItemClickListener clickListener, int position) {
        this.clickListener = clickListener;
        this.position = position;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

}
