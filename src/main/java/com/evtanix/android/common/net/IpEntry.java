/*
 * Holds one server address, as an ip or a host plus a port, and builds the string used to reach
 * it, preferring a non-empty ip over host.
 */
package com.evtanix.android.common.net;

/**
 * 保存IP信息
 */
final class IpEntry {

	final IPManager ipManager;

	String ip;

	String host;

	String port;

	public IpEntry(IPManager ipManager, String ip, String host, String port) {
		this.ipManager = ipManager;
		this.ip = ip;
		this.host = host;
		this.port = port;
	}

	/**
	 * 获取IP或者域名
	 * 
	 * @return
	 */
	public final String getAddress() {
		return (ip != null && !"".equals(ip)) ? ip : host;
	}

	/**
	 * 获取带端口的IP或者域名
	 * 
	 * @return
	 */
	public final String getAddressWithPort() {
		return (ip != null && !"".equals(ip)) ? ip + ":" + port : host;
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj != null && obj instanceof IpEntry) {
			IpEntry other = (IpEntry) obj;
			if (ip != null && !"".equals(ip)) {
				return ip.equals(other.ip);
			} else if (host != null && !"".equals(host)) {
				return host.equals(other.host);
			}
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return 1;
	}
}
