/*
 * Activity that shows a page in a JavaScript-enabled WebView. In feedback mode it shows a built
 * feedback form under the suggestion title. Otherwise it loads the "html" extra under the intent's
 * title. The ACTION_ and CODE_EQUAL strings name URL forms. The package-visible methods, which
 * other classes in this package can call, carry out matching actions: adding a fund to the local
 * "financing" store, dialling, mailing, buying, opening an account or opening fund list screens.
 */
package com.evtanix.android.bank.ifund.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.bank.BaseActivity;
import com.evtanix.android.bank.widget.HxToast;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.fundtrade.util.FundTradeNavigator;
import com.evtanix.android.manager.FundInfo;
import com.evtanix.android.manager.MoneyFund;
import com.evtanix.android.runtime.CCBConstant.CCB_BUSINESS;

public class Browser extends BaseActivity {
    private static final String ACTION_ADDSELFCODE = "action=addselfcode";
    private static final String ACTION_BUY = "action=buy";
    private static final String ACTION_FUND = "action=fund";
    private static final String ACTION_MAILTO = "mailto:";
    private static final String ACTION_NETVALUEFUND = "action=netvalueforfund";
    private static final String ACTION_NEWFUND = "action=newfund";
    private static final String ACTION_OPENACCOUNT = "action=openaccount";
    private static final String ACTION_REVENUERANKING = "action=revenueranking";
    private static final String ACTION_TEL = "tel:";
    private static final String CODE_EQUAL = "code=";
    private WebView mWebView = null;

    /**
     * Expects exactly three comma-separated parts, with code= in the second and type= in the
     * third. For example, "x,code=000001,type=1" yields code 000001 and type 1. Each value starts
     * five characters after its key's position, matching both key lengths. If a key is absent,
     * indexOf gives -1 and the value starts at that part's fifth character.
     */
    final void addToMyFund(String fundInfo) {
        String[] actionSpec = fundInfo.split(",");
        // Any other part count, such as two parts, shows the add-error toast and saves nothing.
        if (actionSpec == null || actionSpec.length != 3) {
            showToast(getString(R.string.fund_add_optional_error), false);
            return;
        }
        boolean isFinancing = true;
        String fundCode = actionSpec[1].substring(actionSpec[1].indexOf(CODE_EQUAL) + 5, actionSpec[1].length());
        String fundType = actionSpec[2].substring(actionSpec[2].indexOf("type=") + 5, actionSpec[2].length());
        FundInfo fi = new FundInfo();
        fi.setId(fundCode);
        fi.setFundType(fundType);
        // A non-null lookup result for this code in "financing" counts as already added, so the
        // repeat toast is shown instead of saving again.
        if (MiddleProxy.getFundDataBase().queryObjectById("financing", fi.getClass(), fundCode) == null) {
            isFinancing = false;
        }
        if (isFinancing) {
            showToast(getString(R.string.fund_add_repeat), false);
            return;
        }
        MiddleProxy.fundDataBase.saveObjectToDb("financing", fi, fundCode);
        // Type "1" funds also get a MoneyFund record, saved under the same table name and code
        // after the FundInfo.
        if ("1".equals(fundType)) {
            MoneyFund fundModel = new MoneyFund();
            fundModel.setId(fundCode);
            MiddleProxy.fundDataBase.saveObjectToDb("financing", fundModel, fundCode);
        }
        showToast(getString(R.string.fund_add_to_myfund), false);
    }

    /**
     * ACTION_DIAL opens the dialler pre-filled with the tel: URI and leaves placing the call to
     * the user.
     */
    final void callPhone(String phoneString) {
        startActivity(new Intent("android.intent.action.DIAL", Uri.parse(phoneString)));
    }

    private String getFeedBackUrl() {
        // The business base URL plus the feedback resource string is used as a format string with
        // two arguments. The first is the user id, or an empty string when no one is logged in.
        // The second is the integer SDK level.
        return String.format(MiddleProxy.buildBusinessUrl(CCB_BUSINESS.YWFW, getApplicationContext()) + getString(R.string.feedback_url), new Object[]{MiddleProxy.isLoginEmpty() ? "" : MiddleProxy.loginInfo.getUserId(), Integer.valueOf(Build.VERSION.SDK_INT)});
    }

    final void gotoBuyActivity(String url) {
        FundTradeNavigator.startBuy(this, url);
    }

    final void gotoDailyFund() {
        startActivity(new Intent(this, DailyFundActivity.class));
    }

    final void gotoNewFund() {
        startActivity(new Intent(this, NewFundActivity.class));
    }

    final void gotoOpenAccount() {
        FundTradeNavigator.startOpenAccount(this);
    }

    final void gotoRevebueRank() {
        startActivity(new Intent(this, RevenueRankActivity.class));
    }

    final void openMailBox(String email) {
        Intent mailIntent = new Intent("android.intent.action.SEND");
        mailIntent.putExtra("android.intent.extra.EMAIL", new String[]{email});
        mailIntent.setType("text/plain");
        // EXTRA_EMAIL takes an array, hence the one-element recipient list; the chooser lets the
        // user pick a mail app.
        startActivity(Intent.createChooser(mailIntent, "请选择发送邮件"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_layout);
        TextView textTitle = (TextView) findViewById(R.id.title);
        this.mWebView = (WebView) findViewById(R.id.browse);
        this.mWebView.getSettings().setJavaScriptEnabled(true);
        this.mWebView.setWebViewClient(new BrowserWebViewClient(this));
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new BrowserCloseClickListener(this));
        Intent intent = getIntent();
        String urlStr;
        // Feedback mode ignores the title and html extras and, unlike the other mode, also
        // installs the chrome client.
        if (intent.getBooleanExtra("feedback", false)) {
            textTitle.setText(getString(R.string.suggestion_str));
            urlStr = getFeedBackUrl();
            this.mWebView.setWebChromeClient(new BrowserChromeClient(this));
        } else {
            String title = intent.getStringExtra("title");
            // A missing or empty title falls back to the home title string.
            if (title == null || "".equals(title)) {
                title = getString(R.string.home_title);
            }
            textTitle.setText(title);
            urlStr = intent.getStringExtra("html");
        }
        HxToast.showProcess(this).showViewImmediate();
        this.mWebView.loadUrl(urlStr);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
