package com.baidu.mapapi;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Stand-in for Baidu's map SDK (com.baidu.mapapi), which can't be had here.
 * The search for places near a point, a small working replacement: it reads the branches in
 * BRANCHES_FILE (one a line: name|address|latitude|longitude, in degrees; lines starting
 * with # are comments), keeps those whose name holds the key and that lie within the radius,
 * and hands them, nearest first, to the listener on the main thread.
 */
public class MKSearch {

	/** The data file, relative to the working directory (the project's root). */
	public static final String BRANCHES_FILE = "stubs/data/branches.txt";

	public static final int TYPE_POI_LIST = 11;

	public static final int ERROR_RESULT_NOT_FOUND = 100;

	private static final double EARTH_RADIUS_M = 6371000;

	private MKSearchListener listener;

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		return true;
	}

	/** Searches the places named with key within radius metres of center; 0 when started. */
	public int poiSearchNearBy(final String key, final GeoPoint center, final int radius) {
		if (listener == null || center == null) {
			return -1;
		}
		final ArrayList<MKPoiInfo> found;
		try {
			found = search(key, center, radius);
		} catch (IOException e) {
			e.printStackTrace();
			return -1;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onGetPoiResult(new MKPoiResult(found), TYPE_POI_LIST,
						found.isEmpty() ? ERROR_RESULT_NOT_FOUND : 0);
			}
		});
		return 0;
	}

	private static ArrayList<MKPoiInfo> search(String key, GeoPoint center, int radius) throws IOException {
		ArrayList<MKPoiInfo> found = new ArrayList<MKPoiInfo>();
		InputStream in = new FileInputStream(BRANCHES_FILE);
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				String[] f = line.trim().split("\\|");
				if (f.length < 4 || f[0].startsWith("#")) {
					continue;
				}
				if (key != null && !f[0].contains(key)) {
					continue;
				}
				MKPoiInfo poi = new MKPoiInfo();
				poi.name = f[0];
				poi.address = f[1];
				poi.pt = new GeoPoint((int) Math.round(Double.parseDouble(f[2]) * 1E6),
						(int) Math.round(Double.parseDouble(f[3]) * 1E6));
				poi.distance = (int) Math.round(distance(center, poi.pt));
				if (poi.distance <= radius) {
					found.add(poi);
				}
			}
		} finally {
			in.close();
		}
		Collections.sort(found, new Comparator<MKPoiInfo>() {
			@Override
			public int compare(MKPoiInfo a, MKPoiInfo b) {
				return a.distance - b.distance;
			}
		});
		return found;
	}

	/** Great-circle distance in metres. */
	private static double distance(GeoPoint a, GeoPoint b) {
		double lat1 = Math.toRadians(a.getLatitudeE6() / 1E6);
		double lat2 = Math.toRadians(b.getLatitudeE6() / 1E6);
		double dLat = lat2 - lat1;
		double dLon = Math.toRadians((b.getLongitudeE6() - a.getLongitudeE6()) / 1E6);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 2 * EARTH_RADIUS_M * Math.asin(Math.sqrt(h));
	}
}
