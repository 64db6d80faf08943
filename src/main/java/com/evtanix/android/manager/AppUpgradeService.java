/*
 * Runs as a started service that downloads an app package from the URL in the "download" extra,
 * shows progress in a custom notification, and installs the downloaded file. onStartCommand builds
 * the download target, posts the notification with id mNotificationId at 0%, and starts
 * UpgradeDownloadThread with the service itself. downloadFiles hands the target to the
 * SiteUpdateManager singleton together with a single UpgradeProgressListener. checkApkFile and
 * install are public, so other classes can call them.
 */
package com.evtanix.android.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.evtanix.android.ccb.R;
import com.evtanix.android.service.update.EQSiteInfoBean;
import com.evtanix.android.service.update.SiteUpdateManager;
import com.evtanix.android.util.LogConfig;

import java.io.File;
import java.io.IOException;

public class AppUpgradeService extends Service {

    public static final int APP_VERSION_LATEST = 0; // 当前版本是最新版本
    public static final int APP_VERSION_OLDER = 1; // 当前版本不是最新版
    private static final int DOWNLOAD_SUCCESS = 0; // 下载 成功
    private static final int DOWNLOAD_FAIL = -1; // 下载失败
    public static final int mNotificationId = 100; // 更新通知标识
    EQSiteInfoBean siteInfoBean; // EQSiteInfo 下载文件信息
    NotificationManager mNotificationManager = null;
    Notification mNotification = null;
    PendingIntent mPendingIntent = null;
    File destDir = null;
    File destFile = null;
    int preProgress = -1; // 预设进度为 -1
    Handler mHandler = new UpgradeHandler(this); // 线程通信Handler
    private UpgradeProgressListener notifyDownloadListener;

    // 解析URL
    private String analysisURL(String urlString) {
        // The file name is the text after the last slash, so "a/b/app.apk" gives "app.apk", a URL
        // with no slash gives null, and one ending in a slash gives an empty name.
        int index = urlString.lastIndexOf("/");
        if (index != -1) {
            return urlString.substring(index + 1);
        } else {
            return null;
        }
    }

    // 构建网站文件信息 EQSiteInfoBean
    private EQSiteInfoBean buildEQSiteInfoBean(String urlString) {
        String dir = "";
        // The target is fundvendor/bankfinancing/download on external storage when it is mounted,
        // or download under the app's private files directory otherwise; the directory is created
        // if it is missing.
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) { // 检测是否挂载了 sdcard
            dir = Environment.getExternalStorageDirectory().getPath()
                    + File.separator
                    + "fundvendor"
                    + File.separator
                    + "bankfinancing"
                    + File.separator
                    + "download";
        } else {
            dir = getFilesDir().getPath() + File.separator
                    + "download";
        }
        File dirFile = new File(dir);
        if (!dirFile.exists()){
            dirFile.mkdirs();
        }
        String fileName = analysisURL(urlString);
        EQSiteInfoBean eqsiteInfo = new EQSiteInfoBean();
        eqsiteInfo.setFilePath(dir);
        eqsiteInfo.setSiteURL(urlString);
        eqsiteInfo.setFileName(fileName);
        return eqsiteInfo;
    }

    // 下载文件
    protected void downloadFiles(EQSiteInfoBean siteInfoBean) {
        // The listener is created on first use and then reused for later downloads by this service
        // instance.
        if (notifyDownloadListener == null) {
            notifyDownloadListener = new UpgradeProgressListener(this);
        }
        SiteUpdateManager.getInstance().download(siteInfoBean,
                notifyDownloadListener);
    }

    private void chmodeFile() {
        // 如果不是外存卡， 则需要修改权限，使安装程序可以读取
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            try {
                Runtime.getRuntime().exec(new String[] { "chmod", "755", destDir.getPath() });
                Runtime.getRuntime().exec(new String[] { "chmod", "644", destFile.getPath() });
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a missing "download" extra stops the service at once and returns
        // START_NOT_STICKY, so it is not restarted without a URL.
        Bundle bundle = intent == null ? null : intent.getExtras();
        String downloadUrl = bundle == null ? null : bundle.getString("download");
        if (downloadUrl == null) {
            LogConfig.open();

            stopSelf();
            return START_NOT_STICKY;
        }
        LogConfig.open();

        siteInfoBean = buildEQSiteInfoBean(downloadUrl);

        // The notification uses field assignment: a RemoteViews layout, icon, ticker text and
        // content intent are set directly on it.
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mNotification = new Notification();
        mNotification.contentView = new RemoteViews(getApplication()
                .getPackageName(), R.layout.app_upgrade_notification);
        // Tapping the notification brings the app's launcher activity forward; the request code is
        // the app_name resource id, and FLAG_IMMUTABLE is required for PendingIntents on recent
        // Android versions.
        Intent appUpgradeIntent = new Intent();
        appUpgradeIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        appUpgradeIntent.setAction(Intent.ACTION_MAIN);
        appUpgradeIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        appUpgradeIntent.setPackage(getApplication().getPackageName());
        mPendingIntent = PendingIntent.getActivity(this, R.string.app_name,
                appUpgradeIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        mNotification.icon = R.drawable.ifund_laucher_icon;
        mNotification.tickerText = "开始下载";
        mNotification.contentIntent = mPendingIntent;
        // 设置通知信息
        mNotification.contentView.setProgressBar(R.id.app_upgrade_progressbar,
                100, 0, false);
        mNotification.contentView.setTextViewText(R.id.app_upgrade_progresstext, "0%");
        // Cancelling first clears any notification with the same id left by an earlier start
        // before the new one is posted.
        mNotificationManager.cancel(mNotificationId);
        mNotificationManager.notify(mNotificationId, mNotification);

        // The download runs on its own thread, so onStartCommand returns the base class result
        // right away.
        new UpgradeDownloadThread(this).start();

        return super.onStartCommand(intent, flags, startId);
    }

    public boolean checkApkFile(String apkFilePath) {
        boolean result = false;
        try {
            // A non-null package info means the file parses as an app archive; any exception is
            // reported as false.
            PackageManager pm = getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(apkFilePath,
                    PackageManager.GET_ACTIVITIES);
            if (info != null) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    // 安装程序函数
    public void install(File file) {
        chmodeFile();

        Uri data = Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because a Service has no activity task in which to start the
        // installer.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        startActivity(intent);
    }
}
