/*
 * Describes one fund-conversion request as found in a trade listing, using only string fields. It
 * holds the request's serial numbers and source fund, the accept, date and time values, share and
 * business codes, cancel and confirm flags, bank and capital-method details, and the applied
 * volume. It also holds the target fund's code, name, share type and confirmed volume, and the
 * confirm time. Every field has a setter and most have getters. toString prints all of them under
 * response-style labels. No field is derived from or checked against another.
 */
package com.evtanix.android.fundtrade.obj;

public final class ConvertTradeDetail {

	/**
	 * seq and appSheetSerialNo are two separate serial values. Only appSheetSerialNo has a getter,
	 * so seq is read back here only through toString.
	 */
	private String seq; //交易流水号	
	private String fundCode;//	基金代码	
	private String fundName;//	基金名称	
	private String num;//	序号	
	/**
	 * cancelFlag and confirmFlag hold raw codes, and confirmFlagName is a separate text field.
	 * Setting confirmFlag does not update confirmFlagName, so both must be filled from the same
	 * record to stay consistent; capitalMethod and capitalMethodName work the same way.
	 */
	private String cancelFlag;//	撤单标志	
	/**
	 * acceptTime has a getter. transactionDate and transactionTime are two separate strings
	 * without getters, and nothing joins them into one timestamp.
	 */
	private String acceptTime;//	交易受理时间	
	private String transactionAccountId;//	交易账号	
	private String transactionDate;//	交易日期	
	private String transactionTime;//	交易时间	
	private String shareType;//	交易类型	
	private String businessCode;//	业务代码	
	private String businessName;//	业务名称	
	private String confirmFlag;//	确认标志	
	private String confirmFlagName;//	确认标志名称	
	private String bankAccount;//	银行关联账户	
	private String bankName;//	银行名称	
	private String capitalMethod;//	资金方式	
	private String capitalMethodName;//	资金方式名称	
	private String appSheetSerialNo;//	交易申请单流水号	
	/**
	 * applicationVol is the volume applied for and cfmVolOfTargetFund the confirmed target volume.
	 * The second is set-only and is not computed from the first, so it stays null until a
	 * confirmed value is set.
	 */
	private String applicationVol;//	转换份额
	private String codeOfTargetFund;//	目标基金代码
	private String codeOfTargetFundName;//	目标基金名称	
	private String targetShareType;//	目标基金份额类型	
	private String cfmVolOfTargetFund;//	目标基金份额	
	private String confirmTime;//	确认时间	
	
	
	/**
	 * Set-only fields here are seq, num, transactionDate, transactionTime, businessName,
	 * capitalMethodName and cfmVolOfTargetFund; every other field has a getter.
	 */
	public final String getFundCode() {
		return fundCode;
	}
	public final void setSeq(String seq) {
		this.seq = seq;
	}
	public final String getFundName() {
		return fundName;
	}
	public final void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}
	public final String getCancelFlag() {
		return cancelFlag;
	}
	public final void setFundName(String fundName) {
		this.fundName = fundName;
	}
	public final String getAcceptTime() {
		return acceptTime;
	}
	public final void setNum(String num) {
		this.num = num;
	}
	public final String getTransactionAccountId() {
		return transactionAccountId;
	}
	public final void setCancelFlag(String cancelFlag) {
		this.cancelFlag = cancelFlag;
	}
	public final String getShareType() {
		return shareType;
	}
	public final void setAcceptTime(String acceptTime) {
		this.acceptTime = acceptTime;
	}
	public final String getBusinessCode() {
		return businessCode;
	}
	public final void setTransactionAccountId(String transactionAccountId) {
		this.transactionAccountId = transactionAccountId;
	}
	public final String getConfirmFlag() {
		return confirmFlag;
	}
	public final void setTransactionDate(String transactionDate) {
		this.transactionDate = transactionDate;
	}
	public final String getConfirmFlagName() {
		return confirmFlagName;
	}
	public final void setTransactionTime(String transactionTime) {
		this.transactionTime = transactionTime;
	}
	public final String getBankAccount() {
		return bankAccount;
	}
	public final void setShareType(String shareType) {
		this.shareType = shareType;
	}
	public final String getBankName() {
		return bankName;
	}
	public final void setBusinessCode(String businessCode) {
		this.businessCode = businessCode;
	}
	public final String getCapitalMethod() {
		return capitalMethod;
	}
	public final String getAppSheetSerialNo() {
		return appSheetSerialNo;
	}
	public final void setConfirmFlag(String confirmFlag) {
		this.confirmFlag = confirmFlag;
	}
	public final String getApplicationVol() {
		return applicationVol;
	}
	public final void setConfirmFlagName(String confirmFlagName) {
		this.confirmFlagName = confirmFlagName;
	}
	public final String getCodeOfTargetFund() {
		return codeOfTargetFund;
	}
	public final void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}
	public final String getCodeOfTargetFundName() {
		return codeOfTargetFundName;
	}
	public final void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public final String getTargetShareType() {
		return targetShareType;
	}
	public final void setCapitalMethod(String capitalMethod) {
		this.capitalMethod = capitalMethod;
	}
	public final String getConfirmTime() {
		return confirmTime;
	}
	public final void setCapitalMethodName(String capitalMethodName) {
		this.capitalMethodName = capitalMethodName;
	}
	public final void setAppSheetSerialNo(String appSheetSerialNo) {
		this.appSheetSerialNo = appSheetSerialNo;
	}
	public final void setApplicationVol(String applicationVol) {
		this.applicationVol = applicationVol;
	}
	public final void setCodeOfTargetFund(String codeOfTargetFund) {
		this.codeOfTargetFund = codeOfTargetFund;
	}
	public final void setCodeOfTargetFundName(String codeOfTargetFundName) {
		this.codeOfTargetFundName = codeOfTargetFundName;
	}
	public final void setTargetShareType(String targetShareType) {
		this.targetShareType = targetShareType;
	}
	@Override
	public final String toString() {
		// Prints all twenty-five fields; for example fundCode appears as vc_fundcode and
		// applicationVol as nd_applicationvol, and unset values show as null.
		return "ConvertTradeDetail [seq=" + seq + ", vc_fundcode=" + fundCode
				+ ", vc_fundname=" + fundName + ", num=" + num
				+ ", cancelflag=" + cancelFlag + ", vc_accepttime="
				+ acceptTime + ", vc_transactionaccountid="
				+ transactionAccountId + ", vc_transactiondate="
				+ transactionDate + ", vc_transactiontime=" + transactionTime
				+ ", c_sharetype=" + shareType + ", vc_businesscode="
				+ businessCode + ", vc_businessname=" + businessName
				+ ", c_confirmflag=" + confirmFlag + ", c_confirmflagname="
				+ confirmFlagName + ", vc_bankaccount=" + bankAccount
				+ ", vc_bankname=" + bankName + ", capitalmethod="
				+ capitalMethod + ", capitalmethodname=" + capitalMethodName
				+ ", vc_appsheetserialno=" + appSheetSerialNo
				+ ", nd_applicationvol=" + applicationVol
				+ ", vc_codeoftargetfund=" + codeOfTargetFund
				+ ", vc_codeoftargetfundname=" + codeOfTargetFundName
				+ ", c_targetsharetype=" + targetShareType
				+ ", nd_cfmvoloftargetfund=" + cfmVolOfTargetFund
				+ ", vc_confirmtime=" + confirmTime + "]";
	}
	public final void setCfmVolOfTargetFund(String cfmVolOfTargetFund) {
		this.cfmVolOfTargetFund = cfmVolOfTargetFund;
	}
	/**
	 * As with the other setters, the value is stored unchanged, so a blank or null confirm time is
	 * kept as given.
	 */
	public final void setConfirmTime(String confirmTime) {
		this.confirmTime = confirmTime;
	}
	
	
	
}
