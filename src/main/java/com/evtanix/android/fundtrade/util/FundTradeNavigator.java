/*
 * Opens FundTradeActivity with a "process" extra chosen from the login state, and can toggle a tab
 * through a class loaded by name. Each guarded start method checks isLoggedOut first, then
 * isLoginValid, which may expire a kept login. Only when both pass does it load the stored account
 * JSON into FundTradeActivity's static fields and start the plain process. Every other path starts
 * the "login_" variant so the activity can log in first. Because a failed isLoginValid marks the
 * user logged out, the next call takes the first branch at once.
 */
package com.evtanix.android.fundtrade.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.evtanix.android.fundtrade.activity.FundTradeActivity;
import com.evtanix.android.fundtrade.obj.AccountInfo;
import com.evtanix.android.fundtrade.manager.LoginManager;
import com.evtanix.android.fundtrade.preference.SpHelper;

import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FundTradeNavigator {

    /**
     * The class is looked up and created with its no-argument constructor on every call. Any
     * exception from lookup, creation or invocation is printed and not passed to the caller.
     */
    public static void setTabVisible() {
        try {
            Class<?> clasz = Class.forName("com.evtanix.android.communication.middle.MiddleProxy");
            Method method = clasz.getMethod("setTabVisiable", Integer.class);
            Object obj = clasz.newInstance();
            method.invoke(obj, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The fund code goes in the "code" extra on both the login and plain paths, so the buy screen
     * receives it either way.
     */
    public static void startBuy(Context context, String code) {
        if (LoginManager.isLoggedOut(context)) {
            Bundle bundle = new Bundle();
            bundle.putString("process", "login_buy");
            bundle.putString("code", code);
            Intent intent = new Intent(context, FundTradeActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
            return;
        }
        // Reached only when not logged out; isLoginValid may still expire a keep-live login here,
        // clearing its stored data and sending the user down the login path below.
        if (isLoginValid(context)) {
            loadAccountInfo(context);
            Bundle bundle = new Bundle();
            bundle.putString("process", "buy");
            bundle.putString("code", code);
            Intent intent = new Intent(context, FundTradeActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("process", "login_buy");
        bundle.putString("code", code);
        Intent intent = new Intent(context, FundTradeActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Returns true whenever keep-live is off, leaving expiry to the ten-minute idle check in
     * LoginManager. With keep-live on, it reads "keep_login_date" from the "login" preferences
     * with a default of -1, and -1 also counts as valid.
     */
    public static boolean isLoginValid(Context context) {
        boolean isKeepLogin = SpHelper.getBoolean(context, "login", "keep_live_state");
        if (isKeepLogin) {
            long lastLoginTime = -1;
            if ("login" == null || "".equals("login")
                    || "keep_login_date".equals("") || "keep_login_date" == null) {
                StorageConfig.stopLogging();
            } else {
                SharedPreferences sharedPreferences = context.getSharedPreferences("login", 0);
                if (sharedPreferences != null) {
                    lastLoginTime = sharedPreferences.getLong("keep_login_date", -1);
                }
            }
            long currentTime = System.currentTimeMillis();
            // 14 days is 1,209,600,000 ms, and the long cast makes the whole product long.
            // Example: a login saved 15 days earlier gives 1,296,000,000 ms, which exceeds the
            // limit.
            if (lastLoginTime != -1 && (currentTime - lastLoginTime) > (long) 14 * 24 * 60 * 60 * 1000) {
                // On expiry it logs the user out in the keep-live store, removes the saved
                // account, user name and login date, and drops any pending action before returning
                // false.
                LoginManager.updateLogoutState(context, true);
                SpHelper.remove(context, "login", "account_info");
                SpHelper.remove(context, "login", "user_name");
                SpHelper.remove(context, "login", "keep_login_date");
                LoginManager.setPendingProcess(null);
                LoginManager.setPendingCode(null);
                return false;
            }
            return true;
        }
        return true;
    }

    public static void startSyb(Context context) {
        if (LoginManager.isLoggedOut(context)) {
            Bundle bundle = new Bundle();
            bundle.putString("process", "login_syb");
            Intent intent = new Intent(context, FundTradeActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
            return;
        }
        if (isLoginValid(context)) {
            loadAccountInfo(context);
            Bundle bundle = new Bundle();
            bundle.putString("process", "syb");
            Intent intent = new Intent(context, FundTradeActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("process", "login_syb");
        Intent intent = new Intent(context, FundTradeActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startFundValue(Context context) {
        if (LoginManager.isLoggedOut(context)) {
            Bundle bundle = new Bundle();
            bundle.putString("process", "login_fundvalue");
            Intent intent = new Intent(context, FundTradeActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
            return;
        }
        if (isLoginValid(context)) {
            loadAccountInfo(context);
            Bundle bundle = new Bundle();
            bundle.putString("process", "fundvalue");
            Intent intent = new Intent(context, FundTradeActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("process", "login_fundvalue");
        Intent intent = new Intent(context, FundTradeActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startFundTradeHome(Context context) {
        if (LoginManager.isLoggedOut(context)) {
            Bundle bundle = new Bundle();
            bundle.putString("process", "login_fundtradehome");
            Intent intent = new Intent(context, FundTradeActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
            return;
        }
        if (isLoginValid(context)) {
            loadAccountInfo(context);
            Bundle bundle = new Bundle();
            bundle.putString("process", "fundtradehome");
            Intent intent = new Intent(context, FundTradeActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("process", "login_fundtradehome");
        Intent intent = new Intent(context, FundTradeActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Starts account opening with no login or expiry check.
     */
    public static void startOpenAccount(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("process", "openAccount");
        Intent intent = new Intent(context, FundTradeActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Reads the saved "account_info" JSON and copies the first element of singleData.accountInfo
     * into a new AccountInfo. Each getter throws JSONException on a missing key before the two
     * static assignments run, so a partial record never replaces the earlier FundTradeActivity
     * values.
     */
    private static void loadAccountInfo(Context context) {
        String account = SpHelper.getString(context, "login", "account_info");
        try {
            JSONObject root = new JSONObject(account);
            AccountInfo accountInfo = new AccountInfo();
            JSONObject sd = root.getJSONObject("singleData");
            if (sd != null) {
                JSONArray accountArray = sd.getJSONArray("accountInfo");
                JSONObject json = accountArray.getJSONObject(0);
                accountInfo.setCertificateNo(json.getString("certificateNo"));
                accountInfo.setCertificateType(json.getString("certificateType"));
                accountInfo.setClientRiskRate(json.getString("clientRiskRate"));
                accountInfo.setClientRiskRateText(json.getString("clientRiskRateText"));
                accountInfo.setCustId(json.getString("custId"));
                accountInfo.setInvestorName(json.getString("investorName"));
                accountInfo.setIpAddress(json.getString("ipAddress"));
                accountInfo.setLastLogTime(json.getString("lastLogTime"));
                accountInfo.setMacAddress(json.getString("macAddress"));
                accountInfo.setOpenAccoSteps(json.getString("openAccoSteps"));
                accountInfo.setTradePassword(json.getString("tradePassword"));
                accountInfo.setVerifyInfo(json.getString("verifyInfo"));
                accountInfo.setMobileNumber(json.getString("mobileTelNo"));

                FundTradeActivity.accountInfo = accountInfo;
                FundTradeActivity.currentCustId = accountInfo.getCustId();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
