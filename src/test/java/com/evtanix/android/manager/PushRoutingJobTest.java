/*
 * Checks that pushes received while the app is in the background become notifications, and where a
 * tap on each one leads. notify feeds a push to MiddleProxy.notifyPush, reads the notification
 * back and returns the intent its tap would send. open builds IFundTabActivity with that intent.
 * Some content types show a fragment inside it, and others start another activity, seen through
 * getNextStartedActivity. Pushes are stored by id, so the test also checks an intent without the
 * push marker, a second tap on the same notification, and an id never stored.
 */
package com.evtanix.android.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evtanix.android.AppRun;
import com.evtanix.android.bank.BankActivity;
import com.evtanix.android.bank.ifund.activity.Browser;
import com.evtanix.android.bank.ifund.activity.IFundTabActivity;
import com.evtanix.android.bank.ifund.fragment.MyYuYueListFundFragment;
import com.evtanix.android.bank.ifund.fragment.NewsListFundFragment;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.fundtrade.activity.FundTradeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** A push in the background becomes a notification; a tap on it opens the page of its type. */
@RunWith(RobolectricTestRunner.class)
public class PushRoutingJobTest {

    /**
     * All pushes, notifications and activities here share this one application context.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void tappedNotificationsOpenThePagesOfTheirTypes() throws Exception {
        // The app is put in the background so that a push is posted as a notification; login
        // supplies a user for the pages opened.
        AppRun.background();
        AppRun.login("13800138001");
        // Content type "4" shows the list page inside the tab activity rather than starting
        // another one.
        waitForContent(open(notify("7001", "4", "")), MyYuYueListFundFragment.class);

        waitForContent(open(notify("7002", "204", "")), NewsListFundFragment.class);

        Intent bankTap = notify("7003", "105", "000009");
        // This intent carries a stored push id but lacks the from=push extra that a tap adds, and
        // opening it starts nothing.
        Intent notPush = new Intent(app, IFundTabActivity.class).putExtra("push_id", "7003");
        assertNull("not from a notification", shadowOf(open(notPush)).getNextStartedActivity());
        Intent bank = shadowOf(open(bankTap)).getNextStartedActivity();
        assertEquals(BankActivity.class.getName(), bank.getComponent().getClassName());
        // Type "105" opens the bank page with the money-fund list as product type.
        assertEquals("money_fund_list", bank.getStringExtra("product_type"));

        Intent buy = shadowOf(open(notify("7004", "301", "000001"))).getNextStartedActivity();
        assertEquals(FundTradeActivity.class.getName(), buy.getComponent().getClassName());
        // Type "301" opens the trade flow, carrying the push's code as the fund code.
        assertEquals("000001", buy.getStringExtra("code"));

        Intent pageTap = notify("7005", "202", "");
        Intent page = shadowOf(open(pageTap)).getNextStartedActivity();
        assertEquals(Browser.class.getName(), page.getComponent().getClassName());
        // Opening the same tap intent a second time starts nothing, so a push is acted on only
        // once.
        assertNull("handled once", shadowOf(open(pageTap)).getNextStartedActivity());

        // A push id that was never stored opens nothing.
        Intent unknown = new Intent(app, IFundTabActivity.class).putExtra("push_id", "7999").putExtra("from", "push");
        // The intent has both extras, so only the unknown id keeps it from starting a page.
        assertNull(shadowOf(open(unknown)).getNextStartedActivity());
    }

    /** Hands the push to the app as its receiver does; returns what a tap on the notification sends. */
    private Intent notify(String id, String type, String code) throws Exception {
        // The description contains the push id, so the body check below shows the notification
        // came from this push and not an earlier one.
        MiddleProxy.notifyPush(new JSONObject().put("pushid", id).put("title", "提醒").put("desc", "内容" + id)
                .put("contenttype", type).put("link", "").put("code", code).toString(), app);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Every push is posted under the single id PushManager.notificationId, so the lookup gives
        // the notification most recently posted under it.
        Notification n = shadowOf(manager).getNotification(PushManager.notificationId);
        // The notification's RemoteViews are inflated into a throwaway FrameLayout just to read
        // the body text.
        TextView body = (TextView) n.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.content);
        assertEquals("内容" + id, body.getText().toString());
        // getSavedIntent is the intent the PendingIntent would send when the notification is
        // tapped.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    private static IFundTabActivity open(Intent intent) {
        // setup runs the whole creation lifecycle, so the intent is handled before the activity is
        // returned.
        return Robolectric.buildActivity(IFundTabActivity.class, intent).setup().get();
    }

    private static void waitForContent(final IFundTabActivity tabs, final Class<?> type) throws Exception {
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Succeeds once the content container holds a fragment of the expected class; the
                // wait is limited to 3000 ms.
                return type.isInstance(tabs.getSupportFragmentManager().findFragmentById(R.id.content));
            }
        }, 3000);
    }
}
