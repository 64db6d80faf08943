/*
 * Drives the trade-request list, whose tabs each load their own reply from the server. waitForTab
 * knows a tab's reply is shown when the fragment's serverFlag matches the tab flag and the list
 * has groups. position and find locate a request by its sheet number among the list's flat rows.
 * The test checks the buy and dividend tabs, opens an unconfirmed purchase, revokes it with the
 * password through two dialogs, and waits for the reloaded list to show it revoked. Revoking
 * changes server data, so the same request is revoked for tests that run later.
 */
package com.evtanix.android.fundtrade.fragment;

import static com.evtanix.android.fundtrade.fragment.BuyFundJobTest.text;
import static com.evtanix.android.fundtrade.fragment.BuyFundJobTest.waitForDialog;
import static com.evtanix.android.fundtrade.fragment.FundTradeLoginJobTest.click;
import static com.evtanix.android.fundtrade.fragment.FundTradeLoginJobTest.type;
import static com.evtanix.android.fundtrade.fragment.FundTradeLoginJobTest.waitForPage;
import static com.evtanix.android.fundtrade.fragment.MyAccountJobTest.openAccount;
import static org.junit.Assert.assertEquals;

import android.widget.ExpandableListView;

import com.evtanix.android.AppRun;
import com.evtanix.android.ccb.R;
import com.evtanix.android.fundtrade.activity.FundTradeActivity;
import com.evtanix.android.fundtrade.obj.TradeReq;
import com.evtanix.android.fundtrade.resources.ResourceIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** The trade requests (TradeReqFragment): the tabs, a buy request's detail and revoking it. */
@RunWith(RobolectricTestRunner.class)
public class TradeRequestsJobTest {

    @Before
    public void loggedOut() throws Exception {
        new FundTradeLoginJobTest().loggedOut();
    }

    /** Waits until the tab's reply is shown (newer requests of other tests may be there too). */
    static ExpandableListView waitForTab(final FundTradeActivity activity, final String flag) throws Exception {
        // The list view is looked up once; the tabs reload its adapter rather than replacing the
        // view.
        final ExpandableListView list = (ExpandableListView) activity.findViewById(ResourceIds.tradeReqExpandList);
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                TradeReqFragment page = (TradeReqFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
                // serverFlag tells which tab the last reply belongs to, so a list still holding
                // the previous tab's rows does not count; 8000 ms is the limit.
                return flag.equals(page.serverFlag) && list.isShown() && list.getExpandableListAdapter() != null
                        && list.getExpandableListAdapter().getGroupCount() > 0;
            }
        }, 8000);
        return list;
    }

    /** The flat list position of the request with the sheet number given, or -1. */
    static int position(ExpandableListView list, String sheetNo) {
        // getCount counts flat rows: group headers plus the children of expanded groups, so
        // children of collapsed groups are not searched.
        for (int flat = 0; flat < list.getCount(); flat++) {
            Object item = list.getItemAtPosition(flat);
            // Group header items are not TradeReq, so the instanceof check skips them; the first
            // match is returned.
            if (item instanceof TradeReq && sheetNo.equals(((TradeReq) item).getAppSheetNo())) {
                return flat;
            }
        }
        return -1;
    }

    static TradeReq find(ExpandableListView list, String sheetNo) {
        int flat = position(list, sheetNo);
        // Returns null rather than failing when the sheet number is not listed, so a polling check
        // can keep waiting.
        return flat < 0 ? null : (TradeReq) list.getItemAtPosition(flat);
    }

    @Test
    public void switchesTabsAndRevokesABuyRequestWithThePassword() throws Exception {
        final FundTradeActivity activity = openAccount("110101198001011234", "abc123");
        click(activity, ResourceIds.tradeReqCountLayout);
        waitForPage(activity, TradeReqFragment.class);
        // The buy tab opens first; the unconfirmed purchase of stubs/data/trade_account.json is there.
        final String sheetNo = "A20240520000003";
        // Flag "0" is the buy tab, which opens first.
        ExpandableListView list = waitForTab(activity, "0");
        assertEquals("未确认", find(list, sheetNo).getConfirmMsg());

        click(activity, ResourceIds.dividendImage);
        // Flag "3" is the dividend tab; its request carries the dividend method.
        assertEquals("红利再投资", find(waitForTab(activity, "3"), "A20240402000002").getDividendOrShare());
        click(activity, ResourceIds.buyImage);
        // Back on the buy tab, the same list view again holds the buy rows before the click below.
        waitForTab(activity, "0");

        // The request opens its detail, which offers the revoke form while it is unconfirmed.
        list.performItemClick(null, position(list, sheetNo), 0);
        waitForPage(activity, TradeShenBuyDetailFragment.class);
        // The password field exists only once the detail has loaded and offers the revoke form.
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.findViewById(ResourceIds.ftBuydetailConfirmPasswordEdit) != null;
            }
        }, 8000);
        assertEquals(sheetNo, text(activity, ResourceIds.ftBuydetailAppsheetserialno));
        type(activity, ResourceIds.ftBuydetailConfirmPasswordEdit, "abc123");
        click(activity, ResourceIds.ftBuydetailConfirm);
        // The first dialog confirms the revoke, and the second reports success; each is closed
        // with its right button.
        waitForDialog(activity.getString(R.string.ft_cancel_fundtrade_apply_title)).findViewById(R.id.right).performClick();
        waitForDialog(activity.getString(R.string.ft_fundtade_success)).findViewById(R.id.right).performClick();

        // Back on the list, reloaded from the server: the request is revoked and no longer revocable.
        waitForPage(activity, TradeReqFragment.class);
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The list is looked up again on each poll, since the page has been rebuilt after
                // returning from the detail.
                ExpandableListView list = (ExpandableListView) activity.findViewById(ResourceIds.tradeReqExpandList);
                return list != null && find(list, sheetNo) != null && "已撤单".equals(find(list, sheetNo).getConfirmMsg());
            }
        }, 8000);
        // The cancel flag of the revoked request is "1".
        assertEquals("1", find(waitForTab(activity, "0"), sheetNo).getCancelFlag());
    }
}
