/*
 * Shows album entries as RecyclerView rows through the StatusRecyclerAdapter hooks. Content
 * holders come from createAlbumHolder, and bindAlbumHolder casts the item at each position to
 * AlbumBean. Header holders come from createExtraHolder, which returns null here. The public
 * editable flag is read on each bind to show or hide the delete overlay. Clicks on the image and
 * on the overlay both go to one listener with the bound position.
 */
package com.android.project.ui.preview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.android.project.R;
import com.android.project.db.bean.AlbumBean;
import com.android.project.view.recycler.SimpleViewHolder;
import com.android.project.view.recycler.StatusRecyclerAdapter;
import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 相册图片列表的适配器
 * 这里是使用了recyclerview
 */

public class AlbumAdapter extends StatusRecyclerAdapter {

    /**
     * Optional; while it is null, clicks on the image and the delete overlay do nothing.
     */
    private OnItemClickListener itemClickListener;

    /**
     * Read only inside bind, so rows already on screen keep their old overlay state until they are
     * bound again.
     */
    public boolean editable;


    /**
     * The header holder is whatever createExtraHolder returns, which is null in this class.
     */
    @Override public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createExtraHolder(parent);
    }

    @Override public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAlbumHolder((SimpleViewHolder) holder, position);
    }

    @Override public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return createAlbumHolder(parent);
    }

    public SimpleViewHolder createAlbumHolder(ViewGroup parent) {
        return new AlbumAdapter.AlbumViewHolder(parent);
    }

    /**
     * Both casts assume the holder came from createAlbumHolder and the item is an AlbumBean;
     * otherwise a ClassCastException is thrown.
     */
    public void bindAlbumHolder(SimpleViewHolder holder, int position) {
        // 在这里进行数据绑定
        ((AlbumAdapter.AlbumViewHolder) holder).bind((AlbumBean) getItem(position), position);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    // 不提供额外的holder
    public SimpleViewHolder createExtraHolder(ViewGroup parent) {
        // Returning null means no extra holder is supplied; the method is public and not final, so
        // a subclass can override it.
        return null;
    }

    /**
     * The view argument is either the image or the delete overlay, so one callback must tell the
     * two apart by view.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    // 创建内部类viewholder，
    class AlbumViewHolder extends SimpleViewHolder {

        Context context;
        // 记录图片
        ImageView imageView;
        // video的播放图标
        ImageView videoPlayIcon;
        // 记录删除框
        RelativeLayout deleteLayout;
        // 删除框的选择图标
        ImageView deleteIcon;

        /**
         * Inflates item_album with attachToRoot false, leaving RecyclerView to attach the row
         * itself.
         */
        public AlbumViewHolder(ViewGroup parent) {
            this(parent.getContext(), LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_album, parent, false));
        }

        public AlbumViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            imageView = itemView.findViewById(R.id.item_album_image);
            videoPlayIcon = itemView.findViewById(R.id.item_album_videoPlay);
            deleteLayout = itemView.findViewById(R.id.item_album_deleteRel);
            deleteIcon = itemView.findViewById(R.id.item_album_deleteIcon);
        }

        public void bind(AlbumBean albumBean, int position) {

            // A null item returns early, so a recycled row keeps the views and listeners from its
            // previous bind.
            if (albumBean == null) return;

            if (editable) {
                deleteLayout.setVisibility(View.VISIBLE);
            } else {
                deleteLayout.setVisibility(View.GONE);
            }

            // Type 0 hides the play icon, and any other value shows it.
            if (albumBean.type == 0) {
                videoPlayIcon.setVisibility(View.GONE);
            } else {
                videoPlayIcon.setVisibility(View.VISIBLE);
            }

            // Glide loads the image from the file at albumPath into imageView.
            Glide.with(context).load(new File(albumBean.albumPath)).into(imageView);

            //更改图片的选择状态
            if (albumBean.selected) {
                // The selected flag picks icon_select; otherwise icon_unselect is shown.
                deleteIcon.setImageResource(R.drawable.icon_select);
            } else {
                deleteIcon.setImageResource(R.drawable.icon_unselect);
            }



            //点击事件
            imageView.setOnClickListener(new View.OnClickListener() {
                // position is the value passed to bind, captured when the row was last bound; each
                // bind replaces this listener.
                @Override public void onClick(View view) {
                    if (itemClickListener != null) itemClickListener.onItemClick(view, position);
                }
            });

            // The delete overlay sends the same callback as the image, with the same position.
            deleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (itemClickListener != null) itemClickListener.onItemClick(v, position);
                }
            });
        }

    }
}
