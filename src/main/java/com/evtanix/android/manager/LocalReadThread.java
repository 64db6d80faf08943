/*
 * Runs operationPosition.readLocal on a named background thread, so the thread that starts it is
 * not blocked.
 */
package com.evtanix.android.manager;

/**
 * 在后台读取本地保存的操作位，并请求最新的操作位
 */
final class LocalReadThread extends Thread {
	private final OperationPosition operationPosition;

	LocalReadThread(OperationPosition operationPosition, String name) {
		super(name);
		this.operationPosition = operationPosition;
	}

	@Override
	public void run() {
		operationPosition.readLocal();
	}
}
