/*
 * Dialog button listener for CCBFixProductDetailActivity that only dismisses the clicked dialog
 * and changes nothing else.
 */
package com.evtanix.android.bank.ifund.activity;

import android.content.DialogInterface;

final class FixProductAlertDismissListener implements DialogInterface.OnClickListener {
	final CCBFixProductDetailActivity activity;

	FixProductAlertDismissListener(CCBFixProductDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
