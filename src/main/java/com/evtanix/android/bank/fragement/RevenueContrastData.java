/*
 * Plain holder for one fund's comparison fields, all package-private strings. Both constructors
 * set the day and week rates to "--"; every other field starts null until the fragment fills it.
 */
package com.evtanix.android.bank.fragement;

final class RevenueContrastData
{
	String date;
	String title;
	String firstValue;
	String secondValue;
	String weekRate;
	String dayRate;
	String scale;
	String rise;
	// 货币基金的投资期限、年化收益率、收益类型、收益说明、赎回、起定金额、说明
	String period;
	String yieldRate;
	String yieldType;
	String explain;
	String redeem;
	String minInvest;
	String notice;
	final RevenueContrastFragment fragment;

	RevenueContrastData(RevenueContrastFragment revenueContrastFragment)
	{
		fragment = revenueContrastFragment;
		//默认数据-- --
		dayRate = "--";
		weekRate = "--";
	}

	RevenueContrastData(RevenueContrastFragment revenueContrastFragment, byte ignored)
	{
		this(revenueContrastFragment);
		return;
	}
}
