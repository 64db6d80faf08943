/*
 * Web view client for PersonalEvalueFragment. When a page finishes loading, it logs a debug line
 * and cancels whatever HxToast is showing; page start keeps the base behaviour.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evtanix.android.bank.widget.HxToast;

final class PersonalEvalueWebViewClient extends WebViewClient {
  final PersonalEvalueFragment fragment;

  PersonalEvalueWebViewClient(PersonalEvalueFragment paramPersonalEvalueFragment) {
    this.fragment = paramPersonalEvalueFragment;
  }

  public final void onPageFinished(WebView paramWebView, String paramString) {
    super.onPageFinished(paramWebView, paramString);
    // The log tag is the fragment's name, not this class's.
    Log.d("PersonalEvalueFragment", "onPageFinished");
    HxToast.cancelCurrent();
  }

  public final void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap) {
    super.onPageStarted(paramWebView, paramString, paramBitmap);
  }
}
