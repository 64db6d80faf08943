/*
 * Mutable bean of six String fields for one ranked fund. Every value, including counts and dates,
 * stays text as set, and fields are null until assigned.
 */
package com.evtanix.android.manager;

/**
 * 热销排行中的一只基金
 */
public class HotSaleBean {
	private String code;
	private String name;
	private String net;
	private String enddate;
	private String year;
	private String count;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNet() {
		return net;
	}

	public void setNet(String net) {
		this.net = net;
	}

	public String getEnddate() {
		return enddate;
	}

	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}
}
