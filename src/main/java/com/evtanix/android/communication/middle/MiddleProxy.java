/*
 * Holds app-wide shared state as public static fields and wraps common actions around it: the
 * request executor, login info, client version info, image caches, push handlers and operation
 * positions. initialize should run first: it builds the RequestExecutor, reads the app's version
 * name into clientInfo and loads the operation positions that getOperateItem reads. The two send
 * methods create the executor if it is missing and drop calls with no callback or an empty URL.
 * The login checks read loginInfo as set through setLoginInfo. openBankClient either launches an
 * installed bank client or offers a download through OpenDownloadListener and DismissListener.
 */
package com.evtanix.android.communication.middle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import com.evtanix.android.bank.BFinancingMapActivity;
import com.evtanix.android.bank.BankFinancingApplication;
import com.evtanix.android.bank.BaseActivity;
import com.evtanix.android.bank.widget.HxToast;
import com.evtanix.android.bank.widget.UserInfo;
import com.evtanix.android.ccb.R;
import com.evtanix.android.common.net.IPManager;
import com.evtanix.android.communication.RequestCallback;
import com.evtanix.android.communication.request.RequestExecutor;
import com.evtanix.android.manager.BankBitMapCache;
import com.evtanix.android.manager.FundBitMapCache;
import com.evtanix.android.manager.HexinFundDataBase;
import com.evtanix.android.manager.OperateItem;
import com.evtanix.android.manager.OperationPosition;
import com.evtanix.android.manager.PushItem;
import com.evtanix.android.manager.PushManager;
import com.evtanix.android.manager.PushProtocol;
import com.evtanix.android.runtime.CCBConstant;

import java.util.List;

public class MiddleProxy {
	/**
	 * Shared executor for GET and POST calls. initialize creates it, or either send method does so
	 * lazily, and clearMessageSender sets it back to null so the next send builds a fresh one.
	 */
	private static RequestExecutor messageSender = null;
	public static HexinFundDataBase fundDataBase = new HexinFundDataBase();
	public static UserInfo loginInfo;
	public static ClientInfo clientInfo = null;
	public static BankBitMapCache bankBitmapCache = new BankBitMapCache();
	public static FundBitMapCache fundBitmapCache = new FundBitMapCache();
	public static PushManager pushManager = new PushManager();
	/**
	 * Null until handlePushProtocol first needs it and creates it.
	 */
	public static PushProtocol pushProtocol = null;
	/**
	 * Null until initialize runs, so getOperateItem returns null before that.
	 */
	public static OperationPosition operationPosition = null;
	
	/**
	 * The package and the activity class that openBankClient launches by explicit component; the
	 * pair must name the same app for the launch to resolve.
	 */
	private static String bankPackageName = "com.chinamworld.main";
	private static String bankStartActivity = "com.chinamworld.main.BTCCMWStartActivity";

	/**
	 * Returns null before initialize has loaded positions; otherwise it passes the key lookup to
	 * the loaded OperationPosition.
	 */
	public static OperateItem getOperateItem(String itemKey) {
		if (operationPosition != null) {
			return operationPosition.getOperateItemByKey(itemKey);
		}
		return null;
	}
	
	public static String buildBusinessUrl(CCBConstant.CCB_BUSINESS business, Context context) {
		StringBuffer urlBuf = new StringBuffer();
		urlBuf.append("http://");
		urlBuf.append(IPManager.getInstance(context).getBusinessIP(business.getBusinessStr()));
		return urlBuf.toString();
	}
	
	public static void initBankBitmapCache() {
		bankBitmapCache.init();
	}
	
	public void setTabVisiable(Integer index) {
		
	}
	
	public static void openFinancingMap(Activity activity) {
		Intent intent = new Intent(activity, BFinancingMapActivity.class);
		intent.putExtra("bankName", "示例金融");
		activity.startActivity(intent);
		// The slide-in transition is requested only above API level 5; the 0 means no exit
		// animation for the leaving activity.
		if (Build.VERSION.SDK_INT > 5) {
			activity.overridePendingTransition(R.anim.push_right_in, 0);
		}
	}
	
	public static void showLoading(Context context) {
		HxToast.showProcess(context).show();
	}
	
