/*
 * Logs in, opens the More page from the home tabs, and taps its entries one by one. The service
 * entry calls 4000-000-000 after a confirmation. Two entries show dialogs holding the disclaimer
 * and introduction strings. The feedback entry loads a page whose JavaScript alert becomes a
 * native dialog; confirming it sets a flag in shared preferences. Logout clears the login and the
 * cache file and hides its own entry.
 */
package com.evtanix.android.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.evtanix.android.AppRun;
import com.evtanix.android.bank.ifund.activity.Browser;
import com.evtanix.android.bank.ifund.activity.IFundTabActivity;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.net.URL;
import java.util.Scanner;

/** The More page from the home page: service call, feedback, disclaimer, introduction and logout. */
@RunWith(RobolectricTestRunner.class)
public class MoreJobTest {

    @Test
    public void callsFeedsBackShowsTheTextsAndLogsOut() throws Exception {
        AppRun.login("13800138001");
        // Opening More goes through the home tabs, just as a user would.
        IFundTabActivity tabs = AppRun.tabs(null);
        tabs.findViewById(R.id.guanyu).performClick();
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class, AppRun.nextStarted(tabs, 2000)).setup().get();

        more.findViewById(R.id.content1).performClick();
        // The call starts only after the confirmation dialog is accepted.
        AppRun.confirm();
        Intent call = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000-000-000", call.getDataString());

        more.findViewById(R.id.content5).performClick();
        assertEquals(more.getString(R.string.mzsm), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        more.findViewById(R.id.content6).performClick();
        assertEquals(more.getString(R.string.jianjie), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        more.findViewById(R.id.content4).performClick();
        Browser browser = Robolectric.buildActivity(Browser.class, shadowOf(more).getNextStartedActivity()).setup().get();
        WebView web = (WebView) browser.findViewById(R.id.browse);
        String page = shadowOf(web).getLastLoadedUrl();
        // The feedback URL carries userid=1 for the user logged in at 421.
        assertTrue(page, page.contains("/ywfw/feedback?userid=1&"));
        // Fetches the page itself; "\A" matches only the start of input, so next() returns the
        // whole body. The page must contain a JavaScript alert call.
        String html = new Scanner(new URL(page).openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(html.contains("alert("));
        String message = "感谢您的反馈，我们会尽快处理！";
        // Plays that alert through the browser's chrome client, since the page's script is not run
        // here; the result receiver does nothing.
        shadowOf(web).getWebChromeClient().onJsAlert(web, page, message, new JsResult(new JsResult.ResultReceiver() {
            public void onJsResultComplete(JsResult result) {
            }
        }));
        assertEquals(message, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        AppRun.confirm();
        // Confirming the alert records the feedback in the "version_code_sp_name" preferences.
        assertTrue(browser.getSharedPreferences("version_code_sp_name", 0).getBoolean("feedback", false));

        View logout = more.findViewById(R.id.content8);
        // The logout entry is visible only while someone is logged in.
        assertEquals(View.VISIBLE, logout.getVisibility());
        logout.performClick();
        AppRun.confirm();
        assertNull(MiddleProxy.loginInfo);
        // Logout removes both the in-memory login and userinfo.txt.
        assertFalse(new File(more.getCacheDir(), "userinfo.txt").exists());
        assertEquals(View.INVISIBLE, logout.getVisibility());
    }
}
