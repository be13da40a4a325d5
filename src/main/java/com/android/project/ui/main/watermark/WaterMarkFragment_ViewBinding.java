/*
 * Connects a WaterMarkFragment to the views of its inflated layout and later disconnects it. The
 * constructor looks up each view by resource ID inside the source view and stores it in the
 * matching fragment field. It sends clicks on the frame, on six text or button views and on two
 * views that have no field to the fragment's single onClick method. unbind reverses this: it
 * clears the fragment's fields and removes every listener that was set. The constructor must run
 * before unbind, and unbind may run only once.
 */
package com.android.project.ui.main.watermark;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;
import com.android.project.view.XViewPager;

public class WaterMarkFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null value marks bindings that are already
   * released.
   */
  private WaterMarkFragment target;

  /**
   * Each of these view fields keeps a view that received a click listener, so that unbind can
   * detach the listener later.
   */
  private View frameView;

  private View recordBtnView;

  private View workBtnView;

  private View babyBtnView;

  private View tripBtnView;

  private View moodBtnView;

  private View switchProjectBtnView;

  private View emptyBtnView;

  private View emptyImgView;

  /**
   * Each findRequiredView call fails at once when the layout lacks the ID; its description string
   * names the field or method in that failure. The binding therefore never leaves a field null.
   */
  @UiThread
  public WaterMarkFragment_ViewBinding(final WaterMarkFragment target, View source) {
    this.target = target;

    View view;
    view =
        Utils.findRequiredView(source, R.id.fragment_watermark_frame,
            "field 'mFrameLayout' and method 'onClick'");
    // castView checks that the view found is a FrameLayout before assigning it, so the layout and
    // the field type must agree.
    target.mFrameLayout = Utils.castView(view,
        R.id.fragment_watermark_frame, "field 'mFrameLayout'", FrameLayout.class);
    frameView = view;
    // All nine listeners call the same target.onClick(v), so the fragment must tell the sources
    // apart by the view's ID. The debouncing listener drops repeated clicks that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three views have no click handler, so they are found and cast in one step and no
    // reference to them is kept here.
    target.bottomRel = Utils.findRequiredViewAsType(source, R.id.fragment_watermark_bottomRel, "field 'bottomRel'", RelativeLayout.class);
    target.emptyBottomView = Utils.findRequiredViewAsType(source, R.id.fragment_watermark_emptyBottomView, "field 'emptyBottomView'", ImageView.class);
    target.mXViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_watermark_viewpage, "field 'mXViewPager'", XViewPager.class);
    view =
        Utils.findRequiredView(source, R.id.fragment_watermark_recordBtn, "field 'recordBtn' and method 'onClick'");
    target.recordBtn = Utils.castView(view,
        R.id.fragment_watermark_recordBtn, "field 'recordBtn'", TextView.class);
    recordBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view =
        Utils.findRequiredView(source, R.id.fragment_watermark_workBtn, "field 'workBtn' and method 'onClick'");
    target.workBtn = Utils.castView(view,
        R.id.fragment_watermark_workBtn, "field 'workBtn'", TextView.class);
    workBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view =
        Utils.findRequiredView(source, R.id.fragment_watermark_babyBtn, "field 'babyBtn' and method 'onClick'");
    target.babyBtn = Utils.castView(view,
        R.id.fragment_watermark_babyBtn, "field 'babyBtn'", TextView.class);
    babyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view =
        Utils.findRequiredView(source, R.id.fragment_watermark_tripBtn, "field 'tripBtn' and method 'onClick'");
    target.tripBtn = Utils.castView(view,
        R.id.fragment_watermark_tripBtn, "field 'tripBtn'", TextView.class);
    tripBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view =
        Utils.findRequiredView(source, R.id.fragment_watermark_moodBtn, "field 'moodBtn' and method 'onClick'");
    target.moodBtn = Utils.castView(view,
        R.id.fragment_watermark_moodBtn, "field 'moodBtn'", TextView.class);
    moodBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view =
        Utils.findRequiredView(source, R.id.fragment_watermark_switchProjectBtn, "field 'switchProjectBtn' and method 'onClick'");
    target.switchProjectBtn = Utils.castView(view,
        R.id.fragment_watermark_switchProjectBtn, "field 'switchProjectBtn'", Button.class);
    switchProjectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The empty-state button and image only get a click listener; the fragment has no field for
    // either of them.
    view = Utils.findRequiredView(source, R.id.fragment_watermark_emptyBtn, "method 'onClick'");
    emptyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_watermark_emptyImg, "method 'onClick'");
    emptyImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * The order matters: the target reference is cleared before anything else, so a second call to
   * unbind fails fast.
   */
  @Override
  @CallSuper
  public void unbind() {
    WaterMarkFragment target = this.target;
    // A repeated unbind throws instead of calling setOnClickListener on view fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These are the ten fields that the constructor assigned, reset so the fragment holds no views
    // after unbind.
    target.mFrameLayout = null;
    target.bottomRel = null;
    target.emptyBottomView = null;
    target.mXViewPager = null;
    target.recordBtn = null;
    target.workBtn = null;
    target.babyBtn = null;
    target.tripBtn = null;
    target.moodBtn = null;
    target.switchProjectBtn = null;

    // Removing the listeners ends each view's reference back to the fragment through the anonymous
    // listener. Each stored view is then dropped too.
    frameView.setOnClickListener(null);
    frameView = null;
    recordBtnView.setOnClickListener(null);
    recordBtnView = null;
    workBtnView.setOnClickListener(null);
    workBtnView = null;
    babyBtnView.setOnClickListener(null);
    babyBtnView = null;
    tripBtnView.setOnClickListener(null);
    tripBtnView = null;
    moodBtnView.setOnClickListener(null);
    moodBtnView = null;
    switchProjectBtnView.setOnClickListener(null);
    switchProjectBtnView = null;
    emptyBtnView.setOnClickListener(null);
    emptyBtnView = null;
    emptyImgView.setOnClickListener(null);
    emptyImgView = null;
  }
}
