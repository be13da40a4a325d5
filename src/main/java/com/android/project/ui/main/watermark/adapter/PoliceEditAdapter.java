/*
 * Lists a caller-supplied set of text options and highlights the one that equals the current theme
 * content stored in PoliceWatermarkSettings. setOptions replaces the list and works out the
 * highlight again from that setting. A tap moves the highlight and reports the position to the
 * optional listener. The caller then decides whether to store the new choice, because the adapter
 * never writes to the settings.
 */
package com.android.project.ui.main.watermark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.project.R;
import com.android.project.ui.callback.PositionListener;
import com.android.project.ui.main.watermark.util.PoliceWatermarkSettings;

public class PoliceEditAdapter extends RecyclerView.Adapter{

    private Context context;
    private PositionListener listener;
    /**
     * Stays null until setOptions is called. getItemCount and onBindViewHolder read it directly,
     * so options must be set before the list is laid out.
     */
    private String[] options; // Mảng các lựa chọn

    /**
     * Holds -1 when no option matches the stored theme content, and then no row is highlighted.
     */
    public int selectedPosition;

    public PoliceEditAdapter(Context context, PositionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The selection is computed after the array is assigned, because findSelectedIndex scans the
     * new options.
     */
    public void setOptions(String[] options) {
        this.options = options;
        this.selectedPosition = findSelectedIndex();
        notifyDataSetChanged();
    }

    /**
     * Returns the first index whose text equals the stored theme content. For example, with
     * options A, B, C and stored content B, it returns 1. Duplicate entries resolve to the
     * earliest one.
     */
    private int findSelectedIndex() {
        for (int i = 0; i < options.length; i++) {
            if (options[i].equals(PoliceWatermarkSettings.getThemeContent())) {
                return i;
            }
        }
        // -1 never matches a bound position, so all rows are drawn unselected.
        return -1; // Không tìm thấy
    }

    @Override
    public int getItemCount() {
        return options.length;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_policeedit_item, parent, false);
        return new PoliceEditViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        PoliceEditViewHolder policeEditViewHolder = (PoliceEditViewHolder) holder;
        policeEditViewHolder.textView.setText(options[position]);

        // Both branches set both the background and the text color, so a recycled row never keeps
        // a highlight from an earlier position.
        if (selectedPosition == position) {
            policeEditViewHolder.textView.setBackgroundResource(R.drawable.back_btn);
            policeEditViewHolder.textView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            policeEditViewHolder.textView.setBackgroundResource(R.drawable.back_btn_gray);
            policeEditViewHolder.textView.setTextColor(context.getResources().getColor(R.color.black));
        }

        // The position is captured at bind time. notifyDataSetChanged in setSelected rebinds every
        // row, so captured positions stay current.
        policeEditViewHolder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelected(position);
                if (listener != null) {
                    listener.onPositionSelected(position);
                }
            }
        });
    }

    /**
     * This private overload takes an int and is separate from the public setOptions. It changes
     * only the highlight, not the stored setting.
     */
    private void setSelected(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    class PoliceEditViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public PoliceEditViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.fragment_policeedit_text);
        }
    }
}
