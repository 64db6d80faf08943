/*
 * Mutable holder for one trade application, filled field by field through setters and read through
 * getters. Every value, including amounts, shares, dates and flags, is stored as the text given,
 * with no parsing or validation, so a null setter argument is read back as null. Capital method,
 * business code, confirm flag, confirmation date and transaction account id have setters only.
 */
package com.evtanix.android.fundtrade.obj;

/**
 * 交易申请记录。TradeRecordAdapter 通过 getter 方法读取各字段。
 */
public class TradeReq {

    private String capitalMethod;  //资金方式
    private String fundCode;  //基金代码
    private String fundName;  //基金名称
    private String revokeAppSheetNo;  //申请单号
    private String businessCode;  //业务代码
    private String checkFlag;  //支付状态
    private String nav;  //单位净值
    private String confirmFlag;  //确认状态
    private String confirmedVol;  //确认份额
    private String confirmedAmount;  //确认金额
    private String acceptTime;  //申请时间
    private String cfmVolOfTargetFund;  //转入确认份额
    private String transactionDate;  //交易日期
    private String confirmMsg;  //确认信息
    private String dividendOrShare;  //分红方式
    private String volOfDividendForReinvest;  //红利再投资份额
    private String transactionCfmDate;  //确认日期
    private String codeOfTargetFund;  //转入基金代码
    private String nameOfTargetFund;  //转入基金名称
    private String cancelFlag;  //可撤单标志，"0" 为可撤单
    private String transActionAccountId;  //交易账号

    /**
     * Setters overwrite any previous value and there is no reset method, so an instance can be
     * reused only by setting every field again.
     */
    public final void setCapitalMethod(String capitalMethod) {
        this.capitalMethod = capitalMethod;
    }

    public final void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    /**
     * Fund code is returned as received, so leading zeros in the text are kept.
     */
    public final String getFundCode() {
        return this.fundCode;
    }

    public final void setFundName(String fundName) {
        this.fundName = fundName;
    }

    // 基金名称
    public final String getFundName() {
        return this.fundName;
    }

    /**
     * The setter's name carries a revoke prefix that the getter drops; both refer to the same
     * application sheet number.
     */
    public final void setRevokeAppSheetNo(String revokeAppSheetNo) {
        this.revokeAppSheetNo = revokeAppSheetNo;
    }

    /**
     * Returns the sheet number stored by setRevokeAppSheetNo.
     */
    public final String getAppSheetNo() {
        return this.revokeAppSheetNo;
    }

    public final void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }

    public final void setCheckFlag(String checkFlag) {
        this.checkFlag = checkFlag;
    }

    /**
     * Payment status flag, returned as the raw text received.
     */
    public final String getCheckFlag() {
        return this.checkFlag;
    }

    /**
     * Net value stays a string, so the decimal places are exactly those received.
     */
    public final void setNav(String nav) {
        this.nav = nav;
    }

    // 单位净值
    public final String getNav() {
        return this.nav;
    }

    /**
     * The confirm flag is kept alongside confirmMsg, but only the message has a getter.
     */
    public final void setConfirmFlag(String confirmFlag) {
        this.confirmFlag = confirmFlag;
    }

    /**
     * Confirmed share count as text, with no rounding applied.
     */
    public final void setConfirmedVol(String confirmedVol) {
        this.confirmedVol = confirmedVol;
    }

    // 确认份额
    public final String getConfirmedVol() {
        return this.confirmedVol;
    }

    public final void setConfirmedAmount(String confirmedAmount) {
        this.confirmedAmount = confirmedAmount;
    }

    // 确认金额
    public final String getConfirmedAmount() {
        return this.confirmedAmount;
    }

    public final void setAcceptTime(String acceptTime) {
        this.acceptTime = acceptTime;
    }

    // 申请时间
    public final String getAcceptTime() {
        return this.acceptTime;
    }

    public final void setCfmVolOfTargetFund(String cfmVolOfTargetFund) {
        this.cfmVolOfTargetFund = cfmVolOfTargetFund;
    }

    // 转入确认份额
    public final String getCfmVolOfTargetFund() {
        return this.cfmVolOfTargetFund;
    }

    public final void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    // 交易日期
    public final String getTransactionDate() {
        return this.transactionDate;
    }

    public final void setConfirmMsg(String confirmMsg) {
        this.confirmMsg = confirmMsg;
    }

    // 确认信息
    public final String getConfirmMsg() {
        return this.confirmMsg;
    }

    public final void setDividendOrShare(String dividendOrShare) {
        this.dividendOrShare = dividendOrShare;
    }

    // 分红方式
    public final String getDividendOrShare() {
        return this.dividendOrShare;
    }

    public final void setVolOfDividendForReinvest(String volOfDividendForReinvest) {
        this.volOfDividendForReinvest = volOfDividendForReinvest;
    }

    // 红利再投资份额
    public final String getVolOfDividendForReinvest() {
        return this.volOfDividendForReinvest;
    }

    /**
     * The confirmation date is stored apart from transactionDate and has no getter here.
     */
    public final void setTransactionCfmDate(String transactionCfmDate) {
        this.transactionCfmDate = transactionCfmDate;
    }

    public final void setCodeOfTargetFund(String codeOfTargetFund) {
        this.codeOfTargetFund = codeOfTargetFund;
    }

    // 转入基金代码
    public final String getCodeOfTargetFund() {
        return this.codeOfTargetFund;
    }

    public final void setNameOfTargetFund(String nameOfTargetFund) {
        this.nameOfTargetFund = nameOfTargetFund;
    }

    // 转入基金名称
    public final String getNameOfTargetFund() {
        return this.nameOfTargetFund;
    }

    /**
     * The flag is kept as a string, so a check for a value must compare text, not an integer.
     */
    public final void setCancelFlag(String cancelFlag) {
        this.cancelFlag = cancelFlag;
    }

    // 可撤单标志，"0" 为可撤单
    public final String getCancelFlag() {
        return this.cancelFlag;
    }

    public final void setTransActionAccountId(String transActionAccountId) {
        this.transActionAccountId = transActionAccountId;
    }
}
