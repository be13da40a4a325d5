/*
 * Callback base that receives the view holder and the controller, so the caller can bind the
 * dialog's views and close it.
 */
package com.android.project.ui.main.watermark.dialog.base;

/**
 * 对话框布局加载后，由调用方绑定其中的控件
 */
public abstract class ViewConvertListener {
    protected abstract void convertView(DialogViewHolder viewHolder, DialogController dialog);
}
