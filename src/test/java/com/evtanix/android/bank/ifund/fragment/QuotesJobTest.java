/*
 * Checks the forex, world index and precious metal lists reached from the home grid of the tab
 * screen, and the ForexDetailFragment that a row opens. openList taps a grid position, and
 * shownList waits until the content fragment's content_list holds the expected row count. row
 * renders one row as a single string of name, code, price, change and colour, and openDetail taps
 * a row and waits for the detail fragment to take R.id.content. On the detail page, waitForQuote
 * waits for the three quote fields. chart switches the range button, waits for a new chart view,
 * lays it out and draws it, then returns the first date label.
 */
package com.evtanix.android.bank.ifund.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evtanix.android.AppRun;
import com.evtanix.android.bank.ifund.activity.IFundTabActivity;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

/** Forex, world-index and precious-metal quotes, opened from the home grid of the main tab screen. */
@RunWith(RobolectricTestRunner.class)
public class QuotesJobTest {

    /** The main tab screen with the list that the home grid entry opens, once its rows are in. */
    static ListView openList(final IFundTabActivity tabs, int gridPosition, final int rows) throws Exception {
        ((GridView) tabs.findViewById(R.id.gridview)).performItemClick(null, gridPosition, gridPosition);
        return shownList(tabs, rows);
    }

