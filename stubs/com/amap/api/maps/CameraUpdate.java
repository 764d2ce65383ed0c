package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/**
 * Stand-in for AMap's CameraUpdate: a change of the camera, either to a whole position or to a
 * zoom level around the current target.
 */
public class CameraUpdate {

    private final CameraPosition position;
    private final float zoom;

    CameraUpdate(CameraPosition position, float zoom) {
        this.position = position;
        this.zoom = zoom;
    }

    CameraPosition apply(CameraPosition current) {
        return position != null ? position : CameraPosition.fromLatLngZoom(current.target, zoom);
    }
}
