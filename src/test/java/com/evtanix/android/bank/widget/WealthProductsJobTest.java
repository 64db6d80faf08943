/*
 * Covers the wealth products tab of the main tab screen: bank products in fixed and open-ended
 * form, precious metals and new funds, including empty and failed server answers. openTab selects
 * the tab and waits for three bank rows. list taps a page title and then searches the window's
 * view tree with find until that page's ListView is visible with the row count. tapRow taps a row
 * and returns the intent it started. The failure tests change server paths with
 * AppRun.server().route and build a new ProductService on the server, in the body and again in
 * finally, before expecting normal data.
 */
package com.evtanix.android.bank.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evtanix.android.AppRun;
import com.evtanix.android.bank.ifund.activity.IFundTabActivity;
import com.evtanix.android.ccb.R;
import com.evtanix.stub.server.ProductService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** The wealth-products tab (LCZQFragment): bank products, precious metals and new funds. */
@RunWith(RobolectricTestRunner.class)
public class WealthProductsJobTest {

    /** The main tab screen on the wealth-products tab, its bank products shown. */
    public static IFundTabActivity openTab() throws Exception {
        AppRun.server();
        IFundTabActivity tabs = Robolectric.buildActivity(IFundTabActivity.class).setup().get();
        tabs.findViewById(R.id.licai_btn).performClick();
        // Idling the main looper runs the tab switch before the list search starts.
        shadowOf(Looper.getMainLooper()).idle();
        list(tabs, 0, 3);
        return tabs;
    }

