/*
 * Fragment that shows one news article in a WebView, taking the page url and pageType from its
 * arguments. onCreate reads the arguments, and onCreateView configures the WebView, adds the
 * shared NewsTitleToolbar.defaultParam to type-1 urls and starts loading behind a progress toast.
 * onSaveInstanceState stores that parameter so a recreated fragment can restore it when the static
 * field is empty. The back button finishes the hosting activity.
 */
package com.evtanix.android.bank.widget;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evtanix.android.bank.fragement.BaseFragment;
import com.evtanix.android.ccb.R;

public class NewsTextPageFragment extends BaseFragment implements View.OnClickListener {
    private ImageView backButton;
    private LinearLayout loadingView;
    private int pageType;
    private String url;
    private WebView webView;

    @Override
    public void onClick(View view) {
        if (view == this.backButton) {
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments, url stays null and pageType 0, so no parameter is appended.
        if (getArguments() != null) {
            this.url = (String) getArguments().getSerializable("url");
            this.pageType = getArguments().getInt("pageType");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.news_text_page, viewGroup, false);
        this.webView = (WebView) inflate.findViewById(R.id.news_webview);
        WebSettings settings = this.webView.getSettings();
        settings.setAppCacheEnabled(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (isNetAvailable(getActivity())) {
            // LOAD_DEFAULT (-1) when online; offline, LOAD_CACHE_ELSE_NETWORK (1) prefers cached
            // pages.
            settings.setCacheMode(-1);
        } else {
            settings.setCacheMode(1);
        }
        this.webView.setWebViewClient(new NewsTextWebViewClient(this));
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        this.backButton = (ImageView) inflate.findViewById(R.id.back_btn);
        this.backButton.setOnClickListener(this);
        this.loadingView = (LinearLayout) inflate.findViewById(R.id.view_data_loading);
        // onClick reacts only to backButton, so taps on the loading view do nothing.
        this.loadingView.setOnClickListener(this);
        if (this.pageType == 1) {
            // For type 1 the static defaultParam is appended; when it is null or empty and saved
            // state exists, it is first restored from the para key written by onSaveInstanceState.
            // With neither, the url is loaded unchanged.
            if (NewsTitleToolbar.defaultParam == null || "".equals(NewsTitleToolbar.defaultParam)) {
                if (bundle != null) {
                    NewsTitleToolbar.defaultParam = bundle.getString("para");
                    this.url = new StringBuilder(String.valueOf(this.url)).append(NewsTitleToolbar.defaultParam).toString();
                }
            } else {
                this.url = new StringBuilder(String.valueOf(this.url)).append(NewsTitleToolbar.defaultParam).toString();
            }
        }
        FragmentActivity activity = getActivity();
        // The progress toast is shown before loading starts; page events go to
        // NewsTextWebViewClient.
        HxToast.showProcess(activity).showViewImmediate();
        this.webView.loadUrl(this.url);
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString("para", NewsTitleToolbar.defaultParam);
    }
}
