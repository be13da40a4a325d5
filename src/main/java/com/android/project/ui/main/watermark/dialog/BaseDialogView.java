/*
 * Base for overlay panels that inflate their own layout into themselves while being constructed,
 * so each subclass only names its layout and wires up the inflated children.
 */
package com.android.project.ui.main.watermark.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseDialogView extends FrameLayout {

    public BaseDialogView(@NonNull Context context) {
        super(context);
        inflateContent();
    }

    public BaseDialogView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateContent();
    }

    /**
     * Runs from both constructors before any subclass field initializers, so a subclass field
     * given an initializer at its declaration would overwrite what initViews stored in it.
     */
    private void inflateContent() {
        LayoutInflater.from(getContext()).inflate(getContentViewLayoutID(), this);
        initViews();
    }

    protected abstract void initViews();

    protected abstract int getContentViewLayoutID();

}
