/*
 * Connects AlbumActivity's annotated fields and its onClick method to the views in a layout. The
 * constructor looks up each required id in source, stores the typed views on the target, and
 * routes clicks on select-all and delete to target.onClick. It keeps those two views so that
 * unbind can detach their listeners. unbind clears every field it set and may be called only once.
 */
package com.android.project.ui.preview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;
import com.android.project.view.recycler.MyRecyclerView;

public class AlbumActivity_ViewBinding implements Unbinder {
  private AlbumActivity target;

  /**
   * Held only so that unbind can remove the listener later.
   */
  private View selectAllView;

  private View deleteBtnView;

  @UiThread
  public AlbumActivity_ViewBinding(final AlbumActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here rather than later at use.
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_album_MyRecyclerView, "field 'myRecyclerView'", MyRecyclerView.class);
    target.deleteRel = Utils.findRequiredViewAsType(source, R.id.activity_album_deleteRel, "field 'deleteRel'", RelativeLayout.class);
    target.selectIcon = Utils.findRequiredViewAsType(source, R.id.activity_album_selectIcon, "field 'selectIcon'", ImageView.class);
    target.selectNum = Utils.findRequiredViewAsType(source, R.id.activity_album_selectNum, "field 'selectNum'", TextView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.activity_album_empty, "field 'emptyView'");
    view = Utils.findRequiredView(source, R.id.activity_album_selectAll, "method 'onClick'");
    selectAllView = view;
    // The debouncing wrapper drops a click that arrives too soon after an earlier one, so a double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_album_deleteBtn, "method 'onClick'");
    deleteBtnView = view;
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
    // The local copy keeps the target reachable after the field is nulled, so a second unbind sees
    // null and throws.
    AlbumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRecyclerView = null;
    target.deleteRel = null;
    target.selectIcon = null;
    target.selectNum = null;
    target.emptyView = null;

    // Removing the listeners releases the anonymous classes, which hold the target.
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
  }
}
