/*
 * Holds a client version string fixed at construction and never changed afterwards.
 */
package com.evtanix.android.communication.middle;

/**
 * 客户端信息
 */
public class ClientInfo {
	private final String clientVersion;

	public ClientInfo(String clientVersion) {
		this.clientVersion = clientVersion;
	}

	/**
	 * @return 客户端版本号（versionName）
	 */
	public String getClientVersion() {
		return clientVersion;
	}
}
