/*
 * Builds the map screen in code: a MapView holding one overlay for the device's place and one for
 * search hits, each with its own hidden name/address popup from createPopup. When enableMyLocation
 * returns true, the map is centred on that point and a nearby POI search for the bankName extra
 * starts. The search reports back through onGetPoiResult, which adds the hits to poiOverlay.
 * Otherwise only a toast is shown. onDestroy turns location off again.
 */
package com.evtanix.android.bank;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MapView;
import com.evtanix.android.bank.widget.MapPoiOverlay;
import com.evtanix.android.bank.widget.MyLocationPopOverlay;
import com.evtanix.android.ccb.R;

/**
 * 银行网点地图。
 * Shows the user's place and the branches of the bank named by the extra bankName found near it;
 * tapping a branch shows its name and address.
 */
public class BFinancingMapActivity extends BaseActivity implements MKSearchListener {

	/** 网点搜索半径（米） */
	private static final int SEARCH_RADIUS = 5000;

	private MapView mapView;
	private MapPoiOverlay poiOverlay;
	private MyLocationPopOverlay locationOverlay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The MapView has to exist before createPopup runs, because each popup is added to it as a
		// child view.
		mapView = new MapView(this);
		setContentView(mapView);

		// Only the location popup gets a fixed title, set straight after creation; the POI popup's
		// text is left empty here.
		View locationPopup = createPopup();
		((TextView) locationPopup.findViewById(R.id.locationName)).setText("我的位置");
		locationOverlay = new MyLocationPopOverlay(this, mapView, locationPopup);
		poiOverlay = new MapPoiOverlay(mapView, createPopup(),
				getResources().getDrawable(android.R.drawable.ic_dialog_map));
		mapView.getOverlays().add(poiOverlay);
		mapView.getOverlays().add(locationOverlay);

		if (locationOverlay.enableMyLocation()) {
			GeoPoint myLocation = locationOverlay.getMyLocation();
			mapView.getController().setCenter(myLocation);
			MKSearch search = new MKSearch();
			// The search uses the application's shared map manager and reports to this activity
			// through MKSearchListener.
			search.init(((BankFinancingApplication) getApplication()).mapManager, this);
			search.poiSearchNearBy(getIntent().getStringExtra("bankName"), myLocation, SEARCH_RADIUS);
		} else {
			Toast.makeText(this, R.string.cannot_location_tip, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 创建地图上的信息弹窗（名称、地址），初始隐藏
	 */
	private View createPopup() {
		LinearLayout popup = new LinearLayout(this);
		popup.setOrientation(LinearLayout.VERTICAL);
		popup.setBackgroundColor(Color.WHITE);
		TextView name = new TextView(this);
		name.setId(R.id.locationName);
		name.setTextColor(Color.BLACK);
		popup.addView(name);
		TextView address = new TextView(this);
		address.setId(R.id.locationAddress);
		address.setTextColor(Color.DKGRAY);
		popup.addView(address);
		popup.setVisibility(View.GONE);
		// The popup is given no geo position (null) and stays GONE here; 81 is passed through as
		// the layout's alignment argument.
		mapView.addView(popup, new MapView.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, null, 81));
		return popup;
	}

	@Override
	protected void onDestroy() {
		// Location updates are stopped before the superclass tears the activity down.
		locationOverlay.disableMyLocation();
		super.onDestroy();
	}

	@Override
	public void onGetPoiResult(MKPoiResult result, int type, int error) {
		// Only error code 0 with a non-null result adds points; a failed search leaves the overlay
		// as it was and shows nothing.
		if (error == 0 && result != null) {
			poiOverlay.addPoiItems(result.getAllPoi());
		}
	}
}
