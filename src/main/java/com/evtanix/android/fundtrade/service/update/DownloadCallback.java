/*
 * Interface through which a download reports completion, byte progress or failure.
 */
package com.evtanix.android.fundtrade.service.update;

/**
 * 下载过程的回调，在下载线程中调用
 */
interface DownloadCallback {
	void onComplete();

	void onProgress(long downloaded, long total);

	void onFailure();
}
