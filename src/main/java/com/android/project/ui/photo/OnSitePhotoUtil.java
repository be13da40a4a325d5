/*
 * Static helpers around one integer preference used as a switch, where 1 means on and any other
 * value off. Toggling writes the opposite value and refreshes the switch icon, and the photo and
 * video marker icons are shown only for watermark style type 2 while the switch is on.
 */
package com.android.project.ui.photo;

import android.view.View;
import android.widget.ImageView;

import com.android.project.R;
import com.android.project.ui.main.watermark.util.WatermarkTypeRules;
import com.android.project.util.PreferenceUtil;

/**
 * 现场拍照：元道经纬水印的“现场拍照”开关，开启后拍照、录像的预览上显示现场拍照标记
 */
public class OnSitePhotoUtil {

    private static final String KEY_ONSITE_PHOTO = "key_xianchangpaizhao";

    public static boolean isOnSitePhoto() {
        return PreferenceUtil.getInstance().getInt(KEY_ONSITE_PHOTO, 0) == 1;
    }

    /**
     * 编辑面板中开关的图标
     */
    public static void updateSwitchIcon(ImageView switchImg) {
        if (isOnSitePhoto()) {
            switchImg.setImageResource(R.drawable.item_buildedit_switchbtn_p);
        } else {
            switchImg.setImageResource(R.drawable.item_buildedit_switchbtn_n);
        }
    }

    public static void toggleOnSitePhoto(ImageView switchImg) {
        // Writes 0 when on and 1 when off, so a stored value other than 0 or 1 reads as off and
        // toggles to on.
        PreferenceUtil.getInstance().putInt(KEY_ONSITE_PHOTO, isOnSitePhoto() ? 0 : 1);
        updateSwitchIcon(switchImg);
    }

    /**
     * 当前水印为元道经纬且开关打开时，显示现场拍照标记
     */
    public static void updateIcons(ImageView photoImg, ImageView videoImg, int itemType, int position) {
        int visibility = View.GONE;
        if (WatermarkTypeRules.resolveStyleType(itemType, position) == 2 && isOnSitePhoto()) {
            visibility = View.VISIBLE;
        }
        if (photoImg != null) {
            photoImg.setVisibility(visibility);
        }
        if (videoImg != null) {
            videoImg.setVisibility(visibility);
        }
    }

    public static void refreshIcons(ImageView photoImg, ImageView videoImg) {
        // Uses the saved watermark type and position, -1 when none was saved; either icon may be
        // null.
        int itemType = PreferenceUtil.getInstance().getInt("key_watermark_itemtype", -1);
        int position = PreferenceUtil.getInstance().getInt("key_watermark_position", -1);
        updateIcons(photoImg, videoImg, itemType, position);
    }
}
