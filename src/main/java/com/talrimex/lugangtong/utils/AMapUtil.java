/*
 * Converts a search-service LatLonPoint into the map library's LatLng by copying latitude and
 * longitude.
 */
package com.talrimex.lugangtong.utils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

public class AMapUtil {

    /**
     * LatLonPoint 转换为 LatLng
     */
    public static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

}
