/*
 * Connects PTPictureBigFragment to its layout: assigns the pager and empty view, routes clicks on
 * the cancel image to onClick, and clears all of this in unbind.
 */
package com.android.project.ui.pingtu;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;

public class PTPictureBigFragment_ViewBinding implements Unbinder {
  private PTPictureBigFragment target;

  private View cancelImgView;

  @UiThread
  public PTPictureBigFragment_ViewBinding(final PTPictureBigFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_picturebig_viewpage, "field 'viewPager'", ViewPager.class);
    // The empty view is bound as a plain View, so no type check is made.
    target.empty = Utils.findRequiredView(source, R.id.fragment_picturebig_empty, "field 'empty'");
    View view;
    view = Utils.findRequiredView(source, R.id.activity_picturebig_cancelImg, "method 'onClick'");
    cancelImgView = view;
    // The cancel image has no field; cancelImgView keeps it only so unbind can remove this
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PTPictureBigFragment target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.empty = null;

    cancelImgView.setOnClickListener(null);
    cancelImgView = null;
  }
}
