/*
 * Receives download callbacks for the upgrade service and reflects them in the service's
 * notification 100. Progress redraws the bar in steps of at least five percent. On completion the
 * notification is switched to its finished state, and a file that passes checkApkFile triggers
 * install through mHandler with what 0.
 */
package com.evtanix.android.manager;

import android.app.Notification;
import android.os.Message;
import android.view.View;

import com.evtanix.android.ccb.R;
import com.evtanix.android.service.update.UpdateCallback;

final class UpgradeProgressListener implements UpdateCallback {
  final AppUpgradeService service;
  
  UpgradeProgressListener(AppUpgradeService appUpgradeService) {
    this.service = appUpgradeService;
  }

  /**
   * The byte argument is ignored.
   */
  UpgradeProgressListener(AppUpgradeService appUpgradeService, byte unused) {
    this(appUpgradeService);
  }
  
  /*
    * 下载完成
    */
  @Override
  public final void onDownloadComplete() {
    service.mNotification.contentView.setViewVisibility(R.id.app_upgrade_progressblock, View.GONE);// 进度不可见
    service.mNotification.defaults = Notification.DEFAULT_SOUND;
    service.mNotification.contentIntent = service.mPendingIntent;
    service.mNotification.contentView
        .setTextViewText(R.id.app_upgrade_progresstext, "\u4e0b\u8f7d\u5b8c\u6210\u3002");
    service.mNotificationManager.notify(100, service.mNotification);// 前面的Id是自己定义的一个id值
    
    // 校验SD文件
    if (service.destFile.exists() && service.destFile.isFile() && service.checkApkFile(service.destFile.getPath())) {// 文件检测，如果有文件并且校验通过
      // 已经验证校验成功
      Message m = service.mHandler.obtainMessage();
      m.what = 0;
      service.mHandler.sendMessage(m);
    }
    // Cancelled in the same call right after being posted, whether or not the check passed.
    service.mNotificationManager.cancel(100);// 取消具体的某个通知
  }
  
  /*
   * 进度条更新
   */
  @Override
  public final void onProgress(long currentSize, long totalSize) {
    // The percent is computed in floating point, then truncated. With preProgress 20, 24% skips
    // the redraw and 25% redraws it and stores 25.
    int downloadPercent = (int) ((1.0 * currentSize / totalSize) * 100);
    if (downloadPercent >= service.preProgress + 5) {// 更新UI
      service.mNotification.contentView.setProgressBar(R.id.app_upgrade_progressbar, 100, downloadPercent, false);// 进度条更新
      service.mNotification.contentView.setTextViewText(R.id.app_upgrade_progresstext, downloadPercent + "%");
      service.mNotificationManager.notify(100,
          service.mNotification);// 前面的Id是自己定义的一个id值
      service.preProgress = downloadPercent;
    }
  }
  
  /*
   * 下载错误处理
   */
  @Override
  public final void onDownloadError() {
    Message m = service.mHandler.obtainMessage();
    m.what = -1;
    // handleMessage is called directly, so the cancel runs on the calling thread, not through the
    // handler's queue.
    service.mHandler.handleMessage(m);
  }
}
