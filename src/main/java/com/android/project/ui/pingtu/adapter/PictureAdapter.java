/*
 * Feeds a RecyclerView with LocalPicture rows: each row shows a Glide-loaded thumbnail, a cover
 * and a select icon that reflect the picture's selected flag. Tapping the thumbnail asks
 * PingTuActivity's pictureBigFragment to show that position. Tapping the icon flips the flag,
 * stamps addedTime on selection and redraws the whole list. The context passed in must be a
 * PingTuActivity for thumbnail taps to work.
 */
package com.android.project.ui.pingtu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.project.R;
import com.android.project.ui.Localalbum.bean.LocalPicture;
import com.android.project.ui.pingtu.PingTuActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class PictureAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Never null; setPictures copies references in, so selection changes write to the caller's
     * LocalPicture objects while changes to the caller's list itself are not seen.
     */
    private ArrayList<LocalPicture> pictures;

    private PictureSelectListener listener;

    public PictureAdapter(Context context){
        this.context = context;
        pictures = new ArrayList<>();
    }

    /**
     * Passing null leaves the adapter empty.
     */
    public void setPictures(ArrayList<LocalPicture> pictures){
        this.pictures.clear();
        if(pictures!=null){
            this.pictures.addAll(pictures);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return pictures.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pt_picture,parent,false);
        return new PictureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final PictureViewHolder holder1 = (PictureViewHolder)holder;
        // Glide loads the path asynchronously into the recycled ImageView.
        Glide.with(context).load(pictures.get(position).path).into(holder1.image);

        // Both branches set both views because holders are reused and may still show another row's
        // state.
        if(pictures.get(position).selected){
            holder1.coverImg.setVisibility(View.VISIBLE);
            holder1.selectImage.setImageResource(R.drawable.icon_selected_p);
        }else{
            holder1.selectImage.setImageResource(R.drawable.icon_selected_n);
            holder1.coverImg.setVisibility(View.GONE);
        }

        // position is captured at bind time; the full refresh after each toggle rebinds rows, so
        // the captured index stays current.
        holder1.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((PingTuActivity)context).pictureBigFragment.showPicture(position);
            }
        });
        holder1.selectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleSelected(position);
            }
        });
    }

    /**
     * Only selection sets addedTime and deselection keeps the old value; selecting item 2 at time
     * 1000 and then item 0 at time 2000 gives item 0 the larger addedTime.
     */
    private void toggleSelected(int position){
        pictures.get(position).selected = !pictures.get(position).selected;
        //设置加入时间
        if(pictures.get(position).selected) pictures.get(position).addedTime = System.currentTimeMillis();
        // Rebinds every row, not just the toggled one.
        notifyDataSetChanged();
    }

    public void setSelectListener(PictureSelectListener listener){
        this.listener = listener;
    }
    public interface PictureSelectListener{
    }

    /**
     * Looks up the three views once when the holder is created so that binding does not search the
     * row again.
     */
    class PictureViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        View coverImg;
        ImageView selectImage;
        public PictureViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_ptpicture_image);
            coverImg = itemView.findViewById(R.id.item_ptpicture_coverImg);
            selectImage = itemView.findViewById(R.id.item_ptpicture_selectImage);
        }
    }
}
