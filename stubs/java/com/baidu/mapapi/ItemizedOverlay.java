package com.baidu.mapapi;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu's map SDK (com.baidu.mapapi), which can't be had here.
 * A layer of marked items. populate() takes the items from createItem/size; a tap at an item's
 * point is passed on to onTap(index).
 */
public abstract class ItemizedOverlay extends Overlay {

	private final List<OverlayItem> populated = new ArrayList<OverlayItem>();

	private OverlayItem focus;

	public ItemizedOverlay(Drawable defaultMarker) {
	}

	/** Sets the marker's bounds so that the bottom centre sits on the point. */
	public static Drawable boundCenterBottom(Drawable marker) {
		if (marker != null) {
			int w = marker.getIntrinsicWidth();
			int h = marker.getIntrinsicHeight();
			marker.setBounds(-w / 2, -h, w - w / 2, 0);
		}
		return marker;
	}

	protected abstract OverlayItem createItem(int i);

	public abstract int size();

	protected final void populate() {
		populated.clear();
		for (int i = 0; i < size(); i++) {
			populated.add(createItem(i));
		}
	}

	public void setFocus(OverlayItem item) {
		focus = item;
	}

	protected boolean onTap(int index) {
		return false;
	}

	@Override
	public boolean onTap(GeoPoint pt, MapView mapView) {
		for (int i = 0; i < populated.size(); i++) {
			if (populated.get(i).getPoint().equals(pt)) {
				return onTap(i);
			}
		}
		return false;
	}
}
