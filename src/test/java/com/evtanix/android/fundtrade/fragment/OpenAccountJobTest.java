/*
 * Drives the account-opening flow through the real screens under Robolectric, with answers coming
 * from the trade service. openAccount launches the flow the way the app does: a navigator call
 * from a plain activity, whose recorded intent then builds the FundTradeActivity. It returns once
 * step 1 is shown and its static bank list has loaded. fillFirstStep fills step 1 and picks a bank
 * from the dialog. The first test goes through all three steps, then proves the new ID and
 * password can log in. The second test covers the ID checks, a refusal by the service and the
 * mail-confirmation page.
 */
package com.evtanix.android.fundtrade.fragment;

import static com.evtanix.android.fundtrade.fragment.FundTradeLoginJobTest.click;
import static com.evtanix.android.fundtrade.fragment.FundTradeLoginJobTest.login;
import static com.evtanix.android.fundtrade.fragment.FundTradeLoginJobTest.open;
import static com.evtanix.android.fundtrade.fragment.FundTradeLoginJobTest.type;
import static com.evtanix.android.fundtrade.fragment.FundTradeLoginJobTest.waitForPage;
import static com.evtanix.android.fundtrade.fragment.FundTradeLoginJobTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.android.AppRun;
import com.evtanix.android.ccb.R;
import com.evtanix.android.fundtrade.activity.FundTradeActivity;
import com.evtanix.android.fundtrade.util.FundTradeNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Opening an account in three steps (OpenAccountFirstStep, Second, Third) against the trade service. */
@RunWith(RobolectricTestRunner.class)
public class OpenAccountJobTest {

    @Before
    public void loggedOut() throws Exception {
        // Delegates to the login test's setup so every test here begins without a session; the
        // flows below depend on that, since the last one logs in afresh.
        new FundTradeLoginJobTest().loggedOut();
    }

