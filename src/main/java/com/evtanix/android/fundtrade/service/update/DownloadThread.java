/*
 * Runs off the main thread to resolve the download directory and target file from the service's
 * site info. It installs an existing valid package or else starts a download, then stops the
 * service.
 */
package com.evtanix.android.fundtrade.service.update;

import android.os.Message;

import java.io.File;

/**
 * 下载线程
 * 
 * 
 */
final class DownloadThread extends Thread {
	final AppUpgradeService service;

	DownloadThread(AppUpgradeService service) {
		this.service = service;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Thread#run()
	 */
	@Override
	public void run() {
		if (service.downloadDir == null) {
			service.downloadDir = new File(service.downloadInfo.getFilePath());
		}
		// 文件或文件夹是否存在
		if (service.downloadDir.exists() || service.downloadDir.mkdirs()) {
			// 已下载的安装包可用时直接安装
			service.apkFile = new File(service.downloadDir.getPath() + "/"
					+ service.downloadInfo.getFileName());
			if (service.apkFile.exists() && service.apkFile.isFile()
					&& service.isValidApk(service.apkFile.getPath())) {
				service.installApk(service.apkFile);
				service.notificationManager
						.cancel(100);
			} else {
				// 开始下载
				try {
					service.startDownload(service.downloadInfo);
				} catch (Exception e) {
					// A failure to start the download is reported as message -1, which cancels the
					// notification.
					Message msg = service.handler.obtainMessage();
					msg.what = -1;
					service.handler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		}
		// stopSelf runs on every path, including when the directory cannot be created.
		service.stopSelf();
	}
}
