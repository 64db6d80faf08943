/*
 * Mutable holder passed to SiteUpdateManager.download, which reads siteURL as the source and
 * combines filePath and fileName into the destination file on its download thread.
 */
package com.evtanix.android.service.update;

/**
 * 下载文件的站点信息：下载地址、保存目录和文件名
 */
public class EQSiteInfoBean {
	private String siteURL;
	private String filePath;
	private String fileName;

	public String getSiteURL() {
		return siteURL;
	}

	public void setSiteURL(String siteURL) {
		this.siteURL = siteURL;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
