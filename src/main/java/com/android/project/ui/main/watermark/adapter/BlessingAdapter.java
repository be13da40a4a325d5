/*
 * Shows nine fixed phrases as a selectable list in which only one item is highlighted at a time. A
 * tap on an item records its position, redraws every row and reports the position to the optional
 * listener. setSelected lets the caller set the highlight without the listener being called.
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

public class BlessingAdapter extends RecyclerView.Adapter {

  /**
   * The item count and the positions reported to the listener are indexes into this array, 0 to 8.
   */
  private String[] phrases = {
      "步步高升", "出入平安", "东成西就","发大财", "恭喜发财", "开工大吉",
      "生意兴隆", "身体健康", "学业进步"
  };

  private Context context;

  private PositionListener listener;

  /**
   * The default is 0, so the first phrase is shown as selected until a caller or a tap changes it.
   */
  public int selectedPosition;

  public BlessingAdapter(Context context, PositionListener listener) {
    this.context = context;
    this.listener = listener;
  }

  /**
   * This is for outside callers; it does not notify the listener. notifyDataSetChanged rebinds
   * every visible row, so the old highlight clears and the new one appears.
   */
  public void setSelected(int position) {
    this.selectedPosition = position;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return phrases.length;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.view_moodzhufu_item, parent, false);
    return new BlessingViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
    BlessingViewHolder blessingViewHolder = (BlessingViewHolder) holder;
    blessingViewHolder.textView.setText(phrases[position]);

    // Selected rows get the white-on-button style, and all others get the gray background with
    // black text. Because recycled holders are reused, both branches must set both properties.
    if (selectedPosition == position) {
      blessingViewHolder.textView.setBackgroundResource(R.drawable.back_btn);
      blessingViewHolder.textView.setTextColor(context.getResources().getColor(R.color.white));
    } else {
      blessingViewHolder.textView.setBackgroundResource(R.drawable.back_btn_gray);
      blessingViewHolder.textView.setTextColor(context.getResources().getColor(R.color.black));
    }

    // The listener captures the position at bind time. This stays correct because each selection
    // rebinds all rows through notifyDataSetChanged.
    blessingViewHolder.textView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        selectPosition(position);
        if (listener != null) {
          listener.onPositionSelected(position);
        }
      }
    });
  }

  /**
   * Does the same as setSelected; the tap handler calls it before it notifies the listener.
   */
  private void selectPosition(int position) {
    this.selectedPosition = position;
    notifyDataSetChanged();
  }

  class BlessingViewHolder extends RecyclerView.ViewHolder {

    TextView textView;

    public BlessingViewHolder(@NonNull View itemView) {
      super(itemView);
      textView = itemView.findViewById(R.id.view_moodzhufu_item_text);
    }
  }
}
