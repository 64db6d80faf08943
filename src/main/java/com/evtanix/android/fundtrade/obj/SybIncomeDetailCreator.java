/*
 * Rebuilds a SybIncomeDetail from a Parcel by reading seven strings into its fields. Parcel reads
 * are positional, so this read order must match the order in which the fields were written.
 */
package com.evtanix.android.fundtrade.obj;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>
 * 创建SybIncomeDetail对象的Creator。
 * 
 */
final class SybIncomeDetailCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel source) {
		SybIncomeDetail uci = new SybIncomeDetail();
		uci.fundCode = source.readString();
		uci.fundName = source.readString();
		uci.totalVol = source.readString();
		uci.fundIncome = source.readString();
		uci.yieldRate = source.readString();
		uci.yesterdayIncome = source.readString();
		uci.incomeDate = source.readString();
		return uci;
	}

	@Override
	public Object[] newArray(int size) {
		return null;
	}
}
