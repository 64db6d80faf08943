/*
 * Runs two fund purchases end to end through FundTradeActivity, each starting logged out, logging
 * in, then moving from BuySecondFragment to BuyThirdFragment and back. The first buys 110011 past
 * a risk warning and checks the fee shown before and after the discount. The second buys 270004,
 * where no fee applies, and walks through a too-small amount, a wrong trade password and a failed
 * payment. The static helpers text, waitForText and waitForDialog are shared with the other job
 * tests, and the login steps come from FundTradeLoginJobTest.
 */
package com.evtanix.android.fundtrade.fragment;

import static com.evtanix.android.fundtrade.fragment.FundTradeLoginJobTest.click;
import static com.evtanix.android.fundtrade.fragment.FundTradeLoginJobTest.login;
import static com.evtanix.android.fundtrade.fragment.FundTradeLoginJobTest.open;
import static com.evtanix.android.fundtrade.fragment.FundTradeLoginJobTest.startBuy;
import static com.evtanix.android.fundtrade.fragment.FundTradeLoginJobTest.type;
import static com.evtanix.android.fundtrade.fragment.FundTradeLoginJobTest.waitForPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.evtanix.android.AppRun;
import com.evtanix.android.ccb.R;
import com.evtanix.android.fundtrade.activity.FundTradeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** Buying a fund (BuySecondFragment, BuyThirdFragment) against the stand-in trade service. */
@RunWith(RobolectricTestRunner.class)
public class BuyFundJobTest {

    @Before
    public void loggedOut() throws Exception {
        // Reuses the login test's reset, so each test starts with no session held in LoginManager
        // or in FundTradeActivity's statics.
        new FundTradeLoginJobTest().loggedOut();
    }

    static String text(FundTradeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void waitForText(final FundTradeActivity activity, final int id, final String text) throws Exception {
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The view is checked for null first because the page holding it may not be in
                // place yet; without that check, text would throw before the wait ends.
                return activity.findViewById(id) != null && text.equals(text(activity, id));
            }
        }, 8000);
    }

    /** Waits for the fund-trade dialog with the title given, and returns it. */
    static Dialog waitForDialog(final String title) throws Exception {
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(R.id.title) != null
                        && title.equals(((TextView) d.findViewById(R.id.title)).getText().toString());
            }
        }, 8000);
        // Reads the latest dialog again after the wait; it is the matched one unless another
        // dialog opened in between.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void buysAfterTheRiskCheckAndPaysByWithholding() throws Exception {
        FundTradeActivity activity = open(startBuy("110011"));
        login(activity, "110101198001011234", "abc123");
        waitForPage(activity, BuySecondFragment.class);
        // Waiting on the discounted rate makes sure the fund's details have arrived before the
        // other fields are read.
        waitForText(activity, R.id.ft_now_discount_text, "0.60%");
        assertEquals("易方达中小盘混合(110011)", text(activity, R.id.fundNameText));
        assertEquals("1.50%", text(activity, R.id.ft_old_discount_text));
        assertEquals(activity.getString(R.string.ft_quick_pay), text(activity, R.id.payModeText));
        // The fund's risk is above the investor's: next waits for "I accept".
        assertEquals(View.VISIBLE, activity.findViewById(R.id.risk_tip_layout).getVisibility());
        assertFalse(activity.findViewById(R.id.next_step).isClickable());
        click(activity, R.id.selectBtn);
        assertTrue(activity.findViewById(R.id.next_step).isClickable());

        type(activity, R.id.confirmAmountEdit, "2000");
        // Fees are the amount times the rate: 2000 at 1.50% gives 30.0 before the discount, and
        // 2000 at 0.60% gives 12.0 after it.
        assertEquals("30.0元", text(activity, R.id.ft_old_charge_text));
        assertEquals("12.0元", text(activity, R.id.ft_now_charge_text));
        click(activity, R.id.next_step);

        waitForPage(activity, BuyThirdFragment.class);
        assertEquals("中国农业银行", text(activity, R.id.bankCardText));
        assertEquals("2000元", text(activity, R.id.confirmAmountText));
        assertEquals("12.0元", text(activity, R.id.now_charge_text));
        type(activity, R.id.passwordEdit, "abc123");
        click(activity, R.id.confirm_buy);
        // Closing the success dialog with its right button returns to the buy page, ready for
        // another order.
        Dialog done = waitForDialog(activity.getString(R.string.ft_buy_net_fundtrade_success));
        done.findViewById(R.id.right).performClick();
        waitForPage(activity, BuySecondFragment.class);
    }

    @Test
    public void refusesWhatTheRulesForbidAndReportsAFailedWithholding() throws Exception {
        FundTradeActivity activity = open(startBuy("270004"));
        login(activity, "310101199002023456", "qwe456");
        waitForPage(activity, BuySecondFragment.class);
        // For 270004 the rate reads 0.00%, so the fee field shows the no-charge text and no risk
        // tip appears.
        waitForText(activity, R.id.ft_old_discount_text, "0.00%");
        assertEquals(activity.getString(R.string.ft_buy_nocharge), text(activity, R.id.ft_old_charge_text));
        assertEquals(View.GONE, activity.findViewById(R.id.risk_tip_layout).getVisibility());

        type(activity, R.id.confirmAmountEdit, "50");
        click(activity, R.id.next_step);
        // Fifty is refused before any page change: the dialog is read right after the click with
        // no wait, and its message contains 100.
        Dialog below = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) below.findViewById(R.id.message)).getText().toString().contains("100"));
        below.findViewById(R.id.right).performClick();

        type(activity, R.id.confirmAmountEdit, "1000");
        click(activity, R.id.next_step);
        waitForPage(activity, BuyThirdFragment.class);
        type(activity, R.id.passwordEdit, "qwe789");
        click(activity, R.id.confirm_buy);
        // A wrong trade password only raises the password-error dialog. The page stays on
        // BuyThirdFragment, so the password can be typed again.
        waitForDialog(activity.getString(R.string.ft_dialog_password_error)).findViewById(R.id.right).performClick();

        // The card holds 800: the order is taken, the withholding fails.
        type(activity, R.id.passwordEdit, "qwe456");
        click(activity, R.id.confirm_buy);
        Dialog failed = waitForDialog(activity.getString(R.string.ft_fundtade_fail));
        assertEquals("银行卡余额不足，扣款失败", ((TextView) failed.findViewById(R.id.message)).getText().toString());
        failed.findViewById(R.id.right).performClick();
        // Dismissing the failure dialog also leads back to the buy page.
        waitForPage(activity, BuySecondFragment.class);
    }
}
