/*
 * Relays download events into AppUpgradeService's notification and handler. Progress redraws the
 * bar, completion validates the file and queues installation, and failure cancels the
 * notification.
 */
package com.evtanix.android.fundtrade.service.update;

import android.app.Notification;
import android.os.Message;
import android.view.View;

import com.evtanix.android.fundtrade.resources.ResourceIds;

final class DownloadProgressListener implements DownloadCallback {
	final AppUpgradeService service;
	DownloadProgressListener(AppUpgradeService service) {
		this.service = service;
	}

	@Override
	public void onComplete() {
		service.notification.contentView.setViewVisibility(ResourceIds.appUpgradeProgressblock, View.GONE);
		service.notification.defaults = Notification.DEFAULT_SOUND;
		service.notification.contentIntent = service.pendingIntent;
		service.notification.contentView.setTextViewText(
				ResourceIds.appUpgradeProgresstext,"下载完成。");
		service.notificationManager.notify(
				100, service.notification);
		// Only a present, regular file whose signatures match triggers the install message. The
		// notification is cancelled right afterwards in either case.
		if (service.apkFile.exists() && service.apkFile.isFile()
				&& service.isValidApk(service.apkFile.getPath())) {
			Message msg = service.handler.obtainMessage();
			msg.what = 0;
			service.handler.sendMessage(msg);
		}
		service.notificationManager
				.cancel(100);
	}

	@Override
	public void onProgress(long downloaded, long total) {
		// Computed in double, so a zero total raises no exception: 0/0 is NaN and casts to 0.
		// Example: 450 of 1000 bytes gives 45.
		int progress = (int) ((1.0 * downloaded / total) * 100);
		// 隔5%更新一次
		if (progress >= service.lastProgress + 5) {
			service.notification.contentView.setProgressBar(
					ResourceIds.appUpgradeProgressbar, 100, progress, false);
			service.notification.contentView.setTextViewText(
					ResourceIds.appUpgradeProgresstext, progress + "%");
			// 通知栏进度改变
			service.notificationManager.notify(
					100, service.notification);
			service.lastProgress = progress;
		}
	}

	@Override
	public void onFailure() {
		Message msg = service.handler.obtainMessage();
		msg.what = -1;
		// handleMessage is called directly, so the cancel runs on the calling thread instead of
		// being queued to the handler.
		service.handler.handleMessage(msg);
	}
}
