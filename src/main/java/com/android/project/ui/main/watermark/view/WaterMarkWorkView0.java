/*
 * Builds a clock-in watermark overlay: a title, a large week or day line, a smaller time line, an
 * optional longitude-latitude line and the location, next to a vertical bar. initViews binds the
 * views and then calls setTheme, which colors and scales them. setTheme also sets the bar's height
 * from whether the coordinate line is on. setData fills the texts from date variants, a stored
 * title and the base view's location. The static helpers store the coordinate on/off flag and
 * coordinate choice in preferences, and setTheme and setData both read that flag. After the flag
 * changes, both must run again so the bar height and the line's visibility agree.
 */
package com.android.project.ui.main.watermark.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.project.R;
import com.android.project.application.BaseApplication;
import com.android.project.ui.main.watermark.util.BackColorPositionStore;
import com.android.project.ui.main.watermark.util.CoordinateUtil;
import com.android.project.ui.main.watermark.util.DateTextFormatter;
import com.android.project.ui.main.watermark.util.ViewSizeStore;
import com.android.project.util.PreferenceUtil;
import com.android.project.util.DensityUtil;

import java.util.List;

/**
 * 打卡水印主题
 */
public class WaterMarkWorkView0 extends BaseWaterMarkView {
    RelativeLayout blockLayout;
    ImageView blockImg;
    TextView titleText;
    TextView leftTimeText;
    TextView topTimeText;
    TextView longitudeLatitudeText;
    TextView locationText;
    TextView tipsText;
    ImageView tipsImg;

    public WaterMarkWorkView0(@NonNull Context context) {
        super(context);
    }

    public WaterMarkWorkView0(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void initViews() {
        // Every field must be bound here before setTheme runs below, because setTheme dereferences
        // these views.
        blockLayout = (RelativeLayout)findViewById(R.id.item_watermark_work0_blockRel);
        blockImg = (ImageView)findViewById(R.id.item_watermark_work0_blockImg);
        titleText = (TextView)findViewById(R.id.item_watermark_work0_titleText);
        leftTimeText = (TextView)findViewById(R.id.item_watermark_work0_leftTimeText);
        topTimeText = (TextView)findViewById(R.id.item_watermark_work0_topTimeText);
        longitudeLatitudeText = (TextView)findViewById(R.id.item_watermark_work0_longitudelatitudeText);
        locationText = (TextView)findViewById(R.id.view_watermark_location_locationText);
        tipsText = (TextView)findViewById(R.id.item_watermark_work0_tipsText);
        tipsImg = (ImageView)findViewById(R.id.item_watermark_work0_tipsImg);
        setTheme();
    }
    @Override
    public void setTheme() {
        // The title is not recolored here, so it keeps its layout color while the other four texts
        // take the themed color.
        int position = BackColorPositionStore.getBackColorPosition(1, 0);
        float multiple = ViewSizeStore.getViewSize(1, 0);
        leftTimeText.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[position]));
        topTimeText.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[position]));
        longitudeLatitudeText.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[position]));
        locationText.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[position]));
        // The bar is taller when the coordinate line is shown, so it spans the extra row.
        ViewGroup.LayoutParams params = blockLayout.getLayoutParams();
        if(isLongLatSelect()){
            // If dip2px returns 110 for 55dp, a multiple of 1.5 gives 165 pixels; the int cast
            // drops any fraction.
            params.height = (int) (DensityUtil.dip2px(getContext(), 55.0F) * multiple);
            setRelViewSize(blockImg, 2, 55, new int[]{0, 4, 0, 2}, multiple);
        }else {
            params.height = (int) (DensityUtil.dip2px(getContext(), 40.0F) * multiple);
            setRelViewSize(blockImg, 2, 40, new int[]{0, 4, 0, 2}, multiple);
        }
        // Setting the params back applies the changed height.
        blockLayout.setLayoutParams(params);
        setTextSize(titleText, 18, multiple);
        setTextSize(leftTimeText, 45, multiple);
        setTextSize(topTimeText, 14, multiple);
        setTextSize(longitudeLatitudeText, 14, multiple);
        setTextSize(locationText, 14, multiple);
        setTextSize(tipsText, 10, multiple);
        // The tips icon is sized with its own width and height, scaled by the same multiple as the
        // texts.
        setViewGroupViewSize(tipsImg, 9, 10.5F, multiple);
    }

    @Override
    public void setData() {
        // Entries 6 and 1 of the date variants feed the large left line and the small top line
        // respectively.
        List<String> dayList = DateTextFormatter.currentDateVariants();
        String dayWeekText = dayList.get(6);
        String dayTimeText = dayList.get(1);
        //设置定位信息
        String addressStr = getCityStreet();
        String titleStr = PreferenceUtil.getInstance().getString("key_WaterMarkWorkView0_content");
        // A missing or empty stored title falls back to the default clock-in string.
        if(TextUtils.isEmpty(titleStr)){
            titleStr = BaseApplication.getResString(R.string.work_daka);
        }
        titleText.setText(titleStr);
        leftTimeText.setText(dayWeekText);
        topTimeText.setText(dayTimeText);
        locationText.setText(addressStr);
        // The visibility follows the same flag setTheme used for the bar height.
        if(isLongLatSelect()){
            longitudeLatitudeText.setVisibility(VISIBLE);
            longitudeLatitudeText.setText(getLongitudelatitude());
        }else {
            longitudeLatitudeText.setVisibility(GONE);
        }
    }

    /**
     * The preference works inverted: an empty or missing value means the coordinate line is on, so
     * a fresh install shows it.
     */
    public static boolean isLongLatSelect(){
        //获取 key_longitudelatitude 是否有值，有值表示不选中，无值表示选中
        String value = PreferenceUtil.getInstance().getString("key_longitudelatitude");
        if(TextUtils.isEmpty(value)){
            return true;
        }else {
            return false;
        }
    }
    public static void setLongLatSelect(final boolean isSelect){
        // Selecting stores an empty string, and deselecting stores any non-empty marker, which
        // isLongLatSelect reads back.
        if(isSelect){
            PreferenceUtil.getInstance().putString("key_longitudelatitude", "");
        }else {
            PreferenceUtil.getInstance().putString("key_longitudelatitude", "key_longitudelatitude");
        }
    }
    public static void setKeyLongitudelatitudeposition(final int position){
        PreferenceUtil.getInstance().putInt("key_longitudelatitudeposition", position);
    }
    /**
     * The stored position, defaulting to 3, is cast to int and looked up in CoordinateUtil; a null
     * result becomes an empty string so the text view never receives null.
     */
    public static String getLongitudelatitude(){
        String location = CoordinateUtil.getLocationItem((int)PreferenceUtil.getInstance().getLong("key_longitudelatitudeposition", 3L));
        return location == null ? "":location;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_work0;
    }
}
