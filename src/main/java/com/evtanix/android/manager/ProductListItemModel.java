package com.evtanix.android.manager;

/**
 * The fields are public and also have getters and setters. Both routes change the same value, so
 * no setter rule is enforced.
 */
public class ProductListItemModel {

    public String bcode = null; // 理财子产品代码

    public String pcode = null; // 理财产品代码

    public String pnameshot = null; // 理财产品名称

    public int sale_state; //指对行内客户的销售状态(sale_state)

    /**
     * currency and expect_yearly_yield_rate start as "", while the other strings start as null.
     * sale_state defaults to 0.
     */
    public String expect_yearly_yield_rate = ""; // 预计年化收益率 //预期收益率(expect_yearly_yield_rate)

    public String lowest_invest_money = null; // 初次购买金额(lowest_invest_money)

    public String currency = ""; // 币种

    public String yield_type = null; // 基准(yield_type)

    public String financing_expiration = null; // 产品所有期限(financing_expiration)

    /**
     * These key strings mostly differ from the field names. Only bcode, pcode and pnameshot match
     * a field, and the rest name no field of this class. Any code that maps keys to fields has to
     * keep that pairing itself.
     */
    public static final String KEY_BCODE = "bcode";
    public static final String KEY_PCODE = "pcode";
    public static final String KEY_PNAMESHOT = "pnameshot";
    public static final String KEY_BNAME = "bname";
    public static final String KEY_LPZT = "lpzt";
    public static final String KEY_LCTS = "lcts";
    public static final String KEY_YQNHSYL = "yqnhsyl";
    public static final String KEY_QGJE = "qgje";
    public static final String KEY_MONEYNAME = "moneyname";
    public static final String KEY_SYNAME = "syname";

    /**
     * @return the lowest_invest_money （初次购买金额）
     */
    public String getLowest_invest_money() {
        return lowest_invest_money;
    }

    /**
     * @param lowest_invest_money
     *            （初次购买金额）the lowest_invest_money to set
     */
    public void setLowest_invest_money(String lowest_invest_money) {
        this.lowest_invest_money = lowest_invest_money;
    }

    /**
     * @return the currency （币种）
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * @param currency
     *            （币种）the currency to set
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * @return the yield_type （基准）
     */
    public String getYield_type() {
        return yield_type;
    }

    /**
     * @param yield_type
     *            （基准）the yield_type to set
     */
    public void setYield_type(String yield_type) {
        this.yield_type = yield_type;
    }

    /**
     * @return the financing_expiration （产品所有期限）
     */
    public String getFinancing_expiration() {
        return financing_expiration;
    }

    /**
     * @param financing_expiration
     *            （产品所有期限）the financing_expiration to set
     */
    public void setFinancing_expiration(String financing_expiration) {
        this.financing_expiration = financing_expiration;
    }

    /**
     * @return the sale_state (指对行内客户的销售状态)
     */
    public int getSale_state() {
        return sale_state;
    }

    /**
     * @param sale_state
     *            (指对行内客户的销售状态)the sale_state to set
     */
    public void setSale_state(int sale_state) {
        this.sale_state = sale_state;
    }

    /**
     * @return the expect_yearly_yield_rate （预计年化收益率）
     */
    public String getExpect_yearly_yield_rate() {
        return expect_yearly_yield_rate;
    }

    /**
     * @param expect_yearly_yield_rate
     *            （预计年化收益率）the expect_yearly_yield_rate to set
     */
    public void setExpect_yearly_yield_rate(String expect_yearly_yield_rate) {
        this.expect_yearly_yield_rate = expect_yearly_yield_rate;
    }

    /**
     * @return bcode
     */
    public String getBcode() {
        return bcode;
    }

    /**
     * @param bcode
     *            要设置的 bcode
     */
    public void setBcode(String bcode) {
        this.bcode = bcode;
    }

    /**
     * @return pcode
     */
    public String getPcode() {
        return pcode;
    }

    /**
     * @param pcode
     *            要设置的 pcode
     */
    public void setPcode(String pcode) {
        this.pcode = pcode;
    }

    /**
     * @return pnameshot
     */
    public String getPnameshot() {
        return pnameshot;
    }

    /**
     * @param pnameshot
     *            要设置的 pnameshot
     */
    public void setPnameshot(String pnameshot) {
        this.pnameshot = pnameshot;
    }

}
