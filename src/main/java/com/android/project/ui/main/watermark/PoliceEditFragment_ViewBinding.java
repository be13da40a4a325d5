/*
 * Binds the views of the fragment's layout to the fragment's fields and sends every tap on its
 * eight clickable views to the fragment's single onClick method. The constructor looks up each
 * view in the source hierarchy and stores it on the fragment. It also keeps the clickable views in
 * its own fields so that unbind can later detach their listeners. Unbind runs once per binding: it
 * clears the fragment's fields, removes the listeners, and rejects a second call.
 */
package com.android.project.ui.main.watermark;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;
import com.android.project.ui.main.watermark.dialog.TextColorView;
import com.android.project.ui.main.watermark.dialog.ViewSizeView;
import com.android.project.view.BuildContentView;

/**
 * @desc ButterKnife自动生成的类
 */

public class PoliceEditFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value here is how unbind detects that the
   * bindings were already released.
   */
  private PoliceEditFragment fragment;

  /**
   * This and the following view fields exist only so unbind can remove click listeners; close,
   * confirm, color and size views are never stored on the fragment itself.
   */
  private View closeImgView;

  private View confirmView;

  private View themeView;

  private View titleView;

  private View addressView;

  private View remarkView;

  private View colorRelView;

  private View sizeRelView;

  @UiThread
  public PoliceEditFragment_ViewBinding(final PoliceEditFragment fragment, View source) {
    this.fragment = fragment;

    View view;
    // findRequiredView throws if the id is absent from the source; the description string only
    // feeds that error message.
    view = Utils.findRequiredView(source, R.id.fragment_police_edit_theme, "field 'themeRel' and method 'onClick'");
    fragment.themeRel = Utils.castView(view, R.id.fragment_police_edit_theme, "field 'themeRel'", RelativeLayout.class);
    themeView = view;
    // The debouncing listener drops a second tap that arrives in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same onClick, so the fragment must tell them apart by the
        // id of p0.
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_police_edit_title, "field 'titleRel' and method 'onClick'");
    fragment.titleRel = Utils.castView(view, R.id.fragment_police_edit_title, "field 'titleRel'", RelativeLayout.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_police_edit_address, "field 'addressRel' and method 'onClick'");
    fragment.addressRel = Utils.castView(view, R.id.fragment_police_edit_address, "field 'addressRel'", RelativeLayout.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_police_edit_remark, "field 'remarkRel' and method 'onClick'");
    fragment.remarkRel = Utils.castView(view, R.id.fragment_police_edit_remark, "field 'remarkRel'", RelativeLayout.class);
    remarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    // findRequiredViewAsType also casts, and fails with an exception if the view is of a different
    // class than requested.
    fragment.recycle = Utils.findRequiredViewAsType(source, R.id.fragment_police_edit_recycle, "field 'recycle'", RecyclerView.class);
    fragment.buildContentView = Utils.findRequiredViewAsType(source, R.id.fragment_police_edit_buildContentView, "field 'buildContentView'", BuildContentView.class);
    fragment.titleText = Utils.findRequiredViewAsType(source, R.id.fragment_build_edit_title, "field 'titleText'", TextView.class);
    // colorView is bound as a plain View, so no cast is checked for it.
    fragment.colorView = Utils.findRequiredView(source, R.id.fragment_police_edit_colorView, "field 'colorView'");
    fragment.textColorView = Utils.findRequiredViewAsType(source, R.id.fragment_police_edit_textColorView, "field 'textColorView'", TextColorView.class);
    fragment.viewSizeView = Utils.findRequiredViewAsType(source, R.id.fragment_police_edit_viewSizeView, "field 'viewSizeView'", ViewSizeView.class);
    fragment.sizeContent = Utils.findRequiredViewAsType(source, R.id.fragment_police_edit_sizeContent, "field 'sizeContent'", TextView.class);
    // The close view gets only a listener; the fragment has no field for it and reaches it only
    // through p0 in onClick.
    view = Utils.findRequiredView(source, R.id.fragment_build_edit_closeImg, "method 'onClick'");
    closeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_build_edit_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_police_edit_colorRel, "method 'onClick'");
    colorRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_police_edit_sizeRel, "method 'onClick'");
    sizeRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PoliceEditFragment fragment = this.fragment;
    // A second unbind, or one after the first has finished, fails here instead of silently doing
    // nothing.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown, so the guard above already holds even if a later
    // step throws.
    this.fragment = null;

    // Nulling the fragment's fields lets the destroyed view hierarchy be collected; fragment code
    // that runs after unbind will see null in these fields.
    fragment.themeRel = null;
    fragment.titleRel = null;
    fragment.addressRel = null;
    fragment.remarkRel = null;
    fragment.recycle = null;
    fragment.buildContentView = null;
    fragment.titleText = null;
    fragment.colorView = null;
    fragment.textColorView = null;
    fragment.viewSizeView = null;
    fragment.sizeContent = null;
    // Each anonymous listener captures the fragment, so removing it keeps a surviving view from
    // holding the fragment in memory.
    themeView.setOnClickListener(null);
    themeView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    remarkView.setOnClickListener(null);
    remarkView = null;
    closeImgView.setOnClickListener(null);
    closeImgView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    colorRelView.setOnClickListener(null);
    colorRelView = null;
    sizeRelView.setOnClickListener(null);
    sizeRelView = null;
  }
}
