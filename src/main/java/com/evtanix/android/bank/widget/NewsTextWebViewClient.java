/*
 * Web view client for NewsTextPageFragment that leaves URL loading to the default behaviour and
 * cancels the current HxToast when a page finishes.
 */
package com.evtanix.android.bank.widget;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web view client for text page.
 *
 */
final class NewsTextWebViewClient extends WebViewClient {
    final NewsTextPageFragment fragment;        // top-level

    NewsTextWebViewClient(NewsTextPageFragment newsTextPageFragment) {
        super();
        this.fragment = newsTextPageFragment;
    }
    
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The base WebViewClient returns false here, so the WebView loads the URL itself.
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        HxToast.cancelCurrent();
    }
}
