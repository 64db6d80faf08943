/*
 * Covers the money-market fund pages and the fund list used before buying. The first test enters
 * through the logo page and logs in. It recharges 500, checks that the balance rose by exactly
 * that, withdraws 200 and unwinds the withdrawal pages through the back stack. It ends by opening
 * the total-volume list and one fund's income detail. balance waits for the balance text and turns
 * it into a number for that comparison. The second test loads the buy list, narrows it by a typed
 * filter and opens buy step 2 from the one remaining row.
 */
package com.evtanix.android.fundtrade.fragment;

import static com.evtanix.android.fundtrade.fragment.BuyFundJobTest.text;
import static com.evtanix.android.fundtrade.fragment.BuyFundJobTest.waitForDialog;
import static com.evtanix.android.fundtrade.fragment.FundTradeLoginJobTest.click;
import static com.evtanix.android.fundtrade.fragment.FundTradeLoginJobTest.login;
import static com.evtanix.android.fundtrade.fragment.FundTradeLoginJobTest.open;
import static com.evtanix.android.fundtrade.fragment.FundTradeLoginJobTest.type;
import static com.evtanix.android.fundtrade.fragment.FundTradeLoginJobTest.waitForPage;
import static com.evtanix.android.fundtrade.fragment.MyAccountJobTest.openAccount;
import static com.evtanix.android.fundtrade.fragment.MyAccountJobTest.waitForList;
import static org.junit.Assert.assertEquals;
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

/** The money-market fund SYB, and the fund list before buying. */
@RunWith(RobolectricTestRunner.class)
public class SybJobTest {

    @Before
    public void loggedOut() throws Exception {
        new FundTradeLoginJobTest().loggedOut();
    }

    /**
     * Polls up to 8000 ms until the balance view exists and its text is only digits, dots and
     * commas, so an empty or placeholder text is never parsed.
     */
    static double balance(final FundTradeActivity activity) throws Exception {
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.findViewById(ResourceIds.ftSybDqyeText) != null
                        && text(activity, ResourceIds.ftSybDqyeText).matches("[0-9.,]+");
            }
        }, 8000);
        // Commas are thousands separators and are removed first; "1,234.50" becomes 1234.5.
        return Double.parseDouble(text(activity, ResourceIds.ftSybDqyeText).replace(",", ""));
    }

    @Test
    public void guidesRechargesWithdrawsAndShowsTheIncome() throws Exception {
        // As in the account-opening test, a bare activity starts the flow and its recorded intent
        // builds the FundTradeActivity.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FundTradeNavigator.startSyb(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        FundTradeActivity activity = open(intent);
        // The logo page comes first, and its start button is what asks for a login.
        waitForPage(activity, SybLogoFragment.class);
        click(activity, ResourceIds.ftSybLogoStartBtn);
        login(activity, "110101198001011234", "abc123");
        waitForPage(activity, SybFragment.class);
        // The balance before the recharge is the baseline for the later check against it plus 500.
        double before = balance(activity);

        click(activity, ResourceIds.ftRechargeBtn);
        waitForPage(activity, SybRechargeFragment.class);
        // Typing an amount is only useful once buyBean has arrived from the service, so the test
        // waits for it.
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((SybRechargeFragment) activity.getSupportFragmentManager().findFragmentById(ResourceIds.content)).buyBean != null;
            }
        }, 8000);
        // The fragment is kept after it leaves the screen, so that a late reply can be handed to
        // it further on.
        SybRechargeFragment recharge = (SybRechargeFragment) activity.getSupportFragmentManager().findFragmentById(ResourceIds.content);
        type(activity, ResourceIds.ftSybRechargeInputEdit, "500");
        click(activity, ResourceIds.ftSybRechargeNextStep);
        waitForPage(activity, SybRechargeSecondFragment.class);
        type(activity, ResourceIds.ftSybConfirmPasswordEdit, "abc123");
        click(activity, ResourceIds.ftSybConfirmBuy);
        waitForPage(activity, SybRechargeThirdFragment.class);
        click(activity, ResourceIds.ftSybRechargeOkBtn);
        waitForPage(activity, SybFragment.class);
        // A refused fund list that comes after the recharge page is left shows nothing.
        recharge.onResponse("{\"code\":\"9999\",\"message\":\"\",\"minBidsAmountByIndi\":\"\"}".getBytes("utf-8"), null);
        // The balance is asked for again after the recharge.
        assertEquals(before + 500, balance(activity), 0.001);

        // The withdrawal asks for the amount and the password on one page before its second page
        // opens.
        click(activity, ResourceIds.ftEnchashmentBtn);
        waitForPage(activity, SybEnchashmentFragment.class);
        type(activity, ResourceIds.ftSybEnchashmentInputEdit, "200");
        type(activity, ResourceIds.ftSybEnchasementPasswordEdit, "abc123");
        click(activity, ResourceIds.ftSybEnchashmentConfirmBtn);
        waitForPage(activity, SybEnchashmentSecondFragment.class);
        // Flag 1 is POP_BACK_STACK_INCLUSIVE, so the entry named enchashmentSecond and anything
        // above it are popped; the plain popBackStack then removes the withdrawal page as well.
        activity.getSupportFragmentManager().popBackStack("enchashmentSecond", 1);
        activity.getSupportFragmentManager().popBackStack();
        // Both pops run asynchronously, so the SYB page is awaited rather than checked at once.
        waitForPage(activity, SybFragment.class);

        click(activity, ResourceIds.ftSybDqyeLayout);
        waitForPage(activity, SybSumTotalVolFragment.class);
        // The fund list fills from a reply; waitForList waits for its entries before the row is
        // read and clicked.
        waitForList(activity, ResourceIds.ftSybDetailListView);
        ListView funds = (ListView) activity.findViewById(ResourceIds.ftSybDetailListView);
        assertTrue(AppRun.screenText(funds).contains("广发货币A"));
        funds.performItemClick(funds.getChildAt(0), 0, 0);
        waitForPage(activity, SybIncomeDetailFragment.class);
        waitForList(activity, ResourceIds.ftSybAllincomeDetailListView);
        // The income detail of the first fund has exactly five entries.
        assertEquals(5, ((ListView) activity.findViewById(ResourceIds.ftSybAllincomeDetailListView)).getAdapter().getCount());
    }

    @Test
    public void filtersTheFundListAndOpensBuyStepTwo() throws Exception {
        FundTradeActivity activity = openAccount("110101198001011234", "abc123");
        click(activity, ResourceIds.buyImage);
        waitForPage(activity, BuyFragment.class);
        final BuyFragment buy = (BuyFragment) activity.getSupportFragmentManager().findFragmentById(ResourceIds.content);
        // Nine funds are shown as soon as the page opens, before allFunds has loaded.
        assertEquals(9, buy.displayedFunds.size());
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Filtering works on allFunds, so typing before it loads would not narrow the
                // list.
                return buy.allFunds != null;
            }
        }, 8000);
        type(activity, ResourceIds.fundEditText, "yfd");
        // The typed letters narrow the displayed list to one fund.
        assertEquals(1, buy.displayedFunds.size());
        ListView list = (ListView) activity.findViewById(ResourceIds.fundList);
        list.performItemClick(list.getChildAt(0), 0, 0);
        waitForPage(activity, BuySecondFragment.class);
        // waitForText waits until step 2 shows the chosen fund's name with its code in brackets.
        BuyFundJobTest.waitForText(activity, ResourceIds.fundNameText, "易方达中小盘混合(110011)");
    }
}
