/*
 * Draws a work-record watermark as a titled panel: a coloured title bar, a block of optional label
 * and value rows, and a coloured bottom bar. initViews binds every child view from the layout,
 * groups them into parallel arrays, prepares each label, then applies the theme. initViews must
 * run before setTheme or setData, because both walk the arrays it builds. setTheme reads theme
 * preferences and shared colour and size stores to style the panel. setData shows or hides each
 * row from the saved building items, then fills time, coordinates, place, altitude and weather
 * from shared static state. savedLocation links setData and setLocation: once a non-empty place
 * has been stored, setData redraws it instead of the default city-and-street text.
 */
package com.android.project.ui.main.watermark.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.project.R;
import com.android.project.application.BaseApplication;
import com.android.project.db.bean.BuildEditBean;
import com.android.project.ui.baidulbs.util.LocationUtil;
import com.android.project.ui.main.watermark.dialog.LatLngView;
import com.android.project.ui.main.watermark.dialog.TimeView;
import com.android.project.ui.main.watermark.util.BackColorPositionStore;
import com.android.project.ui.main.watermark.util.BuildingNameFormatter;
import com.android.project.ui.main.watermark.util.CoordinateUtil;
import com.android.project.ui.main.watermark.util.DateTextFormatter;
import com.android.project.ui.main.watermark.util.ViewSizeStore;
import com.android.project.ui.main.watermark.util.WeatherInfoUtil;
import com.android.project.util.PreferenceUtil;
import com.android.project.view.AlignTextView;

import java.util.List;

/**
 * Concrete watermark layout that fills in the hooks declared by BaseWaterMarkView: view binding,
 * theming, data binding and location updates.
 */
public class WaterMarkWorkView1 extends BaseWaterMarkView {

    LinearLayout rootLinear, centerLinear, bottomLinear, titleLinear, areaLinear, contentLinear, inChargeLinear, monitorLinear, shotTimeLinear, weatherLinear, locationLinear,
            altitudeLinear, latLngLinear, remarkLinear, companyLinear, monitorCompanyLinear, constructionCompanyLinear, designCompanyLinear, surveyCompanyLinear, purchaseLinear;
    AlignTextView titleLabel, areaLabel, contentLabel, inChargeLabel, monitorLabel, shotTimeLabel, weatherLabel, locationLabel, altitudeLabel, latLabel, lngLabel, remarkLabel,
            companyLabel, monitorCompanyLabel, constructionCompanyLabel, designCompanyLabel, surveyCompanyLabel, purchaseCompanyLabel;
    TextView titleValueView, areaValueView, contentValueView, inChargeValueView, monitorValueView, shotTimeValueView, weatherValueView, locationValueView,
            altitudeValueView, latValueView, lngValueView, remarkValueView, companyValueView, monitorCompanyValueView, constructionCompanyValueView, designCompanyValueView,
            surveyCompanyValueView, purchaseCompanyValueView, takePlaceView, areaPointView, contentPointView, inChargePointView, monitorPointView, shotPointView,
            weatherPointView, locationPointView, altitudePointView, latPointView, lngPointView, remarkPointView, takePlaceView0;
    /**
     * pointViews holds the per-row point views that get only colour and size. allTextViews holds
     * label and value pairs for the data rows; it is the only array that holds lngLabel and
     * lngValueView, so it is the only place they are styled.
     */
    TextView[] pointViews, allTextViews;
    /**
     * Index-aligned with itemLayouts and valueViews: position i is the row for the i-th saved
     * building item. Index 0 is the title row.
     */
    AlignTextView[] labelViews;
    /**
     * Same order as labelViews. The lat row's value sits at the latLngLinear index; the lng value
     * is written separately in setData.
     */
    TextView[] valueViews;
    /**
     * Both start at 0, and setTheme passes the current value as the preference default, so a
     * missing key keeps the previous position.
     */
    private int themeColorPosition = 0, themePosition = 0;
    /**
     * 17 row containers, one per saved building item, toggled VISIBLE or GONE by setData.
     */
    LinearLayout[] itemLayouts;
    /**
     * Two centre backgrounds chosen by themePosition: index 0 is a translucent black, index 1 the
     * empty colour.
     */
    private int[] backgroundColorIds;
    private int[] textColorIds;
    /**
     * Five solid title and bottom bar colours, indexed by themeColorPosition when themePosition is
     * not 1.
     */
    private int[] themeColorIds;
    /**
     * Five half drawables at the same indexes as themeColorIds, used instead of them when
     * themePosition is 1.
     */
    private int[] themeDrawableIds;

