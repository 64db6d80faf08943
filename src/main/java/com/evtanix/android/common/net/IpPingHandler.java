/*
 * Runs on the main thread's looper; on message what 3 it asks IPManager to start checking its
 * addresses, and it ignores every other message.
 */
package com.evtanix.android.common.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Ping消息处理器
 */
final class IpPingHandler extends Handler {

	final IPManager ipManager;

	/**
	 * @param ipManager
	 */
	IpPingHandler(IPManager ipManager) {
		super(Looper.getMainLooper());
		this.ipManager = ipManager;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 3:
			ipManager.startPingIpList();
			break;

		default:
			break;
		}
	}
}
