/*
 * Maps each key to a list of IpEntry objects and picks an address from them, using the
 * reachability results that IPManager keeps in mIpStatusMap under each entry's getAddress value.
 * Lists arrive through putIpLists, which replaces the list of any key already present.
 */
package com.evtanix.android.common.net;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * IP列表Group
 */
final class IpGroup {

	final IPManager ipManager;

	private Map ipListMap;

	private String groupName;

	public IpGroup(IPManager ipManager, String groupName) {
		this.ipManager = ipManager;
		ipListMap = new HashMap();
		this.groupName = groupName;
	}

	public final String getAvailableIp(String goodsName) {
		List<IpEntry> ipEntryList = (List) ipListMap.get(goodsName);
		if (ipEntryList != null && ipEntryList.size() > 0) {
			for (IpEntry ipEntry : ipEntryList) {
				boolean ipAvailable = (Boolean) ipManager.mIpStatusMap
						.get(ipEntry.getAddress());
				if (ipAvailable) {
					return ipEntry.getAddressWithPort();

				}
			}
			// 没有找到符合的，则返回默认的
			return getFirstAvailableIp(true);
		} else {
			return getFirstAvailableIp(true);
		}
	}

	/**
	 * Keys are visited in HashMap order, which is unspecified, so "first" means the first one
	 * found. With pingAvailable false it returns the first entry of the first list visited. An
	 * empty map, or no reachable entry, yields "".
	 */
	public final String getFirstAvailableIp(boolean pingAvailable) {
		String firstIP = "";
		for (String goodsId : (Set<String>) ipListMap.keySet()) {
			List<IpEntry> ipEntryList = (List) ipListMap.get(goodsId);
			if (pingAvailable) {
				for (IpEntry ipEntry : ipEntryList) {
					boolean ipAvailable = (Boolean) ipManager.mIpStatusMap
							.get(ipEntry.getAddress());
					if (ipAvailable) {
						firstIP = ipEntry.getAddressWithPort();
						return firstIP;
					}
				}
			} else {
				firstIP = ipEntryList.get(0).getAddressWithPort();
				break;
			}
		}
		return firstIP;
	}

	public final void putIpLists(Map ipListMap) {
		this.ipListMap.putAll(ipListMap);
	}

}
