/*
 * Prepares the upgrade APK for the service. It builds the destination directory from siteInfoBean
 * when unset and creates it, then reuses an existing file that passes checkApkFile by installing
 * it. Otherwise it downloads, and a failure posts what = -1 to mHandler. stopSelf runs at the end
 * on every path.
 */
package com.evtanix.android.manager;

import android.os.Message;

import java.io.File;

final class UpgradeDownloadThread extends Thread {
  final AppUpgradeService service;
  
  UpgradeDownloadThread(AppUpgradeService appUpgradeService) {
    super();
    this.service = appUpgradeService;
  }
  
  @Override
  public final void run() {
    if (service.destDir == null) {
      service.destDir = new File(service.siteInfoBean.getFilePath());
    }
    // If the directory neither exists nor can be created, nothing is downloaded or installed.
    if (service.destDir.exists() || service.destDir.mkdirs()) {
      service.destFile = new File(service.destDir.getPath()
          + "/" + service.siteInfoBean.getFileName());
      if (!service.destFile.exists() || !service.destFile.isFile() || !service.checkApkFile(service.destFile.getPath())) {
        try {
          service.downloadFiles(service.siteInfoBean);
        } catch (Exception e) {
          Message m = service.mHandler.obtainMessage();
          m.what = -1;
          service.mHandler.sendMessage(m);
          e.printStackTrace();
        }
      } else {
        service.install(service.destFile);// 安装
        service.mNotificationManager.cancel(100);// 取消具体的某个通知
      }
    }
    service.stopSelf();
  }
}
