/*
 * Runs one site-update download and relays its events. The constructor makes sure the save
 * directory exists. start hands the job to the SiteUpdateManager singleton, with this object as
 * its UpdateCallback. Each UpdateCallback event is then forwarded to whichever DownloadCallback is
 * set at that moment.
 */
package com.evtanix.android.fundtrade.service.update;

import com.evtanix.android.service.update.EQSiteInfoBean;
import com.evtanix.android.service.update.SiteUpdateManager;
import com.evtanix.android.service.update.UpdateCallback;

import java.io.File;
import java.io.IOException;

/**
 * 一个下载任务，由 SiteUpdateManager 执行，结果转给 DownloadCallback
 */
final class DownloadTask implements UpdateCallback {
	private final EQSiteInfoBean siteInfo;
	private DownloadCallback callback;

	/**
	 * @throws IOException 保存目录不存在且无法创建时
	 */
	DownloadTask(EQSiteInfoBean siteInfo) throws IOException {
		File dir = new File(siteInfo.getFilePath());
		// exists is checked first because mkdirs returns false when the directory is already
		// there, which would otherwise look like a failure.
		if (!dir.exists() && !dir.mkdirs()) {
			throw new IOException("cannot create " + dir);
		}
		this.siteInfo = siteInfo;
	}

	void setCallback(DownloadCallback callback) {
		this.callback = callback;
	}

	void start() {
		SiteUpdateManager.getInstance().download(siteInfo, this);
	}

	@Override
	public void onDownloadComplete() {
		// The callback field is read at each event, so a callback set after start only receives
		// later events, and with none set events are dropped.
		if (callback != null) {
			callback.onComplete();
		}
	}

	@Override
	public void onProgress(long currentSize, long totalSize) {
		if (callback != null) {
			callback.onProgress(currentSize, totalSize);
		}
	}

	@Override
	public void onDownloadError() {
		if (callback != null) {
			callback.onFailure();
		}
	}
}
