/*
 * Turns a pair of integers, a watermark category and a style within it, into a new watermark view.
 * createView checks its inputs and routes on the category to one of five per-category creators.
 * Each creator switches on the style, logs an analytics event for every listed style and
 * constructs the matching view. No state is kept between calls: every call builds a fresh view for
 * the caller. A style value that is not listed falls back to the category's first view and logs
 * nothing.
 */
package com.android.project.ui.main.watermark.util;

import android.content.Context;

import com.android.project.ui.main.watermark.view.BaseWaterMarkView;
import com.android.project.ui.main.watermark.view.WaterMarkBabyView0;
import com.android.project.ui.main.watermark.view.WaterMarkBabyView1;
import com.android.project.ui.main.watermark.view.WaterMarkBabyView2;
import com.android.project.ui.main.watermark.view.WaterMarkBabyView3;
import com.android.project.ui.main.watermark.view.WaterMarkMoodView0;
import com.android.project.ui.main.watermark.view.WaterMarkMoodView1;
import com.android.project.ui.main.watermark.view.WaterMarkMoodView2;
import com.android.project.ui.main.watermark.view.WaterMarkMoodView3;
import com.android.project.ui.main.watermark.view.WaterMarkMoodView4;
import com.android.project.ui.main.watermark.view.WaterMarkRecordView0;
import com.android.project.ui.main.watermark.view.WaterMarkRecordView1;
import com.android.project.ui.main.watermark.view.WaterMarkRecordView10;
import com.android.project.ui.main.watermark.view.WaterMarkRecordView11;
import com.android.project.ui.main.watermark.view.WaterMarkRecordView12;
import com.android.project.ui.main.watermark.view.WaterMarkRecordView2;
import com.android.project.ui.main.watermark.view.WaterMarkRecordView3;
import com.android.project.ui.main.watermark.view.WaterMarkRecordView4;
import com.android.project.ui.main.watermark.view.WaterMarkRecordView5;
import com.android.project.ui.main.watermark.view.WaterMarkRecordView6;
import com.android.project.ui.main.watermark.view.WaterMarkRecordView7;
import com.android.project.ui.main.watermark.view.WaterMarkRecordView9;
import com.android.project.ui.main.watermark.view.WaterMarkTravelView0;
import com.android.project.ui.main.watermark.view.WaterMarkTravelView1;
import com.android.project.ui.main.watermark.view.WaterMarkTravelView2;
import com.android.project.ui.main.watermark.view.WaterMarkWorkView0;
import com.android.project.ui.main.watermark.view.WaterMarkWorkView1;
import com.android.project.ui.main.watermark.view.WaterMarkWorkView2;
import com.android.project.ui.main.watermark.view.WaterMarkWorkView4;
import com.android.project.ui.main.watermark.view.WaterMarkWorkView5;
import com.android.project.ui.main.watermark.view.WaterMarkWorkView6;
import com.android.project.ui.main.watermark.view.WaterMarkWorkView7;
import com.umeng.analytics.MobclickAgent;

/**
 * Holds only static methods and no fields, so it is used without creating an instance.
 */
public class WaterMarkViewFactory {

    /**
     * 水印样式入口
     *
     * @param type  水印类型
     * @param style 样式
     */
    public static BaseWaterMarkView createView(Context context, int type, int style) {
        // Only -1 counts as "unset"; other negative numbers pass this guard. A negative type other
        // than -1 then hits the default branch and yields null. A negative style other than -1
        // reaches a category creator and falls to that creator's default view.
        if (context != null && type != -1 && style != -1) {
            // Category codes 0 to 4 select the record, work, baby, travel and mood creators in
            // that order. For example, type 0 with style 2 goes to createRecordView and returns a
            // WaterMarkRecordView6.
            switch (type) {
                case 0: return createRecordView(context, style);
                case 1: return createWorkView(context, style);
                case 2: return createBabyView(context, style);
                case 3: return createTravelView(context, style);
                case 4: return createMoodView(context, style);
                // Any other category code, such as 5, leaves the switch and ends in the null
                // return below.
                default: break;
            }
        }
        // Reached for a null context, a -1 type or style, or an unknown category, so callers must
        // check for null before using the view.
        return null;
    }

    /**
     * 生活记录
     * @param style
     */
    public static BaseWaterMarkView createRecordView(Context context, int style){
        // The style index is not the class suffix, because the cases list views in their own
        // order: style 2 builds RecordView6 and style 3 builds RecordView9. Reordering these cases
        // changes which view each stored style value opens.
        switch (style) {
            case 0:
                // Each listed case reports the event id "watermark_view" with a label built from
                // the category and the style index, not the class name. Analytics counts therefore
                // follow the style numbers.
                MobclickAgent.onEvent(context, "watermark_view", "watermark_record0");
                return new WaterMarkRecordView0(context);
            case 1:
                MobclickAgent.onEvent(context, "watermark_view", "watermark_record1");
                return new WaterMarkRecordView1(context);
            case 2:
                MobclickAgent.onEvent(context, "watermark_view", "watermark_record2");
                return new WaterMarkRecordView6(context);
            case 3:
                MobclickAgent.onEvent(context, "watermark_view", "watermark_record3");
                return new WaterMarkRecordView9(context);
            case 4:
                MobclickAgent.onEvent(context, "watermark_view", "watermark_record4");
                return new WaterMarkRecordView3(context);
            case 5:
                MobclickAgent.onEvent(context, "watermark_view", "watermark_record5");
                return new WaterMarkRecordView7(context);
            case 6:
                MobclickAgent.onEvent(context, "watermark_view", "watermark_record6");
                return new WaterMarkRecordView4(context);
            case 7:
                MobclickAgent.onEvent(context, "watermark_view", "watermark_record7");
                return new WaterMarkRecordView2(context);
            case 8:
                MobclickAgent.onEvent(context, "watermark_view", "watermark_record8");
                return new WaterMarkRecordView5(context);
            case 9:
                MobclickAgent.onEvent(context, "watermark_view", "watermark_record9");
                return new WaterMarkRecordView10(context);
            case 10:
                MobclickAgent.onEvent(context, "watermark_view", "watermark_record10");
                return new WaterMarkRecordView11(context);
            case 11:
                MobclickAgent.onEvent(context, "watermark_view", "watermark_record11");
                return new WaterMarkRecordView12(context);
            // Style values outside 0 to 11 get the first record view and, unlike the listed cases,
            // log no analytics event.
            default:
                return new WaterMarkRecordView0(context);
        }
    }


