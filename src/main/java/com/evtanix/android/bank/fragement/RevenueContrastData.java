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
	final RevenueContrastFragment fragment;

	/**
	 * Both rates start as "--" so they show a placeholder before data arrives. The other fields
	 * start null.
	 */
	private RevenueContrastData(RevenueContrastFragment revenueContrastFragment)
	{
		fragment = revenueContrastFragment;
		//默认数据-- --
		dayRate = "--";
		weekRate = "--";
	}

	/**
	 * The byte argument is ignored.
	 */
	RevenueContrastData(RevenueContrastFragment revenueContrastFragment, byte ignored)
	{
		this(revenueContrastFragment);
		return;
	}
}
