/*
 * Shows a dialog built from the edit-input layout, with 0.5 dim, a margin of 24 and outside
 * cancelling turned off, passing the caller's convert listener to the builder.
 */
package com.android.project.ui.main.watermark.dialog;

import androidx.fragment.app.FragmentActivity;

import com.android.project.R;
import com.android.project.ui.main.watermark.dialog.base.DialogBuilder;
import com.android.project.ui.main.watermark.dialog.base.ViewConvertListener;

public class EditInputDialog {

  public static void show(FragmentActivity activity, ViewConvertListener listener) {
    DialogBuilder.newInstance()
      .setLayoutId(R.layout.dialog_edit_input)
      .setConvertListener(listener)
      .setDimAmount(0.5f)
      .setMargin(24)
      .setOutCancel(false)
      .show(activity.getSupportFragmentManager());
  }

}
