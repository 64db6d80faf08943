package com.evtanix.android.fundtrade.obj;

/**
 * 赎回委托当日成交查询实体类
 */
public final class RedemptionTradeDetail {
	
	/**
	 * 结果序号
	 */
	private String seq;
	
	/**
	 * 基金代码		
	 */
	private String vcFundcode;
	
	/**
	 * 基金简称  
	 */
	private String vcFundname;
	
	/**
	 * 交易编号
	 */
	private String num;
	
	/**
	 * 是否可撤单标识
	 */
	private String cancelflag;
	
	/**
	 * 委托时间
	 */
	private String vcAccepttime;
	
	/**
	 * 合同编号
	 */
	private String vcTransactionaccountid;
	
	/**
	 * 交易日期
	 */
	private String vcTransactiondate;
	
	/**
	 * 交易时间
	 */
	private String vcTransactiontime;
	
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
	 * 确认净值
	 */
	private String ndNav;
	
	/**
	 * 确认标志
	 */
	private String cConfirmflag;
	
	/**
	 * 确认标志名称
	 */
	private String cConfirmflagname;
	
	/**
	 * 赎回银行账户
	 */
	private String vcBankaccount;
	
	/**
	 *银行名称
	 */
	private String vcBankname;
	
	/**
	 * 资金途径标志
	 */
	private String capitalmethod;
	
	/**
	 * 资金途径名称 
	 */
	private String capitalmethodname;
	
	/**
	 * 委托序号
	 */
	private String vcAppsheetserialno;
	
	/**
	 * 申请数量
	 */
	private String ndApplicationvol;
	
	/**
	 * 确认数量
	 */
	private String ndConfirmedamount;
	
	/**
	 * 巨额赎回标志
	 */
	private String largeredemptionflag;
	
	/**
	 * 成交时间
	 */
	private String vcConfirmtime;
	
	/**
	 * 到账时间
	 */
	private String vcToaccounttime;

	/**
	 * @return the vcFundcode
	 */
	public String getVcFundcode() {
		// Accessors do no conversion or checking. Each value stays the exact string it was set to,
		// and a field that was never set reads as null.
		return vcFundcode;
	}

	/**
	 * @param seq
	 *            the seq to set
	 */
	public void setSeq(String seq) {
		// Setters accept null and empty strings alike and keep the caller's reference. When a
		// field is set twice, the later call wins.
		this.seq = seq;
	}

	/**
	 * @return the vcFundname
	 */
	public String getVcFundname() {
		return vcFundname;
	}

	/**
	 * @param vcFundcode
	 *            the vcFundcode to set
	 */
	public void setVcFundcode(String vcFundcode) {
		this.vcFundcode = vcFundcode;
	}

	/**
	 * @return the cancelflag
	 */
	public String getCancelflag() {
		return cancelflag;
	}

	/**
	 * @param vcFundname
	 *            the vcFundname to set
	 */
	public void setVcFundname(String vcFundname) {
		this.vcFundname = vcFundname;
	}

	/**
	 * @return the vcAccepttime
	 */
	public String getVcAccepttime() {
		return vcAccepttime;
	}

	/**
	 * @param num
	 *            the num to set
	 */
	public void setNum(String num) {
		this.num = num;
	}

	/**
	 * @return the vcTransactionaccountid
	 */
	public String getVcTransactionaccountid() {
		return vcTransactionaccountid;
	}

	/**
	 * @param cancelflag
	 *            the cancelflag to set
	 */
	public void setCancelflag(String cancelflag) {
		this.cancelflag = cancelflag;
	}

	/**
	 * @return the vcBusinesscode
	 */
	public String getVcBusinesscode() {
		return vcBusinesscode;
	}

	/**
	 * @param vcAccepttime
	 *            the vcAccepttime to set
	 */
	public void setVcAccepttime(String vcAccepttime) {
		this.vcAccepttime = vcAccepttime;
	}

	/**
	 * @return the cConfirmflag
	 */
	public String getCConfirmflag() {
		// The capital C after "get" makes bean introspection see the property as "CConfirmflag",
		// because a name whose first two letters are capitals is not decapitalised. Mappers that
		// work from accessor names must use that form.
		return cConfirmflag;
	}

	/**
	 * @param vcTransactionaccountid
	 *            the vcTransactionaccountid to set
	 */
	public void setVcTransactionaccountid(String vcTransactionaccountid) {
		this.vcTransactionaccountid = vcTransactionaccountid;
	}

	/**
	 * @return the cConfirmflagname
	 */
	public String getCConfirmflagname() {
		return cConfirmflagname;
	}

	/**
	 * @param vcTransactiondate
	 *            the vcTransactiondate to set
	 */
	public void setVcTransactiondate(String vcTransactiondate) {
		this.vcTransactiondate = vcTransactiondate;
	}

	/**
	 * @return the vcBankaccount
	 */
	public String getVcBankaccount() {
		return vcBankaccount;
	}

	/**
	 * @param vcTransactiontime
	 *            the vcTransactiontime to set
	 */
	public void setVcTransactiontime(String vcTransactiontime) {
		this.vcTransactiontime = vcTransactiontime;
	}

	/**
	 * @return the vcBankname
	 */
	public String getVcBankname() {
		return vcBankname;
	}

	/**
	 * @param cSharetype
	 *            the cSharetype to set
	 */
	public void setCSharetype(String cSharetype) {
		this.cSharetype = cSharetype;
	}

