/*
 * Dialog button listener that starts PersonCenterActivity using the context it was built with, for
 * any button index.
 */
package com.evtanix.android.bank.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.evtanix.android.bank.PersonCenterActivity;

final class GoToPersonCenterListener implements DialogInterface.OnClickListener
{
	/**
	 * This context both builds the explicit intent and starts it.
	 */
	private final Context context;
	final ActionDetailPageFragment fragment;

	GoToPersonCenterListener(ActionDetailPageFragment fragment, Context context)
	{
		this.fragment = fragment;
		this.context = context;
	}

	public final void onClick( DialogInterface paramDialogInterface, int paramInt )
	{
		Intent localIntent = new Intent(this.context, PersonCenterActivity.class );
		this.context.startActivity( localIntent );

	}

}
