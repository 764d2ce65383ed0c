package com.amap.api.services.route;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap search's WalkPath. Without the route server the path is the straight way from
 * start to end, and its distance is the great-circle distance in metres.
 */
public class WalkPath {

    private final List<LatLonPoint> polyline = new ArrayList<>();
    private final float distance;

    public WalkPath(LatLonPoint from, LatLonPoint to) {
        polyline.add(from);
        polyline.add(to);
        distance = AMapUtils.calculateLineDistance(new LatLng(from.getLatitude(), from.getLongitude()),
                new LatLng(to.getLatitude(), to.getLongitude()));
    }

    public float getDistance() {
        return distance;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