    static FundTradeActivity openAccount() throws Exception {
        // A bare activity only serves as the caller; Robolectric records the intent it starts
        // instead of launching it.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FundTradeNavigator.startOpenAccount(caller);
        // getNextStartedActivity hands back the intent the navigator started, and open builds the
        // FundTradeActivity from it.
        FundTradeActivity activity = open(shadowOf(caller).getNextStartedActivity());
        waitForPage(activity, OpenAccountFirstStep.class);
        // bankList is a static field that is filled asynchronously; fillFirstStep opens the bank
        // dialog, so it waits up to 8000 ms for the list before going on.
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return OpenAccountFirstStep.bankList != null;
            }
        }, 8000);
        return activity;
    }

    /** Fills step 1 and picks the bank from the bank dialog. */
    static void fillFirstStep(FundTradeActivity activity, String name, String id, String email, String bank) throws Exception {
        type(activity, R.id.edit_real_name, name);
        type(activity, R.id.edit_id_num, id);
        // The mobile number is fixed for every caller; only name, ID, email and bank vary.
        type(activity, R.id.edit_mobile_number, "13700137003");
        type(activity, R.id.edit_email, email);
        click(activity, R.id.choose_bank);
        // The latest dialog is the bank chooser just opened by the click on choose_bank.
        Dialog banks = ShadowDialog.getLatestDialog();
        // The bank may sit in either section of the dialog, so both containers are scanned.
        for (int c : new int[] {R.id.quick_pay_container, R.id.e_bank_pay_container}) {
            ViewGroup group = (ViewGroup) banks.findViewById(c);
            for (int i = 0; i < group.getChildCount(); i++) {
                // Rows are matched when their visible text contains the name, and each matching
                // row is clicked.
                if (AppRun.screenText(group.getChildAt(i)).contains(bank)) {
                    group.getChildAt(i).findViewById(R.id.bank_item_layout).performClick();
                }
            }
        }
        // The selection is checked through the label on choose_bank, so a name that matched no row
        // fails here.
        assertEquals(bank, ((TextView) activity.findViewById(R.id.choose_bank)).getText().toString());
    }

    @Test
    public void opensAnAbcAccountInThreeStepsAndItCanLogIn() throws Exception {
        FundTradeActivity activity = openAccount();
        fillFirstStep(activity, "王芳", "440101199203034567", "wangfang@mail.example", "中国农业银行");
        // Picking this bank also sets the bank image; getCreatedFromResId shows which drawable
        // resource it came from.
        assertEquals(R.drawable.ft_abc, shadowOf(((ImageView) activity.findViewById(R.id.bank_image)).getDrawable()).getCreatedFromResId());
        click(activity, R.id.next_step);

        waitForPage(activity, OpenAccountSecondStep.class);
        type(activity, R.id.edit_ft_bank_card_number, "622848002468013571");
        click(activity, R.id.text_city);
        Dialog cities = ShadowDialog.getLatestDialog();
        ListView list = (ListView) cities.findViewById(R.id.list_view);
        View letters = cities.findViewById(R.id.MyLetterListView01);
        // A touch on the letter bar at "S" (19th of 26) jumps to the S header.
        float y = letters.getHeight() * 18.5f / 26;
        letters.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
        // The touch moves the list so that position 12, the S header, is selected; the row after
        // it, position 13, is the city clicked next.
        assertEquals(12, list.getSelectedItemPosition());
        list.performItemClick(null, 13, 13);
        assertEquals("上海", ((TextView) activity.findViewById(R.id.text_city)).getText().toString());
        // Checking the card moves on to step 3, where the password is set.
        click(activity, R.id.checking_ft_bank_card);

        waitForPage(activity, OpenAccountThirdStep.class);
        type(activity, R.id.edit_input_passward, "wang123");
        // The confirmation differs in its last character, so the click gives the mismatch toast
        // and stays on step 3.
        type(activity, R.id.edit_affirm_input_passward, "wang124");
        click(activity, R.id.queren_key);
        assertEquals(activity.getString(R.string.ft_tip_setpasward_error2), ShadowToast.getTextOfLatestToast());
        type(activity, R.id.edit_affirm_input_passward, "wang123");
        click(activity, R.id.queren_key);
        // The anonymous Callable needs a final local to refer to the activity.
        final FundTradeActivity done = activity;
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The flow closes its activity when the account is created, so finishing is the
                // signal that step 3 succeeded.
                return done.isFinishing();
            }
        }, 8000);

        // A fresh buy flow for a fund code asks for a login; reaching buy step 2 with the new ID
        // and password shows the account exists.
        FundTradeActivity again = open(FundTradeLoginJobTest.startBuy("270004"));
        login(again, "440101199203034567", "wang123");
        waitForPage(again, BuySecondFragment.class);
    }

    @Test
    public void stepOneChecksItsFieldsAndOtherBanksGetTheMail() throws Exception {
        FundTradeActivity activity = openAccount();
        // The ID here has 17 digits, one short.
        fillFirstStep(activity, "赵磊", "44010119920303456", "zhaolei@mail.example", "中国建设银行");
        click(activity, R.id.next_step);
        // The toast is checked right away, without waiting, so this error comes from the page
        // itself.
        assertEquals(activity.getString(R.string.ft_tip_id_number_error), ShadowToast.getTextOfLatestToast());
        // The ID already has an account: the service refuses it.
        type(activity, R.id.edit_id_num, "110101198001011234");
        click(activity, R.id.next_step);
        // The refusal arrives with the service's reply, so the toast is awaited rather than read
        // at once.
        waitForToast(activity.getString(R.string.ft_error_request_tips));

        type(activity, R.id.edit_id_num, "440101199505056789");
        click(activity, R.id.next_step);
        // With this bank and a fresh ID, step 1 leads to the mail-sent page instead of step 2.
        waitForPage(activity, OpenAccountSendEmailSucess.class);
        // The tip ends with the address typed on step 1.
        assertTrue(((TextView) activity.findViewById(R.id.open_account_tip1)).getText().toString().endsWith("zhaolei@mail.example"));
        click(activity, R.id.ok_key);
        // ok_key closes the flow at once; no waiting is needed before the check.
        assertTrue(activity.isFinishing());
    }
}
