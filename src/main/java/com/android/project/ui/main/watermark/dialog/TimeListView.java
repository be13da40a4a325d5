/*
 * An overlay that lists date text variants derived from TimeView.systemTime0 and reports which row
 * was tapped. show stores the listener, makes the view visible, sets the list container's height
 * from a dimension resource and refills the adapter from DateTextFormatter.dateVariants. Tapping a
 * row passes its position to the listener, if one is set, and hides the view. Tapping the empty
 * area hides it without calling the listener. show relies on recyclerViewRel and adapter, which
 * initViews assigns, so initViews must have run first.
 */
package com.android.project.ui.main.watermark.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.android.project.R;
import com.android.project.ui.main.watermark.util.DateTextFormatter;
import com.android.project.view.recycler.BaseRecyclerAdapter;
import com.android.project.view.recycler.MyRecyclerView;
import com.android.project.view.recycler.SimpleViewHolder;
import com.android.project.view.recycler.StatusRecyclerAdapter;

import java.util.List;

public class TimeListView extends BaseDialogView implements View.OnClickListener {

  private RelativeLayout recyclerViewRel;
  private MyRecyclerView recyclerView;

  private TimeListAdapter adapter;

  /**
   * Replaced on every show call and never cleared; it may be null, which the item click handler
   * checks.
   */
  private OnItemSelectListener listener;

  public TimeListView(@NonNull Context context) {
    super(context);
  }

  public TimeListView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void initViews() {
    recyclerViewRel = findViewById(R.id.view_timelist_recyclerViewRel);
    recyclerView = findViewById(R.id.view_timelist_recyclerView);

    findViewById(R.id.view_timelist_emptyView).setOnClickListener(this);

    adapter = new TimeListAdapter();
    recyclerView.setAdapter(adapter);
    recyclerView.setRefreshEnabled(false);
    recyclerView.setHeaderEnabled(false);
    recyclerView.setLoadMoreEnabled(false);

    recyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View v, int position) {
        if (listener != null) {
          listener.onSelect(position);
        }
        // Hiding comes after the callback and runs even with no listener, so a row tap always
        // closes the panel.
        setVisibility(View.GONE);
      }
    });
  }

  public void show(OnItemSelectListener listener) {
    this.listener = listener;
    setVisibility(View.VISIBLE);

    // The cast requires the parent of recyclerViewRel to be a RelativeLayout; the height is reset
    // from the resource on every show.
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerViewRel.getLayoutParams();
    params.height = (int) getResources().getDimension(R.dimen.view_stringlist_time_height);

    // The variants are rebuilt from the shared systemTime0 on each show, so the list follows its
    // current value; the new params are applied after the data is set.
    setData(DateTextFormatter.dateVariants(TimeView.systemTime0));
    recyclerViewRel.setLayoutParams(params);
  }

  private void setData(List<String> data) {
    // Clearing first keeps repeated show calls from stacking old variants on top of new ones.
    adapter.clear();
    adapter.addAll(data);
    adapter.notifyDataSetChanged();
  }

  @Override
  protected int getContentViewLayoutID() {
    return R.layout.view_time_list;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      // The empty area acts as a dismiss target and never notifies the listener.
      case R.id.view_timelist_emptyView:
        setVisibility(View.GONE);
        break;
    }
  }

  class TimeListAdapter extends StatusRecyclerAdapter {


    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
      return createEmptyHolder(parent);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
      SimpleViewHolder viewHolder = (SimpleViewHolder) holder;
      bindItem(viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
      return createItemHolder(parent);
    }

    public SimpleViewHolder createItemHolder(ViewGroup parent) {
      return new TimeListViewHolder(parent);
    }

    public void bindItem(SimpleViewHolder holder, int position) {
      ((TimeListViewHolder) holder).bind((String) getItem(position));
    }

    public SimpleViewHolder createEmptyHolder(ViewGroup parent) {
      return null;
    }

  }

  class TimeListViewHolder extends SimpleViewHolder {

    private TextView textView;

    public TimeListViewHolder(ViewGroup parent) {
      this(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout.item_string, parent, false));
    }

    public TimeListViewHolder(Context context, View itemLayout) {
      super(itemLayout);

      textView = itemLayout.findViewById(R.id.item_string_text);
    }

    public void bind(String string) {
      textView.setText(string);
    }
  }

  /**
   * Receives only the tapped row's position, not its text.
   */
  public interface OnItemSelectListener {
    void onSelect(int position);
  }

}
