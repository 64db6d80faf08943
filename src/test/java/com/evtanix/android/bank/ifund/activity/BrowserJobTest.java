/*
 * Follows a home banner into the in-app Browser and checks how its WebViewClient treats links. The
 * test waits for the server's operate item "1", taps the first banner and builds Browser from the
 * intent that tap started, so the title and loaded URL must match that item. It then feeds URLs
 * straight to shouldOverrideUrlLoading. App actions start screens, tel and mailto links go to the
 * dialer and to mail, addselfcode saves a fund, and any other URL is left to the WebView.
 */
package com.evtanix.android.bank.ifund.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.evtanix.android.AppRun;
import com.evtanix.android.bank.widget.ViewScroller;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.fundtrade.activity.FundTradeActivity;
import com.evtanix.android.manager.MoneyFund;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** The in-app browser from a home banner: its page and title, the loading toast, the links it handles. */
@RunWith(RobolectricTestRunner.class)
public class BrowserJobTest {

    @Test
    public void bannerPageLoadsAndLinksOpenTheirScreens() throws Exception {
        AppRun.server();
        IFundTabActivity tabs = Robolectric.buildActivity(IFundTabActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IFundTabActivity.class)).setup().get();
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return MiddleProxy.getOperateItem("1") != null;
            }
        }, 5000);
        ViewScroller banners = AppRun.find(tabs.findViewById(R.id.queue_scroller), ViewScroller.class);
        banners.getChildAt(0).performClick();
        Intent page = shadowOf(tabs).getNextStartedActivity();

        final Browser browser = Robolectric.buildActivity(Browser.class, page).setup().get();
        assertEquals(MiddleProxy.getOperateItem("1").title, ((TextView) browser.findViewById(R.id.title)).getText().toString());
        WebView web = (WebView) browser.findViewById(R.id.browse);
        assertEquals(MiddleProxy.getOperateItem("1").link, shadowOf(web).getLastLoadedUrl());
        // Robolectric's WebView loads nothing, so onPageFinished is called directly, and the
        // loading text must then go away.
        assertTrue(AppRun.windowsText().contains("正在加载，请稍候"));
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !AppRun.windowsText().contains("正在加载，请稍候");
            }
        }, 2000);

        String base = "http://127.0.0.1:8080/h5?";
        // Each entry holds the URL, the activity it must start and the code extra it must carry,
        // with null where the action takes no code.
        String[][] links = {
            {base + "action=fund&code=000001", PersonalFundActivity.class.getName(), "000001"},
            {base + "action=buy&code=000002", FundTradeActivity.class.getName(), "000002"},
            {base + "action=netvalueforfund", DailyFundActivity.class.getName(), null},
            {base + "action=revenueranking", RevenueRankActivity.class.getName(), null},
            {base + "action=newfund", NewFundActivity.class.getName(), null},
            {base + "action=openaccount", FundTradeActivity.class.getName(), null},
        };
        for (String[] link : links) {
            assertTrue(client.shouldOverrideUrlLoading(web, link[0]));
            Intent next = shadowOf(browser).getNextStartedActivity();
            // The URL serves as the failure message, so a failure names the link that went wrong.
            assertEquals(link[0], link[1], next.getComponent().getClassName());
            assertEquals(link[2], next.getStringExtra("code"));
        }
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:95500"));
        assertEquals(Intent.ACTION_DIAL, shadowOf(browser).getNextStartedActivity().getAction());
        // The started intent carries the mail intent under EXTRA_INTENT, as a chooser does, and
        // its EXTRA_EMAIL array holds the address from the link.
        assertTrue(client.shouldOverrideUrlLoading(web, "mailto:service@finance.example"));
        Intent mail = shadowOf(browser).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("service@finance.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // Here the parameters after action are joined by commas; the first call saves 519888 as a
        // MoneyFund and shows the added toast.
        String add = base + "action=addselfcode,code=519888,type=1";
        assertTrue(client.shouldOverrideUrlLoading(web, add));
        assertEquals(browser.getString(R.string.fund_add_to_myfund), ShadowToast.getTextOfLatestToast());
        assertNotNull(MiddleProxy.fundDataBase.queryObjectById("financing", MoneyFund.class, "519888"));
        // The same link again finds the fund already saved and shows the repeat toast.
        client.shouldOverrideUrlLoading(web, add);
        assertEquals(browser.getString(R.string.fund_add_repeat), ShadowToast.getTextOfLatestToast());

        // A URL with no action is not handled, and false leaves the WebView to load it.
        assertFalse(client.shouldOverrideUrlLoading(web, base + "page=2"));
    }
}
