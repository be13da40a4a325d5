/*
 * Routes taps on the watermark edit rows by their position and fills each row's content from live
 * sources. onEditItemClick opens the shared content editor for positions 0 and 6, a fragment
 * dialog for 1 and 3, or the host activity's location panel for 2. showContentEditor writes the
 * edited text back into the fragment's items. A static editing flag, set before the editor opens
 * and cleared in its callback, keeps a second tap from reopening it while it is showing.
 * fillItemValue fills a bean's content by its position from time, place, coordinate, altitude or
 * IMEI sources.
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
import com.android.project.util.DeviceUtil;
import com.android.project.view.BuildContentView;

public class WaterMarkEditHelper {

    // Prevents the content editor from being opened again while it is showing.
    private static boolean editing;

    /**
     * pos is the row index in fragment.items; positions 4, 5 and anything above 6 fall to default
     * and do nothing.
     */
    public static void onEditItemClick(BuildEditFragment fragment, int pos) {
        switch (pos) {
            case 0:
                // A tap while the editor is already showing is dropped; the flag only clears in
                // the editor's result callback.
                if (editing) return;
                editing = true;
                showContentEditor(fragment, pos);
                break;
            case 1:
                fragment.showDialog(0);
                break;
            case 2:
                // Only these two host activities are handled; under any other activity the tap has
                // no effect.
                if (fragment.getActivity() instanceof MainActivity){
                    ((MainActivity) fragment.getActivity()).showLocationPanel(2);
                }else if (fragment.getActivity() instanceof LocalEditActivity){
                    ((LocalEditActivity) fragment.getActivity()).showLocationEdit(2);
                }
                break;
            case 3:
                fragment.showDialog(1);
                break;
            case 6:
                if (editing) return;
                editing = true;
                showContentEditor(fragment, pos);
                break;
            default:
                break;
        }
    }

    /**
     * Fills the fragment's BuildContentView with the row's current title and content and makes it
     * visible; the result arrives asynchronously through the callback below.
     */
    public static void showContentEditor(final BuildEditFragment fragment, final int position) {
        String content = fragment.items.get(position).content;
        BuildContentView buildContentView = fragment.buildContentView;
        buildContentView.setVisibility(View.VISIBLE);
        buildContentView.setData(position, fragment.items.get(position).title, null, content);
        buildContentView.setClickListener(new BuildContentView.ContentCallback() {

            @Override
            public void onResult(int position, String title, String content) {
                // Cleared first so the editor can be opened again whatever the result.
                editing = false;
                // The callback's own position is used, not the captured one. Null content
                // deselects the row and leaves its stored text as it was.
                if (content == null) {
                    fragment.items.get(position).isSelect = false;
                    fragment.refreshItems();
                    editing = false;
                } else {
                    // Non-null text, even empty, replaces the content and selects the row.
                    fragment.items.get(position).content = content;
                    fragment.items.get(position).isSelect = true;
                    fragment.refreshItems();
                    editing = false;
                }
            }
        });
    }

    /**
     * Writes the row's live value into edit.content, choosing the source by edit.position.
     * Positions 0, 6 and any other index are left unchanged, so text the user typed is kept.
     */
    public static void fillItemValue(final BuildEditFragment fragment, BuildEditBean edit) {
        int index = edit.position;
        switch (index) {
            case 0:
                break;
            case 1:
                // timePosition picks one of the formatted variants of TimeView.systemTime2, so a
                // row whose timePosition is 2 shows the third variant.
                edit.content = DateTextFormatter.timeVariants(TimeView.systemTime2).get(fragment.items.get(index).timePosition);
                break;
            case 2:
                // Text set on the fragment overrides the looked-up place name; only a null value
                // falls back to the name.
                if (fragment.watermarkText == null) {
                    edit.content = BaseWaterMarkView.getAoiName();
                } else {
                   edit.content = fragment.watermarkText;
                }
                break;
            case 3:
                edit.isClick = true;
                // latlonPosition picks one of the formats of the saved coordinates.
                edit.content = CoordinateUtil.getLocationItemAt(LatLngView.savedLatitude2, LatLngView.savedLongitude2, fragment.items.get(index).latlonPosition);
                break;
            case 4:
                edit.content = LocationUtil.getInstance().baiDuLBSBean.altitude;
                break;
            case 5:
                edit.content = DeviceUtil.getImei();
                break;
            default:
                break;
        }
    }
}
