/*
 * Opens the campaign list from the home grid through the QuotesJobTest helpers, checks the first
 * two names and taps each campaign's booking button. Logged out, the button shows the login
 * dialog. Logged in, the second campaign shows the expired dialog, and the first starts the
 * booking screen with type 4 and the campaign's model; entering a name and finishing there
 * succeeds. Between taps, popping the back stack returns from the campaign page to the list.
 */
package com.evtanix.android.bank.ifund.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.android.AppRun;
import com.evtanix.android.bank.ifund.activity.IFundTabActivity;
import com.evtanix.android.bank.ifund.activity.YuYueActivity;
import com.evtanix.android.bank.widget.ActionDetailPageFragment;
import com.evtanix.android.ccb.R;
import com.evtanix.android.manager.ActionModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Campaigns from the home grid: the list, a campaign's page and its booking (login needed). */
@RunWith(RobolectricTestRunner.class)
public class CampaignJobTest {

    /**
     * Taps the row, waits up to 3000 ms for the campaign page to replace the list, and returns
     * that page's booking button.
     */
    static View bookButton(final IFundTabActivity tabs, ListView list, int row) throws Exception {
        list.performItemClick(null, row, row);
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return tabs.getSupportFragmentManager().findFragmentById(R.id.content) instanceof ActionDetailPageFragment;
            }
        }, 3000);
        return tabs.getSupportFragmentManager().findFragmentById(R.id.content).getView().findViewById(R.id.yuyue_button);
    }

    static String dialogMessage() {
        // Reads the message of the most recent alert dialog, so each check must follow the tap
        // that opened it.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void listsCampaignsAndBooksOneOnceLoggedIn() throws Exception {
        final IFundTabActivity tabs = QuotesJobTest.tabs();
        // Grid item 7 is the same one TabJobTest expects to open ActionListFragment.
        ListView list = QuotesJobTest.openList(tabs, 7, 2);
        assertEquals("稳健理财周年庆", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.name)).getText());
        assertEquals("基金定投讲座", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.name)).getText());

        bookButton(tabs, list, 0).performClick();
        WebView page = (WebView) tabs.getSupportFragmentManager().findFragmentById(R.id.content).getView().findViewById(R.id.news_webview);
        assertEquals(WebSettings.LOAD_DEFAULT, page.getSettings().getCacheMode()); // online: not the stale cache
        // Logged out, booking shows the same login dialog text as the product screens.
        assertEquals(tabs.getString(R.string.load_dialog_message), dialogMessage());

        AppRun.login("13800138001");
        // Popping the back stack returns to the list; shownList looks the list up again because
        // the old view may no longer be the one shown.
        tabs.getSupportFragmentManager().popBackStack();
        list = QuotesJobTest.shownList(tabs, 2);
        bookButton(tabs, list, 1).performClick();
        // The second campaign is expired, so booking it only shows a dialog.
        assertEquals(tabs.getString(R.string.order_expired_dialog_message), dialogMessage());

        tabs.getSupportFragmentManager().popBackStack();
        list = QuotesJobTest.shownList(tabs, 2);
        bookButton(tabs, list, 0).performClick();
        Intent book = shadowOf(tabs).getNextStartedActivity();
        assertEquals(YuYueActivity.class.getName(), book.getComponent().getClassName());
        // getIntExtra defaults to 0 here, so a missing type extra fails the check.
        assertEquals(4, book.getIntExtra("type", 0));
        assertEquals("HD0001", ((ActionModel) book.getSerializableExtra("item")).getPctCode());

        final YuYueActivity yuyue = Robolectric.buildActivity(YuYueActivity.class, book).setup().get();
        ((EditText) yuyue.findViewById(R.id.name_edit)).setText("张三");
        yuyue.findViewById(R.id.finished_btn).performClick();
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return yuyue.isFinishing();
            }
        }, 4000);
        // showedToast checks whether this toast appeared at any point, not only whether it was the
        // latest.
        assertTrue(ShadowToast.showedToast(tabs.getString(R.string.yuyue_success_tips)));
    }
}
