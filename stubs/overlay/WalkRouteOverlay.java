package overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap's walking route overlay (the demo overlay package): draws a walking path with
 * start and end markers on an AMap.
 */
public class WalkRouteOverlay {

    private final AMap aMap;
    private final WalkPath walkPath;
    private final LatLonPoint start;
    private final LatLonPoint end;

    public WalkRouteOverlay(Context context, AMap aMap, WalkPath walkPath, LatLonPoint start, LatLonPoint end) {
        this.aMap = aMap;
        this.walkPath = walkPath;
        this.start = start;
        this.end = end;
    }

    public void addToMap() {
        aMap.addMarker(new MarkerOptions().position(toLatLng(start)));
        aMap.addMarker(new MarkerOptions().position(toLatLng(end)));
        List<LatLng> points = new ArrayList<>();
        for (LatLonPoint p : walkPath.getPolyline()) {
            points.add(toLatLng(p));
        }
        aMap.addPolyline(points);
    }

    private static LatLng toLatLng(LatLonPoint p) {
        return new LatLng(p.getLatitude(), p.getLongitude());
    }
}