    public WaterMarkWorkView1(@NonNull Context context) {
        super(context);
    }

    public WaterMarkWorkView1(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the colour tables first, because setTheme, called at the end, indexes them.
     */
    @Override
    protected void initViews() {
        themeColorIds = new int[]{R.color.project_theme_color0_show, R.color.project_theme_color1_show, R.color.project_theme_color2_show,
                R.color.project_theme_color3_show, R.color.project_theme_color4_show};
        themeDrawableIds = new int[]{R.drawable.project_theme_color0_show_half, R.drawable.project_theme_color1_show_half,
                R.drawable.project_theme_color2_show_half, R.drawable.project_theme_color3_show_half, R.drawable.project_theme_color4_show_half};
        backgroundColorIds = new int[]{R.color.black_trans_30, R.color.empty};
        textColorIds = new int[]{R.color.black, R.color.white};

        rootLinear = findViewById(R.id.item_watermark_work1_rootLinear);

        titleLinear = findViewById(R.id.item_watermark_work1_titleLinear);
        centerLinear = findViewById(R.id.item_watermark_work1_centerLinear);
        bottomLinear = findViewById(R.id.item_watermark_work1_bottomLinear);
        takePlaceView0 = findViewById(R.id.item_watermark_work1_takePlace0);
        titleValueView = findViewById(R.id.item_watermark_work1_title);
        titleLabel = findViewById(R.id.item_watermark_work1_title);
        areaLinear = findViewById(R.id.item_watermark_work1_AreaLinear);
        areaLabel = findViewById(R.id.item_watermark_work1_Area);
        areaValueView = findViewById(R.id.item_watermark_work1_AreaValue);
        contentLinear = findViewById(R.id.item_watermark_work1_ContentLinear);
        contentLabel = findViewById(R.id.item_watermark_work1_Content);
        contentValueView = findViewById(R.id.item_watermark_work1_ContentValue);
        inChargeLinear = findViewById(R.id.item_watermark_work1_InChargeLinear);
        inChargeLabel = findViewById(R.id.item_watermark_work1_InCharge);
        inChargeValueView = findViewById(R.id.item_watermark_work1_InChargeValue);
        inChargeLinear = findViewById(R.id.item_watermark_work1_InChargeLinear);
        inChargeLabel = findViewById(R.id.item_watermark_work1_InCharge);
        inChargeValueView = findViewById(R.id.item_watermark_work1_InChargeValue);
        monitorLinear = findViewById(R.id.item_watermark_work1_MonitorLinear);
        monitorLabel = findViewById(R.id.item_watermark_work1_Monitor);
        monitorValueView = findViewById(R.id.item_watermark_work1_MonitorValue);
        shotTimeLinear = findViewById(R.id.item_watermark_work1_ShotTimeLinear);
        shotTimeLabel = findViewById(R.id.item_watermark_work1_ShotTime);
        shotTimeValueView = findViewById(R.id.item_watermark_work1_ShotTimeValue);
        weatherLinear = findViewById(R.id.item_watermark_work1_WeatherLinear);
        weatherLabel = findViewById(R.id.item_watermark_work1_Weather);
        weatherValueView = findViewById(R.id.item_watermark_work1_WeatherValue);
        locationLinear = findViewById(R.id.item_watermark_work1_LocationLinear);
        locationLabel = findViewById(R.id.item_watermark_work1_Location);
        locationValueView = findViewById(R.id.item_watermark_work1_LocationValue);
        altitudeLinear = findViewById(R.id.item_watermark_work1_AltitudeLinear);
        altitudeLabel = findViewById(R.id.item_watermark_work1_Altitude);
        altitudeValueView = findViewById(R.id.item_watermark_work1_AltitudeValue);
        latLngLinear = findViewById(R.id.item_watermark_work1_LatLngLinear);
        latLabel = findViewById(R.id.item_watermark_work1_Lat);
        latValueView = findViewById(R.id.item_watermark_work1_LatValue);
        lngLabel = findViewById(R.id.item_watermark_work1_Lng);
        lngValueView = findViewById(R.id.item_watermark_work1_LngValue);
        remarkLinear = findViewById(R.id.item_watermark_work1_RemarkLinear);
        remarkLabel = findViewById(R.id.item_watermark_work1_Remark);
        remarkValueView = findViewById(R.id.item_watermark_work1_RemarkValue);
        companyLinear = findViewById(R.id.item_watermark_work1_CompanyLinear);
        companyLabel = findViewById(R.id.item_watermark_work1_Company);
        companyValueView = findViewById(R.id.item_watermark_work1_CompanyValue);
        monitorCompanyLinear = findViewById(R.id.item_watermark_work1_MonitorCompanyLinear);
        monitorCompanyLabel = findViewById(R.id.item_watermark_work1_MonitorCompany);
        monitorCompanyValueView = findViewById(R.id.item_watermark_work1_MonitorCompanyValue);
        constructionCompanyLinear = findViewById(R.id.item_watermark_work1_ConstructionCompanyLinear);
        constructionCompanyLabel = findViewById(R.id.item_watermark_work1_ConstructionCompany);
        constructionCompanyValueView = findViewById(R.id.item_watermark_work1_ConstructionCompanyValue);
        designCompanyLinear = findViewById(R.id.item_watermark_work1_DesignCompanyLinear);
        designCompanyLabel = findViewById(R.id.item_watermark_work1_DesignCompany);
        designCompanyValueView = findViewById(R.id.item_watermark_work1_DesignCompanyValue);
        surveyCompanyLinear = findViewById(R.id.item_watermark_work1_SurveyCompanyLinear);
        surveyCompanyLabel = findViewById(R.id.item_watermark_work1_SurveyCompany);
        surveyCompanyValueView = findViewById(R.id.item_watermark_work1_SurveyCompanyValue);
        purchaseLinear = findViewById(R.id.item_watermark_work1_PurchaseLinear);
        purchaseCompanyLabel = findViewById(R.id.item_watermark_work1_PurchaseCompany);
        purchaseCompanyValueView = findViewById(R.id.item_watermark_work1_PurchaseCompanyValue);
        areaPointView = findViewById(R.id.item_watermark_work1_areaPoint);
        contentPointView = findViewById(R.id.item_watermark_work1_contentPoint);
        inChargePointView = findViewById(R.id.item_watermark_work1_inChargePoint);
        monitorPointView = findViewById(R.id.item_watermark_work1_monitorPoint);
        shotPointView = findViewById(R.id.item_watermark_work1_shotPoint);
        weatherPointView = findViewById(R.id.item_watermark_work1_weatherPoint);
        locationPointView = findViewById(R.id.item_watermark_work1_locationPoint);
        altitudePointView = findViewById(R.id.item_watermark_work1_altitudePoint);
        latPointView = findViewById(R.id.item_watermark_work1_latPoint);
        lngPointView = findViewById(R.id.item_watermark_work1_lngPoint);
        remarkPointView = findViewById(R.id.item_watermark_work1_remarkPoint);
        takePlaceView = findViewById(R.id.item_watermark_work1_takePlace);

        // The order here must match both the order of the list from
        // BuildingNameFormatter.loadBuildingItems and the two arrays below. setData addresses all
        // three by the same index, so reordering one array without the others puts text in the
        // wrong row.
        itemLayouts = new LinearLayout[]{
                titleLinear, areaLinear, contentLinear, inChargeLinear, monitorLinear, shotTimeLinear, weatherLinear, locationLinear, altitudeLinear, latLngLinear,
                remarkLinear, companyLinear, monitorCompanyLinear, constructionCompanyLinear, designCompanyLinear, surveyCompanyLinear, purchaseLinear
        };

        labelViews = new AlignTextView[]{
                titleLabel, areaLabel, contentLabel, inChargeLabel, monitorLabel, shotTimeLabel, weatherLabel, locationLabel,
                altitudeLabel, latLabel, remarkLabel, companyLabel, monitorCompanyLabel, constructionCompanyLabel, designCompanyLabel,
                surveyCompanyLabel, purchaseCompanyLabel
        };

        valueViews = new TextView[]{
                titleValueView, areaValueView, contentValueView, inChargeValueView, monitorValueView, shotTimeValueView, weatherValueView, locationValueView,
                altitudeValueView, latValueView, remarkValueView, companyValueView, monitorCompanyValueView, constructionCompanyValueView, designCompanyValueView,
                surveyCompanyValueView, purchaseCompanyValueView
        };

        // lngPointView has an entry here, but lngLabel and lngValueView are in neither labelViews
        // nor valueViews, because they share the latLngLinear row.
        pointViews = new TextView[]{
                areaPointView, contentPointView, inChargePointView, monitorPointView, shotPointView, weatherPointView, locationPointView, altitudePointView,
                latPointView, lngPointView, remarkPointView
        };

        // Leaves out the title and company rows. Its entries overlap labelViews and valueViews, so
        // most of these views are styled twice with the same colour and size 13.
        allTextViews = new TextView[]{
                areaLabel, areaValueView, contentLabel, contentValueView, inChargeLabel, inChargeValueView, monitorLabel, monitorValueView, shotTimeLabel, shotTimeValueView,
                weatherLabel, weatherValueView, locationLabel, locationValueView, altitudeLabel, altitudeValueView, latLabel, latValueView, lngLabel, lngValueView,
                remarkLabel, remarkValueView
        };

        // Calls setTextStr on every label except the title, which is left as plain text.
        for (AlignTextView alignTextView: labelViews){
            if (alignTextView!= titleLabel){
                alignTextView.setTextStr();
            }
        }
        // lngLabel is missing from labelViews, so the loop above skips it and it is prepared here.
        lngLabel.setTextStr();
        setTheme();
    }

    /**
     * Re-reads both positions on each call, so a preference change takes effect the next time the
     * theme is applied. themeColorPosition is used unchecked as an index into the five-entry theme
     * arrays.
     */
    @Override
    public void setTheme() {
        themeColorPosition = (int) PreferenceUtil.getInstance().get("key_project_theme_color_position", themeColorPosition);
        themePosition = (int) PreferenceUtil.getInstance().get("key_project_theme_position", themePosition);
        // Guards the two-entry background table; any other themePosition leaves the centre
        // background as it was.
        if (themePosition < backgroundColorIds.length){
            centerLinear.setBackgroundColor(BaseApplication.getInstance().getResources().getColor(backgroundColorIds[themePosition]));
        }

        // themePosition 1 draws both bars with the half drawable of the chosen colour; every other
        // value paints them a solid colour. For example, positions (1, 3) use
        // project_theme_color3_show_half, while (0, 3) use project_theme_color3_show.
        if (themePosition == 1) {
            titleLinear.setBackgroundResource(themeDrawableIds[themeColorPosition]);
            bottomLinear.setBackgroundResource(themeDrawableIds[themeColorPosition]);
        }else {
            titleLinear.setBackgroundColor(BaseApplication.getInstance().getResources().getColor(themeColorIds[themeColorPosition]));
            bottomLinear.setBackgroundColor(BaseApplication.getInstance().getResources().getColor(themeColorIds[themeColorPosition]));
        }

        // All text shares one colour taken from the colour store slot (1, 1) and one scale from
        // the size store slot (1, 1); the scale is passed to setTextSize with each base size.
        int textColorPosition = BackColorPositionStore.getBackColorPosition(1, 1);
        float viewSize = ViewSizeStore.getViewSize(1, 1);
        for (int i = 0; i < labelViews.length; i++) {
            labelViews[i].setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[textColorPosition]));
            // Index 0 is the title, so its label gets base size 15 and every other label gets 13.
            if (i == 0) {
                setTextSize(labelViews[i], 15, viewSize);
            } else {
                setTextSize(labelViews[i], 13, viewSize);
            }
        }
        for (int i = 0; i < valueViews.length; i++) {
            valueViews[i].setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[textColorPosition]));
            // Same rule as the labels: the title value gets 15, the rest 13.
            if (i == 0) {
                setTextSize(valueViews[i], 15, viewSize);
            } else {
                setTextSize(valueViews[i], 13, viewSize);
            }
        }
        for (int i = 0; i < pointViews.length; i++) {
            pointViews[i].setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[textColorPosition]));
            setTextSize(pointViews[i], 13, viewSize);
        }
        // Runs last, so for views that are also in labelViews or valueViews the size 13 applied
        // here is the final one; the title is not in this array and keeps 15.
        for (int j = 0; j < allTextViews.length; j++) {
            allTextViews[j].setTextColor(getResources().getColor(BackColorPositionStore.backColorResIds[textColorPosition]));
            setTextSize(allTextViews[j], 13, viewSize);
        }
        // Scales the root layout with the same viewSize used for the text, passing 200F and -1 as
        // the base dimensions.
        setViewGroupViewSize(rootLinear, 200F, -1, viewSize);
    }

    /**
     * The saved item list must have no more entries than itemLayouts (17), since each index
     * addresses the arrays directly; a longer list throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public void setData() {
        List<BuildEditBean> buildEditBeans = BuildingNameFormatter.loadBuildingItems();
        // Only selected items can set these, and a later non-zero value replaces an earlier one.
        // Items with timePosition 2, then 0, then 4 leave timePosition at 4. If none is non-zero,
        // the first format is used.
        int timePosition = 0, latLngPosition = 0;
        for (int i = 0; i < buildEditBeans.size(); i++) {
            BuildEditBean buildEditBean = buildEditBeans.get(i);
            if (buildEditBean.isSelect) {
                itemLayouts[i].setVisibility(VISIBLE);
                // The combined coordinate title is swapped for a shorter label, because this row's
                // label is only the lat half; lngLabel keeps its own text.
                if (buildEditBean.title.equals("经纬度")) {
                    labelViews[i].setText("经度");
                } else {
                    labelViews[i].setText(buildEditBean.title);
                }
                valueViews[i].setText(buildEditBean.content);
                if (buildEditBean.timePosition != 0)
                    timePosition = buildEditBean.timePosition;
                if (buildEditBean.latlonPosition != 0)
                    latLngPosition = buildEditBean.latlonPosition;
            } else {
                itemLayouts[i].setVisibility(GONE);
            }
        }
        // timePosition must be a valid index into the list of date variants, or get throws.
        List<String> formats = DateTextFormatter.dateVariants(TimeView.systemTime1);
        String shotTime = formats.get(timePosition);
        shotTimeValueView.setText(shotTime);

        String latlon = "";
        // Uses the saved coordinates only when both are non-empty. If either is empty, it falls
        // back to the current location, formatted with the same latLngPosition.
        if (!TextUtils.isEmpty(LatLngView.savedLatitude1) && !TextUtils.isEmpty(LatLngView.savedLongitude1)) {
            latlon = CoordinateUtil.getLocationItemAt(LatLngView.savedLatitude1, LatLngView.savedLongitude1, latLngPosition);
        } else {
            latlon = CoordinateUtil.getLocationItem(latLngPosition);
        }
        // The formatted text must split into exactly two parts. "30.1,120.2" sets lat to "30.1"
        // and lng to "120.2". Empty text, or text with more or fewer commas, leaves both views
        // with their previous text.
        if (!TextUtils.isEmpty(latlon)) {
            String[] split = latlon.split(",");
            if (split.length == 2) {
                latValueView.setText(latlon.split(",")[0]);
                lngValueView.setText(latlon.split(",")[1]);
            }
        }
        // With no stored place, shows the full city-and-street text. Otherwise setLocation redraws
        // the stored place after the city prefix.
        if (TextUtils.isEmpty(savedLocation)) {
            locationValueView.setText(getFullCityStreet());
        } else {
            setLocation(savedLocation);
        }
        // Altitude and weather come straight from the shared location and weather state, with no
        // empty check.
        altitudeValueView.setText(LocationUtil.getInstance().baiDuLBSBean.altitude);
        weatherValueView.setText(WeatherInfoUtil.getWeatherText());
    }

    /**
     * Empty input is ignored, so both savedLocation and the shown text stay as they were.
     * Non-empty input is stored before display, so a later setData shows it again.
     */
    @Override
    public void setLocation(String text) {
        if (!TextUtils.isEmpty(text)) {
            savedLocation = text;
            locationValueView.setText(getFullCity() + savedLocation);
        }
    }
    /**
     * Layout whose item_watermark_work1 ids are looked up in initViews.
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.item_watermark_work1;
    }



}
