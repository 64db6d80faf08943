/*
 * Serializable bean of 13 String fields for one fixed-term product. Values are kept exactly as
 * set, with no parsing, copying or validation, so null and empty strings pass through and
 * numeric-looking values stay text.
 */
package com.evtanix.android.manager;

import java.io.Serializable;

/**
 * 定期理财产品
 */
public class CCBFixProductModel implements Serializable {
	/**
	 * An explicit serialVersionUID fixes the stream version, so instances written earlier still
	 * deserialize after compatible field changes; an incompatible change needs a new value.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Every field is null until its setter runs. equals and hashCode are not overridden, so two
	 * beans holding the same values are still distinct objects.
	 */
	private String pctCode;
	private String pctName;
	private String pctType;
	private String expannualyield;
	private String investdays;
	private String investlowestval;
	private String tradechannel;
	private String raisetime;
	private String investtime;
	private String remark;
	/**
	 * picPath1 to picPath3 are plain strings, and nothing here checks whether they hold URLs or
	 * local paths.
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

	public String getInvestdays() {
		return investdays;
	}

	public void setInvestdays(String investdays) {
		this.investdays = investdays;
	}

	public String getInvestlowestval() {
		return investlowestval;
	}

	public void setInvestlowestval(String investlowestval) {
		this.investlowestval = investlowestval;
	}

	public String getTradechannel() {
		return tradechannel;
	}

	public void setTradechannel(String tradechannel) {
		this.tradechannel = tradechannel;
	}

	public String getRaisetime() {
		return raisetime;
	}

	public void setRaisetime(String raisetime) {
		this.raisetime = raisetime;
	}

	public String getInvesttime() {
		return investtime;
	}

	public void setInvesttime(String investtime) {
		this.investtime = investtime;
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
