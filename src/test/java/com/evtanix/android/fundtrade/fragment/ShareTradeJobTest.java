/*
 * Checks the share trades offered on the account page of an existing investor: redeeming,
 * converting and changing the dividend method, plus the trade-request list reached after a
 * conversion. Each test logs in through MyAccountJobTest.openAccount with the same ID and
 * password, so changes on the service, such as frozen shares, stay visible to later steps.
 * waitForSpinner waits for a spinner to be filled from the service, and select changes a choice.
 * Both then run pending main-looper work, so that the page's reaction is in place before the next
 * assertion. done closes a success dialog and waits for the account page, where the next step of
 * each test starts.
 */
package com.evtanix.android.fundtrade.fragment;

import static com.evtanix.android.fundtrade.fragment.BuyFundJobTest.text;
import static com.evtanix.android.fundtrade.fragment.BuyFundJobTest.waitForDialog;
import static com.evtanix.android.fundtrade.fragment.FundTradeLoginJobTest.click;
import static com.evtanix.android.fundtrade.fragment.FundTradeLoginJobTest.type;
import static com.evtanix.android.fundtrade.fragment.FundTradeLoginJobTest.waitForPage;
import static com.evtanix.android.fundtrade.fragment.MyAccountJobTest.openAccount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evtanix.android.AppRun;
import com.evtanix.android.ccb.R;
import com.evtanix.android.fundtrade.activity.FundTradeActivity;
import com.evtanix.android.fundtrade.obj.FundBean;
import com.evtanix.android.fundtrade.resources.ResourceIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** Redeeming, converting, the dividend method and the trade requests, from the account page. */
@RunWith(RobolectricTestRunner.class)
public class ShareTradeJobTest {

    @Before
    public void loggedOut() throws Exception {
        // The login test's setup clears any session, so openAccount below always goes through a
        // fresh login.
        new FundTradeLoginJobTest().loggedOut();
    }

