/*
 * Drains the socket's queue. It waits on the queue while it is empty, puts the 13-byte header from
 * writeHexinPackageProtocol in front of each array, writes and flushes it, and sets data status
 * 11. It marks the session connected when it starts. A failure sets data status 9, and the queue
 * is cleared when the thread ends.
 */
package com.evtanix.android.common.net;

import java.io.IOException;

/**
 * 发送消息的线程
 */
final class SendThread extends BaseThread {

	final Socket socket;

	public SendThread(Socket socket, String name) {
		super(name);
		this.socket = socket;
	}

	@Override
	public final void run() {
		setRunning(true);
		socket.setSessionStatus(Session.SOCKET_STATUS_CONNECTED);
		try {
			while (!isDone()) {
				// 防止循环执行，保证至少有一个可用数值写入队列
				synchronized (socket.queue) {
					while (socket.queue != null && socket.queue.isEmpty()) {
						try {
							socket.queue.wait();
						} catch (InterruptedException ex) {
							// stopThread sets done before it interrupts, so an interrupt ends the
							// wait only when the thread is being stopped; any other interrupt goes
							// back to waiting.
							if (!isDone()) {
								continue;
							}
							break;
						}
					}
				}

				byte[] data = null;
				if (socket.queue != null && !socket.queue.isEmpty()) {
					data = (byte[]) socket.queue.poll();
				}
				if (data != null) {
					byte[] packerHead = Socket
							.writeHexinPackageProtocol(data.length);

					int packerHeadLenght = packerHead.length;
					int len = packerHeadLenght + data.length;

					byte[] temp = new byte[len];

					System.arraycopy(packerHead, 0, temp, 0, packerHeadLenght);
					System.arraycopy(data, 0, temp, packerHeadLenght,
							data.length);

					socket.os.write(temp, 0, temp.length);
					socket.os.flush();
					// 在写入的流量
					socket.allSendTrafficKB += data.length;
					socket.setDataStatus(11);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			socket.setDataStatus(9);
		} catch (Exception e) {
			e.printStackTrace();
			socket.setDataStatus(9);
		} finally {
			// 清空所有内容
			if (socket.queue != null) {
				socket.queue.clear();
			}
			setRunning(false);
		}
	}
}
