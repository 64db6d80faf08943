/*
 * Handles a dialog button click by passing the stored message to AboutFragment.dialPhone and then
 * dismissing the dialog.
 */
package com.evtanix.android.fundtrade.fragment;

import android.content.DialogInterface;

final class AboutConfirmListener implements DialogInterface.OnClickListener {

	final AboutFragment fragment;

	private final String message;

	AboutConfirmListener(AboutFragment fragment, String message) {
		this.fragment = fragment;
		this.message = message;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		AboutFragment.dialPhone(fragment, message);
		dialog.dismiss();
	}
}
