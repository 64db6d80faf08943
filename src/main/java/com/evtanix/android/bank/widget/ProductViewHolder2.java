/*
 * Holder for one product row's icon and six text views. ProductListAdapter2.getView fills it and
 * stores it as the row tag.
 */
package com.evtanix.android.bank.widget;

import android.widget.TextView;

import com.evtanix.fund.bitmap.HexinFundImageView;

public final class ProductViewHolder2
{
	public HexinFundImageView iconView;

	public TextView nameView;

	public TextView yieldView;

	public TextView typeView;

	public TextView lowestValueView;

	public TextView daysView;

	public TextView labelView;
}
