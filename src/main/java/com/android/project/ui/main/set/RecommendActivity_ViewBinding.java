/*
 * Binds the share button of RecommendActivity in the ButterKnife pattern. The constructor finds
 * the button and sends its clicks to target.onClick. unbind detaches the listener and drops both
 * references, and it can succeed only once per binding.
 */
package com.android.project.ui.main.set;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;

/**
 * 推荐分享
 */

public class RecommendActivity_ViewBinding implements Unbinder {
  private RecommendActivity target;

  private View shareBtn;

  @UiThread
  public RecommendActivity_ViewBinding(final RecommendActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the layout has no view with this id, and the description string
    // names the bound method in that error.
    shareBtn = Utils.findRequiredView(source, R.id.activity_recommend_shareBtn, "method 'onClick'");
    shareBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendActivity target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the listener is removed, so a second unbind call throws instead
    // of running again.
    this.target = null;

    shareBtn.setOnClickListener(null);
    shareBtn = null;
  }
}
