package com.amap.api.services.route;

/**
 * Stand-in for AMap search's DriveRouteResult: only named by OnRouteSearchListener; no drive routes
 * are searched here.
 */
public class DriveRouteResult {
}
