/*
 * Per-row cache of a fund row's checkbox and text views. DailyFundListAdapter.getView fills it
 * once and keeps it as the row view's tag for reuse.
 */
package com.evtanix.android.bank.widget;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

final class DailyFundViewHolder
{
	final DailyFundListView listView;
	CheckBox checkBox;
	TextView nameView;
	TextView codeView;
	TextView navView;
	TextView dateView;
	TextView rangeView;
	LinearLayout navLayout;

	DailyFundViewHolder(DailyFundListView dailyFundListView)
	{
		this.listView = dailyFundListView;
	}
}
