package com.amap.api.services.route;

/**
 * Stand-in for AMap search's BusRouteResult: only named by OnRouteSearchListener; no bus routes
 * are searched here.
 */
public class BusRouteResult {
}
