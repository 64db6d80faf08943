/*
 * Keeps an in-memory list of Client entries and turns push-server results, carried in
 * StuffBaseStruct, into broadcasts. Each handler wraps the content and extra data in a
 * PushMessage, looks up the client for the app id to copy its uid, and sends the intent through
 * the context held by the PushSetting singleton. Auth results go out with the CALLBACKALL action
 * to every receiver. Bind errors, tag results and pushed messages go to a single fixed receiver
 * class. handleUnBindResult and removeClient shrink the list.
 */
package com.evtanix.android.common.net;

import android.content.Intent;
import android.text.TextUtils;

import com.evtanix.android.common.logging.Logcat;
import com.evtanix.android.pushservice.Client;
import com.evtanix.android.pushservice.PushSetting;
import com.evtanix.android.pushservice.message.PushMessage;
import com.evtanix.android.pushservice.util.PushUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理接入应用的客户端Client
 */
public class ClientManager {
	private static final String TAG = "ClientManager";
	/**
	 * This is a raw, unsynchronized list, and getClients hands out this same instance, so callers
	 * share and can change it.
	 */
	private ArrayList mClientList = new ArrayList();

	/**
	 * 构造广播给所有客户端的回调Intent
	 */
	private Intent buildCallbackAllIntent(String msgCallbackAction) {
		Intent intent = new Intent();
		intent.setAction("com.evtanix.android.push.action.CALLBACKALL");
		// The callbackaction extra tells the receiver which kind of result the broadcast carries.
		intent.putExtra("callbackaction", msgCallbackAction);

		return intent;
	}

	/**
	 * 单播回调给PushMessageReceiver
	 */
	private Intent buildCallbackIntent(Client client, String msgCallbackAction) {
		// Whatever client is passed, the callback always goes to the fixed PushMessageReceiver
		// class in com.evtanix.android.ccb.
		Intent intent = new Intent();
		
		intent.setAction("com.evtanix.android.bank.push");
		intent.setClassName("com.evtanix.android.ccb", "com.evtanix.android.bank.PushMessageReceiver");
		intent.putExtra("callbackaction", msgCallbackAction);

		return intent;
	}

	/**
	 * 监听push绑定过程中是否存在错误,存在则将信息发出去
	 * @param jsonObject
	 * @throws JSONException
	 */
	private void sendBindErrorBroadcast(JSONObject jsonObject) throws JSONException{
		// CODE为0表示成功
		int errorCode = jsonObject.getInt("CODE");
		// Only a nonzero CODE produces a broadcast, so successful bind entries are silent. A
		// missing CODE or APPID key throws JSONException back to handleBindResult.
		if(errorCode != 0){ //存在错误
			String appid = jsonObject.getString("APPID");
			// Entries whose APPID is reported empty are dropped without any broadcast.
			if(!PushUtils.isNullString(appid)){
				Client c = getClient(appid);
				PushMessage msg = new PushMessage();
				msg.setAppId(appid);
				// If the app id is not registered, the broadcast still goes out, just without a
				// uid.
				if (c != null) msg.setUid(c.getUid());
				msg.setMsg(jsonObject.toString());
				Intent intent = buildCallbackIntent(c,
						"callbackaction_bind");
				intent.putExtra("callbackmsg", msg);
				PushSetting.getInstance().getContext().sendBroadcast(intent);
			}
		}
	}
	
	public boolean addOrReplaceClient(Client client) {
		boolean ret = false;
		if (!PushUtils.isNullObject(client)) {
			// The match uses Client.equals; an equal entry is removed and the new one appended, so
			// re-adding moves a client to the end. A null client returns false.
			if (mClientList.contains(client)) {
				mClientList.remove(client);
			}	
			mClientList.add(client);
			ret = true;
		}
		return ret;
	}

	public void clear() {
		mClientList.clear();
	}

	public Client getClient(String appId) {
		Client client = null;

		// This is a linear scan where the first match wins and null means not found.
		// TextUtils.equals treats two nulls as equal, so a null appId matches a client whose app
		// id is null.
		for (Iterator<Client> iter = mClientList.iterator(); iter.hasNext();) {
			Client c = (Client) iter.next();
			if (TextUtils.equals(c.getAppId(), appId)) {
				client = c;
				break;
			}
		}

		return client;
	}

	public ArrayList getClients() {
		return mClientList;
	}

	/**
	 * 处理用户添加Tag后返回的消息
	 * @param sb
	 * @param appId
	 */
	public void handleAddTagResult(StuffBaseStruct sb, String appId) {
		// Nothing is sent when PushSetting has no context yet.
		if (PushSetting.getInstance().getContext() != null) {
			Logcat.d(TAG, "ClientManager_handleAddTagResult:" + "info=" + sb.content + ",appId=" + appId);
			Client client = getClient(appId);
		
			PushMessage msg = new PushMessage();
			msg.setAppId(appId);
			if (client != null) msg.setUid(client.getUid());
			msg.setMsg(sb.content);
			msg.setExtraData(sb.getExtraData());
			Intent intent = buildCallbackIntent(client, "callbackaction_addtags");
			intent.putExtra("callbackmsg", msg);
			PushSetting.getInstance().getContext().sendBroadcast(intent);
		}
	}

