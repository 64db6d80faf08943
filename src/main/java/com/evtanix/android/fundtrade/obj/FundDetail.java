/*
 * Mutable holder for the details used when buying one fund, filled through setters with no
 * validation. Capital method, transaction account id, account summary and fund type can only be
 * set; the remaining fields each have a getter.
 */
package com.evtanix.android.fundtrade.obj;

/**
 * 购买基金的详细信息，字段与服务器 paramOpenFundAccBean 的键一一对应。
 */
public class FundDetail {

    private String capitalMethod;  //资金方式
    private String taCode;  //TA 代码
    private String transActionAccountId;  //交易账号
    private String fundTradeAccountSummary;  //账户摘要
    private String fundCode;  //基金代码
    private String fundName;  //基金名称
    private String supportShareType;  //收费方式
    private String fundType;  //基金类型
    private String registrar;  //注册登记人
    private String buyUrl;  //购买类型："shen" 认购，其他为申购

    public final void setCapitalMethod(String capitalMethod) {
        this.capitalMethod = capitalMethod;
    }

    /**
     * TA code is returned as the stored string, with no default when it was never set.
     */
    public final String getTaCode() {
        return this.taCode;
    }

    public final void setTaCode(String taCode) {
        this.taCode = taCode;
    }

    public final void setTransActionAccountId(String transActionAccountId) {
        this.transActionAccountId = transActionAccountId;
    }

    public final void setFundTradeAccountSummary(String fundTradeAccountSummary) {
        this.fundTradeAccountSummary = fundTradeAccountSummary;
    }

    public final String getFundCode() {
        return this.fundCode;
    }

    public final void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public final String getFundName() {
        return this.fundName;
    }

    public final void setFundName(String fundName) {
        this.fundName = fundName;
    }

    /**
     * Share type is returned exactly as set, with no mapping to a label.
     */
    public final String getSupportShareType() {
        return this.supportShareType;
    }

    public final void setSupportShareType(String supportShareType) {
        this.supportShareType = supportShareType;
    }

    public final void setFundType(String fundType) {
        this.fundType = fundType;
    }

    public final String getRegistrar() {
        return this.registrar;
    }

    public final void setRegistrar(String registrar) {
        this.registrar = registrar;
    }

    /**
     * Returns the buyUrl field unchanged; per the field comment it holds a purchase type code
     * rather than an address.
     */
    public final String getBuyType() {
        return this.buyUrl;
    }

    /**
     * The setter keeps the field's name, so a search for getBuyType will not find this method.
     */
    public final void setBuyUrl(String buyUrl) {
        this.buyUrl = buyUrl;
    }
}
