/*
 * Shows a watermark with the current date, weekday, a large clock, a user-set content line and a
 * location, and keeps it current with a once-per-second loop. initViews binds the views, loads the
 * stored theme and calls setTheme, which applies the chosen accent color and scales every size.
 * setData then picks the light or dark palette from the stored theme, fills the texts and calls
 * startRefreshing. The handler re-runs setData each second while running is true, and
 * onWindowVisibilityChanged clears running on GONE, which ends the loop at the next tick. The
 * static themePosition is shared by every instance and serves as the fallback when the preference
 * is absent.
 */
package com.android.project.ui.main.watermark.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.project.R;
import com.android.project.application.BaseApplication;
import com.android.project.ui.main.watermark.util.BackColorPositionStore;
import com.android.project.ui.main.watermark.util.DateTextFormatter;
import com.android.project.ui.main.watermark.util.ViewSizeStore;
import com.android.project.util.FontUtil;
import com.android.project.util.PreferenceUtil;

import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;

public class WaterMarkRecordView3 extends BaseWaterMarkView {
    RelativeLayout rootLayout;
    TextView topTimeYear,topTimeMonth,topTimeDay,topYear,topMonth,topDay,weekText,bottomTime,bottomTimeDefault,
    contentText,topTimeYearPoint0,topTimeYearPoint1,topYearPoint0,topYearPoint1,locationText;
    CircleImageView contentImage,locationImage;
    /**
     * Guards the refresh chain: startRefreshing sets it, and it is cleared when the window becomes
     * GONE.
     */
    private boolean running;
    /**
     * Shared by all instances. It is stored in preferences as a long and narrowed to int on read,
     * with this value as the default.
     */
    public static int  themePosition =0;
    /**
     * Each tick refreshes all fields and schedules the next tick a second later. Once running
     * turns false, the pending message is consumed without rescheduling, so the chain stops. Only
     * what 0 is handled, matching the messages startRefreshing posts.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(running && bottomTime!=null && msg.what == 0) {
                setData();
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    public WaterMarkRecordView3(@NonNull Context context) {
        super(context);
    }

    public WaterMarkRecordView3(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        rootLayout = findViewById(R.id.item_watermark_record3_topRootRel);
        topTimeYear = findViewById(R.id.item_watermark_record3_topTimeYearDefault);
        topTimeMonth = findViewById(R.id.item_watermark_record3_topTimeMonthDefault);
        topTimeDay = findViewById(R.id.item_watermark_record3_topTimeDayDefault);

        topYear = findViewById(R.id.item_watermark_record3_topYearDefault);
        topMonth = findViewById(R.id.item_watermark_record3_topMonthDefault);
        topDay = findViewById(R.id.item_watermark_record3_topDayDefault);
        topTimeYearPoint0 = findViewById(R.id.item_watermark_record3_topTimeYearDefaultPoint0);
        topTimeYearPoint1 = findViewById(R.id.item_watermark_record3_topTimeYearDefaultPoint1);

        topYearPoint0 = findViewById(R.id.item_watermark_record3_topYearDefaultPoint0);
        topYearPoint1 = findViewById(R.id.item_watermark_record3_topYearDefaultPoint1);

        weekText = findViewById(R.id.item_watermark_record3_topTimeWeek);
        bottomTimeDefault = findViewById(R.id.item_watermark_record3_bottomTimeDefault);
        bottomTime = findViewById(R.id.item_watermark_record3_bottomTime);
        contentText = findViewById(R.id.item_watermark_record3_content);
        locationText = findViewById(R.id.item_watermark_record3_location);
        contentImage = findViewById(R.id.item_watermark_record3_contentCircleImage);
        locationImage = findViewById(R.id.item_watermark_record3_locationCircleImage);
        // Only the date and clock digits get the custom typeface; the separators, week, content
        // and location text keep the layout's font.
        FontUtil.setTypeface(topTimeYear);
        FontUtil.setTypeface(topTimeMonth);
        FontUtil.setTypeface(topTimeDay);
        FontUtil.setTypeface(topYear);
        FontUtil.setTypeface(topMonth);
        FontUtil.setTypeface(topDay);
        FontUtil.setTypeface(bottomTime);
        FontUtil.setTypeface(bottomTimeDefault);

        // Cached in the static field, which setData uses as its default whenever the preference
        // has no value.
        themePosition = (int)PreferenceUtil.getInstance().getLong("key_themeposition",themePosition);
        setTheme();
    }

    @Override
    public void setTheme() {
        // One color index selects both the text color and the dot image of the content and
        // location rows, so they always match.
        int backColorPosition = BackColorPositionStore.getBackColorPosition(0,4);
        float viewSize = ViewSizeStore.getViewSize(0,4);
        contentText.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[backColorPosition]));
        locationText.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[backColorPosition]));
        contentImage.setImageResource(BackColorPositionStore.backColorResIds[backColorPosition]);
        locationImage.setImageResource(BackColorPositionStore.backColorResIds[backColorPosition]);


        // Every size below is a base value scaled by viewSize through the base-class helpers, so
        // all parts grow together. For example, the clock uses 45 as its base and the date digits
        // use 18.
        setViewGroupViewSize(rootLayout,191.5f,76.5f,viewSize);

        setTextSize(topTimeYear,18,viewSize);
        setTextSize(topTimeMonth,18,viewSize);
        setTextSize(topTimeDay,18,viewSize);
        setTextSize(topYear,18,viewSize);
        setTextSize(topMonth,18,viewSize);
        setTextSize(topDay,18,viewSize);
        setTextSize(topTimeYearPoint0,18,viewSize);
        setTextSize(topTimeYearPoint1,18,viewSize);
        setTextSize(topYearPoint0,18,viewSize);
        setTextSize(topYearPoint1,18,viewSize);
        setTextSize(weekText,12,viewSize);
        setTextSize(bottomTimeDefault,45,viewSize);
        setTextSize(bottomTime,45,viewSize);
        setTextSize(contentText,16,viewSize);
        setTextSize(locationText,16,viewSize);
        // Both dots get the same 8 by 8 base size and margin array, so they stay aligned with
        // their text rows.
        setLinearViewSize(contentImage,8,8,new int[]{6,7,0,0},viewSize);
        setLinearViewSize(locationImage,8,8,new int[]{6,7,0,0},viewSize);

    }

    @Override
    public void setData() {
        // This local variable shadows the static field: the preference wins, and the static value
        // is only the fallback. A value of 0 selects the light palette and background; any other
        // value selects the dark one.
        int themePosition = (int) PreferenceUtil.getInstance().getLong("key_themeposition",WaterMarkRecordView3.themePosition);
        if(themePosition == 0){
            topTimeYear.setTextColor(getResources().getColor(R.color.B1));
            topTimeMonth.setTextColor(getResources().getColor(R.color.B1));
            topTimeDay.setTextColor(getResources().getColor(R.color.B1));
            topTimeYearPoint0.setTextColor(getResources().getColor(R.color.B1));
            topTimeYearPoint1.setTextColor(getResources().getColor(R.color.B1));
            topYear.setTextColor(getResources().getColor(R.color.black));
            topMonth.setTextColor(getResources().getColor(R.color.black));
            topDay.setTextColor(getResources().getColor(R.color.black));
            topYearPoint0.setTextColor(getResources().getColor(R.color.black));
            topYearPoint1.setTextColor(getResources().getColor(R.color.black));
            weekText.setTextColor(getResources().getColor(R.color.black));
            bottomTimeDefault.setTextColor(getResources().getColor(R.color.B1));
            bottomTime.setTextColor(getResources().getColor(R.color.black));
            rootLayout.setBackgroundResource(R.drawable.back_bigtime_2_bg);
        }else {
            rootLayout.setBackgroundResource(R.drawable.back_bigtime_2_bg_black);
            topTimeYear.setTextColor(getResources().getColor(R.color.color_272e38));
            topTimeMonth.setTextColor(getResources().getColor(R.color.color_272e38));
            topTimeDay.setTextColor(getResources().getColor(R.color.color_272e38));
            topTimeYearPoint0.setTextColor(getResources().getColor(R.color.color_272e38));
            topTimeYearPoint1.setTextColor(getResources().getColor(R.color.color_272e38));
            topYear.setTextColor(getResources().getColor(R.color.white));
            topMonth.setTextColor(getResources().getColor(R.color.white));
            topDay.setTextColor(getResources().getColor(R.color.white));
            topYearPoint0.setTextColor(getResources().getColor(R.color.white));
            topYearPoint1.setTextColor(getResources().getColor(R.color.white));
            weekText.setTextColor(getResources().getColor(R.color.white));
            bottomTimeDefault.setTextColor(getResources().getColor(R.color.color_272e38));
            bottomTime.setTextColor(getResources().getColor(R.color.white));
        }

        // Entry 5 of the variants list supplies the weekday text.
        List<String> dateVariants = DateTextFormatter.currentDateVariants();
        String week = dateVariants.get(5);
        String content = PreferenceUtil.getInstance().getString("key_WaterMarkRecordView3_content");
        // An unset or empty stored content falls back to the default title string.
        if(TextUtils.isEmpty(content)){
            content = BaseApplication.getResString(R.string.real_time_title_default);
        }
        contentText.setText(content);
        weekText.setText(week);
        // Only the first three entries are used, one each for the year, month and day views.
        String[] fileds = DateTextFormatter.currentDateParts();
        topYear.setText(fileds[0]);
        topMonth.setText(fileds[1]);
        topDay.setText(fileds[2]);

        String[] dateTimeFileds = DateTextFormatter.currentDateTimeParts();
        // Only the second part of the date-time split feeds the large clock.
        bottomTime.setText(dateTimeFileds[1]);
        // A location chosen by the user overrides the live city and street; setLocation stores it
        // again and prefixes the city.
        if(TextUtils.isEmpty(savedLocation)) {
            locationText.setText(getCityStreet());
        }else {
            setLocation(savedLocation);
        }
        // This runs on every setData, including each tick. While running is already true it
        // returns at once, so only one chain exists.
        startRefreshing();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_record3;
    }

    @Override
    public void setLocation(String address) {
        savedLocation = address;
        // savedLocation is kept so that later refreshes keep showing this address instead of the
        // live one. The city prefix comes from getCity on each call.
        locationText.setText(getCity() + address);
    }

    // Starts the once-per-second refresh unless it is already running.
    private synchronized void startRefreshing(){
        if (handler == null)
            return;
        if(running) return;
        running = true;
        // Drops any tick still pending from an earlier chain before scheduling, so a restart never
        // leaves two chains posting.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only GONE stops the loop; INVISIBLE leaves it ticking. The loop resumes the next time
        // setData is called.
        if(visibility == View.GONE){
            running = false;
        }
    }
}
