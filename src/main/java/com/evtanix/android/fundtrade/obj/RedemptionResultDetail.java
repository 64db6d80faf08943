/*
 * Holds the confirmation of one fund redemption as strings. It records the fund and account, share
 * type, business code, confirmed volume and amount, net value, charge, dividend method and TA
 * serial, plus the return code and error message. Every field has a setter and eight have getters.
 * toString prints all fifteen.
 */
package com.evtanix.android.fundtrade.obj;

public final class RedemptionResultDetail {

	private String fundCode;//产品代码
	private String confirmedVol;//实际份额
	private String fundName;//产品名称
	private String confirmedAmount;// 实际金额
	private String transactionAccountId;// 交易账户
	private String transactionCfmDate;// 交易确认日期
	private String shareType;// 份额类别
	private String taSerialNo;// TA交易流水
	private String businessCode;// 业务代码
	/**
	 * returnCode and errMsg are stored as received; this class does not judge success, so the
	 * caller decides from returnCode whether confirmedVol and confirmedAmount apply, and a null
	 * stays null.
	 */
	private String returnCode;// 返回码
	private String businessName;// 业务名称
	private String errMsg;// 错误信息
	private String nav; // 基金净值
	private String defDividendMethod; // 默认分红方式
	private String charge; // 手续费
	
	public final String getShareType() {
		return shareType;
	}
	/**
	 * fundCode, fundName, transactionAccountId, businessCode, businessName, taSerialNo and
	 * defDividendMethod are set-only, so within this class they are read back only by toString.
	 */
	public final void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}
	public final String getConfirmedVol() {
		return confirmedVol;
	}
	public final void setFundName(String fundName) {
		this.fundName = fundName;
	}
	public final String getNav() {
		return nav;
	}
	public final void setTransactionAccountId(String transactionAccountId) {
		this.transactionAccountId = transactionAccountId;
	}
	public final String getConfirmedAmount() {
		return confirmedAmount;
	}
	public final void setShareType(String shareType) {
		this.shareType = shareType;
	}
	public final String getTransactionCfmDate() {
		return transactionCfmDate;
	}
	public final void setBusinessCode(String businessCode) {
		this.businessCode = businessCode;
	}
	public final String getReturnCode() {
		return returnCode;
	}
	public final void setBusinessName(String businessName) {
		this.businessName = businessName;
	}
	public final String getErrMsg() {
		return errMsg;
	}
	public final void setConfirmedVol(String confirmedVol) {
		this.confirmedVol = confirmedVol;
	}
	public final String getCharge() {
		return charge;
	}
	public final void setNav(String nav) {
		this.nav = nav;
	}
	public final void setConfirmedAmount(String confirmedAmount) {
		this.confirmedAmount = confirmedAmount;
	}
	public final void setTransactionCfmDate(String transactionCfmDate) {
		this.transactionCfmDate = transactionCfmDate;
	}
	public final void setTaSerialNo(String taSerialNo) {
		this.taSerialNo = taSerialNo;
	}
	public final void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}
	public final void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}
	public final void setDefDividendMethod(String defDividendMethod) {
		this.defDividendMethod = defDividendMethod;
	}
	public final void setCharge(String charge) {
		this.charge = charge;
	}
	@Override
	public final String toString() {
		// Labels use response-style names, for example confirmedVol as nd_confirmedvol and errMsg
		// as vc_errmsg, and unset values print as null.
		return "RedemptionResultDetail [vc_fundcode=" + fundCode
				+ ", vc_fundname=" + fundName + ", vc_transactionaccountid="
				+ transactionAccountId + ", c_sharetype=" + shareType
				+ ", vc_businesscode=" + businessCode + ", vc_businessname="
				+ businessName + ", nd_confirmedvol=" + confirmedVol
				+ ", nd_nav=" + nav + ", nd_confirmedamount=" + confirmedAmount
				+ ", vc_transactioncfmdate=" + transactionCfmDate
				+ ", vc_taserialno=" + taSerialNo + ", vc_returncode="
				+ returnCode + ", vc_errmsg=" + errMsg
				+ ", c_defdividendmethod=" + defDividendMethod + ", nd_charge="
				+ charge + "]";
	}
	
	
}
