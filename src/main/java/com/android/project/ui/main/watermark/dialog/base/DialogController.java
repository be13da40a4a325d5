/*
 * Callback interface that lets dialog content code close the dialog it is shown in.
 */
package com.android.project.ui.main.watermark.dialog.base;

/**
 * 对话框的控制（关闭）
 */
public interface DialogController {
    void dismiss();
}
