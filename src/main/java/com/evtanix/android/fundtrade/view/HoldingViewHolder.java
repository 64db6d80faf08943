/*
 * Caches the nine TextViews of one holding row, found once when HoldingListAdapter inflates the
 * row, plus that adapter.
 */
package com.evtanix.android.fundtrade.view;

import android.widget.TextView;

public final class HoldingViewHolder
{
	TextView dateView;

	TextView titleView;

	TextView statusView;

	TextView profitView;

	TextView changeView;

	TextView amountView;

	TextView codeView;

	TextView shareView;

	TextView typeView;

	final HoldingListAdapter owner;

	public HoldingViewHolder(HoldingListAdapter owner)
	{
		this.owner = owner;
	}
}
