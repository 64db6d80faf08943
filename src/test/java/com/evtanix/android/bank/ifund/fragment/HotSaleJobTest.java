/*
 * Builds HotSaleRankActivity from a bare intent after preparing the server, waits for ten rows,
 * and checks the ranking by code and buyer count. It also checks that tapping a row starts an
 * activity carrying that row's code.
 */
package com.evtanix.android.bank.ifund.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.evtanix.android.AppRun;
import com.evtanix.android.bank.ifund.activity.HotSaleRankActivity;
import com.evtanix.android.ccb.R;
import com.evtanix.android.manager.HotSaleBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The hot sellers, started by their intent (nothing in the app starts them). */
@RunWith(RobolectricTestRunner.class)
public class HotSaleJobTest {

    @Test
    public void ranksTheFundsWithTheMostBuyersAndOpensOne() throws Exception {
        AppRun.server();
        HotSaleRankActivity a = Robolectric.buildActivity(HotSaleRankActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HotSaleRankActivity.class)).setup().get();
        HotSaleRankFragment f = (HotSaleRankFragment) a.getSupportFragmentManager().findFragmentById(R.id.content);
        // f.mList holds the beans behind the rows: index 0 is 900503 with 6300 buyers, and index 5
        // is 900202.
        ListView list = AppRun.rows(f.mListView.getListView(), 10);
        HotSaleBean top = (HotSaleBean) f.mList.get(0);
        assertEquals("900503 6300", top.getCode() + " " + top.getCount());
        assertEquals("900202", ((HotSaleBean) f.mList.get(5)).getCode());

        // Tapping position 0 starts a screen whose code extra is the top fund, 900503.
        list.performItemClick(null, 0, 0);
        assertEquals("900503", shadowOf(a).getNextStartedActivity().getStringExtra("code"));
    }
}
