/*
 * Reads a callbackaction string and a serialized PushMessage from the intent and dispatches on the
 * action. Auth results go to onConnectedPushServer or onConnectPushServerFaild depending on the
 * message's CODE. Bind results go to onBindAppFaild, and push messages go to onReceiveMessage.
 * Broadcasts missing either extra, or carrying another action, are ignored.
 */
package com.evtanix.android.pushservice.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 推送SDK的回调：按广播的callbackaction分发给子类
 */
public abstract class PushCallbackReceiver extends BroadcastReceiver {

	private Context context;

	public abstract void onConnectedPushServer();

	public abstract void onConnectPushServerFaild(int errorCode, PushMessage entity);

	public abstract void onBindAppFaild(int errorCode, PushMessage entity);

	public abstract void onReceiveMessage(PushMessage entity);

	public Context getContext() {
		return context;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Kept so subclasses can reach the context through getContext during their callbacks.
		this.context = context;
		String action = intent.getStringExtra("callbackaction");
		PushMessage msg = (PushMessage) intent.getSerializableExtra("callbackmsg");
		if (action == null || msg == null) {
			return;
		}
		if ("callbackaction_auth".equals(action)) {
			if (msg.isResultSuccess()) {
				onConnectedPushServer();
			} else {
				onConnectPushServerFaild(msg.getResultCode(), msg);
			}
		} else if ("callbackaction_bind".equals(action)) {
			// Bind callbacks go to onBindAppFaild without a check of the result code.
			onBindAppFaild(msg.getResultCode(), msg);
		} else if ("callbackaction_pushmsg".equals(action)) {
			onReceiveMessage(msg);
		}
	}
}