    /** The list of the screen shown, once it holds the rows. */
    static ListView shownList(final IFundTabActivity tabs, final int rows) throws Exception {
        // A one-element array lets the anonymous Callable hand back the list it found, because
        // captured locals must be final.
        final ListView[] list = new ListView[1];
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Fragment f = tabs.getSupportFragmentManager().findFragmentById(R.id.content);
                // The fragment or its view can be null while a swap is pending, so both are
                // checked before the lookup, and a missing list simply keeps the wait going.
                list[0] = f == null || f.getView() == null ? null : (ListView) f.getView().findViewById(R.id.content_list);
                return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getCount() == rows;
            }
        }, 5000);
        return list[0];
    }

    static IFundTabActivity tabs() throws Exception {
        AppRun.server();
        return AppRun.tabs(null);
    }

    /** name, code, price, change % of a row, and whether the change is shown red. */
    static String row(ListView list, int i) {
        // A new row is built from the adapter for position i, so its text and colour come from
        // getView and do not depend on what is on screen.
        View row = list.getAdapter().getView(i, null, list);
        TextView rate = (TextView) row.findViewById(R.id.rate);
        // Any colour other than text_red is reported as green: USDJPY at 0.23% is red and EURUSD
        // at -0.28% is green.
        boolean red = rate.getCurrentTextColor() == list.getResources().getColor(R.color.text_red);
        return text(row, R.id.name) + " " + text(row, R.id.code) + " " + text(row, R.id.nav) + " " + rate.getText() + (red ? " red" : " green");
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static ForexDetailFragment openDetail(final IFundTabActivity tabs, ListView list, int i) throws Exception {
        // The detail replaces the list in R.id.content, and the forex test's back stack count of
        // one shows that the list stays one back step away.
        list.performItemClick(null, i, i);
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return tabs.getSupportFragmentManager().findFragmentById(R.id.content) instanceof ForexDetailFragment;
            }
        }, 3000);
        return (ForexDetailFragment) tabs.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    @Test
    public void forexListShowsQuotesKeepsAPairAndOpensItsDetail() throws Exception {
        IFundTabActivity tabs = tabs();
        // Grid position 1 gives eight forex rows; position 8 gives eleven world indices, and
        // position 2 gives four metals.
        ListView list = openList(tabs, 1, 8);
        assertEquals("美元日元 USDJPY 98.3500 0.23% red", row(list, 0));
        assertEquals("欧元美元 EURUSD 1.3021 -0.28% green", row(list, 1));

        // The check box on a newly built row toggles the pair in the financing forex table: it is
        // present after one click and the table size is zero after the second.
        View first = list.getAdapter().getView(0, null, list);
        ((CheckBox) first.findViewById(R.id.optional_image)).performClick();
        assertTrue(MiddleProxy.fundDataBase.getForexInfos("financing").toString().contains("USDJPY"));
        ((CheckBox) first.findViewById(R.id.optional_image)).performClick();
        assertEquals(0, MiddleProxy.fundDataBase.getForexInfos("financing").size());

        ForexDetailFragment detail = openDetail(tabs, list, 1);
        // The arguments carry forexCode and a type string, which is forex, global or percious
        // depending on the list the detail came from.
        assertEquals("EURUSD", detail.getArguments().getString("forexCode"));
        assertEquals("forex", detail.getArguments().getString("type"));
        assertEquals(1, tabs.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void worldIndicesShowTheirQuotesAndOpenTheirDetail() throws Exception {
        IFundTabActivity tabs = tabs();
        ListView list = openList(tabs, 8, 11);
        assertEquals("上证指数 1A0001 2175.31 0.61% red", row(list, 0));
        assertEquals("日经225 N225 13645.82 -1.91% green", row(list, 4));
        ForexDetailFragment detail = openDetail(tabs, list, 4);
        assertEquals("N225", detail.getArguments().getString("forexCode"));
        assertEquals("global", detail.getArguments().getString("type"));
    }

    @Test
    public void metalListShowsQuotesKeepsAMetalAndOpensItsDetail() throws Exception {
        IFundTabActivity tabs = tabs();
        ListView list = openList(tabs, 2, 4);
        assertEquals("黄金9999 AU9999 279.50 0.97% red", row(list, 0));
        assertEquals("白银延期 AGTD 4521.00 -1.03% green", row(list, 2));
        ((CheckBox) list.getAdapter().getView(2, null, list).findViewById(R.id.optional_image)).performClick();
        assertTrue(MiddleProxy.fundDataBase.getGjsHqInfos("financing").toString().contains("AGTD"));
        ForexDetailFragment detail = openDetail(tabs, list, 2);
        assertEquals("AGTD", detail.getArguments().getString("forexCode"));
        assertEquals("percious", detail.getArguments().getString("type"));
        // The quote fields for AGTD read 4521.00, -47.00 and -0.0103.
        waitForQuote(detail, "4521.00 -47.00 -0.0103");
        // The first chart is drawn only so that the one-month range can replace it; its label is
        // not checked here.
        chart(detail, null);
        assertEquals(daysAgo(29), chart(detail, R.id.tmonth_btn));
    }

    /** Waits for the quote's three values on the detail page. */
    static void waitForQuote(final ForexDetailFragment detail, final String values) throws Exception {
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Net, total net and rate are joined with spaces so one string comparison covers
                // all three.
                return values.equals(detail.mFundNetText.getText() + " " + detail.mFundTotalNetText.getText() + " " + detail.mFundRateText.getText());
            }
        }, 3000);
    }

    /** Waits for the chart that replaces the old one (null: the first), draws it, and gives the date it labels first. */
    static String chart(ForexDetailFragment detail, final View old) throws Exception {
        final ViewGroup charts = (ViewGroup) detail.getView().findViewById(R.id.line_chart_layout);
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Requiring a child different from old keeps the replaced chart from being
                // mistaken for the new one; with old null, any single child passes.
                return charts.getChildCount() == 1 && charts.getChildAt(0) != old;
            }
        }, 3000);
        View chart = charts.getChildAt(0);
        // Measuring and laying out at 480 by 320 and drawing into a bitmap of the same size runs
        // the chart's drawing, after which mPersonalText3 holds the first date label that is
        // returned.
        chart.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 480, 320);
        chart.draw(new Canvas(Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888)));
        return ForexDetailFragment.mPersonalText3.getText().toString();
    }

    static String chart(ForexDetailFragment detail, int rangeButton) throws Exception {
        // The current chart is taken before the button is checked, so the wait can tell the new
        // chart apart from it.
        View old = ((ViewGroup) detail.getView().findViewById(R.id.line_chart_layout)).getChildAt(0);
        ((RadioButton) detail.getView().findViewById(rangeButton)).setChecked(true);
        return chart(detail, old);
    }

    static String daysAgo(int days) {
        // The L makes days * 86400000 a long. Int arithmetic would overflow from 25 days on, while
        // 29 days is 2505600000 ms and 364 days is 31449600000 ms. The date is formatted in the
        // default time zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - days * 86400000L));
    }

    @Test
    public void detailPageShowsTheQuoteItsChartsAndKeepsTheFavourite() throws Exception {
        IFundTabActivity tabs = tabs();
        final ForexDetailFragment detail = openDetail(tabs, openList(tabs, 1, 8), 0);
        // USDJPY's detail shows 98.3500, 0.2300 and 0.23.
        waitForQuote(detail, "98.3500 0.2300 0.23");
        // The intraday chart labels 09:30 first; the one-month and one-year ranges label 29 and
        // 364 days back.
        assertEquals("09:30", chart(detail, null));
        assertEquals(daysAgo(29), chart(detail, R.id.tmonth_btn));
        assertEquals(daysAgo(364), chart(detail, R.id.year_btn));

        // Clearing the net text before refresh makes the following wait show that the refresh
        // filled it again.
        detail.mFundNetText.setText("");
        detail.getView().findViewById(R.id.refresh_btn).performClick();
        waitForQuote(detail, "98.3500 0.2300 0.23");

        // The detail's favourite toggle uses the same forex table as the list check box: one click
        // adds USDJPY and a second empties it.
        detail.mOptionalImage.performClick();
        assertTrue(MiddleProxy.fundDataBase.getForexInfos("financing").toString().contains("USDJPY"));
        detail.mOptionalImage.performClick();
        assertEquals(0, MiddleProxy.fundDataBase.getForexInfos("financing").size());

        // Outside a bank app, buy shows a dialog whose message contains the word checked, 下载.
        detail.getView().findViewById(R.id.buy_btn).performClick();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("下载"));
    }
}
