/*
 * Settings holder for one push client. Its identity is appId alone: two clients with the same
 * appId are equal and hash alike, so collections replace or remove a client by appId.
 * setPackageName is package-private and also copies the package name into cert.
 */
package com.evtanix.android.pushservice;

import android.text.TextUtils;

/**
 * 接入推送的客户端：应用id、用户id、标签，以及接收回调的广播action和receiver；同一应用id视为同一客户端
 */
public class Client {

	private String appId;

	private String uid;

	private String tags;

	private String extra;

	private String cert;

	private String packageName;

	private String messageReceiverAction;

	private String messageReceiverName;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public String getExtra() {
		return extra;
	}

	public String getCert() {
		return cert;
	}

	public String getPackageName() {
		return packageName;
	}

	void setPackageName(String packageName) {
		this.packageName = packageName;
		// cert has no setter of its own and always mirrors the last package name set.
		this.cert = packageName;
	}

	public void setMessageReceiverAction(String messageReceiverAction) {
		this.messageReceiverAction = messageReceiverAction;
	}

	public void setMessageReceiverName(String messageReceiverName) {
		this.messageReceiverName = messageReceiverName;
	}

	@Override
	public boolean equals(Object o) {
		// TextUtils.equals treats two null appIds as equal.
		return o instanceof Client && TextUtils.equals(appId, ((Client) o).appId);
	}

	@Override
	public int hashCode() {
		// Matches equals: a null appId hashes to 0, like every other client with a null appId.
		return appId == null ? 0 : appId.hashCode();
	}
}
