package com.amap.api.services.route;

import java.util.List;

/**
 * Stand-in for AMap search's WalkRouteResult: the walking paths found between two points.
 */
public class WalkRouteResult {

    private final List<WalkPath> paths;

    public WalkRouteResult(List<WalkPath> paths) {
        this.paths = paths;
    }

    public List<WalkPath> getPaths() {
        return paths;
    }
}
