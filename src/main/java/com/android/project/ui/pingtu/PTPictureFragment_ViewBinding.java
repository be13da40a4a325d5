/*
 * Connects PTPictureFragment to its inflated layout. The constructor looks up each required view
 * by id and stores it in the fragment's fields, and gives each of the three buttons a click
 * listener that forwards to the fragment's onClick. It keeps those three views so unbind can
 * detach their listeners. unbind may be called only once; it clears the fragment's view fields and
 * the listeners so the views are no longer reachable through them.
 */
package com.android.project.ui.pingtu;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;

public class PTPictureFragment_ViewBinding implements Unbinder {
  private PTPictureFragment target;

  private View cancelImgView;

  private View albumNameLinearView;

  private View confirmView;

  @UiThread
  public PTPictureFragment_ViewBinding(final PTPictureFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the id is absent from the
    // layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_ptpicture_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.fragment_ptpicture_empty, "field 'emptyView'");
    target.view_space_line = Utils.findRequiredView(source, R.id.fragment_ptpicture_space_line, "field 'view_space_line'");
    target.albumNameText = Utils.findRequiredViewAsType(source, R.id.fragment_ptpicture_albumNameText, "field 'albumNameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_ptpicture_cancelImg, "method 'onClick'");
    this.cancelImgView = view;
    // The debouncing listener drops a second click that arrives before the main thread has
    // finished handling the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_ptpicture_albumNameLinear, "method 'onClick'");
    this.albumNameLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_ptpicture_confirm, "method 'onClick'");
    this.confirmView = view;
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
    PTPictureFragment target = this.target;
    // A second call finds target already null and throws, so the order must be bind once, then
    // unbind once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
    target.view_space_line = null;
    target.albumNameText = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the fragment.
    this.cancelImgView.setOnClickListener(null);
    this.cancelImgView = null;
    this.albumNameLinearView.setOnClickListener(null);
    this.albumNameLinearView = null;
    this.confirmView.setOnClickListener(null);
    this.confirmView = null;
  }
}
