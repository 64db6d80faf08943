/*
 * Dialog button listener that dismisses the dialog whose button was clicked, whatever button index
 * is passed.
 */
package com.evtanix.android.bank.widget;

import android.content.DialogInterface;

final class ActionDetailCloseListener implements DialogInterface.OnClickListener
{
	final ActionDetailPageFragment fragment;

	ActionDetailCloseListener(ActionDetailPageFragment items)
	{
		this.fragment = items;
	}

	public final void onClick( DialogInterface dialogInterface, int i )
	{
		dialogInterface.dismiss();
	}

}
