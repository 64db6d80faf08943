/*
 * Dialog button listener that calls the stored number on click, building a call intent and
 * starting it from CCBNewJJDetailActivity.
 */
package com.evtanix.android.bank.ifund.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;

final class NewJJCallPhoneListener implements DialogInterface.OnClickListener {
	final CCBNewJJDetailActivity activity;
	private final String phone;

	NewJJCallPhoneListener(CCBNewJJDetailActivity activity,
			String phone) {
		super();
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The tel: URI is the number appended as is, so 12345 gives tel:12345; ACTION_CALL dials
		// at once and requires CALL_PHONE.
		Intent intent = new Intent("android.intent.action.CALL",
				Uri.parse(new StringBuilder("tel:").append(this.phone)
						.toString()));
		intent.putExtra("subscription",
				((TelephonyManager) activity.getSystemService("phone"))
						.getPhoneType());
		activity.startActivity(intent);
	}
}
