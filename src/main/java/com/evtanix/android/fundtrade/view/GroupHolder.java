/*
 * Holds the title and arrow views of one question row that GroupedListAdapter inflates, together
 * with that adapter.
 */
package com.evtanix.android.fundtrade.view;

import android.widget.ImageView;
import android.widget.TextView;

final class GroupHolder
{
	public TextView titleView;

	public ImageView arrowView;

	final GroupedListAdapter owner;

	private GroupHolder(GroupedListAdapter owner)
	{
		this.owner = owner;
	}

	GroupHolder(GroupedListAdapter owner, byte unused)
	{
		this(owner);
	}
}
