// Stand-in for AMap's nearby place search (com.amap.api.services.poisearch); AMap's search server can't be had.
// The "server" answers with the places a run hands setServerPois (none built in: nothing handed, no answer):
// those inside the search bound's radius, at most a page of them, delivered on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private static List<PoiItem> serverPois;

    public static void setServerPois(List<PoiItem> pois) {
        serverPois = pois;
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        // When no places are set or no listener is set, nothing is posted. AMap's search instead
        // reports failures through onPoiSearched with an error code other than 1000.
        if (serverPois == null || listener == null) {
            return;
        }
        final ArrayList<PoiItem> pois = new ArrayList<>();
        for (PoiItem poi : serverPois) {
            if (pois.size() < query.pageSize && (bound == null || bound.contains(poi.getLatLonPoint()))) {
                pois.add(poi);
            }
        }
        final OnPoiSearchListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onPoiSearched(new PoiResult(query, pois), 1000);
            }
        });
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private int pageSize = 20;

        // 关键字、类别、城市：交给的地点不分这些
        public Query(String keyword, String category, String city) {
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }

        boolean contains(LatLonPoint point) {
            float[] distance = new float[1];
            Location.distanceBetween(center.getLatitude(), center.getLongitude(), point.getLatitude(), point.getLongitude(), distance);
            return distance[0] <= radius;
        }
    }
}
