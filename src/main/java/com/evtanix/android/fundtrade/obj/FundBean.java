/*
 * Describes one fund's profile, performance figures and purchase limits as string fields. Every
 * field has a setter and only some have getters. Values such as netValue, nav, the yields and
 * totalAsset are stored as text, so any arithmetic, comparison or sorting on them needs parsing
 * first. The class declares Parcelable, and describeContents returns 0.
 */
package com.evtanix.android.fundtrade.obj;

import android.os.Parcel;
import android.os.Parcelable;

/******
 * 基金数据bean
 *****/
public class FundBean implements Parcelable {

    private String fundCode;  //基金代码
    private String fundName;  //基金全称
    private String shortName; //基金简称
    private String category; //基金分类
    private String fundType; //基金类型
    private String benchmark; //基金对标
    private String yieldRate;  //当前收益率

    private String totalAsset;  //总资产
    private String riskLevel;   //风险等级
    private String manager;  // 基金经理
    private String companyName; //基金公司名称
    private String startDate; //基金成立时间
    /**
     * netValue, nav and accumulatedNav are independent fields. Setting one never changes another,
     * so getNetValue and getNav each return only what was last set for that field.
     */
    private String netValue;  //基金净值
    private String nav;  //基金收益率（净值增长率）
    private String dayIncrease; //基金日涨幅
    private String weeklyYield; //近一周预计收益率
    private String monthlyYield; //近一月预计收益率
    private String threeMonthYield; //近三个月预计收益率
    private String yearlyYield; //近一年预计收益率
    private String accumulatedNav; //累计净值
    private String profit; //基金收益
    /**
     * maxPurchase is text, so checking an amount against it requires parsing, and a null or blank
     * limit is returned unchanged.
     */
    private String maxPurchase; //最大申购份额
    private String minPurchase; //最小申购份额
    private String feeRate; //基金费率
    private String rank; //基金排名
    private String endDate;   //基金截止时间
    private String updateTime;   //基金信息更新时间
    private String status; //基金状态
    private String custodian; //基金托管银行

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public final String getFundCode() {
        return this.fundCode;
    }

    public final void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public final String getNetValue() {
        return this.netValue;
    }

    /**
     * These fields have a setter but no getter: fundName, dayIncrease, accumulatedNav, riskLevel,
     * startDate, endDate, minPurchase, feeRate, yieldRate, weeklyYield, monthlyYield,
     * threeMonthYield and custodian.
     */
    public final void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public final String getNav() {
        return this.nav;
    }

    public final void setNetValue(String netValue) {
        this.netValue = netValue;
    }

    public final String getFundType() {
        return this.fundType;
    }

    public final void setDayIncrease(String dayIncrease) {
        this.dayIncrease = dayIncrease;
    }

    /**
     * Returning 0 states, under the Parcelable contract, that no file descriptors are carried.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public final String getCompanyName() {
        return this.companyName;
    }

    public final void setNav(String nav) {
        this.nav = nav;
    }

    public final String getProfit() {
        return this.profit;
    }

    public final void setAccumulatedNav(String accumulatedNav) {
        this.accumulatedNav = accumulatedNav;
    }

    public final String getYearlyYield() {
        return this.yearlyYield;
    }

    public final void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public final String getTotalAsset() {
        return this.totalAsset;
    }

    public final void setFundType(String fundType) {
        this.fundType = fundType;
    }

    /**
     * rank is a String, so sorting funds by it directly compares characters. For example "10"
     * sorts before "9", so parse it to a number before ordering.
     */
    public final String getRank() {
        return this.rank;
    }

    public final void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public final String getManager() {
        return this.manager;
    }

    public final void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * updateTime is returned exactly as set. Comparing two update times as strings orders them
     * correctly only if both use the same zero-padded layout; for example "9:05" sorts after
     * "10:00" as text.
     */
    public final String getUpdateTime() {
        return this.updateTime;
    }

    public final void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public final String getBenchmark() {
        return this.benchmark;
    }

    public final void setMinPurchase(String minPurchase) {
        this.minPurchase = minPurchase;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setMaxPurchase(String maxPurchase) {
        this.maxPurchase = maxPurchase;
    }

    public final String getMaxPurchase() {
        return this.maxPurchase;
    }

    public final String getCategory() {
        return this.category;
    }

    public final void setFeeRate(String feeRate) {
        this.feeRate = feeRate;
    }

    public final String getShortName() {
        return this.shortName;
    }

    public final void setProfit(String profit) {
        this.profit = profit;
    }

    public final void setYieldRate(String yieldRate) {
        this.yieldRate = yieldRate;
    }

    public final void setWeeklyYield(String weeklyYield) {
        this.weeklyYield = weeklyYield;
    }

    public final void setMonthlyYield(String monthlyYield) {
        this.monthlyYield = monthlyYield;
    }

    public final void setThreeMonthYield(String threeMonthYield) {
        this.threeMonthYield = threeMonthYield;
    }

    public final void setYearlyYield(String yearlyYield) {
        this.yearlyYield = yearlyYield;
    }

    public final void setTotalAsset(String totalAsset) {
        this.totalAsset = totalAsset;
    }

    /**
     * Each setter overwrites its field only; no other field is cleared or recalculated.
     */
    public final void setRank(String rank) {
        this.rank = rank;
    }

    public final void setManager(String manager) {
        this.manager = manager;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public final void setCustodian(String custodian) {
        this.custodian = custodian;
    }

    public final void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * benchmark is stored as given and returned unchanged by getBenchmark.
     */
    public final void setBenchmark(String benchmark) {
        this.benchmark = benchmark;
    }
}
