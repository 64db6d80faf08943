/*
 * Opens the new fund screen the way the in-app browser does, through
 * RevenueRankJobTest.fromBrowser with action newfund, then checks the on-sale list and the
 * being-issued list that my_fund_switch selects, plus the toast each list shows when empty. toast
 * waits until the latest toast equals the given text. The stub.fund.date property set by one test
 * is cleared after every test so that it cannot carry into the next.
 */
package com.evtanix.android.bank.ifund.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.evtanix.android.AppRun;
import com.evtanix.android.ccb.R;
import com.evtanix.android.manager.NewFundObj;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** New funds, on sale or being issued, that a page of the in-app browser opens (action=newfund). */
@RunWith(RobolectricTestRunner.class)
public class NewFundJobTest {

    static NewFundFragment open() throws Exception {
        FragmentActivity a = RevenueRankJobTest.fromBrowser("newfund");
        return (NewFundFragment) a.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    static void toast(final String text) throws Exception {
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        }, 5000);
    }

    @After
    public void marketDateOfTheData() {
        System.clearProperty("stub.fund.date");
    }

    @Test
    public void listsFundsOnSaleAndBeingIssued() throws Exception {
        NewFundFragment f = open();
        // The on-sale list shows three rows; checking the switch brings the being-issued list with
        // two rows, 900704 first.
        ListView list = AppRun.rows(f.mNewFundListView.getListView(), 3);
        ((CompoundButton) f.getView().findViewById(R.id.my_fund_switch)).setChecked(true);
        AppRun.rows(list, 2);
        assertEquals("900704", ((NewFundObj) f.mList.get(0)).getId());
    }

    @Test
    public void saysWhenNoFundIsOnSaleOrBeingIssued() throws Exception {
        // With the date set to 2025-01-01 both lists come back empty, so the first toast appears
        // on opening and the second after the switch.
        System.setProperty("stub.fund.date", "2025-01-01");
        NewFundFragment f = open();
        String now = f.getString(R.string.fund_data_now_empty), jjfx = f.getString(R.string.fund_data_jjfx_empty);
        toast(now);
        ((CompoundButton) f.getView().findViewById(R.id.my_fund_switch)).setChecked(true);
        toast(jjfx);
    }
}
