/*
 * Turns the message codes from YuYueActivity into UI updates. Codes 1 and 2 fill the site and
 * manager spinners from the activity's parsed lists, 3 shows the booking success text and closes
 * the screen, and 4 shows the failure text; other codes are ignored.
 */
package com.evtanix.android.bank.ifund.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evtanix.android.ccb.R;

final class YuYueResultHandler extends Handler
{
    final YuYueActivity activity;

    YuYueResultHandler(YuYueActivity yuyueactivity)
    {
      super();
      activity = yuyueactivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
      super.handleMessage(message);
      if(message.what == 1)
      {
          // The site labels start with the placeholder, which keeps spinner positions one ahead of
          // webSiteList indexes.
          String as[] = activity.getWebSiteName();
          activity.setSpinnerData(activity.mWebsiteSpinner, as);
      } else
      if(message.what == 2)
      {
          String as1[] = activity.getManagerNames();
          activity.setSpinnerData(activity.mManagerSpinner, as1);
      } else
      if(message.what == 3)
      {
          // The success text is read through the static IFundTabActivity.mTabActivity, so that
          // instance must be set when this code runs.
          Toast.makeText(activity, IFundTabActivity.mTabActivity.getResources().getString(R.string.yuyue_success_tips), Toast.LENGTH_SHORT).show();
          activity.finish();
      } else
      if(message.what == 4)
      {
          String s = (String)message.obj;
          // A null or empty server message falls back to the yuyue_fail_tips resource.
          if(s == null || "".equals(s))
              s = activity.getResources().getString(R.string.yuyue_fail_tips);
          Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
      }
    }
}
