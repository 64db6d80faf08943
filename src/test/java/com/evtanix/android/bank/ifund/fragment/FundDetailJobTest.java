/*
 * Drives the fund detail screen in Robolectric against the server that AppRun.server() prepares,
 * checking header values, the chart, the four web pages of the pager and the favourite, warning
 * and buy buttons. open reads the saved funds, builds PersonalFundActivity from an intent carrying
 * code, name and fundtype, and returns once chartIn sees the chart. loaded taps a tab button,
 * settles the main looper and reads back what the server serves for the URL that page's web view
 * loaded. The first test depends on its order: login comes before the second warning tap, and the
 * package is installed before the buy tap.
 */
package com.evtanix.android.bank.ifund.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.evtanix.android.AppRun;
import com.evtanix.android.bank.ifund.activity.PersonalFundActivity;
import com.evtanix.android.bank.ifund.activity.WarningActivity;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

/** A fund's detail screen as a quote row opens it: home values, chart, web pages and buttons. */
@RunWith(RobolectricTestRunner.class)
public class FundDetailJobTest {

    /**
     * The server and the stored funds are set up before the activity is built because the screen
     * reads them during setup. The name extra is left empty, so the title asserted in the first
     * test must come from the loaded fund data.
     */
    static PersonalFundActivity open(String code, String fundtype) throws Exception {
        AppRun.server();
        DailyFundJobTest.myFundsRead();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalFundActivity.class)
                .putExtra("code", code).putExtra("name", "").putExtra("fundtype", fundtype);
        PersonalFundActivity a = Robolectric.buildActivity(PersonalFundActivity.class, intent).setup().get();
        chartIn(a);
        return a;
    }

    /**
     * The chart counts as present when line_chart_layout holds exactly one child. Only the count
     * is checked, so an old chart still in place also passes, unlike QuotesJobTest.chart, which
     * requires a different view.
     */
    static void chartIn(final PersonalFundActivity a) throws Exception {
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((ViewGroup) a.findViewById(R.id.line_chart_layout)).getChildCount() == 1;
            }
        }, 5000);
    }

    static String text(PersonalFundActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text that the server gives for the page that the web view of a pager page loaded. */
    static String loaded(PersonalFundActivity a, int button, int page) throws Exception {
        // A tap on the tab button switches the pager, and idling the main looper runs the posted
        // switch so the page fragment below is attached.
        a.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<position>",
        // so page is the zero-based position: the tab buttons use 1 to 4, and 0 is the home page.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + page);
        String url = shadowOf((WebView) f.getView().findViewById(R.id.webview)).getLastLoadedUrl();
        // The URL is fetched again because Robolectric's WebView does not render content; the \A
        // delimiter makes next() return the whole stream as a single token.
        return new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void showsTheFundItsChartAndPagesKeepsItAndOpensWarningAndBuy() throws Exception {
        // The stub data shows 900101 with fundtype 0 as the equity layout checked next.
        final PersonalFundActivity a = open("900101", "0");
        assertEquals("示例蓝筹精选股票", text(a, R.id.title_fund_name));
        // Five header texts are joined with spaces so one assertion covers type, net value, total
        // net value, rate and date.
        assertEquals("股票型 2.5011 2.5011 6.18% (06-28)", text(a, R.id.fund_type_text) + " " + text(a, R.id.fund_net_text)
                + " " + text(a, R.id.fund_total_net_text) + " " + text(a, R.id.fund_rate_text) + " " + text(a, R.id.fund_date_text));
        // The date is read through a static field of PersonalHomeFragment rather than a view
        // lookup on the activity.
        assertEquals("2024-06-28", PersonalHomeFragment.mPersonalText3.getText().toString());
        // Changing the chart range rebuilds the chart, and chartIn waits for the single child
        // again.
        a.findViewById(R.id.year_btn).performClick();
        chartIn(a);

        // Each pager page is checked by one phrase in the served text: evaluation, basic data,
        // asset allocation and purchase fees.
        assertTrue(loaded(a, R.id.evalu_btn, 1).contains("收益评价"));
        assertTrue(loaded(a, R.id.basic_data_btn, 2).contains("成立日期"));
        assertTrue(loaded(a, R.id.assest_portfolio_btn, 3).contains("资产配置"));
        assertTrue(loaded(a, R.id.buy_info_btn, 4).contains("申购费率"));
        // Going back home refills the header, so the net value is waited for instead of asserted
        // at once.
        a.findViewById(R.id.home_btn).performClick();
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "2.5011".equals(text(a, R.id.fund_net_text));
            }
        }, 5000);

        // The first tap adds 900101 to the financing table and the second removes it. isEmpty
        // afterwards means the table held no other fund after open.
        a.findViewById(R.id.optional_image).performClick();
        assertTrue(MiddleProxy.fundDataBase.getFundInfos("financing").toString().contains("900101"));
        a.findViewById(R.id.optional_image).performClick();
        assertTrue(MiddleProxy.fundDataBase.getFundInfos("financing").isEmpty());

        // Before login, the warning button shows an alert dialog instead of starting an activity.
        a.findViewById(R.id.warning_btn).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // After login, the same tap starts WarningActivity with the current net value passed as
        // fundNetStr.
        AppRun.login("13800138001");
        a.findViewById(R.id.warning_btn).performClick();
        Intent warning = shadowOf(a).getNextStartedActivity();
        assertEquals(WarningActivity.class.getName(), warning.getComponent().getClassName());
        assertEquals("2.5011", warning.getStringExtra("fundNetStr"));

        // Registering a package under that name in the shadow package manager lets the buy button
        // start a component in it, and the test checks that package name on the next started
        // intent.
        PackageInfo bank = new PackageInfo();
        bank.packageName = "com.chinamworld.main";
        shadowOf(a.getPackageManager()).installPackage(bank);
        a.findViewById(R.id.buy_btn).performClick();
        assertEquals("com.chinamworld.main", shadowOf(a).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void showsAMoneyFundsYieldAndIncome() throws Exception {
        // Fundtype 1 gives the money fund layout, where the net and total net fields hold 2.931%
        // and 0.8030, and the home page's first text ends with the same yield.
        PersonalFundActivity a = open("260102", "1");
        assertEquals("货币型 2.931% 0.8030", text(a, R.id.fund_type_text) + " " + text(a, R.id.fund_net_text)
                + " " + text(a, R.id.fund_total_net_text));
        assertTrue(PersonalHomeFragment.mPersonalText1.getText().toString().endsWith("2.931%"));
    }
}
