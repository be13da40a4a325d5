/*
 * Renders a mood watermark: a greeting image picked from two parallel sets of nine drawables,
 * today's date text and a location line. initViews fills both image tables and looks up the views.
 * setData then reads the saved image index and direction from PreferenceUtil and picks the
 * drawable. Finally it shows either the live city/street or, when one exists, the saved location
 * through setLocation.
 */
package com.android.project.ui.main.watermark.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.project.R;
import com.android.project.ui.main.watermark.dialog.MoodZhuFuView;
import com.android.project.ui.main.watermark.util.DateTextFormatter;
import com.android.project.util.PreferenceUtil;

/**
 * Describe: 心情   顶部时间(日期)
 */
public class WaterMarkMoodView4 extends BaseWaterMarkView{

    private int[] imageIdsSetTwo;
    private int[] imageIdsSetOne;

    ImageView topImage;
    TextView topTimeText;
    TextView locationText;

    public WaterMarkMoodView4(@NonNull Context context) {
        super(context);
    }

    public WaterMarkMoodView4(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        // Both tables hold the same nine images in the same order, so one stored position selects
        // the matching picture in either set; that position must stay within 0 to 8.
        imageIdsSetTwo = new int[]{
                R.drawable.bubugaosheng_02, R.drawable.churupingan_02, R.drawable.dongchengxijiu_02,
                R.drawable.fadacai_02, R.drawable.gongxifacai_02, R.drawable.kaigongdaji_02,
                R.drawable.shengyixinglong_02, R.drawable.shentijiankang_02, R.drawable.xueyejinbu_02
        };
        imageIdsSetOne = new int[]{
                R.drawable.bubugaosheng_01, R.drawable.churupingan_01, R.drawable.dongchengxijiu_01,
                R.drawable.fadacai_01, R.drawable.gongxifacai_01, R.drawable.kaigongdaji_01,
                R.drawable.shengyixinglong_01, R.drawable.shentijiankang_01, R.drawable.xueyejinbu_01
        };
        topImage = findViewById(R.id.item_watermark_mood4_topImg);
        topTimeText = findViewById(R.id.item_watermark_mood4_topTimeText);
        locationText = findViewById(R.id.view_watermark_location_locationText);
    }

    @Override
    public void setData() {
        String topText = DateTextFormatter.currentDateVariants().get(1);
        String location = getCityStreet();

        // Position and direction fall back to the current MoodZhuFuView values when nothing has
        // been stored under these keys.
        int position = (int)PreferenceUtil.getInstance().get("key_moodzhufu_position", MoodZhuFuView.position);
        int direction = (int)PreferenceUtil.getInstance().get("key_moodzhufu_direction", MoodZhuFuView.horizontalDirection);
        // Direction 1 takes the _01 set; any other value takes the _02 set.
        if (direction == 1) {
            topImage.setImageResource(imageIdsSetOne[position]);
        } else {
            topImage.setImageResource(imageIdsSetTwo[position]);
        }
        topTimeText.setText(topText);
        // A saved location wins over the live city/street, and it is replayed through setLocation
        // so it gets the city prefix.
        if (TextUtils.isEmpty(savedLocation)) {
            setLocationText(locationText, location);
        } else {
            setLocation(savedLocation);
        }
    }

    @Override
    public void setLocation(String location) {
        // savedLocation is a static field that none of these views redeclares, so the value
        // written here is the same one every sibling view reads. It holds only the part after the
        // city, because getCity() is prepended each time it is shown.
        WaterMarkMoodView4.savedLocation = location;
        setLocationText(locationText, getCity() + location);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_mood4;
    }
}
