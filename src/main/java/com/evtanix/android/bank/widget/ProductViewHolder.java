/*
 * Holds the icon and five text views of one product row, so ProductListAdapter can refill a
 * recycled row without searching it again.
 */
package com.evtanix.android.bank.widget;

import android.widget.TextView;

import com.evtanix.fund.bitmap.HexinFundImageView;

public final class ProductViewHolder {

	public HexinFundImageView icon;
	public TextView          name;
	public TextView          value;
	public TextView          label;
	public TextView          weight;
	public TextView          customLabel;
}
