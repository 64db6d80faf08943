/*
 * A WebView client for the action detail page that keeps the default URL handling and, once a page
 * finishes loading, dismisses the toast HxToast is currently showing.
 */
package com.evtanix.android.bank.widget;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ActionDetailWebClient extends WebViewClient {

    final ActionDetailPageFragment fragment;

    ActionDetailWebClient(ActionDetailPageFragment actionFragment) {
        fragment = actionFragment;
    }

    public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
        return super.shouldOverrideUrlLoading(webview, url);
    }

    public final void onPageFinished(WebView webview, String url) {
        super.onPageFinished(webview, url);
        HxToast.cancelCurrent();
    }

}
