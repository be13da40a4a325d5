/*
 * Base for custom frame layouts that build their own content. Every constructor inflates the
 * layout a subclass names by id straight into this view, then lets the subclass look up and
 * configure the inflated children.
 */
package com.android.project.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseView extends FrameLayout {

    public BaseView(@NonNull Context context) {
        super(context);
        inflateContent();
    }

    public BaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateContent();
    }

    public BaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateContent();
    }

    /**
     * This runs from the superclass constructor, so subclass field initializers and constructor
     * bodies have not run yet when setupViews is called. They can overwrite values set there.
     */
    private void inflateContent() {
        LayoutInflater.from(getContext()).inflate(getContentViewLayoutID(), this);
        setupViews();
    }

    /**
     * content view layout id
     */
    protected abstract int getContentViewLayoutID();

    /**
     * findView & setView
     */
    protected abstract void setupViews();
}
