/*
 * Connects a PreviewActivity to the views of its layout. The constructor looks up each required
 * view by id, stores it in the activity's fields, and sends clicks on four bottom rows to the
 * activity's single onClick. It keeps its own references to those four clickable views so that
 * unbind can detach their listeners later. The constructor runs once, and unbind may run only
 * once, because a second call throws.
 */
package com.android.project.ui.preview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;

public class PreviewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
   */
  private PreviewActivity target;

  /**
   * The four clickable views are held here because two of them have no field on the activity, and
   * unbind needs all four to clear their listeners.
   */
  private View deleteLinearView;

  private View textLinearView;

  private View wechatLinearView;

  private View otherShareLinearView;

  @UiThread
  public PreviewActivity_ViewBinding(final PreviewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field in its message, if the id is missing from
    // source, so a layout without one of these views fails here rather than with a null later.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_preview_viewpage, "field 'viewPager'", ViewPager.class);
    target.emptyView = Utils.findRequiredView(source, R.id.activity_preview_empty, "field 'emptyView'");
    target.bottomRel = Utils.findRequiredView(source, R.id.activity_preview_bottomRel, "field 'bottomRel'");
    view = Utils.findRequiredView(source, R.id.activity_preview_bottom_deleteLinear, "field 'deleteLinear' and method 'onClick'");
    target.deleteLinear = Utils.castView(view, R.id.activity_preview_bottom_deleteLinear, "field 'deleteLinear'", LinearLayout.class);
    deleteLinearView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches onClick once; onClick gets the tapped view so it can
    // tell the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shareLinear = Utils.findRequiredViewAsType(source, R.id.activity_preview_bottom_shareLinear, "field 'shareLinear'", LinearLayout.class);
    target.textContainer = Utils.findRequiredViewAsType(source, R.id.activity_preview_textContainer, "field 'textContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_preview_bottom_textLinear, "field 'textLinear' and method 'onClick'");
    target.textLinear = Utils.castView(view, R.id.activity_preview_bottom_textLinear, "field 'textLinear'", LinearLayout.class);
    textLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound only for its click, so the activity has no field for this row and wechatLinearView is
    // the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.activity_preview_bottom_wechatLinear, "method 'onClick'");
    wechatLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_preview_bottom_otherShareLinear, "method 'onClick'");
    otherShareLinearView = view;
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
    PreviewActivity target = this.target;
    // Clearing target first makes a second unbind fail at this check instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.emptyView = null;
    target.bottomRel = null;
    target.deleteLinear = null;
    target.shareLinear = null;
    target.textContainer = null;
    target.textLinear = null;

    // Removing each listener drops the anonymous listener, which captures target, so the views no
    // longer hold a path back to the activity.
    deleteLinearView.setOnClickListener(null);
    deleteLinearView = null;
    textLinearView.setOnClickListener(null);
    textLinearView = null;
    wechatLinearView.setOnClickListener(null);
    wechatLinearView = null;
    otherShareLinearView.setOnClickListener(null);
    otherShareLinearView = null;
  }
}
