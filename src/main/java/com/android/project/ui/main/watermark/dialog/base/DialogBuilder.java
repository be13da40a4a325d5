/*
 * DialogFragment set up through chained setters and built from a layout resource. onCreateView
 * inflates the layout and lets a ViewConvertListener bind its views, and onStart applies the dim
 * amount and width to the window. The setters only take effect if called before show, since
 * onCreate and onStart read the fields.
 */
package com.android.project.ui.main.watermark.dialog.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.android.project.util.DensityUtil;
import com.android.project.util.ScreenUtil;

/**
 * 以布局id构建的对话框
 */
public class DialogBuilder extends DialogFragment implements DialogController {
    private int layoutId;
    private ViewConvertListener convertListener;
    private float dimAmount = 0.5f;
    private int margin;//左右边距 dp
    /**
     * Passed to setCancelable in onCreate; when false, back presses and taps outside do not
     * dismiss the dialog.
     */
    private boolean outCancel = true;

    public static DialogBuilder newInstance() {
        return new DialogBuilder();
    }

    public DialogBuilder setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public DialogBuilder setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }

    public DialogBuilder setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public DialogBuilder setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public DialogBuilder setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public void show(FragmentManager manager) {
        // The class's simple name serves as the fragment tag.
        show(manager, DialogBuilder.class.getSimpleName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, so the inflated layout fills the whole dialog window.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        setCancelable(outCancel);
        if (savedInstanceState != null) {//系统重建时布局和绑定控件的回调都没有保存，关掉
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId, container, false);
        if (convertListener != null) {
            // The holder wraps the inflated root view; the listener also receives this dialog so
            // it can dismiss it.
            convertListener.convertView(new DialogViewHolder(view), this);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = dimAmount;
            // Example: on a 1080 px screen, with dip2px returning 48 for the margin, the window is
            // 1080 - 96 = 984 px wide; a margin of 0 gives the full width.
            params.width = ScreenUtil.getScreenWidth() - 2 * DensityUtil.dip2px(getContext(), margin);
            window.setAttributes(params);
        }
    }
}
