/*
 * Logs in with an SMS code through the home page's person-centre button. A ten-digit number is
 * refused. An eleven-digit number starts the 60-second countdown and asks the server for a code. A
 * wrong code clears the field and leaves no login; the right one finishes the screen, sets the
 * login and writes userinfo.txt. Starting LogoActivity again must restore the login from that
 * file.
 */
package com.evtanix.android.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.evtanix.android.AppRun;
import com.evtanix.android.bank.ifund.activity.IFundTabActivity;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.stub.server.UserService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.Callable;

/** Login by SMS code from the home page's person-centre button, and its restoring at the next start. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Test
    public void logsInWithTheServersCodeAndIsRestoredAtTheNextStart() throws Exception {
        AppRun.server();
        // Clears any login, so the person-centre button leads to the login screen.
        MiddleProxy.setLoginInfo(null);
        IFundTabActivity tabs = Robolectric.buildActivity(IFundTabActivity.class).setup().get();
        tabs.findViewById(R.id.person_center).performClick();
        Intent intent = AppRun.nextStarted(tabs, 2000);
        final PersonCenterActivity login = Robolectric.buildActivity(PersonCenterActivity.class, intent).setup().get();
        EditText phone = (EditText) login.findViewById(R.id.telephone_num_edit);
        final EditText code = (EditText) login.findViewById(R.id.authorization_code);
        final Button getCode = (Button) login.findViewById(R.id.get_authorization_code);

        // Ten digits: the error text is shown and the button stays usable.
        phone.setText("1380013800");
        getCode.performClick();
        assertTrue(AppRun.windowsText().contains("请输入正确的手机号码"));
        assertTrue(getCode.isClickable());

        phone.setText("13800138001");
        getCode.performClick();
        // An accepted number locks the button while the countdown runs.
        assertFalse(getCode.isClickable());
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // 60 s from the tap, a second a tick
                return getCode.getText().toString().matches("5\\d秒后重新获取");
            }
        }, 10000);
        // The code the server recorded for this number.
        String sent = UserService.sentCode("13800138001");

        // A code that differs from the sent one whatever that is: 111111 if 000000 was sent, else
        // 000000.
        code.setText(sent.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.load_btn).performClick();
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return code.getText().length() == 0;
            }
        }, 10000);
        assertTrue(AppRun.windowsText().contains("验证码错误，请重新输入"));
        // A refused code must not set any login.
        assertNull(MiddleProxy.loginInfo);

        code.setText(sent);
        login.findViewById(R.id.load_btn).performClick();
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        }, 10000);
        // Cancels the countdown timer, which would otherwise keep firing after the screen has
        // finished.
        login.authTimer.cancel();
        assertEquals("u-0001", MiddleProxy.loginInfo.getGuid());
        assertEquals("王经理", MiddleProxy.loginInfo.getManagerName());
        assertTrue(new File(login.getCacheDir(), "userinfo.txt").isFile());

        // Clears the in-memory login, so the value checked at 382 can only come from userinfo.txt,
        // read during the splash start.
        MiddleProxy.setLoginInfo(null);
        Robolectric.buildActivity(LogoActivity.class).setup();
        assertEquals("u-0001", MiddleProxy.loginInfo.getGuid());
    }
}
