/*
 * Holds the fund-trade login session in static fields and sends every private request through one
 * shared PrivateRequester. The logged-out flag lives in one of two places. When the
 * "keep_live_state" preference is set, the flag is read from and written to the "login"
 * preferences; otherwise it is the in-memory s_logout. That preference is read again on each call
 * that needs it. sendRequestWithTimeout adds an idle check: after more than ten minutes between
 * checked requests, it marks the user logged out and shows the login fragment, then still sends
 * the request. The other fields are plain holders behind their accessors, and reset clears only
 * the session subset.
 */
package com.evtanix.android.fundtrade.manager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.evtanix.android.fundtrade.activity.FundTradeActivity;
import com.evtanix.android.fundtrade.fragment.LoginFragment;
import com.evtanix.android.fundtrade.callback.RequestCallback;
import com.evtanix.android.fundtrade.obj.BankInfo;
import com.evtanix.android.fundtrade.obj.PageQuery;
import com.evtanix.android.fundtrade.preference.SpHelper;
import com.evtanix.android.fundtrade.request.PrivateRequester;
import com.evtanix.android.fundtrade.resources.ResourceIds;
import com.evtanix.android.fundtrade.util.DateUtil;
import com.evtanix.android.fundtrade.util.DeviceInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class LoginManager {
    /**
     * Stays null until initSessionStore runs; each later call replaces it with a new instance.
     */
    public static SessionStore sessionStore;
    private static PrivateRequester s_privateRequester = new PrivateRequester();
    /**
     * Zero means no checked request has been recorded yet, so the next checked request skips the
     * idle comparison and only stores its time.
     */
    private static long s_lastActiveTime = 0;
    /**
     * Idle limit of 600000 ms, which is 10 minutes. It is compared with a strict greater-than, so
     * a gap of exactly 600000 ms does not expire the session.
     */
    private static final long TIME_OUT = 600000;
    /**
     * Cached copy of the "keep_live_state" preference; every reader in this class refreshes it
     * from SpHelper before using it.
     */
    private static boolean s_stickState = false;
    private static String s_fundCode = null;
    private static String s_sessionId = null;
    private static boolean s_logout = true;

    private static int s_state = 0;
    private static HashMap s_extras = null;
    // 登录信息
    private static BankInfo s_loginInfo = null;
    // 账户信息
    private static JSONObject s_account = null;

    private static String pendingProcess = null;
    private static String pendingCode = null;

    public static void initSessionStore() {
        sessionStore = new SessionStore();
    }

    public static void setState(int state) {
        s_state = state;
    }

    /**
     * Refreshes the keep-live flag, then stores the value where isLoggedOut will look: in the
     * "login" preferences when keep-live is set, or in s_logout when it is not. The other store is
     * left unchanged.
     */
    public static void updateLogoutState(Context context, boolean logout) {
        s_stickState = SpHelper.getBoolean(context, "login", "keep_live_state");
        if (s_stickState) {
            SpHelper.putValue(context, "is_logout", logout, "login");
        } else {
            s_logout = logout;
        }
    }

    public static void setLoginInfo(BankInfo info) {
        s_loginInfo = info;
    }

    public static void setAccountJson(JSONObject json) {
        s_account = json;
    }

    /**
     * Returns false on every path, and the request is sent whether or not the session expired.
     * With checkTiemout false the idle clock is zeroed, so the next checked call starts timing
     * afresh instead of comparing against an old time.
     */
    public static boolean sendRequestWithTimeout(PageQuery query, RequestCallback listener, Activity activity, boolean checkTiemout) {
        // When the query asks for device keys, "key1" and "key2" get the two DeviceInfo ids, and
        // the extras map is created first if it is null; sendRequest does the same.
        if (query != null && query.needDeviceKeys) {
            if (query.extras == null) {
                query.extras = new HashMap<String, String>();
            }
            String[] result = DeviceInfo.getDeviceIds(activity);
            query.extras.put("key1", result[0]);
            query.extras.put("key2", result[1]);
        }
        if (checkTiemout) {
            s_stickState = SpHelper.getBoolean(activity, "login", "keep_live_state");
            if (!s_stickState) {
                long timeStamp = DateUtil.currentTimeMillis();
                // Example: last active at 1,000,000 and now 1,700,000 gives a gap of 700,000,
                // which is more than 600,000, so the session expires. The clock is zeroed here and
                // then set to now below, so every checked call restarts the idle window.
                if (s_lastActiveTime > 0 && timeStamp - s_lastActiveTime > TIME_OUT) {
                    s_lastActiveTime = 0;
                    Log.d("MiddlewareProxy", "it is time out");
                    // Only FundTradeActivity gets the login fragment here, as the host of the
                    // content container used below.
                    if (activity instanceof FundTradeActivity) {
                        // Marks the user logged out in whichever store keep-live selects and drops
                        // any pending action, so getPendingProcess and getPendingCode return null
                        // afterwards.
                        LoginManager.updateLogoutState(activity, true);
                        LoginManager.pendingProcess = null;
                        LoginManager.pendingCode = null;
                        FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
                        // With no fragment tagged "login", a new LoginFragment with process
                        // "login_myaccount" replaces the content container. Otherwise the back
                        // stack is popped to the "login" entry, which stays on the stack because
                        // the flags are 0.
                        if (fragmentManager.findFragmentByTag("login") == null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("process", "login_myaccount");
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            LoginFragment fragment = new LoginFragment();
                            fragment.setArguments(bundle);
                            transaction.replace(ResourceIds.content, fragment);
                            transaction.commit();
                        } else {
                            fragmentManager.popBackStack("login", 0);
                        }
                    }
                }
                s_lastActiveTime = timeStamp;
            }
        } else {
            s_lastActiveTime = 0;
        }
        s_privateRequester.send(query, listener, activity);
        return false;
    }

    public static void sendRequest(PageQuery query, RequestCallback listener, Context context) {
        if (query != null && query.needDeviceKeys) {
            if (query.extras == null) {
                query.extras = new HashMap<String, String>();
            }
            String[] result = DeviceInfo.getDeviceIds(context);
            query.extras.put("key1", result[0]);
            query.extras.put("key2", result[1]);
        }
        s_privateRequester.send(query, listener, context);
    }

    /**
     * Makes the same keep-live choice as updateLogoutState. Under keep-live a missing "is_logout"
     * key reads as true, so an unset preference counts as logged out.
     */
    public static boolean isLoggedOut(Context context) {
        s_stickState = SpHelper.getBoolean(context, "login", "keep_live_state");
        if (s_stickState) {
            SharedPreferences preferences = context.getSharedPreferences("login", 0);
            return preferences.getBoolean("is_logout", true);
        }
        return s_logout;
    }

    public static String getFundCode() {
        return s_fundCode;
    }

    public static String getSessionToken() {
        return s_sessionId;
    }

    public static HashMap getExtras() {
        return s_extras;
    }

    public static BankInfo getLoginInfo() {
        return s_loginInfo;
    }

    public static void flushRequests() {
        s_privateRequester.flush();
    }

    /**
     * getter state
     *
     * @return state
     */
    public static int getState() {
        return s_state;
    }

    /**
     * 获取账户信息
     *
     * @return account json object
     */
    public static JSONObject getAccountJson() {
        return s_account;
    }

    public static String getPendingProcess() {
        return pendingProcess;
    }

    public static String getPendingCode() {
        return pendingCode;
    }

    private static List recordList = null;

    public static void setRecordList(List recordList) {
        LoginManager.recordList = recordList;
    }

    private static int pageIndex = 0;
    public static void setPageIndex(int pageIndex) {
        LoginManager.pageIndex = pageIndex;
    }

    public static int getPageIndex() {
        return pageIndex;
    }

    public static List getRecordList() {
        return recordList;
    }

    private static Map optionMap = null;
    public static void setOptionMap(Map optionMap) {
        LoginManager.optionMap = optionMap;
    }

    public static Map getOptionMap() {
        return optionMap;
    }

    /**
     * Clears the session subset and restores the in-memory logged-out default. s_state, s_extras,
     * s_loginInfo, s_account and optionMap keep their values, and the "login" preferences are
     * untouched, so under keep-live isLoggedOut still reports the stored flag.
     */
    public static void reset() {
        s_fundCode = null;
        s_sessionId = null;
        s_stickState = false;
        s_logout = true;
        s_lastActiveTime = 0;
        pendingProcess = null;
        pendingCode = null;
        pageIndex = 0;
        recordList = null;
    }

    public static void setFundCode(String fundCode) {
        s_fundCode = fundCode;
    }

    public static void setSessionToken(String sessionId) {
        s_sessionId = sessionId;
    }

    public static void setPendingProcess(String process) {
        pendingProcess = process;
    }

    public static void setPendingCode(String code) {
        pendingCode = code;
    }

    public static void setExtras(HashMap extras) {
        s_extras = extras;
    }

}
