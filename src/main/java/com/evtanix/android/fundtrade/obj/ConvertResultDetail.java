/*
 * Holds the confirmed result of one fund conversion as strings. It records the source fund's
 * account, share type and business code, the confirmed volume, amount and net value, and the fee
 * fields. It also records the target fund's code, name, net value and confirmed volume, plus the
 * return code and error message. Every field has a setter. Getters cover eleven of them, mostly
 * the figures and the result code, and toString prints all twenty-two. Nothing here derives one
 * value from another.
 */
package com.evtanix.android.fundtrade.obj;

public final class ConvertResultDetail {

	private String fundCode;//基金代码	
	private String fundName;//基金名称	
	private String transactionAccountId;//基金账号	
	private String shareType;//份额类别	
	private String businessCode;//业务代码	
	private String businessName;//业务名称	
	private String confirmedVol;//确认份额
	/**
	 * nav belongs to the source fund and targetNav to the target fund. They are kept apart, and
	 * cfmVolOfTargetFund is not computed from confirmedAmount and targetNav, so each must be set
	 * from the response itself.
	 */
	private String nav;//交易净值
	private String confirmedAmount;//确认金额
	private String transactionCfmDate;//交易确认日期
	private String taSerialNo;//TA交易流水	
	/**
	 * returnCode and errMsg are stored as received; the class does not decide success, so whether
	 * the confirmed figures apply is judged by the caller from returnCode, and a null stays null.
	 */
	private String returnCode;//返回码
	private String errMsg;//错误信息
	private String defDividendMethod;//默认分红方式	
	/**
	 * charge, changeFee, recuperateFee and discountRateOfCommission are four independent strings.
	 * Nothing here totals them or applies the discount rate, so a caller showing a total fee must
	 * parse and combine them itself.
	 */
	private String charge;//手续费
	private String discountRateOfCommission;//手续费折扣率	
	private String changeFee;//转换费
	private String recuperateFee;//赎回费	
	private String targetNav;//目标基金净值	
	private String codeOfTargetFund;//目标基金代码
	private String codeOfTargetFundName;//目标基金名称	
	private String cfmVolOfTargetFund;//目标基金份额	
	
	/**
	 * Only the figures and result fields have getters. fundCode, fundName, transactionAccountId,
	 * shareType, businessCode, businessName, taSerialNo, defDividendMethod, recuperateFee,
	 * codeOfTargetFund and codeOfTargetFundName are set-only and are read back here only by
	 * toString.
	 */
	public final String getConfirmedVol() {
		return confirmedVol;
	}
	public final void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}
	public final String getNav() {
		return nav;
	}
	public final void setFundName(String fundName) {
		this.fundName = fundName;
	}
	public final String getConfirmedAmount() {
		return confirmedAmount;
	}
	public final void setTransactionAccountId(String transactionAccountId) {
		this.transactionAccountId = transactionAccountId;
	}
	public final String getTransactionCfmDate() {
		return transactionCfmDate;
	}
	public final void setShareType(String shareType) {
		this.shareType = shareType;
	}
	public final String getReturnCode() {
		return returnCode;
	}
	public final void setBusinessCode(String businessCode) {
		this.businessCode = businessCode;
	}

	public final String getErrMsg() {
		return errMsg;
	}
	public final void setBusinessName(String businessName) {
		this.businessName = businessName;
	}

	public final String getCharge() {
		return charge;
	}
	public final void setConfirmedVol(String confirmedVol) {
		this.confirmedVol = confirmedVol;
	}

	public final String getDiscountRateOfCommission() {
		return discountRateOfCommission;
	}
	public final void setNav(String nav) {
		this.nav = nav;
	}
	public final String getChangeFee() {
		return changeFee;
	}
	public final void setConfirmedAmount(String confirmedAmount) {
		this.confirmedAmount = confirmedAmount;
	}
	public final String getTargetNav() {
		return targetNav;
	}
	public final void setTransactionCfmDate(String transactionCfmDate) {
		this.transactionCfmDate = transactionCfmDate;
	}
	public final String getCfmVolOfTargetFund() {
		return cfmVolOfTargetFund;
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
	public final void setDiscountRateOfCommission(
			String discountRateOfCommission) {
		this.discountRateOfCommission = discountRateOfCommission;
	}
	public final void setChangeFee(String changeFee) {
		this.changeFee = changeFee;
	}
	public final void setRecuperateFee(String recuperateFee) {
		this.recuperateFee = recuperateFee;
	}
	public final void setTargetNav(String targetNav) {
		this.targetNav = targetNav;
	}
	public final void setCodeOfTargetFund(String codeOfTargetFund) {
		this.codeOfTargetFund = codeOfTargetFund;
	}
	
	
	@Override
	public final String toString() {
		// Labels follow response-style names rather than field names. For example, confirmedVol
		// prints as nd_confirmedvol, fundCode as vc_fundcode, and targetNav as nd__targetnav with
		// two underscores, so log searches must use these labels.
		return "ConvertResultDetail [vc_fundcode=" + fundCode + ", vc_fundname="
				+ fundName + ", vc_transactionaccountid="
				+ transactionAccountId + ", c_sharetype=" + shareType
				+ ", vc_businesscode=" + businessCode + ", vc_businessname="
				+ businessName + ", nd_confirmedvol=" + confirmedVol
				+ ", nd_nav=" + nav + ", nd_confirmedamount=" + confirmedAmount
				+ ", vc_transactioncfmdate=" + transactionCfmDate
				+ ", vc_taserialno=" + taSerialNo + ", vc_returncode="
				+ returnCode + ", vc_errmsg=" + errMsg
				+ ", c_defdividendmethod=" + defDividendMethod + ", nd_charge="
				+ charge + ", nd_discountrateofcommission="
				+ discountRateOfCommission + ", nd_changefee=" + changeFee
				+ ", nd_recuperatefee=" + recuperateFee + ", nd__targetnav="
				+ targetNav + ", vc_codeoftargetfund=" + codeOfTargetFund
				+ ", vc_codeoftargetfundname=" + codeOfTargetFundName
				+ ", nd_cfmvoloftargetfund=" + cfmVolOfTargetFund + "]";
	}
	public final void setCodeOfTargetFundName(String codeOfTargetFundName) {
		this.codeOfTargetFundName = codeOfTargetFundName;
	}
	/**
	 * Fields keep whatever was last set and there is no reset, so a reused instance still carries
	 * values from an earlier conversion unless each one is overwritten.
	 */
	public final void setCfmVolOfTargetFund(String cfmVolOfTargetFund) {
		this.cfmVolOfTargetFund = cfmVolOfTargetFund;
	}
	
	
	
}
