/*
 * Routes a tap on one row of a BuildEditFragment's item list to the matching editor, and fills
 * computed rows with live values. dispatchEdit sends rows 5 and 9 to fragment dialogs 0 and 1, and
 * row 7 to the host activity's location panel. Every other row goes to the inline
 * BuildContentView, whose callback writes the result back into fragment.items and calls
 * refreshItems. fillItemContent works in the other direction: by position, it overwrites a bean's
 * content from the time, weather, place name, altitude or coordinate sources.
 */
package com.android.project.ui.main.watermark.util;

import android.util.Log;
import android.view.View;

import com.android.project.db.bean.BuildEditBean;
import com.android.project.ui.Localalbum.LocalEditActivity;
import com.android.project.ui.baidulbs.util.LocationUtil;
import com.android.project.ui.main.MainActivity;
import com.android.project.ui.main.watermark.BuildEditFragment;
import com.android.project.ui.main.watermark.dialog.LatLngView;
import com.android.project.ui.main.watermark.dialog.TimeView;
import com.android.project.ui.main.watermark.view.BaseWaterMarkView;
import com.android.project.view.BuildContentView;

public class BuildContentEditor {
    /**
     * Set just before the inline editor opens and cleared in its onResult callback, so a second
     * tap on a text row while the editor is up returns early.
     */
    private static boolean editing;

    public static void dispatchEdit(BuildEditFragment fragment, int position) {
        switch (position) {
            case 5:
                fragment.showDialog(0);
                break;
            case 7:
                // Only MainActivity and LocalEditActivity hosts are handled; for any other
                // activity this case does nothing.
                if (fragment.getActivity() instanceof MainActivity) {
                    ((MainActivity) fragment.getActivity()).showLocationPanel(2);
                } else if (fragment.getActivity() instanceof LocalEditActivity) {
                    ((LocalEditActivity) fragment.getActivity()).showLocationEdit(2);
                }
                break;
            case 9:
                fragment.showDialog(1);
                break;
            default:
                if (editing) return;
                editing = true;
                showContentEditor(fragment, position);
                break;
        }
    }

    public static void showContentEditor(BuildEditFragment fragment, int position) {
        String defTitle = fragment.items.get(position).title;
        // Row 0 passes a null editable title, so its title is kept. Every other row passes its
        // current title for editing.
        String title = position == 0 ? null : defTitle;
        String content = fragment.items.get(position).content;
        fragment.buildContentView.setVisibility(View.VISIBLE);
        fragment.buildContentView.setData(position, fragment.items.get(position).title, title, content);
        fragment.buildContentView.setClickListener(new BuildContentView.ContentCallback() {
            @Override
            public void onResult(int position, String title, String content) {
                editing = false;
                // A null content from the view means the edit was abandoned, so the row is
                // deselected rather than changed.
                if (content == null) {
                    fragment.items.get(position).isSelect = false;
                    fragment.refreshItems();
                    editing = false;
                } else {
                    // The edit is applied only if the position still lies inside the list; the
                    // refresh below runs either way.
                    if (position < fragment.items.size()) {
                        // Row 0 keeps its title, which matches the null title handed to the
                        // editor.
                        if (position != 0)
                            fragment.items.get(position).title = title;
                        fragment.items.get(position).content = content;
                        fragment.items.get(position).isSelect = true;
                    }
                    fragment.refreshItems();
                    editing = false;
                }
            }
        });
    }

    public static void fillItemContent(BuildEditFragment fragment, BuildEditBean buildEditBean) {
        switch (buildEditBean.position) {
            case 5:
                Log.e("ceshi", "setBuildingData: fragment.data.get(buildEditBean.position).timePosition == " + fragment.items.get(buildEditBean.position).timePosition);
                // The stored timePosition picks one of the formatted variants of
                // TimeView.systemTime1, so it must be a valid index into that list.
                buildEditBean.content = DateTextFormatter.dateVariants(TimeView.systemTime1).get(fragment.items.get(buildEditBean.position).timePosition);
                break;
            case 6:
                buildEditBean.content = WeatherInfoUtil.getWeatherText();
                break;
            case 7:
                // Text set on the fragment takes priority over the AOI name from
                // BaseWaterMarkView.
                if (fragment.watermarkText == null) {
                    buildEditBean.content = BaseWaterMarkView.getAoiName();
                } else {
                    buildEditBean.content = fragment.watermarkText;
                }
                break;
            case 8:
                buildEditBean.content = LocationUtil.getInstance().baiDuLBSBean.altitude;
                break;
            case 9:
                // Row 9 is forced clickable. If the saved latitude or longitude is empty,
                // getLocationItemAt falls back to the current fix; an out-of-range latlonPosition
                // yields the no_location string.
                buildEditBean.isClick = true;
                buildEditBean.content = CoordinateUtil.getLocationItemAt(LatLngView.savedLatitude1, LatLngView.savedLongitude1, fragment.items.get(buildEditBean.position).latlonPosition);
                break;
            default:
                break;
        }
    }
}
