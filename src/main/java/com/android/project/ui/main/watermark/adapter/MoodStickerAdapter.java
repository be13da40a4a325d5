/*
 * Shows a grid or list of sticker images and marks one of them as selected with an overlay image.
 * A tap stores the position, rebinds all rows so that only one overlay shows, and then passes the
 * position to the optional listener. The icons array is static and public, so other code can turn
 * a reported position back into a drawable ID.
 */
package com.android.project.ui.main.watermark.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.project.R;
import com.android.project.ui.callback.PositionListener;

public class MoodStickerAdapter extends RecyclerView.Adapter {

  /**
   * Sixteen drawable IDs. The item count and every position the adapter reports refer to this
   * order, so reordering it changes which sticker a stored position means.
   */
  public static int[] icons = new int[]{
      R.drawable.sticker_xinnianhao,
      R.drawable.icon_gongxifacai,
      R.drawable.sticker_bianpao,
      R.drawable.sticker_chuyi,
      R.drawable.sticker_fu,
      R.drawable.sticker_yuanxiao,
      R.drawable.sticker_10nian,
      R.drawable.sticker_20nian,
      R.drawable.sticker_30nian,
      R.drawable.icon_caishendao,
      R.drawable.icon_caishendao1,
      R.drawable.icon_bianpao,
      R.drawable.sticker_bainian,
      R.drawable.icon_tongxuehui,
      R.drawable.icon_xinnian,
      R.drawable.icon_2020laoshu,
  };

  private Context context;

  private PositionListener listener;

  /**
   * Starts at 0, so the first sticker shows the selection mark until another position is chosen.
   */
  public int selectedPosition;

  /**
   * The listener may be null; clicks are then only shown as a selection and not reported.
   */
  public MoodStickerAdapter(Context context, PositionListener listener) {
    this.context = context;
    this.listener = listener;
  }

  /**
   * This is for outside callers; it sets the mark without calling the listener.
   */
  public void setSelected(int position) {
    this.selectedPosition = position;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return icons.length;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.view_moodsticker_item, parent, false);
    return new MoodStickerViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
    MoodStickerViewHolder moodStickerViewHolder = (MoodStickerViewHolder) holder;
    moodStickerViewHolder.imageView.setImageResource(icons[position]);
    // INVISIBLE rather than GONE keeps the overlay's space, so the item size does not change when
    // the selection moves.
    if (selectedPosition == position) {
      moodStickerViewHolder.selectImg.setVisibility(View.VISIBLE);
    } else {
      moodStickerViewHolder.selectImg.setVisibility(View.INVISIBLE);
    }
    // Only the image reacts to taps. The captured position stays valid because each change rebinds
    // every row.
    moodStickerViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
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
   * For example, a tap on item 3 sets selectedPosition to 3 and rebinds. Item 3 then shows the
   * overlay, the previously marked item hides it, and then the listener receives 3.
   */
  private void selectPosition(int position) {
    this.selectedPosition = position;
    notifyDataSetChanged();
  }

  class MoodStickerViewHolder extends RecyclerView.ViewHolder {

    ImageView imageView;
    ImageView selectImg;

    public MoodStickerViewHolder(@NonNull View itemView) {
      super(itemView);
      imageView = itemView.findViewById(R.id.view_moodSticker_item_img);
      selectImg = itemView.findViewById(R.id.view_moodSticker_item_selectImg);
    }
  }
}