    /**
     * Polls up to 8000 ms until the spinner exists and its adapter has at least one entry, so a
     * spinner that is shown but not yet filled does not count.
     */
    static void waitForSpinner(final FundTradeActivity activity, final int id) throws Exception {
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Spinner s = (Spinner) activity.findViewById(id);
                return s != null && s.getAdapter() != null && s.getAdapter().getCount() > 0;
            }
        }, 8000);
        // Idling the main looper runs work posted once the adapter was set, such as the first
        // selection callback, before callers read the page.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void select(FundTradeActivity activity, int id, int position) {
        ((Spinner) activity.findViewById(id)).setSelection(position);
        // Spinner delivers selection changes through the main looper, so without idling it views
        // that depend on the choice, such as the risk tip, would not yet be updated.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the right button of the success dialog and waits for the account page. */
    static void done(FundTradeActivity activity, int title) throws Exception {
        // The dialog is found by its title string, so done fails when a different dialog, such as
        // an error, appears instead.
        waitForDialog(activity.getString(title)).findViewById(R.id.right).performClick();
        waitForPage(activity, MyAccountFragment.class);
    }

    @Test
    public void redeemsWithinTheLimits() throws Exception {
        // Logs in as the existing investor with holdings; the same ID and password are used by
        // every test in this class.
        FundTradeActivity activity = openAccount("110101198001011234", "abc123");
        click(activity, ResourceIds.redemptionImage);
        waitForPage(activity, RedemptionFragment.class);
        waitForSpinner(activity, ResourceIds.fundnameSpinner);
        String usable = text(activity, ResourceIds.totalUsableVolText);
        // The usable volume is 12000.00 when nothing has been redeemed, and starts with 11 after
        // earlier redemptions froze some shares; the value itself is the failure message.
        assertTrue(usable, usable.startsWith("12000.00") || usable.startsWith("11"));
        // Both 50 and 99999 are refused with a dialog, the second being well above the usable
        // volume; closing it with the right button leaves the page as it was.
        type(activity, ResourceIds.redemptionEdit, "50");
        click(activity, ResourceIds.nextStep);
        ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
        type(activity, ResourceIds.redemptionEdit, "99999");
        click(activity, ResourceIds.nextStep);
        ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();

        type(activity, ResourceIds.redemptionEdit, "1000");
        // selectBtn turns on the put-off option, which step 2 then shows as the yes string.
        click(activity, ResourceIds.selectBtn);
        click(activity, ResourceIds.nextStep);
        waitForPage(activity, RedemptionSecondFragment.class);
        // Step 2 shows the volume exactly as typed, with no formatting.
        assertEquals("1000", text(activity, ResourceIds.redemptionVolText));
        assertEquals(activity.getString(R.string.ft_put_off_yes), text(activity, ResourceIds.putOffText));
        type(activity, ResourceIds.confirmPasswordEdit, "abc123");
        click(activity, ResourceIds.confirmRedemption);
        done(activity, R.string.ft_remeption_fundtrade_success);

        // The frozen shares are no longer offered.
        click(activity, ResourceIds.redemptionImage);
        waitForPage(activity, RedemptionFragment.class);
        waitForSpinner(activity, ResourceIds.fundnameSpinner);
        // The page is loaded again from the service; the 1000 shares just requested no longer
        // count as usable.
        assertFalse(usable.equals(text(activity, ResourceIds.totalUsableVolText)));
    }

    @Test
    public void convertsIntoTheChosenTargetAfterTheRiskCheck() throws Exception {
        FundTradeActivity activity = openAccount("110101198001011234", "abc123");
        click(activity, ResourceIds.convertImage);
        waitForPage(activity, ConvertFragment.class);
        // Both the source and target spinners are filled by separate replies, so each is awaited.
        waitForSpinner(activity, ResourceIds.outFundnameSpinner);
        waitForSpinner(activity, ResourceIds.inFundnameSpinner);
        Spinner targets = (Spinner) activity.findViewById(ResourceIds.inFundnameSpinner);
        // The service offers exactly two conversion targets for this source fund.
        assertEquals(2, targets.getAdapter().getCount());
        // The second target's risk (4) is above the investor's (3).
        select(activity, ResourceIds.inFundnameSpinner, 1);
        assertEquals(View.VISIBLE, activity.findViewById(ResourceIds.riskTipLayout).getVisibility());
        // While the risk tip is shown, the next step cannot be clicked until selectBtn
        // acknowledges the tip.
        assertFalse(activity.findViewById(ResourceIds.nextStep).isClickable());
        click(activity, ResourceIds.selectBtn);
        type(activity, ResourceIds.convertEdit, "500");
        // A fund whose minimum comes empty asks for a correct amount.
        ConvertFragment convert = (ConvertFragment) activity.getSupportFragmentManager().findFragmentById(ResourceIds.content);
        // The selected source fund is read from the fragment's own fields, selectedIndex into
        // fundBeans.
        FundBean out = (FundBean) convert.fundBeans.get(convert.selectedIndex);
        String least = out.getRank();
        // getRank holds the fund's minimum; blanking it makes the amount check show the
        // correct-amount dialog, and the old value is kept to put back.
        out.setRank("");
        click(activity, ResourceIds.nextStep);
        // The message is searched for in the whole dialog window, since its text view is not
        // looked up by id.
        assertTrue(AppRun.screenText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(activity.getString(R.string.ft_convert_input_right)));
        ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
        // With the minimum restored, the same 500 now passes and the page moves to step 2.
        out.setRank(least);
        click(activity, ResourceIds.nextStep);
        waitForPage(activity, ConvertSecondFragment.class);
        // Step 2 names the target chosen at index 1.
        assertTrue(text(activity, ResourceIds.inFundnameText).startsWith("富国天惠成长混合"));
        type(activity, ResourceIds.confirmPasswordEdit, "abc123");
        click(activity, ResourceIds.confirmConvert);
        done(activity, R.string.ft_convert_fundtade_success);

        // The pending request makes the trade-request row clickable; the buy tab opens first.
        click(activity, ResourceIds.tradeReqCountLayout);
        waitForPage(activity, TradeReqFragment.class);
        final ExpandableListView list = (ExpandableListView) activity.findViewById(ResourceIds.tradeReqExpandList);
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Waits until the list has at least one group from the reply before counting the
                // children of group 0.
                return list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0;
            }
        }, 8000);
        assertTrue(list.getExpandableListAdapter().getChildrenCount(0) > 0);
    }

    @Test
    public void changesTheDividendMethod() throws Exception {
        FundTradeActivity activity = openAccount("110101198001011234", "abc123");
        click(activity, ResourceIds.dividendsImage);
        waitForPage(activity, DividendFragment.class);
        waitForSpinner(activity, ResourceIds.fundnameSpinner);
        // Remembers the current method so it can be compared after the change.
        String before = text(activity, ResourceIds.orignalDividend);
        // The dividend page has its own password field, distinct from the one on the redeem and
        // convert pages.
        type(activity, ResourceIds.confirmPasswordEditAlt, "abc123");
        click(activity, ResourceIds.confirmDividend);
        done(activity, R.string.ft_dividend_fundtade_success);

        click(activity, ResourceIds.dividendsImage);
        waitForPage(activity, DividendFragment.class);
        waitForSpinner(activity, ResourceIds.fundnameSpinner);
        // After the change the modified-method field shows the method that was current before, so
        // confirming swaps the two values.
        assertEquals(before, ((TextView) activity.findViewById(ResourceIds.modifiedDividend)).getText().toString());
    }
}
