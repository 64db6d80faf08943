/*
 * Plain holder for one investment product's detail fields, all kept as String, so rates, net
 * values, amounts and dates reach callers unparsed and unvalidated. Values come in through the
 * sixteen-argument constructor or the setters and go out through matching getters, with nothing
 * derived or checked in between. toString lists every field by name in declaration order.
 */
package com.evtanix.android.manager;

public class PersonalBasicData {
	/**
	 * 理财产品代码(id)
	 */
	private String id;
	/**
	 * 基金名称(name)
	 */
	private String name;
	/**
	 * 是基金还是资产管理(type)
	 */
	private String type;
	/**
	 * 是否可投(buy)
	 */
	private String buy;
	/**
	 * 最低预计收益率(admin)
	 */
	private String admin;
	/**
	 * 最高预计收益率(adminid)
	 */
	private String adminid;
	/**
	 * 基金净值(net)
	 */
	private String net;
	/**
	 * 累计净值(totalnet)
	 */
	private String totalnet;
	/**
	 * 净值查询日期(date)
	 */
	private String date;
	/**
	 * 可申购资产(asset)
	 */
	private String asset;
	/**
	 * 申购费率(rate)
	 */
	private String rate;
	/**
	 * 资产管理人(manager)
	 */
	private String manager;
	/**
	 * 风险收益等级(range)
	 */
	private String range;
	/**
	 * 申购起点(sgoldfl)
	 */
	private String sgoldfl;
	/**
	 * 申购步点(sgfl)
	 */
	private String sgfl;
	/**
	 * 折扣率(zkl)
	 */
	private String zkl;
	
	/**
	 * Leaves all sixteen fields null, for filling through the setters.
	 */
	public PersonalBasicData() {}
	
	/**
	 * Arguments are positional and all Strings, so swapping two, such as admin and adminid, still
	 * compiles but stores each value in the other field.
	 */
	public PersonalBasicData(String id, String name, String type, String buy,
							 String admin, String adminid, String net,
							 String totalnet, String date, String asset,
							 String rate, String manager, String range,
							 String sgoldfl, String sgfl, String zkl) {
		this.id = id;
		this.name = name;
		this.type = type;
		this.buy = buy;
		this.admin = admin;
		this.adminid = adminid;
		this.net = net;
		this.totalnet = totalnet;
		this.date = date;
		this.asset = asset;
		this.rate = rate;
		this.manager = manager;
		this.range = range;
		this.sgoldfl = sgoldfl;
		this.sgfl = sgfl;
		this.zkl = zkl;
	}

	/**
	 * Each getter returns the stored reference as is, null when neither the constructor nor a
	 * setter provided it.
	 */
	public String getAdmin() {
		return admin;
	}

	public String getAdminid() {
		return adminid;
	}

	public String getAsset() {
		return asset;
	}

	public String getBuy() {
		return buy;
	}

	public String getDate() {
		return date;
	}

	public String getId() {
		return id;
	}

	public String getManager() {
		return manager;
	}

	public String getName() {
		return name;
	}

	public String getNet() {
		return net;
	}

	public String getRange() {
		return range;
	}

	public String getRate() {
		return rate;
	}

	public String getSgfl() {
		return sgfl;
	}

	public String getSgoldfl() {
		return sgoldfl;
	}

	public String getTotalnet() {
		return totalnet;
	}

	public String getType() {
		return type;
	}
	
	public String getZkl() {
		return zkl;
	}

	/**
	 * Setters replace one field with no checks; an empty or null value is stored exactly as given.
	 */
	public void setAdmin(String admin) {
		this.admin = admin;
	}

	public void setAdminid(String adminid) {
		this.adminid = adminid;
	}

	public void setAsset(String asset) {
		this.asset = asset;
	}

	public void setBuy(String buy) {
		this.buy = buy;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setManager(String manager) {
		this.manager = manager;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNet(String net) {
		this.net = net;
	}

	public void setRange(String range) {
		this.range = range;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public void setSgfl(String sgfl) {
		this.sgfl = sgfl;
	}

	public void setSgoldfl(String sgoldfl) {
		this.sgoldfl = sgoldfl;
	}

	public void setTotalnet(String totalnet) {
		this.totalnet = totalnet;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	public void setZkl(String zkl) {
		this.zkl = zkl;
	}

	@Override
	public String toString() {
		// Fields appear by name in declaration order and null fields print as null, so the output
		// shows which values were never set.
		return "PersonalBasicData [id=" + id + ", name=" + name + ", type="
				+ type + ", buy=" + buy + ", admin=" + admin + ", adminid="
				+ adminid + ", net=" + net + ", totalnet=" + totalnet
				+ ", date=" + date + ", asset=" + asset + ", rate=" + rate
				+ ", manager=" + manager + ", range=" + range + ", sgoldfl="
				+ sgoldfl + ", sgfl=" + sgfl + ", zkl=" + zkl + "]";
	}
	
}
