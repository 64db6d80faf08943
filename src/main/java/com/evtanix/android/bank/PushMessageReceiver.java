/*
 * Push callback receiver that does nothing for connection and bind events. It forwards each
 * message's text, with the receiver's context, to MiddleProxy.notifyPush.
 */
package com.evtanix.android.bank;

import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.pushservice.message.PushCallbackReceiver;
import com.evtanix.android.pushservice.message.PushMessage;

/**
 *推送消息接收类
 */

public class PushMessageReceiver extends PushCallbackReceiver {

	@Override
	public void onConnectedPushServer() {
		
	}

	@Override
	public void onConnectPushServerFaild(int errorCode, PushMessage entity) {
		
	}

	@Override
	public void onBindAppFaild(int errorCode, PushMessage entity) {
		
	}

	@Override
	public void onReceiveMessage(PushMessage entity) {
			String pushMsg = entity.getMsg();
			// Null or empty message text is dropped before any notification is attempted.
			if (pushMsg == null || "".equals(pushMsg))
				return;
			MiddleProxy.notifyPush(pushMsg, getContext());
	}

    
}
