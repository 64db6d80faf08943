/*
 * Mutable bean of ten String fields plus a long saveTime. Nothing here parses, trims or validates,
 * so values keep whatever text the source supplied, null included.
 */
package com.evtanix.android.manager;

/**
 * 每日基金行情（与 FundInfo 字段相同，单独存表）
 */
public class DailyFundInfo {
	private String fundName;
	private String id;
	private String nav;
	private String alternationDate;
	private String alternationDate1;
	private String nav1;
	private String rate;
	private String buy;
	private String mark;
	private String fundType;
	/**
	 * A primitive long, so it reads 0 until setSaveTime runs, and its unit is whatever the code
	 * that sets it uses.
	 */
	private long saveTime;

	/**
	 * Getters return the stored references directly, and setters overwrite them without any check.
	 */
	public String getFundName() {
		return fundName;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNav() {
		return nav;
	}

	public void setNav(String nav) {
		this.nav = nav;
	}

	public String getAlternationDate() {
		return alternationDate;
	}

	public void setAlternationDate(String alternationDate) {
		this.alternationDate = alternationDate;
	}

	public String getAlternationDate1() {
		return alternationDate1;
	}

	public void setAlternationDate1(String alternationDate1) {
		this.alternationDate1 = alternationDate1;
	}

	public String getNav1() {
		return nav1;
	}

	public void setNav1(String nav1) {
		this.nav1 = nav1;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public String getBuy() {
		return buy;
	}

	public void setBuy(String buy) {
		this.buy = buy;
	}

	public String getMark() {
		return mark;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}

	public String getFundType() {
		return fundType;
	}

	public void setFundType(String fundType) {
		this.fundType = fundType;
	}

	public long getSaveTime() {
		return saveTime;
	}

	public void setSaveTime(long saveTime) {
		this.saveTime = saveTime;
	}
}
