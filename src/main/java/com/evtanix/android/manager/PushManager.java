/*
 * Turns a JSON push payload into a PushItem and delivers it. The payload needs a non-empty pushid
 * and contenttype, or it is dropped. When this process runs in the foreground, a dialog is shown
 * and the item is marked handled. Otherwise a notification with sound, lights and vibration is
 * posted. Every accepted item is then saved to the "financing" store under its push id.
 */
package com.evtanix.android.manager;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.evtanix.android.bank.BankFinancingApplication;
import com.evtanix.android.bank.BaseActivity;
import com.evtanix.android.bank.ifund.activity.IFundTabActivity;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PushManager {

    /**
     * Static counter incremented before each notification, so the first notification uses id 1001
     * and later ones never reuse an id while the process lives.
     */
    public static int notificationId = 1000;

    /**
     * Push type codes; PushProtocol compares a PushItem's type against ACTION_ZIXUN and
     * ACTION_ACTION.
     */
    public static final String ACTION_ZIXUN = "1";
    public static final String ACTION_ACTION = "2";
    public static final String ACTION_YUYUE_MANAGER = "3";
    public static final String ACTION_YUYUE_CUSTOMER = "4";
    public static final String ACTION_FOREX = "4";
    public static final String ACTION_GJS = "5";

    public static final String ACTION_GOTOPAGE_STR = "10";
    public static final String ACTION_GOTOINTURL_STR = "20";
    public static final String ACTION_GOTOEXTURL_STR = "30";
    public static final String ACTION_GOTOAPP_STR = "40";
    public static final String ACTION_DOWNLOAD_STR = "50";

    /**
     * Vibration pattern in milliseconds: wait 1000, then vibrate 1000.
     */
    private static final long[] VIBRATE = { 1000, 1000 };


    /**
     * The importance of this app's own process is inspected. If no process info is returned, the
     * app counts as being in the background.
     */
    private boolean isAppInBackground(Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if(processes == null || processes.isEmpty()) {
            return true;
        }
        for (RunningAppProcessInfo process : processes) {
            if (process.pid == android.os.Process.myPid()) {
                return process.importance != RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }


    /**
     * The dialog appears only when the current activity is a BaseActivity; otherwise nothing is
     * shown.
     */
    private void showDialog(PushItem pushItem) {
        if(BankFinancingApplication.instance.getCurrentActivity() instanceof BaseActivity) {
            MiddleProxy.showPushDialog2(pushItem);
        }
    }

    /**
     * optString yields "" for a missing key, and a malformed string throws before any field is
     * set, leaving them null. Either way the id and type check below rejects the push.
     */
    public void pushNotify(String jsonStr, Context context) {
        PushItem pushItem = new PushItem();
        try {
            JSONObject json = new JSONObject(jsonStr);
            pushItem.setId(json.optString("pushid"));
            pushItem.setPustTitle(json.optString("title"));
            pushItem.setPushContent(json.optString("desc"));
            pushItem.setType(json.optString("contenttype"));
            pushItem.setUrl(json.optString("link"));
            pushItem.setCode(json.optString("code"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(pushItem.getId() != null && !"".equals(pushItem.getId())
                && pushItem.getType() != null && !"".equals(pushItem.getType())) {
            if(!isAppInBackground(context)){ // 应用处在前台
                showDialog(pushItem);
                // Only the foreground path marks the item handled, so a background push is stored
                // unhandled.
                pushItem.setHasDealWith(true);
            } else { // 应用处在后台
                showNotification(context, pushItem); // 响铃，显示通知
            }
            // Runs on both paths, keyed by the push id.
            MiddleProxy.fundDataBase.saveObjectToDb("financing", pushItem, pushItem.getId());
        }
    }

    /**
     * Posts one notification per call under a fresh notificationId. Tapping it opens
     * IFundTabActivity with the extras push_id and from = "push".
     */
    public synchronized void showNotification(Context context,PushItem pushItem){
        notificationId++;
        NotificationManager notificationManager =
                (NotificationManager)context.getSystemService (Context.NOTIFICATION_SERVICE);
        Notification n = new Notification();
        n.icon = R.drawable.ifund_laucher_icon;
        String appName = context.getResources().getString(R.string.app_name);
        n.tickerText = appName;
        n.when = System.currentTimeMillis();
        n.flags |= Notification.FLAG_SHOW_LIGHTS;
        n.flags |= Notification.FLAG_ONGOING_EVENT;
        n.flags |= Notification.FLAG_AUTO_CANCEL;
        n.defaults = Notification.DEFAULT_LIGHTS;
        n.ledARGB = 0xff0000ff;
        n.ledOnMS = 5000; //闪光时间，毫秒
        n.defaults = Notification.DEFAULT_SOUND; // 弹出通知时播放默认提示音
        n.ledOnMS = 1000; // 亮起持续时间
        n.ledOffMS = 1000; // 熄灭时间
        n.vibrate = VIBRATE; // 震动

        Intent intent = new Intent(context, IFundTabActivity.class);
        Bundle b = new Bundle();
        b.putString("push_id", pushItem.getId());
        b.putString("from", "push");
        intent.putExtras(b);
        // The request code is the push id parsed as an int, with 0 for a non-numeric id. With
        // FLAG_UPDATE_CURRENT, pushes that share a code share one PendingIntent, and its extras
        // are replaced by the latest push. For example, ids "a1" and "b2" both map to 0.
        int id = 0;
        try {
            id = Integer.parseInt(pushItem.getId());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The notification body is a custom layout whose title and content views show the push
        // title and text.
        RemoteViews remote = new RemoteViews(context.getPackageName(), R.layout.view_push);
        remote.setTextViewText(R.id.title, pushItem.getPustTitle());
        remote.setTextViewText(R.id.content, pushItem.getPushContent());
        n.contentView = remote;
        n.contentIntent = pendingIntent;
        notificationManager.notify(notificationId, n);
    }
}
