/*
 * Serializable bean whose fields are public and can be set directly or through the few accessors.
 * sale_state is a primitive that reads 0 until assigned.
 */
package com.evtanix.android.manager;

import java.io.Serializable;

/**
 * 理财产品详情
 */
public class ProductDetail implements Serializable {
	/**
	 * Explicit version id, so serialized instances stay readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	public String id;
	/** 产品名称 */
	public String pname;
	/** 币种 */
	public String currency;
	/** 预期年化收益率 */
	public String expect_yearly_yield_rate;
	/** 收益类型 */
	public String yield_type;
	/** 理财期限 */
	public String financing_expiration;
	/** 起购金额 */
	public String lowest_invest_money;
	public String yield_start_date;
	public String yield_end_date;
	public String sale_start_date;
	public String sale_expiration_date;
	/** 销售地区 */
	public String sale_area;
	/** 投资说明 */
	public String invest_description;
	/** 银行代码 */
	public String bcode;
	/** 销售状态 */
	public int sale_state;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * bcode uses the same code format that BankBitMapCache.BANKRESMAP is keyed by.
	 */
	public void setBcode(String bcode) {
		this.bcode = bcode;
	}
}
