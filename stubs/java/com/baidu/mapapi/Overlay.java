package com.baidu.mapapi;

import android.graphics.Canvas;

/**
 * Stand-in for Baidu's map SDK (com.baidu.mapapi), which can't be had here.
 * A layer of the map. The map's drawing is not rebuilt: draw does nothing.
 */
public abstract class Overlay {

	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}

	public boolean onTap(GeoPoint pt, MapView mapView) {
		return false;
	}
}
