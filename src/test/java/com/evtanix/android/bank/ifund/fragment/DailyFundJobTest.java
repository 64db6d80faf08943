/*
 * Opens the quotes tab of a fresh main screen, waits for the app's background read of saved funds
 * and for a first page of 20 rows, then checks row text under different sorts, types and pages.
 * The first test sorts by value and switches to money funds through the action bar listener. It
 * then opens a row's detail screen and toggles the row's box to add the fund to the local
 * "financing" table and remove it again. The second test pages forward to a partial last page and
 * checks that sorting by rate starts again from page one.
 */
package com.evtanix.android.bank.ifund.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.android.AppRun;
import com.evtanix.android.bank.ifund.activity.IFundTabActivity;
import com.evtanix.android.bank.ifund.activity.PersonalFundActivity;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.manager.MoneyFund;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** The fund quotes tab (jijin) of the main screen: types, sorting, paging, rows and their boxes. */
@RunWith(RobolectricTestRunner.class)
public class DailyFundJobTest {

    /** The quotes tab of a new main screen, with its first page in, once my funds are read. */
    static DailyFundFragment open() throws Exception {
        AppRun.server();
        IFundTabActivity tabs = Robolectric.buildActivity(IFundTabActivity.class).setup().get();
        tabs.findViewById(R.id.jj_btn).performClick();
        // The saved funds are read on a background thread, so the test waits before touching rows
        // whose boxes depend on them.
        myFundsRead();
        DailyFundFragment f = (DailyFundFragment) tabs.getSupportFragmentManager().findFragmentById(R.id.content);
        // AppRun.rows is given the expected row count of the first page, 20.
        rowsIn(f, 20);
        return f;
    }

    /** Waits for the app's first read of my funds (a background thread at its start). */
    static void myFundsRead() throws Exception {
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // getFundInfos stays null until the first read has finished.
                return MiddleProxy.fundDataBase.getFundInfos() != null;
            }
        }, 5000);
    }

    static ListView rowsIn(DailyFundFragment f, int rows) throws Exception {
        // Passes the inner ListView of the fund list widget to AppRun.rows together with the
        // expected count.
        return AppRun.rows(f.mDailyFundListView.getListView(), rows);
    }

    /** code, value and change of a row. */
    static String row(ListView list, int i) {
        // With a null convertView, the adapter builds a new view, so rows off screen can be read
        // as well.
        View row = list.getAdapter().getView(i, null, list);
        return ((TextView) row.findViewById(R.id.fund_code)).getText() + " " + ((TextView) row.findViewById(R.id.nav)).getText()
                + " " + ((TextView) row.findViewById(R.id.amount_range)).getText();
    }

    @Test
    public void listsFundsByTypeAndOrderOpensOneAndKeepsItInMyFunds() throws Exception {
        DailyFundFragment f = open();
        ListView list = rowsIn(f, 20);
        assertEquals("900203 1.1080 8.15%", row(list, 0));
        // Tapping the value header re-sorts, and 900101 becomes the first row.
        f.mNavText.performClick();
        list = rowsIn(f, 20);
        assertEquals("900101 2.5011 6.18%", row(list, 0));

        // what the bar reports for its second button (money funds)
        new DailyFundActionBarListener(f).onClick(2);
        // The money-fund list has 9 rows, and the value header's text changes to
        // currency_alternation.
        list = rowsIn(f, 9);
        assertEquals(f.getString(R.string.currency_alternation), f.mNavText.getText().toString());
        assertEquals("260102 0.8030 2.931%", row(list, 0));

        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(PersonalFundActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("260102", detail.getStringExtra("code"));
        // Money funds open with fundtype "1", the same value the fundType='1' query below selects
        // on.
        assertEquals("1", detail.getStringExtra("fundtype"));

        // The box comes from a freshly built row view, yet clicking it still writes to the local
        // database.
        CheckBox box = (CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.optional_image);
        box.performClick();
        assertTrue(MiddleProxy.fundDataBase.getFundInfos("financing", "fundType='1'").toString().contains("260102"));
        assertNotNull(MiddleProxy.fundDataBase.queryObjectById("financing", MoneyFund.class, "260102"));
        box.performClick();
        // The second click removes the fund, and no type-1 fund is left stored.
        assertTrue(MiddleProxy.fundDataBase.getFundInfos("financing", "fundType='1'").isEmpty());
    }

    @Test
    public void pagesUpToTheLastPartialPageAndReordersFromPageOne() throws Exception {
        DailyFundFragment f = open();
        // Requesting the next page adds 11 rows to the first 20, giving 31: a partial last page.
        f.onRefresh(2);
        rowsIn(f, 31);
        // Asking for a page past the last one shows the last-page message.
        f.onRefresh(2);
        assertTrue(AppRun.windowsText().contains("已经是最后一页!"));

        f.mRateText.performClick();
        // Sorting by rate shows 20 rows again, so the list restarted from page one instead of
        // keeping 31.
        ListView list = rowsIn(f, 20);
        assertEquals("900603 1.8422 -1.59%", row(list, 0));
    }
}
