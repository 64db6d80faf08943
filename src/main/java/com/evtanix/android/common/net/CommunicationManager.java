/*
 * A lazily created singleton that owns one ConnectionManager and one ClientManager. It registers
 * itself as the session status listener. The authenticated flag gates binding and heartbeats. One
 * heartbeatTask on a main-looper handler serves as both heartbeat and retry. After each auth
 * result or lost connection, addHeartbeatToSystem schedules it again.
 */
package com.evtanix.android.common.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evtanix.android.common.logging.Logcat;
import com.evtanix.android.pushservice.Client;
import com.evtanix.android.pushservice.PushSetting;
import com.evtanix.android.pushservice.util.PushUtils;

/**
 * 推送连接的管理者：持有连接和接入的客户端，连上服务器后发送认证，认证成功后绑定所有客户端，
 * 之后定时发送心跳；连接失败或断开时稍后重连
 */
public class CommunicationManager implements SessionStatusListener {
	private static final String TAG = "CommunicationManager";

	public static final String SDK_VERSION = "1.0";

	/* 心跳间隔 */
	private static final long HEARTBEAT_INTERVAL = 60 * 1000;

	/* 连接失败后重连的间隔 */
	private static final long RETRY_INTERVAL = 30 * 1000;

	private static CommunicationManager instance;

	private final ConnectionManager connectionManager = new ConnectionManager();

	private final ClientManager clientManager = new ClientManager();

	/**
	 * With the main looper, timers run on the main thread whichever thread calls in.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * It is volatile so that writes from other threads are seen here.
	 */
	private volatile boolean authenticated = false;

	private final Runnable heartbeatTask = new Runnable() {
		@Override
		public void run() {
			// When not authenticated, or with no session, it reconnects instead. The next run is
			// then scheduled by the auth result or by connectionLost.
			if (authenticated && connectionManager.isSessionExit()) {
				connectionManager.sendHeartBeatRequest();
				addHeartbeatToSystem();
			} else {
				connect();
			}
		}
	};

	private CommunicationManager() {
		connectionManager.setmReceivedDataHandler(new ReceivedDataHandler(this));
		connectionManager.setSessionStatusListener(this);
	}

	public static synchronized CommunicationManager getInstance() {
		if (instance == null) {
			instance = new CommunicationManager();
		}
		return instance;
	}

	public ConnectionManager getConnectionManager() {
		return connectionManager;
	}

	public ClientManager getClientManager() {
		return clientManager;
	}

	/**
	 * 已认证时直接绑定该客户端，否则连接服务器，认证成功后再绑定所有客户端
	 */
	public void bind(Client client) {
		// When a session exists but auth is pending, nothing is sent here. Bindings go out only
		// through sendBindAllAppRequest once auth succeeds.
		if (authenticated && connectionManager.isSessionExit()) {
			connectionManager.sendBindAppRequest(client);
		} else if (!connectionManager.isSessionExit()) {
			connect();
		}
	}

	private void connect() {
		// Auth is cleared before connecting, so heartbeats and binds wait for the new auth.
		authenticated = false;
		connectionManager.connectServer();
	}

	/**
	 * 安排下一次心跳；未认证时为下一次重连
	 */
	public void addHeartbeatToSystem() {
		handler.removeCallbacks(heartbeatTask);
		// Removing the task first leaves at most one pending. Authenticated means 60 s; otherwise
		// 30 s.
		handler.postDelayed(heartbeatTask, authenticated ? HEARTBEAT_INTERVAL : RETRY_INTERVAL);
	}

	/**
	 * 收到认证结果：成功则绑定所有客户端并开始心跳
	 */
	void authFinished(boolean success) {
		Logcat.d(TAG, "认证结果：" + success);
		authenticated = success;
		if (success) {
			connectionManager.sendBindAllAppRequest(clientManager);
		} else {
			// A failed auth drops the connection, and the rescheduled task calls connect again
			// after 30 s.
			connectionManager.disconnectServer();
		}
		addHeartbeatToSystem();
	}

	/**
	 * 收发出错或连接断开：释放连接，稍后重连
	 */
	void connectionLost() {
		authenticated = false;
		connectionManager.disconnectServer();
		addHeartbeatToSystem();
	}

	@Override
	public void sessionStatusChanged(Session session, int status) {
		switch (status) {
		case Session.SOCKET_STATUS_CONNECTED:
			Context context = PushSetting.getInstance().getContext();
			// Auth is the first request on a new connection, sending the device id, package name
			// and SDK_VERSION.
			connectionManager.sendAuthAppRequest(PushUtils.getDevid(context),
					context.getPackageName(), SDK_VERSION, null);
			break;
		case Session.SESSION_STATUS_CONNECT_FAIL:
		case Session.SESSION_STATUS_CONNECTION_TIMEOUT:
		case Session.SESSION_STATUS_DOMAIN_PARSE_FAIL:
		case Session.SESSION_STATUS_DOMAIN_PARSE_TIMEOUT:
			connectionLost();
			break;
		// Other statuses are ignored.
		default:
			break;
		}
	}
}