	/**
	 * If the lookup of the app's own package fails, clientInfo stays null and the error is only
	 * printed; the operation positions are still loaded either way.
	 */
	public static void initialize(BankFinancingApplication application) {
		messageSender = new RequestExecutor();
		try {
			clientInfo = new ClientInfo(application.getPackageManager().getPackageInfo(
					application.getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		operationPosition = new OperationPosition(application);
		operationPosition.readOperatePosition();
	}
	
	public static void setLoginInfo(UserInfo userInfo) {
		loginInfo = userInfo;
	}
	
	/**
	 * The executor is created before the argument check, so even a dropped call leaves one in
	 * place. A null callback, or a null or empty URL, returns silently without sending anything.
	 */
	public static void sendMessage(RequestCallback requestCallback, String url) {
		if (messageSender == null) {
			messageSender = new RequestExecutor();
		}
		if (requestCallback == null || url == null || url.length() == 0) {
			return;
		}
		messageSender.executeGet(requestCallback, url);
	}
	
	/**
	 * Uses the same guards as sendMessage, but calls executePost and passes variableList along
	 * with the URL.
	 */
	public static void sendMessageWithList(RequestCallback requestCallback, String url, List variableList) {
		if (messageSender == null) {
			messageSender = new RequestExecutor();
		}
		if (requestCallback == null || url == null || url.length() == 0) {
			return;
		}
		messageSender.executePost(requestCallback, url, variableList);
 	}
	
	/**
	 * Uses the foreground activity reported by the application instance and shows the dialog only
	 * when that activity is this package's bank BaseActivity; otherwise the push item is dropped.
	 */
	public static void showPushDialog2(PushItem pushItem) {
	  	Activity activity = BankFinancingApplication.instance.getCurrentActivity();
	  	if(activity instanceof BaseActivity){
	  		((BaseActivity) activity).showPushDialog(pushItem);
	  	}
	}
	
	public static void handlePushProtocol(PushItem protoPushItem, Activity activity) {
		if (pushProtocol == null) {
			pushProtocol = new PushProtocol();
		}
		pushProtocol.protocol(protoPushItem, activity);
	}
	
	/**
	 * The field is built when the class loads; this check only recreates it if the public field
	 * has been set to null.
	 */
	public static void notifyPush(String content, Context context) {
		if (pushManager == null) {
			pushManager = new PushManager();
		}
		pushManager.pushNotify(content, context);
	}
	
	public static HexinFundDataBase getFundDataBase() {
		return fundDataBase;
	}
	
	/**
	 * Decides between launching and prompting by scanning every installed package for an exact
	 * package-name match, and stops at the first hit. An empty or null package list counts as not
	 * installed.
	 */
	public static void openBankClient(Context context) {
		boolean isInstalled = false;
		String packageName = bankPackageName;

		// 检查客户端是否已安装
		if (packageName != null) {
			PackageManager packageManager = context.getPackageManager();
			List<PackageInfo> packList = packageManager.getInstalledPackages(0);
			if (packList != null && packList.size() > 0) {
				for (PackageInfo packInfo : packList) {
					if (packageName.equals(packInfo.packageName) == true) {
						isInstalled = true;
						break;
					}
				}
			}
		}
		// Installed: shows a short toast, then starts the start activity by explicit
		// ComponentName, so no intent filter is involved.
		if (isInstalled) {
			Toast.makeText(context, "正在打开示例金融客户端", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent();
			intent.setComponent(new ComponentName(bankPackageName, bankStartActivity));
			context.startActivity(intent);
		} else {
			// Not installed: the OK button opens the download link through OpenDownloadListener,
			// and the cancel button only dismisses the prompt.
			AlertDialog.Builder dialogue = new AlertDialog.Builder(context);
			dialogue.setTitle("提示");
			dialogue.setMessage("您还未安装示例金融客户端，是否下载安装！");
			dialogue.setPositiveButton(context.getResources().getString(R.string.ok_str), new OpenDownloadListener(context));
			dialogue.setNegativeButton(R.string.exit_dialog_cancel, new DismissListener());
			dialogue.create().show();
		}
	}
	
	/**
	 * Drops the shared executor; the next sendMessage or sendMessageWithList creates a new one.
	 */
	public static void clearMessageSender() {
		if(messageSender != null) {
			messageSender = null;
		}
	}
	
	public static void dismissLoading() {
		HxToast.cancelCurrent();
	}
	
	/**
	 * Treats the login as empty when there is no UserInfo, no guid, or a guid that is blank after
	 * trimming. For example, a guid of "  " counts as empty.
	 */
	public static boolean isLoginEmpty() {
		if (loginInfo == null || loginInfo.getGuid() == null || "".equals(loginInfo.getGuid().trim())) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Requires the reverse of isLoginEmpty (a non-blank guid) and a user type exactly equal to
	 * "B", which is case-sensitive. A blank guid returns false even if the type is "B".
	 */
	public static boolean isBankUser() {
		if (loginInfo == null || loginInfo.getGuid() == null || "".equals(loginInfo.getGuid().trim())) {
			return false;
		} else if ("B".equals(loginInfo.getUserType())){
			return true;
		} else {
			return false;
		}
	}
}
