/*
 * Drives a picker with five colour options and two layout options (half and all) inside a supplied
 * view. The constructor finds the indicator images, registers this object as the click listener on
 * each option's container, and loads the saved indexes from PreferenceUtil. Clicks change only the
 * in-memory indexes and redraw the indicators. Nothing is persisted until the owner calls
 * saveSelection.
 */
package com.android.project.ui.main.watermark.util;

import android.view.View;
import android.widget.ImageView;

import com.android.project.R;
import com.android.project.util.PreferenceUtil;

/**
 * Watermark styling select handler
 */
public class WatermarkStyleSelector implements View.OnClickListener {

    /**
     * The colour indicators are indexed by colour position, 0 to 4, and only the selected one is
     * visible.
     */
    private ImageView[] colorViews;
    /**
     * Index 0 is the half layout and index 1 is the full layout; the selected one shows
     * icon_select.
     */
    private ImageView[] styleViews;
    /**
     * These initial zeros serve as the fallback values when no preference has been stored yet.
     */
    private int selectedColorIndex = 0;
    private int selectedStyleIndex = 0;

    public WatermarkStyleSelector(View view) {
        ImageView colorSelect0 = view.findViewById(R.id.fragment_build_colorSelect0);
        ImageView colorSelect1 = view.findViewById(R.id.fragment_build_colorSelect1);
        ImageView colorSelect2 = view.findViewById(R.id.fragment_build_colorSelect2);
        ImageView colorSelect3 = view.findViewById(R.id.fragment_build_colorSelect3);
        ImageView colorSelect4 = view.findViewById(R.id.fragment_build_colorSelect4);
        ImageView halfImg = view.findViewById(R.id.fragment_build_halfImg);
        ImageView allImg = view.findViewById(R.id.fragment_build_allImg);
        colorViews = new ImageView[]{colorSelect0, colorSelect1, colorSelect2, colorSelect3, colorSelect4};
        styleViews = new ImageView[]{halfImg, allImg};

        // Add Click Listeners
        view.findViewById(R.id.fragment_build_colorRel0).setOnClickListener(this);
        // Clicks are received on the container views, not on the indicator images, and onClick
        // maps each container's id to an option index.
        view.findViewById(R.id.fragment_build_colorRel1).setOnClickListener(this);
        view.findViewById(R.id.fragment_build_colorRel2).setOnClickListener(this);
        view.findViewById(R.id.fragment_build_colorRel3).setOnClickListener(this);
        view.findViewById(R.id.fragment_build_colorRel4).setOnClickListener(this);
        view.findViewById(R.id.fragment_build_halfLinear).setOnClickListener(this);
        view.findViewById(R.id.fragment_build_allLinear).setOnClickListener(this);

        // Read from preferences and update UI
        selectedColorIndex = (int) PreferenceUtil.getInstance().getLong("key_project_theme_color_position", selectedColorIndex);
        selectedStyleIndex = (int) PreferenceUtil.getInstance().getLong("key_project_theme_position", selectedStyleIndex);
        updateSelectionViews();
    }

    private void updateSelectionViews() {
        // Makes exactly one colour indicator visible and hides the rest with GONE. A saved index
        // outside 0 to 4 leaves all five hidden.
        for (int i = 0; i < colorViews.length; i++) {
            if (i == selectedColorIndex) {
                colorViews[i].setVisibility(View.VISIBLE);
            } else {
                colorViews[i].setVisibility(View.GONE);
            }
        }
        // Sets the icon on both style images on every call, so switching the selection clears the
        // previously selected one.
        for (int i = 0; i < styleViews.length; i++) {
            if (i == selectedStyleIndex) {
                styleViews[i].setImageResource(R.drawable.icon_select);
            } else {
                styleViews[i].setImageResource(R.drawable.icon_unselect);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Any view id not listed here is ignored and leaves the selection unchanged.
        switch (view.getId()) {
            case R.id.fragment_build_colorRel0:
                setSelectedColor(0);
                break;
            case R.id.fragment_build_colorRel1:
                setSelectedColor(1);
                break;
            case R.id.fragment_build_colorRel2:
                setSelectedColor(2);
                break;
            case R.id.fragment_build_colorRel3:
                setSelectedColor(3);
                break;
            case R.id.fragment_build_colorRel4:
                setSelectedColor(4);
                break;
            case R.id.fragment_build_halfLinear:
                setSelectedStyle(0);
                break;
            case R.id.fragment_build_allLinear:
                setSelectedStyle(1);
                break;
        }
    }

    private void setSelectedColor(int index) {
        // Only the in-memory index changes here; the stored preference still holds the old value.
        selectedColorIndex = index;
        updateSelectionViews();
    }

    private void setSelectedStyle(int index) {
        selectedStyleIndex = index;
        updateSelectionViews();
    }

    public void saveSelection() {
        // Until this runs, a new selector built on the same preferences starts from the previously
        // saved indexes, not from the user's latest clicks.
        PreferenceUtil.getInstance().putInt("key_project_theme_color_position", selectedColorIndex);
        PreferenceUtil.getInstance().putInt("key_project_theme_position", selectedStyleIndex);
    }
}
