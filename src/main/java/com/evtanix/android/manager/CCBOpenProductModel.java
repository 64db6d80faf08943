/*
 * Serializable bean of 13 String fields for one open-ended product. Setters store values
 * unchanged, with no trimming, parsing or null check, so amounts and times remain text for callers
 * to interpret.
 */
package com.evtanix.android.manager;

import java.io.Serializable;

/**
 * 开放式理财产品
 */
public class CCBOpenProductModel implements Serializable {
	/**
	 * An explicit serialVersionUID keeps serialized instances readable across compatible field
	 * changes, instead of relying on a version computed from the class shape.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Each field is null until set. equals and hashCode come from Object, so identity, not
	 * content, decides equality in collections.
	 */
	private String pctCode;
	private String pctName;
	private String pctType;
	private String expannualyield;
	private String subredemtime;
	private String redemarrivetype;
	private String subdeductionype;
	private String tradechannel;
	private String firstlowestval;
	private String remark;
	/**
	 * The picture fields carry strings only, and nothing here decides whether they are network
	 * addresses or file paths.
	 */
	private String picPath1;
	private String picPath2;
	private String picPath3;

	public String getPctCode() {
		return pctCode;
	}

	public void setPctCode(String pctCode) {
		this.pctCode = pctCode;
	}

	public String getPctName() {
		return pctName;
	}

	public void setPctName(String pctName) {
		this.pctName = pctName;
	}

	public String getPctType() {
		return pctType;
	}

	public void setPctType(String pctType) {
		this.pctType = pctType;
	}

	public String getExpannualyield() {
		return expannualyield;
	}

	public void setExpannualyield(String expannualyield) {
		this.expannualyield = expannualyield;
	}

	public String getSubredemtime() {
		return subredemtime;
	}

	public void setSubredemtime(String subredemtime) {
		this.subredemtime = subredemtime;
	}

	public String getRedemarrivetype() {
		return redemarrivetype;
	}

	public void setRedemarrivetype(String redemarrivetype) {
		this.redemarrivetype = redemarrivetype;
	}

	public String getSubdeductionype() {
		return subdeductionype;
	}

	public void setSubdeductionype(String subdeductionype) {
		this.subdeductionype = subdeductionype;
	}

	public String getTradechannel() {
		return tradechannel;
	}

	public void setTradechannel(String tradechannel) {
		this.tradechannel = tradechannel;
	}

	public String getFirstlowestval() {
		return firstlowestval;
	}

	public void setFirstlowestval(String firstlowestval) {
		this.firstlowestval = firstlowestval;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getPicPath1() {
		return picPath1;
	}

	public void setPicPath1(String picPath1) {
		this.picPath1 = picPath1;
	}

	public void setPicPath2(String picPath2) {
		this.picPath2 = picPath2;
	}

	public void setPicPath3(String picPath3) {
		this.picPath3 = picPath3;
	}
}
