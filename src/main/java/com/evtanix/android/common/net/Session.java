/*
 * Base for a client connection. It holds the address, port and address type to connect to, the
 * session and data status codes, traffic counters, the two listeners and a one-shot connect
 * timeout. Status changes go through setSessionStatus and setDataStatus, which call the listeners
 * on whatever thread makes the change. Subclasses supply openSession, send and closeSession.
 */
package com.evtanix.android.common.net;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 基础的网络连接类，实现了与网络的交互操作
 */
public abstract class Session {

	protected int allSendTrafficKB;

	/**
	 * The pending timeout task. It is null when no timeout is armed or after the task has fired,
	 * and ConnectThread checks this before it reports a connect failure.
	 */
	protected TimerTask connTask;

	/* 强制关闭连接的标志 */
	protected boolean forceClose = false;

	private String connectedIP;

	protected int dataStatus;

	protected byte[] lastPackage;

	private int port;

	/**
	 * Type 1 means usedIP is a domain name, which ConnectThread resolves before it connects.
	 */
	private int serverAddressType;

	/**
	 * A counter shared by all instances that each constructor increments, so the first session
	 * gets id 1 and the second gets id 2.
	 */
	protected static int sessionId = 0;

	private final int instanceSessionId;

	/* 数据监听器 */
	protected SessionDataHandler sessionDataListener;

	/* 状态监听器 */
	protected SessionStatusListener sessionStatusListener;

	/* 状态，包括断开、连接中、连接上 */
	protected int sessionStatus;

	/**
	 * Byte counts: Socket.send adds each non-null array it queues, and ReceiveThread adds each
	 * body length it hands to a listener.
	 */
	protected int sendTotalDataUsage = 0;
	protected int receiveTotalDataUsage = 0;

	// 连接的IP地址或域名
	private String usedIP;

	public static final int HTTP_STATUS_CONNECTED = 5;

	/**
	 * Values 1 to 13 are session status codes, passed to setSessionStatus or reported by
	 * ConnectionTimeoutTask; they are separate from the data status codes set through
	 * setDataStatus.
	 */
	public static final int SESSION_STATUS_CONNECTING = 1;// 表示正在连接，在没有拿到connection之前
	public static final int SESSION_STATUS_CONNECTING_OPEN_SOCKET = 3; // 表示正在打开连接
	public static final int SESSION_STATUS_CONNECTING_PARSE_DNS = 2; // 表示正在解析
	public static final int SESSION_STATUS_CONNECTION_CANCELED = 9; // 连接被取消
	public static final int SESSION_STATUS_CONNECTION_TIMEOUT = 10; // 表示连接超时
	public static final int SESSION_STATUS_DISCONNECTED = 7;// 当前是没有连接的状态
	public static final int SESSION_STATUS_DISCONNECTING = 6;// 表示正在关闭连接
	public static final int SESSION_STATUS_CONNECT_FAIL = 8; // 表示连接失败
	public static final int SESSION_STATUS_RECONNECT = 11;// 重新连接
	public static final int SESSION_STATUS_DOMAIN_PARSE_FAIL = 12; // 域名解析失败
	public static final int SESSION_STATUS_DOMAIN_PARSE_TIMEOUT = 13; // 域名解析超时

	/* 表示连接上主机成功 */
	public static final int SOCKET_STATUS_CONNECTED = 4;

	protected Timer connTimer;

	/* 头的长度信息 */
	public static final int PACKET_LENGTH_NUM = 8;

	/* 包标识字符 */
	public static final char PACKET_FLAG = 253;

	/* 包标识字符的数量 */
	public static final int PACKET_FLAG_NUM = 4;

	/* 底层专用标签 */
	public static final char PACKET_HEAD_OLD = 0;

	public static final char PACKET_LENGTH_FLAG = '0';

	/**
	 * 13 bytes: four flag bytes, eight hex length characters and one tag byte.
	 */
	public static final int PACKET_HEAD_LENGTH = PACKET_FLAG_NUM
			+ PACKET_LENGTH_NUM + 1;

