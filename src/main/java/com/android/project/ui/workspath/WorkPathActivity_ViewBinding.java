/*
 * Fills the savePath and tips fields of WorkPathActivity and routes clicks on the set button to
 * onClick. The button is kept in a field so unbind can remove its listener. After unbind runs
 * once, a second call throws IllegalStateException.
 */
package com.android.project.ui.workspath;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;

public class WorkPathActivity_ViewBinding implements Unbinder {
  private WorkPathActivity target;

  private View setButtonView;

  @UiThread
  public WorkPathActivity_ViewBinding(WorkPathActivity target, View source) {
    this.target = target;

    View view;
    target.savePath = Utils.findRequiredViewAsType(source, R.id.activity_workpath_path, "field 'savePath'", TextView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.activity_workpath_tips, "field 'tips'", TextView.class);
    // The set button is only looked up to attach the listener and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.activity_workpath_setBtn, "method 'onClick'");
    setButtonView = view;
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
    WorkPathActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first makes any later unbind call throw.
    this.target = null;

    target.savePath = null;
    target.tips = null;

    // Removing the listener stops the button from holding a reference to the activity after
    // unbind.
    setButtonView.setOnClickListener(null);
    setButtonView = null;
  }
}
