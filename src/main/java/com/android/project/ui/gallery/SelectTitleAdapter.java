/*
 * Drives a two-item strip of title labels, photos then videos, and highlights the selected one.
 * Tapping a row calls selectTab, which stores the index in the shared selected field, rebinds
 * every row so the colours refresh, and then tells the listener. Tapping the second row first goes
 * through PermissionUtils and switches only when permission is granted.
 */
package com.android.project.ui.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.project.R;
import com.android.project.util.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectTitleAdapter extends RecyclerView.Adapter {

    public List<String> titles = new ArrayList<>();
    private OnTitleSelectListener listener;
    /**
     * Index of the highlighted title. It starts at the first row and is changed by selectTab.
     */
    public int selected = 0;
    private FragmentActivity activity;


    public SelectTitleAdapter(FragmentActivity activity) {
        this.activity = activity;
        // The loop runs only for i equal to 0 and 1, so the list ends up with exactly the two
        // titles added here.
        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                titles.add("照片");
            } else if (i == 1) {
                titles.add("视频");
            } else {
                titles.add("");
            }
        }
    }

    @Override
    public int getItemCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.view_selecttitle, parent, false);
        return new TitleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
        titleViewHolder.title.setText(titles.get(position));
        // The selected row's colour depends on its index: index 1 gets one colour and any other
        // selected index gets the other. Rows that are not selected are white.
        if (selected == position) {
            if (selected == 1) {
                titleViewHolder.title.setTextColor(activity.getResources().getColor(R.color.color_fe483f));
            } else {
                titleViewHolder.title.setTextColor(activity.getResources().getColor(R.color.color_52b8ff));
            }
        } else {
            titleViewHolder.title.setTextColor(activity.getResources().getColor(R.color.white));
        }

        // The listener captures this bind's position. Because selectTab calls
        // notifyDataSetChanged, every row is rebound and gets a fresh listener.
        titleViewHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(position==1){
                    PermissionUtils.requestPermission(activity, new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onResult(boolean isGranted) {
                            // If permission is denied, nothing happens: the selection and the
                            // listener stay as they were.
                            if(isGranted)
                            selectTab(position);
                        }
                    });
                }else{
                    selectTab(position);
                }


            }
        });
    }

    private void selectTab(int position) {
        selected = position;
        // Every row is rebound because both the old and the new selected rows change colour.
        notifyDataSetChanged();
        if (listener != null)
            listener.onTitleSelected(position);
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout layout;
        TextView title;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.view_selecttitle_rel);
            title = itemView.findViewById(R.id.view_selecttitle_text);
        }
    }

    public void setOnTitleSelectListener(OnTitleSelectListener listener) {
        this.listener = listener;
    }

    public interface OnTitleSelectListener {
        void onTitleSelected(int position);
    }
}
