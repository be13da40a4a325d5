/*
 * Shows a work watermark with separate latitude and longitude captions and number parts, a
 * formatted current time and a location line. initViews looks up the six text views and then
 * styles them through setTheme, which takes one colour and one size factor from stores. setData
 * fills the coordinates, the time and the location. setLocation stores the last location in
 * savedLocation, so a later setData shows it again instead of the city-and-street default.
 */
package com.android.project.ui.main.watermark.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.project.R;
import com.android.project.ui.main.watermark.util.BackColorPositionStore;
import com.android.project.ui.main.watermark.util.CoordinateUtil;
import com.android.project.ui.main.watermark.util.DateTextFormatter;
import com.android.project.ui.main.watermark.util.TimeShowPositionStore;
import com.android.project.ui.main.watermark.util.ViewSizeStore;

import java.util.List;

public class WaterMarkWorkView7 extends BaseWaterMarkView {
    TextView latitudeText, latitudeNumText, longitudeText, longitudeNumText, timeText, locationText;

    public WaterMarkWorkView7(@NonNull Context context) {
        super(context);
    }

    public WaterMarkWorkView7(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        latitudeText = (TextView) findViewById(R.id.item_watermark_work7_LatitudeText);
        latitudeNumText = (TextView) findViewById(R.id.item_watermark_work7_LatitudeNumText);
        longitudeText = (TextView) findViewById(R.id.item_watermark_work7_longitudeText);
        longitudeNumText = (TextView) findViewById(R.id.item_watermark_work7_longitudeNumText);
        timeText = (TextView) findViewById(R.id.item_watermark_work7_timeText);
        locationText = (TextView) findViewById(R.id.item_watermark_work7_LocationText);
        // setTheme reads the fields assigned just above, so it must run after the lookups.
        setTheme();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_work7;
    }

    @Override
    public void setTheme() {
        // The same colour index is used for all six views; the arguments (1, 6) are passed to both
        // stores as they stand.
        int position = BackColorPositionStore.getBackColorPosition(1, 6);
        float viewSize = ViewSizeStore.getViewSize(1, 6);
        latitudeText.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[position]));
        latitudeNumText.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[position]));
        longitudeText.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[position]));
        longitudeNumText.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[position]));

        timeText.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[position]));
        locationText.setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[position]));
        // Base sizes are 25 for the captions, 30 for the number parts and 15 for time and
        // location, each adjusted by viewSize through the inherited setTextSize.
        setTextSize(latitudeText, 25, viewSize);
        setTextSize(latitudeNumText, 30, viewSize);
        setTextSize(longitudeText, 25, viewSize);
        setTextSize(longitudeNumText, 30, viewSize);
        setTextSize(timeText, 15, viewSize);
        setTextSize(locationText, 15, viewSize);
    }

    @Override
    public void setData() {
        // Without a comma the four coordinate views keep whatever text they already had.
        String locationData = CoordinateUtil.getLocationItem(3);
        if (locationData.contains(",")) {
            String[] split = locationData.split(",");
            // The part before the first comma goes to the longitude views and the part after it to
            // the latitude views.
            String longitude = split[0];
            String Latitude = split[1];
            // Each part is split after its first two characters, for example "31.2304" shows "31"
            // in the caption view and ".2304" in the number view.
            latitudeText.setText(Latitude.substring(0, 2));
            latitudeNumText.setText(Latitude.substring(2, Latitude.length()));

            longitudeText.setText(longitude.substring(0, 2));
            longitudeNumText.setText(longitude.substring(2, longitude.length()));
        }
        // The stored position picks one of the date formats that currentDateVariants returns for
        // the current time.
        int position = TimeShowPositionStore.getTimeShowPosition(1, 6);
        List<String> list = DateTextFormatter.currentDateVariants();
        String data = list.get(position);
        timeText.setText(data);
        // An empty savedLocation means setLocation has not been called yet, so the full city and
        // street is shown; otherwise the saved text is shown again with the city prefix.
        if (TextUtils.isEmpty(savedLocation))
            locationText.setText(getFullCityStreet());
        else
            setLocation(savedLocation);
    }

    @Override
    public void setLocation(String location) {
        // Keeping the raw location lets setData rebuild the same line later.
        savedLocation = location;
        locationText.setText(getFullCity() + location);
    }
}
