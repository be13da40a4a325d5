/*
 * Shows local pictures and videos as RecyclerView cells. The StatusRecyclerAdapter base calls the
 * content create and bind hooks, and these route through createItemHolder and bindItemHolder to
 * PictureViewHolder. Each holder loads its file with Glide and shows a play icon for any non-zero
 * media type. Taps on the image are forwarded, with the position captured at bind time, to the
 * registered ItemClickListener.
 */
package com.android.project.ui.Localalbum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.project.R;
import com.android.project.ui.Localalbum.bean.LocalPicture;
import com.android.project.view.recycler.SimpleViewHolder;
import com.android.project.view.recycler.StatusRecyclerAdapter;
import com.bumptech.glide.Glide;

import java.io.File;

public class LocalPictureAdapter extends StatusRecyclerAdapter {
    /**
     * Optional, and null means taps are ignored; it is read at tap time, so it can be set before
     * or after items are bound.
     */
    private ItemClickListener itemClickListener;

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Header creation is delegated to onCreateHeaderHolder, which returns null in this class.
        return onCreateHeaderHolder(parent);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateContentViewHolder builds content holders only through
        // createItemHolder, which always returns a PictureViewHolder.
        bindItemHolder((SimpleViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return createItemHolder(parent);
    }

    public SimpleViewHolder createItemHolder(ViewGroup parent) {
        return new PictureViewHolder(parent);
    }

    /**
     * Items are cast to LocalPicture; a null item makes bind return early without touching the
     * views.
     */
    public void bindItemHolder(SimpleViewHolder holder, int position) {
        ((PictureViewHolder) holder).bind((LocalPicture) getItem(position), position);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    class PictureViewHolder extends SimpleViewHolder {
        Context context;
        ImageView imageView;
        ImageView videoIcon;

        public PictureViewHolder(ViewGroup parent) {
            // Inflates against the parent for layout params but with attachToRoot false, because
            // the RecyclerView attaches holder views itself.
            this(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout.item_localpicture, parent, false));
        }

        public PictureViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            this.imageView = itemView.findViewById(R.id.item_localpicture_image);
            this.videoIcon = itemView.findViewById(R.id.item_localpicture_videoPlay);
        }

        public void bind(final LocalPicture picture, final int position) {
            if (picture == null) {
                return;
            }
            // A mediaType of 0 hides the play overlay and any other value shows it; both branches
            // are set because a recycled holder keeps its previous visibility.
            if (picture.mediaType == 0) {
                this.videoIcon.setVisibility(View.GONE);
            } else {
                this.videoIcon.setVisibility(View.VISIBLE);
            }
            Glide.with(this.context).load(new File(picture.path)).into(this.imageView);
            // Each bind replaces the click listener, so a recycled holder reports its newly bound
            // position rather than an old one.
            this.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LocalPictureAdapter.this.itemClickListener == null) {
                        return;
                    }
                    LocalPictureAdapter.this.itemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public SimpleViewHolder onCreateHeaderHolder(ViewGroup parent) {
        return null;
    }
}
