/*
 * Supplies the watermark grid's content rows, building each as a WaterMarkViewHolder configured
 * with one category type and the selection listener. Each holder is bound to the WatermarkState at
 * its position. Its header holder is null, matching the fragment that turns headers off on its
 * recycler view.
 */
package com.android.project.ui.main.watermark.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.project.ui.main.watermark.model.WatermarkState;
import com.android.project.ui.main.watermark.view.WaterMarkViewHolder;
import com.android.project.view.recycler.SimpleViewHolder;
import com.android.project.view.recycler.StatusRecyclerAdapter;

public class WaterMarkItemAdapter extends StatusRecyclerAdapter {

  private int             itemType;
  private WaterMarkViewHolder.OnItemSelectListener listener;

  public WaterMarkItemAdapter(int itemType  , WaterMarkViewHolder.OnItemSelectListener listener) {
    this.itemType = itemType;
    this.listener = listener;
  }

  public SimpleViewHolder createWaterMarkViewHolder(ViewGroup parent) {
    return new WaterMarkViewHolder(parent, itemType, listener);
  }

  /**
   * Casts both the holder and the item, so every item added must be a WatermarkState.
   */
  public void bindWaterMarkViewHolder(SimpleViewHolder holder, int position) {
    WaterMarkViewHolder item=((WaterMarkViewHolder) holder);
    item.bind((WatermarkState) getItem(position));
  }

  @Override
  public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindWaterMarkViewHolder(((SimpleViewHolder) holder), position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
    return createWaterMarkViewHolder(parent);
  }
  public SimpleViewHolder createEmptyViewHolder(ViewGroup parent) {
    return null;
  }
  @Override
  public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
    return createEmptyViewHolder(parent);
  }

}
