package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for AMap's MapView: a plain view holding the AMap. The lifecycle calls keep the camera
 * across a saved state and listen to the location only while the screen is resumed.
 */
public class MapView extends FrameLayout {

    private static final String KEY_CAMERA = "amap_camera";

    private final AMap aMap;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        aMap = new AMap(context);
    }

    public AMap getMap() {
        return aMap;
    }

    public void onCreate(Bundle savedInstanceState) {
        double[] camera = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(KEY_CAMERA);
        if (camera != null) {
            aMap.moveCamera(CameraUpdateFactory.newCameraPosition(
                    CameraPosition.fromLatLngZoom(new LatLng(camera[0], camera[1]), (float) camera[2])));
        }
    }

    public void onResume() {
        aMap.startLocation();
    }

    public void onPause() {
        aMap.stopLocation();
    }

    public void onDestroy() {
        aMap.stopLocation();
        aMap.clear();
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition p = aMap.getCameraPosition();
        outState.putDoubleArray(KEY_CAMERA, new double[]{p.target.latitude, p.target.longitude, p.zoom});
    }
}
