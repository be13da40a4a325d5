/*
 * Holds a thread-synchronized list of items for a RecyclerView adapter, plus the click and
 * long-click callbacks that subclasses invoke. addAll and clear change the list without notifying
 * the RecyclerView, so callers must call a notify method afterwards.
 */
package com.android.project.view.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<H> {
    //数据集
    protected List<T> data;
    protected RecyclerView recyclerView;
    protected OnItemClickListener onItemClickListener, onItemLongClickListener;

    public BaseRecyclerAdapter() {
        // Each single call on the list is synchronized, but compound steps such as checking the
        // size and then reading an item are not atomic.
        data = Collections.synchronizedList(new ArrayList<T>());
    }

    /**
     * 获取数据项
     */
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Always the raw item count, even where a subclass overrides getItemCount to add header,
     * footer or status rows.
     */
    public int getDataCount() {
        return data.size();
    }


    /**
     * 设置数据
     *
     * @param data 数据
     */
    public void addAll(Collection<? extends T> data) {
        // A null collection is ignored; it neither clears the list nor throws.
        if (data != null) {
            this.data.addAll(data);
        }
    }

    public void clear() {
        this.data.clear();
    }

    /**
     * 设置点击监听器
     *
     * @param onItemClickListener 点击监听器
     */
    public void setOnItemClickListener(RecyclerView recyclerView, OnItemClickListener onItemClickListener) {
        this.recyclerView = recyclerView;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 设置长点击监听器
     *
     * @param onItemClickListener 长点击监听器
     */
    public void setOnItemLongClickListener(RecyclerView recyclerView, OnItemClickListener onItemClickListener) {
        // Both listener setters write the same recyclerView field, so the last call decides it.
        this.recyclerView = recyclerView;
        this.onItemLongClickListener = onItemClickListener;
    }

    /**
     * 监听器
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int pos);
    }


}
