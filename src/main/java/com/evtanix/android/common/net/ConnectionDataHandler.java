/*
 * Uses the parser and handler fields of the ConnectionManager it was built with. Error statuses go
 * to the CommunicationManager singleton, not to that field.
 */
package com.evtanix.android.common.net;

/**
 * session数据监听：解析收到的数据包并交给ReceivedDataHandler；收发出错时由CommunicationManager重连
 */
final class ConnectionDataHandler implements SessionDataHandler {

	final ConnectionManager connectionManager;

	ConnectionDataHandler(ConnectionManager connectionManager) {
		this.connectionManager = connectionManager;
	}

	@Override
	public void dataReceived(byte[] buf, int off, int len, int sessionId) {
		StuffBaseStruct sb = connectionManager.mReceiveDataParser.decodePacket(buf, off, len);
		// A packet that decodes to null, or arrives with no handler set, is dropped.
		if (sb != null && connectionManager.mReceivedDataHandler != null) {
			connectionManager.mReceivedDataHandler.handle(sb);
		}
	}

	@Override
	public void dataStatusChange(int status) {
		// 9发送出错，10接收出错或连接断开
		if (status == 9 || status == 10) {
			CommunicationManager.getInstance().connectionLost();
		}
	}
}
