/*
 * Takes one location fix, from the network provider or else GPS, and stops updates at the first
 * fix. The first fix tells listeners once. A worker thread then reverse-geocodes the position and
 * matches it against the application's city list. It posts the result to the main thread, which
 * sets gpsCity and notifies listeners, and it starts a nearby POI search whose result reaches
 * listeners through onGetPoiResult. city is set only by callers, and gpsCity only by this location
 * flow.
 */
package com.evtanix.android.manager;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MKSearchListener;
import com.evtanix.android.bank.BankFinancingApplication;
import com.evtanix.android.ccb.R;
import com.evtanix.android.util.CityInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 定位管理：用系统的定位服务取得位置，按城市列表找出所在城市，并搜索附近的网点；
 * 结果在主线程中通知已注册的界面。
 */
public class BFinancingGpsManager implements LocationListener, MKSearchListener {

	/**
	 * 定位结果的监听者
	 */
	public interface NotifyActivityGPSNoticeListener {
		/** 第一次取得位置 */
		public void notifyActityFirstLocation();

		/** 定位到的城市，无法确定时为 null */
		public void notifyActityReceieveCity(CityInfo cityInfo);

		/** 附近的网点 */
		public void notifyActityReceieveCityList(MKPoiResult poiResult);
	}

	/** 网点名称中的关键字 */
	private static final String POI_KEY = "示例金融";
	/** 网点搜索半径（米） */
	private static final int POI_RADIUS = 5000;

	/**
	 * Supplies the location service, strings, the city list and mapManager for the search.
	 */
	private final BankFinancingApplication application;
	/**
	 * Bound to the main looper, so city notifications run on the UI thread even though geocoding
	 * runs on a worker thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Raw list of NotifyActivityGPSNoticeListener. add rejects null and duplicates by equals, so
	 * each listener is called once per event.
	 */
	private final ArrayList listeners = new ArrayList();
	/** 当前选择的城市 */
	private CityInfo city;
	/** 定位得到的城市 */
	private CityInfo gpsCity;
	/**
	 * Cleared by the first onLocationChanged and never reset, so notifyActityFirstLocation fires
	 * at most once per manager even if location is requested again.
	 */
	private boolean firstLocation = true;

	public BFinancingGpsManager(BankFinancingApplication application) {
		this.application = application;
	}

	public CityInfo getCity() {
		return city;
	}

	public void setCity(CityInfo city) {
		this.city = city;
	}

	public CityInfo getGPSCity() {
		return gpsCity;
	}

