package com.evtanix.android.fundtrade.obj;

/**
 * 申购/定投提交委托当日成交查询实体类
 */
public final class ShenBuyTradeDetail {
	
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
	 * 申请金额 
	 */
	private String ndApplicationamount;
	
	/**
	 * 确认份额
	 */
	private String ndConfirmedvol;
	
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
	 * 复核标识名称
	 */
	private String checkflagname;
	
	/**
	 * 复核标识	
	 */
	private String cCheckflag;
	
	/**
	 * 银行账户 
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
		// As in the redemption record, getters hand back the stored string unchanged, and a field
		// never set reads as null.
		return vcFundcode;
	}

	/**
	 * @param seq
	 *            the seq to set
	 */
	public void setSeq(String seq) {
		// Setters keep whatever reference they are given, null included. Nothing here trims,
		// validates or parses the value.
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
	 * @return the ndApplicationamount
	 */
	public String getNdApplicationamount() {
		// The application amount is text, so the caller chooses how to parse and round it.
		// Comparing two amounts as strings would order "9" after "10".
		return ndApplicationamount;
	}

	/**
	 * @param vcTransactionaccountid
	 *            the vcTransactionaccountid to set
	 */
	public void setVcTransactionaccountid(String vcTransactionaccountid) {
		this.vcTransactionaccountid = vcTransactionaccountid;
	}

	/**
	 * @return the cConfirmflag
	 */
	public String getCConfirmflag() {
		// Bean introspection reads this accessor as property "CConfirmflag", and likewise
		// "CCheckflag" and "CSharetype".
		return cConfirmflag;
	}

	/**
	 * @param vcTransactiondate
	 *            the vcTransactiondate to set
	 */
	public void setVcTransactiondate(String vcTransactiondate) {
		this.vcTransactiondate = vcTransactiondate;
	}

	/**
	 * @return the cConfirmflagname
	 */
	public String getCConfirmflagname() {
		return cConfirmflagname;
	}

	/**
	 * @param vcTransactiontime
	 *            the vcTransactiontime to set
	 */
	public void setVcTransactiontime(String vcTransactiontime) {
		this.vcTransactiontime = vcTransactiontime;
	}

	/**
	 * @return the checkflagname
	 */
	public String getCheckflagname() {
		// Each flag and its display name are stored separately. Setting cCheckflag does not update
		// checkflagname, and setting cConfirmflag does not update cConfirmflagname, so callers
		// must set both of a pair together.
		return checkflagname;
	}

	/**
	 * @param cSharetype
	 *            the cSharetype to set
	 */
	public void setCSharetype(String cSharetype) {
		this.cSharetype = cSharetype;
	}

	/**
	 * @return the cCheckflag
	 */
	public String getCCheckflag() {
		return cCheckflag;
	}

	/**
	 * @param vcBusinesscode
	 *            the vcBusinesscode to set
	 */
	public void setVcBusinesscode(String vcBusinesscode) {
		this.vcBusinesscode = vcBusinesscode;
	}

	/**
	 * @return the vcBankaccount
	 */
	public String getVcBankaccount() {
		return vcBankaccount;
	}

	/**
	 * @param ndApplicationamount
	 *            the ndApplicationamount to set
	 */
	public void setNdApplicationamount(String ndApplicationamount) {
		this.ndApplicationamount = ndApplicationamount;
	}

	/**
	 * @return the vcBankname
	 */
	public String getVcBankname() {
		return vcBankname;
	}

	/**
	 * @param ndConfirmedvol
	 *            the ndConfirmedvol to set
	 */
	public void setNdConfirmedvol(String ndConfirmedvol) {
		// The confirmed volume is a string like the application amount. A record that has not been
		// confirmed yet leaves it null.
		this.ndConfirmedvol = ndConfirmedvol;
	}

	/**
	 * @return the capitalmethod
	 */
	public String getCapitalmethod() {
		return capitalmethod;
	}

	/**
	 * @param ndNav
	 *            the ndNav to set
	 */
	public void setNdNav(String ndNav) {
		this.ndNav = ndNav;
	}

	/**
	 * @return the vcAppsheetserialno
	 */
	public String getVcAppsheetserialno() {
		return vcAppsheetserialno;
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
	 * @param checkflagname
	 *            the checkflagname to set
	 */
	public void setCheckflagname(String checkflagname) {
		this.checkflagname = checkflagname;
	}

	/**
	 * @param cCheckflag
	 *            the cCheckflag to set
	 */
	public void setCCheckflag(String cCheckflag) {
		this.cCheckflag = cCheckflag;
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
	 * The labels use the snake_case keys (nd_applicationamount, c_checkflag) and list every field
	 * in declaration order.
	 */
	@Override
	public String toString() {
		// Null fields print as "null", the same as the string "null" would.
		return "ShenBuyTradeDetail [seq=" + seq + ", vc_fundcode=" + vcFundcode + ", vc_fundname=" + vcFundname + ", num=" + num
				+ ", cancelflag=" + cancelflag + ", vc_accepttime=" + vcAccepttime + ", vc_transactionaccountid=" + vcTransactionaccountid
				+ ", vc_transactiondate=" + vcTransactiondate + ", vc_transactiontime=" + vcTransactiontime + ", c_sharetype=" + cSharetype
				+ ", vc_businesscode=" + vcBusinesscode + ", vc_businessname=" + vcBusinessname + ", nd_applicationamount=" + ndApplicationamount
				+ ", nd_confirmedvol=" + ndConfirmedvol + ", nd_nav=" + ndNav + ", c_confirmflag=" + cConfirmflag + ", c_confirmflagname=" + cConfirmflagname
				+ ", checkflagname=" + checkflagname + ", c_checkflag=" + cCheckflag + ", vc_bankaccount=" + vcBankaccount + ", vc_bankname=" + vcBankname
				+ ", capitalmethod=" + capitalmethod + ", capitalmethodname=" + capitalmethodname + ", vc_appsheetserialno=" + vcAppsheetserialno
				+ ", vc_confirmtime=" + vcConfirmtime + ", vc_toaccounttime=" + vcToaccounttime + "]";
	}

}
