/*
 * My-location overlay that toggles a shared popup view when the location marker is tapped and
 * hides it on taps elsewhere on the map.
 */
package com.evtanix.android.bank.widget;

import android.content.Context;
import android.view.View;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MapView.LayoutParams;
import com.baidu.mapapi.MyLocationOverlay;

/**
 * 定位信息覆盖物层
 */
public final class MyLocationPopOverlay extends MyLocationOverlay {

	public MyLocationPopOverlay(Context context, MapView mapView,
			View popupView) {
		super(context, mapView);
		this.mapView = mapView;
		this.popupView = popupView;
	}

	private MapView mapView;

	private View popupView;

	/**
	 * 覆盖物被点击时，显示定位信息的窗口，再次点击则窗口消失
	 */
	@Override
	protected final boolean dispatchTap() {
		// The popup is re-anchored only when it is being shown, so it appears at the current
		// location rather than where it last was.
		if (popupView.getVisibility() == View.GONE) {
			mapView.updateViewLayout(popupView, new MapView.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
					getMyLocation(), 81));
			popupView.setVisibility(View.VISIBLE);
		} else {
			popupView.setVisibility(View.GONE);
		}
		// The map animates to the current location on every marker tap, whether the popup opened
		// or closed.
		mapView.getController().animateTo(getMyLocation());
		return true;
	}

	/**
	 * 点击空白处时，使定位信息窗口消失
	 */
	@Override
	public final boolean onTap(final GeoPoint pt, final MapView mapView) {
		popupView.setVisibility(View.GONE);
		return super.onTap(pt, mapView);
	}

}
