/*
 * Renders a meeting-record watermark with rows for the record, time, location, weather, host,
 * participants, participant count and remark. initViews binds the views. setData then shows or
 * hides each row and writes its content from MeetingRecordTemplates.getSortedRecords(), where
 * record i maps to row i. Afterwards the time, location and weather rows are rewritten from the
 * current date, the address and WeatherInfoUtil, so those values replace whatever the records
 * held.
 */
package com.android.project.ui.main.watermark.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.project.R;
import com.android.project.db.bean.BuildEditBean;
import com.android.project.ui.main.watermark.util.DateTextFormatter;
import com.android.project.ui.main.watermark.util.MeetingRecordTemplates;
import com.android.project.ui.main.watermark.util.WeatherInfoUtil;
import com.android.project.view.AlignTextView;

import java.util.List;

public class WaterMarkWorkView3 extends BaseWaterMarkView {

    public WaterMarkWorkView3(@NonNull Context context) {
        super(context);
    }

    public WaterMarkWorkView3(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    LinearLayout meetingRecordLinear, timeLinear, locationLinear, weatherLinear, hostLinear, participantLinear, participantNumLinear, remarkLinear;
    AlignTextView meetingRecordTitle, timeTitle, locationTitle, weatherTitle, hostTitle, participantTitle, participantNumTitle, remarkTitle;
    TextView meetingRecordValue, timeValue, locationValue, weatherValue, hostValue, participantValue, participantNumValue, remarkValue;
    private AlignTextView[] titleViews;
    private TextView[] valueViews;
    private LinearLayout[] linearLayouts = new LinearLayout[]{meetingRecordLinear, timeLinear, locationLinear, weatherLinear, hostLinear, participantLinear, participantNumLinear, remarkLinear};
    private boolean running;

    @Override
    protected void initViews() {
        meetingRecordLinear = findViewById(R.id.item_watermark_work3_meetingRecordLinear);
        timeLinear = findViewById(R.id.item_watermark_work3_timeLinear);
        locationLinear = findViewById(R.id.item_watermark_work3_locationLinear);
        weatherLinear = findViewById(R.id.item_watermark_work3_weatherLinear);
        hostLinear = findViewById(R.id.item_watermark_work3_hostLinear);
        participantLinear = findViewById(R.id.item_watermark_work3_participantLinear);
        participantNumLinear = findViewById(R.id.item_watermark_work3_participantNumLinear);
        remarkLinear = findViewById(R.id.item_watermark_work3_remarkLinear);

        meetingRecordTitle = findViewById(R.id.item_watermark_work3_meetingRecord);
        timeTitle = findViewById(R.id.item_watermark_work3_time);
        locationTitle = findViewById(R.id.item_watermark_work3_location);
        weatherTitle = findViewById(R.id.item_watermark_work3_weather);
        hostTitle = findViewById(R.id.item_watermark_work3_host);
        participantTitle = findViewById(R.id.item_watermark_work3_participant);
        participantNumTitle = findViewById(R.id.item_watermark_work3_participantNum);
        remarkTitle = findViewById(R.id.item_watermark_work3_remark);

        meetingRecordValue = findViewById(R.id.item_watermark_work3_meetingRecordValue);
        timeValue = findViewById(R.id.item_watermark_work3_timeValue);
        locationValue = findViewById(R.id.item_watermark_work3_locationValue);
        weatherValue = findViewById(R.id.item_watermark_work3_weatherValue);
        hostValue = findViewById(R.id.item_watermark_work3_hostValue);
        participantValue = findViewById(R.id.item_watermark_work3_participantValue);
        participantNumValue = findViewById(R.id.item_watermark_work3_participantNumValue);
        remarkValue = findViewById(R.id.item_watermark_work3_remarkValue);

        // Titles are listed in the same row order as the sorted records.
        titleViews = new AlignTextView[]{meetingRecordTitle, timeTitle, locationTitle, weatherTitle, hostTitle, participantTitle, participantNumTitle, remarkTitle};
        valueViews = new TextView[]{meetingRecordTitle, timeValue, locationValue, weatherValue, hostValue, participantValue, participantNumValue, remarkValue};

        for (AlignTextView textView : titleViews) {
            if (textView != meetingRecordTitle)
                textView.setTextStr();
        }
    }

    @Override
    public void setData() {
        List<BuildEditBean> selectedRecords = MeetingRecordTemplates.getSortedRecords();
        // Starts at 0 so the first date variant is used when no selected record carries a
        // position.
        int timePosition = 0;
        for (int i = 0; i < selectedRecords.size(); i++) {
            BuildEditBean record = selectedRecords.get(i);
            // Only selected records write content or a time position, and hidden rows keep their
            // earlier text. Among selected records the last non-zero timePosition wins; for
            // example, 0, 2, 0 gives 2.
            if (record.isSelect) {
                linearLayouts[i].setVisibility(VISIBLE);
                valueViews[i].setText(record.content);
                if (record.timePosition != 0) {
                    timePosition = record.timePosition;
                }
            } else {
                linearLayouts[i].setVisibility(GONE);
            }
        }
        // This runs after the loop, so the formatted date overwrites any record content written
        // into timeValue; timePosition must be a valid index into these variants.
        List<String> dates = DateTextFormatter.currentDateVariants();
        String date = dates.get(timePosition);
        timeValue.setText(date);
        // Without a saved address the city-and-street text is shown; otherwise setLocation
        // re-applies the saved address after the city.
        if (TextUtils.isEmpty(savedLocation)) {
            locationValue.setText(getCityStreet());
        } else {
            setLocation(savedLocation);
        }
        // Weather text always replaces the record content written into that row.
        weatherValue.setText(WeatherInfoUtil.getWeatherText());
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == GONE)
            running = false;
    }

    @Override
    public void setLocation(String address) {
        // An empty address leaves savedLocation and the shown text unchanged.
        if (!TextUtils.isEmpty(address)) {
            savedLocation = address;
            locationValue.setText(getCity()+savedLocation);
        }
    }

    private String getPoint() {
        return ":";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_work3;
    }
}
