/*
 * Makes bookings directly over HTTP through book, which fills the same URL format the booking
 * screen uses, then drives the home-grid lists that show them. The user test opens grid item 5,
 * waits for the first page and cancels the first row through its confirm dialog. It then checks
 * through booking that the id now has status 4. The manager test books as the user, switches the
 * login to the manager, opens grid item 0 and checks that a reload after paging past the end keeps
 * page-one size. It then confirms the first row with the second remark and reads the remark back
 * as the user under status 2.
 */
package com.evtanix.android.bank.ifund.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.evtanix.android.AppRun;
import com.evtanix.android.bank.ifund.activity.DealYuyueActivity;
import com.evtanix.android.bank.ifund.activity.IFundTabActivity;
import com.evtanix.android.bank.widget.YuyueManagePageList;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.runtime.CCBConstant;
import com.evtanix.android.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * My bookings (a user cancels a pending one) and booking management (the manager confirms one with
 * a remark), from the home grid, on bookings made through orderProduct.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingsJobTest {

    /**
     * USER's login supplies the guid and manager guid that book puts into the URL; MANAGER is the
     * login that handles those bookings in the second test.
     */
    private static final String USER = "13800138001";
    private static final String MANAGER = "13900139001";

    @Test
    public void userCancelsPendingBooking() throws Exception {
        AppRun.login(USER);
        // book returns the id the server gave the booking; it is used later to find that booking
        // in a status list.
        String id = book("GD2014018");
        IFundTabActivity tabs = openFromGrid(5);
        final ListView rows = firstPageRows(tabs, MyYuYueListFundFragment.class);
        // The first row must carry the pending status text.
        assertTrue(AppRun.screenText(rows.getChildAt(0)).contains("预约中"));

        // Clicking a row opens a confirm dialog; its positive button cancels the booking.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The list can be empty while it reloads, so the child count is checked before the first
        // row is read.
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows.getChildCount() > 0 && AppRun.screenText(rows.getChildAt(0)).contains("取消预约");
            }
        }, 5000);
        // booking() throws an AssertionError when the id is missing from the status-4 list, so
        // this also checks that the cancelled booking is listed there.
        assertEquals("4", booking(id, "4").getString("status"));
    }

    @Test
    public void managerConfirmsBookingWithChosenRemark() throws Exception {
        AppRun.login(USER);
        String id = book("GD2014007");
        AppRun.login(MANAGER);
        IFundTabActivity tabs = openFromGrid(0);
        final ListView rows = firstPageRows(tabs, YuYueManageListFundFragment.class);
        // A pull past the last page, then a reload: page 1 replaces the rows shown.
        YuYueManageListFundFragment manage = (YuYueManageListFundFragment) tabs.getSupportFragmentManager().findFragmentById(R.id.content);
        // Element 0 of mPageList is the first page's view, and its page_news_list is the paged
        // list widget.
        YuyueManagePageList page = (YuyueManagePageList) ((View) manage.mPageList.get(0)).findViewById(R.id.page_news_list);
        // The first item and the count are kept so that a fresh load can be told apart from the
        // current one.
        final Object first = rows.getAdapter().getItem(0);
        final int shown = rows.getAdapter().getCount();
        page.onRefresh(2);
        page.reload();
        // != compares object identity, so a newly loaded first item counts as a change even if its
        // content is equal.
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows.getAdapter().getItem(0) != first || rows.getAdapter().getCount() != shown;
            }
        }, 5000);
        // An unchanged count means the rows were replaced, not appended to.
        assertEquals(shown, rows.getAdapter().getCount());
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        // Clicking a row in the management list starts DealYuyueActivity.
        Intent deal = shadowOf(tabs).getNextStartedActivity();
        assertEquals(DealYuyueActivity.class.getName(), deal.getComponent().getClassName());

        final DealYuyueActivity activity = Robolectric.buildActivity(DealYuyueActivity.class, deal).setup().get();
        // radio2 picks the remark that is later read back as yuyue_radio2.
        activity.findViewById(R.id.radio2).performClick();
        activity.findViewById(R.id.corfirm_btn).performClick();
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        }, 5000);
        // booking() queries the logged-in user's guid, so the login switches back to USER before
        // reading.
        AppRun.login(USER);
        JSONObject dealt = booking(id, "2");
        assertEquals(activity.getString(R.string.yuyue_radio2), dealt.getString("remark"));
    }

    /** Books a fixed-term product for the logged-in user with his manager, as YuYueActivity does. */
    private static String book(String code) throws Exception {
        // MiddleProxy.loginInfo must be set before this runs, or reading the guid throws a
        // NullPointerException.
        Context context = RuntimeEnvironment.getApplication();
        // The URL is filled with the user's guid, the encoded name, USER's phone, the product
        // code, "1", an empty string, the manager guid and "LCCPGDQXCP", in that order.
        String url = host() + String.format(context.getString(R.string.yu_yue_product_url), MiddleProxy.loginInfo.getGuid(),
                StringUtils.urlEncode("张三"), USER, code, "1", "", MiddleProxy.loginInfo.getManagerGuid(), "LCCPGDQXCP");
        // The server's reply holds the new booking's id under result.id.
        return new JSONObject(new String(AppRun.get(url), "UTF-8")).getJSONObject("result").getString("id");
    }

    /** The logged-in user's booking of the id, read from his list of the status. */
    private static JSONObject booking(String id, String status) throws Exception {
        // The guid and status fill the first places of the list URL; the 1, 100 and empty string
        // fill the rest.
        String url = host() + String.format(RuntimeEnvironment.getApplication().getString(R.string.get_yu_yue_product_url),
                MiddleProxy.loginInfo.getGuid(), status, 1, 100, "");
        JSONArray result = new JSONObject(new String(AppRun.get(url), "UTF-8")).getJSONArray("result");
        // Searches the returned list for the id and returns the first match.
        for (int i = 0; i < result.length(); i++) {
            if (id.equals(result.getJSONObject(i).getString("id"))) {
                return result.getJSONObject(i);
            }
        }
        throw new AssertionError("no booking " + id + " of status " + status);
    }

    private static String host() {
        return MiddleProxy.buildBusinessUrl(CCBConstant.CCB_BUSINESS.YWFW, RuntimeEnvironment.getApplication());
    }

    private static IFundTabActivity openFromGrid(int position) throws Exception {
        // The home grid lives in the tab screen that AppRun.tabs opens from this intent.
        IFundTabActivity tabs = AppRun.tabs(new Intent(RuntimeEnvironment.getApplication(), IFundTabActivity.class));
        ((GridView) tabs.findViewById(R.id.gridview)).performItemClick(null, position, position);
        return tabs;
    }

    /** The rows of the first page of the list fragment, once the first page has arrived. */
    private static ListView firstPageRows(final IFundTabActivity tabs, final Class<? extends Fragment> type) throws Exception {
        // A one-slot array lets the anonymous Callable store the ListView it finds, since captured
        // locals must be effectively final.
        final ListView[] rows = new ListView[1];
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                Fragment f = tabs.getSupportFragmentManager().findFragmentById(R.id.content);
                // Until a fragment of the requested type occupies the content container, the poll
                // answers false and retries.
                if (!type.isInstance(f)) {
                    return false;
                }
                // getDeclaredField only finds a field declared by that exact class, not one
                // inherited from a superclass.
                ArrayList pages = (ArrayList) type.getDeclaredField("mPageList").get(f);
                View list = ((ViewGroup) pages.get(0)).findViewById(R.id.page_news_list);
                rows[0] = AppRun.find(list, ListView.class);
                // The page counts as arrived only when the list is visible and has laid out at
                // least one row; the wait allows up to 8000 ms.
                return list.isShown() && rows[0].getChildCount() > 0;
            }
        }, 8000);
        return rows[0];
    }
}
