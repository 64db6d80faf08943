/*
 * Mutable holder for one recurring investment plan, with every value kept as received text.
 * Several getters use names that differ from their fields, so each one below notes which field it
 * reads; capital method has a setter but no getter.
 */
package com.evtanix.android.fundtrade.obj;

/**
 * 定投计划，字段与服务器 ocDataSet 的键一一对应。
 */
public class HoldingItem {

    private String status;  //计划状态
    private String capitalMethod;  //资金方式
    private String bankName;  //银行名称
    private String bankAccount;  //银行卡号
    private String fundCode;  //基金代码
    private String fundName;  //基金名称
    private String applicationAmount;  //每期金额
    private String counter;  //已扣款期数
    private String nextAppday;  //下次扣款日
    private String periodSubtimeunit;  //扣款周期
    private String confirmeDvol;  //累计确认份额
    private String sumofcfmAmount;  //累计确认金额

    public final void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the status field under a different name.
     */
    public final String getState() {
        return this.status;
    }

    public final void setCapitalMethod(String capitalMethod) {
        this.capitalMethod = capitalMethod;
    }

    public final void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public final String getBankName() {
        return this.bankName;
    }

    public final void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    /**
     * Returns bankAccount, the card number.
     */
    public final String getCardNumber() {
        return this.bankAccount;
    }

    public final void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public final String getFundCode() {
        return this.fundCode;
    }

    public final void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public final String getFundName() {
        return this.fundName;
    }

    public final void setApplicationAmount(String applicationAmount) {
        this.applicationAmount = applicationAmount;
    }

    /**
     * The amount stays a string, so no rounding or currency formatting happens here.
     */
    public final String getApplicationAmount() {
        return this.applicationAmount;
    }

    public final void setCounter(String counter) {
        this.counter = counter;
    }

    /**
     * Returns counter, the number of periods already charged.
     */
    public final String getDeductedPeriods() {
        return this.counter;
    }

    public final void setNextAppday(String nextAppday) {
        this.nextAppday = nextAppday;
    }

    /**
     * Returns nextAppday as stored; no date parsing is done.
     */
    public final String getNextApplyDate() {
        return this.nextAppday;
    }

    public final void setPeriodSubtimeunit(String periodSubtimeunit) {
        this.periodSubtimeunit = periodSubtimeunit;
    }

    /**
     * Returns periodSubtimeunit, the deduction cycle, unparsed.
     */
    public final String getPeriodUnit() {
        return this.periodSubtimeunit;
    }

    public final void setConfirmeDvol(String confirmeDvol) {
        this.confirmeDvol = confirmeDvol;
    }

    /**
     * Returns confirmeDvol, the cumulative confirmed share count.
     */
    public final String getConfirmedVolume() {
        return this.confirmeDvol;
    }

    public final void setSumofcfmAmount(String sumofcfmAmount) {
        this.sumofcfmAmount = sumofcfmAmount;
    }

    /**
     * Returns sumofcfmAmount as text; summing or formatting is left to the caller.
     */
    public final String getConfirmedAmountSum() {
        return this.sumofcfmAmount;
    }
}
