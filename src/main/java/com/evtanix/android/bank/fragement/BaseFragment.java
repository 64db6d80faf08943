/*
 * Turns the outcome of each network request into a message code posted to uihandler, so subclasses
 * do their UI work on the handler's thread rather than inside the callback. Every outcome first
 * posts a dismiss task for the wait dialog. Failures and timeouts then check connectivity and post
 * either the offline code or their own code. Most posts happen only while the fragment is added,
 * and onDestroy clears whatever is still queued.
 */
package com.evtanix.android.bank.fragement;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.evtanix.android.bank.BankFinancingApplication;
import com.evtanix.android.bank.widget.HxToast;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.RequestCallback;

/**
 * 基础Fragment 
 */
public abstract class BaseFragment extends Fragment implements RequestCallback {
	
	/**
	 * 显示等待窗口
	 */
	protected static final int TYPE_WATING_DIALOG = 1;
	/**
	 * 加载成功
	 */
	protected static final int TYPE_REQUEST_SUCCESS = 2;
	/**
	 * 加载失败
	 */
	protected static final int TYPE_REQUEST_FAIL = 3;
	/**
	 * 请求超时
	 */
	protected static final int TYPE_REQUEST_TIMEOUT = 4;
	/**
	 * 网络没有开启
	 */
	protected static final int TYPE_REQUEST_NETWORKINAVAILABLE = 5;

	/**
	 * 界面消息处理句柄
	 */
	protected Handler uihandler = new FragmentMessageHandler(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onDestroy() {
		// A null token removes every pending message and posted task, so nothing queued earlier
		// runs after destruction.
		uihandler.removeCallbacksAndMessages(null);
		HxToast.cancelCurrent();
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// The current toast is cancelled only when the activity lacks the normal-content view or
		// the loading view; when both exist it keeps showing.
		if(getActivity().findViewById(R.id.data_normal_content) == null 
				|| getActivity().findViewById(R.id.view_data_loading) == null) {
			HxToast.cancelCurrent();
		}
	}
	 
	@Override
	public void showWatingDialog() {
		// A request that ends after the fragment is detached queues nothing.
		if (isAdded()) {
			uihandler.sendEmptyMessage(TYPE_WATING_DIALOG);
		}
	}

	@Override
	public void receive(String url, Object content) {
		dismissWatingDialog();
	}

	/**
	 * 通知请求成功
	 * @param failCode:返回失败的错误码
	 */
	@Override
	public void notifyRequestSuccess(final String failCode) {
		dismissWatingDialog();
	}
	
	/**
	 * 通知请求失败
	 * @param failCode:返回失败的错误码
	 */
	@Override
	public void notifyRequestFail(final String failCode) {
		dismissWatingDialog();
		if (isAdded()) {
			// Connectivity decides the message: offline turns a failure into the
			// network-unavailable code (5), online sends code 3. This path checks through the
			// application instance, while the timeout path uses the activity.
			if(!isNetAvailable(BankFinancingApplication.getInstance())) {
				notifyNetworkInavailable(failCode);
			} else {
				uihandler.sendEmptyMessage(TYPE_REQUEST_FAIL);
			}
		}
	}
	
	/**
	 * 通知网络超时 
	 * @param failCode:返回失败的错误码
	 */
	@Override
	public void notifyRequestTimeout(final String failCode) {
		dismissWatingDialog();
		if (isAdded()) {
			// Same split as a failure: offline gives code 5, online gives the timeout code (4).
			if(!isNetAvailable(getActivity())) {
				notifyNetworkInavailable(failCode);
			} else {
				uihandler.sendEmptyMessage(TYPE_REQUEST_TIMEOUT);
			}
		}
	}
	
	/**
	 * 通知网络断开
	 * @param failCode:返回失败的错误码
	 */
	public void notifyNetworkInavailable(final String failCode) {
		// Also reached from the fail and timeout paths after they have already dismissed, so those
		// paths post two dismiss tasks.
		dismissWatingDialog();
		if (isAdded()) {
			uihandler.sendEmptyMessage(TYPE_REQUEST_NETWORKINAVAILABLE);
		}
	}
	
	/**
	 * 判断网络是否可用
	 * @return boolean
	 */
	protected boolean isNetAvailable(Context context) {
        // Starts false, so a null context or a missing manager gives false.
        boolean isAvailable = false;
        if (context != null) {
        	// 获得网络连接Manager
        	ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        	if (mgr == null) {
        		return false;
        	}
        	// 获得一个表示网络状态的NetworkInfo对象
        	NetworkInfo info = mgr.getActiveNetworkInfo();
        	if (info != null) {
        		// 如果不为空则获取它的状态
        		State state = info.getState();
        		// UNKNOWN counts as available, so only other states of the active network return
        		// false.
        		if (state == State.CONNECTED || state == State.UNKNOWN) {
        			isAvailable = true;
        		}
        	} else {
        		NetworkInfo netWorkInfoWifi = mgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        		NetworkInfo netWorkInfoMobile = mgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        		
        		if (netWorkInfoWifi == null && netWorkInfoMobile == null) {
        			isAvailable = false;
        		} else {
        			State wifiNetworkState = State.DISCONNECTED;
        			State mobileNetworkState = State.DISCONNECTED;
        			
        			if (netWorkInfoWifi != null) {
        				wifiNetworkState = netWorkInfoWifi.getState();
        			}
        			if (netWorkInfoMobile != null) {
        				mobileNetworkState = netWorkInfoMobile.getState();
        			}
        			// False when both are DISCONNECTED or either is CONNECTING, and a type with no
        			// info counts as DISCONNECTED. Example: Wi-Fi info null and mobile SUSPENDED
        			// give DISCONNECTED and SUSPENDED, neither rule matches, so the result is
        			// true.
        			isAvailable = !((wifiNetworkState == State.DISCONNECTED&&mobileNetworkState == State.DISCONNECTED)||wifiNetworkState == State.CONNECTING||mobileNetworkState == State.CONNECTING);
        		}
        	}
        }
        return isAvailable;
    }
	
	/**
	 * 等待窗口关闭
	 */
	void dismissWatingDialog() {
		if (isAdded()) {
			// Posted as a task rather than run inline, so it runs after messages already queued on
			// the handler, such as a wait-dialog message sent just before.
			uihandler.post(new DismissLoadingTask(this));
		}
	}
	
	/**
	 * 显示提示
	 * @param text String
	 * @param isLong true 显示时间长 false显示时间短
	 */
	protected void showToast(String text, boolean isLong) {
		// Unlike the other posts, this one has no isAdded check.
		uihandler.post(new ToastRunnable(this, text, isLong));
	}
}
