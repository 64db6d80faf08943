/*
 * Checks the server for a newer app version and shows an update dialog on the current screen.
 * requestData sends the installed version name to a business URL through MiddleProxy with this
 * object as callback; receive parses the JSON reply. A successful reply stores version, tip and
 * url and posts REQUEST_SUCCESS to UpdateHandler, which receives this instance.
 * showUpDataAppDialog then forwards to the current BaseActivity.
 */
package com.evtanix.android.common.net;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.evtanix.android.bank.BankFinancingApplication;
import com.evtanix.android.bank.BaseActivity;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.RequestCallback;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.runtime.CCBConstant;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @ClassName: FileManager
 * @Description: 应用更新
 * 
 */
public class FileManager implements RequestCallback{
	/**
	 * The message "what" code posted to myHandler when a usable version reply arrives.
	 */
	static int REQUEST_SUCCESS = 1;
	private String mVersionName = "";
	/**
	 * These fields are written by parseJsonData just before REQUEST_SUCCESS is posted, so the
	 * handler reads the newest reply.
	 */
	String mVersion = "";
	String mtip = "";
	String murl = "";
	private Context mContext;

	private Handler myHandler = new UpdateHandler(this);

	private static FileManager instance;

	/**
	 * Lazily creates a single shared instance without synchronization; the context from the first
	 * call is kept and later contexts are ignored.
	 */
	public static FileManager getInstace(Context context) {
		if (instance == null) {
			instance = new FileManager(context);
		}
		return instance;
	}

	public FileManager(Context context) {
		mContext = context;
		// If the package lookup fails, mVersionName stays empty and requestData returns without
		// sending anything.
		PackageManager manager = mContext.getPackageManager();
		try {
			mVersionName = manager
					.getPackageInfo(mContext.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * @Title: requestData
	 * @Description: 请求服务器，获取版本号，并与所使用的版本号比较，通知界面更新
	 */
	public void requestData() {
		if (mVersionName == null || mVersionName.equals("")) {
			System.out.println("FileManager requestData versionName is null");
			return;
		}
		// 接受版本更新的消息的url
		String url = String.format(MiddleProxy.buildBusinessUrl(CCBConstant.CCB_BUSINESS.YWFW, mContext)
				+ mContext.getResources().getString(R.string.update_app_url),
				mVersionName);
		MiddleProxy.sendMessage(FileManager.this, url);
	}

	@Override
	public void receive(String functionId, Object obj) {
		// Expects obj to be a byte array and decodes it with the default charset; malformed JSON
		// is only printed.
		String result = new String((byte[]) obj);
		try {
			JSONObject jsonObject = new JSONObject(result);
			parseJsonData(jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 解析版本更新的数据
	private void parseJsonData(JSONObject jsonObject) {
		if (jsonObject == null) {
			return;
		}
		String code = jsonObject.optString("code");
		// Only code "1" with a result holding a non-null "version" triggers the dialog; any other
		// reply is ignored without notice.
		if ("1".equals(code)) {
			JSONObject jsonResult = jsonObject.optJSONObject("result");
			if (jsonResult == null || jsonResult.isNull("version")) {
				return;
			} else {
				mVersion = jsonResult.optString("version");
				mtip = jsonResult.optString("tip");
				murl = jsonResult.optString("url");
				myHandler.sendEmptyMessage(REQUEST_SUCCESS);
			}
		}
	}

	/**
	 * 在当前界面显示更新应用的对话框
	 * 
	 * @Title: showUpDataAppDialog
	 * @param content
	 * @param murl
	 */
	public void showUpDataAppDialog(String content, String murl) {
		Activity activity = BankFinancingApplication.instance
				.getCurrentActivity();
		// Does nothing when the foreground activity is not a BaseActivity, so the update prompt is
		// then skipped.
		if (activity instanceof BaseActivity) {
			((BaseActivity) activity).showUpDataAppDialog(content, murl);
		}

	}

	/**
	 * Timeout, waiting and success or failure callbacks are empty, so failed checks show nothing
	 * to the user.
	 */
	@Override
	public void notifyRequestTimeout(String arg0) {

	}

	@Override
	public void showWatingDialog() {

	}

	public void notifyNetworkInavailable(String arg0) {

	}

	@Override
	public void notifyRequestSuccess(String arg0) {

	}

	@Override
	public void notifyRequestFail(String arg0) {

	}

}
