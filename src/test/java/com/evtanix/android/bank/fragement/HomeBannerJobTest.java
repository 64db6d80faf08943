/*
 * Checks the home banners built from the operation positions that the start fetches. The fetched
 * list is written to operate_position.txt, and a position without a picture is left out. The pages
 * get the downloaded pictures and advance by themselves after 5 s. Each page opens its link: a
 * browser, a fund page, or an HTML page that names the APK. A second test makes the stored file
 * longer than 1024 bytes and checks that re-initialising reads it back whole.
 */
package com.evtanix.android.bank.fragement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.evtanix.android.AppRun;
import com.evtanix.android.bank.BankFinancingApplication;
import com.evtanix.android.bank.ifund.activity.Browser;
import com.evtanix.android.bank.ifund.activity.IFundTabActivity;
import com.evtanix.android.bank.ifund.activity.PersonalFundActivity;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.manager.OperateItem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * Home banners: the operation positions that the start fetches, kept in operate_position.txt for
 * the next start, their pictures on the pages, the pages moving by themselves, and the taps.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeBannerJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Called once for the class; both tests rely on the start's fetch having run against it.
        AppRun.server();
    }

    @Test
    public void bannersShowTheServersPositionsPageOnAndOpenTheirLinks() throws Exception {
        // Item "3" appears only after the fetch has finished, so it stands for the whole list
        // being ready.
        AppRun.waitFor(() -> MiddleProxy.getOperateItem("3") != null, 8000);
        String kept = new String(Files.readAllBytes(stored().toPath()), StandardCharsets.UTF_8);
        assertTrue(kept, kept.contains("banner2.png") && kept.contains("\"ver\":\"1.0.1\""));
        // "05" is on the server's list but has no picture, so it must not become an item.
        assertNull(MiddleProxy.getOperateItem("05")); // a position without a picture is skipped

        IFundTabActivity tabs = Robolectric.buildActivity(IFundTabActivity.class).setup().get();
        final HomeFragment home = (HomeFragment) tabs.getSupportFragmentManager().findFragmentById(R.id.content);
        // A created-from-resource id of -1 means the background is no longer a resource drawable:
        // the downloaded picture has replaced it.
        AppRun.waitFor(() -> picture(home, 0) != null && shadowOf(picture(home, 0)).getCreatedFromResId() == -1, 8000);

        assertEquals(0, home.currentPage);
        // Advancing the looper by 5000 ms must move the pager from page 0 to page 1 without any
        // touch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(1, home.currentPage);

        home.scroller.getChildAt(0).performClick();
        Intent html = shadowOf(tabs).getNextStartedActivity();
        assertEquals(Browser.class.getName(), html.getComponent().getClassName());
        // Page 0 passes item "1"'s link unchanged to the browser.
        assertEquals(MiddleProxy.getOperateItem("1").link, html.getStringExtra("html"));
        home.scroller.getChildAt(1).performClick();
        Intent fund = shadowOf(tabs).getNextStartedActivity();
        assertEquals(PersonalFundActivity.class.getName(), fund.getComponent().getClassName());
        assertEquals("000001", fund.getStringExtra("code"));
        home.scroller.getChildAt(2).performClick();
        // Page 2's target is fetched and must name the 1.1 APK.
        String page = new String(AppRun.get(shadowOf(tabs).getNextStartedActivity().getStringExtra("html")), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("bankfinancing-1.1.apk"));
    }

    @Test
    public void theNextStartReadsAStoredListLongerThan1024Bytes() throws Exception {
        AppRun.waitFor(() -> MiddleProxy.getOperateItem("3") != null, 8000);
        // 300 copies of 理 take 3 bytes each in UTF-8, so 900 bytes from the title alone push the
        // file past 1024 bytes.
        String title = new String(new char[300]).replace('\0', '理');
        String kept = new String(Files.readAllBytes(stored().toPath()), StandardCharsets.UTF_8)
                .replace(MiddleProxy.getOperateItem("1").title, title);
        Files.write(stored().toPath(), kept.getBytes(StandardCharsets.UTF_8));

        // The long title exists only in the rewritten file, so the assertion at 684 holds only if
        // this initialization reads that file in full.
        MiddleProxy.initialize(BankFinancingApplication.instance);
        AppRun.waitFor(() -> MiddleProxy.getOperateItem("1") != null, 8000);
        OperateItem item = MiddleProxy.getOperateItem("1");
        assertNotNull(item);
        assertEquals(title, item.title);
    }

    private static File stored() {
        return new File(BankFinancingApplication.instance.getCacheDir(), "operate_position.txt");
    }

    /**
     * The picture sits as the background of banner0 inside the page's child view.
     */
    private static Drawable picture(HomeFragment home, int page) {
        return home.scroller.getChildAt(page).findViewById(R.id.banner0).getBackground();
    }
}
