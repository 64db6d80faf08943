/*
 * Gathers the data for one fund purchase as mutable fields set one by one: fund code and name,
 * amount, date, status, fee, limits, bank card, risk, serial number, remark, tip and bank details.
 * It also holds references to a FundDetail and a BankAccountInfo. Every value except those two
 * objects is a String, stored and returned exactly as given. The class declares Parcelable.
 */
package com.evtanix.android.fundtrade.obj;

import android.os.Parcel;
import android.os.Parcelable;

public class BuyBean implements Parcelable {

    private String code;  //基金代码
    private String name;  //基金名称

    /**
     * setDetail and setAccount store the caller's object reference, not a copy, so any later
     * change to that object is visible through this bean as well.
     */
    private FundDetail detail; //基金详细信息
    /**
     * amount, fee, minBuy and maxBuy are text, so a caller that compares a purchase amount with
     * minBuy or maxBuy must parse them first; a null or blank value is returned as is.
     */
    private String amount;  //认购份额
    private String date;  //认购时间

    private String status; //交易状态
    private String fee;  //基金手续费
    private String minBuy;  //最低购买金额
    private String bankCard; //银行卡
    private String risk;    //风险水平

    private String serial;  //流水号
    private BankAccountInfo account; // 银行账户信息

    private String remark;  //交易备注
    private String tip;     //交易信息提示

    private String bankName;  //银行名称
    private String bankCode;  //银行代码
    private String fundRiskLevel;  //基金风险等级
    private String maxBuy;  //最大购买金额

    public final BankAccountInfo getAccount() {
        return this.account;
    }

    public final void setAccount(BankAccountInfo account) {
        this.account = account;
    }

    public final void setDetail(FundDetail detail) {
        this.detail = detail;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final FundDetail getDetail() {
        return this.detail;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final String getAmount() {
        return this.amount;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    /**
     * Returning 0 tells the Parcelable contract that the flattened object holds no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public final String getDate() {
        return this.date;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setFee(String fee) {
        this.fee = fee;
    }

    public final String getFee() {
        return this.fee;
    }

    public final void setMinBuy(String minBuy) {
        this.minBuy = minBuy;
    }

    public final String getMinBuy() {
        return this.minBuy;
    }

    /**
     * bankCard, bankCode and maxBuy can be set but this class has no getters for them, and name
     * has none either.
     */
    public final void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public final String getRisk() {
        return this.risk;
    }

    public final void setRisk(String risk) {
        this.risk = risk;
    }

    public final String getSerial() {
        return this.serial;
    }

    public final void setSerial(String serial) {
        this.serial = serial;
    }

    public final String getRemark() {
        return this.remark;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final String getTip() {
        return this.tip;
    }

    public final void setTip(String tip) {
        this.tip = tip;
    }

    public final void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public final String getBankName() {
        return this.bankName;
    }

    public final void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public final void setFundRiskLevel(String fundRiskLevel) {
        this.fundRiskLevel = fundRiskLevel;
    }

    /**
     * getRiskLevel returns fundRiskLevel, not risk; the separate risk field is read through
     * getRisk, so the two getters can return different values.
     */
    public final String getRiskLevel() {
        return this.fundRiskLevel;
    }

    public final void setMaxBuy(String maxBuy) {
        this.maxBuy = maxBuy;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

}
