/*
 * Holds one product's income figures as strings: code, name, held volume, cumulative income,
 * yield, yesterday's income and income date. writeToParcel writes all seven fields in a fixed
 * order, and the static CREATOR supplies the reading side. Only some fields have getters.
 */
package com.evtanix.android.fundtrade.obj;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 产品收益信息类
 *
 */
public class SybIncomeDetail implements Parcelable{

	/**
	 * The fields are package-private, so classes in the same package can read and write them
	 * directly without going through the setters.
	 */
	String fundCode; //基金代码
	String fundName; //基金名称
	String totalVol; //基金持仓份额
	String fundIncome; //基金累计收益
	String yieldRate; //基金收益率
	String yesterdayIncome; //基金昨日收益
	String incomeDate; //基金收益日期
	
	public final String getFundCode() {
		return fundCode;
	}
	public final void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}
	public final String getYesterdayIncome() {
		return yesterdayIncome;
	}
	public final void setFundName(String fundName) {
		this.fundName = fundName;
	}
	public final String getIncomeDate() {
		return incomeDate;
	}
	public final void setTotalVol(String totalVol) {
		this.totalVol = totalVol;
	}

	public final void setFundIncome(String fundIncome) {
		this.fundIncome = fundIncome;
	}

	public final String getFundIncome() {
		return this.fundIncome;
	}
	/**
	 * Android looks up a static CREATOR to rebuild instances from a Parcel. Its reads must follow
	 * the exact order of writes in writeToParcel, or each string lands in the wrong field.
	 */
	public static final Creator CREATOR=new SybIncomeDetailCreator(); 
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	public final void setYieldRate(String yieldRate) {
  
		this.yieldRate = yieldRate;
	}
	public final void setYesterdayIncome(String yesterdayIncome) {
	
		this.yesterdayIncome = yesterdayIncome;
	}
	public final void setIncomeDate(String incomeDate) {
	
		this.incomeDate = incomeDate;
	}
	@Override
	public String toString() {
		return "SybIncomeDetail [fundCode=" + fundCode + ", fundName="
				+ fundName + ", totalVol=" + totalVol + ", fundIncome="
				+ fundIncome + ", yield=" + yieldRate
				+ ", yesterdayIncome=" + yesterdayIncome + ", incomeDate="
				+ incomeDate + "]";
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes fundCode, fundName, totalVol, fundIncome, yieldRate, yesterdayIncome and
		// incomeDate in that order. A new field must be appended at the same position both here
		// and in the creator; swapping two lines here would, for example, load fundIncome's text
		// into totalVol on read.
		dest.writeString(fundCode);
		dest.writeString(fundName);
		dest.writeString(totalVol);
		dest.writeString(fundIncome);
		dest.writeString(yieldRate);
		dest.writeString(yesterdayIncome);
		dest.writeString(incomeDate);
		
	}
}
