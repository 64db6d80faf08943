/*
 * Receives each incoming byte range with its session id, plus numeric data status changes.
 */
package com.evtanix.android.common.net;

/**
 * session数据监听：收到的每个数据包，以及数据状态（9发送出错，10接收出错或断开，11已发送，13内存不足）
 */
public interface SessionDataHandler {

	void dataReceived(byte[] buf, int off, int len, int sessionId);

	void dataStatusChange(int status);
}
