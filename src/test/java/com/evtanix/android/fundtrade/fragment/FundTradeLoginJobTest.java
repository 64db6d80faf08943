/*
 * Tests the fund-trade login and supplies the helpers that the other job tests import. loggedOut
 * resets shared state, startBuy captures the intent a buy request produces, and open builds
 * FundTradeActivity from it. waitForPage, type, click, waitForToast and login then drive the
 * pages. Most steps are followed by a wait that polls a condition through AppRun.waitFor, because
 * replies and page changes land after the click returns. The tests cover a kept login that
 * survives a simulated restart, and the wrong-password count that brings up the captcha.
 */
package com.evtanix.android.fundtrade.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.android.AppRun;
import com.evtanix.android.ccb.R;
import com.evtanix.android.fundtrade.activity.FundTradeActivity;
import com.evtanix.android.fundtrade.manager.LoginManager;
import com.evtanix.android.fundtrade.preference.SpHelper;
import com.evtanix.android.fundtrade.request.PrivateRequester;
import com.evtanix.android.fundtrade.util.FundTradeNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/** Logging in to fund trading (LoginFragment) against the stand-in trade service. */
@RunWith(RobolectricTestRunner.class)
public class FundTradeLoginJobTest {

    @Before
    public void loggedOut() throws Exception {
        // Login state lives in statics that outlive a single test, so they are cleared here before
        // each one; the other job tests call this method for the same reason.
        AppRun.server();
        LoginManager.reset();
        FundTradeActivity.accountInfo = null;
        FundTradeActivity.currentCustId = null;
    }

    /** The intent that FundTradeNavigator.startBuy makes, as from the money fund's buy button. */
    static Intent startBuy(String fundCode) {
        // The bare activity is only a caller: Robolectric records the intent it starts instead of
        // opening it, and the test then opens that intent itself.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FundTradeNavigator.startBuy(caller, fundCode);
        return shadowOf(caller).getNextStartedActivity();
    }

    static FundTradeActivity open(Intent intent) {
        return Robolectric.buildActivity(FundTradeActivity.class, intent).setup().get();
    }

    static <T extends Fragment> T waitForPage(final FundTradeActivity activity, final Class<T> type) throws Exception {
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return type.isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.content));
            }
        }, 8000);
        // The fragment is looked up again after the wait and cast, so the caller gets the page
        // that passed the check.
        return type.cast(activity.getSupportFragmentManager().findFragmentById(R.id.content));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs what the click posted, such as fragment changes, before the
        // caller's next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitForToast(final String part) throws Exception {
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                String toast = ShadowToast.getTextOfLatestToast();
                return toast != null && toast.contains(part);
            }
        }, 8000);
    }

    /** Logs in on the login page shown and waits until another page replaces it. */
    static void login(FundTradeActivity activity, String account, String password) throws Exception {
        waitForPage(activity, LoginFragment.class);
        type(activity, R.id.edit_identify_card, account);
        type(activity, R.id.edit_password, password);
        // The login page is captured before the click because the wait below only watches for it
        // to leave. Which page follows is left for the caller to check.
        final Fragment login = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        click(activity, R.id.login);
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !login.isAdded();
            }
        }, 8000);
    }

    @Test
    public void logsInKeepsTheLoginAndGoesOnToTheBuyPage() throws Exception {
        Intent intent = startBuy("110011");
        // With no kept login, the intent first routes through login; once the login is kept, the
        // same call yields plain buy.
        assertEquals("login_buy", intent.getStringExtra("process"));
        FundTradeActivity activity = open(intent);
        waitForPage(activity, LoginFragment.class);
        click(activity, R.id.keep_login);
        login(activity, "110101198001011234", "abc123");

        waitForPage(activity, BuySecondFragment.class);
        assertEquals("100000000001", FundTradeActivity.currentCustId);
        // Keeping the login stores both the account info and the login account in the login
        // preferences.
        assertTrue(SpHelper.getString(activity, "login", "account_info").contains("张伟"));
        assertEquals("110101198001011234", SpHelper.getString(activity, "login", "login_account"));
        // Kept logged in: the next buy goes straight to the buy page.
        assertEquals("buy", startBuy("110011").getStringExtra("process"));

        // After a restart (new statics, no session in memory) the kept session is sent again.
        loggedOut();
        // loggedOut clears the statics, and swapping in a new PrivateRequester by reflection
        // completes the restart. Reaching the buy page can then only rest on what was saved in
        // preferences.
        Field requester = LoginManager.class.getDeclaredField("s_privateRequester");
        requester.setAccessible(true);
        requester.set(null, new PrivateRequester());
        FundTradeActivity again = open(startBuy("110011"));
        waitForPage(again, BuySecondFragment.class);
        BuyFundJobTest.waitForText(again, R.id.fundNameText, "易方达中小盘混合(110011)");
    }

    @Test
    public void wrongPasswordsAreCountedAndTheSecondBringsTheCaptcha() throws Exception {
        FundTradeActivity activity = open(startBuy("270004"));
        View captcha = activity.findViewById(R.id.layout_verification_code);
        waitForPage(activity, LoginFragment.class);
        type(activity, R.id.edit_identify_card, "6228480098765432103");
        type(activity, R.id.edit_password, "wrong1");
        click(activity, R.id.login);
        // Each failed try raises a toast with its running count; after one failure the captcha
        // stays hidden.
        waitForToast("1次");
        assertEquals(View.GONE, captcha.getVisibility());
        type(activity, R.id.edit_password, "wrong2");
        click(activity, R.id.login);
        waitForToast("2次");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, captcha.getVisibility());

        type(activity, R.id.edit_password, "qwe456");
        click(activity, R.id.login);
        // With the captcha showing, a right password with an empty code is refused at once, and
        // the toast is read without a wait.
        assertEquals(activity.getString(R.string.ft_check_code_error), ShadowToast.getTextOfLatestToast());
        // The expected code is whatever the captcha text view shows, so it is copied from there.
        type(activity, R.id.edit_verification_code, ((TextView) activity.findViewById(R.id.text_verification_code)).getText().toString());
        click(activity, R.id.login);
        waitForPage(activity, BuySecondFragment.class);
        assertEquals("100000000002", FundTradeActivity.currentCustId);
    }
}
