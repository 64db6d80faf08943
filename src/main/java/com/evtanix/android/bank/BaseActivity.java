/*
 * Base screen that keeps the application's activity list and the HTTP response cache in step with
 * its lifecycle. On each resume it registers itself with BankFinancingApplication, and on destroy
 * it unregisters. On API 13 and above it reinstalls the HTTP cache in onCreate and flushes it in
 * onStop. It also builds two system-alert dialogs, one for push messages and one for upgrade
 * prompts, both using IFundTabActivity.mTabActivity as their context.
 */
package com.evtanix.android.bank;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;
import android.widget.Toast;

import com.evtanix.android.bank.ifund.activity.IFundTabActivity;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.request.RequestExecutor;
import com.evtanix.android.manager.PushItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 银行理财的基础activity
 */
public class BaseActivity extends FragmentActivity {
	/**
	 * 刷新 cache数据
	 */
	private void flushHttpCache() {
		// HttpResponseCache is reached by reflection; getInstalled is static, so it is invoked
		// with a null receiver. When no cache is installed it returns null and no flush happens.
		try {
			Class<?> httpResponseCacheClass = Class
					.forName("android.net.http.HttpResponseCache");
			Method getInstalled = httpResponseCacheClass.getMethod(
					"getInstalled", new Class[] {});
			Object httpResponseCache = getInstalled.invoke(null,
					new Object[] {});

			if (httpResponseCache != null) {
				// flush the cache to make it persistent
				Method flush = httpResponseCacheClass.getMethod("flush");
				flush.invoke(httpResponseCache);
			}
		} catch (ClassNotFoundException e) {
			// Each reflection failure is only printed, so onStop always goes on to super.onStop.
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// HttpResponseCache exists only from API 13, which is why both the reinstall here and the
		// flush in onStop check the version.
		if (android.os.Build.VERSION.SDK_INT >= 13) {
			// 重新配置 http 本地缓存
			RequestExecutor.installHttpCache();
		}
	}

	@Override
	protected void onDestroy() {
        // The activity stays in the application's stack from its first resume until it is
        // destroyed, so finishAllActivities also reaches the activities behind the current one.
        BankFinancingApplication.instance.removeActivity(this);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
        // addActivity ignores an activity that is already listed, so repeated resumes of one
        // instance keep a single entry.
        BankFinancingApplication.instance.addActivity(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		if (android.os.Build.VERSION.SDK_INT >= 13) {
			// 强制刷新 数据到 http 缓存中
			flushHttpCache();
		}
		super.onStop();
	}
	/**
	 * 显示消息对话框
	 * 
	 * @param item
	 */
	public void showPushDialog(final PushItem item) {
		// The dialog is built on the tab activity, and its window is typed as a system alert, so
		// it shows as a system-level window rather than inside this activity's window.
		AlertDialog.Builder builder = new AlertDialog.Builder(IFundTabActivity.mTabActivity);
		builder.setTitle(item.getPustTitle());
		builder.setMessage(item.getPushContent());
		builder.setPositiveButton(getResources().getString(R.string.ok_str),
				new PositiveClickListener(BaseActivity.this, item));
		builder.setNegativeButton(R.string.exit_dialog_cancel,
				new BaseDismissListener(BaseActivity.this));
		AlertDialog pushDialog = builder.create();
		pushDialog.getWindow().setType(
				WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		pushDialog.show();
	}
	/**
	 * 弹出toast提示信息
	 * 
	 * @param msg
	 *            提示信息
	 */
	public void showToast(String msg,boolean isLong) {
		// isLong selects LENGTH_LONG; false gives LENGTH_SHORT.
		Toast.makeText(this, msg, (isLong?Toast.LENGTH_LONG:Toast.LENGTH_SHORT)).show();
	}
	/**
	 * 显示升级应用的对话框
	 */
	public void showUpDataAppDialog(String downLoad, String httpLoad) {
		AlertDialog.Builder builder = new AlertDialog.Builder(IFundTabActivity.mTabActivity);
		builder.setTitle("升级提示");
		builder.setMessage(downLoad);
		// downLoad is shown as the message text, and httpLoad goes only to the positive-button
		// listener.
		builder.setPositiveButton(getResources().getString(R.string.ok_str),
										new UpgradeDownloadListener(BaseActivity.this,httpLoad));
		builder.setNegativeButton(R.string.exit_dialog_cancel, new BaseDismissListener(BaseActivity.this));
		AlertDialog upgrateDialog = builder.create();
		upgrateDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		upgrateDialog.show();
	}
}