    /** The list of a page of the tab (its title tapped), once it shows the rows. */
    public static ListView list(final IFundTabActivity tabs, final int page, final int rows) throws Exception {
        final ListView[] list = new ListView[1];
        ((ViewGroup) tabs.findViewById(R.id.news_title)).getChildAt(page).performClick();
        // The list array lets the Callable return the ListView it found, and the wait needs that
        // list visible with the requested row count.
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The search starts again from the decor view on every check, because the page's
                // views may only appear after the title tap.
                list[0] = find(tabs.getWindow().getDecorView(), page);
                return list[0] != null && list[0].isShown() && list[0].getAdapter().getCount() == rows;
            }
        }, 5000);
        return list[0];
    }

    /** What a tap on a row of a page starts. */
    public static Intent tapRow(IFundTabActivity tabs, int page, int rows, int row) throws Exception {
        list(tabs, page, rows).performItemClick(null, row, row);
        return shadowOf(tabs).getNextStartedActivity();
    }

    static ListView find(View view, int page) {
        // Page 0 maps to the bank product container's list. Other pages map to a ProductListView
        // whose listType is the page plus one, so page 2 needs listType 3.
        if (page == 0 && view instanceof CCBLCCPProductContainer) {
            return ((CCBLCCPProductContainer) view).listView;
        } else if (view instanceof ProductListView && ((ProductListView) view).listType == page + 1) {
            return ((ProductListView) view).listView;
        }
        // The search is depth-first over the children, the loop condition skips views that are not
        // groups, and the first match is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = find(((ViewGroup) view).getChildAt(i), page);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String row(ListView list, int row) {
        // AppRun.screenText turns a newly built row view into the text the assertions search.
        return AppRun.screenText(list.getAdapter().getView(row, null, list));
    }

    @Test
    public void bankProductsSwitchBetweenFixedAndOpenEnded() throws Exception {
        IFundTabActivity tabs = openTab();
        String row = row(list(tabs, 0, 3), 0);
        // Passing the row text as the message prints the whole row if any of the three pieces is
        // missing.
        assertTrue(row, row.contains("示例稳盈2014年第18期\n") && row.contains("4.60%\n保本浮动收益型\n") && row.contains("5万元\n理财天数：\n90"));
        // Row 1 of the fixed list opens CCBFixProductDetailActivity, with the product passed as a
        // serializable item whose code is GD2014007.
        Intent detail = tapRow(tabs, 0, 3, 1);
        assertTrue(detail.getComponent().getClassName().endsWith("CCBFixProductDetailActivity"));
        assertEquals("GD2014007", ((com.evtanix.android.manager.CCBFixProductModel) detail.getSerializableExtra("item")).getPctCode());
        // The manager button passes fundType 0 in the fixed view and 1 after the switch to
        // open-ended.
        tabs.findViewById(R.id.my_fund_manager_btn).performClick();
        assertEquals(0, shadowOf(tabs).getNextStartedActivity().getIntExtra("fundType", -1));

        // The switch shows the open-ended list, with two rows; its first row opens
        // CCBOpenProductDetailActivity.
        tabs.findViewById(R.id.my_fund_switch).performClick();
        row = row(list(tabs, 0, 2), 0);
        assertTrue(row, row.contains("示例日日金\n") && row.contains("申购扣款方式：\n实时扣款"));
        assertTrue(tapRow(tabs, 0, 2, 0).getComponent().getClassName().endsWith("CCBOpenProductDetailActivity"));
        tabs.findViewById(R.id.my_fund_manager_btn).performClick();
        assertEquals(1, shadowOf(tabs).getNextStartedActivity().getIntExtra("fundType", -1));
    }

    @Test
    public void bankProductsTellAnEmptyAndAFailedAnswer() throws Exception {
        IFundTabActivity tabs = openTab();
        try {
            // Open-ended products answer code 1 with an empty result array, and the screen reports
            // empty data. The three fixed rows from before are still found on page 0.
            AppRun.server().route("/ywfw/queryPctOpen", req -> new JSONObject().put("code", "1").put("result", new JSONArray()));
            tabs.findViewById(R.id.my_fund_switch).performClick();
            waitForText("数据为空");
            assertTrue(row(list(tabs, 0, 3), 0).contains("示例稳盈"));

            // A null answer from the fixed-period route makes the switch back to fixed report a
            // failure. After ProductService is rebuilt, a tap on view_data_loading loads the three
            // rows again.
            AppRun.server().route("/ywfw/queryPctFixperiod", req -> null);
            tabs.findViewById(R.id.my_fund_switch).performClick();
            waitForText("请求失败");
            new ProductService(AppRun.server());
            tabs.findViewById(R.id.view_data_loading).performClick();
            list(tabs, 0, 3);
        } finally {
            // Building ProductService in finally means that a failed assertion above does not
            // leave later tests with the changed routes.
            new ProductService(AppRun.server());
        }
    }

    @Test
    public void metalProductsAndNewFundsOpenTheirDetailsAndRetryAfterAFailure() throws Exception {
        final IFundTabActivity tabs = openTab();
        // Page 1 row 0 opens CCBGJSDetailActivity with AU50 as the item's pctCode.
        Intent detail = tapRow(tabs, 1, 2, 0);
        assertTrue(detail.getComponent().getClassName().endsWith("CCBGJSDetailActivity"));
        assertEquals("AU50", ((com.evtanix.android.manager.GJSModel) detail.getSerializableExtra("item")).pctCode);
        try {
            // With the new fund route answering null, page 2 fails to load, and the wait then
            // looks for its loading view.
            AppRun.server().route("/ywfw/queryNewFundList", req -> null);
            ((ViewGroup) tabs.findViewById(R.id.news_title)).getChildAt(2).performClick();
            final View[] retry = new View[1];
            AppRun.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    View page = find(tabs.getWindow().getDecorView(), 2);
                    // The loop climbs from page 2's list through its parents to the
                    // CCBProductContainer, whose view_data_loading is the retry view for that
                    // page.
                    while (!(page instanceof CCBProductContainer)) {
                        page = (View) page.getParent();
                    }
                    retry[0] = page.findViewById(R.id.view_data_loading);
                    return retry[0].isShown();
                }
            }, 5000);
            // ProductService is rebuilt before the retry tap, so the reload brings two new fund
            // rows; row 1 opens CCBNewJJDetailActivity for 000702.
            new ProductService(AppRun.server());
            retry[0].performClick();
        } finally {
            new ProductService(AppRun.server());
        }
        detail = tapRow(tabs, 2, 2, 1);
        assertTrue(detail.getComponent().getClassName().endsWith("CCBNewJJDetailActivity"));
        assertEquals("000702", ((com.evtanix.android.manager.NewJJModel) detail.getSerializableExtra("item")).fundCode);
    }

    /**
     * The text is looked for in every window's text, so it matches a toast or dialog as well as
     * the screen.
     */
    static void waitForText(final String text) throws Exception {
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return AppRun.windowsText().contains(text);
            }
        }, 5000);
    }
}
