/*
 * Runs the push client end to end against a PushServer on a free local port. Before each test the
 * server is started and its address is put into the system properties. After each test it is
 * stopped. The test builds the same Client that IFundTabActivity builds and starts it. It waits
 * until the client has authenticated and bound the app id, then pushes one message. It idles the
 * main looper until a notification appears and checks which intent that notification would open.
 */
package com.evtanix.android.pushservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.evtanix.android.AppRun;
import com.evtanix.stub.push.PushServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * Push job: startWork connects to the stand-in push server on this machine, authenticates and
 * binds; a message the server pushes reaches bank.PushMessageReceiver and MiddleProxy.notifyPush,
 * which posts a notification (the app is in the background).
 */
@RunWith(RobolectricTestRunner.class)
public class PushWorkTest {

	private static final String APP_ID = "YOUR_PUSH_APP_ID";

	private final PushServer server = new PushServer();

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the socket take a free port; start returns the one it got.
		int port = server.start(0);
		// These two properties must be set before startWork, because the client reaches the server
		// through them.
		System.setProperty("push.server.ip", "127.0.0.1");
		System.setProperty("push.server.port", String.valueOf(port));
	}

	@After
	public void stopServer() throws Exception {
		server.stop();
	}

	@Test
	public void pushedMessageBecomesANotification() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		AppRun.background();
		// the client as IFundTabActivity.onCreate builds it
		Client client = new Client();
		client.setAppId(APP_ID);
		client.setMessageReceiverAction("com.evtanix.android.bank.push");
		client.setMessageReceiverName("com.evtanix.android.bank.PushMessageReceiver");
		client.setUid(PushManager.getDefaultUid(app, APP_ID));
		client.setTags("IFundAndroid");
		PushManager.startWork(app, client);

		// isBound only counts a client that has authenticated and bound APP_ID, so this waits up
		// to 10 s for both steps.
		assertTrue(server.awaitBound(APP_ID, 10000));
		// push returns how many bound clients it reached, so 1 means exactly one connection.
		assertEquals(1, server.push(APP_ID, "{\"APPID\":\"" + APP_ID + "\",\"pushid\":\"123\","
				+ "\"title\":\"新品发售\",\"desc\":\"今日开售\",\"contenttype\":\"1\",\"link\":\"http://127.0.0.1/a\"}"));

		ShadowNotificationManager notifications = shadowOf(
				(NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		long end = System.currentTimeMillis() + 10000;
		// The push arrives on a socket thread and its work is posted to the main looper, so the
		// loop idles that looper every 20 ms until a notification appears or 10 s pass.
		while (notifications.size() == 0 && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertEquals(1, notifications.size());
		Notification n = notifications.getAllNotifications().get(0);
		Intent opens = shadowOf(n.contentIntent).getSavedIntent();
		// The message's pushid, 123, is expected as the push_id extra.
		assertEquals("123", opens.getStringExtra("push_id"));
		assertEquals("push", opens.getStringExtra("from"));
	}
}
