/*
 * Wires the views of a BuildEditFragment layout into the fragment's fields and sends taps on five
 * views to the fragment's single onClick, through ButterKnife's Unbinder contract. The constructor
 * looks each view up by resource id inside source and assigns the typed ones to the fragment's
 * fields. It also keeps its own references to the clickable views so their listeners can be
 * removed later. unbind nulls the fragment's fields, detaches every listener and drops the held
 * views, and a second call throws.
 */
package com.android.project.ui.main.watermark;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;
import com.android.project.ui.main.watermark.dialog.LatLngView;
import com.android.project.ui.main.watermark.dialog.StringListView;
import com.android.project.ui.main.watermark.dialog.TextColorView;
import com.android.project.ui.main.watermark.dialog.TimeView;
import com.android.project.ui.main.watermark.dialog.ViewSizeView;
import com.android.project.view.BuildContentView;

public class BuildEditFragment_ViewBinding implements Unbinder {

  /**
   * Fragment that receives the bound views. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private BuildEditFragment target;

  /**
   * Clickable views kept so unbind can detach their listeners; the switch button is also stored in
   * the fragment's xianchangpaizhaoImg field.
   */
  private View yuandaoColorRelView;

  private View confirmView;

  private View sizeRelView;

  private View switchBtnView;

  private View closeImgView;

  /**
   * Runs on the UI thread. Each lookup throws if the id is absent from source, and the quoted text
   * names the field or method in the error, so a layout missing any of these ids fails at bind
   * time rather than leaving a null field.
   */
  @UiThread
  public BuildEditFragment_ViewBinding(final BuildEditFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the found view while its listener is attached and
    // its reference is copied into the matching field.
    View view;
    target.stringListView = Utils.findRequiredViewAsType(source, R.id.fragment_build_edit_stringListView, "field 'stringListView'", StringListView.class);
    target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_build_edit_buildingEditRecyclerView, "field 'myRecyclerView'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.fragment_build_edit_title, "field 'title'", TextView.class);
    target.buildingTheme = Utils.findRequiredViewAsType(source, R.id.fragment_build_edit_buildingTheme, "field 'buildingTheme'", LinearLayout.class);
    target.xianchangpaizhao = Utils.findRequiredViewAsType(source, R.id.fragment_build_edit_xianchangpaizhao, "field 'xianchangpaizhao'", RelativeLayout.class);
    // Looked up as a plain View because it plays two roles: castView checks that it is an
    // ImageView for the field, while the uncast reference gets the click listener.
    view = Utils.findRequiredView(source, R.id.fragment_build_edit_xianchangpaizhao_switchBtn, "field 'xianchangpaizhaoImg' and method 'onClick'");
    target.xianchangpaizhaoImg = Utils.castView(view, R.id.fragment_build_edit_xianchangpaizhao_switchBtn, "field 'xianchangpaizhaoImg'", ImageView.class);
    switchBtnView = view;
    // The anonymous listener captures target, so the view keeps the fragment reachable until
    // unbind removes it. Every click view shares the fragment's one onClick, which must tell them
    // apart by the view it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.yuandaoColorView = Utils.findRequiredView(source, R.id.fragment_build_edit_yuandaoColorView, "field 'yuandaoColorView'");
    target.timeView = Utils.findRequiredViewAsType(source, R.id.fragment_build_edit_timeView, "field 'timeView'", TimeView.class);
    target.latLngView = Utils.findRequiredViewAsType(source, R.id.fragment_build_edit_latLngView, "field 'latLngView'", LatLngView.class);
    target.textColorView = Utils.findRequiredViewAsType(source, R.id.fragment_build_edit_textColorView, "field 'textColorView'", TextColorView.class);
    target.buildContentView = Utils.findRequiredViewAsType(source, R.id.fragment_build_edit_buildContentView, "field 'buildContentView'", BuildContentView.class);
    target.sizeContent = Utils.findRequiredViewAsType(source, R.id.fragment_build_edit_sizeContent, "field 'sizeContent'", TextView.class);
    target.viewSizeView = Utils.findRequiredViewAsType(source, R.id.fragment_build_edit_viewSizeView, "field 'viewSizeView'", ViewSizeView.class);
    // The close, confirm, size and yuandao colour views only trigger onClick and have no fragment
    // field, so only this binding holds them.
    view = Utils.findRequiredView(source, R.id.fragment_build_edit_closeImg, "method 'onClick'");
    closeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_build_edit_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_build_edit_sizeRel, "method 'onClick'");
    sizeRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_build_edit_yuandaoColorRel, "method 'onClick'");
    yuandaoColorRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reading target into a local and nulling the field before clearing anything makes a second call
   * fail with IllegalStateException instead of reaching the already-nulled click views below.
   */
  @Override
  @CallSuper
  public void unbind() {
    BuildEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stringListView = null;
    target.myRecyclerView = null;
    target.title = null;
    target.buildingTheme = null;
    target.xianchangpaizhao = null;
    target.xianchangpaizhaoImg = null;
    target.yuandaoColorView = null;
    target.timeView = null;
    target.latLngView = null;
    target.textColorView = null;
    target.buildContentView = null;
    target.sizeContent = null;
    target.viewSizeView = null;

    // Removing the listener breaks the reference each anonymous listener holds from view to
    // fragment; dropping the view then releases it from this binding.
    switchBtnView.setOnClickListener(null);
    switchBtnView = null;
    closeImgView.setOnClickListener(null);
    closeImgView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    sizeRelView.setOnClickListener(null);
    sizeRelView = null;
    yuandaoColorRelView.setOnClickListener(null);
    yuandaoColorRelView = null;
  }
}
