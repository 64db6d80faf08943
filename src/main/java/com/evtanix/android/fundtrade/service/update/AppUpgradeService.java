/*
 * Downloads an application package from a URL passed in the start intent, shows progress in a
 * status-bar notification, and installs the package once its signatures match the running app.
 * onStartCommand builds the site info and the notification, then starts DownloadThread. That
 * thread either installs an already valid file or asks DownloadManager to fetch it with a
 * DownloadProgressListener. The listener updates the notification and posts to UpgradeHandler,
 * which installs the package or cancels the notification. All of these classes share this
 * service's package-private fields and notification id 100.
 */
package com.evtanix.android.fundtrade.service.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.evtanix.android.fundtrade.util.StorageConfig;
import com.evtanix.android.fundtrade.resources.DrawableIds;
import com.evtanix.android.fundtrade.resources.FundTradeStringIds;
import com.evtanix.android.fundtrade.resources.LayoutIds;
import com.evtanix.android.fundtrade.resources.ResourceIds;
import com.evtanix.android.service.update.EQSiteInfoBean;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;

public class AppUpgradeService extends Service {
	// 注册通知管理类
	NotificationManager notificationManager = null;
	// 注册通知类
	Notification notification = null;
	PendingIntent pendingIntent = null;
	// EQSiteInfoBean 类定义站点常用的一些信息
	EQSiteInfoBean downloadInfo;
	// 保存下载文件的路径
	File downloadDir = null;
	File apkFile = null;
	/**
	 * Holds the last percentage shown in the notification. Starting at -1 means the first refresh
	 * happens once progress reaches 4%.
	 */
	int lastProgress = -1;
	// 处理下载完成与下载失败的消息
	Handler handler = new UpgradeHandler(this);
	private DownloadProgressListener listener;

	/**
	 * @param siteInfo
	 *               站点信息，内置URL，保存路径，文件类型等
	 */
	protected void startDownload(EQSiteInfoBean siteInfo) {
		// The listener is created once and then reused, so later downloads report into the same
		// service.
		if (this.listener == null)
			this.listener = new DownloadProgressListener(this);

		final DownloadManager downloader = DownloadManager.getInstance();
		downloader.download(siteInfo, listener);

	}

	public void installApk(File apkFile) {
		// When external storage is not mounted, the package sits under the app's private files
		// directory. The directory and file are therefore made readable by other processes before
		// the installer is launched.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// 修改下载目录和安装包的访问权限
			try {
				Runtime.getRuntime().exec("chmod 755 " + downloadDir);
				Runtime.getRuntime().exec("chmod 644 " + this.apkFile.getPath());
			} catch (IOException e1) {
				e1.printStackTrace();
			}

		}
		Uri uri = Uri.fromFile(apkFile);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// FLAG_ACTIVITY_NEW_TASK is required to start an activity from a Service context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		this.startActivity(intent);
	}

	public boolean isValidApk(String apkFilePath) {
		boolean isValidFile = false;
		try {
			PackageManager pm = getPackageManager();
			PackageInfo info = pm.getPackageArchiveInfo(apkFilePath,
					PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES);
			// Accepts the archive only when it parses and its signatures equal this app's. Any
			// exception, including a lookup failure for the app's own package, yields false.
			if (info != null && hasSameSignatures(pm, info)) {
				isValidFile = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isValidFile;
	}

	private boolean hasSameSignatures(PackageManager pm, PackageInfo archiveInfo)
			throws PackageManager.NameNotFoundException {
		Signature[] archived = archiveInfo.signatures;
		Signature[] own = pm.getPackageInfo(getPackageName(),
				PackageManager.GET_SIGNATURES).signatures;
		// Example: an archive with signatures [A,B] checked against own [A] fails on length, while
		// [B,A] against [A,B] passes because the HashSet comparison ignores order.
		if (archived == null || own == null || archived.length == 0
				|| archived.length != own.length) {
			return false;
		}
		return new HashSet<Signature>(Arrays.asList(archived))
				.equals(new HashSet<Signature>(Arrays.asList(own)));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Service#onBind(android.content.Intent)
	 */
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Service#onStartCommand(android.content.Intent, int, int)
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent or a missing download extra stops the service without downloading
		// anything.
		String loadUrl = intent == null ? null : intent.getExtras().getString("download");// 获取下载路径

		if (loadUrl == null) {
			StorageConfig.stopLogging();
			this.stopSelf();// 结束服务
			return -1;
		} else {
			StorageConfig.stopLogging();

		}
		String storageState = Environment.getExternalStorageState();
		String file_path = null;
		if (Environment.MEDIA_MOUNTED.equals(storageState)) {
			file_path = Environment.getExternalStorageDirectory().getPath()
					+ File.separator + "hexin" + File.separator
					+ "bankfinancing" + File.separator + "download";
		} else {
			file_path = getFilesDir().getPath() + File.separator + "download";
		}
		File file = new File(file_path);
		if (!file.exists()) {
			file.mkdirs();
		}
		int lastIndex = loadUrl.lastIndexOf("/");
		String filename = null;
		// If the URL contains no '/', filename stays null, and the later path concatenation ends
		// in the text null.
		if (lastIndex != -1) {
			filename = loadUrl.substring(lastIndex + 1);
		}
		// 设置站点信息，内置URL，保存路径，文件类型等
		EQSiteInfoBean bean = new EQSiteInfoBean();
		bean.setFilePath(file_path);
		bean.setSiteURL(loadUrl);
		bean.setFileName(filename);
		this.downloadInfo = bean;

		/** 创建状态栏通知 **/
		notificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);

		notification = new Notification();
		RemoteViews contentView = new RemoteViews(this.getApplication()
				.getPackageName(), LayoutIds.ftAppUpgradeNotification);

		Intent i = new Intent();
		i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		i.setClass(this.getApplication().getApplicationContext(),
				AppUpgradeService.class);
		pendingIntent = PendingIntent.getActivity(this,
				FundTradeStringIds.appName, i,
				PendingIntent.FLAG_UPDATE_CURRENT);

		// 显示的图标
		notification.icon = DrawableIds.ftAppIcon;

		// 状态栏提示文字
		notification.tickerText = "开始下载";

		notification.contentIntent = pendingIntent;
		notification.contentView = contentView;

		contentView.setProgressBar(ResourceIds.appUpgradeProgressbar, 100, 0,
				false);
		contentView
				.setTextViewText(ResourceIds.appUpgradeProgresstext, "0%");

		// Cancelling id 100 first drops any notification left by an earlier run before the fresh
		// 0% one is posted.
		this.notificationManager.cancel(100);
		this.notificationManager.notify(100,
				this.notification);
		// 开始下载任务
		new DownloadThread(this).start();
		return super.onStartCommand(intent, flags, startId);
	}
}
