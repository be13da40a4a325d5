/*
 * Wraps a SwipeRefreshLayout and a RecyclerView, inflated from one layout, and routes both
 * pull-to-refresh and a scroll that comes to rest on the last row to a single LoadListener.
 * Display options such as header, footer, load-end and status are forwarded to a
 * StatusRecyclerAdapter. For that reason setAdapter must be called before those setters and before
 * the item-click setters, which otherwise throw IllegalArgumentException. Rows are laid out by a
 * vertical LinearLayoutManager created during construction unless setLayoutManager replaces it.
 */
package com.android.project.view.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.project.R;

public class MyRecyclerView extends FrameLayout {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;

    private StatusRecyclerAdapter adapter;

    private LoadListener loadListener;

    public interface LoadListener {
        void onRefresh();

        void onLoadMore();
    }

    public MyRecyclerView(Context context) {
        super(context);
        initView(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Called by both constructors. The inflated layout must provide the two ids looked up here, or
     * the calls that follow fail on a null view.
     */
    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.recycleview_with_refresh, this);
        refreshLayout = findViewById(R.id.recycleview_with_refresh_swipeLayout);
        recyclerView = findViewById(R.id.recycleview_with_refresh_recyclerView);
        //使滑动更加顺畅
        recyclerView.setNestedScrollingEnabled(false);
        // initListeners, called just below, sets this to true, so the final state is a fixed size.
        recyclerView.setHasFixedSize(false);
        recyclerView.setFocusable(false);
        initListeners();
    }

    private void initListeners() {
        //确定recyclerview大小不变
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The scroll listener only reports a stop on the last position after a downward scroll;
        // the checks below decide whether that becomes a load-more request.
        recyclerView.addOnScrollListener(new OnLoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                // Reads the adapter's public flags directly, so it relies on setAdapter having
                // been called before the user scrolls. A finished list (loadEnd true) or disabled
                // load-more suppresses the request.
                if (adapter.loadMoreEnabled && !adapter.loadEnd && loadListener != null) {
                    loadListener.onLoadMore();
                }
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (loadListener != null) {
                    loadListener.onRefresh();
                }
            }
        });
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * 设置LayoutManager
     */
    public MyRecyclerView setLayoutManager(RecyclerView.LayoutManager layout) {
        // A GridLayoutManager should be set before setAdapter, because the adapter installs its
        // full-width span lookup only at the moment it is attached.
        layoutManager = layout;
        recyclerView.setLayoutManager(layout);
        return this;
    }

    /**
     * 获取LayoutManager
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * 设置需要显示的Adapter
     */
    public MyRecyclerView setAdapter(StatusRecyclerAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        return this;
    }

    /**
     * 设置是否可以下拉刷新
     *
     * @param refreshEnable 是否可以下拉刷新
     */
    public MyRecyclerView setRefreshEnabled(boolean refreshEnable) {
        refreshLayout.setEnabled(refreshEnable);
        return this;
    }


    /**
     * 设置是否允许加载更多
     *
     * @param loadMoreEnabled 是否允许加载更多
     */
    public MyRecyclerView setLoadMoreEnabled(boolean loadMoreEnabled) {
        // Only changes the adapter flag. Unlike setLoadMoreEnd, it does not call
        // notifyDataSetChanged, so the footer row appears or disappears only when the list is next
        // refreshed.
        checkAdapter();
        adapter.setLoadMoreEnabled(loadMoreEnabled);
        return this;
    }

    /**
     * 设置是否显示Header
     *
     * @param headerEnabled 是否显示header
     */
    public MyRecyclerView setHeaderEnabled(boolean headerEnabled) {
        checkAdapter();
        adapter.setHeaderEnabled(headerEnabled);
        return this;
    }


    /**
     * 设置加载更多是否结束
     */
    public void setLoadMoreEnd(boolean end) {
        checkAdapter();
        adapter.setLoadEnd(end);
        // Rebinds every row so that the footer picks up the new end state.
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取加载状态
     */
    public int getStatus() {
        checkAdapter();
        return adapter.getStatus();
    }

    /**
     * 设置状态
     *
     * @param status 状态
     */
    public void setStatus(int status) {
        checkAdapter();
        // There is no notify call here; the caller must refresh the list for the empty or error
        // row to show.
        adapter.setStatus(status);
    }

    private void checkAdapter() {
        if (adapter == null) {
            throw new IllegalArgumentException("请先设置adapter");
        }
    }

    /**
     * 获取用于显示的RecyclerView
     */
    public RecyclerView getRecyclerview() {
        return recyclerView;
    }

    /**
     * 设置点击事件
     */
    public void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener onItemClickListener) {
        if (adapter == null) {
            throw new IllegalArgumentException("请先设置adapter");
        }
        adapter.setOnItemClickListener(recyclerView, onItemClickListener);
    }

    /**
     * 设置长点击事件
     */
    public void setOnItemLongClickListener(BaseRecyclerAdapter.OnItemClickListener onItemLongClickListener) {
        if (adapter == null) {
            throw new IllegalArgumentException("请先设置adapter");
        }
        adapter.setOnItemLongClickListener(recyclerView, onItemLongClickListener);
    }
}
