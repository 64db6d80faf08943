/*
 * Plain data holder for one forex-style quote: every value, price and change included, is kept as
 * a string, and saveTime is the only numeric field.
 */
package com.evtanix.android.manager;

/**
 * 现货数据
 * 
 */
public class ForexInfo {
	/**
	 * 如果是产品，则是产品代码
	 */
	String id;
	/**
	 * 品种名称
	 */
	String forexName;
	/**
	 * 品种现价
	 */
	String forexPrice;
	/**
	 * 涨跌值
	 */
	String forexZD;
	/**
	 * 涨跌幅
	 */
	String forexZF;

	public String getForexName() {
		return forexName;
	}

	public String getForexPrice() {
		return forexPrice;
	}

	public String getForexZD() {
		return forexZD;
	}

	public String getForexZF() {
		return forexZF;
	}

	public String getId() {
		return id;
	}

	public void setForexName(String forexName) {
		this.forexName = forexName;
	}

	public void setForexPrice(String forexPrice) {
		this.forexPrice = forexPrice;
	}

	public void setForexZD(String forexZD) {
		this.forexZD = forexZD;
	}

	public void setForexZF(String forexZF) {
		this.forexZF = forexZF;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * 保存时间，用于排序
	 */
	private long saveTime;
	/**
	 * HexinFundDataBase.saveObjectToDb sets this to the current time in milliseconds when the item
	 * is first stored, and the forex loader orders rows by this column.
	 */
	public long getSaveTime() {
		return saveTime;
	}

	public void setSaveTime(long saveTime) {
		this.saveTime = saveTime;
	}

	@Override
	public String toString() {
		// Includes every field, including the id used for duplicate checks, so logged output shows
		// which entry it is.
		return "ForexInfo [id=" + id + ", forexName=" + forexName
				+ ", forexPrice=" + forexPrice + ", forexZD=" + forexZD
				+ ", forexZF=" + forexZF + ", saveTime=" + saveTime + "]";
	}
}