	public void addNotifyActivityGPSNoticeListenerList(NotifyActivityGPSNoticeListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeNotifyActivityGPSNoticeListenerList(NotifyActivityGPSNoticeListener listener) {
		// Removing a listener that is not in the list leaves it unchanged.
		listeners.remove(listener);
	}

	/**
	 * 开始一次定位（优先网络定位），取得位置后即停止
	 */
	public void addBFinancinLocationListener() {
		LocationManager locationManager = (LocationManager) application
				.getSystemService(Context.LOCATION_SERVICE);
		// With no location service, nothing is requested and no listener is ever called.
		if (locationManager == null) {
			return;
		}
		try {
			String provider = null;
			// Network is preferred over GPS; if neither is enabled, no request is made and
			// listeners get no callbacks.
			if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
				provider = LocationManager.NETWORK_PROVIDER;
			} else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				provider = LocationManager.GPS_PROVIDER;
			}
			if (provider != null) {
				// A minTime and minDistance of 0 ask for every update, and callbacks arrive on the
				// main looper; onLocationChanged unregisters after the first one.
				locationManager.requestLocationUpdates(provider, 0, 0, this, Looper.getMainLooper());
			}
		} catch (SecurityException e) {
			// 没有定位权限
			e.printStackTrace();
		}
	}

	@Override
	public void onLocationChanged(final Location location) {
		LocationManager locationManager = (LocationManager) application
				.getSystemService(Context.LOCATION_SERVICE);
		// Unregistering first makes this a one-shot fix; calling addBFinancinLocationListener
		// again starts a new one.
		locationManager.removeUpdates(this);
		if (firstLocation) {
			firstLocation = false;
			for (int i = 0; i < listeners.size(); i++) {
				((NotifyActivityGPSNoticeListener) listeners.get(i)).notifyActityFirstLocation();
			}
		}
		// 地址解析和网点搜索可能较慢，放到后台线程
		new Thread("BFinancingGpsManager") {
			@Override
			public void run() {
				// Runs on this worker thread because the Geocoder call blocks on I/O.
				final CityInfo located = locateCity(location);
				// gpsCity is written on the main thread through the handler. Main-thread readers
				// of getGPSCity see the new value only after this post runs, and listeners receive
				// null when no city was resolved.
				handler.post(new Runnable() {
					@Override
					public void run() {
						gpsCity = located;
						for (int i = 0; i < listeners.size(); i++) {
							((NotifyActivityGPSNoticeListener) listeners.get(i))
									.notifyActityReceieveCity(located);
						}
					}
				});
				// The POI search starts whether or not a city was found, with this manager
				// registered as the listener for its result.
				MKSearch search = new MKSearch();
				search.init(application.mapManager, BFinancingGpsManager.this);
				// GeoPoint takes microdegrees, and the cast truncates toward zero: a latitude of
				// 31.25 becomes 31250000.
				search.poiSearchNearBy(POI_KEY, new GeoPoint((int) (location.getLatitude() * 1E6),
						(int) (location.getLongitude() * 1E6)), POI_RADIUS);
			}
		}.start();
	}

	@Override
	public void onGetPoiResult(MKPoiResult result, int type, int error) {
		// type and error are not checked, so listeners get the result whatever the search outcome.
		for (int i = 0; i < listeners.size(); i++) {
			((NotifyActivityGPSNoticeListener) listeners.get(i)).notifyActityReceieveCityList(result);
		}
	}

	/**
	 * 由位置得到城市：地址解析出的城市名与城市列表中的城市（cityName 为城市名）对照；
	 * 在中国境外时 cityName 为"中国境外"，列表中没有的城市其 cityCode 为 "0"；无法解析时返回 null
	 */
	private CityInfo locateCity(Location location) {
		String name = null;
		// Without a Geocoder backend, name stays null and the method returns null.
		if (Geocoder.isPresent()) {
			try {
				// Only the top match is asked for (maxResults 1).
				List addresses = new Geocoder(application).getFromLocation(location.getLatitude(),
						location.getLongitude(), 1);
				if (addresses != null && addresses.size() > 0) {
					Address address = (Address) addresses.get(0);
					// A non-null country code other than CN returns a CityInfo with only cityName
					// set and skips the list lookup. A null country code goes on as if inside the
					// country.
					if (address.getCountryCode() != null && !"CN".equals(address.getCountryCode())) {
						CityInfo offChina = new CityInfo();
						offChina.cityName = application.getString(R.string.str_off_china);
						return offChina;
					}
					// Locality is preferred, and the admin area is used when locality is null.
					name = address.getLocality() != null ? address.getLocality() : address.getAdminArea();
				}
			} catch (IOException e) {
				// A geocoder I/O failure is logged and treated as no address, so the method
				// returns null.
				e.printStackTrace();
			}
		}
		if (name == null || name.length() == 0) {
			return null;
		}
		CityInfo located = new CityInfo();
		located.cityName = name;
		// cityCode "0" with the raw geocoded name is what callers get when no list entry matches.
		located.cityCode = "0";
		ArrayList cityList = application.getCityList();
		if (cityList != null) {
			// The first match in list order wins.
			for (int i = 0; i < cityList.size(); i++) {
				CityInfo item = (CityInfo) cityList.get(i);
				// Group rows and empty names are skipped. Matching is by prefix, so a geocoded
				// "北京市" matches a list entry "北京", and the list's own name, code and group replace
				// the defaults.
				if (item != null && !item.groupRow && item.cityName != null
						&& item.cityName.length() > 0 && name.startsWith(item.cityName)) {
					located.cityName = item.cityName;
					located.cityCode = item.cityCode;
					located.group = item.group;
					break;
				}
			}
		}
		return located;
	}

	/**
	 * Provider status changes are ignored; the request stays registered until a fix arrives.
	 */
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	/**
	 * A provider turned off before a fix is not reported, so listeners then receive nothing.
	 */
	@Override
	public void onProviderDisabled(String provider) {
	}
}
