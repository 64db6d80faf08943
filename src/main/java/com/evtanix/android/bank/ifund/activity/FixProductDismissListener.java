/*
 * Dialog button listener for CCBFixProductDetailActivity whose click just dismisses the dialog it
 * came from.
 */
package com.evtanix.android.bank.ifund.activity;

import android.content.DialogInterface;

final class FixProductDismissListener implements DialogInterface.OnClickListener {
	final CCBFixProductDetailActivity activity;

	FixProductDismissListener(CCBFixProductDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
