/*
 * Renders a watermark panel of labelled rows for phone, time, address, latitude/longitude,
 * altitude, device id and remark. Row visibility and some of the content come from the list
 * returned by YuandaoUtil.getYuandaoItems(). initViews binds the views and applies the theme.
 * setData fills every row, picks the time and coordinate formats, then starts a once-per-second
 * loop in which the handler calls updateTime until running is cleared. running is shared by
 * startRefreshing, the handler and onWindowVisibilityChanged: it is set when the loop starts and
 * cleared when the window becomes GONE, so the next tick ends the loop and only a later setData
 * restarts it.
 */
package com.android.project.ui.main.watermark.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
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
import com.android.project.ui.main.watermark.util.YuandaoUtil;
import com.android.project.util.DeviceUtil;
import com.android.project.view.AlignTextView;

import java.util.List;

public class WaterMarkWorkView2 extends BaseWaterMarkView {

    /**
     * Index into the time variants, chosen in setData and read on every updateTime tick; it stays
     * 0 unless some item carries a non-zero timePosition.
     */
    private int timeFormatIndex;

    // Refreshes the time text once per second while running
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Once running is false the handler returns without posting again, so the chain ends
            // on the first tick after the window goes GONE; the timeValue check covers ticks
            // arriving before initViews has bound the views.
            if (!running || timeValue == null) return;
            if (msg.what == 0) {
                updateTime();
                // Each tick schedules exactly one successor, so while running there is a single
                // pending message 0.
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };
    /**
     * True while a refresh chain is scheduled; startRefreshing checks it so repeated setData calls
     * do not start a second chain.
     */
    private boolean running;

    public WaterMarkWorkView2(@NonNull Context context) {
        super(context);
    }

    public WaterMarkWorkView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    TextView telTitle, latTitle, lngTitle, altitudeTitle, locationTitle, timeTitle, remarkTitle;
    AlignTextView imeiTitle;
    TextView telValue, latValue, lngValue, altitudeValue, locationValue, timeValue, imeiValue, remarkValue;
    LinearLayout telLinear, latlngLinear, locationLinear, timeLinear, altitudeLinear, imeiLinear, remarkLinear;
    private LinearLayout[] linearLayouts;
    private TextView[] titleViews;
    private TextView[] valueViews;

    @Override
    protected void initViews() {
        telTitle = findViewById(R.id.item_watermark_work2_telTilte);
        latTitle = findViewById(R.id.item_watermark_work2_latTitle);
        lngTitle = findViewById(R.id.item_watermark_work2_lngTitle);
        altitudeTitle = findViewById(R.id.item_watermark_work2_altitudeTitle);
        locationTitle = findViewById(R.id.item_watermark_work2_locationTitle);
        timeTitle = findViewById(R.id.item_watermark_work2_timeTitle);
        remarkTitle = findViewById(R.id.item_watermark_work2_remarkTitle);
        imeiTitle = findViewById(R.id.item_watermark_work2_imeiTitle);

        telValue = findViewById(R.id.item_watermark_work2_telVaue);
        latValue = findViewById(R.id.item_watermark_work2_latVaue);
        lngValue = findViewById(R.id.item_watermark_work2_lngValue);
        altitudeValue = findViewById(R.id.item_watermark_work2_altitudeValue);
        locationValue = findViewById(R.id.item_watermark_work2_locationValue);
        timeValue = findViewById(R.id.item_watermark_work2_timeValue);
        imeiValue = findViewById(R.id.item_watermark_work2_imeiValue);
        remarkValue = findViewById(R.id.item_watermark_work2_remarkValue);

        telLinear = findViewById(R.id.item_watermark_work2_telLinear);
        latlngLinear = findViewById(R.id.item_watermark_work2_latlngLinear);
        altitudeLinear = findViewById(R.id.item_watermark_work2_altitudeLinear);
        locationLinear = findViewById(R.id.item_watermark_work2_locationLinear);
        timeLinear = findViewById(R.id.item_watermark_work2_timeLinear);
        imeiLinear = findViewById(R.id.item_watermark_work2_imeiLinear);
        remarkLinear = findViewById(R.id.item_watermark_work2_remarkLinear);

        // The order matches the item indices used in setData: item 0 drives the phone row, 1 time,
        // 2 location, 3 lat/lng, 4 altitude, 5 device id and 6 remark, so the item list can have
        // at most seven entries.
        this.linearLayouts = new LinearLayout[]{telLinear, timeLinear, locationLinear, latlngLinear, altitudeLinear, imeiLinear, remarkLinear};
        titleViews = new TextView[]{telTitle, latTitle, lngTitle, altitudeTitle, locationTitle, timeTitle, remarkTitle, imeiTitle};
        // altitudeValue is not in this array, so setTheme styles it separately.
        valueViews = new TextView[]{telValue, latValue, lngValue, locationValue, timeValue, imeiValue, remarkValue};

        imeiTitle.setTextStr();
        setTheme();
    }

