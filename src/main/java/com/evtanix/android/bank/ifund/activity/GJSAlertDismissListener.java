/*
 * Dialog button listener for CCBGJSDetailActivity that only dismisses the clicked dialog.
 */
package com.evtanix.android.bank.ifund.activity;

import android.content.DialogInterface;

final class GJSAlertDismissListener implements DialogInterface.OnClickListener {
	final CCBGJSDetailActivity activity;

	GJSAlertDismissListener(CCBGJSDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
