/*
 * Dialog button listener for CCBOpenProductDetailActivity that only dismisses the clicked dialog
 * and changes nothing else.
 */
package com.evtanix.android.bank.ifund.activity;

import android.content.DialogInterface;

final class OpenProductAlertDismissListener implements DialogInterface.OnClickListener {
	final CCBOpenProductDetailActivity activity;

	OpenProductAlertDismissListener(CCBOpenProductDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
