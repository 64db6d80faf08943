/*
 * Plain mutable holder for one trading account, filled one field at a time through setters with no
 * validation, so null or empty values are stored exactly as given. Only bank name, bank code,
 * transaction account id and pay mode have getters here; the other fields are written through
 * setters alone.
 */
package com.evtanix.android.fundtrade.obj;

/**
 * 基金交易账户（银行卡）信息，字段与服务器 fundTradeAccInfoList 的键一一对应。
 */
public class BankAccountInfo {

    private String capitalMethod;  //资金方式
    private String bankName;  //银行名称
    private String branchBank;  //开户网点
    private String bankCode;  //银行代码
    private String capitalAcco;  //资金账号
    private String identityTypeInBank;  //银行证件类型
    private String identityNoInBank;  //银行证件号码
    private String bankAccount;  //银行卡号
    private String transActionAccountId;  //交易账号
    private String fundTradeAccountSummary;  //账户摘要
    /**
     * Read through getPayType, not through a getPayMode accessor.
     */
    private String payMode;  //支付方式，"0" 为快捷支付
    private String branchBankName;  //开户网点名称
    private String identityTypeInBankText;  //银行证件类型名称
    private String capitalMethodText;  //资金方式名称

    public final void setCapitalMethod(String capitalMethod) {
        this.capitalMethod = capitalMethod;
    }

    /**
     * Getters return the stored string as it is; nothing is defaulted when a field was never set.
     */
    public final String getBankName() {
        return this.bankName;
    }

    public final void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public final void setBranchBank(String branchBank) {
        this.branchBank = branchBank;
    }

    /**
     * Bank code is kept as text, so leading zeros survive as received.
     */
    public final String getBankCode() {
        return this.bankCode;
    }

    public final void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public final void setCapitalAcco(String capitalAcco) {
        this.capitalAcco = capitalAcco;
    }

    public final void setIdentityTypeInBank(String identityTypeInBank) {
        this.identityTypeInBank = identityTypeInBank;
    }

    public final void setIdentityNoInBank(String identityNoInBank) {
        this.identityNoInBank = identityNoInBank;
    }

    public final void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    /**
     * Returns the identifier exactly as set; no trimming or formatting is applied.
     */
    public final String getTransActionAccountId() {
        return this.transActionAccountId;
    }

    public final void setTransActionAccountId(String transActionAccountId) {
        this.transActionAccountId = transActionAccountId;
    }

    public final void setFundTradeAccountSummary(String fundTradeAccountSummary) {
        this.fundTradeAccountSummary = fundTradeAccountSummary;
    }

    /**
     * Returns the payMode field; the getter and setter names differ, so a search for one name
     * misses the other.
     */
    public final String getPayType() {
        return this.payMode;
    }

    public final void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public final void setBranchBankName(String branchBankName) {
        this.branchBankName = branchBankName;
    }

    public final void setIdentityTypeInBankText(String identityTypeInBankText) {
        this.identityTypeInBankText = identityTypeInBankText;
    }

    public final void setCapitalMethodText(String capitalMethodText) {
        this.capitalMethodText = capitalMethodText;
    }
}
