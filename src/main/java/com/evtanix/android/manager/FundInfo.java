/*
 * Data holder for one fund's quote record, which HexinFundDataBase persists and keeps in memory,
 * using id as the key for duplicate checks and removal. Every value is a string except saveTime, a
 * millisecond timestamp used for ordering. Instances are either built empty and filled with
 * setters, or filled all at once through the full constructor.
 */
package com.evtanix.android.manager;

/**
 * 基金数据
 * 
 */
public class FundInfo {
	/**
	 * 基金名称
	 */
	private String fundName;
	private String id;
	private String nav;
	/**
	 * 截止日期1（通常是收盘价对应的日期）
	 */
	private String alternationDate;
	/**
	 * 截止日期2（涨幅对应的日期）
	 */
	private String alternationDate1;
	/**
	 * 行情(收盘价)值
	 */
	private String nav1;
	/**
	 * 当日涨幅
	 */
	private String rate;
	/**
	 * 行情是否有更新
	 */
	private String buy;
	private String mark;
	private String fundType;

	/**
	 * Leaves every string field null and saveTime zero until setters run.
	 */
	public FundInfo() {
		super();
	}

	/**
	 * Arguments follow the field order, with saveTime last; saveObjectToDb replaces that value
	 * with the current time when it stores the object, while saveFundInfoToDB keeps it.
	 */
	public FundInfo(String fundName, String id, String nav,
			String alternationDate, String alternationDate1, String nav1,
			String rate, String buy, String mark, String fundType, long saveTime) {
		super();
		this.fundName = fundName;
		this.id = id;
		this.nav = nav;
		this.alternationDate = alternationDate;
		this.alternationDate1 = alternationDate1;
		this.nav1 = nav1;
		this.rate = rate;
		this.buy = buy;
		this.mark = mark;
		this.fundType = fundType;
		this.saveTime = saveTime;
	}

	public String getAlternationDate() {
		return alternationDate;
	}

	public String getAlternationDate1() {
		return alternationDate1;
	}

	public String getBuy() {
		return buy;
	}

	public String getFundName() {
		return fundName;
	}

	public String getFundType() {
		return fundType;
	}

	/**
	 * HexinFundDataBase compares this with equals to skip duplicates; a record with a null id is
	 * never added to the in-memory list.
	 */
	public String getId() {
		return id;
	}

	public String getMark() {
		return mark;
	}

	public String getNav() {
		return nav;
	}

	public String getNav1() {
		return nav1;
	}

	public String getRate() {
		return rate;
	}

	public void setAlternationDate(String alternationDate) {
		this.alternationDate = alternationDate;
	}

	public void setAlternationDate1(String alternationDate1) {
		this.alternationDate1 = alternationDate1;
	}

	public void setBuy(String buy) {
		this.buy = buy;
	}

	public void setFundName(String fundName) {
		this.fundName = fundName;
	}

	public void setFundType(String fundType) {
		this.fundType = fundType;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}

	public void setNav(String nav) {
		this.nav = nav;
	}

	public void setNav1(String nav1) {
		this.nav1 = nav1;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	/**
	 * 保存时间，用于排序
	 */
	private long saveTime;
	/**
	 * Zero until set; the fund loaders in HexinFundDataBase order by this column.
	 */
	public long getSaveTime() {
		return saveTime;
	}

	public void setSaveTime(long saveTime) {
		this.saveTime = saveTime;
	}

	@Override
	public String toString() {
		// Lists every field, saveTime included, for logging.
		return "FundInfo [fundName=" + fundName + ", id=" + id + ", nav="
				+ nav + ", alternationDate=" + alternationDate
				+ ", alternationDate1=" + alternationDate1 + ", nav1=" + nav1
				+ ", rate=" + rate + ", buy=" + buy + ", mark=" + mark
				+ ", fundType=" + fundType + ", saveTime=" + saveTime + "]";
	}
}
