// Stand-in for AMap's place (com.amap.api.services.core), part of an SDK that can't be had here.
// Places are what a run hands PoiSearch.setServerPois; none is built in.
package com.amap.api.services.core;

public class PoiItem {
    private final String id;
    private final LatLonPoint point;
    private final String title;
    private final String snippet;

    public PoiItem(String id, LatLonPoint point, String title, String snippet) {
        this.id = id;
        this.point = point;
        this.title = title;
        this.snippet = snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    // 行政区名不在交给的数据里，和高德一样没有时为 ""
    public String getAdName() {
        return "";
    }
}