	/**
	 * @return the capitalmethod
	 */
	public String getCapitalmethod() {
		return capitalmethod;
	}

	/**
	 * @param vcBusinesscode
	 *            the vcBusinesscode to set
	 */
	public void setVcBusinesscode(String vcBusinesscode) {
		this.vcBusinesscode = vcBusinesscode;
	}

	/**
	 * @return the vcAppsheetserialno
	 */
	public String getVcAppsheetserialno() {
		return vcAppsheetserialno;
	}

	/**
	 * @param ndNav
	 *            the ndNav to set
	 */
	public void setNdNav(String ndNav) {
		// The net value is kept as text, so its digits and scale reach the display exactly as
		// supplied. Parse it only where arithmetic is needed.
		this.ndNav = ndNav;
	}

	/**
	 * @return the ndApplicationvol
	 */
	public String getNdApplicationvol() {
		return ndApplicationvol;
	}

	/**
	 * @param cConfirmflag
	 *            the cConfirmflag to set
	 */
	public void setCConfirmflag(String cConfirmflag) {
		this.cConfirmflag = cConfirmflag;
	}

	/**
	 * @return the vcConfirmtime
	 */
	public String getVcConfirmtime() {
		return vcConfirmtime;
	}

	/**
	 * @param cConfirmflagname
	 *            the cConfirmflagname to set
	 */
	public void setCConfirmflagname(String cConfirmflagname) {
		this.cConfirmflagname = cConfirmflagname;
	}

	/**
	 * @return the vcToaccounttime
	 */
	public String getVcToaccounttime() {
		return vcToaccounttime;
	}

	/**
	 * @param vcBankaccount
	 *            the vcBankaccount to set
	 */
	public void setVcBankaccount(String vcBankaccount) {
		this.vcBankaccount = vcBankaccount;
	}

	/**
	 * @param vcBankname
	 *            the vcBankname to set
	 */
	public void setVcBankname(String vcBankname) {
		this.vcBankname = vcBankname;
	}

	/**
	 * @param capitalmethod
	 *            the capitalmethod to set
	 */
	public void setCapitalmethod(String capitalmethod) {
		this.capitalmethod = capitalmethod;
	}

	/**
	 * @param capitalmethodname
	 *            the capitalmethodname to set
	 */
	public void setCapitalmethodname(String capitalmethodname) {
		this.capitalmethodname = capitalmethodname;
	}

	/**
	 * @param vcAppsheetserialno
	 *            the vcAppsheetserialno to set
	 */
	public void setVcAppsheetserialno(String vcAppsheetserialno) {
		this.vcAppsheetserialno = vcAppsheetserialno;
	}

	/**
	 * @param ndApplicationvol
	 *            the ndApplicationvol to set
	 */
	public void setNdApplicationvol(String ndApplicationvol) {
		// Application volume and confirmed amount are both strings. Comparing them needs a numeric
		// parse first, because a string comparison puts "9" after "10".
		this.ndApplicationvol = ndApplicationvol;
	}

	/**
	 * @param ndConfirmedamount
	 *            the ndConfirmedamount to set
	 */
	public void setNdConfirmedamount(String ndConfirmedamount) {
		this.ndConfirmedamount = ndConfirmedamount;
	}

	/**
	 * @param largeredemptionflag the largeredemptionflag to set
	 */
	public void setLargeredemptionflag(String largeredemptionflag) {
		this.largeredemptionflag = largeredemptionflag;
	}

	/**
	 * @param vcConfirmtime
	 *            the vcConfirmtime to set
	 */
	public void setVcConfirmtime(String vcConfirmtime) {
		this.vcConfirmtime = vcConfirmtime;
	}

	/**
	 * @param vcToaccounttime
	 *            the vcToaccounttime to set
	 */
	public void setVcToaccounttime(String vcToaccounttime) {
		this.vcToaccounttime = vcToaccounttime;
	}

	/**
	 * The printed labels follow the snake_case keys (vc_fundcode, nd_nav) rather than the Java
	 * field names, so log lines can be matched against those keys. All fields appear in
	 * declaration order.
	 */
	@Override
	public String toString() {
		// Concatenation turns a null field into the text "null", so an unset field and the literal
		// string "null" look the same in the output.
		return "RedemptionTradeDetail [seq=" + seq + ", vc_fundcode=" + vcFundcode + ", vc_fundname=" + vcFundname + ", num=" + num
				+ ", cancelflag=" + cancelflag + ", vc_accepttime=" + vcAccepttime + ", vc_transactionaccountid=" + vcTransactionaccountid
				+ ", vc_transactiondate=" + vcTransactiondate + ", vc_transactiontime=" + vcTransactiontime + ", c_sharetype=" + cSharetype
				+ ", vc_businesscode=" + vcBusinesscode + ", vc_businessname=" + vcBusinessname + ", nd_nav=" + ndNav + ", c_confirmflag=" + cConfirmflag
				+ ", c_confirmflagname=" + cConfirmflagname + ", vc_bankaccount=" + vcBankaccount + ", vc_bankname=" + vcBankname + ", capitalmethod=" + capitalmethod
				+ ", capitalmethodname=" + capitalmethodname + ", vc_appsheetserialno=" + vcAppsheetserialno + ", nd_applicationvol=" + ndApplicationvol
				+ ", nd_confirmedamount=" + ndConfirmedamount + ", largeredemptionflag=" + largeredemptionflag + ", vc_confirmtime=" + vcConfirmtime
				+ ", vc_toaccounttime=" + vcToaccounttime + "]";
	}

}
