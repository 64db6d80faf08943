package com.evtanix.android.fundtrade.obj;

/**
 * 交易结果明细实体类
 */
public final class TradeResultDetail {
	
	/**
	 * 基金代码		
	 */
	private String vcFundcode;
	
	/**
	 * 基金简称  
	 */
	private String vcFundname;
	
	/**
	 * 合同编号
	 */
	private String vcTransactionaccountid;
	
	/**
	 * TA份额类别
	 */
	private String cSharetype;
	
	/**
	 * 业务代码 
	 */
	private String vcBusinesscode;
	
	/**
	 * 业务名称  
	 */
	private String vcBusinessname;
	
	/**
	 * 确认份额
	 */
	private String ndConfirmedvol;
	
	/**
	 * 确认净值
	 */
	private String ndNav;
	
	/**
	 * 确认金额
	 */
	private String ndConfirmedamount;
	
	/**
	 * 交易确认日期
	 */
	private String vcTransactioncfmdate;
	
	/**
	 * 交易流水号
	 */
	private String vcTaserialno;
	
	/**
	 * 委托结果
	 */
	private String vcReturncode;
	
	/**
	 * 错误信息
	 */
	private String vcErrmsg;
	
	/**
	 * 默认分红方式
	 */
	private String cDefdividendmethod;
	
	/**
	 * 手续费
	 */
	private String ndCharge;
	
	/**
	 * 折扣率
	 */
	private String ndDiscountrateofcommission;

	/**
	 * @return the cSharetype
	 */
	public String getCSharetype() {
		// Bean introspection sees this accessor as property "CSharetype", because the first two
		// letters after "get" are capitals.
		return cSharetype;
	}

	/**
	 * @param vcFundcode
	 *            the vcFundcode to set
	 */
	public void setVcFundcode(String vcFundcode) {
		this.vcFundcode = vcFundcode;
	}

	/**
	 * @return the ndConfirmedvol
	 */
	public String getNdConfirmedvol() {
		return ndConfirmedvol;
	}

	/**
	 * @param vcFundname
	 *            the vcFundname to set
	 */
	public void setVcFundname(String vcFundname) {
		this.vcFundname = vcFundname;
	}

	/**
	 * @return the ndNav
	 */
	public String getNdNav() {
		return ndNav;
	}

	/**
	 * @param vcTransactionaccountid
	 *            the vcTransactionaccountid to set
	 */
	public void setVcTransactionaccountid(String vcTransactionaccountid) {
		this.vcTransactionaccountid = vcTransactionaccountid;
	}

	/**
	 * @return the ndConfirmedamount
	 */
	public String getNdConfirmedamount() {
		return ndConfirmedamount;
	}

	/**
	 * @param cSharetype
	 *            the cSharetype to set
	 */
	public void setCSharetype(String cSharetype) {
		this.cSharetype = cSharetype;
	}

	/**
	 * @return the vcTransactioncfmdate
	 */
	public String getVcTransactioncfmdate() {
		return vcTransactioncfmdate;
	}

	/**
	 * @param vcBusinesscode
	 *            the vcBusinesscode to set
	 */
	public void setVcBusinesscode(String vcBusinesscode) {
		this.vcBusinesscode = vcBusinesscode;
	}

	/**
	 * @return the vcReturncode
	 */
	public String getVcReturncode() {
		// vcReturncode and vcErrmsg are stored independently. Whatever code or message the last
		// setter call supplied is returned unchanged.
		return vcReturncode;
	}

	/**
	 * @param vcBusinessname
	 *            the vcBusinessname to set
	 */
	public void setVcBusinessname(String vcBusinessname) {
		this.vcBusinessname = vcBusinessname;
	}

	/**
	 * @return the vcErrmsg
	 */
	public String getVcErrmsg() {
		return vcErrmsg;
	}

	/**
	 * @param ndConfirmedvol
	 *            the ndConfirmedvol to set
	 */
	public void setNdConfirmedvol(String ndConfirmedvol) {
		this.ndConfirmedvol = ndConfirmedvol;
	}

	/**
	 * @return the ndCharge
	 */
	public String getNdCharge() {
		// The charge is kept as text, so its scale reaches the display as supplied. Parse it
		// before any arithmetic with the discount rate.
		return ndCharge;
	}

	/**
	 * @param ndNav
	 *            the ndNav to set
	 */
	public void setNdNav(String ndNav) {
		this.ndNav = ndNav;
	}

	/**
	 * @return the ndDiscountrateofcommission
	 */
	public String getNdDiscountrateofcommission() {
		// The discount rate is a string too. No assumption is made here about whether it is a
		// fraction or a percentage.
		return ndDiscountrateofcommission;
	}

	/**
	 * @param ndConfirmedamount
	 *            the ndConfirmedamount to set
	 */
	public void setNdConfirmedamount(String ndConfirmedamount) {
		this.ndConfirmedamount = ndConfirmedamount;
	}

	/**
	 * @param vcTransactioncfmdate
	 *            the vcTransactioncfmdate to set
	 */
	public void setVcTransactioncfmdate(String vcTransactioncfmdate) {
		this.vcTransactioncfmdate = vcTransactioncfmdate;
	}

	/**
	 * @param vcTaserialno
	 *            the vcTaserialno to set
	 */
	public void setVcTaserialno(String vcTaserialno) {
		this.vcTaserialno = vcTaserialno;
	}

	/**
	 * @param vcReturncode
	 *            the vcReturncode to set
	 */
	public void setVcReturncode(String vcReturncode) {
		this.vcReturncode = vcReturncode;
	}

	/**
	 * @param vcErrmsg
	 *            the vcErrmsg to set
	 */
	public void setVcErrmsg(String vcErrmsg) {
		this.vcErrmsg = vcErrmsg;
	}

	/**
	 * @param cDefdividendmethod
	 *            the cDefdividendmethod to set
	 */
	public void setCDefdividendmethod(String cDefdividendmethod) {
		this.cDefdividendmethod = cDefdividendmethod;
	}

	/**
	 * @param ndCharge
	 *            the ndCharge to set
	 */
	public void setNdCharge(String ndCharge) {
		this.ndCharge = ndCharge;
	}

	/**
	 * @param ndDiscountrateofcommission
	 *            the ndDiscountrateofcommission to set
	 */
	public void setNdDiscountrateofcommission(String ndDiscountrateofcommission) {
		this.ndDiscountrateofcommission = ndDiscountrateofcommission;
	}

	/**
	 * The labels use the snake_case keys (vc_taserialno, nd_charge), and every field appears in
	 * declaration order.
	 */
	@Override
	public String toString() {
		// Concatenation prints a null field as "null".
		return "TradeResultDetail [vc_fundcode=" + vcFundcode + ", vc_fundname=" + vcFundname + ", vc_transactionaccountid=" + vcTransactionaccountid
				+ ", c_sharetype=" + cSharetype + ", vc_businesscode=" + vcBusinesscode + ", vc_businessname=" + vcBusinessname + ", nd_confirmedvol=" + ndConfirmedvol
				+ ", nd_nav=" + ndNav + ", nd_confirmedamount=" + ndConfirmedamount + ", vc_transactioncfmdate=" + vcTransactioncfmdate + ", vc_taserialno=" + vcTaserialno
				+ ", vc_returncode=" + vcReturncode + ", vc_errmsg=" + vcErrmsg + ", c_defdividendmethod=" + cDefdividendmethod + ", nd_charge=" + ndCharge
				+ ", nd_discountrateofcommission=" + ndDiscountrateofcommission + "]";
	}

}
