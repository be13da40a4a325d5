/*
 * Shows four lines: the full date from DateFormatUtil, a numeric year-month-day, the first part of
 * the lunar date with the time, and a location. The location comes from the shared savedLocation
 * when it is set, otherwise from the base class's city-and-street lookup. setLocation stores its
 * argument in the shared field, so setting a location here also affects other watermark views.
 */
package com.android.project.ui.main.watermark.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.project.R;
import com.android.project.util.ChinaCalendar;
import com.android.project.util.DateFormatUtil;

import java.util.Calendar;

public class WaterMarkMoodView3 extends BaseWaterMarkView {
    TextView text0,text1,text2,text3;
    public WaterMarkMoodView3(@NonNull Context context) {
        super(context);
    }

    public WaterMarkMoodView3(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {

        text0 = (TextView) findViewById(R.id.item_watermark_mood3_text0);
        text1 = (TextView) findViewById(R.id.item_watermark_mood3_text1);
        text2 = (TextView) findViewById(R.id.item_watermark_mood3_text2);
        text3 = (TextView) findViewById(R.id.item_watermark_mood3_text3);
    }

    @Override
    public void setData() {

        text0.setText(DateFormatUtil.formatDateFull(System.currentTimeMillis()));

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, so 1 is added.
        int month = calendar.get(Calendar.MONTH) +1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        text1.setText(year+"年"+month+"月"+day+"日");


        //本地农历
        String lunarDate = ChinaCalendar.getLunarDate();
        if(!TextUtils.isEmpty(lunarDate)){
            // Only the part before the first comma is shown, followed by a space and the current
            // time.
            String[] split = lunarDate.split(",");
            if(split!=null && split.length>0){
                String lunar = split[0];
                text2.setText(lunar+" "+ DateFormatUtil.getTime(System.currentTimeMillis()));
            }
        }

        //本地定位
        if(TextUtils.isEmpty(savedLocation)){
            text3.setText(getCityStreet());
        }else{
            setLocation(savedLocation);
        }

    }

    @Override
    public void setLocation(String location) {
        // Writes the shared static field, so every later setData call on any watermark view sees
        // this location. With city "X" and location "Park", the text becomes "X·Park".
        savedLocation = location;
        text3.setText(getCity()+location);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_mood3;
    }
}
