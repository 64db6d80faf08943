/*
 * Carries one holding's valuation, including profit or loss, income figures, unit net value,
 * ratios, current value and totals, together with the fund, account, bank, capital method and
 * dividend method it belongs to. Fields are filled one at a time through setters, and the values
 * are strings that are stored and returned unchanged. Nothing here formats, rounds or parses them.
 * Getters cover a subset of the fields, and toString prints every one.
 */
package com.evtanix.android.fundtrade.obj;

/***
 * 交易中估算交易产品返回结果bean
 *
 */
public final class FundValueBean {
	private String profitOrLossText; // 基金盈亏金额
	private String undistributeMonetaryIncome; // 货币型基金累计收益
	/**
	 * fundIncome, totalFundIncome, yesterdayIncome and undistributeMonetaryIncome are independent
	 * fields. The class never derives one from another, so a caller that updates one must set the
	 * others itself if they are meant to agree.
	 */
	private String fundIncome; // 基金收益
	private String capitalMethodName; // 资金方式
	private String yieldRate; // 基金收益率
	private String fundCode; // 基金代码
	private String fundName; // 基金名称
	private String alternationDate; // 更改时间
	private String bankName; // 银行名称
	private String defDividendMethodName; // 默认分红方式
	private String navText; // 基金单位净值
	private String transActionAccountId; // 交易账户
	private String yesterdayIncome; // 基金昨日收益
	/**
	 * profitRate and profitOrLossText are separate strings. A rate is not computed from the
	 * amount, and any percent sign or other formatting is whatever the setter was given.
	 */
	private String profitRate; // 基金盈亏百分比
	private String totalText; // 基金总额
	private String navRatioText; // 基金涨幅
	private String currentValueText; // 基金当前市值
	private String fundType; // 基金类型
	private String totalFundIncome; // 基金累计收益
	public final String getProfitOrLossText() {
		return profitOrLossText;
	}
	public final void setProfitOrLossText(String profitOrLossText) {
		this.profitOrLossText = profitOrLossText;
	}
	public final String getUndistributeMonetaryIncome() {
		return undistributeMonetaryIncome;
	}
	public final void setUndistributeMonetaryIncome(
			String undistributeMonetaryIncome) {
		this.undistributeMonetaryIncome = undistributeMonetaryIncome;
	}
	/**
	 * fundIncome, capitalMethodName, bankName, defDividendMethodName and transActionAccountId have
	 * setters only, so within this class they are read back only by toString.
	 */
	public final void setFundIncome(String fundIncome) {
		this.fundIncome = fundIncome;
	}
	public final String getYieldRate() {
		return yieldRate;
	}
	public final void setCapitalMethodName(String capitalMethodName) {
		this.capitalMethodName = capitalMethodName;
	}
	public final void setYieldRate(String yieldRate) {
		this.yieldRate = yieldRate;
	}
	public final String getFundCode() {
		return fundCode;
	}
	public final void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}
	public final String getFundName() {
		return fundName;
	}
	public final void setFundName(String fundName) {
		this.fundName = fundName;
	}
	public final String getAlternationDate() {
		return alternationDate;
	}
	public final void setAlternationDate(String alternationDate) {
		this.alternationDate = alternationDate;
	}
	public final String getNavText() {
		return navText;
	}
	public final String getYesterdayIncome() {
		return yesterdayIncome;
	}
	public final void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public final String getProfitRate() {
		return profitRate;
	}
	public final void setDefDividendMethodName(String defDividendMethodName) {
		this.defDividendMethodName = defDividendMethodName;
	}
	public final String getTotalText() {
		return totalText;
	}
	public final void setNavText(String navText) {
		this.navText = navText;
	}
	public final String getNavRatioText() {
		return navRatioText;
	}
	public final void setTransActionAccountId(String transActionAccountId) {
		this.transActionAccountId = transActionAccountId;
	}
	public final String getCurrentValueText() {
		return currentValueText;
	}
	public final void setYesterdayIncome(String yesterdayIncome) {
		this.yesterdayIncome = yesterdayIncome;
	}
	public final String getFundType() {
		return fundType;
	}
	public final void setProfitRate(String profitRate) {
		this.profitRate = profitRate;
	}
	public final String getTotalFundIncome() {
		return totalFundIncome;
	}
	public final void setTotalText(String totalText) {
		this.totalText = totalText;
	}
	public final void setNavRatioText(String navRatioText) {
		this.navRatioText = navRatioText;
	}
	public final void setCurrentValueText(String currentValueText) {
		this.currentValueText = currentValueText;
	}
	public final void setFundType(String fundType) {
		this.fundType = fundType;
	}
	public final void setTotalFundIncome(String totalFundIncome) {
		this.totalFundIncome = totalFundIncome;
	}
	@Override
	public final String toString() {
		// Several labels differ from the field names. yieldRate prints as yield, profitOrLossText
		// as profitorlossText, undistributeMonetaryIncome as ndUndistributeMonetaryIncome, and
		// profitRate as profitrate, so log searches must use these labels.
		return "FundValueBean [profitorlossText=" + profitOrLossText
				+ ", ndUndistributeMonetaryIncome="
				+ undistributeMonetaryIncome + ", fundIncome=" + fundIncome
				+ ", capitalmethodName=" + capitalMethodName + ", yield="
				+ yieldRate + ", fundCode=" + fundCode + ", fundName="
				+ fundName + ", alternationDate=" + alternationDate
				+ ", bankName=" + bankName + ", defDividendMethodName="
				+ defDividendMethodName + ", navText=" + navText
				+ ", transActionAccountId=" + transActionAccountId
				+ ", yesterdayIncome=" + yesterdayIncome + ", profitrate="
				+ profitRate + ", totalText=" + totalText + ", navRatioText="
				+ navRatioText + ", currentValueText=" + currentValueText
				+ ", fundType=" + fundType + ", totalFundIncome="
				+ totalFundIncome + "]";
	}
	
	
	
}
