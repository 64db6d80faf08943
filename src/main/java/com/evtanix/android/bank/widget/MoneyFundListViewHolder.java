/*
 * Caches the views of one money fund row so MoneyFundListAdapter looks them up once per inflated
 * view.
 */
package com.evtanix.android.bank.widget;

import android.widget.ImageView;
import android.widget.TextView;

public final class MoneyFundListViewHolder {

	public TextView nameCodeView;

	public TextView rateView;

	public TextView periodView;

	public TextView dateView;

	public TextView amountView;

	public TextView incomeView;

	public ImageView imageView;
}
