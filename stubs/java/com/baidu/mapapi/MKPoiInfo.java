package com.baidu.mapapi;

/**
 * Stand-in for Baidu's map SDK (com.baidu.mapapi), which can't be had here.
 * One place found by MKSearch.
 */
public class MKPoiInfo {

	public String name;

	public String address;

	public GeoPoint pt;

	/** Metres from the point searched around. */
	public int distance;
}
