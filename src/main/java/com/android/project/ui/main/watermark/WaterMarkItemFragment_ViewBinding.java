/*
 * Assigns a WaterMarkItemFragment's single recycler view from its layout and clears it again on
 * unbind.
 */
package com.android.project.ui.main.watermark;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.project.R;
import com.android.project.view.recycler.MyRecyclerView;

public class WaterMarkItemFragment_ViewBinding implements Unbinder {
  private WaterMarkItemFragment target;

  @UiThread
  public WaterMarkItemFragment_ViewBinding(WaterMarkItemFragment target, View source) {
    this.target = target;

    // Fails at once if the layout lacks this ID or the view is not a MyRecyclerView.
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_watermark_item_MyRecyclerView, "field 'myRecyclerView'", MyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target already null and throws rather than clearing the field twice.
    WaterMarkItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRecyclerView = null;
  }
}
