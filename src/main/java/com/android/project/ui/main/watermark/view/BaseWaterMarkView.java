/*
 * Base class for watermark overlays: each subclass supplies a layout, binds its views and fills
 * them, and this class drives those three steps from the constructor. Static helpers build
 * location text from a city picked by the user or from AMap or Baidu location results, preferring
 * the user's choice. The static savedLocation is shared by every watermark view and is filled from
 * preferences by loadSavedLocation. Instance helpers scale text and layout sizes by a factor, and
 * two methods capture the view as a bitmap.
 */
package com.android.project.ui.main.watermark.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.android.project.R;
import com.android.project.application.BaseApplication;
import com.android.project.ui.baidulbs.util.LocationUtil;
import com.android.project.ui.gaodelbs.LocationManager;
import com.android.project.ui.main.watermark.util.CityNameProvider;
import com.android.project.util.PreferenceUtil;

public abstract class BaseWaterMarkView extends FrameLayout {

    /**
     * Shared by all instances; a subclass's setLocation may overwrite it, which changes what every
     * later setData shows.
     */
    public static String savedLocation;
    /**
     * The order matters: the layout must be inflated into this frame before initViews can find
     * child views, and setData needs those views. Because this runs inside the super constructor,
     * subclass fields assigned here must not have initializers, or those would reset them
     * afterwards.
     */
    private void init(){

        LayoutInflater.from(getContext()).inflate(getContentViewLayoutID(),this);
        initViews();
        setData();
    }
    /**
     * Only overwrites savedLocation when the stored value is non-empty, so an empty preference
     * keeps whatever value is already in memory.
     */
    public static void loadSavedLocation(){
        String location = PreferenceUtil.getInstance().getString("key_constant_location");
        if(!TextUtils.isEmpty(location)){
            savedLocation = location;
        }
    }
    public BaseWaterMarkView(@NonNull Context context) {
        super(context);
        init();
    }

