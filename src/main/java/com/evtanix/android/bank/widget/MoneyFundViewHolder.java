/*
 * Caches one money fund row's views; InvestTestResultListAdapter also checks for this type when
 * reusing a row.
 */
package com.evtanix.android.bank.widget;

import android.widget.ImageView;
import android.widget.TextView;

public final class MoneyFundViewHolder {

	public TextView nameCodeView;

	public TextView rateView;

	public TextView periodView;

	public TextView dateView;

	public TextView amountView;

	public TextView incomeView;

	public ImageView imageView;
}
