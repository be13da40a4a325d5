/*
 * A plain RecyclerView holder that only wraps an item view; the footer holder extends it.
 */
package com.android.project.view.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SimpleViewHolder extends RecyclerView.ViewHolder {

    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}