    /**
     * 我在工作
     * @param style
     */
    public static BaseWaterMarkView createWorkView(Context context, int style){
        // Styles 0 to 2 match their class suffix, but from style 3 on the order departs: style 3
        // builds WorkView4, style 4 builds WorkView6 and style 5 builds WorkView5.
        switch (style) {
            case 0:
                MobclickAgent.onEvent(context, "watermark_view", "watermark_work0");
                return new WaterMarkWorkView0(context);
            case 1:
                MobclickAgent.onEvent(context, "watermark_view", "watermark_work1");
                return new WaterMarkWorkView1(context);
            case 2:
                MobclickAgent.onEvent(context, "watermark_view", "watermark_work2");
                return new WaterMarkWorkView2(context);
            case 3:
                MobclickAgent.onEvent(context, "watermark_view", "watermark_work3");
                return new WaterMarkWorkView4(context);
            case 4:
                MobclickAgent.onEvent(context, "watermark_view", "watermark_work4");
                return new WaterMarkWorkView6(context);
            case 5:
                MobclickAgent.onEvent(context, "watermark_view", "watermark_work5");
                return new WaterMarkWorkView5(context);
            case 6:
                MobclickAgent.onEvent(context, "watermark_view", "watermark_work6");
                return new WaterMarkWorkView7(context);
            // Styles outside 0 to 6 default to WorkView0 with no event logged.
            default:
                return new WaterMarkWorkView0(context);
        }
    }

    /**
     * 宝宝在成长
     * @param style
     */
    public static BaseWaterMarkView createBabyView(Context context, int style){
        // Here every style from 0 to 3 builds the view with the same suffix, so index and class
        // stay aligned.
        switch (style) {
            case 0:
                MobclickAgent.onEvent(context, "watermark_view", "watermark_baby0");
                return new WaterMarkBabyView0(context);
            case 1:
                MobclickAgent.onEvent(context, "watermark_view", "watermark_baby1");
                return new WaterMarkBabyView1(context);
            case 2:
                MobclickAgent.onEvent(context, "watermark_view", "watermark_baby2");
                return new WaterMarkBabyView2(context);
            case 3:
                MobclickAgent.onEvent(context, "watermark_view", "watermark_baby3");
                return new WaterMarkBabyView3(context);
            // Any other style falls back to BabyView0 and logs nothing.
            default:
                return new WaterMarkBabyView0(context);
        }
    }

    /**
     * 旅行拍摄
     * @param style
     */
    public static BaseWaterMarkView createTravelView(Context context, int style){
        // Three travel styles, each mapped to the view with the same number.
        switch (style) {
            case 0:
                MobclickAgent.onEvent(context, "watermark_view", "watermark_travel0");
                return new WaterMarkTravelView0(context);
            case 1:
                MobclickAgent.onEvent(context, "watermark_view", "watermark_travel1");
                return new WaterMarkTravelView1(context);
            case 2:
                MobclickAgent.onEvent(context, "watermark_view", "watermark_travel2");
                return new WaterMarkTravelView2(context);
            // Out-of-range styles give TravelView0 without an analytics event.
            default:
                return new WaterMarkTravelView0(context);
        }
    }

    /**
     * 心情日记
     * @param style
     */
    public static BaseWaterMarkView createMoodView(Context context, int style){
        // Styles 1 and 4 are swapped relative to the class suffixes: style 1 builds MoodView4 and
        // style 4 builds MoodView1. Styles 0, 2 and 3 keep their numbers.
        switch (style) {
            case 0:
                MobclickAgent.onEvent(context, "watermark_view", "watermark_mood0");
                return new WaterMarkMoodView0(context);
            case 1:
                MobclickAgent.onEvent(context, "watermark_view", "watermark_mood1");
                return new WaterMarkMoodView4(context);
            case 2:
                MobclickAgent.onEvent(context, "watermark_view", "watermark_mood2");
                return new WaterMarkMoodView2(context);
            case 3:
                MobclickAgent.onEvent(context, "watermark_view", "watermark_mood3");
                return new WaterMarkMoodView3(context);
            case 4:
                MobclickAgent.onEvent(context, "watermark_view", "watermark_mood4");
                return new WaterMarkMoodView1(context);
            // Unknown styles return MoodView0 without an event, as in the other creators.
            default:
                return new WaterMarkMoodView0(context);
        }
    }
}
