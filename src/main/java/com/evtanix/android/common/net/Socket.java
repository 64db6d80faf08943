/*
 * Puts Session's framing and I/O on top of java.net.Socket. openSession starts a ConnectThread;
 * send queues arrays that SendThread frames and writes; ReceiveThread reads frames into the 10 KB
 * buffer. closeSession closes the streams and the socket, stops both threads, reports
 * disconnection and drops the listeners.
 */
package com.evtanix.android.common.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.Queue;

/**
 * Hexin Socket，实现协议包装
 */
public class Socket extends Session {

	/**
	 * Holds the 13 header bytes last read by ReceiveThread; because it is static, every Socket
	 * shares this one array.
	 */
	static byte[] m_szPackHead = new byte[PACKET_HEAD_LENGTH];

	/*
	 * 将int类型转换为8位16进制，不足用'0'填充 增加包头
	 * 
	 * @param nLen
	 * 
	 * @return byte[]
	 */
	static byte[] writeHexinPackageProtocol(int nLen) {
		byte[] szPack = new byte[PACKET_HEAD_LENGTH];

		int nIndex = 0;
		for (nIndex = 0; nIndex < PACKET_FLAG_NUM; nIndex++) {
			szPack[nIndex] = (byte) PACKET_FLAG;
		}

		for (nIndex = 0; nIndex < PACKET_LENGTH_NUM; nIndex++) {
			szPack[PACKET_FLAG_NUM + nIndex] = PACKET_LENGTH_FLAG;
		}

		// For nLen 26 the hex is "1a", copied to indexes 10 and 11. The result is four 253 bytes,
		// then "0000001a", then a 0 tag byte.
		String szLen = Integer.toHexString(nLen);
		System.arraycopy(szLen.getBytes(), 0, szPack, PACKET_LENGTH_NUM
				+ PACKET_FLAG_NUM - szLen.length(), szLen.length());

		szPack[szPack.length - 1] = PACKET_HEAD_OLD;
		return szPack;
	}

	InputStream is;

	java.net.Socket sc;

	OutputStream os;

	/**
	 * Byte arrays waiting to be sent; it is also the monitor that SendThread waits on and that
	 * send notifies.
	 */
	Queue queue;

	byte[] buffer;

	/* 接收数据线程 */
	private ReceiveThread receiveThread;

	private SendThread sendThread;

	public Socket() {
		super();
		queue = new LinkedList();

		buffer = new byte[10 * 1024];
	}

	/*
	 * 关闭Socket
	 */
	synchronized final void close() {
		// Each resource is set to null in finally, so a second call skips whatever is already
		// closed.
		if (os != null) {
			try {
				sc.shutdownOutput();
				os.close();
			} catch (IOException e) {
			} finally {
				os = null;
			}
		}
		if (is != null) {
			try {
				sc.shutdownInput();
				is.close();
			} catch (IOException e) {
			} finally {
				is = null;
			}
		}
		if (sc != null) {
			try {
				sc.close();
			} catch (IOException ioexception) {
				ioexception.printStackTrace();
			} finally {
				sc = null;
			}
		}
	}

	/*
	 * 启动接收消息的线程
	 */
	final void startReceiveThread() {
		receiveThread = new ReceiveThread(this, "ReceiveThread");
		receiveThread.start();
	}

	/*
	 * 启动发送消息的线程
	 */
	final void startSendThread() {
		sendThread = new SendThread(this, "SendThread");
		sendThread.start();
	}

	/*
	 * 主动关闭接收数据和发送数据的线程
	 */
	private final synchronized void stopThread() {
		if (sendThread != null) {
			sendThread.setDone(true);
			if (sendThread.isAlive()) {
				sendThread.interrupt();
			}
			sendThread = null;
		}

		if (receiveThread != null) {
			receiveThread.setDone(true);
			if (receiveThread.isAlive()) {
				receiveThread.interrupt();
			}
			receiveThread = null;
		}
	}

	/**
	 * 后台发送数据
	 * 
	 * @param data
	 *            发送的数据
	 */
	public void backgroundSend(byte[] data) {
		send(data, true, -1, -1);
	}

	public synchronized void closeSession() {
		// Streams are closed first so that blocked reads fail. forceClose makes a ConnectThread
		// that is still connecting close the socket it opens instead of starting threads, and
		// nulling the listeners stops further callbacks.
		close();
		stopThread();
		// 状态变更
		if (sessionStatus != Session.SESSION_STATUS_DISCONNECTED) {
			setSessionStatus(Session.SESSION_STATUS_DISCONNECTED);
		}
		forceClose = true;

		sessionDataListener = null;
		sessionStatusListener = null;
	}

	/*
	 * 通过新开线程来建立连接，避免阻塞
	 */
	@Override
	public void openSession(final boolean isTTL) {
		new ConnectThread(this, "connectionThread", isTTL).start();
	}

	@Override
	public void send(byte[] data, boolean isBackground, int businessType,
			int serviceId) {
		if (data != null) {
			sendTotalDataUsage += data.length;
			// offer and notify run under the queue lock that SendThread waits on, so a waiting
			// sender wakes for each array queued.
			synchronized (queue) {
				queue.offer(data);
				queue.notify();
			}
		}
	}
}
