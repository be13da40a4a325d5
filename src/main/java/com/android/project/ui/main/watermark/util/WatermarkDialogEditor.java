/*
 * Handles edit routing and value filling for a watermark layout whose rows 1 to 3 are filled with
 * time, place name and weather. dispatchEdit sends row 1 to fragment dialog 0 and row 2 to the
 * host activity's location panel. Every other row opens a modal text dialog built through
 * EditInputDialog, whose buttons write into fragment.items and call refreshItems. fillItemContent
 * fills rows 1–3 from the slot-3 system time, the fragment's watermark text or AOI name, and the
 * weather. The static editing flag keeps a second text dialog from opening until the first is
 * confirmed or cancelled.
 */
package com.android.project.ui.main.watermark.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.project.R;
import com.android.project.db.bean.BuildEditBean;
import com.android.project.ui.Localalbum.LocalEditActivity;
import com.android.project.ui.main.MainActivity;
import com.android.project.ui.main.watermark.BuildEditFragment;
import com.android.project.ui.main.watermark.dialog.EditInputDialog;
import com.android.project.ui.main.watermark.dialog.TimeView;
import com.android.project.ui.main.watermark.dialog.base.DialogController;
import com.android.project.ui.main.watermark.dialog.base.DialogViewHolder;
import com.android.project.ui.main.watermark.dialog.base.ViewConvertListener;
import com.android.project.ui.main.watermark.view.BaseWaterMarkView;
import com.android.project.util.KeyboardUtil;

public class WatermarkDialogEditor {
    /**
     * Cleared only by the dialog's cancel and confirm buttons.
     */
    private static boolean editing;

    public static void dispatchEdit(BuildEditFragment fragment, int position) {
        switch (position) {
            case 1:
                fragment.showDialog(0);
                break;
            case 2:
                if (fragment.getActivity() instanceof MainActivity) {
                    ((MainActivity) fragment.getActivity()).showLocationPanel(2);
                } else if (fragment.getActivity() instanceof LocalEditActivity) {
                    ((LocalEditActivity) fragment.getActivity()).showLocationEdit(2);
                }
                break;
            default:
                if (editing) return;
                editing = true;
                showTextEditDialog(fragment, position);
                break;
        }
    }

    public static void showTextEditDialog(BuildEditFragment fragment, int position) {
        // Read once when the dialog opens; the dialog never rereads the row.
        String content = fragment.items.get(position).content;
        EditInputDialog.show(fragment.getActivity(), new ViewConvertListener() {
            @Override
            protected void convertView(final DialogViewHolder viewHolder, DialogController dialog) {
                TextView confirmButton = (TextView) viewHolder.getView(R.id.dialog_edit_inpute_confirm);
                TextView cancelButton = (TextView) viewHolder.getView(R.id.dialog_edit_inpute_cancel);
                // Hides the title row of the shared dialog layout, so only the content is editable
                // here.
                viewHolder.getView(R.id.dialog_edit_inpute_titleLayout).setVisibility(View.GONE);
                EditText contentEdit = (EditText) viewHolder.getView(R.id.dialog_edit_inpute_contentEdit);
                // The content_hidden placeholder shows as an empty field rather than as text to
                // edit; any other content is prefilled.
                contentEdit.setText(TextUtils.equals(content, fragment.getActivity().getString(R.string.content_hidden)) ? "" : content);
                contentEdit.setFocusable(true);
                contentEdit.setFocusableInTouchMode(true);
                contentEdit.requestFocus();
                // Places the cursor at the end of the prefilled text.
                contentEdit.setSelection(contentEdit.getText().length());
                // Shows the keyboard 500 ms later through the fragment's handler, not at once, so
                // the request comes after the dialog has taken focus.
                fragment.mHandler.postDelayed(new Runnable() {
                    public void run() {
                        KeyboardUtil.showKeyboard(contentEdit);
                    }
                }, 500);
                // Cancel discards the typed text and deselects the row.
                cancelButton.setOnClickListener((View v) -> {
                    editing = false;
                    dialog.dismiss();
                    viewHolder.release();
                    fragment.items.get(position).isSelect = false;
                    fragment.refreshItems();
                });
                // Confirm saves the text as typed, even when empty, and selects the row.
                confirmButton.setOnClickListener((View v) -> {
                    editing = false;
                    viewHolder.release();
                    fragment.items.get(position).content = contentEdit.getText().toString();
                    fragment.items.get(position).isSelect = true;
                    fragment.refreshItems();
                    dialog.dismiss();
                });
            }
        });
    }

    public static void fillItemContent(BuildEditFragment fragment, BuildEditBean buildEditBean) {
        switch (buildEditBean.position) {
            case 1:
                // timePosition selects among the date variants of TimeView.systemTime3.
                buildEditBean.content = DateTextFormatter.dateVariants(TimeView.systemTime3).get(fragment.items.get(buildEditBean.position).timePosition);
                break;
            case 2:
                // Text set on the fragment takes priority over the AOI name.
                if (fragment.watermarkText == null) {
                    buildEditBean.content = BaseWaterMarkView.getAoiName();
                } else {
                    buildEditBean.content = fragment.watermarkText;
                }
                break;
            case 3:
                buildEditBean.content = WeatherInfoUtil.getWeatherText();
                break;
            default:
                break;
        }
    }
}