    @Override
    public void setTheme() {
        // Color and size are read for store slot (1, 2); every label and value gets the same color
        // resource and base size 15, with viewSize passed to setTextSize.
        int backColorPosition = BackColorPositionStore.getBackColorPosition(1, 2);
        float viewSize = ViewSizeStore.getViewSize(1, 2);
        for (int i = 0; i < titleViews.length; i++) {
            titleViews[i].setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[backColorPosition]));
            setTextSize(titleViews[i], 15, viewSize);
        }
        for (int i = 0; i < valueViews.length; i++) {
            valueViews[i].setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[backColorPosition]));
            setTextSize(valueViews[i], 15, viewSize);
        }
        // altitudeValue is styled here because valueViews leaves it out.
        altitudeValue.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[backColorPosition]));
        setTextSize(altitudeValue, 15, viewSize);
    }

    @Override
    public void setData() {
        List<BuildEditBean> data = YuandaoUtil.getYuandaoItems();
        // Reset before the scan so that a list without any non-zero position falls back to format
        // 0.
        timeFormatIndex = 0;
        int latlonFormatIndex = 0;
        for (int i = 0; i < data.size(); i++) {
            BuildEditBean item = data.get(i);
            // The last item with a non-zero position wins; for example, timePosition values 0, 3,
            // 0, 5 give index 5. The coordinate format index follows the same rule.
            if (item.timePosition != 0) {
                timeFormatIndex = item.timePosition;
            }
            if (item.latlonPosition != 0) {
                latlonFormatIndex = item.latlonPosition;
            }
            if (item.isSelect) {
                linearLayouts[i].setVisibility(VISIBLE);
            } else {
                linearLayouts[i].setVisibility(GONE);
            }
        }

        // Phone row: item 0's content is used unless it is empty or equals the content_hidden
        // string, in which case the device phone number is shown instead.
        if (data == null || data.size() == 0 || TextUtils.isEmpty(data.get(0).content) || data.get(0).content.equals(BaseApplication.getResString(R.string.content_hidden))) {
            telValue.setText(getPoint() + DeviceUtil.getPhoneNumber());
        } else {
            telValue.setText(getPoint() + data.get(0).content);
        }

        String latlon;
        // Coordinates saved in LatLngView take precedence over the current location, but only when
        // both latitude and longitude are non-empty.
        if (TextUtils.isEmpty(LatLngView.savedLatitude2) || TextUtils.isEmpty(LatLngView.savedLongitude2)) {
            latlon = CoordinateUtil.getLocationItem(latlonFormatIndex);
        } else {
            latlon = CoordinateUtil.getLocationItemAt(LatLngView.savedLatitude2, LatLngView.savedLongitude2, latlonFormatIndex);
        }

        // The formatted text is split as 'lat,lng'; for example, '30.1,120.2' shows ': 30.1' and
        // ': 120.2'. Any other number of comma parts leaves both views unchanged.
        if (!TextUtils.isEmpty(latlon)) {
            String[] strs = latlon.split(",");
            if (strs.length == 2) {
                latValue.setText(getPoint() + strs[0]);
                lngValue.setText(getPoint() + strs[1]);
            }
        }
        altitudeValue.setText(getPoint() + LocationUtil.getInstance().baiDuLBSBean.altitude);
        // With no saved address the full city-and-street text is shown; otherwise setLocation
        // re-renders the saved address behind the full city.
        if (TextUtils.isEmpty(savedLocation)) {
            locationValue.setText(getPoint() + getFullCityStreet());
        } else {
            setLocation(savedLocation);
        }

        // Draws the time once immediately; the handler then refreshes it every second.
        updateTime();
        String imei = DeviceUtil.getImei();
        if (TextUtils.isEmpty(imei) || imei == null) {
            // An empty device id is replaced by the no_permission string.
            imei = BaseApplication.getResString(R.string.no_permission);
        }
        imeiValue.setText(getPoint() + imei);

        String remark = "";
        // The remark comes from item 6 only when the list is that long; otherwise the row shows
        // just the prefix.
        if (data.size() > 6) {
            remark = data.get(6).content;
        }
        remarkValue.setText(getPoint() + remark);
        startRefreshing();
    }

    /**
     * Starts the one-second loop unless it is already running. removeMessages clears any tick
     * still queued from a stopped loop, so two chains never run together. The first tick fires a
     * second later because setData has just drawn the time.
     */
    private synchronized void startRefreshing() {
        if (handler == null) return;
        if (running) return;
        running = true;
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    private void updateTime() {
        // Builds every time variant from TimeView.systemTime2 and picks the one at
        // timeFormatIndex, which must lie within that list.
        List<String> timeData = DateTextFormatter.timeVariants(TimeView.systemTime2);
        String time = timeData.get(timeFormatIndex);
        timeValue.setText(getPoint() + time);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only GONE stops the loop, and it ends on the next tick; becoming visible again does not
        // restart it here.
        if (visibility == GONE)
            running = false;
    }

    @Override
    public void setLocation(String address) {
        // An empty address is ignored, keeping the previous savedLocation and the text already
        // shown.
        if (!TextUtils.isEmpty(address)) {
            savedLocation = address;
            locationValue.setText(getPoint() + getFullCity() + savedLocation);
        }
    }

    /**
     * Separator placed before every value text in this view.
     */
    private String getPoint() {
        return ": ";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_work2;
    }
}
