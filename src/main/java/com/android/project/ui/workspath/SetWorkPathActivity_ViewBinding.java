/*
 * Binds rootPathText and myRecyclerView on SetWorkPathActivity. It also routes clicks on the root
 * path text and the create button to target.onClick through debouncing listeners. Both clicked
 * views are kept in fields so unbind can remove their listeners. After unbind runs once, a second
 * call throws IllegalStateException.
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
import com.android.project.view.recycler.MyRecyclerView;

public class SetWorkPathActivity_ViewBinding implements Unbinder {
  private SetWorkPathActivity target;

  private View rootPathView;
  private View createButtonView;

  @UiThread
  public SetWorkPathActivity_ViewBinding(SetWorkPathActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener, so the error text names both.
    view = Utils.findRequiredView(source, R.id.activity_setworkpath_rootPath, "field 'rootPathText' and method 'onClick'");
    target.rootPathText = Utils.castView(view, R.id.activity_setworkpath_rootPath, "field 'rootPathText'", TextView.class);
    rootPathView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before passing the view on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_setworkpath_recycle, "field 'myRecyclerView'", MyRecyclerView.class);
    // The create button gets only a listener, not a field, so the activity tells the two clicks
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.activity_setworkpath_newCreateBtn, "method 'onClick'");
    createButtonView = view;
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
    SetWorkPathActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootPathText = null;
    target.myRecyclerView = null;

    // Removing the listeners stops the views from holding a reference to the unbound activity.
    rootPathView.setOnClickListener(null);
    rootPathView = null;
    createButtonView.setOnClickListener(null);
    createButtonView = null;
  }
}
