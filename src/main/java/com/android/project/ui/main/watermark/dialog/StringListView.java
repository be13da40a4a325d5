/*
 * A dialog panel that shows a list of strings for the user to pick from. setType chooses the list
 * and the panel height: formatted variants of a time from TimeView's static fields, coordinate
 * strings built from LatLngView's saved pairs, or city names. Tapping a row reports its index and
 * the current type to StringSelectListener and closes the panel. Tapping the empty area closes the
 * panel without reporting anything.
 */
package com.android.project.ui.main.watermark.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.android.project.R;
import com.android.project.ui.main.watermark.util.CityNameProvider;
import com.android.project.ui.main.watermark.util.CoordinateUtil;
import com.android.project.ui.main.watermark.util.DateTextFormatter;
import com.android.project.view.recycler.BaseRecyclerAdapter;
import com.android.project.view.recycler.MyRecyclerView;
import com.android.project.view.recycler.SimpleViewHolder;
import com.android.project.view.recycler.StatusRecyclerAdapter;

import java.util.List;

public class StringListView extends BaseDialogView implements View.OnClickListener {
    /**
     * List kind from the last setType call. It is returned with every selection so the listener
     * knows which list the index belongs to.
     */
    private int type;
    private StringAdapter stringAdapter;
    private RelativeLayout recyclerViewLayout;
    private MyRecyclerView recyclerView;
    private List<String> data;
    private StringSelectListener clickListener;

    public StringListView(@NonNull Context context) {
        super(context);
    }

    public StringListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        recyclerViewLayout = findViewById(R.id.view_stringlist_recyclerViewRel);
        recyclerView = findViewById(R.id.view_stringlist_recyclerView);
        findViewById(R.id.view_stringlist_emptyView).setOnClickListener(this);

        stringAdapter = new StringAdapter();
        recyclerView.setAdapter(stringAdapter);
        // Pull-to-refresh, the header and load-more are all switched off, leaving a plain fixed
        // list.
        recyclerView.setRefreshEnabled(false);
        recyclerView.setHeaderEnabled(false);
        recyclerView.setLoadMoreEnabled(false);

        recyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The listener is called before the panel hides and receives the type that is
                // current at the moment of the tap.
                if (clickListener != null) {
                    clickListener.onSelected(position, type);
                }
                setVisibility(View.GONE);
            }
        });
    }

    /*
    type =0 0、时间；1、经纬度；2、地址
     */
    public void setType(int type, int position) {
        this.type = type;

        //修改父布局的高度
        RelativeLayout.LayoutParams recyclerViewLayoutParams =
                (RelativeLayout.LayoutParams) recyclerViewLayout.getLayoutParams();

        // Each type sets its own height from a dimension resource. An unknown type changes neither
        // the height nor the data, but the params are still reapplied below.
        switch (type) {
            case 0:
                recyclerViewLayoutParams.height = (int) getResources().getDimension(R.dimen.view_stringlist_time_height);
                // Position picks which TimeView time is formatted. Position 2 gets time variants
                // and the other positions get date variants. A position outside 0 to 4 leaves the
                // previous list in place.
                switch (position) {
                    case 0:
                        setData(DateTextFormatter.dateVariants(TimeView.systemTime0));
                        break;
                    case 1:
                        setData(DateTextFormatter.dateVariants(TimeView.systemTime1));
                        break;
                    case 2:
                        setData(DateTextFormatter.timeVariants(TimeView.systemTime2));
                        break;
                    case 3:
                        setData(DateTextFormatter.dateVariants(TimeView.systemTime3));
                        break;
                    case 4:
                        setData(DateTextFormatter.dateVariants(TimeView.systemTime4));
                        break;
                }
                break;
            case 1:
                recyclerViewLayoutParams.height = (int) getResources().getDimension(R.dimen.view_stringlist_latlng_height);
                // Position N reads LatLngView's saved pair for slot N. Any other position passes
                // nulls to buildLocationList.
                switch (position) {
                    case 0:
                        setData(CoordinateUtil.buildLocationList(LatLngView.savedLatitude0, LatLngView.savedLongitude0));
                        break;
                    case 1:
                        setData(CoordinateUtil.buildLocationList(LatLngView.savedLatitude1, LatLngView.savedLongitude1));
                        break;
                    case 2:
                        setData(CoordinateUtil.buildLocationList(LatLngView.savedLatitude2, LatLngView.savedLongitude2));
                        break;
                    case 3:
                        setData(CoordinateUtil.buildLocationList(LatLngView.savedLatitude3, LatLngView.savedLongitude3));
                        break;
                    default:
                        setData(CoordinateUtil.buildLocationList(null, null));
                        break;
                }
                break;
            case 2:
                recyclerViewLayoutParams.height = (int) getResources().getDimension(R.dimen.view_stringlist_city_height);
                // The city list does not depend on position.
                setData(CityNameProvider.getCityNames());
                break;
            default:
                break;
        }

        // Reassigning the params is what makes the new height take effect.
        recyclerViewLayout.setLayoutParams(recyclerViewLayoutParams);
    }

    private void setData(List<String> strings) {
        for (int index = 0; index < strings.size(); index++) {
            Log.e("ceshi", "setData: data.get(i) == " + strings.get(index));
        }
        data = strings;

        // Clears, refills and then notifies the adapter, so no rows from the previous type remain.
        stringAdapter.clear();
        stringAdapter.addAll(strings);
        stringAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.view_string_list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_stringlist_emptyView:
                setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    public void setClickListener(StringSelectListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Adapter for text rows. Each item is cast to String when it is bound, so setData must supply
     * only strings.
     */
    class StringAdapter extends StatusRecyclerAdapter {

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            return new StringViewHolder(parent);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position) {
            StringViewHolder viewHolder = (StringViewHolder) holder;
            viewHolder.bindText((String) getItem(position));
        }

        /**
         * Returns no holder; the recycler's header is switched off in initViews.
         */
        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            return null;
        }
    }

    class StringViewHolder extends SimpleViewHolder {
        private TextView textView;

        public StringViewHolder(ViewGroup parent) {
            // The row is inflated without attaching it to the parent, because the RecyclerView
            // attaches rows itself.
            this(parent.getContext(),
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_string, parent, false));
        }

        public StringViewHolder(Context context, View view) {
            super(view);
            textView = view.findViewById(R.id.item_string_text);
        }

        public void bindText(String text) {
            textView.setText(text);
        }
    }

    /**
     * position is the tapped row's index in the current list, and type is the value given to the
     * last setType call.
     */
    public interface StringSelectListener {
        void onSelected(int position, int type);
    }
}
