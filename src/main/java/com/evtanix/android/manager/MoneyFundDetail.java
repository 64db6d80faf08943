/*
 * Mutable bean of twelve String fields and two floats. Strings are kept as set, with no parsing or
 * checks. tzje and lv are primitives that read 0.0f until set, so an unset value cannot be told
 * apart from a real zero.
 */
package com.evtanix.android.manager;

/**
 * 货币基金详情
 */
public class MoneyFundDetail {
	private String mc;
	private String qrnhsy;
	private String wyrsy;
	private String sj;
	private String cyz;
	private String cyy;
	private String cyj;
	private String cbn;
	private String cyn;
	private String qxsd;
	private String lxjs;
	private String ljcr;
	/**
	 * float has about seven significant digits, so values stored here can lose precision compared
	 * with the string fields.
	 */
	private float tzje;
	private float lv;

	public String getMc() {
		return mc;
	}

	public void setMc(String mc) {
		this.mc = mc;
	}

	public String getQrnhsy() {
		return qrnhsy;
	}

	public void setQrnhsy(String qrnhsy) {
		this.qrnhsy = qrnhsy;
	}

	public String getWyrsy() {
		return wyrsy;
	}

	public void setWyrsy(String wyrsy) {
		this.wyrsy = wyrsy;
	}

	public String getSj() {
		return sj;
	}

	public void setSj(String sj) {
		this.sj = sj;
	}

	public String getCyz() {
		return cyz;
	}

	public void setCyz(String cyz) {
		this.cyz = cyz;
	}

	public String getCyy() {
		return cyy;
	}

	public void setCyy(String cyy) {
		this.cyy = cyy;
	}

	public String getCyj() {
		return cyj;
	}

	public void setCyj(String cyj) {
		this.cyj = cyj;
	}

	public String getCbn() {
		return cbn;
	}

	public void setCbn(String cbn) {
		this.cbn = cbn;
	}

	public String getCyn() {
		return cyn;
	}

	public void setCyn(String cyn) {
		this.cyn = cyn;
	}

	public String getQxsd() {
		return qxsd;
	}

	public void setQxsd(String qxsd) {
		this.qxsd = qxsd;
	}

	public void setLxjs(String lxjs) {
		this.lxjs = lxjs;
	}

	public void setLjcr(String ljcr) {
		this.ljcr = ljcr;
	}

	public float getTzje() {
		return tzje;
	}

	public void setTzje(float tzje) {
		this.tzje = tzje;
	}

	public float getLv() {
		return lv;
	}

	public void setLv(float lv) {
		this.lv = lv;
	}
}
