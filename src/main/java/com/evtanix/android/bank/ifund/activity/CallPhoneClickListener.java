/*
 * Dialog button listener on the fixed-product detail screen that calls a stored number by firing
 * an ACTION_CALL intent with a tel: URI.
 */
package com.evtanix.android.bank.ifund.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;

final class CallPhoneClickListener
  implements android.content.DialogInterface.OnClickListener
{
    final CCBFixProductDetailActivity activity;
    private final String phone;

    CallPhoneClickListener(CCBFixProductDetailActivity ccbfixproductdetailactivity, String s)
    {
      super();
      activity = ccbfixproductdetailactivity;
      phone = s;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // ACTION_CALL starts the call directly instead of opening the dialer, and the number is
        // appended after "tel:" without encoding.
        Intent intent = new Intent("android.intent.action.CALL", Uri.parse((new StringBuilder("tel:")).append(phone).toString()));
        // Adds the device's phone type from TelephonyManager as a "subscription" extra next to the
        // URI.
        intent.putExtra("subscription", ((TelephonyManager)activity.getSystemService("phone")).getPhoneType());
      activity.startActivity(intent);
    }
}
