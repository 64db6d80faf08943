/*
 * Checks each IpEntry in IPManager's mIpSet whose address has no result yet and records true or
 * false in mIpStatusMap under getAddress. After the loop it sets mIsAllPingFinished and calls
 * saveIPPZXX.
 */
package com.evtanix.android.common.net;

import a.a.a.a.a.b;

import java.io.IOException;
import java.net.SocketException;
import java.util.Iterator;

/**
 * PING任务
 */
final class IpPingTask implements Runnable {

	final IPManager ipManager;

	/**
	 * @param ipManager
	 */
	IpPingTask(IPManager ipManager) {
		this.ipManager = ipManager;
	}

	@Override
	public final void run() {
		Iterator iterator = ipManager.mIpSet.iterator();
		while (iterator.hasNext()) {
			boolean pingResult = false;
			IpEntry ipEntry = (IpEntry) iterator.next();
			if (!ipManager.mIpStatusMap.containsKey(ipEntry.getAddress())) {
				final b ping = new b();
				ping.c();
				try {
					// The result is true only if this call returns without throwing; a non-numeric
					// port fails in Integer.valueOf and is recorded as false, like a socket or I/O
					// error.
					ping.a(ipEntry.getAddress(), Integer.valueOf(ipEntry.port));
					pingResult = true;
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (SocketException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				ipManager.mIpStatusMap.put(ipEntry.getAddress(), pingResult);
			}
		}
		ipManager.mIsAllPingFinished = true;
		ipManager.saveIPPZXX();
	}
}
