/*
 * Binds MainActivity's view fields from the inflated layout and routes clicks on seven top-bar and
 * privacy-panel views to MainActivity.onClick. The constructor looks up each required view by id
 * and throws an exception naming the field when an id is missing or has the wrong type. unbind
 * later nulls every bound field, removes the click listeners and drops the target, and may run
 * only once.
 */
package com.android.project.ui.main;

import android.view.View;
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
import com.android.project.ui.main.watermark.dialog.EditSelectView;
import com.android.project.ui.main.watermark.dialog.MoodStickerView;
import com.android.project.ui.main.watermark.dialog.MoodZhuFuView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 主页
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check at the start of unbind uses this to reject a second call.
   */
  private MainActivity target;

  /**
   * Every view that got a click listener is kept here, including those with no target field such
   * as setRel, so unbind can detach each listener.
   */
  private View ratioRelView;
  private View flashRelView;
  private View setRelView;
  private View cameraSwitchRelView;
  private View delayTakeRelView;
  private View privacyCancleBtnView;
  private View privacySureBtnView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup: found once, cast into the target field when there is one,
    // stored for unbind, then given a listener.
    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.activity_main_container, "field 'container'", FrameLayout.class);
    target.policeEditContainer = Utils.findRequiredViewAsType(source, R.id.activity_main_policeEditContainer, "field 'policeEditContainer'", FrameLayout.class);
    target.commonEditContainer = Utils.findRequiredViewAsType(source, R.id.activity_main_commonEditContainer, "field 'commonEditContainer'", FrameLayout.class);
    target.dialogEditContainer = Utils.findRequiredViewAsType(source, R.id.activity_main_dialogEditContainer, "field 'dialogEditContainer'", FrameLayout.class);
    target.waterMarkContainer = Utils.findRequiredViewAsType(source, R.id.activity_main_waterMarkContainer, "field 'waterMarkContainer'", FrameLayout.class);
    target.locationContainer = Utils.findRequiredViewAsType(source, R.id.activity_main_locationContainer, "field 'locationContainer'", FrameLayout.class);
    target.buildEditContainer = Utils.findRequiredViewAsType(source, R.id.activity_main_buildEditContainer, "field 'buildEditContainer'", FrameLayout.class);
    target.editSelectView = Utils.findRequiredViewAsType(source, R.id.activity_main_editSelectView, "field 'editSelectView'", EditSelectView.class);
    // The description string only appears in the exception message when the id is not found or the
    // cast fails.
    view = Utils.findRequiredView(source, R.id.item_camera_top_ratioRel, "field 'ratioRel' and method 'onClick'");
    target.ratioRel = Utils.castView(view, R.id.item_camera_top_ratioRel, "field 'ratioRel'", RelativeLayout.class);
    ratioRelView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has handled the first, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same onClick with the clicked view, so MainActivity must
        // tell them apart by view id.
        target.onClick(p0);
      }
    });
    // Views without a listener are looked up and cast in a single call.
    target.ratioBtn = Utils.findRequiredViewAsType(source, R.id.item_camera_top_ratioBtn, "field 'ratioBtn'", ImageView.class);
    target.delayTakeImg = Utils.findRequiredViewAsType(source, R.id.item_camera_top_delayTakeImg, "field 'delayTakeImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.item_camera_top_flashRel, "field 'flashRel' and method 'onClick'");
    target.flashRel = Utils.castView(view, R.id.item_camera_top_flashRel, "field 'flashRel'", RelativeLayout.class);
    flashRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flashImg = Utils.findRequiredViewAsType(source, R.id.item_camera_top_flashImg, "field 'flashImg'", ImageView.class);
    target.switchPeojectContainer = Utils.findRequiredViewAsType(source, R.id.activity_main_switchPeojectContainer, "field 'switchPeojectContainer'", FrameLayout.class);
    target.leftSetRedCircle = Utils.findRequiredViewAsType(source, R.id.item_camera_top_setRedCircle, "field 'leftSetRedCircle'", CircleImageView.class);
    target.moodStickerView = Utils.findRequiredViewAsType(source, R.id.activity_main_moodStickerView, "field 'moodStickerView'", MoodStickerView.class);
    target.moodZhuFuView = Utils.findRequiredViewAsType(source, R.id.activity_main_moodZhuFuView, "field 'moodZhuFuView'", MoodZhuFuView.class);
    target.privacyRel = Utils.findRequiredViewAsType(source, R.id.activity_main_privacy, "field 'privacyRel'", RelativeLayout.class);
    target.privacyText = Utils.findRequiredViewAsType(source, R.id.view_privacy_text, "field 'privacyText'", TextView.class);
    // setRel, cameraSwitchRel, delayTakeRel and the two privacy buttons get no field, only a
    // listener, so the found View is used without a cast.
    view = Utils.findRequiredView(source, R.id.item_camera_top_setRel, "method 'onClick'");
    setRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_camera_top_CameraSwitchRel, "method 'onClick'");
    cameraSwitchRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_camera_top_delayTakeRel, "method 'onClick'");
    delayTakeRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_privacy_cancleBtn, "method 'onClick'");
    privacyCancleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_privacy_sureBtn, "method 'onClick'");
    privacySureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this implementation so the bindings are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws IllegalStateException because the first one already cleared target.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views so the view tree is not held by MainActivity
    // after unbind.
    target.container = null;
    target.policeEditContainer = null;
    target.commonEditContainer = null;
    target.dialogEditContainer = null;
    target.waterMarkContainer = null;
    target.locationContainer = null;
    target.buildEditContainer = null;
    target.editSelectView = null;
    target.ratioRel = null;
    target.ratioBtn = null;
    target.delayTakeImg = null;
    target.flashRel = null;
    target.flashImg = null;
    target.switchPeojectContainer = null;
    target.leftSetRedCircle = null;
    target.moodStickerView = null;
    target.moodZhuFuView = null;
    target.privacyRel = null;
    target.privacyText = null;

    // Each listener holds target, so removing them keeps MainActivity from staying reachable
    // through the views.
    ratioRelView.setOnClickListener(null);
    ratioRelView = null;
    flashRelView.setOnClickListener(null);
    flashRelView = null;
    setRelView.setOnClickListener(null);
    setRelView = null;
    cameraSwitchRelView.setOnClickListener(null);
    cameraSwitchRelView = null;
    delayTakeRelView.setOnClickListener(null);
    delayTakeRelView = null;
    privacyCancleBtnView.setOnClickListener(null);
    privacyCancleBtnView = null;
    privacySureBtnView.setOnClickListener(null);
    privacySureBtnView = null;
  }
}
