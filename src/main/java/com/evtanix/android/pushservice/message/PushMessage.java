/*
 * Serializable carrier for push callback data. msg holds JSON text from which the result code and
 * APPID are read on demand, parsing the text again on each call.
 */
package com.evtanix.android.pushservice.message;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * 推送SDK回调的消息，放在广播Intent的callbackmsg中传递
 */
public class PushMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	private String appId;

	private String uid;

	private String msg;

	private String extraData;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setExtraData(String extraData) {
		this.extraData = extraData;
	}

	/**
	 * 应答中的结果码CODE，0为成功；无法解析时为-1
	 */
	public int getResultCode() {
		try {
			// For a msg of {"CODE":0} this returns 0, which counts as success. A missing or
			// non-numeric CODE or non-JSON text raises JSONException, and the NullPointerException
			// catch covers a null msg; both give -1.
			return new JSONObject(msg).getInt("CODE");
		} catch (JSONException e) {
			return -1;
		} catch (NullPointerException e) {
			return -1;
		}
	}

	public boolean isResultSuccess() {
		return getResultCode() == 0;
	}

	/**
	 * 推送消息文本中的应用id APPID
	 */
	public String getAppIdFromMsg() {
		try {
			// The null fallback means a missing APPID gives null, as do unparsable or null text.
			return new JSONObject(msg).optString("APPID", null);
		} catch (JSONException e) {
			return null;
		} catch (NullPointerException e) {
			return null;
		}
	}
}
