/*
 * Lists option thumbnails from one of two fixed drawable arrays and marks the chosen one. mode
 * picks the array: 0 shows the three typesetting drawables, and any other value shows the five
 * daily ones. Two separate indexes remember the choice for each list. A tap writes the index for
 * the current mode, rebinds all rows so the mark moves, and then reports position and mode to the
 * optional BottomSelectListener.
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
import com.bumptech.glide.Glide;

public class BottomAdapter extends RecyclerView.Adapter {

    private Context context;
    private static int[] typesettingResIds = new int[]{
        R.drawable.back_pingtu_danpai,
        R.drawable.back_pingtu_shuangpai,
        R.drawable.back_pingtu_sanpai,
    };
    private static int[] dailyResIds = new int[]{
        R.drawable.back_pingtu_nothing,
        R.drawable.back_pingtu_daily_1,
        R.drawable.back_pingtu_daily_2,
        R.drawable.back_pingtu_daily_3,
        R.drawable.back_pingtu_daily_4,
    };

    /**
     * Public and can be set directly, but only setMode also refreshes the rows.
     */
    public int mode = 1;

    /**
     * Highlighted row when mode is 1; typesettingIndex covers any other mode. Both start from the
     * constructor values and are not range checked, so an index past the end of the list marks no
     * row.
     */
    private int themeIndex;
    private int typesettingIndex;

    public BottomAdapter(Context context,int typesettingIndex,int themeIndex){
        this.context = context;
        this.typesettingIndex = typesettingIndex;
        this.themeIndex = themeIndex;
    }

    public void setMode(int mode){
        this.mode = mode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if(mode == 0){
            return typesettingResIds.length;
        }
        return dailyResIds.length;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pingtu_bottom,parent,false);
        return new BottomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        BottomViewHolder holder1 = (BottomViewHolder)holder;
        if(mode == 0){
            Glide.with(context).load(typesettingResIds[position]).into(holder1.image);
        }else{
            Glide.with(context).load(dailyResIds[position]).into(holder1.image);
        }
        // e.g. mode 1 with themeIndex 2 shows the mark only on the row holding the third daily
        // drawable.
        if((mode == 1 ? themeIndex : typesettingIndex) == position){
            holder1.selectImage.setVisibility(View.VISIBLE);
        }else{
            holder1.selectImage.setVisibility(View.GONE);
        }
        holder1.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index is updated before the listener runs, so the listener sees the adapter
                // already holding the new choice.
                selectIndex(position);
                if(listener!=null) listener.onSelect(position,mode);
            }
        });
    }

    private void selectIndex(int index){
        if(mode == 1){
            themeIndex = index;
        }else{
            typesettingIndex = index;
        }
        notifyDataSetChanged();
    }


    private BottomSelectListener listener;
    public void setSelectListener(BottomSelectListener listener){
        this.listener = listener;
    }
    public interface BottomSelectListener{
        void onSelect(int position,int mode);
    }

    class BottomViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView selectImage;
        public BottomViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_pingtu_bottom_image);
            selectImage = itemView.findViewById(R.id.item_pingtu_bottom_selectImage);
        }
    }
}
