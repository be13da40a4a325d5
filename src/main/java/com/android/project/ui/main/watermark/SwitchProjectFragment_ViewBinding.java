/*
 * Connects SwitchProjectFragment to its layout. It looks up the recycler and the close icon, and
 * routes taps on the close, empty and add-project views to the fragment's onClick through
 * debounced listeners. The views are kept so that unbind can detach those listeners and drop the
 * fragment's references.
 */
package com.android.project.ui.main.watermark;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;
import com.android.project.view.recycler.MyRecyclerView;

public class SwitchProjectFragment_ViewBinding implements Unbinder {
  private SwitchProjectFragment target;

  /**
   * This and the two view fields below are held only so that unbind can remove their click
   * listeners.
   */
  private View closeView;

  private View emptyView;

  private View addProjectView;

  @UiThread
  public SwitchProjectFragment_ViewBinding(final SwitchProjectFragment target, View source) {
    this.target = target;

    // findRequiredView throws an exception naming the field when the id is missing from the
    // layout, so a layout mismatch fails here rather than later.
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_switchproject_locationRecyclerView, "field 'myRecyclerView'", MyRecyclerView.class);
    View view;
    // The same close view fills the closeImg field and also acts as a click source.
    view = Utils.findRequiredView(source, R.id.fragment_switchproject_close, "field 'closeImg' and method 'onClick'");
    target.closeImg = Utils.castView(view, R.id.fragment_switchproject_close, "field 'closeImg'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_switchproject_empty, "method 'onClick'");
    emptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_switchproject_addProject, "method 'onClick'");
    addProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * May run only once, because a second call finds target already cleared and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    SwitchProjectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRecyclerView = null;
    target.closeImg = null;

    closeView.setOnClickListener(null);
    closeView = null;
    emptyView.setOnClickListener(null);
    emptyView = null;
    addProjectView.setOnClickListener(null);
    addProjectView = null;
  }
}
