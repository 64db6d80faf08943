package com.baidu.mapapi;

import java.util.ArrayList;

/**
 * Stand-in for Baidu's map SDK (com.baidu.mapapi), which can't be had here.
 * The places MKSearch found, nearest first.
 */
public class MKPoiResult {

	private final ArrayList<MKPoiInfo> pois;

	MKPoiResult(ArrayList<MKPoiInfo> pois) {
		this.pois = pois;
	}

	public ArrayList<MKPoiInfo> getAllPoi() {
		return pois;
	}

}
