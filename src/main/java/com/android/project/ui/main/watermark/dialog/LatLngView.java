/*
 * A dialog panel for choosing where a watermark's latitude and longitude come from: the device
 * location, a custom pair typed by the user, or a separate format row. The host calls setType to
 * pick one of four slots and reset the panel. onClick then handles the rows and buttons, writing
 * or clearing that slot's entry in the static saved fields and reporting the outcome through
 * LatLngSelectListener. Because the saved fields are static, they outlive any one instance, and
 * StringListView reads them to build its coordinate list.
 */
package com.android.project.ui.main.watermark.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.project.R;
import com.android.project.ui.baidulbs.bean.BaiDuLBSBean;
import com.android.project.ui.baidulbs.util.LocationUtil;
import com.android.project.util.KeyboardUtil;
import com.android.project.util.ToastUtil;

public class LatLngView extends BaseDialogView implements View.OnClickListener {
    /**
     * Four latitude/longitude string pairs, one for each slot 0 to 3 chosen by type. When both
     * strings of a pair are null, that slot uses the device location. The fields are static, so
     * every instance and StringListView see the same values.
     */
    public static String savedLatitude0, savedLongitude0,
            savedLatitude1, savedLongitude1,
            savedLatitude2, savedLongitude2,
            savedLatitude3, savedLongitude3;
    /**
     * Slot index set by setType. It selects which saved pair is read, cleared or written, and it
     * is passed back to the listener.
     */
    public int type;
    private EditText longitudeEdit, latitudeEdit;
    private RelativeLayout formatLayout;
    private int position;
    private LatLngSelectListener clickListener;
    private LinearLayout selectLayout, editLayout;
    private ImageView systemSelectImage, customSelectImage;

    public LatLngView(@NonNull Context context) {
        super(context);
    }

