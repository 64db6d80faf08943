/*
 * Receives download outcomes for AppUpgradeService: what 0 installs the downloaded apkFile, what
 * -1 cancels notification 100, and other codes are ignored.
 */
package com.evtanix.android.fundtrade.service.update;

import android.os.Handler;
import android.os.Message;

final class UpgradeHandler extends Handler {

	final AppUpgradeService service;

	UpgradeHandler(AppUpgradeService service) {
		this.service = service;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// 下载完成，安装
			service.installApk(service.apkFile);
			break;
		case -1:
			// 下载失败，取消通知
			service.notificationManager
					.cancel(100);
			break;
		default:
			break;
		}

	}

}
