/*
 * Displays a list of FilterBean entries as tiles, each showing a name, an image and a border that
 * is visible only when the entry is selected. Clicks on a tile go to the registered
 * ItemClickListener along with the tile's adapter position. Each holder copies the listener when
 * it is created, so the listener should be set before the list is first laid out.
 */
package com.android.project.ui.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.project.R;
import com.android.project.application.BaseApplication;
import com.android.project.pro.bean.FilterBean;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter{

    /**
     * Built once from the application context and reused for every tile.
     */
    private LayoutInflater inflater;
    public List<FilterBean> items;

    /**
     * Only read in createFilterViewHolder, so holders created before setOnItemClickListener keep
     * the listener that was set at that time, which may be null.
     */
    private ItemClickListener listener;

    public FilterAdapter() {
        inflater = LayoutInflater.from(BaseApplication.getContext());
    }

    //适配器
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFilterViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createFilterViewHolder is the only source of holders and always
        // returns a FilterViewHolder.
        bindFilterViewHolder((FilterViewHolder) holder,position);
    }

    //设置数据
    public void setItems(List<FilterBean> items){
        this.items = items;
        // Rebinds every tile, because the whole list may have changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    //创建视图
    public FilterViewHolder createFilterViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View itemView = inflater.inflate(R.layout.item_filter, parent, false);
        //赋值
        FilterViewHolder holder = new FilterViewHolder(itemView,listener);

        holder.image = itemView.findViewById(R.id.item_filter_image);
        holder.imageBorder = itemView.findViewById(R.id.item_filter_imageBorder);
        holder.text = itemView.findViewById(R.id.item_filter_text);

        return holder;
    }
    //绑定数据
    public void bindFilterViewHolder(FilterViewHolder holder, final int position) {
        holder.text.setText(items.get(position).name);
        holder.image.setImageResource(items.get(position).imgResId);
        // INVISIBLE rather than GONE keeps the border's space, so the tile layout stays the same
        // when the selection changes.
        if (items.get(position).isSelected) {
            holder.imageBorder.setVisibility(View.VISIBLE);
        } else {
            holder.imageBorder.setVisibility(View.INVISIBLE);
        }
    }

    //内部类
    public class FilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView image, imageBorder;
        TextView text;
        private ItemClickListener listener;

        public FilterViewHolder(final View itemView, final ItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the item is no
                // longer in the adapter, so the listener can receive -1.
                listener.onItemClick(v, getAdapterPosition());
            }
        }
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }
    public interface ItemClickListener {
        void onItemClick(View view, int index);
    }
}
