/*
 * Opens the price-warning screen for one fund, with a latest value and an accumulated value, as a
 * logged-in user against the stub server. The first test enters a high limit below the shown value
 * and expects a message in a window, then enters 2.5, taps the low control and saves. It reads the
 * stored warning back over HTTP and reopens the screen to see 2.5 filled in again. The second test
 * passes "--" for both values and expects a failure message while the screen stays open.
 */
package com.evtanix.android.bank.ifund.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.evtanix.android.AppRun;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.runtime.CCBConstant.CCB_BUSINESS;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

/** The price warning of a fund, as the detail screen's warning button opens it for a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class WarningJobTest {

    /**
     * The net and totalNet strings reach the screen as the fundNetStr and fundTotalNetStr extras;
     * the fund code is fixed at 900104, and the history URL below queries that same code.
     */
    static WarningActivity open(String net, String totalNet) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WarningActivity.class).putExtra("code", "900104")
                .putExtra("name", "演示科技创新股票").putExtra("fundNetStr", net).putExtra("fundTotalNetStr", totalNet);
        return Robolectric.buildActivity(WarningActivity.class, intent).setup().get();
    }

    @Test
    public void setsLimitsOnTheAccumulatedScaleAndShowsTheStoredOnes() throws Exception {
        AppRun.server();
        AppRun.login("13800138002");
        final WarningActivity a = open("2.2925", "2.5925");
        ((EditText) a.findViewById(R.id.warning_higt_edit)).setText("2.0");
        a.findViewById(R.id.ok_btn).performClick();
        // 2.0 is below both 2.2925 and 2.5925, so saving is stopped with this message and the
        // screen is not expected to close.
        assertTrue(AppRun.windowsText().contains("净值高于必须大于当前最新净值！"));

        ((EditText) a.findViewById(R.id.warning_higt_edit)).setText("2.5");
        a.findViewById(R.id.warning_low).performClick();
        a.findViewById(R.id.ok_btn).performClick();
        // Saving is asynchronous, so the test polls for the screen to finish for up to 5000 ms.
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return a.isFinishing();
            }
        }, 5000);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // u-0002 is the guid the stub server gives this login, as the booking tests also show for
        // the same number.
        String url = MiddleProxy.buildBusinessUrl(CCB_BUSINESS.YWFW, a) + String.format(a.getString(R.string.fund_warning_history_url), "u-0002", "900104");
        // A Scanner delimited by \A returns the whole response as one token, which is parsed as
        // JSON.
        JSONObject stored = new JSONObject(new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next())
                .getJSONArray("result").getJSONObject(0);
        // The stored value is on the accumulated scale: 2.5 plus the gap 2.5925 − 2.2925 = 0.3
        // gives 2.8, matching the test's name; the check allows 1e-4 of error.
        assertEquals(2.8, Double.parseDouble(stored.getString("warnnet")), 1e-4);

        final WarningActivity again = open("2.2925", "2.5925");
        // On reopening, the stored limit arrives asynchronously and is shown back on the unit
        // scale as 2.5.
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "2.5".equals(((EditText) again.findViewById(R.id.warning_higt_edit)).getText().toString());
            }
        }, 5000);
    }

    @Test
    public void aWarningTheServerRefusesShowsTheFailure() throws Exception {
        AppRun.server();
        AppRun.login("13800138002");
        // With "--" for both values, no local message is awaited; the test expects the server's
        // refusal text to appear.
        WarningActivity a = open("--", "--");
        ((EditText) a.findViewById(R.id.warning_higt_edit)).setText("2.5");
        a.findViewById(R.id.ok_btn).performClick();
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return AppRun.windowsText().contains("设置失败，请稍后重试");
            }
        }, 5000);
        // A failed save leaves the screen open.
        assertFalse(a.isFinishing());
    }
}
