/*
 * Bean of three String fields for one history row, stored as set without parsing, each null until
 * assigned.
 */
package com.evtanix.android.manager;

/**
 * 货币基金的一条历史收益
 */
public class MoneyFundHistoryProfit {
	private String sj;
	private String wyrst;
	private String qrnhsy;

	public String getSj() {
		return sj;
	}

	public void setSj(String sj) {
		this.sj = sj;
	}

	public String getWyrst() {
		return wyrst;
	}

	public void setWyrst(String wyrst) {
		this.wyrst = wyrst;
	}

	public String getQrnhsy() {
		return qrnhsy;
	}

	public void setQrnhsy(String qrnhsy) {
		this.qrnhsy = qrnhsy;
	}
}
