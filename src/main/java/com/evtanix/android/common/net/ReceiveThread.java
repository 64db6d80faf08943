/*
 * Reads framed packets from the socket's input stream until the thread is marked done. Each header
 * is four 253 bytes, an 8-character hex length and a tag byte. Each body with tag 0 goes to the
 * session data listener. End of stream or any exception sets data status 10 and ends the thread.
 */
package com.evtanix.android.common.net;

import java.io.IOException;

/**
 * 接收信息线程
 */
final class ReceiveThread extends BaseThread {

	final Socket socket;

	public ReceiveThread(Socket socket, String name) {
		super(name);
		this.socket = socket;
	}

	@Override
	public final void run() {
		setRunning(true);
		try {
			while (!isDone()) {

				int nFind = 0;
				int temp = -1;
				// 查找有效包
				while (nFind < Session.PACKET_FLAG_NUM) {
					temp = socket.is.read();
					if (temp == -1) {
						socket.setDataStatus(10);
						return;
					} else if (temp == Session.PACKET_FLAG) {
						Socket.m_szPackHead[nFind] = (byte) temp;
						++nFind;
					} else {
						nFind = 0;
					}
				}

				while (nFind < Session.PACKET_HEAD_LENGTH) {
					temp = socket.is.read();
					Socket.m_szPackHead[nFind] = (byte) temp;
					++nFind;
				}
				// 检查
				if (temp == Session.PACKET_HEAD_OLD) {
					byte[] byteSize = new byte[Session.PACKET_LENGTH_NUM];
					System.arraycopy(Socket.m_szPackHead,
							Session.PACKET_FLAG_NUM, byteSize, 0,
							byteSize.length);
					String packageLength = new String(byteSize);
					int nSize = 0;
					try {
						// The length is hex, so "0000001a" gives 26. A value above 7fffffff throws
						// NumberFormatException, which is logged, and scanning resumes.
						nSize = Integer.parseInt(packageLength, 16);
						if (nSize > 0) {
							byte[] packBuffer = socket.buffer;
							// A body larger than the shared 10 KB buffer gets its own array, used
							// for this packet only. If the size reaches the free heap, data status
							// 13 is set and the body is read and dropped byte by byte.
							if (packBuffer.length < nSize) {
								if (nSize >= Runtime.getRuntime().freeMemory()) {
									// 内存不足
									socket.setDataStatus(13);
									for (int i = 0; i < nSize; i++) {
										if (socket.is.read() == -1) {
											socket.setDataStatus(10);
											return;
										}
									}
									continue;
								} else {
									packBuffer = new byte[nSize];
								}
							}
							int nRead = 0;
							int nReadNum = 0;
							while (nRead != nSize && nReadNum != -1) {
								nReadNum = socket.is.read(packBuffer,
										nRead, nSize - nRead);
								if (nReadNum == -1) {
									socket.setDataStatus(10);
									return;
								}
								nRead += nReadNum;
							}
							// 收到的数据流量
							if (socket.sessionDataListener != null) {
								try {
									socket.receiveTotalDataUsage += nSize;
									socket.sessionDataListener.dataReceived(
											packBuffer, 0, nSize,
											socket.getSessionId());
								} catch (Exception ex) {
									ex.printStackTrace();
								}
							}
						}
					} catch (NumberFormatException numberformatexception) {
						numberformatexception.printStackTrace();
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			socket.setDataStatus(10);
		} catch (Exception e) {
			e.printStackTrace();
			socket.setDataStatus(10);
		} finally {
			setRunning(false);
		}
	}
}
