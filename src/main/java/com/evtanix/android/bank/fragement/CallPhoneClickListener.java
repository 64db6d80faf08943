/*
 * Dialog button handler that places a phone call: each click builds a CALL intent for a tel: URI
 * from the stored number and starts it from the fragment's activity.
 */
package com.evtanix.android.bank.fragement;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;

final class CallPhoneClickListener implements DialogInterface.OnClickListener
{
	final ProductDetailFragment fragment;
	private final String phoneNumber;

	CallPhoneClickListener(ProductDetailFragment productDetailFragment, String number)
	{
		fragment = productDetailFragment;
		phoneNumber = number;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		// ACTION_CALL dials at once without showing the dialer, which requires the CALL_PHONE
		// permission; the number is appended to "tel:" as given.
		Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phoneNumber));
		// The "subscription" extra carries the device phone type read from TelephonyManager.
		intent.putExtra("subscription", ((TelephonyManager) fragment.getActivity().getSystemService("phone")).getPhoneType());
		fragment.getActivity().startActivity(intent);
	}
}
