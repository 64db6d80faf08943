package com.evtanix.android.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evtanix.android.AppRun;
import com.evtanix.android.bank.fragement.HomeFragment;
import com.evtanix.android.bank.ifund.activity.IFundTabActivity;
import com.evtanix.android.ccb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * The start, as the host runs it: the application from the manifest, the splash, then the main tab
 * screen with the home page. Also the start command (README): it prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsThroughTheSplashToTheHomePage() throws Exception {
        AppRun.server();
        final BankFinancingApplication app = BankFinancingApplication.instance;
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        Intent next = AppRun.nextStarted(logo, 6000);
        assertEquals(IFundTabActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(logo.isFinishing());

        final IFundTabActivity tabs = Robolectric.buildActivity(IFundTabActivity.class, next).setup().get();
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return app.getCityList() != null && !app.getCityList().isEmpty();
            }
        }, 5000);
        assertTrue(tabs.getSupportFragmentManager().findFragmentById(R.id.content) instanceof HomeFragment);
        assertNotNull(tabs.findViewById(R.id.content));
        System.out.println(AppRun.screenText(tabs.getWindow().getDecorView()));
    }
}
