/*
 * Data holder for one money-fund row, which HexinFundDataBase stores in the database and keeps in
 * collectMoneyFunds, matching entries by id. Every value is a string except saveTime, which
 * saveObjectToDb stamps in milliseconds and the loader uses for ordering.
 */
package com.evtanix.android.manager;

import java.io.Serializable;

/**
 * 货币基金数据
 * 
 */
public class MoneyFund implements Serializable {
	/**
	 * 代码
	 */
	private String id;
	/**
	 * 名称
	 */
	private String mc;
	/**
	 * 七日年化收益
	 */
	private String qrnhsy;
	/**
	 * 免息期
	 */
	private String qxsd;
	/**
	 * 万份收益
	 */
	private String wyrsy;
	/**
	 * 日期
	 */
	private String sj;
	/**
	 * 投资额度
	 */
	private String tzje;
	
	/**
	 * The only key HexinFundDataBase uses to detect duplicates and remove entries; a fund with a
	 * null id is never added to the in-memory list.
	 */
	public String getId() {
		return id;
	}

	public String getMc() {
		return mc;
	}

	public String getQrnhsy() {
		return qrnhsy;
	}

	public String getQxsd() {
		return qxsd;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMc(String mc) {
		this.mc = mc;
	}

	public void setQrnhsy(String qrnhsy) {
		this.qrnhsy = qrnhsy;
	}

	public void setQxsd(String qxsd) {
		this.qxsd = qxsd;
	}
	
	/**
	 * 保存时间，用于排序
	 */
	private long saveTime;
	
	public long getSaveTime() {
		return saveTime;
	}

	public void setSaveTime(long saveTime) {
		this.saveTime = saveTime;
	}

	public String getSj() {
		return sj;
	}

	public String getTzje() {
		return tzje;
	}

	public String getWyrsy() {
		return wyrsy;
	}

	public void setSj(String sj) {
		this.sj = sj;
	}

	public void setTzje(String tzje) {
		this.tzje = tzje;
	}

	public void setWyrsy(String wyrsy) {
		this.wyrsy = wyrsy;
	}

	@Override
	public String toString(){
		// Builds a run of "name = value||" pairs that ends with saveTime and no separator; id is
		// not included, and null fields print as "null".
		StringBuilder builder=new StringBuilder();
		builder.append("mc = ").append(getMc()==null?"null":getMc()).append("||");
		builder.append("qrnhsy = ").append(getQrnhsy()==null?"null":getQrnhsy()).append("||");
		builder.append("wyrsy = ").append(getWyrsy()==null?"null":getWyrsy()).append("||");
		builder.append("sj = ").append(getSj()==null?"null":getSj()).append("||");
		builder.append("tzje = ").append(getTzje()==null?"null":getTzje()).append("||");
		builder.append("qxsd = ").append(getQxsd()==null?"null":getQxsd()).append("||");
		builder.append("saveTime = ").append(saveTime);
		return builder.toString();
	}
}
