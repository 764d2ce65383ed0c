package com.amap.api.services.route;

/**
 * Stand-in for AMap search's RideRouteResult: only named by OnRouteSearchListener; no ride routes
 * are searched here.
 */
public class RideRouteResult {
}