	/* 总头长度 */
	public static final int DATA_HEAD_LENGTH = 24;

	/* 数据长度在包头中的位置 */
	public static final int DATA_HEAD_LENGTH_POS = PACKET_FLAG_NUM
			+ PACKET_LENGTH_NUM;

	public static final int SESSION_CONNTIME = 5000; // 超过5000ms说明连接超时

	/**
	 * Each session starts disconnected, with its own Timer thread for the connect timeout.
	 */
	public Session() {
		instanceSessionId = ++sessionId;
		sessionStatus = SESSION_STATUS_DISCONNECTED;
		connTimer = new Timer("timer_Session");
	}

	/**
	 * 后台发送数据
	 * 
	 * @param data
	 */
	public abstract void backgroundSend(byte[] data);

	/**
	 * 关闭连接
	 */
	public abstract void closeSession();

	public int getAllSendTrafficKB() {
		return allSendTrafficKB;
	}

	public String getConnectedIP() {
		return connectedIP;
	}

	public int getDataStatus() {
		return dataStatus;
	}

	public int getPort() {
		return port;
	}

	public int getServerAddressType() {
		return serverAddressType;
	}

	public SessionDataHandler getSessionDataListener() {
		return sessionDataListener;
	}

	public int getSessionId() {
		return instanceSessionId;
	}

	public int getSessionStatus() {
		return sessionStatus;
	}

	public String getUsedIP() {
		return usedIP;
	}

	/**
	 * 定义与服务器建立连接关系过程中其他操作
	 */
	public void onAuthSuccess() {
		// 子类中完成
	}

	public abstract void openSession(boolean isTTL);

	public abstract void send(byte[] data, boolean isBackground,
			int businessType, int serviceId);

	public void setConnectedIP(String connectedIP) {
		this.connectedIP = connectedIP;
	}

	public void setDataStatus(final int dataStatus) {
		if (sessionDataListener != null) {
			sessionDataListener.dataStatusChange(dataStatus);
		}
		this.dataStatus = dataStatus;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public void setServerAddressType(int serverAddressType) {
		this.serverAddressType = serverAddressType;
	}

	public void setSessionDataListener(SessionDataHandler sessionDataListener) {
		this.sessionDataListener = sessionDataListener;
	}

	/**
	 * The field is set before the listener is called, so a listener that reads getSessionStatus
	 * sees the new value.
	 */
	public void setSessionStatus(final int sessionStatus) {
		this.sessionStatus = sessionStatus;
		if (sessionStatusListener != null) {
			// 通知监听器状态变化
			sessionStatusListener.sessionStatusChanged(this, sessionStatus);
		}
	}

	public void setSessionStatusListener(
			SessionStatusListener sessionStatusListener) {
		this.sessionStatusListener = sessionStatusListener;
	}

	/**
	 * Sets the lookup cache lifetimes to "0" for both successful and failed lookups, and leaves a
	 * property alone when it is already "0". These system properties apply to the whole process.
	 */
	protected void setTTL() {
		if (System.getProperty("networkaddress.cache.ttl") == null
				|| !System.getProperty("networkaddress.cache.ttl").equals("0")) {
			System.setProperty("networkaddress.cache.ttl", "0");
		}
		if (System.getProperty("networkaddress.cache.negative.ttl") == null
				|| !System.getProperty("networkaddress.cache.negative.ttl")
						.equals("0")) {
			System.setProperty("networkaddress.cache.negative.ttl", "0");
		}
	}

	public void setUsedIP(String usedIP) {
		this.usedIP = usedIP;
	}

	public void startConnTimer() {
		connTask = new ConnectionTimeoutTask(this);
		connTimer.schedule(connTask, SESSION_CONNTIME);
	}

	/**
	 * Cancels both the pending task and the whole Timer, which ends its thread, and drops both
	 * references.
	 */
	public void stopConnTimer() {
		if (connTask != null) {
			connTask.cancel();
			connTask = null;
		}
		if (connTimer != null) {
			connTimer.cancel();
			connTimer = null;
		}
	}
}
