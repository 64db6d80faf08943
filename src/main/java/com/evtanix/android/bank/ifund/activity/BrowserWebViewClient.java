/*
 * Intercepts navigation inside the Browser activity's WebView and turns special links into native
 * actions. URLs that carry an action=... marker open fund details, buying, adding to the user's
 * funds, daily values, rankings, new funds or account opening, while tel: and mailto: links go to
 * the phone and mail handlers. Any other URL falls through to the default WebViewClient behaviour,
 * and each finished page load dismisses the current HxToast.
 */
package com.evtanix.android.bank.ifund.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtanix.android.bank.widget.HxToast;

final class BrowserWebViewClient extends WebViewClient
{
    final Browser browser;

    BrowserWebViewClient(Browser browser1)
    {
      super();
      browser = browser1;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        boolean flag = true;
        // The checks run in order and the first match wins; a true result means the WebView does
        // not load the URL itself, and for mailto: links the seven-character "mailto:" prefix is
        // dropped before openMailBox.
        if(s != null && s.contains("action=fund"))
        {
            Intent intent = new Intent(browser, PersonalFundActivity.class);
            // The code is everything after the first "code=" up to the end, so
            // "...?action=fund&code=000001" gives "000001", and any parameter placed after code is
            // kept in the code.
            intent.putExtra("code", s.substring(s.indexOf("code=") + "code=".length(), s.length()));
            browser.startActivity(intent);
        } else
        if(s != null && s.contains("action=buy"))
        {
            String s1 = s.substring(s.indexOf("code=") + "code=".length(), s.length());
            browser.gotoBuyActivity(s1);
        } else
        if(s != null && s.contains("action=addselfcode"))
        {
            // The full URL is passed on rather than an extracted code.
            browser.addToMyFund(s);
        } else
        if(s != null && s.contains("action=netvalueforfund"))
            browser.gotoDailyFund();
        else
        if(s != null && s.contains("action=revenueranking"))
            browser.gotoRevebueRank();
        else
        if(s != null && s.contains("action=newfund"))
            browser.gotoNewFund();
        else
        if(s != null && s.contains("action=openaccount"))
            browser.gotoOpenAccount();
        else
        if(s != null && s.startsWith("tel:"))
            browser.callPhone(s);
        else
        if(s != null && s.startsWith("mailto:"))
            browser.openMailBox(s.substring(7));
        else
            flag = super.shouldOverrideUrlLoading(webview, s);
        return flag;
    }

    @Override
    public final void onPageFinished(WebView webview, String s)
    {
        super.onPageFinished(webview, s);
        // Runs after the base handling so that any toast still showing is cleared once the page is
        // done.
        HxToast.cancelCurrent();
    }
}
