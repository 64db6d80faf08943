/*
 * Web view client for PersonalBuyInfoFragment. When a page finishes loading, it cancels whatever
 * HxToast is showing; page start keeps the base behaviour.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtanix.android.bank.widget.HxToast;

final class PersonalBuyInfoWebViewClient extends WebViewClient {
  final PersonalBuyInfoFragment fragment;

  PersonalBuyInfoWebViewClient(PersonalBuyInfoFragment paramPersonalBuyInfoFragment) {
    this.fragment = paramPersonalBuyInfoFragment;
  }

  public final void onPageFinished(WebView paramWebView, String paramString) {
    super.onPageFinished(paramWebView, paramString);
    // Called after the base callback, so default finish handling still runs first.
    HxToast.cancelCurrent();
  }

  public final void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap) {
    super.onPageStarted(paramWebView, paramString, paramBitmap);
  }
}
