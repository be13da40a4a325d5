/*
 * Builds the lists of watermark style thumbnails for five categories. Each category has a fixed
 * array of drawable ids, and each id becomes one WatermarkState. In each item, style is the id's
 * index in its array, itemType is the category number, and the editable flag is set per category.
 * getWatermarkItems chooses the category's builder, and every call returns a new list of new
 * items.
 */
package com.android.project.ui.main.watermark.util;

import com.android.project.R;
import com.android.project.ui.main.watermark.model.WatermarkState;

import java.util.ArrayList;
import java.util.List;

/**
 * Default watermark-style item lists for watermark categories.
 */
public class WatermarkImageLists {

    /**
     * Categories map as 0 record, 1 work, 2 baby, 3 travel and 4 mood. Any other value, including
     * a negative one, falls back to the record list.
     */
    public static List<WatermarkState> getWatermarkItems(int category) {
        switch (category) {
            case 0:
                return recordWatermarkItems();
            case 1:
                return workWatermarkItems();
            case 2:
                return babyWatermarkItems();
            case 3:
                return travelWatermarkItems();
            case 4:
                return moodWatermarkItems();
            default:
                return recordWatermarkItems();
        }
    }

    public static List<WatermarkState> recordWatermarkItems() {
        List<WatermarkState> items = new ArrayList<WatermarkState>();
        int[] resourceIds = recordImageIds();
        for (int i = 0; i < resourceIds.length; i++) {
            WatermarkState item = new WatermarkState();
            item.imageResId = resourceIds[i];
            // The style value is the array index, not the digit in the drawable name. For example,
            // index 2 holds img_watermark_record6, so that item gets style 2.
            item.style = i;
            // itemType repeats the category number that getWatermarkItems uses for this list, so
            // an item records which category it came from.
            item.itemType = 0;
            // Every record, work, baby and travel item is marked editable; only the mood list
            // applies a per-index rule.
            item.editable = true;
            items.add(item);
        }
        return items;
    }

    public static List<WatermarkState> workWatermarkItems() {
        List<WatermarkState> items = new ArrayList<WatermarkState>();
        int[] resourceIds = workImageIds();
        for (int i = 0; i < resourceIds.length; i++) {
            WatermarkState item = new WatermarkState();
            item.imageResId = resourceIds[i];
            item.itemType = 1;
            item.style = i;
            item.editable = true;
            items.add(item);
        }
        return items;
    }

    public static List<WatermarkState> babyWatermarkItems() {
        List<WatermarkState> items = new ArrayList<WatermarkState>();
        int[] resourceIds = babyImageIds();
        for (int i = 0; i < resourceIds.length; i++) {
            WatermarkState item = new WatermarkState();
            item.imageResId = resourceIds[i];
            item.itemType = 2;
            item.style = i;
            item.editable = true;
            items.add(item);
        }
        return items;
    }

    public static List<WatermarkState> travelWatermarkItems() {
        List<WatermarkState> items = new ArrayList<WatermarkState>();
        int[] resourceIds = travelImageIds();
        for (int i = 0; i < resourceIds.length; i++) {
            WatermarkState item = new WatermarkState();
            item.imageResId = resourceIds[i];
            item.itemType = 3;
            item.style = i;
            item.editable = true;
            items.add(item);
        }
        return items;
    }

    public static List<WatermarkState> moodWatermarkItems() {
        List<WatermarkState> items = new ArrayList<WatermarkState>();
        int[] resourceIds = moodImageIds();
        for (int i = 0; i < resourceIds.length; i++) {
            WatermarkState item = new WatermarkState();
            item.imageResId = resourceIds[i];
            item.itemType = 4;
            item.style = i;
            // With five mood drawables, only indices 1, 3 and 4 are set editable here. Items 0 and
            // 2 keep whatever default WatermarkState gives the field.
            if (i == 1 || i == 3 || i == 4 || i == 5) {
                item.editable = true;
            }
            items.add(item);
        }
        return items;
    }

    public static int[] recordImageIds() {
        // The order in this array fixes each item's style number, so reordering, inserting or
        // removing an id shifts the style of every later entry.
        return new int[]{R.drawable.img_watermark_record0, R.drawable.img_watermark_record1,
                R.drawable.img_watermark_record6, R.drawable.img_watermark_record7,
                R.drawable.img_watermark_record3, R.drawable.img_watermark_record4,
                R.drawable.img_watermark_record8, R.drawable.img_watermark_record2,
                R.drawable.img_watermark_record5, R.drawable.img_watermark_record10,
                R.drawable.img_watermark_record11, R.drawable.img_watermark_record12};
    }

    public static int[] workImageIds() {
        return new int[]{R.drawable.img_watermark_work0, R.drawable.img_watermark_work1,
                R.drawable.img_watermark_work2, R.drawable.img_watermark_work5,
                R.drawable.img_watermark_work4, R.drawable.img_watermark_work3,
                R.drawable.img_watermark_work6};
    }

    public static int[] babyImageIds() {
        // The baby and travel arrays hold a single id each, so their lists contain exactly one
        // item, with style 0.
        return new int[]{R.drawable.img_watermark_baby0};
    }

    public static int[] travelImageIds() {
        return new int[]{R.drawable.img_watermark_travel0};
    }

    public static int[] moodImageIds() {
        // The mood arrays' indices are the ones that moodWatermarkItems tests when it sets the
        // editable flag, so changing this order changes which thumbnails become editable.
        return new int[]{R.drawable.img_watermark_mood0, R.drawable.img_watermark_mood1,
                R.drawable.img_watermark_mood2, R.drawable.img_watermark_mood3,
                R.drawable.img_watermark_mood4};
    }
}
