/*
 * Covers the fund-trade screens other than buying: BeforeLoginActivity routing to login or to
 * account opening and forwarding a kept login, the tip and help pages with the hotline dial, and
 * About with its product page and logout. Each test starts logged out and reaches pages by
 * clicking, then waits for the fragment in the content slot with waitForPage. Started activities
 * are read from Robolectric's record of started intents rather than run.
 */
package com.evtanix.android.fundtrade.fragment;

import static com.evtanix.android.fundtrade.fragment.FundTradeLoginJobTest.click;
import static com.evtanix.android.fundtrade.fragment.FundTradeLoginJobTest.login;
import static com.evtanix.android.fundtrade.fragment.FundTradeLoginJobTest.open;
import static com.evtanix.android.fundtrade.fragment.FundTradeLoginJobTest.startBuy;
import static com.evtanix.android.fundtrade.fragment.FundTradeLoginJobTest.waitForPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evtanix.android.ccb.R;
import com.evtanix.android.fundtrade.activity.BeforeLoginActivity;
import com.evtanix.android.fundtrade.activity.FundTradeActivity;
import com.evtanix.android.fundtrade.manager.LoginManager;
import com.evtanix.android.fundtrade.preference.SpHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The before-login screen, help and tips, and About with the product page and logout. */
@RunWith(RobolectricTestRunner.class)
public class HelpAboutJobTest {

    @Before
    public void loggedOut() throws Exception {
        new FundTradeLoginJobTest().loggedOut();
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void beforeLoginOpensLoginOrAccountOpeningAndForwardsAKeptLogin() throws Exception {
        BeforeLoginActivity before = Robolectric.buildActivity(BeforeLoginActivity.class).setup().get();
        before.findViewById(R.id.loginBtn).performClick();
        Intent toLogin = shadowOf(before).getNextStartedActivity();
        FundTradeActivity activity = open(toLogin);
        waitForPage(activity, LoginFragment.class);
        // When opened from the before-login screen, the login page hides its back button.
        assertEquals(View.GONE, activity.findViewById(R.id.back_btn).getVisibility());
        before.findViewById(R.id.openAccountBtn).performClick();
        waitForPage(open(shadowOf(before).getNextStartedActivity()), OpenAccountFirstStep.class);

        // Setting keep_live_state and an account_info with an empty account list in the login
        // preferences makes a new before-login screen forward straight on with process myaccount
        // and finish itself.
        SpHelper.putValue(before, "keep_live_state", Boolean.TRUE, "login");
        SpHelper.putValue(before, "account_info", "{\"singleData\":{\"accountInfo\":[]}}", "login");
        BeforeLoginActivity kept = Robolectric.buildActivity(BeforeLoginActivity.class).setup().get();
        assertEquals("myaccount", shadowOf(kept).getNextStartedActivity().getStringExtra("process"));
        assertTrue(kept.isFinishing());
    }

    @Test
    public void helpAndTipsShowTheHotlineAndDialIt() throws Exception {
        FundTradeActivity activity = open(startBuy("270004"));
        // Logging in for 270004 leads to the buy page, which is the starting point for the tip.
        login(activity, "110101198001011234", "abc123");
        waitForPage(activity, BuySecondFragment.class);
        // The right title button on the buy page opens TipFragment with the buy tip text, and the
        // back button returns to the buy page.
        click(activity, R.id.right_btn);
        waitForPage(activity, TipFragment.class);
        assertEquals(activity.getString(R.string.ft_tip_content_buy), text(activity, R.id.tip_content));
        click(activity, R.id.back_btn);
        waitForPage(activity, BuySecondFragment.class);

        activity = OpenAccountJobTest.openAccount();
        click(activity, R.id.help);
        waitForPage(activity, HelpFragment.class);
        assertTrue(text(activity, R.id.telephoneText).endsWith("4000-000-000"));
        // Clicking the number starts a dial intent with a tel: URI, which opens the dialer and
        // does not place a call.
        click(activity, R.id.telephoneText);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000-000-000", dial.getDataString());
    }

    @Test
    public void aboutShowsTheProductAndLogsOutToTheBeforeLoginScreen() throws Exception {
        FundTradeActivity activity = open(startBuy("270004"));
        login(activity, "110101198001011234", "abc123");
        waitForPage(activity, BuySecondFragment.class);
        // Nothing in the app opens About yet; it is put where its host would put it.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.content, new AboutFragment()).commit();
        waitForPage(activity, AboutFragment.class);
        click(activity, R.id.productIntroductionLayout);
        waitForPage(activity, ProductIntroduceFragment.class);
        // The page shows the version as V1.0, while the lookup dialog reports it in the form
        // versionName =1.0.
        assertEquals("V1.0", text(activity, R.id.version_name));
        click(activity, R.id.test_lookup);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("versionName =1.0"));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        click(activity, R.id.left_btn);
        waitForPage(activity, AboutFragment.class);

        // Exit logs out, sets the stored account info to an empty string and sends the user to the
        // before-login screen, while About's activity finishes.
        click(activity, R.id.exit_btn);
        assertEquals(BeforeLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(LoginManager.isLoggedOut(activity));
        assertEquals("", SpHelper.getString(activity, "login", "account_info"));
    }
}
