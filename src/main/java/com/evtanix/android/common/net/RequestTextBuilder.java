/*
 * Static helpers that turn push-service inputs into JSON request bodies keyed by the constants
 * below. Each builder checks its required inputs with PushUtils.isNullObject and returns null if
 * any is rejected. A JSONException also yields null, so callers get null instead of a partial
 * body. The single-client builders return one object; buildBindAllRequestText returns an array.
 */
package com.evtanix.android.common.net;

import com.evtanix.android.pushservice.Client;
import com.evtanix.android.pushservice.util.PushUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 构建推送服务请求的JSON文本
 */
public class RequestTextBuilder {

	public static final String APPID = "APPID";
	public static final String PUSHID = "PUSHID";
	public static final String TYPE = "TYPE";
	public static final String SDKV = "SDKV";
	public static final String DEVID = "DEVID";
	public static final String CERT = "CERT";
	public static final String EXTR = "EXTR";
	public static final String GUID = "GUID";
	public static final String TAGS = "TAGS";
	public static final String UID = "UID";

	/**
	 * Example: appId "a", pushId "p" and type "t" give an object with APPID "a", PUSHID "p" and
	 * TYPE "t"; key order in the text is not fixed.
	 */
	public static String buildFeedBackRequestText(String appId, String pushId, String type) {
		if (PushUtils.isNullObject(appId) || PushUtils.isNullObject(pushId) || PushUtils.isNullObject(type)) {
			return null;
		}
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put(APPID, appId);
			jsonObject.put(PUSHID, pushId);
			jsonObject.put(TYPE, type);
			return jsonObject.toString();
		} catch (JSONException e) {
			return null;
		}
	}

	public static String buildAddTagRequestText(String appId, String tags) {
		if (PushUtils.isNullObject(appId) || PushUtils.isNullObject(tags)) {
			return null;
		}
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put(APPID, appId);
			jsonObject.put(TAGS, tags);
			return jsonObject.toString();
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * Produces the same body as buildAddTagRequestText: APPID plus TAGS.
	 */
	public static String buildDelTagRequestText(String appId, String tags) {
		if (PushUtils.isNullObject(appId) || PushUtils.isNullObject(tags)) {
			return null;
		}
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put(APPID, appId);
			jsonObject.put(TAGS, tags);
			return jsonObject.toString();
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * CERT is not checked. org.json drops a key put with a null value, so a null cert leaves CERT
	 * out, while null tags or extra are sent as empty strings.
	 */
	public static String buildBindRequestText(Client client) {
		if (PushUtils.isNullObject(client)) {
			return null;
		} else if (PushUtils.isNullObject(client.getAppId())) {
			return null;
		} else if (PushUtils.isNullObject(client.getUid())) {
			return null;
		}
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put(CERT, client.getCert());
			jsonObject.put(APPID, client.getAppId());
			jsonObject.put(UID, client.getUid());
			jsonObject.put(TAGS, (client.getTags() == null ? "" : client.getTags()));
			jsonObject.put(EXTR, (client.getExtra() == null ? "" : client.getExtra()));
			return jsonObject.toString();
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * Clients without an appId or uid are skipped rather than failing the batch. Example: three
	 * clients, one with no uid, give a two-element array; no usable clients give "[]".
	 */
	public static String buildBindAllRequestText(ClientManager clientManager) {
		try {
			JSONArray jsonArray = new JSONArray();
			ArrayList<Client> clients = clientManager.getClients();
			for (Client client : clients) {
				if (PushUtils.isNullObject(client.getAppId())) {
					continue;
				} else if (PushUtils.isNullObject(client.getUid())) {
					continue;
				}
				JSONObject jsonObject = new JSONObject();
				jsonObject.put(CERT, client.getCert());
				jsonObject.put(APPID, client.getAppId());
				jsonObject.put(UID, client.getUid());
				jsonObject.put(TAGS, (client.getTags() == null ? "" : client.getTags()));
				jsonObject.put(EXTR, (client.getExtra() == null ? "" : client.getExtra()));
				jsonArray.put(jsonObject);
			}
			return jsonArray.toString();
		} catch (JSONException e) {
			return null;
		}
	}

	public static String buildUNBindRequestText(String appId) {
		if (PushUtils.isNullObject(appId)) {
			return null;
		}
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put(APPID, appId);
			return jsonObject.toString();
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * A null extr is sent as an empty string, but guid is not checked, so a null guid leaves the
	 * GUID key out.
	 */
	public static String buildAuthRequestText(String devId, String cert, String sdkv, String extr, String guid) {
		if (PushUtils.isNullObject(devId) || PushUtils.isNullObject(cert) || PushUtils.isNullObject(sdkv)) {
			return null;
		}
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put(DEVID, devId);
			jsonObject.put(CERT, cert);
			jsonObject.put(SDKV, sdkv);
			jsonObject.put(EXTR, (extr == null) ? "" : extr);
			jsonObject.put(GUID, guid);
			return jsonObject.toString();
		} catch (JSONException e) {
			return null;
		}
	}
}
