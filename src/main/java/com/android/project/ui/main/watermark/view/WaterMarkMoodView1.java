/*
 * Shows the sticker chosen in preferences in one of three image slots (top, middle or bottom),
 * picked by how close the sticker's index is to the end of MoodStickerAdapter.icons.
 */
package com.android.project.ui.main.watermark.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.project.R;
import com.android.project.ui.main.watermark.adapter.MoodStickerAdapter;
import com.android.project.ui.main.watermark.dialog.MoodStickerView;
import com.android.project.util.PreferenceUtil;

public class WaterMarkMoodView1 extends BaseWaterMarkView {
    ImageView topImage,middleImage,bottomImage;

    public WaterMarkMoodView1(@NonNull Context context) {
        super(context);
    }

    public WaterMarkMoodView1(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        topImage = (ImageView) findViewById(R.id.item_watermark_mood1_img);
        middleImage = (ImageView) findViewById(R.id.item_watermark_mood1_img1);
        bottomImage = (ImageView) findViewById(R.id.item_watermark_mood1_img2);
    }

    @Override
    public void setData() {
        // Visibility is reset on every call, so setData can run again after the choice changes
        // without leaving an old slot visible.
        topImage.setVisibility(VISIBLE);
        middleImage.setVisibility(GONE);
        bottomImage.setVisibility(GONE);

        // The position is stored as a long and narrowed to an int. When no value is stored,
        // MoodStickerView.stickerPosition is the default.
        int stickerPosition = (int)PreferenceUtil.getInstance().getLong("key_moodsticker_position", MoodStickerView.stickerPosition);
        // With 10 icons, index 9 uses the bottom slot, indexes 6 and 5 use the middle slot, and
        // every other index uses the top slot.
        if(stickerPosition==MoodStickerAdapter.icons.length-1){
            bottomImage.setVisibility(VISIBLE);
            topImage.setVisibility(GONE);
            bottomImage.setImageResource(MoodStickerAdapter.icons[stickerPosition]);
        }else if(stickerPosition==MoodStickerAdapter.icons.length-4
                ||stickerPosition==MoodStickerAdapter.icons.length-5){
            middleImage.setVisibility(VISIBLE);
            topImage.setVisibility(GONE);
            middleImage.setImageResource(MoodStickerAdapter.icons[stickerPosition]);
        }else{
            topImage.setImageResource(MoodStickerAdapter.icons[stickerPosition]);
        }
        // The last three indexes align to the end and all others to the start. With 10 icons, 7, 8
        // and 9 use FIT_END, so 7 and 8 sit in the top slot but end-aligned, while the middle
        // stickers 5 and 6 stay FIT_START.
        if(stickerPosition>=MoodStickerAdapter.icons.length-3){
            topImage.setScaleType(ImageView.ScaleType.FIT_END);
            middleImage.setScaleType(ImageView.ScaleType.FIT_END);
            bottomImage.setScaleType(ImageView.ScaleType.FIT_END);
        }else{
            topImage.setScaleType(ImageView.ScaleType.FIT_START);
            middleImage.setScaleType(ImageView.ScaleType.FIT_START);
            bottomImage.setScaleType(ImageView.ScaleType.FIT_START);
        }

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_mood1;
    }
}
