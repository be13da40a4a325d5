/*
 * Renders a configurable police-style work watermark whose theme, title, remark and address lines
 * each appear only when PoliceWatermarkSettings marks them selected. initViews binds the views and
 * applies setTheme, which colors and sizes them from the stored settings for slot (1, 5). setData
 * then fills the two time labels and the selected lines, and hides the block image when neither
 * remark nor address is shown. setLocation keeps the address in savedLocation so that later
 * setData calls redisplay it with the city prefixed.
 */
package com.android.project.ui.main.watermark.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.project.R;
import com.android.project.ui.main.watermark.util.BackColorPositionStore;
import com.android.project.ui.main.watermark.util.DateTextFormatter;
import com.android.project.ui.main.watermark.util.PoliceWatermarkSettings;
import com.android.project.ui.main.watermark.util.ViewSizeStore;

import java.util.List;

public class WaterMarkWorkView5 extends BaseWaterMarkView {

    public WaterMarkWorkView5(@NonNull Context context) {
        super(context);
    }

    public WaterMarkWorkView5(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    LinearLayout linear, topLinear;
    TextView themeText, titleText, leftTimeText, topTimeText, locationText, remarkText;
    ImageView blockImg;

    @Override
    protected void initViews() {
        linear = findViewById(R.id.item_watermark_work5_linear);
        topLinear = findViewById(R.id.item_watermark_work5_topLinear);
        themeText = findViewById(R.id.item_watermark_work5_themeText);
        titleText = findViewById(R.id.item_watermark_work5_titleText);
        leftTimeText = findViewById(R.id.item_watermark_work5_leftTimeText);
        topTimeText = findViewById(R.id.item_watermark_work5_topTimeText);
        locationText = findViewById(R.id.view_watermark_location_locationText);
        remarkText = findViewById(R.id.item_watermark_work5_remarkText);
        blockImg = findViewById(R.id.item_watermark_work5_blockImg);
        // Styling right after binding means the first draw already uses the stored color and size;
        // setTheme would fail on null fields if called before these lookups.
        setTheme();
    }

    @Override
    public void setTheme() {
        int backColorPosition = BackColorPositionStore.getBackColorPosition(1, 5);
        float viewSize = ViewSizeStore.getViewSize(1, 5);
        // One color index drives five labels, while themeText keeps the color from its layout.
        titleText.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[backColorPosition]));
        leftTimeText.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[backColorPosition]));
        topTimeText.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[backColorPosition]));
        locationText.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[backColorPosition]));
        remarkText.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[backColorPosition]));

        setTextSize(themeText, 14, viewSize);
        setTextSize(titleText, 14, viewSize);
        setTextSize(topTimeText, 14, viewSize);
        setTextSize(locationText, 14, viewSize);
        setTextSize(remarkText, 14, viewSize);

        // The block image and the container are scaled by the same viewSize factor as the text, so
        // the whole watermark grows or shrinks together.
        setLinearViewSize(blockImg, -1, 1, new int[]{0, 5, 0, 5}, viewSize);

        setViewGroupViewSize(linear, 160, -1, viewSize);
    }

    @Override
    public void setData() {
        List<String> dates = DateTextFormatter.currentDateVariants();
        // Index 6 of the date variants goes to the left label and index 1 to the top label, the
        // same pair WaterMarkWorkView4 uses.
        String time1 = dates.get(6);
        String time2 = dates.get(1);
        String address = getCityStreet();
        leftTimeText.setText(time1);
        topTimeText.setText(time2);

        // Each optional line is toggled with GONE rather than INVISIBLE, so a hidden line takes no
        // space in the layout and the remaining lines close up.
        if (PoliceWatermarkSettings.isThemeSelected()) {
            themeText.setVisibility(VISIBLE);
            themeText.setText(PoliceWatermarkSettings.getThemeContent());
        } else {
            themeText.setVisibility(GONE);
        }
        if (PoliceWatermarkSettings.isTitleSelected()) {
            titleText.setVisibility(VISIBLE);
            titleText.setText(PoliceWatermarkSettings.getTitleContent());
        } else {
            titleText.setVisibility(GONE);
        }
        if (PoliceWatermarkSettings.isRemarkSelected()) {
            remarkText.setVisibility(VISIBLE);
            remarkText.setText(PoliceWatermarkSettings.getRemarkContent());
        } else {
            remarkText.setVisibility(GONE);
        }
        if (PoliceWatermarkSettings.isAddressSelected()) {
            locationText.setVisibility(VISIBLE);
            // Only reached when the address is selected; a saved location takes priority over the
            // live city-and-street text.
            if (TextUtils.isEmpty(savedLocation)) {
                locationText.setText(address);
            } else {
                setLocation(savedLocation);
            }
        } else {
            locationText.setVisibility(GONE);
        }
        // The block image follows the remark and address lines only: with just theme and title
        // selected it is GONE, and either of the other two makes it VISIBLE.
        if (PoliceWatermarkSettings.isRemarkSelected() || PoliceWatermarkSettings.isAddressSelected()) {
            blockImg.setVisibility(VISIBLE);
        } else {
            blockImg.setVisibility(GONE);
        }
    }

    @Override
    public void setLocation(String address) {
        // Stores the raw address without the city, so a repeated setData prefixes the city once
        // rather than twice.
        savedLocation = address;
        locationText.setText(getCity() + address);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_work5;
    }
}
