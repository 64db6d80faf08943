/*
 * Runs the start as the host does it, from the splash to the home tab. Two splash starts must both
 * reach the tab screen, with one shortcut broadcast between them. The home fragment must be shown,
 * the city list loaded and the push service bound under the app id. The screen text is printed. A
 * second test checks that a splash left early starts nothing.
 */
package com.evtanix.android.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.evtanix.android.AppRun;
import com.evtanix.android.bank.fragement.HomeFragment;
import com.evtanix.android.bank.ifund.activity.IFundTabActivity;
import com.evtanix.android.ccb.R;
import com.evtanix.android.common.net.ServerManager;
import com.evtanix.android.manager.AppInitialization;
import com.evtanix.stub.push.PushServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

/**
 * The start, as the host runs it: the application from the manifest, the splash, then the main tab
 * screen with the home page. Also the start command (README): it prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * One push server shared by every test in the class, started once before them.
     */
    private static final PushServer push = new PushServer();

    /** The host starts the stand-in servers first: the application asks them at once. */
    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.server();
        // The push server listens on the port ServerManager reports, so the application's push
        // client finds it.
        push.start(ServerManager.getServerPort());
    }

    @Test
    public void startsThroughTheSplashToTheHomePage() throws Exception {
        final BankFinancingApplication app = BankFinancingApplication.instance;
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // A second splash start is made so the shortcut count can show it is not repeated.
        LogoActivity again = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // Waits up to 6 s for the splash to start the next screen.
        Intent next = AppRun.nextStarted(logo, 6000);
        assertEquals(IFundTabActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(logo.isFinishing());
        AppRun.nextStarted(again, 6000);
        int shortcuts = 0;
        // Counts shortcut-install broadcasts from both starts; exactly 1 means the second start
        // skipped it.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            shortcuts += "com.android.launcher.action.INSTALL_SHORTCUT".equals(sent.getAction()) ? 1 : 0;
        }
        assertEquals(1, shortcuts);

        final IFundTabActivity tabs = Robolectric.buildActivity(IFundTabActivity.class, next).setup().get();
        // The city list is fetched after start; the test waits until it is non-empty.
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return app.getCityList() != null && !app.getCityList().isEmpty();
            }
        }, 5000);
        assertTrue(tabs.getSupportFragmentManager().findFragmentById(R.id.content) instanceof HomeFragment);
        assertNotNull(tabs.findViewById(R.id.content));
        // Blocks up to 10 s for the push client to bind with the configured app id.
        assertTrue(push.awaitBound("YOUR_PUSH_APP_ID", 10000));
        System.out.println(AppRun.screenText(tabs.getWindow().getDecorView()));

        // The next start brings back the city chosen in CityFragment.
        app.getSharedPreferences("city", 0).edit().putString("cityName", "北京").putString("postalcode", "110000").commit();
        // A fresh initialization reads the "city" preferences written above into the location
        // manager.
        new AppInitialization(app);
        assertEquals("北京", app.gpsManager.getCity().cityName);
        assertEquals("110000", app.gpsManager.getCity().cityCode);
    }

    @Test
    public void leavingTheSplashEarlyOpensNothing() throws Exception {
        ActivityController<LogoActivity> splash = Robolectric.buildActivity(LogoActivity.class).setup();
        // Destroys the splash before its delay ends. The test then waits 4 s of real time and runs
        // whatever the main looper has due; no activity may have been started.
        splash.pause().stop().destroy();
        Thread.sleep(4000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
