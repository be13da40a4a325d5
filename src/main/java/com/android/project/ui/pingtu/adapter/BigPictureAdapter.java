/*
 * Shows a list of LocalPicture objects as full-size ViewPager pages, each with a tap area that
 * flips the picture's selected flag. Page views are recycled through a pool: destroyItem parks a
 * removed view, and instantiateItem takes one back before it would inflate a new one, then rebinds
 * the image, the selection look and the click handler. Every data change, whether from setPictures
 * or a toggle, goes through notifyDataSetChanged. That call arms refreshCount so getItemPosition
 * reports pages as gone and the pager rebuilds them with the new state.
 */
package com.android.project.ui.pingtu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.android.project.R;
import com.android.project.ui.Localalbum.bean.LocalPicture;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.LinkedList;

public class BigPictureAdapter extends PagerAdapter {

    private Context context;
    private LinkedList<View> viewPool;
    /**
     * Kept by reference, so toggling selection changes the caller's LocalPicture objects in place.
     */
    private ArrayList<LocalPicture> pictures;

    public BigPictureAdapter(Context context){
        this.context = context;
        viewPool = new LinkedList<>();
    }

    public void setPictures(ArrayList<LocalPicture> pictures){
        this.pictures = pictures;
        notifyDataSetChanged();
    }

    /**
     * Number of upcoming getItemPosition calls that must still answer POSITION_NONE; it is set to
     * the item count on each data change, e.g. 4 pictures arm it to 4.
     */
    private int refreshCount;
    @Override
    public void notifyDataSetChanged() {
        refreshCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pictures == null ? 0 : pictures.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // After a data change, every current page is rebuilt once
        if(refreshCount > 0){
            refreshCount--;
            return POSITION_NONE;
        }else{
            return super.getItemPosition(object);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view;
        if(viewPool.size() == 0){
            // Inflated without a parent; the layout params come from the addView call below, with
            // MATCH_PARENT both ways.
            view = LayoutInflater.from(context).inflate(R.layout.item_ptpicturebig,null);
        }else{
            view = viewPool.removeFirst();
        }
        ImageView image = view.findViewById(R.id.item_ptpicturebig_img);
        RelativeLayout selectRel = view.findViewById(R.id.item_ptpicturebig_selectRel);
        ImageView selectIcon = view.findViewById(R.id.item_ptpicturebig_selectIcon);
        View coverImg = view.findViewById(R.id.item_ptpicturebig_coverImg);
        LocalPicture picture = pictures.get(position);
        Glide.with(context).load(picture.path).into(image);

        if(picture.selected){
            coverImg.setVisibility(View.VISIBLE);
            selectIcon.setImageResource(R.drawable.icon_selected_p);
        }else{
            selectIcon.setImageResource(R.drawable.icon_selected_n);
            coverImg.setVisibility(View.GONE);
        }

        // A pooled view may still carry the listener of an earlier page, so the listener is
        // replaced on every bind to target this position.
        selectRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleSelected(position);
            }
        });

        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    private void toggleSelected(int position){
        // Deselecting leaves the old addedTime in place; only a new selection stamps the current
        // time.
        pictures.get(position).selected = !pictures.get(position).selected;
        //设置加入时间
        if(pictures.get(position).selected) pictures.get(position).addedTime = System.currentTimeMillis();
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        viewPool.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
