/*
 * Adds a header row, a load-more footer row and a whole-list empty or error state on top of
 * BaseRecyclerAdapter, mapping adapter positions to view types and data indexes. getItemCount,
 * isHeaderPosition and isFooterPosition together define the layout. It is an optional header at
 * position 0, then either the data rows or one status row, then the footer when loadMoreEnabled is
 * true. Subclasses supply the header and content holders and bind the content, while this adapter
 * binds the click listeners and the footer state. The flag and status setters only change fields,
 * so callers must notify the RecyclerView afterwards.
 */
package com.android.project.view.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.project.R;

public abstract class StatusRecyclerAdapter<T, H extends RecyclerView.ViewHolder> extends BaseRecyclerAdapter<T, RecyclerView.ViewHolder> {


    private FooterViewHolder footerViewHolder;
    //是否可以加载更多
    public boolean loadMoreEnabled = true;
    //是否显示头部
    public boolean headerEnabled = false;
    //是否加载结束
    public boolean loadEnd = false;

    //列表显示状态：1为空列表，2为加载错误，其余为正常内容
    private int status = 0;

    /**
     * The ordinals serve as view type ids, so TYPE_CONTENT is 0 and TYPE_ERROR is 4; reordering
     * the constants changes these ids.
     */
    public enum ViewType {
        TYPE_CONTENT, TYPE_HEADER, TYPE_FOOTER, TYPE_EMPTY, TYPE_ERROR
    }

    @Override
    public int getItemCount() {
        // content item
        int offset = status == 1 ? 1 : status == 2 ? 1 : getDataCount();
        if (headerEnabled) {
            offset += 1;
        }
        return loadMoreEnabled ? (offset + 1) : offset;
    }


    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return ViewType.TYPE_HEADER.ordinal();
        } else if (isFooterPosition(position)) {
            return ViewType.TYPE_FOOTER.ordinal();
        } else {
            switch (status) {
                case 1:
                    return ViewType.TYPE_EMPTY.ordinal();
                case 2:
                    return ViewType.TYPE_ERROR.ordinal();
                default:
                    return ViewType.TYPE_CONTENT.ordinal();
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ViewType.TYPE_HEADER.ordinal()) {
            return onCreateHeaderViewHolder(parent);
        } else if (viewType == ViewType.TYPE_FOOTER.ordinal()) {
            // Keeps the most recently created footer holder. onBindViewHolder updates this field
            // rather than the holder it is given.
            footerViewHolder = new FooterViewHolder(parent);
            return footerViewHolder;
        } else if (viewType == ViewType.TYPE_EMPTY.ordinal()) {
            return new SimpleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_empty_view, parent, false));
        } else if (viewType == ViewType.TYPE_ERROR.ordinal()) {
            return new SimpleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.network_error, parent, false));
        } else {
            return onCreateContentViewHolder(parent);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // With an empty or error status nothing is bound at all, including the header and footer
        // rows.
        if (status == 1) {
            return;
        }

        if (status == 2) {
            return;
        }

        if (getItemViewType(position) == ViewType.TYPE_HEADER.ordinal()) {
            return;
        } else if (getItemViewType(position) == ViewType.TYPE_FOOTER.ordinal()) {
            footerViewHolder.setEndState(loadEnd);
            return;
        }

        // position is captured at bind time, so a click reports the position the row had when last
        // bound, counting the header row.
        holder.itemView
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(v, position);
                        }
                    }
                });

        holder.itemView
                .setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onItemLongClickListener != null) {
                            onItemLongClickListener.onItemClick(v, position);
                            return true;
                        }

                        return false;
                    }
                });
        // The cast to H assumes content holders come from onCreateContentViewHolder. The position
        // passed is the adapter position, and getItem is what shifts it past the header.
        onBindContentViewHolder((H) holder, position);
    }

    /**
     * 判断当前位置是否为头部位置
     *
     * @param position 位置
     */
    public boolean isHeaderPosition(int position) {
        return position == 0 && headerEnabled;
    }

    /**
     * 判断当前位置是否为尾部位置
     *
     * @param position 位置
     */
    public boolean isFooterPosition(int position) {
        // Example: a count of 7 with load-more on gives 7 - 1 = 6, so only position 6 is the
        // footer. With load-more off the range is empty and no position matches.
        return position < getItemCount() && position >= (getItemCount() - (loadMoreEnabled ? 1 : 0));
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager already set at attach time gets this lookup. Header, footer and
        // any status row span the full width, while content rows take one cell.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (status == 1 || status == 2) {
                        return gridLayoutManager.getSpanCount();
                    } else {
                        return isHeaderPosition(position) || isFooterPosition(position) ? gridLayoutManager.getSpanCount() : 1;
                    }
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Staggered grids have no span lookup, so header and footer rows are made full-span one
        // holder at a time as they reach the window.
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams
                && (isHeaderPosition(holder.getLayoutPosition()) || isFooterPosition(holder.getLayoutPosition()))) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }

    /**
     * 获取数据项
     */
    @Override
    public T getItem(int position) {
        return data.get(getDataIndex(position));
    }

    /**
     * 根据position的位置获取数据索引
     */
    public int getDataIndex(int position) {
        // Example: with the header on, adapter position 3 is data index 2; without it, the two are
        // equal.
        return headerEnabled ? position - 1 : position;
    }


    /**
     * 可重写的抽象方法
     */
    public abstract H onCreateHeaderViewHolder(ViewGroup parent);

    public abstract H onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindContentViewHolder(H holder, int position);


    public void setLoadEnd(boolean loadEnd) {
        this.loadEnd = loadEnd;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setHeaderEnabled(boolean headerEnabled) {
        this.headerEnabled = headerEnabled;
    }
}
