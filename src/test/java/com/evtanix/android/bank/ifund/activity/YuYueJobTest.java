/*
 * Books products from their detail screens against the stub server: the finish helper fills name
 * and phone and taps finish, and lastBooking reads what the server stored most recently. The first
 * test starts logged out and is sent to login. It then checks an empty site list, the field checks
 * in their order, and choosing a site through the search screen before the booking succeeds. The
 * second test uses a login that has a manager: manager and site are preselected, the booking
 * carries the manager's id, and booking the same product again is refused. Login state lives in
 * the static MiddleProxy.loginInfo, so the tests reset it themselves.
 */
package com.evtanix.android.bank.ifund.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.evtanix.android.AppRun;
import com.evtanix.android.bank.PersonCenterActivity;
import com.evtanix.android.bank.widget.WealthProductsJobTest;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.stub.server.Bookings;
import com.evtanix.stub.server.ProductService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Booking a product from its detail screen (YuYueActivity), with the customer's manager or at a site. */
@RunWith(RobolectricTestRunner.class)
public class YuYueJobTest {

    /**
     * With a null refusal, waits for the booking screen to finish; otherwise waits for that text
     * in a window or as the latest toast.
     */
    static void finish(final YuYueActivity yuyue, String name, String tel, final String refusal) throws Exception {
        ((EditText) yuyue.findViewById(R.id.name_edit)).setText(name);
        ((EditText) yuyue.findViewById(R.id.tel_edit)).setText(tel);
        yuyue.findViewById(R.id.finished_btn).performClick();
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The conditional operator binds more loosely than ||, so the || applies only to
                // the refusal branch.
                return refusal == null ? yuyue.isFinishing() : AppRun.windowsText().contains(refusal)
                        || refusal.equals(ShadowToast.getTextOfLatestToast());
            }
        }, 5000);
    }

    /** The fields of the booking that the server made last, joined by "|". */
    static String lastBooking(String... fields) {
        // Takes the last entry of Bookings.ALL, so this must follow a booking made in the same
        // run.
        JSONObject booking = Bookings.ALL.get(Bookings.ALL.size() - 1);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < fields.length; i++) {
            // optString gives an empty string for a missing field, which is why an absent
            // managerguid shows as two bars in a row, as in "110002||GD2014018".
            sb.append(i == 0 ? "" : "|").append(booking.optString(fields[i]));
        }
        return sb.toString();
    }

    @Test
    public void bookingWithoutAManagerNeedsALoginAndASiteFoundByItsName() throws Exception {
        MiddleProxy.loginInfo = null;
        CCBFixProductDetailActivity detail = ProductDetailJobTest.fixDetail();
        detail.findViewById(R.id.yuyue_img).performClick();
        // Logged out, the tap shows a dialog with load_dialog_message; confirming it starts
        // PersonCenterActivity.
        Intent login = ProductDetailJobTest.confirm(detail, detail.getString(R.string.load_dialog_message));
        assertEquals(PersonCenterActivity.class.getName(), login.getComponent().getClassName());

        AppRun.login("13800138002");
        detail.findViewById(R.id.yuyue_img).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        try {
            // The site query now answers null, so the screen has no site and finishing gives the
            // choose-site message; the finally block builds a new ProductService on the same
            // server, which the rest of the test relies on to answer the site query again.
            AppRun.server().route("/ywfw/queryDictSite", req -> null);
            finish(Robolectric.buildActivity(YuYueActivity.class, intent).setup().get(), "李四", "13800138002", "请先选择网点");
        } finally {
            new ProductService(AppRun.server());
        }
        ActivityController<YuYueActivity> controller = Robolectric.buildActivity(YuYueActivity.class, intent).setup();
        final YuYueActivity yuyue = controller.get();
        // The phone field is prefilled from the login.
        assertEquals("13800138002", ((EditText) yuyue.findViewById(R.id.tel_edit)).getText().toString());
        // This login has no manager, so the manager row stays hidden.
        assertFalse(yuyue.findViewById(R.id.manager_layout).isShown());
        // The site spinner fills asynchronously; 5 is the number of sites the stub server returns.
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return yuyue.mWebsiteSpinner.getCount() == 5;
            }
        }, 5000);
        // The checks run in order: a blank name (a single space counts as blank), then a 10-digit
        // phone, then a missing site.
        finish(yuyue, " ", "13800138002", "请先填写姓名");
        finish(yuyue, "李四", "1380013800", "请填写正确的手机号码");
        finish(yuyue, "李四", "13800138002", "请先选择网点");

        // Clicking the site spinner starts the search screen instead of opening a dropdown.
        yuyue.mWebsiteSpinner.performClick();
        WebSiteSearchActivity search = Robolectric.buildActivity(WebSiteSearchActivity.class,
                shadowOf(yuyue).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) search.findViewById(R.id.fund_edit)).setText("国贸");
        ListView sites = (ListView) search.findViewById(R.id.fund_list);
        assertEquals(1, sites.getAdapter().getCount());
        sites.performItemClick(null, 0, 0);
        assertTrue(search.isFinishing());
        // The chosen site only shows in the spinner after the booking screen is paused and
        // resumed.
        controller.pause().resume();
        assertEquals("示例金融国贸支行", yuyue.mWebsiteSpinner.getSelectedItem());

        finish(yuyue, "李四", "13800138002", null);
        assertEquals(yuyue.getString(R.string.yuyue_success_tips), ShadowToast.getTextOfLatestToast());
        // sitecode 110002 comes from the chosen site, managerguid is empty because this user has
        // none, and status is 1.
        assertEquals("u-0002|李四|13800138002|110002||GD2014018|示例稳盈2014年第18期|1",
                lastBooking("userguid", "username", "mobilephone", "sitecode", "managerguid", "pctcode", "pctname", "status"));
    }

    @Test
    public void bookingWithAManagerGoesToHimOnceAProduct() throws Exception {
        AppRun.login("13800138001");
        CCBGJSDetailActivity metal = Robolectric.buildActivity(CCBGJSDetailActivity.class,
                WealthProductsJobTest.tapRow(WealthProductsJobTest.openTab(), 1, 2, 1)).setup().get();
        metal.findViewById(R.id.yuyue_img).performClick();
        Intent intent = shadowOf(metal).getNextStartedActivity();
        YuYueActivity yuyue = Robolectric.buildActivity(YuYueActivity.class, intent).setup().get();
        // A login with a manager gets the manager row, with that manager and the manager's site
        // preselected.
        assertTrue(yuyue.findViewById(R.id.manager_layout).isShown());
        assertEquals("王经理", yuyue.mManagerSpinner.getSelectedItem());
        assertEquals("示例金融王府井支行", yuyue.mWebsiteSpinner.getSelectedItem());
        finish(yuyue, "张三", "13800138001", null);
        // The booking goes to manager m-0001 with ordertype GJS for the metal product.
        assertEquals("m-0001|110001|AG1000|GJS", lastBooking("managerguid", "sitecode", "pctcode", "ordertype"));

        // The same intent is reused, so this second booking is for the same product and is
        // refused; the screen stays open.
        yuyue = Robolectric.buildActivity(YuYueActivity.class, intent).setup().get();
        finish(yuyue, "张三", "13800138001", "您已预约该产品，请等待客户经理联系");
        assertFalse(yuyue.isFinishing());
        // Clears the static login so later tests start logged out.
        MiddleProxy.loginInfo = null;
    }
}
