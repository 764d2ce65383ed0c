/*
 * Each setting is kept for chaining, but only the interval can be read back, unlike AMap's class,
 * which also has getters for the others.
 */
package com.amap.api.maps.model;

/**
 * Stand-in for AMap's MyLocationStyle: how the own position is shown and how often it is fixed.
 */
public class MyLocationStyle {

    private float anchorU = 0.5f;
    private float anchorV = 0.5f;
    private int myLocationType;
    private int strokeColor;
    private int radiusFillColor;
    private BitmapDescriptor myLocationIcon;
    private long interval = 2000;
    private boolean showMyLocation = true;

    public MyLocationStyle anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        myLocationIcon = icon;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        showMyLocation = show;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
