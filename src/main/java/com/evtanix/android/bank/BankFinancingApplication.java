/*
 * Holds process-wide state: a static self-reference, the GPS and map managers, a private
 * preferences file exposed through a static getter, a cached city list and a list of open
 * activities. BaseActivity fills that list through addActivity on each resume and empties it
 * through removeActivity on destroy, and finishAllActivities finishes everything in it. onCreate
 * starts a background prefetch thread, then sets up the HTTP cache, the service proxy, the GPS
 * manager and app initialization, and opens the preferences last. getSharedPreferences2 returns
 * null until onCreate has run.
 */
package com.evtanix.android.bank;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import com.baidu.mapapi.BMapManager;
import com.evtanix.android.bank.ifund.activity.NewsFundActivity;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.communication.request.RequestExecutor;
import com.evtanix.android.fundtrade.resources.ResourceIdMap;
import com.evtanix.android.manager.AppInitialization;
import com.evtanix.android.manager.BFinancingGpsManager;
import com.evtanix.android.util.LogConfig;

import java.util.ArrayList;

/**
 * 银行理财应用的Application
 */
public class BankFinancingApplication extends Application {
	public static BankFinancingApplication instance = null;// 程序单例

	/**
	 * Setting instance here, before onCreate, makes getInstance non-null as soon as the
	 * Application object exists; ResourceIdMap.populate also runs at that moment.
	 */
	public BankFinancingApplication() {
		instance = this;
		ResourceIdMap.populate();
	}

	public static BankFinancingApplication getInstance() {
		return instance;
	}

	public BMapManager mapManager = null;
	public BFinancingGpsManager gpsManager = null;
	private static SharedPreferences sharedPreferences = null;

	public boolean isGpsEnabled = true;

	public static boolean isDebug = false;

	public static SharedPreferences getSharedPreferences2() {
		return sharedPreferences;
	}

	/**
	 * Holds BaseActivity instances and is created lazily, so it stays null until a tracked
	 * activity first resumes.
	 */
	private ArrayList activityStack;

	private BaseActivity currentActivity = null;

	/**
	 * 把activity添加到activity栈中
	 * 
	 * @param activity
	 */
	final public void addActivity(BaseActivity activity) {
		// currentActivity is updated for every activity, including HomeActivity and
		// NewsFundActivity, but those two are never put in the stack, so finishAllActivities does
		// not reach them.
		currentActivity = activity;
		if (activity instanceof HomeActivity || activity instanceof NewsFundActivity) {
			return;
		}
		if (activityStack == null) {
			activityStack = new ArrayList();
		}
		// BaseActivity adds itself in every onResume and removes itself in onDestroy, so the stack
		// holds each open activity once.
		if (!activityStack.contains(activity)) {
			activityStack.add(activity);
		}
	}

	private ArrayList cityList;

	final public void setCityList(ArrayList list) {
		cityList = list;
	}

	final public ArrayList getCityList() {
	    // When no list has been set, LogConfig.open is called and null is returned.
	    if(cityList == null){
	        LogConfig.open();
	    }
		return cityList;
	}

	/**
	 * 把activity从activity栈中移除
	 * 
	 * @param activity
	 */
	final public void removeActivity(BaseActivity activity) {
		if (activityStack == null) {
			return;
		}
		if (activityStack.contains(activity)) {
			activityStack.remove(activity);
		}

	}

	/**
	 * 返回当前的Activity
	 * 
	 * @return Activity
	 */
	final public Activity getCurrentActivity() {
		return currentActivity;
	}

	/**
	 * 关闭全部Activity
	 */
	final public void finishAllActivities() {
		// No tracked activity has ever resumed, so there is nothing to finish.
		if (activityStack == null) {
			return;
		}
		while (activityStack.size() > 0) {
			((Activity) activityStack.get(0)).finish();
			// Each entry is removed as soon as it is finished, so the later onDestroy call of that
			// activity finds nothing left to remove.
			activityStack.remove(0);
		}
	}

	@Override
	public void onCreate() {
		LogConfig.close();
		instance = this;

		// The prefetcher runs on its own thread, at the same time as the setup steps below.
		new Thread(new FinancingDataPrefetcher(this)).start();

		LogConfig.isEnabled();
		// 打开http缓存（本地cache）
		RequestExecutor.installHttpCache();

		// 与服务层通讯
		MiddleProxy.initialize(this);

		// 初始化GPS
		gpsManager = new BFinancingGpsManager(this);

		// 初始化应用
		new AppInitialization(this);

		// The preferences are assigned only here, so static callers of getSharedPreferences2 see
		// null before this line runs.
		sharedPreferences = getSharedPreferences("back_preference", Activity.MODE_PRIVATE);
		super.onCreate();
	}

	@Override
	public void onTerminate() {
		// mapManager is never assigned in this class; it is stopped and destroyed only if other
		// code has set it.
		if (mapManager != null) {
			mapManager.stop();
			mapManager.destroy();
			mapManager = null;
		}
		gpsManager = null;

		super.onTerminate();
	}
}
