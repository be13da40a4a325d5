/*
 * Connects SetActivity's layout to its fields and its click handler in the ButterKnife pattern.
 * The constructor looks up views in source, assigns the thirteen annotated fields on the target,
 * and gives fourteen views a debouncing listener. Each listener forwards to the single
 * target.onClick, which switches on the view id. The clickable views are kept in private fields
 * only so that unbind can remove their listeners. unbind also sets the target's fields to null,
 * and it can succeed only once.
 */
package com.android.project.ui.main.set;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;
import com.android.project.ui.main.watermark.dialog.DefinitionView;

/**
 * 设置
 */
public class SetActivity_ViewBinding implements Unbinder {
  /**
   * This is non-null from construction until unbind, and a null value means the bindings have
   * already been cleared.
   */
  private SetActivity target;

  /**
   * These clickable views are each set once in the constructor and kept only so that unbind can
   * clear their listeners.
   */
  private View originSwitchView;
  private View mirrorSwitchView;
  private View takeCameraSwitchView;
  private View showWatermarkSwitchView;
  private View customFileNameSwitchView;
  private View waterMarkMoveSwitchView;
  private View savePathView;
  private View definitionRelView;
  private View dateRelView;
  private View contactUsView;
  private View recommendationFriendsView;
  private View goToScoreView;
  private View privacyView;
  private View versionView;

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    // This local is reused for each lookup. After each assignment the same view is stored for
    // unbind and given its listener.
    View view;
    // For the six switches, one lookup serves both field injection and click binding, so the
    // description names both. If the id is missing from the layout, findRequiredView throws with
    // this text.
    view = Utils.findRequiredView(source, R.id.activity_set_saveOriginPictureSwitch, "field 'originImgSwitch' and method 'onClick'");
    // castView checks that the found view is an ImageView and, if not, fails with an error naming
    // the field. A type change in the layout therefore shows up at bind time.
    target.originImgSwitch = Utils.castView(view, R.id.activity_set_saveOriginPictureSwitch, "field 'originImgSwitch'", ImageView.class);
    originSwitchView = view;
    // A DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it
    // after an accepted click. A fast double tap therefore flips a switch once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_set_mirrorImagSwitch, "field 'mirrorImgSwitch' and method 'onClick'");
    target.mirrorImgSwitch = Utils.castView(view, R.id.activity_set_mirrorImagSwitch, "field 'mirrorImgSwitch'", ImageView.class);
    mirrorSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_set_takeCameraAudioSwitch, "field 'takeCameraAudioSwitch' and method 'onClick'");
    target.takeCameraAudioSwitch = Utils.castView(view, R.id.activity_set_takeCameraAudioSwitch, "field 'takeCameraAudioSwitch'", ImageView.class);
    takeCameraSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_set_showWatermarkSwitch, "field 'showWaterMarkSwitch' and method 'onClick'");
    target.showWaterMarkSwitch = Utils.castView(view, R.id.activity_set_showWatermarkSwitch, "field 'showWaterMarkSwitch'", ImageView.class);
    showWatermarkSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_set_customFileNameSwitch, "field 'customFileNameSwitch' and method 'onClick'");
    target.customFileNameSwitch = Utils.castView(view, R.id.activity_set_customFileNameSwitch, "field 'customFileNameSwitch'", ImageView.class);
    customFileNameSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_set_waterMarkMoveSwitch, "field 'waterMarkMoveSwitch' and method 'onClick'");
    target.waterMarkMoveSwitch = Utils.castView(view, R.id.activity_set_waterMarkMoveSwitch, "field 'waterMarkMoveSwitch'", ImageView.class);
    waterMarkMoveSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These seven views are injected but not clicked. findRequiredViewAsType finds and casts each
    // one in a single step, and no reference to them is kept for unbind.
    target.definitionText = Utils.findRequiredViewAsType(source, R.id.activity_set_definitionText, "field 'definitionText'", TextView.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.activity_set_dateText, "field 'dateText'", TextView.class);
    target.versionText = Utils.findRequiredViewAsType(source, R.id.activity_set_versionText, "field 'versionText'", TextView.class);
    target.definitionView = Utils.findRequiredViewAsType(source, R.id.activity_set_definitionView, "field 'definitionView'", DefinitionView.class);
    target.recommendationFriendsTips = Utils.findRequiredViewAsType(source, R.id.activity_set_recommendationFriendsTips, "field 'recommendationFriendsTips'", TextView.class);
    target.goTogScoreTips = Utils.findRequiredViewAsType(source, R.id.activity_set_goTogScoreTips, "field 'goTogScoreTips'", TextView.class);
    target.versionRedCircle = Utils.findRequiredViewAsType(source, R.id.activity_set_versionRedCircle, "field 'versionRedCircle'", ImageView.class);
    // The row containers have no target field and only route clicks to onClick, so each one is
    // stored only for listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.activity_set_savePathRel, "method 'onClick'");
    savePathView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_set_definitionRel, "method 'onClick'");
    definitionRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_set_dateRel, "method 'onClick'");
    dateRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_set_contactUsRel, "method 'onClick'");
    contactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_set_recommendationFriendsRel, "method 'onClick'");
    recommendationFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_set_goTogScoreRel, "method 'onClick'");
    goToScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_set_privacyRel, "method 'onClick'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last click binding. A new id handled in onClick needs both a block like this one
    // and a matching release in unbind.
    view = Utils.findRequiredView(source, R.id.activity_set_versionRel, "method 'onClick'");
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases in a fixed order. First the target is detached, so a second call throws. Next the
   * injected fields are set to null, so the activity holds no views. Last the listeners are
   * removed, so the views no longer reach the activity through the anonymous listeners that
   * capture it.
   */
  @Override
  @CallSuper
  public void unbind() {
    SetActivity target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.originImgSwitch = null;
    target.mirrorImgSwitch = null;
    target.takeCameraAudioSwitch = null;
    target.showWaterMarkSwitch = null;
    target.customFileNameSwitch = null;
    target.waterMarkMoveSwitch = null;
    target.definitionText = null;
    target.dateText = null;
    target.versionText = null;
    target.definitionView = null;
    target.recommendationFriendsTips = null;
    target.goTogScoreTips = null;
    target.versionRedCircle = null;

    // Each stored view loses its listener before its reference is dropped. All fourteen private
    // view fields are non-null here, because the constructor either set each of them or threw.
    originSwitchView.setOnClickListener(null);
    originSwitchView = null;
    mirrorSwitchView.setOnClickListener(null);
    mirrorSwitchView = null;
    takeCameraSwitchView.setOnClickListener(null);
    takeCameraSwitchView = null;
    showWatermarkSwitchView.setOnClickListener(null);
    showWatermarkSwitchView = null;
    customFileNameSwitchView.setOnClickListener(null);
    customFileNameSwitchView = null;
    waterMarkMoveSwitchView.setOnClickListener(null);
    waterMarkMoveSwitchView = null;
    savePathView.setOnClickListener(null);
    savePathView = null;
    definitionRelView.setOnClickListener(null);
    definitionRelView = null;
    dateRelView.setOnClickListener(null);
    dateRelView = null;
    contactUsView.setOnClickListener(null);
    contactUsView = null;
    recommendationFriendsView.setOnClickListener(null);
    recommendationFriendsView = null;
    goToScoreView.setOnClickListener(null);
    goToScoreView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    versionView.setOnClickListener(null);
    versionView = null;
  }
}
