package com.amap.api.maps.model.animation;

/**
 * Stand-in for AMap's marker Animation.
 */
public abstract class Animation {

    private long duration;

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
