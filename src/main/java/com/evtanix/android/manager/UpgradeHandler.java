/*
 * Runs upgrade results on its looper: what 0 installs the service's destFile, -1 cancels
 * notification 100, and other codes are ignored.
 */
package com.evtanix.android.manager;

import android.os.Handler;
import android.os.Message;

final class UpgradeHandler extends Handler {
  final AppUpgradeService service;
  
  UpgradeHandler(AppUpgradeService appUpgradeService) {
    super();
    this.service = appUpgradeService;
  }
  
  @Override
  public final void handleMessage(Message msg) {
    switch (msg.what) {
    case 0:
      service.install(service.destFile);
      break;
    case -1:
      service.mNotificationManager.cancel(100);// 取消具体的某个通知
      break;
    }
  }
}
