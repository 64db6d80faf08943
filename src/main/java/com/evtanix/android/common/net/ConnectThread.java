/*
 * Opens a connection for a Socket off the caller's thread, and acts only when the session is
 * disconnected. It moves the session status through connecting, name resolution when the address
 * type is 1, and opening the socket, with the 5000 ms timeout task armed the whole time. On
 * success it sets up the streams and starts the receive and send threads. On failure it reports a
 * failure status unless the timeout task has already fired.
 */
package com.evtanix.android.common.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

final class ConnectThread extends Thread {

	/**
	 * When true, run calls setTTL on the session before the address is resolved.
	 */
	private final boolean isTTL;

	final Socket socket;

	/**
	 * @param socket
	 * @param threadName
	 * @param isTTL
	 */
	ConnectThread(Socket socket, String threadName, boolean isTTL) {
		super(threadName);
		this.socket = socket;
		this.isTTL = isTTL;
	}

	public final void run() {
		if (socket.getSessionStatus() == Session.SESSION_STATUS_DISCONNECTED) {
			try {
				// 状态进入连接中
				socket.setSessionStatus(Session.SESSION_STATUS_CONNECTING);
				// 启动连接计时器
				socket.startConnTimer();
				if (isTTL) {
					socket.setTTL();
				}
				// 要连接的IP地址或域名
				String _usedIP = socket.getUsedIP();
				// 地址类型为1时需先解析域名
				if (socket.getServerAddressType() == 1) {
					socket.setSessionStatus(Session.SESSION_STATUS_CONNECTING_PARSE_DNS);
					_usedIP = InetAddress.getByName(_usedIP).getHostAddress();
					if (_usedIP == null || _usedIP.length() == 0) {
						throw new UnknownHostException();
					}
				}
				socket.setSessionStatus(Session.SESSION_STATUS_CONNECTING_OPEN_SOCKET);
				// 连接
				socket.sc = new java.net.Socket(_usedIP,
						socket.getPort());
				// 如果已强制关闭，则关闭连接；否则初始化输入输出流并启动收发线程
				if (socket.forceClose) {
					socket.close();
				} else {
					// Sets 1 KB for sending and 10 KB for receiving; the receive size equals
					// Socket's default packet buffer.
					socket.sc.setSendBufferSize(1 * 1024);
					socket.sc.setReceiveBufferSize(10 * 1024);
					socket.is = socket.sc.getInputStream();
					socket.os = socket.sc.getOutputStream();
					// Stopping the timer before the worker threads start means a late timeout
					// cannot be reported for a connection that succeeded.
					socket.stopConnTimer();
					if (socket.sc != null) {
						socket.setConnectedIP(_usedIP);
					}
					socket.startReceiveThread();
					socket.startSendThread();
				}
			} catch (UnknownHostException e) {
				e.printStackTrace();
				// 通知连接失败
				if (socket.connTask != null) {
					if (socket.sessionStatus == Session.SESSION_STATUS_CONNECTING_PARSE_DNS) {
						socket.setSessionStatus(Session.SESSION_STATUS_DOMAIN_PARSE_FAIL);
					} else {
						socket.setSessionStatus(Session.SESSION_STATUS_CONNECT_FAIL);
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
				// 通知连接失败
				if (socket.connTask != null) {
					socket.setSessionStatus(Session.SESSION_STATUS_CONNECT_FAIL);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// 通知连接失败
				if (socket.connTask != null) {
					socket.setSessionStatus(Session.SESSION_STATUS_CONNECT_FAIL);
				}
			} finally {
				socket.stopConnTimer();
			}
		}
	}
}
