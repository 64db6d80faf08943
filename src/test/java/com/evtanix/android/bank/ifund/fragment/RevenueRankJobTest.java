/*
 * Tests the revenue ranking screen that the in-app browser opens for action=revenueranking.
 * fromBrowser builds Browser on a local page, passes a fund page URL with the action to the web
 * view client's shouldOverrideUrlLoading, and builds whichever activity the browser then started,
 * from that same intent; NewFundJobTest reuses it with action newfund. The test walks the period
 * switch, paging, the rate sort, the money fund type, a row tap and the search button. Each step
 * waits for its row count through rowsIn.
 */
package com.evtanix.android.bank.ifund.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.android.AppRun;
import com.evtanix.android.bank.ifund.activity.Browser;
import com.evtanix.android.bank.ifund.activity.FundSearchActivity;
import com.evtanix.android.bank.ifund.activity.PersonalFundActivity;
import com.evtanix.android.ccb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The revenue ranking that a page of the in-app browser opens (action=revenueranking). */
@RunWith(RobolectricTestRunner.class)
public class RevenueRankJobTest {

    /** The screen that the browser opens for a link with the action, built from its intent. */
    static FragmentActivity fromBrowser(String action) throws Exception {
        AppRun.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Browser.class).putExtra("html", "http://127.0.0.1:8080/");
        Browser browser = Robolectric.buildActivity(Browser.class, intent).setup().get();
        WebView web = (WebView) browser.findViewById(R.id.browse);
        // Calling the client directly, as the engine would on a link tap, makes the browser start
        // the screen for the action; that is read back as the next started intent.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1:8080/fund/page?action=" + action);
        Intent next = shadowOf(browser).getNextStartedActivity();
        // The class is looked up from the intent's component name, so the helper works for any
        // action. The raw Class cast satisfies buildActivity's generic bound.
        Class<?> type = Class.forName(next.getComponent().getClassName());
        return (FragmentActivity) Robolectric.buildActivity((Class) type, next).setup().get();
    }

    static ListView rowsIn(RevenueRankFragment f, int rows) throws Exception {
        return AppRun.rows(f.mRevenueRankListView.getListView(), rows);
    }

    static String row(ListView list, int i) {
        View row = list.getAdapter().getView(i, null, list);
        // A row is reduced to its code and date_vol text, for example "900101 26.02%".
        return ((TextView) row.findViewById(R.id.fund_code)).getText() + " " + ((TextView) row.findViewById(R.id.date_vol)).getText();
    }

    @Test
    public void ranksByTypeAndPeriodPagesOpensAndSearches() throws Exception {
        FragmentActivity a = fromBrowser("revenueranking");
        RevenueRankFragment f = (RevenueRankFragment) a.getSupportFragmentManager().findFragmentById(R.id.content);
        // The default view holds 20 rows, led by 900101 at 26.02%.
        assertEquals("900101 26.02%", row(rowsIn(f, 20), 0));
        a.findViewById(R.id.month_btn).performClick();
        // The month button reloads 20 rows, led by 900602 at 10.77%.
        assertEquals("900602 10.77%", row(rowsIn(f, 20), 0));
        // onRefresh(2) appends a further page, taking 20 rows to 31.
        f.onRefresh(2);
        rowsIn(f, 31);
        // The date_rate tap reloads 20 rows, now led by 900204 at -6.98%.
        a.findViewById(R.id.date_rate).performClick();
        assertEquals("900204 -6.98%", row(rowsIn(f, 20), 0));

        // what the type bar reports for its second button (money funds)
        f.onClick(2);
        // Money funds give nine rows, and the first, 121011, shows 0.5318 in net_text, which other
        // types leave out of the check.
        ListView list = rowsIn(f, 9);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("121011 0.5318", ((TextView) first.findViewById(R.id.fund_code)).getText() + " "
                + ((TextView) first.findViewById(R.id.net_text)).getText());

        // A row tap starts PersonalFundActivity with that row's code, and the search button starts
        // FundSearchActivity.
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(PersonalFundActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("121011", detail.getStringExtra("code"));
        a.findViewById(R.id.search_btn).performClick();
        assertEquals(FundSearchActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
