package com.evtanix.android.common.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.evtanix.android.AppRun;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Server addresses, as IPManager.getInstance makes them at the start: the asset's list serves
 * until the server's list is fetched and probed; then each business takes the first entry of that
 * list that answered (the server lists a domain name without a port, which never passes the probe,
 * before localhost with its port).
 */
@RunWith(RobolectricTestRunner.class)
public class ServerAddressJobTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRun.server();
    }

    private static IPManager probed(final IPManager ips) throws Exception {
        assertEquals("127.0.0.1:8080", ips.getBusinessIP("ywfw"));
        AppRun.waitFor(() -> ips.mIsAllPingFinished, 8000);
        return ips;
    }

    @Test
    public void theServersListReplacesTheAssetsOnceProbed() throws Exception {
        IPManager ips = probed(new IPManager(RuntimeEnvironment.getApplication()));
        assertEquals("localhost:8080", ips.getBusinessIP("ywfw"));
        assertEquals("localhost:8080", ips.getBusinessIP("jjhq"));
    }

    @Test
    public void aKnownOperatorsAddressKeepsItsPort() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId("460001234567890");
        assertEquals("localhost:8080", probed(new IPManager(app)).getBusinessIP("ywfw"));
    }
}
