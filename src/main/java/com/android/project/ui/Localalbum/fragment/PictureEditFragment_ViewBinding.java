/*
 * Binds a picture-edit fragment's view pager and empty-state view from an inflated layout, then
 * clears both references when unbind is called; binding happens once in the constructor, and
 * unbind may run only once after it.
 */
package com.android.project.ui.Localalbum.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.project.R;

public class PictureEditFragment_ViewBinding implements Unbinder {
  private PictureEditFragment target;

  @UiThread
  public PictureEditFragment_ViewBinding(PictureEditFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_pictureedit_viewpage, "field 'viewPager'", ViewPager.class);
    target.emptyView = Utils.findRequiredView(source, R.id.fragment_pictureedit_empty, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureEditFragment target = this.target;
    // Clearing target first makes a second unbind call throw here instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.emptyView = null;
  }
}
