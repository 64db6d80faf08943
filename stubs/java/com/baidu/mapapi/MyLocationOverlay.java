package com.baidu.mapapi;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Stand-in for Baidu's map SDK (com.baidu.mapapi), which can't be had here.
 * The layer of the user's place. enableMyLocation() takes the last known place of the device's
 * location service, disableMyLocation() forgets it; a tap at that place is passed on to dispatchTap().
 */
public class MyLocationOverlay extends Overlay {

	private final Context context;

	private GeoPoint myLocation;

	public MyLocationOverlay(Context context, MapView mapView) {
		this.context = context;
	}

	public boolean enableMyLocation() {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		for (String provider : lm.getProviders(true)) {
			Location loc = lm.getLastKnownLocation(provider);
			if (loc != null) {
				myLocation = new GeoPoint((int) (loc.getLatitude() * 1E6), (int) (loc.getLongitude() * 1E6));
				return true;
			}
		}
		return false;
	}

	public void disableMyLocation() {
		myLocation = null;
	}

	public GeoPoint getMyLocation() {
		return myLocation;
	}

	protected boolean dispatchTap() {
		return false;
	}

	@Override
	public boolean onTap(GeoPoint pt, MapView mapView) {
		if (myLocation != null && myLocation.equals(pt)) {
			return dispatchTap();
		}
		return false;
	}
}
