package com.baidu.mapapi;

/**
 * Stand-in for Baidu's map SDK (com.baidu.mapapi), which can't be had here.
 * Moves the map: keeps its centre.
 */
public class MapController {

	GeoPoint center;

	MapController() {
	}

	public void animateTo(GeoPoint point) {
		center = point;
	}

	public void setCenter(GeoPoint point) {
		center = point;
	}
}
