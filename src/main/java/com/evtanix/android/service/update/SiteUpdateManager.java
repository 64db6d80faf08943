/*
 * Downloads one URL to a file on a new thread for each call, reporting through an optional
 * UpdateCallback. download builds the target File from the EQSiteInfoBean. downloadFile creates
 * missing parent directories, requires HTTP 200 and streams the body in 8192-byte chunks, passing
 * a running byte count to onProgress. Any IOException deletes the file and calls onDownloadError
 * instead of onDownloadComplete. The singleton holds no per-download state, so concurrent
 * downloads run independently, and every callback runs on the download thread.
 */
package com.evtanix.android.service.update;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载：在后台线程中把站点地址的内容保存到 filePath/fileName，通过 UpdateCallback 报告进度和结果
 */
public final class SiteUpdateManager {
	/**
	 * Applied to both the connect timeout and the read timeout, in milliseconds, so 20 seconds.
	 */
	private static final int TIMEOUT = 20000;
	private static SiteUpdateManager instance;

	private SiteUpdateManager() {
	}

	public static synchronized SiteUpdateManager getInstance() {
		if (instance == null) {
			instance = new SiteUpdateManager();
		}
		return instance;
	}

	public void download(final EQSiteInfoBean siteInfo, final UpdateCallback callback) {
		new Thread("SiteUpdateManager") {
			@Override
			public void run() {
				File file = new File(siteInfo.getFilePath(), siteInfo.getFileName());
				try {
					downloadFile(siteInfo.getSiteURL(), file, callback);
				} catch (IOException e) {
					e.printStackTrace();
					// Removes the partly written file so it cannot be taken for a complete
					// download, and the return then skips onDownloadComplete.
					file.delete();
					if (callback != null) {
						callback.onDownloadError();
					}
					return;
				}
				if (callback != null) {
					callback.onDownloadComplete();
				}
			}
		}.start();
	}

	private static void downloadFile(String siteURL, File file, UpdateCallback callback)
			throws IOException {
		File dir = file.getParentFile();
		if (dir != null && !dir.exists() && !dir.mkdirs()) {
			throw new IOException("cannot create " + dir);
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(siteURL).openConnection();
		try {
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			int code = connection.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + code + " " + siteURL);
			}
			// getContentLength returns -1 when the server sends no length, and that -1 is passed
			// on as total.
			long total = connection.getContentLength();
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				long current = 0;
				int count;
				while ((count = in.read(buffer)) != -1) {
					out.write(buffer, 0, count);
					// current is cumulative; for example, a 20000-byte body read in full chunks
					// reports 8192, 16384 and then 20000.
					current += count;
					if (callback != null) {
						callback.onProgress(current, total);
					}
				}
				out.flush();
			} finally {
				out.close();
				in.close();
			}
		} finally {
			connection.disconnect();
		}
	}
}
