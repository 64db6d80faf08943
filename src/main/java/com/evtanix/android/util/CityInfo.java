package com.evtanix.android.util;

/**
 * 城市信息。cityName 保存显示用的城市名（分组行保存分组字母），cityCode 保存城市编码（"0" 或空表示没有），
 * group 为城市所在的分组字母，groupRow 表示分组行。
 */
public class CityInfo {
	public String cityName;
	public String cityCode;
	public String group;
	public boolean groupRow;
}