    public BaseWaterMarkView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }



    protected abstract void  initViews();

    protected abstract int getContentViewLayoutID();
    public abstract void setData();

    /**
     * Empty hook; subclasses override it when they support themes.
     */
    public void setTheme(){

    }

    /**
     * Empty hook; subclasses that show a location override it.
     */
    public void setLocation(String location){

    }


    //保存view成为bitmap
    public Bitmap getWaterMarkBitmap(){
        // The old cache is destroyed first so the capture reflects the current content and not a
        // stale drawing.
        try {
            this.destroyDrawingCache();
            this.setDrawingCacheEnabled(true);
            this.buildDrawingCache();
            // Copies the cache into a new bitmap so the result stays usable after the view's
            // drawing cache is rebuilt or released.
            Bitmap drawingCache = Bitmap.createBitmap(this.getDrawingCache());
            if(drawingCache == null){
                return null;
            }
            // Adds 40 px to each dimension and draws at (20, 25), leaving 20 px left and right, 25
            // px on top and 15 px below. A 300x100 view gives a 340x140 bitmap with the content at
            // x 20..320, y 25..125.
            Bitmap bitmap= Bitmap.createBitmap(drawingCache.getWidth()+20*2,drawingCache.getHeight()+20*2, Bitmap.Config.ARGB_8888);
            Canvas canvas =new Canvas(bitmap);
            canvas.drawBitmap(drawingCache,20,25,null);
            return bitmap;
        }catch (Exception e){
            return null;
        }
    }

    /**
     * 描述：获取this对应的Bitmap
     *
     * @return bitmap
     */
    public  Bitmap getThisBitMap() {

        int w = this.getWidth();
        int h = this.getHeight();

        // A view that has not been measured yet has zero size and yields null.
        if(w>0&&h>0){
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            // Lays the view out at the origin with its current size before drawing it onto the
            // canvas.
            layout(0, 0, w, h);
            draw(canvas);

            return bitmap;
        }else{
            return null;
        }

    }


    /**
     * Appends the "·" separator only when there is a city, so that getCityStreet gives
     * "City·Place", or just "Place" when no city is known.
     */
    public static String getCity() {
        if(TextUtils.isEmpty(getPrivateCity())){
            return "";
        }
        return getPrivateCity()+ "·";
    }
    public static String getFullCity() {

        return getPrivateCity();
    }


    /**
     * City with separator followed by the AOI, POI or street name, whichever getAoiName finds
     * first.
     */
    public static String getCityStreet() {
        return getCity()+getAoiName();
    }
    public static String getFullCityStreet() {
        return getFullCity()+getAoiName();
    }

    /**
     * Priority: a city chosen through CityNameProvider, then the AMap fix from LocationManager,
     * then the Baidu result. Only a located city has everything from the first "市" onward removed;
     * a chosen city is used as is.
     */
    private static String getPrivateCity(){
        String city = "";
        if(TextUtils.isEmpty(CityNameProvider.getSelectedCity())){
            if (LocationManager.getInstance().info != null && LocationManager.getInstance().info.location != null) {
                city = LocationManager.getInstance().info.location.getCity();
            }else if(LocationUtil.getInstance().baiDuLBSBean !=null&&LocationUtil.getInstance().baiDuLBSBean.address!=null){
                city = LocationUtil.getInstance().baiDuLBSBean.address.city;
            }
            // For example "杭州市" becomes "杭州"; a city without that character is left unchanged.
            if(!TextUtils.isEmpty(city)&&city.contains("市")){
                city = city.substring(0,city.indexOf("市"));
            }


        }else{
            city = CityNameProvider.getSelectedCity();
        }
        // A city equal to the no_show_city resource string means the city should be hidden, so an
        // empty string is returned.
        if(BaseApplication.getResString(R.string.no_show_city).equals(city)){
            return "";
        }
        return city;
    }
    /**
     * Baidu data wins: the first POI name, or the street when the POI list is null. A non-null but
     * empty POI list skips the street and falls through to AMap, which gives the AOI name or else
     * the road. With no data the result is empty.
     */
    public static String getAoiName() {

        if(LocationUtil.getInstance().baiDuLBSBean!=null){
            if(LocationUtil.getInstance().baiDuLBSBean.pois!=null){
                if(LocationUtil.getInstance().baiDuLBSBean.pois.size()>0){
                    return LocationUtil.getInstance().baiDuLBSBean.pois.get(0).getName();
                }
            }else if(LocationUtil.getInstance().baiDuLBSBean.address!=null){
                return LocationUtil.getInstance().baiDuLBSBean.address.street;
            }
        }
        //百度定位没有用高德
        if (LocationManager.getInstance().info != null && LocationManager.getInstance().info.location != null) {
            AMapLocation location = LocationManager.getInstance().info.location;
            String aoiName = location.getAoiName();
            return TextUtils.isEmpty(aoiName) ? location.getRoad() : aoiName;
        }
        return "";
    }

    /**
     * A non-empty cityName wins; otherwise the first Baidu POI name is shown, or else a fixed
     * prompt asking the user to tap the watermark to add an address.
     */
    public static void setLocationText(TextView textView,String cityName){
        if(textView==null){
            return;
        }
        if(!TextUtils.isEmpty(cityName)){
            textView.setText(cityName);
            return;
        }
        if(LocationUtil.getInstance().baiDuLBSBean!=null&&
                LocationUtil.getInstance().baiDuLBSBean.pois!=null&&
                LocationUtil.getInstance().baiDuLBSBean.pois.size()>0) {

            textView.setText(LocationUtil.getInstance().baiDuLBSBean.pois.get(0).getName());
        }else{
            textView.setText("未定位到地址，点击水印添加地址");
        }


    }
    /**
     * The size is in dp, so 14 with scale 1.5 gives 21 dp.
     */
    public void setTextSize(TextView textView,int textSize,float scale){
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize * scale);
    }
    /**
     * The view's parent must give RelativeLayout params, or the cast fails. Margins are ordered
     * left, top, right, bottom and need four entries. Each value is multiplied by scale, converted
     * from dp to px and truncated; with width 100, scale 0.5 and density 3 the width becomes 150
     * px. A width or height of zero or less keeps the existing value.
     */
    public void setRelViewSize(View view, float width, float heigth,int[] margins,float scale){
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        if(margins!=null){
            layoutParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margins[0] * scale, getResources().getDisplayMetrics());
            layoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margins[1] * scale, getResources().getDisplayMetrics());
            layoutParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margins[2] * scale, getResources().getDisplayMetrics());
            layoutParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margins[3] * scale, getResources().getDisplayMetrics());
        }
        if(width>0){
            layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width * scale, getResources().getDisplayMetrics());

        }
        if(heigth>0){
            layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heigth * scale, getResources().getDisplayMetrics());
        }
        view.setLayoutParams(layoutParams);
    }
    /**
     * Same rules as setRelViewSize, for a view whose parent gives LinearLayout params.
     */
    public void setLinearViewSize(View view, float width, float heigth,int[] margins,float scale){
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        if(margins!=null){
            layoutParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margins[0] * scale, getResources().getDisplayMetrics());
            layoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margins[1] * scale, getResources().getDisplayMetrics());
            layoutParams.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margins[2] * scale, getResources().getDisplayMetrics());
            layoutParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margins[3] * scale, getResources().getDisplayMetrics());
        }
        if(width>0){
            layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width * scale, getResources().getDisplayMetrics());

        }
        if(heigth>0){
            layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heigth * scale, getResources().getDisplayMetrics());
        }
        view.setLayoutParams(layoutParams);
    }
    /**
     * Only width and height are changed, so it works with any params type; margins are left alone.
     */
    public void setViewGroupViewSize(View view, float width, float heigth,float scale){
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if(width>0){
            layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width * scale, getResources().getDisplayMetrics());
        }
        if(heigth>0){
            layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heigth * scale, getResources().getDisplayMetrics());
        }
        view.setLayoutParams(layoutParams);
    }


}
