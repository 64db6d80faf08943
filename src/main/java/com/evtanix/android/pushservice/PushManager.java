/*
 * startWork stores the application context in PushSetting and stamps the client with the caller's
 * package name. It then registers the client with CommunicationManager's client manager and asks
 * the manager to bind it. stopWork removes the client and sends an unbind request by appId. Both
 * do nothing when PushUtils reports the context or client as null.
 */
package com.evtanix.android.pushservice;

import android.content.Context;

import com.evtanix.android.common.net.CommunicationManager;
import com.evtanix.android.pushservice.util.PushUtils;

/**
 * 推送SDK入口：开始和停止一个客户端的推送
 */
public class PushManager {

	/**
	 * 加入客户端并连接推送服务器；连上并认证后绑定该客户端
	 */
	public static void startWork(Context context, Client client) {
		if (PushUtils.isNullContext(context) || PushUtils.isNullObject(client)) {
			return;
		}
		// Stores the application context rather than the caller's, so the long-lived setting does
		// not hold an activity.
		PushSetting.getInstance().setContext(context.getApplicationContext());
		client.setPackageName(context.getPackageName());
		CommunicationManager manager = CommunicationManager.getInstance();
		manager.getClientManager().addOrReplaceClient(client);
		manager.bind(client);
	}

	/**
	 * 移除客户端并向服务器解绑
	 */
	public static void stopWork(Context context, Client client) {
		if (PushUtils.isNullContext(context) || PushUtils.isNullObject(client)) {
			return;
		}
		CommunicationManager manager = CommunicationManager.getInstance();
		// Removal goes by Client.equals, so any registered client with the same appId is removed.
		manager.getClientManager().getClients().remove(client);
		manager.getConnectionManager().sendUnBindAppRequest(client.getAppId());
	}

	/**
	 * 本机该应用的默认用户id：设备id
	 */
	public static String getDefaultUid(Context context, String appId) {
		// appId is not used, so every app on the device gets the same device id.
		return PushUtils.getDevid(context);
	}
}
