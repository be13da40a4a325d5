/*
 * Shows one category of watermark styles in a three-column grid and keeps at most one of them
 * marked as selected. The category comes from the "itemType" argument given to newInstance, and it
 * is used both to build the adapter and to load the item list. A selection can also arrive from
 * outside through setSelectedPosition, possibly before the view exists. In that case it is kept in
 * selectedPosition and applied when initViewsAndEvents loads the items. A grid click moves the
 * mark and reports the category and position to the WaterMarkFragment found next to the parent
 * fragment, while a holder callback asks that fragment to open its editor.
 */
package com.android.project.ui.main.watermark;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.android.project.R;
import com.android.project.pro.eventbus.EventCenter;
import com.android.project.ui.base.BaseFragment;
import com.android.project.ui.main.watermark.adapter.WaterMarkItemAdapter;
import com.android.project.ui.main.watermark.model.WatermarkState;
import com.android.project.ui.main.watermark.util.WatermarkImageLists;
import com.android.project.ui.main.watermark.view.WaterMarkViewHolder;
import com.android.project.view.recycler.BaseRecyclerAdapter;
import com.android.project.view.recycler.MyRecyclerView;

import java.util.List;

public class WaterMarkItemFragment extends BaseFragment implements WaterMarkViewHolder.OnItemSelectListener {

  /**
   * Index into items of the marked entry, or -1 for none; it is public and set by
   * setSelectedPosition, so it may hold a value before items is loaded.
   */
  public int selectedPosition = -1;

  @BindView(R.id.fragment_watermark_item_MyRecyclerView)
  MyRecyclerView myRecyclerView;

  private int itemType;

  private WaterMarkItemAdapter adapter;

  private List<WatermarkState> items;

  public static WaterMarkItemFragment newInstance(Bundle bundle) {
    WaterMarkItemFragment waterMarkItemFragment = new WaterMarkItemFragment();
    waterMarkItemFragment.setArguments(bundle);
    return waterMarkItemFragment;
  }

  @Override
  protected boolean isBindEventBusHere() {
    return false;
  }

  @Override
  protected int getContentViewLayoutID() {
    return R.layout.fragment_watermark_item;
  }

  @Override
  protected void initViewsAndEvents() {
    // Without an "itemType" argument the field's current value is kept, which is 0 on a new
    // instance.
    itemType = getArguments().getInt("itemType", itemType);
    adapter = new WaterMarkItemAdapter(itemType, this);
    items = WatermarkImageLists.getWatermarkItems(itemType);
    // Applies a position stored by setSelectedPosition before the view existed; it must be a valid
    // index into the freshly loaded list.
    if (selectedPosition != -1) {
      items.get(selectedPosition).selected = true;
    }

    adapter.addAll(items);
    myRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
    myRecyclerView.setAdapter(adapter);
    myRecyclerView.setRefreshEnabled(false);
    myRecyclerView.setHeaderEnabled(false);
    myRecyclerView.setLoadMoreEnabled(false);

    myRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        WatermarkState selectedItem = items.get(position);

        if (selectedPosition != -1) {
          items.get(selectedPosition).selected = false; // Hilangkan pilihan untuk item lama
        }

        selectedPosition = position;
        selectedItem.selected = true; // Tandai item baru sebagai terpilih
        adapter.notifyDataSetChanged(); // Notify perubahan pada Adapter

        notifySelected(position); // Kirim posisi ke WaterMarkFragment
      }

    });
  }

  /**
   * Clears the old mark first so at most one item stays selected; once items is loaded, position
   * must be a valid index into it.
   */
  public void setSelectedPosition(int position) {
    clearSelection();
    this.selectedPosition = position; // Set posisi yang dipilih
    if (items != null) {//页面还未创建时，创建后再标记
      items.get(position).selected = true;
      adapter.notifyDataSetChanged();
    }
  }

  public void clearSelection() {
    // Periksa apakah items dan selectedPosition sudah valid
    if (items != null && selectedPosition != -1) {
      items.get(selectedPosition).selected = false; // Menghilangkan posisi terpilih
    }

    // Reset even when items is null, so a later initViewsAndEvents does not restore a stale mark.
    selectedPosition = -1;

    // Periksa apakah adapter valid sebelum menyegarkan tampilan
    if (adapter != null) {
      adapter.notifyDataSetChanged(); // Menyegarkan tampilan item
    }
  }

  @Override
  public void handleMessage(Message msg) {

  }

  @Override
  protected void subBusComming(EventCenter eventCenter) {

  }

  /**
   * Does nothing when no WaterMarkFragment is found.
   */
  private void notifySelected(int position) {
    WaterMarkFragment fragment = getWaterMarkFragment();
    if (fragment != null) {
      fragment.applyItem(itemType, position);
    }
  }
  /**
   * Scans the fragments of the manager that holds the parent fragment, that is the parent and its
   * siblings, and returns the first WaterMarkFragment or null; this fragment must be nested in a
   * parent.
   */
  private WaterMarkFragment getWaterMarkFragment() {
    for (Fragment fragment : getParentFragment().getFragmentManager().getFragments()) {
      if (fragment instanceof WaterMarkFragment) {
        return (WaterMarkFragment) fragment;
      }
    }
    return null;
  }

  @Override
  public void onItemSelected(WatermarkState item) {
    WaterMarkFragment fragment = getWaterMarkFragment();
    if (fragment != null) {
      fragment.openWatermarkEditor(item.itemType, item.style);
    }
  }
}
