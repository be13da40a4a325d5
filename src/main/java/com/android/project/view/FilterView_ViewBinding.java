/*
 * Connects FilterView to its layout: the constructor fills recylerView and routes clicks on the
 * empty image to FilterView.onClick, and unbind undoes both.
 */
package com.android.project.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;

public class FilterView_ViewBinding implements Unbinder {
    private FilterView target;

    private View emptyImgView;

    @UiThread
    public FilterView_ViewBinding(final FilterView target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is missing from source, so a layout lacking either view
        // fails at bind time.
        target.recylerView = Utils.findRequiredViewAsType(source, R.id.view_filter_recylerview, "field 'recylerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.view_filter_emptyImg, "method 'onClick'");
        emptyImgView = view;
        // The debouncing listener drops a click that follows another too quickly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FilterView target = this.target;
        // A second unbind fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recylerView = null;

        emptyImgView.setOnClickListener(null);
        emptyImgView = null;
    }
}
