/*
 * Builds a record watermark of up to six rows: free content, time, address, coordinates, altitude
 * and weather. The user's item list shows or hides each row. The three view arrays line up with
 * that list by index: textViews and layouts have six entries in row order, and iconImages has five
 * because the content row has no dot icon. initViews must fill the arrays before setTheme colors
 * and scales them. setData then walks the sorted items for text and visibility, and afterwards
 * overwrites the non-content rows with live time, coordinates, address, altitude and weather.
 */
package com.android.project.ui.main.watermark.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.project.R;
import com.android.project.application.BaseApplication;
import com.android.project.db.bean.BuildEditBean;
import com.android.project.ui.baidulbs.util.LocationUtil;
import com.android.project.ui.main.watermark.dialog.LatLngView;
import com.android.project.ui.main.watermark.dialog.TimeView;
import com.android.project.ui.main.watermark.util.BackColorPositionStore;
import com.android.project.ui.main.watermark.util.CoordinateUtil;
import com.android.project.ui.main.watermark.util.DateTextFormatter;
import com.android.project.ui.main.watermark.util.ViewSizeStore;
import com.android.project.ui.main.watermark.util.WatermarkItemRepository;
import com.android.project.ui.main.watermark.util.WeatherInfoUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Describe: 记录   内容    时间    地址    经纬度    海拔    天气
 */
public class WaterMarkRecordView1 extends BaseWaterMarkView{



    LinearLayout contentLayout;
    TextView contentText;

    LinearLayout ymdHmLayout;
    TextView ymdHmText;
    private CircleImageView ymdHmIcon;

    LinearLayout locationLayout;
    TextView locationText;
    private CircleImageView locationIcon;

    LinearLayout latLngLayout;
    TextView latLngText;
    private CircleImageView latLngIcon;

    LinearLayout altitudeLayout;
    TextView altitudeText;
    private CircleImageView altitudeIcon;

    LinearLayout weatherLayout;
    TextView weatherText;
    private CircleImageView weatherIcon;

    private CircleImageView[] iconImages;
    private TextView[] textViews;
    private LinearLayout[] layouts;

    public WaterMarkRecordView1(@NonNull Context context) {
        super(context);
    }

    public WaterMarkRecordView1(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        contentLayout = findViewById(R.id.item_watermark_record1_contentLayout);
        contentText = findViewById(R.id.item_watermark_record1_contentText);
        ymdHmLayout = findViewById(R.id.item_watermark_record1_ymdHmLinear);
        ymdHmText = findViewById(R.id.item_watermark_record1_ymdHmText);
        ymdHmIcon = findViewById(R.id.item_watermark_record1_ymdHmCircleImage);
        locationLayout = findViewById(R.id.item_watermark_record1_locationLinear);
        locationText = findViewById(R.id.item_watermark_record1_locationText);
        locationIcon = findViewById(R.id.item_watermark_record1_locationCircleImage);
        latLngLayout = findViewById(R.id.item_watermark_record1_latLngLinear);
        latLngText = findViewById(R.id.item_watermark_record1_latLngText);
        latLngIcon = findViewById(R.id.item_watermark_record1_latLngCircleImage);
        altitudeLayout = findViewById(R.id.item_watermark_record1_altitudeLinear);
        altitudeText = findViewById(R.id.item_watermark_record1_altitudeText);
        altitudeIcon = findViewById(R.id.item_watermark_record1_altitudeCircleImage);
        weatherLayout = findViewById(R.id.item_watermark_record1_weatherLinear);
        weatherText = findViewById(R.id.item_watermark_record1_weatherText);
        weatherIcon = findViewById(R.id.item_watermark_record1_weatherCircleImage);

        // Icon order starts at the time row, so iconImages[k] belongs to layouts[k + 1].
        iconImages = new CircleImageView[] {
                ymdHmIcon, locationIcon, latLngIcon, altitudeIcon, weatherIcon
        };
        textViews = new TextView[] {
                contentText, ymdHmText, locationText, latLngText, altitudeText, weatherText
        };
        layouts = new LinearLayout[] {
                contentLayout, ymdHmLayout, locationLayout,
                latLngLayout, altitudeLayout, weatherLayout
        };

        setTheme();
    }

