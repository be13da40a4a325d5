/*
 * Binds a WatermarkState into an inflated watermark list item. It sets the image, picks a bottom
 * title from a label table by itemType and state.style, and shows or hides an edit overlay
 * according to the selected and editable flags. Only the parent-based constructor stores a
 * listener, and a tap on the overlay passes the bound state to it.
 */
package com.android.project.ui.main.watermark.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.project.R;
import com.android.project.ui.main.watermark.model.WatermarkState;
import com.android.project.view.recycler.SimpleViewHolder;

public class WaterMarkViewHolder extends SimpleViewHolder {
    private ImageView imageView;
    private RelativeLayout contentLayout;
    private LinearLayout editLayout;
    private ImageView editIconView;
    private TextView editTextView;
    private TextView titleView;

    private Context context;
    private int itemType;
    private String[][] labels;
    private OnItemSelectListener listener;

    /**
     * Inflates with attachToRoot false, so attaching stays with the caller. The listener is set
     * after delegating, so holders built with the other constructor keep a null listener and
     * ignore taps.
     */
    public WaterMarkViewHolder(ViewGroup parent, int itemType, OnItemSelectListener listener) {
        this(parent.getContext(), LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_watermark, parent, false), itemType);
        this.listener = listener;
    }

    /**
     * itemType selects a row of labels and must be 0 to 4; it is only checked when bind indexes
     * the table.
     */
    public WaterMarkViewHolder(Context context, View itemView, int itemType) {
        super(itemView);
        this.context = context;
        this.itemType = itemType;
        editLayout = (LinearLayout) itemView.findViewById(R.id.item_watermark_editRel);
        contentLayout = (RelativeLayout) itemView.findViewById(R.id.item_watermark_contentRel);
        imageView = (ImageView) itemView.findViewById(R.id.item_watermark_img);
        editIconView = (ImageView) itemView.findViewById(R.id.item_watermark_isEditIcon);
        editTextView = (TextView) itemView.findViewById(R.id.item_watermark_isEditText);
        titleView = (TextView) itemView.findViewById(R.id.item_watermark_bottomTitle);

        // Bottom titles, indexed by watermark category and then by item within it
        labels = new String[][]{
                {"时间地点", "自定义", "天气时间", "天气时间", "电子时钟", "时间地址", "时间地址", "时间", "地址", "时间地址", "时间", "时间地址"},
                {"上班打卡", "工程记录", "经纬度", "工作记录", "执勤记录", "执勤记录", "东经北纬"},
                {"宝宝生日"},
                {"旅行日记"},
                {"星期记录", "祝福水印", "挂历水印", "挂历水印", "贴纸水印"},
        };
    }

    /**
     * The title lookup needs state.style to be within the itemType row; for example, itemType 2
     * accepts only style 0, and anything else throws ArrayIndexOutOfBoundsException.
     */
    public void bind(WatermarkState state) {
        imageView.setImageResource(state.imageResId);
        titleView.setText(labels[itemType][state.style]);
        // Both branches reset visibility and background because a reused holder would otherwise
        // keep the previous item's overlay.
        if (state.selected) {
            editLayout.setVisibility(View.VISIBLE);
            editIconView.setVisibility(View.VISIBLE);
            editTextView.setVisibility(View.VISIBLE);
            if (state.editable) {
                editIconView.setImageResource(R.drawable.img_watermark_edit);
            } else {
                // A selected, non-editable item shows only the highlighted background, with no
                // icon or text.
                editIconView.setVisibility(View.GONE);
                editTextView.setVisibility(View.GONE);
            }
            editLayout.setBackgroundResource(R.drawable.back_watermark_item_selected);

            // A fresh click handler is attached on each bind, capturing this state, so a tap
            // reports the item most recently bound.
            editLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemSelected(state);
                    }
                }
            });
        } else {
            // The old click handler stays attached, but a GONE layout receives no taps.
            editIconView.setVisibility(View.GONE);
            editLayout.setVisibility(View.GONE);
            editTextView.setVisibility(View.GONE);
            editLayout.setBackgroundResource(R.color.empty);
        }
    }

    public interface OnItemSelectListener {
        void onItemSelected(WatermarkState state);
    }
}
