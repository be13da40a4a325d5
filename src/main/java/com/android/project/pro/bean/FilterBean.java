/*
 * Plain data holder for one filter entry: display name, icon drawable resource id and selection
 * flag.
 */
package com.android.project.pro.bean;

/**
 * 滤镜项：名称、图标、是否选中
 */
public class FilterBean {
    public String name;
    public int imgResId;
    public boolean isSelected;
}
