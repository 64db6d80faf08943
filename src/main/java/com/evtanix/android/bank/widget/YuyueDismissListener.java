/*
 * Dialog button listener that only dismisses the dialog, whichever button was clicked.
 */
package com.evtanix.android.bank.widget;

import android.content.DialogInterface;

final class YuyueDismissListener implements DialogInterface.OnClickListener
{
	final YuyuePageList page;

	YuyueDismissListener(YuyuePageList page)
	{
		this.page = page;
	}

	public final void onClick(DialogInterface dialog, int i)
	{
		dialog.dismiss();
	}
}
