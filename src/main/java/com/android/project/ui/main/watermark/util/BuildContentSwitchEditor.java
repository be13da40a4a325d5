/*
 * Does the same edit routing and value filling as BuildContentEditor, but for a layout whose row 0
 * is the only free-text row and whose rows 1 to 5 are filled with time, place name, coordinates,
 * altitude and weather. A tap on row 1 opens fragment dialog 0, row 2 opens the host's location
 * panel, row 3 opens dialog 1, and row 0 opens the inline BuildContentView. fillItemContent reads
 * the slot-0 saved values (systemTime0, savedLatitude0, savedLongitude0). The editing flag belongs
 * to this class alone.
 */
package com.android.project.ui.main.watermark.util;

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

public class BuildContentSwitchEditor {
    /**
     * Blocks a second inline editor for row 0 while one is open; it is cleared in onResult.
     */
    private static boolean editing;

    public static void dispatchEditAction(BuildEditFragment fragment, int position) {
        switch (position) {
            case 1:
                fragment.showDialog(0);
                break;
            case 2:
                if (fragment.getActivity() instanceof MainActivity) {
                    ((MainActivity) fragment.getActivity()).showLocationPanel(2);
                } else if (fragment.getActivity() instanceof LocalEditActivity) {
                    ((LocalEditActivity) fragment.getActivity()).showLocationEdit(2);
                }
                break;
            case 3:
                fragment.showDialog(1);
                break;
            case 0:
                if (editing) return;
                editing = true;
                showContentEditor(fragment, position);
                break;
            // Taps on rows 4, 5 or any other index are ignored.
            default:
                break;
        }
    }

    public static void showContentEditor(BuildEditFragment fragment, int position) {
        String content = fragment.items.get(position).content;
        fragment.buildContentView.setVisibility(View.VISIBLE);
        // The editable title is always null here, so the callback never changes a title.
        fragment.buildContentView.setData(position, fragment.items.get(position).title, null, content);
        fragment.buildContentView.setClickListener(new BuildContentView.ContentCallback() {
            @Override
            public void onResult(int position, String title, String content) {
                editing = false;
                // Null content deselects the row; otherwise the text is saved and the row is
                // selected.
                if (content == null) {
                    fragment.items.get(position).isSelect = false;
                } else {
                    fragment.items.get(position).content = content;
                    fragment.items.get(position).isSelect = true;
                }
                fragment.refreshItems();
            }
        });
    }

    public static void fillItemContent(BuildEditFragment fragment, BuildEditBean buildEditBean) {
        switch (buildEditBean.position) {
            case 1:
                // timePosition indexes the date variants of TimeView.systemTime0; for example, 0
                // picks the first variant.
                buildEditBean.content = DateTextFormatter.dateVariants(TimeView.systemTime0).get(fragment.items.get(buildEditBean.position).timePosition);
                break;
            case 2:
                if (fragment.watermarkText == null) {
                    buildEditBean.content = BaseWaterMarkView.getAoiName();
                } else {
                    buildEditBean.content = fragment.watermarkText;
                }
                break;
            case 3:
                // latlonPosition picks one of the up to four strings from buildLocationList: 0 is
                // the raw pair, 1 the converted decimals with direction suffixes, 2
                // degrees-minutes-seconds, and 3 direction-labelled degrees-minutes.
                buildEditBean.content = CoordinateUtil.getLocationItemAt(LatLngView.savedLatitude0, LatLngView.savedLongitude0, fragment.items.get(buildEditBean.position).latlonPosition);
                break;
            case 4:
                buildEditBean.content = LocationUtil.getInstance().baiDuLBSBean.altitude;
                break;
            case 5:
                buildEditBean.content = WeatherInfoUtil.getWeatherText();
                break;
            default:
                break;
        }
    }
}
