/*
 * Keeps one lazily created instance that turns each site-info request into a DownloadTask. It
 * attaches the caller's callback to the task, records the task in a list and starts it.
 */
package com.evtanix.android.fundtrade.service.update;

import com.evtanix.android.fundtrade.util.StorageConfig;
import com.evtanix.android.service.update.EQSiteInfoBean;

import java.io.IOException;
import java.util.Vector;

/**
 * 下载管理类
 * 
 * 
 */
public final class DownloadManager {

	private Vector tasks;
	private static DownloadManager instance;

	private DownloadManager() {
		this.tasks = new Vector();
	}

	public static DownloadManager getInstance() {
		if (instance == null) {
			instance = new DownloadManager();
		}
		return instance;
	}

	public void download(final EQSiteInfoBean siteInfo,
			final DownloadCallback callback) {
		try {
			StorageConfig.stopLogging();
			DownloadTask task = new DownloadTask(siteInfo);
			task.setCallback(callback);
			tasks.add(task);
			task.start();

		} catch (IOException e) {
			// An IOException from creating or starting the task is only printed, and the callback
			// is never told.
			e.printStackTrace();
		}
	}

}