	/**
	 * 处理推送服务器的验证结果
	 * @param sb
	 */
	public boolean handleAuthResult(StuffBaseStruct sb) {
		boolean ret = false;
		if (!PushUtils.isNullContext(PushSetting.getInstance().getContext()) && !PushUtils.isNullObject(sb)) {
			PushMessage msg = new PushMessage();
			msg.setMsg(sb.content);
			msg.setExtraData(sb.getExtraData());
			Intent intent = buildCallbackAllIntent("callbackaction_auth");
			intent.putExtra("callbackmsg", msg);
			PushSetting.getInstance().getContext().sendBroadcast(intent);
			// The result comes from PushMessage.isResultSuccess on the content; it is false when
			// the context or sb is null.
			ret = msg.isResultSuccess();
		}
		return ret;
	}

	/**
	 * 收到绑定之后回传的信息
	 * @param sb
	 */
	public void handleBindResult(StuffBaseStruct sb) {
		if (PushSetting.getInstance().getContext() != null && sb != null) {
			String info = sb.content;
			if (!PushUtils.isNullString(info)) {	//若不为空
				try {
					// Counts occurrences of "CODE" to choose between array and object parsing. For
					// example, "[{\"CODE\":1},{\"CODE\":0}]" splits into 3 pieces, giving 2, so it
					// takes the array path. Text with one or zero occurrences takes the object
					// path.
					int points = info.split("CODE").length -1;
					if(points > 1){
						JSONArray jsonArray = new JSONArray(info);
						for(int i = 0;i < jsonArray.length(); i++){
							// A non-object element throws here and stops the loop, but broadcasts
							// already sent for earlier elements remain.
							sendBindErrorBroadcast((JSONObject)jsonArray.get(i));
						}
					}else {
						JSONObject jsonObject = new JSONObject(info);
						sendBindErrorBroadcast(jsonObject);
					}
				} catch (Exception e) {
					e.printStackTrace();
					Logcat.e(TAG, "ClientManager_handleBindResult:" + "info="
							+ sb.content);
				}
			}
		}
	}
	
	/**
	 * 处理用户删除Tag后返回的消息
	 * @param sb
	 * @param appId
	 */
	public void handleDelTagResult(StuffBaseStruct sb, String appId) {
		if (PushSetting.getInstance().getContext() != null) {
			Logcat.d(TAG, "ClientManager_handleDelTagResult:" + "info=" + sb.content + ",appId=" + appId);
			Client client = getClient(appId);
			
			PushMessage msg = new PushMessage();
			msg.setAppId(appId);
			if (client != null) msg.setUid(client.getUid());
			msg.setMsg(sb.content);
			msg.setExtraData(sb.getExtraData());
			Intent intent = buildCallbackIntent(client, "callbackaction_deltags");
			intent.putExtra("callbackmsg", msg);
			PushSetting.getInstance().getContext().sendBroadcast(intent);
		}
	}

	/**
	 * 收到解绑信息
	 * 
	 * @param sb
	 * @param appId
	 */
	public void handleUnBindResult(StuffBaseStruct sb, String appId) {
		// sb is ignored, and there is no context check. If no client matches, remove(null) changes
		// the list only if it holds a null entry.
		Client client = getClient(appId);
		mClientList.remove(client);
	}

	/**
	 * 处理推送来的信息
	 * 
	 * @param sb
	 * 
	 */
	public void handlepushmessage(StuffBaseStruct sb) {
		if (PushSetting.getInstance().getContext() != null) {
						
			PushMessage msg = new PushMessage();
			msg.setMsg(sb.content);
			Logcat.d("HexinPushSdk" , "handlepushmessage : " + sb.content);
			msg.setExtraData(sb.getExtraData());
			
			// The app id is read from the message content itself, not from the caller.
			String appId = msg.getAppIdFromMsg();
			Client client = getClient(appId);
			
			Intent intent = buildCallbackIntent(client, "callbackaction_pushmsg");
			intent.putExtra("callbackmsg", msg);
			PushSetting.getInstance().getContext().sendBroadcast(intent);
			
		}
	}
	
	/**
	 * 移除包名匹配的客户端client
	 * 
	 * @param packageName
	 */
	public void removeClient(String packageName) {
		if (packageName != null) {
			// Removing through the iterator allows deletion during the loop. The match uses
			// endsWith, so a package "com.a.app" removes clients whose package is "app" or
			// "a.app", and every match is removed.
			for (Iterator<Client> iter = mClientList.iterator(); iter.hasNext();) {
				Client client = (Client) iter.next();
				if (packageName.endsWith(client.getPackageName())) {
					iter.remove();
				}
			}
		}
	}
}
