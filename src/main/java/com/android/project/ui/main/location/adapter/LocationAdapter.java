/*
 * Shows a list of LocationBean rows in a RecyclerView, each with optional add, delete or select
 * icons, and reports taps to a LocationActionListener as an item, a position and an action code.
 * setItems fills the adapter's own list, and onBindViewHolder reads it together with selectMode,
 * each item's type and selectedName to choose which icons show and the text colour. While
 * selectedName is empty, binding attaches ItemClickListener objects whose onClick turns the tapped
 * view id into a code from 0 to 3. When selectedName is non-empty, binding attaches no listeners,
 * onClick returns early and only the row whose displayed text matches stays black.
 */
package com.android.project.ui.main.location.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.project.R;
import com.android.project.application.BaseApplication;
import com.android.project.db.bean.LocationBean;

import java.util.ArrayList;
import java.util.List;

public class LocationAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;
    private List<LocationBean> items;
    private LocationActionListener listener;
    private boolean selectMode;
    /**
     * Public and read at bind time; assigning it does not call notifyDataSetChanged, so rows
     * already on screen keep their old colours and listeners until they are bound again.
     */
    public String selectedName;

    public LocationAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not reach the adapter; a null argument leaves the list empty.
     */
    public void setItems(List<LocationBean> items) {
        try {
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
            }
            notifyDataSetChanged();
        } catch (Exception e){}
    }

    /**
     * Rebinds every row because which icons show depends on this flag.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_location, parent, false);
        return new LocationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LocationViewHolder viewHolder = (LocationViewHolder) holder;
        LocationBean item = items.get(position);
        String nameContent = item.locationPath;

        // Holders are recycled, so all four controls are hidden first; otherwise a reused row
        // could keep the previous item's icons.
        viewHolder.leftLayout.setVisibility(View.GONE);
        viewHolder.deleteButton.setVisibility(View.GONE);
        viewHolder.selectButton.setVisibility(View.GONE);
        viewHolder.addButton.setVisibility(View.GONE);
        if (selectMode) {
            viewHolder.leftLayout.setVisibility(View.VISIBLE);
            viewHolder.selectButton.setVisibility(View.VISIBLE);
        } else {
            // Type 1 rows get a prefix, for example locationPath "A/B" becomes the R.string.creat
            // text plus ":  A/B", and show the add icon; type 2 rows show only delete; any other
            // type shows no icon.
            if (item.type == 1) {
                nameContent = BaseApplication.getResString(R.string.creat)+":  "+nameContent;
                viewHolder.addButton.setVisibility(View.VISIBLE);
                viewHolder.leftLayout.setVisibility(View.VISIBLE);
            } else if (item.type == 2) {
                viewHolder.deleteButton.setVisibility(View.VISIBLE);
            }
        }

        viewHolder.nameText.setText(nameContent);

        // Listeners are attached only here, so a recycled view may still hold listeners from an
        // earlier bind; the selectedName check at the start of onClick makes those do nothing.
        if (TextUtils.isEmpty(selectedName)) {
            viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.black));
            viewHolder.rootLayout.setOnClickListener(new ItemClickListener(position, viewHolder));
            viewHolder.addButton.setOnClickListener(new ItemClickListener(position, viewHolder));
            viewHolder.deleteButton.setOnClickListener(new ItemClickListener(position, viewHolder));
            viewHolder.selectButton.setOnClickListener(new ItemClickListener(position, viewHolder));
        } else {
            // 仅高亮与选中名称一致的项
            if (nameContent.equals(selectedName)) {
                viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                // The match compares the displayed text, so outside select mode a type 1 row
                // includes its prefix and stays grey if selectedName is only the bare path.
                viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.B4));
            }
        }
    }

    class LocationViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rootLayout;
        private RelativeLayout leftLayout;
        private ImageView addButton;
        private ImageView selectButton;
        private ImageView deleteButton;
        private TextView nameText;

        public LocationViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootLayout = itemView.findViewById(R.id.item_location_rootRel);
            this.leftLayout = itemView.findViewById(R.id.item_location_leftRel);
            this.addButton = itemView.findViewById(R.id.item_location_add);
            this.selectButton = itemView.findViewById(R.id.item_location_select);
            this.deleteButton = itemView.findViewById(R.id.item_location_delete);
            this.nameText = itemView.findViewById(R.id.item_location_locationName);
        }
    }

    /**
     * Captures the position and the item at that position when the row is bound, so a tap reports
     * that binding's item even if the list is later replaced without a rebind.
     */
    class ItemClickListener implements View.OnClickListener {
        LocationBean item;
        int position;
        LocationViewHolder holder;

        public ItemClickListener(int position, LocationViewHolder holder) {
            this.position = position;
            this.holder = holder;
            this.item = items.get(position);
        }

        @Override
        public void onClick(View v) {
            if (!TextUtils.isEmpty(selectedName)) {
                return;
            }

            switch (v.getId()) {
                case R.id.item_location_rootRel: // 整个部分的点击
                    if (listener != null) {
                        // A tap on the row body takes its code from the visible icons: with the
                        // add icon showing it reports position -1 and code 0, with the select icon
                        // showing code 3, otherwise code 0 with the real position.
                        if (holder.addButton.getVisibility() == View.VISIBLE) {
                            listener.onAction(item, -1, 0);
                        }
                        else if (holder.selectButton.getVisibility() == View.VISIBLE) {
                            listener.onAction(item, position, 3);
                        } else {
                            listener.onAction(item, position, 0);
                        }

                    }
                    break;
                case R.id.item_location_add: // 加号的点击
                    if (listener != null) {
                        listener.onAction(item, position, 1);
                    }
                    break;
                case R.id.item_location_delete: // 垃圾桶的点击
                    if (listener != null) {
                        listener.onAction(item, position, 2);
                    }

                    break;
                case R.id.item_location_select: // 多选时，多选的点击
                    if (listener != null) {
                        listener.onAction(item, position, 3);
                    }
                    break;
            }
        }
    }

    /**
     * Every case in onClick checks for null, so taps made before a listener is set are ignored.
     */
    public void setActionListener(LocationActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Position is -1 when the body of a type 1 row is tapped outside select mode.
     */
    public interface LocationActionListener {

        // 0: 点击根目录
        // 1: 点击加号
        // 2: 点击垃圾桶
        // 3: 点击选择
        void onAction(LocationBean item, int position, int action);
    }
}
