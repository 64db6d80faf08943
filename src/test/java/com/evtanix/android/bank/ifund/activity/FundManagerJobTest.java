/*
 * Checks FundManagerActivity for type-0 funds. Three funds are saved, drop moves one between
 * positions, and a row's delete control removes one, while codes reads the stored order back after
 * each step.
 */
package com.evtanix.android.bank.ifund.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.ccb.R;
import com.evtanix.android.manager.FundInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Managing my funds, as the watchlist's manager button opens it: reorder by dragging, delete. */
@RunWith(RobolectricTestRunner.class)
public class FundManagerJobTest {

    /**
     * Lists the ids of the type-0 funds in the order getFundInfos returns them, joined by spaces.
     */
    static String codes() {
        StringBuilder sb = new StringBuilder();
        for (Object o : (List) MiddleProxy.fundDataBase.getFundInfos("financing", "fundType='0'")) {
            sb.append(((FundInfo) o).getId()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void dropsAFundInItsNewPlaceAndDeletesATickedOne() throws Exception {
        for (String code : new String[] {"900101", "900102", "900103"}) {
            FundInfo fund = new FundInfo();
            fund.setId(code);
            fund.setFundType("0");
            MiddleProxy.fundDataBase.saveObjectToDb("financing", fund, code);
            // The pause separates the saves, and the first codes check expects them in save order.
            Thread.sleep(5);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FundManagerActivity.class).putExtra("fundType", 0);
        FundManagerActivity a = Robolectric.buildActivity(FundManagerActivity.class, intent).setup().get();
        assertEquals(3, a.mListView.getAdapter().getCount());

        // drop(0, 2) moves the first fund to the end, so 900101 900102 900103 becomes 900102
        // 900103 900101; drop(2, 0) moves it back.
        a.drop(0, 2);
        assertEquals("900102 900103 900101", codes());
        a.drop(2, 0);
        assertEquals("900101 900102 900103", codes());

        View row = a.mListView.getAdapter().getView(1, null, a.mListView);
        // The first tap only reveals delete_btn; the second removes row 1, 900102, from both the
        // database and the adapter.
        row.findViewById(R.id.delete_image).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.delete_btn).getVisibility());
        row.findViewById(R.id.delete_btn).performClick();
        assertEquals("900101 900103", codes());
        assertEquals(2, a.mListView.getAdapter().getCount());
    }
}
