/*
 * Opens the customer-manager card from the tenth home-grid entry, at position 9, once for each of
 * two users. For the first, the card shows the manager's name and phone, and the call entry dials
 * that phone after a confirmation. For the second, the card shows the error view and hides the
 * content.
 */
package com.evtanix.android.bank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.evtanix.android.AppRun;
import com.evtanix.android.bank.ifund.activity.IFundTabActivity;
import com.evtanix.android.ccb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The customer manager card from the home grid's last entry. */
@RunWith(RobolectricTestRunner.class)
public class UserManagerJobTest {

    @Test
    public void showsTheManagerAndCallsOrShowsTheErrorView() throws Exception {
        AppRun.login("13800138001");
        // This login has a manager: 王经理, reachable at 13900139001.
        UserManagerActivity card = open();
        assertEquals("王经理", ((TextView) card.findViewById(R.id.customer_name)).getText().toString());
        assertEquals("13900139001", ((TextView) card.findViewById(R.id.customer_tel)).getText().toString());
        card.findViewById(R.id.content3).performClick();
        AppRun.confirm();
        Intent call = shadowOf(card).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900139001", call.getDataString());

        // This second user gets no manager, so the card switches to its error view.
        AppRun.login("13800138002");
        card = open();
        assertEquals(View.VISIBLE, card.findViewById(R.id.error_linearlayout).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.content).getVisibility());
    }

    /**
     * Builds fresh tabs each time, so the grid reflects the current login, and follows the intent
     * that the entry at position 9 starts.
     */
    private static UserManagerActivity open() throws Exception {
        IFundTabActivity tabs = Robolectric.buildActivity(IFundTabActivity.class).setup().get();
        GridView grid = (GridView) tabs.findViewById(R.id.gridview);
        grid.performItemClick(null, 9, 9);
        Intent intent = AppRun.nextStarted(tabs, 2000);
        return Robolectric.buildActivity(UserManagerActivity.class, intent).setup().get();
    }
}
