/*
 * Dialog button listener that opens PersonCenterActivity when clicked. It starts the intent
 * through the stored context, not the activity field, and does not dismiss the dialog itself.
 */
package com.evtanix.android.bank.ifund.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.evtanix.android.bank.PersonCenterActivity;

final class FixProductPersonCenterListener implements DialogInterface.OnClickListener {
	final CCBFixProductDetailActivity activity;
	private final Context context;

	FixProductPersonCenterListener(CCBFixProductDetailActivity activity,
			Context context) {
		super();
		this.activity = activity;
		this.context = context;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(context,
				PersonCenterActivity.class);
		context.startActivity(intent);
	}
}
