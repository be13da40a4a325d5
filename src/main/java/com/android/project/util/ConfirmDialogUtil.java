/*
 * Builds AlertDialogs for yes/no confirmations, the new-version prompt and file-name input, and
 * reports the user's choice through one of two callback interfaces. The plain confirmations share
 * confirm and answer. confirm builds a dialog that is not cancelable, so it closes only through a
 * button. answer turns a fixed true or false into a click listener for the given callback.
 */
package com.android.project.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

public class ConfirmDialogUtil {

    public interface ConfirmCallback {
        void onResult(boolean isOk);
    }

    public interface OnFileNameListener {
        void onFileName(boolean isApply, String fileName);
    }

    /** 不同意隐私政策时确认退出 */
    public static void show(Activity activity, ConfirmCallback callback) {
        confirm(activity, "不同意《用户协议与隐私政策》将无法使用本应用，确定退出吗？", "退出", "返回", callback);
    }

    public static void showDeleteDialog(Activity activity, ConfirmCallback callback) {
        confirm(activity, "确定删除该作品吗？", "删除", "取消", callback);
    }

    public static void showDeleteSelectedDialog(Activity activity, ConfirmCallback callback) {
        confirm(activity, "确定删除选中的作品吗？", "删除", "取消", callback);
    }

    /** type 0：仅提示；1：可选择更新；其他：强制更新 */
    public static void showVersionDialog(Activity activity, int type, ConfirmCallback callback) {
        // Types 0 and 1 can be dismissed with the back key; no cancel listener is set, so that
        // dismissal calls no callback.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("发现新版本").setCancelable(type == 0 || type == 1);
        if (type == 0) {
            builder.setMessage("请到应用市场更新").setPositiveButton("知道了", answer(callback, true));
        } else {
            // Any type other than 0 or 1, e.g. 2, gets only the update button and cannot be
            // dismissed, so the callback only ever receives true.
            builder.setMessage("是否立即更新？").setPositiveButton("立即更新", answer(callback, true));
            if (type == 1) {
                builder.setNegativeButton("以后再说", answer(callback, false));
            }
        }
        builder.show();
    }

    /** 输入作品文件名，确定时交出输入的文字（去掉首尾空格），取消时交出空串 */
    public static void showFileNameDialog(Activity activity, final OnFileNameListener listener) {
        final EditText editText = new EditText(activity);
        editText.setSingleLine(true);
        editText.setHint("请输入文件名");
        // Not cancelable, so the listener is called once, from whichever of the two buttons is
        // pressed.
        new AlertDialog.Builder(activity).setTitle("自定义文件名").setView(editText).setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A blank entry still arrives as isApply true with "", so an empty name
                        // with isApply true is possible.
                        listener.onFileName(true, editText.getText().toString().trim());
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onFileName(false, "");
                    }
                }).show();
    }

    private static void confirm(Activity activity, String message, String ok, String cancel, ConfirmCallback callback) {
        new AlertDialog.Builder(activity).setMessage(message).setCancelable(false)
                .setPositiveButton(ok, answer(callback, true))
                .setNegativeButton(cancel, answer(callback, false)).show();
    }

    /**
     * Each button gets its own listener instance carrying its fixed answer; the callback is only
     * invoked when that button is pressed.
     */
    private static DialogInterface.OnClickListener answer(final ConfirmCallback callback, final boolean isOk) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.onResult(isOk);
            }
        };
    }
}
