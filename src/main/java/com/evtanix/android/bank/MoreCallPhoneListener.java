/*
 * Dialog handler that places a call to the stored number with ACTION_CALL. It also adds the
 * TelephonyManager phone type as a "subscription" extra.
 */
package com.evtanix.android.bank;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;

final class MoreCallPhoneListener implements DialogInterface.OnClickListener {

    final MoreActivity activity;
    private final String phoneNumber;


    MoreCallPhoneListener(MoreActivity moreactivity, String s) {
        activity = moreactivity;
        phoneNumber = s;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        // ACTION_CALL dials directly instead of opening the dialer, which requires the CALL_PHONE
        // permission. The number is appended to "tel:" as is.
        Intent intent = new Intent("android.intent.action.CALL", Uri.parse((new StringBuilder("tel:")).append(phoneNumber).toString()));
        int j = ((TelephonyManager) activity.getSystemService("phone")).getPhoneType();
        intent.putExtra("subscription", j);
        activity.startActivity(intent);
    }
}
