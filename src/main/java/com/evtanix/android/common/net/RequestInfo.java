/*
 * Mutable record of one sent request; the package id links it to its reply, and type, subtype and
 * app id decide how ReceivedDataHandler handles that reply.
 */
package com.evtanix.android.common.net;

/**
 * 一个已发送的请求，按包id与应答对应
 */
public class RequestInfo {

	private int type;

	private int flag;

	/**
	 * Only the low four bits are used when dispatching the reply.
	 */
	private int subtype;

	private String askText;

	/**
	 * Passed to the unbind and tag result handlers along with the reply.
	 */
	private String appId;

	private byte[] dataBuffer;

	private int packageId;

	private boolean needWaitAck;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public int getSubtype() {
		return subtype;
	}

	public void setSubtype(int subtype) {
		this.subtype = subtype;
	}

	public String getAskText() {
		return askText;
	}

	public void setAskText(String askText) {
		this.askText = askText;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public byte[] getDataBuffer() {
		return dataBuffer;
	}

	public int getPackageId() {
		return packageId;
	}

	public void setPackageId(int packageId) {
		this.packageId = packageId;
	}

	public boolean isNeedWaitAck() {
		return needWaitAck;
	}
}
