package com.evtanix.android.fundtrade.view;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of one FundListAdapter row. Each field is bound to the id it is looked up by
 * in FundListAdapter.getView.
 */
public final class FundViewHolder
{
	ImageView typeImage;

	TextView nameText;

	TextView navText;

	TextView navNameText;

	TextView codeText;

	TextView dateText;

	TextView text1;

	TextView text2;

	TextView text3;

	TextView text4;

	TextView text5;

	TextView text6;

	TextView text7;

	TextView text8;

	TextView text9;

	TextView text10;

	final FundListAdapter owner;

	public FundViewHolder(FundListAdapter owner)
	{
		this.owner = owner;
	}
}
