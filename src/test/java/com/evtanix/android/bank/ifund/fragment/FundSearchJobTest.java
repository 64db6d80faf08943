/*
 * Exercises the fund search screen: nine recommended rows on opening, filtering by typed text, the
 * row check box that adds or removes a fund in the financing table, a row tap that opens the
 * detail, a reply that arrives after the fragment is removed, and an add for an unknown code. open
 * prepares the server and stored funds the way FundDetailJobTest does and returns the fragment in
 * R.id.content. box clicks a row's check box, and waitForFunds waits on a where-clause query of
 * the financing table.
 */
package com.evtanix.android.bank.ifund.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evtanix.android.AppRun;
import com.evtanix.android.bank.ifund.activity.FundSearchActivity;
import com.evtanix.android.bank.ifund.activity.PersonalFundActivity;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.manager.MoneyFund;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** The fund search that the search buttons of the fund lists open. */
@RunWith(RobolectricTestRunner.class)
public class FundSearchJobTest {

    static FundSearchFragment open() throws Exception {
        AppRun.server();
        DailyFundJobTest.myFundsRead();
        FundSearchActivity a = Robolectric.buildActivity(FundSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FundSearchActivity.class)).setup().get();
        return (FundSearchFragment) a.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /**
     * getView with a null convertView builds a new row bound to that position, so the click
     * reaches the row's listener even when the row is not on screen.
     */
    static void box(FundSearchFragment f, int row) {
        ((CheckBox) f.fundSearchAdapter.getView(row, null, f.mListView).findViewById(R.id.item_image)).performClick();
    }

    /**
     * With present true, the wait ends when the query finds rows; with false, it ends when the
     * query finds none. The check waits instead of asserting right after the click.
     */
    static void waitForFunds(final String where, final boolean present) throws Exception {
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return MiddleProxy.fundDataBase.getFundInfos("financing", where).isEmpty() != present;
            }
        }, 5000);
    }

    @Test
    public void recommendsMoneyFundsFindsTypedTextOpensAndKeepsFunds() throws Exception {
        FundSearchFragment f = open();
        // Nine rows appear before any text is typed.
        assertEquals(9, f.mListView.getAdapter().getCount());
        box(f, 0);
        // The first recommended fund, 270004, is stored with fundType 1 and can be read back by id
        // as a MoneyFund.
        waitForFunds("id='270004' and fundType='1'", true);
        assertNotNull(MiddleProxy.fundDataBase.queryObjectById("financing", MoneyFund.class, "270004"));

        // Typing the text filters the list by name, and the list is then expected to hold 10 rows
        // with 900101 first.
        f.mFundEdit.setText("示例");
        AppRun.rows(f.mListView, 10);
        TextView name = (TextView) f.fundSearchAdapter.getView(0, null, f.mListView).findViewById(R.id.item_fund_name_text);
        assertEquals("示例蓝筹精选股票", name.getText().toString());
        box(f, 0);
        waitForFunds("id='900101' and fundType='0'", true);
        // A second tap on the same row removes the fund, so the query drops fundType and checks
        // the id alone.
        box(f, 0);
        waitForFunds("id='900101'", false);

        // Position 1 is the second result, and the detail intent carries 900102 as code.
        f.mListView.performItemClick(null, 1, 1);
        Intent detail = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals(PersonalFundActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("900102", detail.getStringExtra("code"));

        // A reply that comes after the search screen is closed shows nothing.
        String url = f.getString(R.string.fund_search_url);
        // Removing the fragment and running pending transactions detaches it before receive gets
        // an empty JSON object; the test passes if that call throws nothing.
        f.getActivity().getSupportFragmentManager().beginTransaction().remove(f).commit();
        f.getActivity().getSupportFragmentManager().executePendingTransactions();
        f.receive(url, "{}".getBytes("utf-8"));
    }

    @Test
    public void aFundTheServerDoesNotKnowIsNotAdded() throws Exception {
        FundSearchFragment f = open();
        // The loop idles the main looper 50 times with 20 ms sleeps, about one second, so any
        // reply is handled before the test checks that 999999 was not saved.
        f.requestForAdd("999999");
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse(MiddleProxy.fundDataBase.getFundInfos("financing").toString().contains("999999"));
    }
}
