/*
 * Holds one location result from the Baidu location library: an error code, position values kept
 * as strings, an address and POIs.
 */
package com.android.project.ui.baidulbs.bean;

import com.baidu.location.Address;
import com.baidu.location.Poi;

import java.util.List;

public class BaiDuLBSBean {

    public int errorCode;
    public String latitude;
    public String lontitude;
    public String altitude;
    public Address address; //地址详细
    public List<Poi> pois; //poi数据
}
