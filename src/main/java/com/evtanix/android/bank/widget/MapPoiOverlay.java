/*
 * Map overlay that turns POI search results into markers. When a marker is tapped, it fills a
 * shared popup view with that marker's name and address and pins the popup to its point. A tap
 * elsewhere on the map hides the popup. The items list backs both createItem and size, so it must
 * be filled before populate is called.
 */
package com.evtanix.android.bank.widget;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MKPoiInfo;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MapView.LayoutParams;
import com.baidu.mapapi.OverlayItem;
import com.evtanix.android.ccb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * POI覆盖物层
 */
public final class MapPoiOverlay extends ItemizedOverlay {

	/**
	 * Each addPoiItems call appends here, and nothing in this class removes entries.
	 */
	public List items = new ArrayList();

	public MapPoiOverlay(MapView mapView, View popupView,
			Drawable defaultMarker) {
		// The marker is bounded so that its bottom centre sits on each point.
		super(ItemizedOverlay.boundCenterBottom(defaultMarker));
		this.defaultMarker = defaultMarker;
		this.popupView = popupView;
		this.mapView = mapView;

	}

	private Drawable defaultMarker;

	private View popupView;

	private MapView mapView;

	/**
	 * 添加POI搜索结果的位置坐标曾
	 */
	public final void addPoiItems(ArrayList poilist) {
		// A null or empty list returns early without calling populate.
		if (poilist == null || poilist.size() == 0) {
			return;
		} else {
			for (int i = 0; i < poilist.size(); i++) {
				MKPoiInfo latlon = (MKPoiInfo) poilist.get(i);
				GeoPoint point = latlon.pt;
				OverlayItem ovl = new OverlayItem(point, latlon.name,
						latlon.address);
				items.add(ovl);
			}
			// populate runs once after all items are added and reads them back through size and
			// createItem.
			populate();
		}
	}

	@Override
	protected final OverlayItem createItem(int i) {
		return (OverlayItem) items.get(i);
	}

	@Override
	public final void draw(Canvas canvas, MapView mapView, boolean shadow) {
		super.draw(canvas, mapView, shadow);
		ItemizedOverlay.boundCenterBottom(defaultMarker);
	}

	@Override
	protected final boolean onTap(final int index) {
		setFocus((OverlayItem) items.get(index));

		OverlayItem temp = (OverlayItem) items.get(index);
		GeoPoint geo = temp.getPoint();
		TextView nameLabel = ((TextView) popupView
				.findViewById(R.id.locationName));
		TextView addressLabel = ((TextView) popupView
				.findViewById(R.id.locationAddress));
		nameLabel.setText(temp.getTitle());
		addressLabel.setText(temp.getSnippet());
		// The popup is re-anchored at the tapped item's point before it is shown, using the same
		// alignment value 81 as MyLocationPopOverlay.
		mapView.updateViewLayout(popupView, new MapView.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, geo,
				81));
		popupView.setVisibility(View.VISIBLE);
		// Returning true reports the tap as handled.
		return true;
	}

	/**
	 * 单击空白处时隐藏POI弹窗
	 */
	@Override
	public final boolean onTap(final GeoPoint pt, final MapView mapView) {
		if (popupView.getVisibility() == View.VISIBLE) {
			popupView.setVisibility(View.GONE);
		}
		return super.onTap(pt, mapView);
	}

	@Override
	public final int size() {
		return items.size();
	}
}