    public LatLngView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.view_latlng_emptyView).setOnClickListener(this);
        findViewById(R.id.view_latlng_systemLatLngRel).setOnClickListener(this);
        findViewById(R.id.view_latlng_customLatLngRel).setOnClickListener(this);
        findViewById(R.id.view_latlng_showLatLngFormatRel).setOnClickListener(this);
        findViewById(R.id.view_latlng_cancleText).setOnClickListener(this);
        findViewById(R.id.view_latlng_sureText).setOnClickListener(this);

        selectLayout = findViewById(R.id.view_latlng_selectLinear);
        editLayout = findViewById(R.id.view_latlng_editLinear);

        systemSelectImage = findViewById(R.id.view_latlng_systemLatLngSelectImg);
        customSelectImage = findViewById(R.id.view_latlng_customLatLngSelectImg);

        longitudeEdit = findViewById(R.id.view_latlng_longitudeEdit);
        latitudeEdit = findViewById(R.id.view_latlng_latitudeEdit);

        formatLayout = findViewById(R.id.view_latlng_showLatLngFormatRel);

    }

    /**
     * Resets the panel to the choice list, hides the edit form and loads the slot's saved pair. It
     * touches the views, so it must run after initViews. A type outside 0 to 3 loads no saved pair
     * and leaves the format row's visibility as it was.
     */
    public void setType(int type, int position) {
        selectLayout.setVisibility(View.VISIBLE);
        editLayout.setVisibility(View.GONE);

        this.type = type;
        this.position = position;
        switch (type) {
            case 0:
                formatLayout.setVisibility(View.VISIBLE);
                setCoordinates(savedLatitude0, savedLongitude0);
                break;
            case 1:
                formatLayout.setVisibility(View.VISIBLE);
                setCoordinates(savedLatitude1, savedLongitude1);
                break;
            case 2:
                formatLayout.setVisibility(View.VISIBLE);
                setCoordinates(savedLatitude2, savedLongitude2);
                break;
            case 3:
                formatLayout.setVisibility(View.VISIBLE);
                setCoordinates(savedLatitude3, savedLongitude3);
                break;
            default:
                setCoordinates(null, null);
                break;
        }
    }

    /**
     * Both fields are cleared first so text from a slot shown earlier cannot carry over. A custom
     * pair is used only when both strings are non-empty. Otherwise the system marker is shown, and
     * the current device coordinates from LocationUtil become hints, so an empty field shows them
     * greyed out without counting as input.
     */
    private void setCoordinates(String latitude, String longitude) {
        latitudeEdit.setText("");
        longitudeEdit.setText("");
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            systemSelectImage.setVisibility(GONE);
            customSelectImage.setVisibility(VISIBLE);

            latitudeEdit.setText(latitude);
            longitudeEdit.setText(longitude);
        } else {
            systemSelectImage.setVisibility(VISIBLE);
            customSelectImage.setVisibility(GONE);

            BaiDuLBSBean lbsBean = LocationUtil.getInstance().baiDuLBSBean;
            String addrLatitude = lbsBean.latitude;
            String addrLongitude = lbsBean.lontitude;

            latitudeEdit.setHint(addrLatitude);
            longitudeEdit.setHint(addrLongitude);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_latlng_emptyView:
                setVisibility(GONE);
                break;
            // Choosing the device location wipes this slot's custom pair, so a later setType for
            // the same slot shows the system marker. The panel then closes and reports code 0.
            case R.id.view_latlng_systemLatLngRel:
                switch (type) {
                    case 0:
                        formatLayout.setVisibility(View.VISIBLE);
                        savedLatitude0 = null;
                        savedLongitude0 = null;
                        break;
                    case 1:
                        formatLayout.setVisibility(View.VISIBLE);
                        savedLatitude1 = null;
                        savedLongitude1 = null;
                        break;
                    case 2:
                        formatLayout.setVisibility(View.VISIBLE);
                        savedLatitude2 = null;
                        savedLongitude2 = null;
                        break;
                    case 3:
                        formatLayout.setVisibility(View.VISIBLE);
                        savedLatitude3 = null;
                        savedLongitude3 = null;
                        break;
                    default:
                        break;
                }

                setVisibility(GONE);
                if (clickListener != null) {
                    clickListener.onSelected(0, position, type);
                }
                break;
            // The format row closes the panel and reports code 2 without touching any saved pair.
            case R.id.view_latlng_showLatLngFormatRel:
                setVisibility(GONE);
                if (clickListener != null) {
                    clickListener.onSelected(2, position, type);
                }
                break;
            // Switches from the choice list to the edit form and raises the keyboard on the
            // latitude field. Nothing is saved until the confirm button is pressed.
            case R.id.view_latlng_customLatLngRel:
                selectLayout.setVisibility(View.GONE);
                editLayout.setVisibility(View.VISIBLE);

                KeyboardUtil.showKeyboard(latitudeEdit);
                latitudeEdit.setFocusable(true);

                break;
            // The keyboard is hidden before closing so it does not stay up over the host screen.
            // Saved pairs are left untouched.
            case R.id.view_latlng_cancleText:
                KeyboardUtil.hideKeyboard(v);
                setVisibility(GONE);
                break;
            case R.id.view_latlng_sureText:
                double latitude = 0;
                double longitude = 0;
                // Latitude is parsed first; if that fails, the longitude parse is skipped and both
                // values stay at 0. For example, "31.2" and "abc" leave longitude at 0.
                try {
                    latitude = Double.parseDouble(latitudeEdit.getText().toString().trim());
                    longitude = Double.parseDouble(longitudeEdit.getText().toString().trim());
                } catch (Exception e) {
                    // unparsable input leaves the value at 0 and is rejected below
                }

                // Input that is empty, unparsable or exactly 0 on either axis stops here with a
                // toast. The dialog stays open on the edit form so the user can correct the
                // values.
                if (longitude == 0 || latitude == 0) {
                    ToastUtil.show("请输入正确的经纬度");
                    return;
                }

                // Values are stored in Double's string form, so the input "031.20" is saved as
                // "31.2". For a type outside 0 to 3 nothing is stored, but the listener still
                // receives code 1.
                switch (type) {
                    case 0:
                        savedLatitude0 = latitude + "";
                        savedLongitude0 = longitude + "";
                        break;
                    case 1:
                        savedLatitude1 = latitude + "";
                        savedLongitude1 = longitude + "";
                        break;
                    case 2:
                        savedLatitude2 = latitude + "";
                        savedLongitude2 = longitude + "";
                        break;
                    case 3:
                        savedLatitude3 = latitude + "";
                        savedLongitude3 = longitude + "";
                        break;
                    default:
                        break;
                }

                KeyboardUtil.hideKeyboard(v);
                setVisibility(GONE);
                if (clickListener != null) {
                    clickListener.onSelected(1, position, type);
                }
                break;
            default:
                break;
        }
    }

    public void setClickListener(LatLngSelectListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * formatType is 0 for the device location, 1 for a confirmed custom pair and 2 for the format
     * row. position and type echo the values setType received.
     */
    public interface LatLngSelectListener {
        void onSelected(int formatType, int position, int type);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.view_latlng;
    }
}
