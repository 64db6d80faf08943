/*
 * Plain holder for one new fund's six String fields, filled by the full constructor or by setters
 * and read back through getters; toString lists them all.
 */
package com.evtanix.android.manager;

/**
 *  新发基金对象(包括星级基金)
 *
 */
public class NewFundObj {
	private String id; // 基金Id
	private String name; // 基金名称
	private String type; // 基金类型
	private String rgbTime; // 认购开始日
	private String rgeTime; // 认购结束日
	private String buy; // 申购
	
	public NewFundObj() {}
	
	/**
	 * Arguments are positional Strings in the order id, name, type, rgbTime, rgeTime, buy, so
	 * swapping two still compiles but stores each value in the wrong field.
	 */
	public NewFundObj(String id, String name, String type, String rgbTime, String rgeTime, String buy) {
		this.id = id;
		this.name = name;
		this.type = type;
		this.rgbTime = rgbTime;
		this.rgeTime = rgeTime;
		this.buy = buy;
	}

	public String getBuy() {
		return buy;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getRgbTime() {
		return rgbTime;
	}
	
	public String getRgeTime() {
		return rgeTime;
	}

	public String getType() {
		return type;
	}

	public void setBuy(String buy) {
		this.buy = buy;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRgbTime(String rgbTime) {
		this.rgbTime = rgbTime;
	}
	
	public void setRgeTime(String rgeTime) {
		this.rgeTime = rgeTime;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		// Null fields print as the text null, so unset values show up in the output.
		return "NewFundObj [id=" + id + ", name=" + name + ", type=" + type + ", rgbTime=" + rgbTime + ", rgeTime=" + rgeTime + ", buy=" + buy + "]";
	}
}
