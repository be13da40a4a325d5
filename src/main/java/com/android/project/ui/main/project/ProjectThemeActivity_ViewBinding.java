/*
 * Connects ProjectThemeActivity to its layout. The constructor looks up the seven indicator images
 * and assigns them to the activity's fields, then puts a click listener on each of the seven
 * tappable rows that forwards to the activity's onClick. The row views are kept in fields so that
 * unbind can remove those listeners later. unbind clears the activity's fields and the listeners
 * and works once per binding; a second call finds the target already cleared and throws.
 */
package com.android.project.ui.main.project;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;

public class ProjectThemeActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and a null value marks the binding as already cleared.
     */
    private ProjectThemeActivity target;
    private View viewColorRel0;
    private View viewColorRel1;
    private View viewColorRel2;
    private View viewColorRel3;
    private View viewColorRel4;
    private View viewHalfLinear;
    private View viewAllLinear;

    @UiThread
    public ProjectThemeActivity_ViewBinding(ProjectThemeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the quoted field when the id is
        // missing from source, so a layout without one of these views fails at bind time instead
        // of leaving a null field.
        target.colorSelect0 = Utils.findRequiredViewAsType(source, R.id.activity_projecttheme_colorSelect0, "field 'colorSelect0'", ImageView.class);
        target.colorSelect1 = Utils.findRequiredViewAsType(source, R.id.activity_projecttheme_colorSelect1, "field 'colorSelect1'", ImageView.class);
        target.colorSelect2 = Utils.findRequiredViewAsType(source, R.id.activity_projecttheme_colorSelect2, "field 'colorSelect2'", ImageView.class);
        target.colorSelect3 = Utils.findRequiredViewAsType(source, R.id.activity_projecttheme_colorSelect3, "field 'colorSelect3'", ImageView.class);
        target.colorSelect4 = Utils.findRequiredViewAsType(source, R.id.activity_projecttheme_colorSelect4, "field 'colorSelect4'", ImageView.class);
        target.halfImg = Utils.findRequiredViewAsType(source, R.id.buildtheme_transparent_halfImg, "field 'halfImg'", ImageView.class);
        target.allImg = Utils.findRequiredViewAsType(source, R.id.buildtheme_transparent_allImg, "field 'allImg'", ImageView.class);
        // The local is reused for each row, while the separate field keeps a reference for unbind.
        view = Utils.findRequiredView(source, R.id.activity_projecttheme_colorRel0, "method 'onClick'");
        viewColorRel0 = view;
        // DebouncingOnClickListener ignores a click that follows another before its debounce
        // resets, so a quick double tap reaches onClick once; the view is passed on so onClick can
        // switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_projecttheme_colorRel1, "method 'onClick'");
        viewColorRel1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_projecttheme_colorRel2, "method 'onClick'");
        viewColorRel2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_projecttheme_colorRel3, "method 'onClick'");
        viewColorRel3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_projecttheme_colorRel4, "method 'onClick'");
        viewColorRel4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The half and all rows share the same forwarding; onClick tells them apart by id and maps
        // half to 0 and all to 1.
        view = Utils.findRequiredView(source, R.id.buildtheme_transparent_halfLinear, "method 'onClick'");
        viewHalfLinear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.buildtheme_transparent_allLinear, "method 'onClick'");
        viewAllLinear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectThemeActivity target = this.target;
        // target is read and cleared before any other cleanup, so a repeated unbind throws instead
        // of running the cleanup twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the named fields are nulled here; the activity's own arrays built from these views
        // are not changed by unbind.
        target.colorSelect0 = null;
        target.colorSelect1 = null;
        target.colorSelect2 = null;
        target.colorSelect3 = null;
        target.colorSelect4 = null;
        target.halfImg = null;
        target.allImg = null;

        // Each anonymous listener captures the activity, so removing it drops that reference even
        // if the row view is kept alive elsewhere.
        viewColorRel0.setOnClickListener(null);
        viewColorRel0 = null;
        viewColorRel1.setOnClickListener(null);
        viewColorRel1 = null;
        viewColorRel2.setOnClickListener(null);
        viewColorRel2 = null;
        viewColorRel3.setOnClickListener(null);
        viewColorRel3 = null;
        viewColorRel4.setOnClickListener(null);
        viewColorRel4 = null;
        viewHalfLinear.setOnClickListener(null);
        viewHalfLinear = null;
        viewAllLinear.setOnClickListener(null);
        viewAllLinear = null;
    }
}
