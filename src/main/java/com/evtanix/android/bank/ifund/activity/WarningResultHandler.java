/*
 * Handler for WarningActivity results: message 1 shows a success toast and closes the screen, 2
 * shows a failure HxToast for 3000 ms, and 3 loads fetched limits into the form; other codes are
 * ignored.
 */
package com.evtanix.android.bank.ifund.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evtanix.android.bank.widget.HxToast;

final class WarningResultHandler extends Handler
{
    final WarningActivity activity;

    WarningResultHandler(WarningActivity warningactivity)
    {
      super();
      activity = warningactivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
      super.handleMessage(message);
      switch(message.what)
      {
      case 1:
        Toast.makeText(activity, "\u8BBE\u7F6E\u6210\u529F", Toast.LENGTH_SHORT).show();
        activity.finish();
        break;
      case 2:
        HxToast.makeText(activity, "\u8BBE\u7F6E\u5931\u8D25\uFF0C\u8BF7\u7A0D\u540E\u91CD\u8BD5", 3000, 2).showViewImmediate();
        break;
      case 3:
        Bundle bundle = message.getData();
        // The keys are read exactly as spelled, "upperlimit" and "lowerLimit" with different
        // casing, so the sender must use these exact keys; a missing key yields null for initData.
        String s = bundle.getString("upperlimit");
        String s1 = bundle.getString("lowerLimit");
        activity.initData(s, s1);
        break;
      default:
        break;
      }
    }
}
