/*
 * Binds to the looper of the thread that creates it. On FileManager.REQUEST_SUCCESS it shows the
 * upgrade dialog with mtip and murl, but only when mVersion, mtip and murl are all non-empty.
 */
package com.evtanix.android.common.net;

import android.os.Handler;
import android.os.Message;

/**
 * 请求成功后弹出升级对话框
 */
final class UpdateHandler extends Handler {

	final FileManager fileManager;

	/**
	 * @param fileManager
	 */
	UpdateHandler(FileManager fileManager) {
		this.fileManager = fileManager;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == FileManager.REQUEST_SUCCESS) {
			if (!"".equals(fileManager.mVersion)
					&& !"".equals(fileManager.mtip)
					&& !"".equals(fileManager.murl)) {
				// 弹出提示对话框
				fileManager.showUpDataAppDialog(fileManager.mtip,
						fileManager.murl);
			}
		}
	}
}
