/*
 * Serializable entry for one product in a list, mostly public fields, of which the product-detail
 * ones also have getters and setters. saveTime records when the entry entered the cache and is the
 * only private field. toString joins ten of the fields with "||" in a fixed order.
 */
package com.evtanix.android.manager;

import java.io.Serializable;

public class ProductListItem implements Serializable {

    /**
     * These display fields have no accessors and are set and read directly.
     */
    public String weightOrType; // 仓位或类型
    public String selfLabelOrDate;// 自选或起购日
    public String intro; // 产品简介
    public String label; // 标签
    public String purityOrCode; // 纯度或代码
    public String name; // 名称
    public String path1;
    public String path2;
    /**
     * Defaults differ by field: financing_type, currency and expect_yearly_yield_rate start empty,
     * while bcode, id and the other code fields start null, which toString prints as "null".
     */
    public String financing_type = ""; // 产品分类
    public String bcode = null; // 产品代码
    public String financing_expiration = null; // 理财期限
    /**
     * An int, so an entry whose state was never set reads as 0.
     */
    public int sale_state; // 是否可以购买
    public String currency = ""; // 币种
    public String id = null;
    public String pnameshot = null;
    public String lowest_invest_money = null; // 最低投资金额
    public String yield_type = null; // 基准
    public String expect_yearly_yield_rate = ""; // 预期年化收益
    /**
     * Stays 0 until setSaveTime is called and is left out of toString.
     */
    private long saveTime;// 进入到缓存的时间

    /**
     * @return the saveTime
     */
    public long getSaveTime() {
        return saveTime;
    }

    /**
     * @param saveTime
     *            the saveTime to set
     */
    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public String getBcode() {
        return bcode;
    }

    public String getCurrency() {
        return currency;
    }

    public String getExpect_yearly_yield_rate() {
        return expect_yearly_yield_rate;
    }

    public String getFinancing_expiration() {
        return financing_expiration;
    }

    public String getFinancing_type() {
        return financing_type;
    }

    public String getId() {
        return id;
    }

    public String getLowest_invest_money() {
        return lowest_invest_money;
    }

    public String getPnameshot() {
        return pnameshot;
    }

    public int getSale_state() {
        return sale_state;
    }

    public String getYield_type() {
        return yield_type;
    }

    public void setBcode(String bcode) {
        this.bcode = bcode;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setExpect_yearly_yield_rate(String expect_yearly_yield_rate) {
        this.expect_yearly_yield_rate = expect_yearly_yield_rate;
    }

    public void setFinancing_expiration(String financing_expiration) {
        this.financing_expiration = financing_expiration;
    }

    public void setFinancing_type(String financing_type) {
        this.financing_type = financing_type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLowest_invest_money(String lowest_invest_money) {
        this.lowest_invest_money = lowest_invest_money;
    }

    public void setPnameshot(String pnameshot) {
        this.pnameshot = pnameshot;
    }

    public void setSale_state(int sale_state) {
        this.sale_state = sale_state;
    }

    public void setYield_type(String yield_type) {
        this.yield_type = yield_type;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        // Order is financing_type, bcode, financing_expiration, sale_state, currency, id,
        // pnameshot, lowest_invest_money, yield_type, expect_yearly_yield_rate; the display fields
        // and saveTime are left out. With all defaults the result is
        // "||null||null||0||||null||null||null||null||".
        builder.append(financing_type).append("||").append(bcode).append("||").append(financing_expiration).append("||")
        .append(sale_state).append("||").append(currency).append("||").append(id).append("||").append(pnameshot)
        .append("||").append(lowest_invest_money).append("||").append(yield_type).append("||")
        .append(expect_yearly_yield_rate);
        return builder.toString();
    }
}
