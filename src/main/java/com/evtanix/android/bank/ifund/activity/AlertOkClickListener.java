/*
 * Handles the OK button of the JavaScript alert dialog that BrowserChromeClient shows: it records
 * a feedback flag in preferences and then closes the dialog.
 */
package com.evtanix.android.bank.ifund.activity;

import android.content.DialogInterface;

import com.evtanix.fund.storage.PreferenceStore;

final class AlertOkClickListener
  implements android.content.DialogInterface.OnClickListener
{
    final BrowserChromeClient chromeClient;

    AlertOkClickListener(BrowserChromeClient browserchromeclient)
    {
      super();
      chromeClient = browserchromeclient;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
      // Stores true under the "feedback" key in the "version_code_sp_name" preference set, with
      // the browser activity as context, before the dialog is dismissed.
      PreferenceStore.put(chromeClient.browser, "feedback", Boolean.valueOf(true), "version_code_sp_name");
      dialoginterface.dismiss();
    }
}