    @Override
    public void setTheme() {
        // Color and size come from the stores under the pair (0, 1); every text row gets the same
        // color and base size 15.
        int position = BackColorPositionStore.getBackColorPosition(0, 1);
        float viewScale = ViewSizeStore.getViewSize(0, 1);

        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[position]));
            setTextSize(textViews[i], 15, viewScale);
        }
        int[] margins = new int[] {0, 7, 0, 0};
        for (int i = 0; i < iconImages.length; i++) {
            // Each dot icon is filled with the same color resource used for the text, so icons and
            // text match; each icon gets base size 8 by 8 and a 7 in the second margin slot,
            // passed with viewScale.
            iconImages[i].setImageResource(BackColorPositionStore.backColorResIds[position]);
            setLinearViewSize(iconImages[i], 8, 8, margins, viewScale);
        }
        altitudeText.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[position]));
    }

    @Override
    public void setData() {
        // The loop indexes textViews and layouts by list position, so the list must hold at most
        // six items in row order. A longer list would throw ArrayIndexOutOfBoundsException, and a
        // shorter one leaves the trailing rows untouched.
        List<BuildEditBean> dataSet = WatermarkItemRepository.loadSortedItems();
        int timePosition = 0;
        int latLngPosition = 0;
        for (int i = 0; i < dataSet.size(); i++) {
            BuildEditBean bean = dataSet.get(i);
            // Only the content row keeps this text; every other row's text is replaced further
            // down by live data.
            textViews[i].setText(bean.content == null ? "" : bean.content);
            // Zero means no choice, so the last item with a nonzero position wins. For items with
            // time positions 0, 3, 0 the result is 3, and coordinates follow the same rule.
            if (bean.timePosition != 0) {
                timePosition = bean.timePosition;
            }
            if (bean.latlonPosition != 0) {
                latLngPosition = bean.latlonPosition;
            }
            // the first item is the content text itself, the others toggle their whole row
            if (i == 0) {
                if (bean.isSelect) {
                    textViews[i].setVisibility(View.VISIBLE);
                } else {
                    textViews[i].setVisibility(View.GONE);
                }
            } else {
                if (bean.isSelect) {
                    layouts[i].setVisibility(View.VISIBLE);
                } else {
                    layouts[i].setVisibility(View.GONE);
                }
            }
        }

        // The chosen format index is applied to TimeView.systemTime0, not to the current clock,
        // and it stays 0 when no item set one.
        String timeText = DateTextFormatter.dateVariants(TimeView.systemTime0).get(timePosition);
        ymdHmText.setText(timeText);
        // Saved coordinates are used only when both latitude and longitude are non-empty;
        // otherwise the current location is formatted with the same index.
        if (TextUtils.isEmpty(LatLngView.savedLatitude0) || TextUtils.isEmpty(LatLngView.savedLongitude0)) {
            latLngText.setText(CoordinateUtil.getLocationItem(latLngPosition));
        } else {
            latLngText.setText(CoordinateUtil.getLocationItemAt(LatLngView.savedLatitude0, LatLngView.savedLongitude0, latLngPosition));
        }
        if (TextUtils.isEmpty(savedLocation)) {
            // Unlike the sibling views, this sets the text directly rather than through
            // setLocationText.
            locationText.setText(getCityStreet());
        } else {
            setLocation(savedLocation);
        }
        // Altitude is shown as the localized label, a space, then the raw value from the shared
        // location bean.
        altitudeText.setText(BaseApplication.getResString(R.string.altitude) + " " + LocationUtil.getInstance().baiDuLBSBean.altitude);
        weatherText.setText(WeatherInfoUtil.getWeatherText());
    }

    @Override
    public void setLocation(String location) {
        // Empty input is ignored, so a blank value can never clear an earlier saved location
        // through this view.
        if (!TextUtils.isEmpty(location)) {
            WaterMarkRecordView1.savedLocation = location;
            locationText.setText(getCity() + savedLocation);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_record1;
    }




}
