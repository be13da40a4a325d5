/*
 * Binds the views of a CommonEditFragment layout to its fields and sends taps on nine views to the
 * fragment's single onClick, through ButterKnife's Unbinder. The constructor resolves each id
 * inside source. Five clickable views are both stored in fragment fields and kept here, four are
 * kept here only, and each kept view gets a debouncing listener. unbind clears the seventeen
 * fragment fields, then detaches and drops each kept view, and it can succeed only once.
 */
package com.android.project.ui.main.watermark;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;
import com.android.project.ui.main.watermark.dialog.StringListView;
import com.android.project.ui.main.watermark.dialog.TextColorView;
import com.android.project.ui.main.watermark.dialog.TimeListView;
import com.android.project.ui.main.watermark.dialog.ViewSizeView;
import com.android.project.view.BuildContentView;

public class CommonEditFragment_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind, so null here means the bindings are already cleared.
   */
  private CommonEditFragment target;

  /**
   * References to the nine clicked views, held so unbind can remove their listeners, each of which
   * captures the fragment.
   */
  private View work0LongLatLinearView;
  private View work0LongLatSelectImgView;
  private View titleRelView;
  private View timeRelView;
  private View addressRelView;
  private View closeImgView;
  private View confirmView;
  private View sizeRelView;
  private View colorRelView;

  /**
   * Runs on the UI thread. Every lookup is required: if an id is absent from source the call
   * throws, and the quoted text names the field or method in the error, so a layout lacking any of
   * these ids fails here.
   */
  @UiThread
  public CommonEditFragment_ViewBinding(final CommonEditFragment target, View source) {
    this.target = target;

    View view;
    // work0Tips is typed as a plain View, so findRequiredView is enough and no cast check runs;
    // colorView below works the same way.
    target.work0Tips = Utils.findRequiredView(source, R.id.fragment_commonedit_work0Tips, "field 'work0Tips'");
    // Both work0LongLat ids use the prefix fragment_commonedi, which must match the layout's id
    // names exactly as written.
    view = Utils.findRequiredView(source, R.id.fragment_commonedi_work0LongLatLinear, "field 'work0LongLatLinear' and method 'onClick'");
    // The plain View goes straight into the fragment field and is also kept here, because the same
    // object needs both the field and a listener that can be removed.
    target.work0LongLatLinear = view;
    work0LongLatLinearView = view;
    // Forwards the clicked view to the fragment's shared onClick, which must tell sources apart by
    // that view. The debouncing base class suppresses rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.longLatContent = Utils.findRequiredViewAsType(source, R.id.fragment_commonedit_longLatContent, "field 'longLatContent'", TextView.class);
    // castView checks that the found view is an ImageView for the typed field, while the uncast
    // reference is the one given the listener and kept for unbind.
    view = Utils.findRequiredView(source, R.id.fragment_commonedi_work0LongLatSelectImg, "field 'work0LongLatSelectImg' and method 'onClick'");
    target.work0LongLatSelectImg = Utils.castView(view, R.id.fragment_commonedi_work0LongLatSelectImg, "field 'work0LongLatSelectImg'", ImageView.class);
    work0LongLatSelectImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_commonedit_titleRel, "field 'titleRel' and method 'onClick'");
    target.titleRel = view;
    titleRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_commonedit_timeRel, "field 'timeRel' and method 'onClick'");
    target.timeRel = view;
    timeRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_commonedit_addressRel, "field 'addressRel' and method 'onClick'");
    target.addressRel = view;
    addressRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.fragment_commonedit_titleContent, "field 'titleContent'", TextView.class);
    target.timeContent = Utils.findRequiredViewAsType(source, R.id.fragment_commonedit_timeContent, "field 'timeContent'", TextView.class);
    target.addressContent = Utils.findRequiredViewAsType(source, R.id.fragment_commonedit_addressContent, "field 'addressContent'", TextView.class);
    target.sizeContent = Utils.findRequiredViewAsType(source, R.id.fragment_commonedit_sizeContent, "field 'sizeContent'", TextView.class);
    target.colorView = Utils.findRequiredView(source, R.id.fragment_commonedit_colorView, "field 'colorView'");
    target.timeListView = Utils.findRequiredViewAsType(source, R.id.fragment_commonedit_timeListView, "field 'timeListView'", TimeListView.class);
    target.viewSizeView = Utils.findRequiredViewAsType(source, R.id.fragment_commonedit_viewSizeView, "field 'viewSizeView'", ViewSizeView.class);
    target.textColorView = Utils.findRequiredViewAsType(source, R.id.fragment_commonedit_textColorView, "field 'textColorView'", TextColorView.class);
    target.buildContentView = Utils.findRequiredViewAsType(source, R.id.fragment_commonedit_buildContentView, "field 'buildContentView'", BuildContentView.class);
    target.stringListView = Utils.findRequiredViewAsType(source, R.id.fragment_commonedit_stringListView, "field 'stringListView'", StringListView.class);
    // The last four click targets have no fragment field, so this binding holds the only
    // references used to detach them.
    view = Utils.findRequiredView(source, R.id.fragment_commonedit_closeImg, "method 'onClick'");
    closeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_commonedit_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_commonedit_sizeRel, "method 'onClick'");
    sizeRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_commonedit_colorRel, "method 'onClick'");
    colorRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Caching target and nulling the field first means a second call throws IllegalStateException
   * before it touches the click views, which are already null after the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommonEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields stops it from holding views of a layout that may be discarded
    // while the fragment object lives on.
    target.work0Tips = null;
    target.work0LongLatLinear = null;
    target.longLatContent = null;
    target.work0LongLatSelectImg = null;
    target.titleRel = null;
    target.timeRel = null;
    target.addressRel = null;
    target.titleContent = null;
    target.timeContent = null;
    target.addressContent = null;
    target.sizeContent = null;
    target.colorView = null;
    target.timeListView = null;
    target.viewSizeView = null;
    target.textColorView = null;
    target.buildContentView = null;
    target.stringListView = null;

    // Removing each listener ends the chain from view to fragment through the captured target;
    // clearing the reference then releases the view from this binding.
    work0LongLatLinearView.setOnClickListener(null);
    work0LongLatLinearView = null;
    work0LongLatSelectImgView.setOnClickListener(null);
    work0LongLatSelectImgView = null;
    titleRelView.setOnClickListener(null);
    titleRelView = null;
    timeRelView.setOnClickListener(null);
    timeRelView = null;
    addressRelView.setOnClickListener(null);
    addressRelView = null;
    closeImgView.setOnClickListener(null);
    closeImgView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    sizeRelView.setOnClickListener(null);
    sizeRelView = null;
    colorRelView.setOnClickListener(null);
    colorRelView = null;
  }
}
