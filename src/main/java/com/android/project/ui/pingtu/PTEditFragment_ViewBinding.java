/*
 * Connects PTEditFragment to its layout. The constructor finds each view in source by ID and
 * assigns it to the fragment's fields. It also routes clicks on the time row, the close image and
 * the confirm button to the fragment's onClick. unbind clears those fields and listeners. The
 * three view fields keep the clickable views so unbind can detach their listeners.
 */
package com.android.project.ui.pingtu;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.project.R;
import com.android.project.ui.main.watermark.dialog.StringListView;
import com.android.project.ui.main.watermark.dialog.TimeView;

public class PTEditFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here marks the bindings as already
   * released.
   */
  private PTEditFragment target;

  private View timeRelView;

  private View closeImgView;

  private View confirmView;

  @UiThread
  public PTEditFragment_ViewBinding(final PTEditFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing from source or the view has another type;
    // the quoted text names the field in that error.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.fragment_build_edit_title, "field 'titleText'", TextView.class);
    target.titleEdit = Utils.findRequiredViewAsType(source, R.id.fragment_pingtu_edit_titleEdit, "field 'titleEdit'", EditText.class);
    target.title2Text = Utils.findRequiredViewAsType(source, R.id.fragment_pingtu_edit_title2Text, "field 'title2Text'", TextView.class);
    target.title2Edit = Utils.findRequiredViewAsType(source, R.id.fragment_pingtu_edit_title2Edit, "field 'title2Edit'", EditText.class);
    target.memberText = Utils.findRequiredViewAsType(source, R.id.fragment_pingtu_edit_memberText, "field 'memberText'", TextView.class);
    target.memberEdit = Utils.findRequiredViewAsType(source, R.id.fragment_pingtu_edit_memberEdit, "field 'memberEdit'", EditText.class);
    target.addressText = Utils.findRequiredViewAsType(source, R.id.fragment_pingtu_edit_addressText, "field 'addressText'", TextView.class);
    target.addressEdit = Utils.findRequiredViewAsType(source, R.id.fragment_pingtu_edit_addressEdit, "field 'addressEdit'", EditText.class);
    target.remarksText = Utils.findRequiredViewAsType(source, R.id.fragment_pingtu_edit_remarksText, "field 'remarksText'", TextView.class);
    target.remarksEdit = Utils.findRequiredViewAsType(source, R.id.fragment_pingtu_edit_remarksEdit, "field 'remarksEdit'", EditText.class);
    View view;
    // The time row is both a bound field and a click target, so it is looked up once as a plain
    // View and then cast for the field.
    view = Utils.findRequiredView(source, R.id.fragment_pingtu_edit_timeRel, "field 'timeRel' and method 'onClick'");
    target.timeRel = Utils.castView(view, R.id.fragment_pingtu_edit_timeRel, "field 'timeRel'", RelativeLayout.class);
    timeRelView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding to the
    // fragment's onClick, which uses the view ID to tell the three targets apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.timeContent = Utils.findRequiredViewAsType(source, R.id.fragment_pingtu_edit_timeContent, "field 'timeContent'", TextView.class);
    target.stringListView = Utils.findRequiredViewAsType(source, R.id.fragment_pingtu_edit_stringListView, "field 'stringListView'", StringListView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.fragment_pingtu_edit_timeView, "field 'timeView'", TimeView.class);
    // The close image and confirm button have no fields in the fragment; they are looked up only
    // to attach the click handler.
    view = Utils.findRequiredView(source, R.id.fragment_build_edit_closeImg, "method 'onClick'");
    closeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_build_edit_confirm, "method 'onClick'");
    confirmView = view;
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
    PTEditFragment target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so even a failure later in this method counts as unbound.
    this.target = null;

    target.titleText = null;
    target.titleEdit = null;
    target.title2Text = null;
    target.title2Edit = null;
    target.memberText = null;
    target.memberEdit = null;
    target.addressText = null;
    target.addressEdit = null;
    target.remarksText = null;
    target.remarksEdit = null;
    target.timeRel = null;
    target.timeContent = null;
    target.stringListView = null;
    target.timeView = null;

    // Listeners are removed so the views no longer hold the anonymous classes, which reference the
    // fragment.
    timeRelView.setOnClickListener(null);
    timeRelView = null;
    closeImgView.setOnClickListener(null);
    closeImgView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
