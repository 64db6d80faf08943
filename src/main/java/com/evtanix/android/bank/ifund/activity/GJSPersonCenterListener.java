/*
 * Dialog button listener that opens PersonCenterActivity on click, launching it from the stored
 * context rather than the activity; the dialog is left as it is.
 */
package com.evtanix.android.bank.ifund.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.evtanix.android.bank.PersonCenterActivity;

final class GJSPersonCenterListener implements DialogInterface.OnClickListener {
	final CCBGJSDetailActivity activity;
	private final Context context;

	GJSPersonCenterListener(CCBGJSDetailActivity activity,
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
