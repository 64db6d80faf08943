/*
 * Checks the account home, reached by logging in through the route
 * FundTradeNavigator.startFundTradeHome builds, then its detail page, the holdings value list and
 * the plan list. openAccount logs in and waits for MyAccountFragment, and waitForList waits for a
 * list with at least one row. waitForText, borrowed from the buy tests, waits for a given text so
 * the totals have loaded before anything else is read. Two accounts are used: one with two
 * holdings and two plans, and one with no holdings whose rows are not clickable.
 */
package com.evtanix.android.fundtrade.fragment;

import static com.evtanix.android.fundtrade.fragment.BuyFundJobTest.text;
import static com.evtanix.android.fundtrade.fragment.BuyFundJobTest.waitForText;
import static com.evtanix.android.fundtrade.fragment.FundTradeLoginJobTest.click;
import static com.evtanix.android.fundtrade.fragment.FundTradeLoginJobTest.login;
import static com.evtanix.android.fundtrade.fragment.FundTradeLoginJobTest.open;
import static com.evtanix.android.fundtrade.fragment.FundTradeLoginJobTest.waitForPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.evtanix.android.AppRun;
import com.evtanix.android.fundtrade.activity.FundTradeActivity;
import com.evtanix.android.fundtrade.resources.ResourceIds;
import com.evtanix.android.fundtrade.util.FundTradeNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** The account home (MyAccountFragment) with its detail page, the holdings value and the plans. */
@RunWith(RobolectricTestRunner.class)
public class MyAccountJobTest {

    @Before
    public void loggedOut() throws Exception {
        new FundTradeLoginJobTest().loggedOut();
    }

    /** Opens the account home as FundTradeNavigator.startFundTradeHome does, logging in first. */
    static FundTradeActivity openAccount(String id, String password) throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FundTradeNavigator.startFundTradeHome(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // With no kept login, the home route goes through the login page first.
        assertEquals("login_fundtradehome", intent.getStringExtra("process"));
        FundTradeActivity activity = open(intent);
        login(activity, id, password);
        waitForPage(activity, MyAccountFragment.class);
        return activity;
    }

    static void waitForList(final FundTradeActivity activity, final int id) throws Exception {
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                ListView list = (ListView) activity.findViewById(id);
                // A list counts as loaded only once it exists, has an adapter and that adapter
                // holds at least one row; an empty list never satisfies the wait.
                return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0;
            }
        }, 8000);
    }

    @Test
    public void showsTheAccountAndItsDetail() throws Exception {
        FundTradeActivity activity = openAccount("110101198001011234", "abc123");
        // 12000 shares of 270004 at 1.0000 and 3000 of 110011 at 3.1250.
        waitForText(activity, ResourceIds.fundValueTotalText, "21375.00元");
        // The total waited for above is 12000 plus 9375, the second part being 3000 times 3.1250.
        assertEquals("张伟", text(activity, ResourceIds.myaccountAccountText));
        assertTrue(text(activity, ResourceIds.planCountText).startsWith("2"));
        // The best SYB yield, 2.60%, against the 0.35% deposit rate.
        assertEquals("7.43", text(activity, ResourceIds.sybItemSyText));
        // With holdings, the value row is clickable and leads to FundValueFragment.
        assertTrue(activity.findViewById(ResourceIds.fundValueTotalLayout).isClickable());

        click(activity, ResourceIds.titleLayout);
        waitForPage(activity, MyAccountDetailFragment.class);
        assertEquals("100000000001", text(activity, ResourceIds.myAccountJyzhText));
        // The phone number is shown masked, with its middle four digits hidden.
        assertEquals("138****8001", text(activity, ResourceIds.myAccountSjText));
        assertEquals("2张", text(activity, ResourceIds.myAccountYhkText));
    }

    @Test
    public void anAccountWithoutHoldingsHasNoClickableRows() throws Exception {
        FundTradeActivity activity = openAccount("310101199002023456", "qwe456");
        waitForText(activity, ResourceIds.fundValueTotalText, "0.00元");
        // Zero holdings make the total 0.00, and then neither the value row nor the plan row
        // responds to clicks.
        assertFalse(activity.findViewById(ResourceIds.fundValueTotalLayout).isClickable());
        assertFalse(activity.findViewById(ResourceIds.planCountLayout).isClickable());
    }

    @Test
    public void showsTheHoldingsValueAndThePlans() throws Exception {
        FundTradeActivity activity = openAccount("110101198001011234", "abc123");
        waitForText(activity, ResourceIds.fundValueTotalText, "21375.00元");
        click(activity, ResourceIds.fundValueTotalLayout);
        waitForPage(activity, FundValueFragment.class);
        waitForList(activity, ResourceIds.ftFundValueListview);
        // The value page repeats the home total with a yuan sign and lists one row per holding,
        // two here.
        assertEquals("￥ 21375.00", text(activity, ResourceIds.ftFundvalueTotalCurrentValue));
        assertEquals(2, ((ListView) activity.findViewById(ResourceIds.ftFundValueListview)).getAdapter().getCount());

        activity.getSupportFragmentManager().popBackStack();
        waitForPage(activity, MyAccountFragment.class);
        click(activity, ResourceIds.planCountLayout);
        waitForPage(activity, PlanListFragment.class);
        waitForList(activity, ResourceIds.planListView);
        // On the plan list page, the same count id shows the full sentence naming the two plans.
        assertEquals("已开通2个定投计划", text(activity, ResourceIds.planCountText));

        // A reply without a body that comes after the list is left shows nothing.
        PlanListFragment plans = (PlanListFragment) activity.getSupportFragmentManager().findFragmentById(ResourceIds.content);
        // The fragment is held before it is popped, so its reply handler can still be called after
        // it has left.
        activity.getSupportFragmentManager().popBackStack();
        waitForPage(activity, MyAccountFragment.class);
        // No assertion follows, so the test passes as long as this call throws nothing.
        plans.onResponse(null, null);
    }
}
