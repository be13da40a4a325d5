/*
 * Binds the views of a camera fragment's layout to the fragment's fields with ButterKnife helpers,
 * and routes seven clickable views to the fragment's single onClick method. The constructor looks
 * up each view by id in the source view and casts it wherever a field needs a specific type. It
 * also keeps its own reference to every view that got a click listener. unbind is meant to be
 * called once: it nulls every bound field on the fragment and detaches those listeners, and a
 * second call throws.
 */
package com.android.project.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;
import com.android.project.ui.main.view.MyFrameLayout;
import com.android.project.view.FocusView;

public class CameraFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled in. unbind sets it to null, and that null is what marks
     * the binding as cleared.
     */
    private CameraFragment target;

    /**
     * These views are kept only so unbind can remove the click listeners set on them. Four of them
     * (album, watermark, edit, location) have no matching field on the fragment.
     */
    private View recordButtonView;
    private View switchProjectBtnView;
    private View frameLayoutView;
    private View albumLinearView;
    private View watermarkLinearView;
    private View editLinearView;
    private View locationLinearView;

    /**
     * Each required lookup throws if its id is absent from source, and the quoted description
     * names the field or method in the error message. The layout must therefore contain every id
     * used here.
     */
    @UiThread
    public CameraFragment_ViewBinding(final CameraFragment target, View source) {
        this.target  = target;

        // One local is reused for each view that needs both a field and a listener. The view is
        // looked up once untyped, cast for the field, then stored for unbind.
        View view;
        target.mSufaceViewRel        = Utils.findRequiredViewAsType(source, R.id.fragment_camera_surfaceviewRel, "field 'mSufaceViewRel'", RelativeLayout.class);
        target.focusView             = Utils.findRequiredViewAsType(source, R.id.fragment_camera_focusView, "field 'focusView'", FocusView.class);
        target.cameraContainRel      = Utils.findRequiredViewAsType(source, R.id.fragment_camera_cameraContainRel, "field 'cameraContainRel'", RelativeLayout.class);
        target.watermarkContainRel   = Utils.findRequiredViewAsType(source, R.id.fragment_camera_watermarkContainRel, "field 'watermarkContainRel'", RelativeLayout.class);
        
        // The record button is found untyped, cast to Button, and then given a debouncing listener
        // that forwards the clicked view to target.onClick. Since all seven listeners call the
        // same method, onClick must tell the views apart itself, for example by id.
        view = Utils.findRequiredView(source, R.id.item_camera_bottom_recordButton, "field 'recordButton' and method 'onClick'");
        target.recordButton          = Utils.castView(view,R.id.item_camera_bottom_recordButton, "field 'recordButton'", Button.class);
        recordButtonView             = view;
        recordButtonView.setOnClickListener(new DebouncingOnClickListener() {@Override public void doClick(View p0) {target.onClick(p0);}});

        target.leftLinear            = Utils.findRequiredViewAsType(source, R.id.item_camera_bottom_leftLinear, "field 'leftLinear'", LinearLayout.class);
        target.rightLinear           = Utils.findRequiredViewAsType(source, R.id.item_camera_bottom_rightinear, "field 'rightLinear'", LinearLayout.class);
        target.titleRecyclerView     = Utils.findRequiredViewAsType(source, R.id.item_camera_bottom_recycle, "field 'titleRecyclerView'", RecyclerView.class);
        target.videoTimeRel          = Utils.findRequiredViewAsType(source, R.id.item_camera_bottom_videoTimeRel, "field 'videoTimeRel'", RelativeLayout.class);
        target.videoTimeText         = Utils.findRequiredViewAsType(source, R.id.item_camera_bottom_videoTimeText, "field 'videoTimeText'", TextView.class);
        target.album                 = Utils.findRequiredViewAsType(source, R.id.item_camera_bottom_album, "field 'album'", ImageView.class);
        // bottomEmptyView is a plain View field, so no typed lookup or cast is needed.
        target.bottomEmptyView       = Utils.findRequiredView(source, R.id.item_camera_bottomEmptyView, "field 'bottomEmptyView'");
        
        view = Utils.findRequiredView(source, R.id.fragment_camera_switchProjectBtn, "field 'switchProjectBtn' and method 'onClick'");
        target.switchProjectBtn      = Utils.castView(view, R.id.fragment_camera_switchProjectBtn, "field 'switchProjectBtn'", Button.class);
        switchProjectBtnView         = view;
        switchProjectBtnView.setOnClickListener(new DebouncingOnClickListener() {@Override public void doClick(View p0) {target.onClick(p0);}});

        target.delayText             = Utils.findRequiredViewAsType(source, R.id.fragment_camera_delayText, "field 'delayText'", TextView.class);
        target.coverRel              = Utils.findRequiredViewAsType(source, R.id.fragment_camera_coverRel, "field 'coverRel'", RelativeLayout.class);
        target.redImg                = Utils.findRequiredViewAsType(source, R.id.item_camera_bottom_edit_redImg, "field 'redImg'", ImageView.class);
        target.tipsText              = Utils.findRequiredViewAsType(source, R.id.fragment_camera_tipsText, "field 'tipsText'", TextView.class);
        target.progressRel           = Utils.findRequiredViewAsType(source, R.id.fragment_camera_progressRel, "field 'progressRel'", RelativeLayout.class);
        
        // castView throws if the view at this id is not a MyFrameLayout, so the layout must
        // declare that class for this id.
        view = Utils.findRequiredView(source, R.id.fragment_camera_frame, "field 'mFrameLayout' and method 'onClick'");
        target.mFrameLayout          = Utils.castView(view, R.id.fragment_camera_frame, "field 'mFrameLayout'", MyFrameLayout.class);
        frameLayoutView              = view;
        frameLayoutView.setOnClickListener(new DebouncingOnClickListener() {@Override public void doClick(View p0) {target.onClick(p0);}});
        
        target.xianchangpaizhaoImg   = Utils.findRequiredViewAsType(source, R.id.fragment_camera_xianchangpaizhaoImg, "field 'xianchangpaizhaoImg'", ImageView.class);
        target.testImg               = Utils.findRequiredViewAsType(source, R.id.testImg, "field 'testImg'", ImageView.class);
        
        // These four views are bound only for clicks and not to any field, so their lookup message
        // names just the method.
        view = Utils.findRequiredView(source, R.id.item_camera_bottom_albumLinear, "method 'onClick'");
        albumLinearView = view;
        albumLinearView.setOnClickListener(new DebouncingOnClickListener() {@Override public void doClick(View p0) {target.onClick(p0);}});

        view = Utils.findRequiredView(source, R.id.item_camera_bottom_watermarkLinear, "method 'onClick'");
        watermarkLinearView = view;
        watermarkLinearView.setOnClickListener(new DebouncingOnClickListener() {@Override public void doClick(View p0) {target.onClick(p0);}});

        view = Utils.findRequiredView(source, R.id.item_camera_bottom_editLinear, "method 'onClick'");
        editLinearView = view;
        editLinearView.setOnClickListener(new DebouncingOnClickListener() {@Override public void doClick(View p0) {target.onClick(p0);}});
        
        view = Utils.findRequiredView(source, R.id.item_camera_bottom_locationLinear, "method 'onClick'");
        locationLinearView = view;
        locationLinearView.setOnClickListener(new DebouncingOnClickListener() {@Override public void doClick(View p0) {target.onClick(p0);}});
    }

    /**
     * Must run before the fragment's views are discarded. Subclasses that override it have to call
     * this version, as the CallSuper annotation requires.
     */
    @Override
    @CallSuper
    public void unbind() {
        CameraFragment target = this.target;
        // Reading target into a local before clearing the field lets this check catch a second
        // call. The first call sets this.target to null, so any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Nulling the fields lets the fragment drop its view references when its view is torn down
        // while the fragment object itself lives on.
        target.mSufaceViewRel        = null;
        target.focusView             = null;
        target.cameraContainRel      = null;
        target.watermarkContainRel   = null;
        target.recordButton          = null;
        target.leftLinear            = null;
        target.rightLinear           = null;
        target.titleRecyclerView     = null;
        target.videoTimeRel          = null;
        target.videoTimeText         = null;
        target.album                 = null;
        target.bottomEmptyView       = null;
        target.switchProjectBtn      = null;
        target.delayText             = null;
        target.coverRel              = null;
        target.redImg                = null;
        target.tipsText              = null;
        target.progressRel           = null;
        target.mFrameLayout          = null;
        target.xianchangpaizhaoImg   = null;
        target.testImg               = null;

        // Removing each listener breaks the link from the view to its anonymous listener, which
        // holds the fragment captured as target. Each stored view is then nulled so this binding
        // also stops referencing it.
        recordButtonView.setOnClickListener(null);
        recordButtonView = null;
        switchProjectBtnView.setOnClickListener(null);
        switchProjectBtnView = null;
        frameLayoutView.setOnClickListener(null);
        frameLayoutView = null;
        albumLinearView.setOnClickListener(null);
        albumLinearView = null;
        watermarkLinearView.setOnClickListener(null);
        watermarkLinearView = null;
        editLinearView.setOnClickListener(null);
        editLinearView = null;
        locationLinearView.setOnClickListener(null);
        locationLinearView = null;
    }
}
