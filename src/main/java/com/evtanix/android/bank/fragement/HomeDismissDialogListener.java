/*
 * Dialog button handler used by the home fragment that just dismisses its dialog, whichever button
 * was clicked.
 */
package com.evtanix.android.bank.fragement;

import android.content.DialogInterface;

final class HomeDismissDialogListener implements DialogInterface.OnClickListener
{
	final HomeFragment fragment;

	HomeDismissDialogListener(HomeFragment homeFragment)
	{
		this.fragment = homeFragment;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
