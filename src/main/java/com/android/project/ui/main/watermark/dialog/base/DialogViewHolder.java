/*
 * Caches views found by id under one root, so repeated getView calls skip findViewById.
 */
package com.android.project.ui.main.watermark.dialog.base;

import android.util.SparseArray;
import android.view.View;

/**
 * 对话框布局中控件的查找与缓存
 */
public class DialogViewHolder {
    /**
     * A null lookup result is stored too, but get returns null for it, so a missing id is searched
     * again on every call.
     */
    private SparseArray<View> views = new SparseArray<>();
    private View convertView;

    public DialogViewHolder(View convertView) {
        this.convertView = convertView;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public void release() {
        views.clear();
    }
}
