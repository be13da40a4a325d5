/*
 * Connects a TextEditFragment to its layout. The constructor fills ten fragment fields with
 * required views and wires the close, confirm and show-picture controls to the fragment's one
 * onClick method. Those three controls are kept only in this object, since the fragment has no
 * fields for them, and unbind uses them to detach listeners. unbind must be called at most once,
 * after construction.
 */
package com.android.project.ui.preview;

import android.view.View;
import android.widget.EditText;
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
import com.android.project.ui.main.view.ZoomText;

public class TextEditFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings were already released.
   */
  private TextEditFragment target;

  /**
   * These three views exist only here, so they are the sole handles unbind has for removing their
   * click listeners.
   */
  private View closeImgView;

  private View confirmView;

  private View showPictureLinearView;

  @UiThread
  public TextEditFragment_ViewBinding(final TextEditFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup throws if its id is absent or the view has a different type, so a layout change
    // that drops or retypes one of these views fails when the fragment binds.
    target.imgRel = Utils.findRequiredViewAsType(source, R.id.fragment_textedit_imgRel, "field 'imgRel'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.fragment_textedit_img, "field 'img'", ImageView.class);
    target.contentRel = Utils.findRequiredViewAsType(source, R.id.fragment_textedit_contentRel, "field 'contentRel'", RelativeLayout.class);
    // contentText is cast to the project's ZoomText type, so the layout element must be that class
    // or a subclass.
    target.contentText = Utils.findRequiredViewAsType(source, R.id.fragment_textedit_contentText, "field 'contentText'", ZoomText.class);
    target.editRel = Utils.findRequiredViewAsType(source, R.id.fragment_textedit_editRel, "field 'editRel'", RelativeLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.fragment_textedit_editText, "field 'editText'", EditText.class);
    target.showPictureImg = Utils.findRequiredViewAsType(source, R.id.fragment_textedit_showPictureImg, "field 'showPictureImg'", ImageView.class);
    target.showPictureText = Utils.findRequiredViewAsType(source, R.id.fragment_textedit_showPictureText, "field 'showPictureText'", TextView.class);
    target.colorRecycle = Utils.findRequiredViewAsType(source, R.id.fragment_textedit_colorRecycle, "field 'colorRecycle'", RecyclerView.class);
    target.progressRel = Utils.findRequiredViewAsType(source, R.id.fragment_textedit_progressRel, "field 'progressRel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_textedit_closeImg, "method 'onClick'");
    closeImgView = view;
    // The debouncing listener ignores a second click that comes before the first has been
    // dispatched, so close or confirm cannot run twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All three listeners call the same onClick with the tapped view, so the fragment must switch
    // on the view's id to pick the action.
    view = Utils.findRequiredView(source, R.id.fragment_textedit_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_textedit_showPictureLinear, "method 'onClick'");
    showPictureLinearView = view;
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
    TextEditFragment target = this.target;
    // A repeated unbind stops here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRel = null;
    target.img = null;
    target.contentRel = null;
    target.contentText = null;
    target.editRel = null;
    target.editText = null;
    target.showPictureImg = null;
    target.showPictureText = null;
    target.colorRecycle = null;
    target.progressRel = null;

    // Clearing each listener releases the anonymous listener and with it the captured fragment
    // reference held by the view.
    closeImgView.setOnClickListener(null);
    closeImgView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    showPictureLinearView.setOnClickListener(null);
    showPictureLinearView = null;
  }
}
