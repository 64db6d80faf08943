package com.evtanix.android.service.update;

/**
 * 下载过程的回调，在下载线程中调用
 */
public interface UpdateCallback {
	public void onDownloadComplete();

	/**
	 * @param currentSize 已下载的字节数
	 * @param totalSize 文件总字节数（未知时为 -1）
	 */
	public void onProgress(long currentSize, long totalSize);

	public void onDownloadError();
}
