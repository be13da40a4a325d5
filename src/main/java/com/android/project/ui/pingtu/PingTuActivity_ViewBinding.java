/*
 * Wires the PingTuActivity layout to the activity: each widget field gets a view found by id, and
 * eight views send their clicks to the activity's single onClick. The constructor needs the
 * inflated view tree as source and runs on the UI thread. Lookups go through ButterKnife's Utils
 * helpers, which throw if an id is missing or the view has the wrong type, so the constructor
 * fails rather than leaving a field null. unbind reverses all of this once: it clears the fields,
 * detaches the listeners and drops the target.
 */
package com.android.project.ui.pingtu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;
import com.android.project.ui.pingtu.view.PTBottomView;
import com.android.project.ui.pingtu.view.PTPreviewView;

public class PingTuActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only until unbind, which uses null here to tell that the bindings were already
   * cleared.
   */
  private PingTuActivity target;

  /**
   * Each clickable view is also kept in its own field so unbind can remove its listener after the
   * target's fields are nulled; for the four views bound only for clicks, these fields are the
   * only reference.
   */
  private View viewAddPictureBtn;

  private View viewRemarkRel;

  private View viewAddLinear;

  private View viewSizeLinear;

  private View viewTypesettingLinear;

  private View viewThemeLinear;

  private View viewCloseImg;

  private View viewConfirm;

  @UiThread
  public PingTuActivity_ViewBinding(final PingTuActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description shows up in the exception message if the id is absent from source or
    // the view is not the requested class.
    target.pictureFrame = Utils.findRequiredViewAsType(source, R.id.activity_pingtu_pictureFrame, "field 'pictureFrame'", FrameLayout.class);
    target.pictureBigFrame = Utils.findRequiredViewAsType(source, R.id.activity_pingtu_pictureBigFrame, "field 'pictureBigFrame'", FrameLayout.class);
    target.editFrame = Utils.findRequiredViewAsType(source, R.id.activity_pingtu_editFrame, "field 'editFrame'", FrameLayout.class);
    target.bottomRecycle = Utils.findRequiredViewAsType(source, R.id.activity_pingtu_bottomRecycle, "field 'bottomRecycle'", RecyclerView.class);
    target.contentRecycle = Utils.findRequiredViewAsType(source, R.id.activity_pingtu_contentRecycle, "field 'contentRecycle'", RecyclerView.class);
    target.addPictureTopRel = Utils.findRequiredViewAsType(source, R.id.view_editselect_addPictureTopRel, "field 'addPictureTopRel'", RelativeLayout.class);
    target.addPictureTopView0 = Utils.findRequiredView(source, R.id.view_editselect_addPictureTopView0, "field 'addPictureTopView0'");
    // This view is both a field and a click source, so it is looked up once, cast for the field
    // and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.view_editselect_addPictureBtn, "field 'addPictureBtn' and method 'onClick'");
    target.addPictureBtn = Utils.castView(view, R.id.view_editselect_addPictureBtn, "field 'addPictureBtn'", RelativeLayout.class);
    viewAddPictureBtn = view;
    // DebouncingOnClickListener drops rapid repeat clicks; every bound view calls the same
    // target.onClick, which must tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ptPreviewView = Utils.findRequiredViewAsType(source, R.id.activity_pingtu_ptPreview, "field 'ptPreviewView'", PTPreviewView.class);
    target.ptBottomView = Utils.findRequiredViewAsType(source, R.id.activity_pingtu_ptBottomView, "field 'ptBottomView'", PTBottomView.class);
    target.typesettingImg = Utils.findRequiredViewAsType(source, R.id.activity_pingtu_typesettingImg, "field 'typesettingImg'", ImageView.class);
    target.themeImg = Utils.findRequiredViewAsType(source, R.id.activity_pingtu_themeImg, "field 'themeImg'", ImageView.class);
    target.sizeImg = Utils.findRequiredViewAsType(source, R.id.activity_pingtu_sizeImg, "field 'sizeImg'", ImageView.class);
    target.sizeText = Utils.findRequiredViewAsType(source, R.id.activity_pingtu_sizeText, "field 'sizeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_pingtu_remarkRel, "field 'remarkRel' and method 'onClick'");
    target.remarkRel = Utils.castView(view, R.id.activity_pingtu_remarkRel, "field 'remarkRel'", RelativeLayout.class);
    viewRemarkRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.remarkText = Utils.findRequiredViewAsType(source, R.id.activity_pingtu_remarkText, "field 'remarkText'", TextView.class);
    target.progressRel = Utils.findRequiredViewAsType(source, R.id.activity_pingtu_progressRel, "field 'progressRel'", RelativeLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img, "field 'imageView'", ImageView.class);
    // Bound only for its click, so the description names the method and not a field.
    view = Utils.findRequiredView(source, R.id.activity_pingtu_addLinear, "method 'onClick'");
    viewAddLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_pingtu_sizeLinear, "method 'onClick'");
    viewSizeLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_pingtu_typesettingLinear, "method 'onClick'");
    viewTypesettingLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id carries a different layout prefix but is still looked up under source, so the
    // constructor throws if it is not in this view tree.
    view = Utils.findRequiredView(source, R.id.item_camera_bottom_themeLinear, "method 'onClick'");
    viewThemeLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_title_whitetext_closeImg, "method 'onClick'");
    viewCloseImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_title_whitetext_confirm, "method 'onClick'");
    viewConfirm = view;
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
    PingTuActivity target = this.target;
    // A second unbind call fails here instead of calling setOnClickListener on the already-nulled
    // view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the teardown so that any later call hits the guard above.
    this.target = null;

    // After this, every widget field on the activity is null, so activity code that runs after
    // unbind must not touch them.
    target.pictureFrame = null;
    target.pictureBigFrame = null;
    target.editFrame = null;
    target.bottomRecycle = null;
    target.contentRecycle = null;
    target.addPictureTopRel = null;
    target.addPictureTopView0 = null;
    target.addPictureBtn = null;
    target.ptPreviewView = null;
    target.ptBottomView = null;
    target.typesettingImg = null;
    target.themeImg = null;
    target.sizeImg = null;
    target.sizeText = null;
    target.remarkRel = null;
    target.remarkText = null;
    target.progressRel = null;
    target.imageView = null;

    // Removing each listener also drops the anonymous listener's reference to the activity held
    // through target.
    viewAddPictureBtn.setOnClickListener(null);
    viewAddPictureBtn = null;
    viewRemarkRel.setOnClickListener(null);
    viewRemarkRel = null;
    viewAddLinear.setOnClickListener(null);
    viewAddLinear = null;
    viewSizeLinear.setOnClickListener(null);
    viewSizeLinear = null;
    viewTypesettingLinear.setOnClickListener(null);
    viewTypesettingLinear = null;
    viewThemeLinear.setOnClickListener(null);
    viewThemeLinear = null;
    viewCloseImg.setOnClickListener(null);
    viewCloseImg = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
