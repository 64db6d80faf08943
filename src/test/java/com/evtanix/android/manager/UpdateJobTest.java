/*
 * Runs the app's update flow under Robolectric against the server from AppRun. The first test
 * waits for the upgrade dialog and cancels it. It then asks the server again so that a second
 * dialog appears, and accepts that one. Robolectric only records the service start, so the test
 * builds AppUpgradeService from the recorded intent and polls for the installer intent. The second
 * test checks how the service handles a start that carries no intent.
 */
package com.evtanix.android.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.evtanix.android.AppRun;
import com.evtanix.android.bank.ifund.activity.IFundTabActivity;
import com.evtanix.android.common.net.FileManager;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

/**
 * Update: the main screen asks the server, a newer version brings the upgrade dialog; Cancel
 * closes it, OK starts AppUpgradeService, which downloads the APK with its progress notification
 * and then asks the package installer to install it.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Called for its effect on AppRun; the same AppRun.server() is used again in the test to
        // read update.json.
        AppRun.server();
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        // update.json gives the expected dialog text ("tip") and APK file name ("apk").
        JSONObject latest = new JSONObject(AppRun.server().readData("update.json"));
        final IFundTabActivity tabs = Robolectric.buildActivity(IFundTabActivity.class).setup().get();
        final AlertDialog first = dialog(null);
        assertEquals(latest.getString("tip"), shadowOf(first).getMessage());
        first.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs the queued dismissal before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.isShowing());

        // A new request brings a new dialog; dialog(first) skips the dismissed one, which
        // ShadowAlertDialog may still report as the latest.
        FileManager.getInstace(tabs).requestData();
        dialog(first).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(tabs).getNextStartedService();
        // Flags 0 and start id 1 stand for a first, ordinary start.
        final AppUpgradeService service = Robolectric.buildService(AppUpgradeService.class, start).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service.mNotification.contentIntent).isActivityIntent());
        // The download runs off the test thread, so this polls for up to 8000 ms until the
        // installer activity has been started.
        AppRun.waitFor(() -> shadowOf(service).peekNextStartedActivity() != null, 8000);

        Intent install = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(100, service.preProgress);
        File apk = new File(Uri.parse(install.getDataString()).getPath());
        assertEquals(latest.getString("apk"), apk.getName());
        // The downloaded file must match the file of the same name under stubs/data byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/data", apk.getName()).toPath()), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void aRestartWithoutADownloadStopsTheService() {
        AppUpgradeService service = Robolectric.buildService(AppUpgradeService.class).create().get();
        // A null intent with START_FLAG_RETRY is a redelivered start with nothing to download.
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(null, Service.START_FLAG_RETRY, 2));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    private static AlertDialog dialog(final AlertDialog previous) throws Exception {
        // previous is compared by reference; null accepts the first dialog shown.
        AppRun.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog() != previous, 8000);
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
