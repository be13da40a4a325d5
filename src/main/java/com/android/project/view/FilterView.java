/*
 * Horizontal strip of filter choices that tracks one selected item and reports taps to a callback.
 * setFilterData must run before taps are handled: it stores the starting selection and builds a
 * fresh adapter each time. A tap clears the old item's flag, sets the new one and redraws. The
 * empty image reports -1 without changing the selection.
 */
package com.android.project.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.project.R;
import com.android.project.application.BaseApplication;
import com.android.project.pro.bean.FilterBean;
import com.android.project.ui.gallery.FilterAdapter;

import java.util.List;

public class FilterView extends RelativeLayout implements FilterAdapter.ItemClickListener {

    @BindView(R.id.view_filter_recylerview)
    RecyclerView recylerView;

    public FilterAdapter adapter;
    /**
     * -1 means nothing is selected. Any other value is an index into adapter.items whose
     * isSelected flag is true.
     */
    public int selectedIndex = -1;
    private FilterCallback callback;

    public FilterView(Context context) {
        super(context);
        init();
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_filter, this);
        // ButterKnife looks up FilterView_ViewBinding to fill recylerView and wire the empty image
        // click.
        ButterKnife.bind(this);
    }

    public void setFilterData(List<FilterBean> items,int selected) {
        selectedIndex=selected;
        adapter = new FilterAdapter();
        adapter.setItems(items);
        LinearLayoutManager manager = new LinearLayoutManager(BaseApplication.getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recylerView.setLayoutManager(manager);
        recylerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // A tap before setFilterData, or with no items, is ignored.
        if (adapter == null || adapter.items == null) {
            return;
        }
        if (selectedIndex != -1) {
            adapter.items.get(selectedIndex).isSelected = false;
        }
        selectedIndex = position;
        adapter.items.get(position).isSelected = true;
        // This redraws the whole list so both the old and new items refresh, e.g. moving from 2 to
        // 5 updates both rows.
        adapter.notifyDataSetChanged();
        if (callback != null) {
            callback.onSelected(position);
        }
    }

    @OnClick(R.id.view_filter_emptyImg)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_filter_emptyImg:
                if (callback != null) {
                    callback.onSelected(-1);
                }
                break;
        }
    }

    public void setFilterCallbackCallbackListener(FilterCallback callback) {
        this.callback = callback;
    }

    public interface FilterCallback {
        void onSelected(int position);
    }
}
