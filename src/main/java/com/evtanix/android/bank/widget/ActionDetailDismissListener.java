/*
 * Dialog click listener that closes the clicked dialog. The button index argument does not change
 * this: every click only dismisses.
 */
package com.evtanix.android.bank.widget;

import android.content.DialogInterface;

final class ActionDetailDismissListener implements DialogInterface.OnClickListener
{
	final ActionDetailPageFragment fragment;

	ActionDetailDismissListener(ActionDetailPageFragment items)
	{
		this.fragment = items;
	}

	public final void onClick( DialogInterface dialogInterface, int i )
	{
		dialogInterface.dismiss();
	}

}
