/*
 * Holds a string array for a wheel picker and reports its length and the item at an index; an
 * index outside the array throws.
 */
package com.android.project.wheel;

/**
 * 滚轮的数据：一组字符串
 */
public class ArrayWheelAdapter {
    private String[] items;

    public ArrayWheelAdapter(String[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    public String getItem(int index) {
        return items[index];
    }
}
