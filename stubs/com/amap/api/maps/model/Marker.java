package com.amap.api.maps.model;

import com.amap.api.maps.model.animation.Animation;

/**
 * Stand-in for AMap's Marker: a point on the map with its icon, a tag object and an animation.
 */
public class Marker {

    private final LatLng position;
    private final BitmapDescriptor icon;
    private Object object;
    private Animation animation;

    public Marker(MarkerOptions options) {
        position = options.getPosition();
        icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /**
     * Nothing is drawn here, so the animation is at its end at once; false when none is set.
     */
    public boolean startAnimation() {
        return animation != null;
    }
}
