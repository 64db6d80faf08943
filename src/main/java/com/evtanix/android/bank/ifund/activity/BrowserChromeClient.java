/*
 * Replaces a web page's JavaScript alert with a native dialog on the Browser activity that the
 * back button cannot dismiss; the dialog's OK button is handled by AlertOkClickListener.
 */
package com.evtanix.android.bank.ifund.activity;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.evtanix.android.bank.widget.HxToast;
import com.evtanix.android.ccb.R;

final class BrowserChromeClient extends WebChromeClient
{
    final Browser browser;

    BrowserChromeClient(Browser browser1)
    {
      super();
      browser = browser1;
    }

    @Override
    public final boolean onJsAlert(WebView webview, String s, String s1, JsResult jsresult)
    {
      // No dialog is built while the activity is finishing, so none is attached to a closing
      // window; the alert is still consumed below.
      if(!browser.isFinishing())
      {
        HxToast.cancelCurrent();
        (new AlertDialog.Builder(browser)).setTitle(R.string.exit_dialog_title).setMessage(s1).setPositiveButton(android.R.string.ok, new AlertOkClickListener(this)).setCancelable(false).create().show();
      }
      // Cancelling the result and returning true tells the WebView that the alert was handled
      // here, so it shows no dialog of its own and the script can continue.
      jsresult.cancel();
      return true;
    }
}
