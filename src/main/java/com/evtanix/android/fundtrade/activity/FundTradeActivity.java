/*
 * Hosts the fund-trade flows in one fragment container and picks the fragment from the process
 * extra of the launching intent; a null or unknown process shows the login fragment. For myaccount
 * and fundtradehome it first recovers the session JSON and parses the first accountInfo entry into
 * the static accountInfo and currentCustId. It then shows MyAccountFragment. A missing session or
 * a parse error falls back to login, while an empty account list only shows an error toast. When
 * it is recreated with saved state it adds nothing, and the restored fragments stay in place.
 */
package com.evtanix.android.fundtrade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.evtanix.android.fundtrade.manager.LoginManager;
import com.evtanix.android.fundtrade.preference.SpHelper;
import com.evtanix.android.fundtrade.resources.FundTradeStringIds;
import com.evtanix.android.fundtrade.resources.ResourceIds;
import com.evtanix.android.fundtrade.fragment.BuySecondFragment;
import com.evtanix.android.fundtrade.fragment.FundValueFragment;
import com.evtanix.android.fundtrade.fragment.LoginFragment;
import com.evtanix.android.fundtrade.fragment.MyAccountFragment;
import com.evtanix.android.fundtrade.fragment.OpenAccountFirstStep;
import com.evtanix.android.fundtrade.fragment.SybFragment;
import com.evtanix.android.fundtrade.fragment.SybLogoFragment;
import com.evtanix.android.fundtrade.obj.AccountInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 基金交易主页面Activity，根据传入的 process 参数显示对应的 Fragment。
 */
public class FundTradeActivity extends BaseActivity
{
    /**
     * Customer id of the last account that parsed fully; set together with accountInfo in
     * showMyAccount.
     */
    public static String currentCustId = null;

    /**
     * Static, so it outlives this activity; BeforeLoginActivity checks it before forwarding a fund
     * code to BuyActivity.
     */
    public static AccountInfo accountInfo = null;

    /**
     * Static and shared across instances; onDestroy clears it so the next instance creates a new
     * fragment.
     */
    public static Fragment myAccountFragment = null;

    /**
     * Per-instance: the first showLoginFragment call adds it, and later calls replace the
     * container's content with the same object.
     */
    public Fragment loginFragment = null;

    public boolean flag = false;

    public String unusedString = null;

    public String process = null;

    public String fundCode = null;

    public BuySecondFragment buySecondFragment = null;

    public SybFragment sybFragment = null;

    public FundValueFragment fundValueFragment = null;

    /**
     * 显示我的账户Fragment
     */
    private void showMyAccount() {
        // Takes the session JSON from LoginManager first. Only when that is null or empty and
        // keep_live_state is true does it fall back to the saved account_info preference.
        String accountInfo = LoginManager.getSessionToken();
        if ((accountInfo == null || "".equals(accountInfo))
                && SpHelper.getBoolean(this, "login", "keep_live_state")) {
            accountInfo = SpHelper.getString(this, "login", "account_info");
        }

        if (accountInfo != null && !"".equals(accountInfo)) {
            try {
                // Expects {"singleData":{"accountInfo":[{...}]}}. With org.json, a missing key or
                // a wrong type throws JSONException, which lands in the catch and shows login
                // instead.
                JSONObject jsonObject = new JSONObject(accountInfo);
                AccountInfo info = new AccountInfo();
                JSONObject singleData = jsonObject.getJSONObject("singleData");
                if (singleData != null) {
                    JSONArray jsonArray = singleData.getJSONArray("accountInfo");
                    // An empty account list shows an error toast and returns without adding any
                    // fragment.
                    if (jsonArray.length() <= 0) {
                        Toast.makeText(this, getString(FundTradeStringIds.responseErrorTip), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Only the first account entry is used, and each field read below is required,
                    // so one absent key aborts the whole parse. The mobile number comes from the
                    // "mobileTelNo" key.
                    JSONObject obj = jsonArray.getJSONObject(0);
                    info.setCertificateNo(obj.getString("certificateNo"));
                    info.setCertificateType(obj.getString("certificateType"));
                    info.setClientRiskRate(obj.getString("clientRiskRate"));
                    info.setClientRiskRateText(obj.getString("clientRiskRateText"));
                    info.setCustId(obj.getString("custId"));
                    info.setInvestorName(obj.getString("investorName"));
                    info.setIpAddress(obj.getString("ipAddress"));
                    info.setLastLogTime(obj.getString("lastLogTime"));
                    info.setMacAddress(obj.getString("macAddress"));
                    info.setOpenAccoSteps(obj.getString("openAccoSteps"));
                    info.setTradePassword(obj.getString("tradePassword"));
                    info.setVerifyInfo(obj.getString("verifyInfo"));
                    info.setMobileNumber(obj.getString("mobileTelNo"));
                    // Assigned only after every field has parsed, so a failed parse leaves the
                    // previous account and customer id untouched.
                    FundTradeActivity.accountInfo = info;
                    currentCustId = info.getCustId();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                showLoginFragment();
                return;
            }

            final FragmentManager fragmentManager = this.getSupportFragmentManager();

            FragmentTransaction transaction = fragmentManager.beginTransaction();

            // The first show adds the shared fragment, and later shows replace the container's
            // content with it. commitAllowingStateLoss lets the transaction go through even after
            // the state has been saved, at the cost of the change not being restorable.
            if (myAccountFragment == null) {

                myAccountFragment = new MyAccountFragment();
                transaction.add(ResourceIds.content, myAccountFragment);
                transaction.commitAllowingStateLoss();
            } else {
                transaction.replace(ResourceIds.content, myAccountFragment);
                transaction.commitAllowingStateLoss();
            }
        } else {
            showLoginFragment();
        }
    }

    /**
     * Same add-then-replace pattern as myAccountFragment, but it uses the per-instance
     * loginFragment.
     */
    private void showLoginFragment() {

        final FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (this.loginFragment == null) {
            loginFragment = new LoginFragment();
            transaction.add(ResourceIds.content, loginFragment);
            transaction.commitAllowingStateLoss();
        } else {
            transaction.replace(ResourceIds.content, loginFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            process = intent.getStringExtra("process");
            fundCode = intent.getStringExtra("code");
            // On recreation the fragment manager restores the earlier fragments, so adding one
            // here would place a second fragment in the container; process and fundCode are still
            // read first.
            if (savedInstanceState != null) {
                return;
            }
            if ("myaccount".equals(process)) {
                showMyAccount();
            } else if ("buy".equals(process)) {
                // Passes the value of the "code" extra to LoginManager before the buy fragment is
                // attached.
                LoginManager.setFundCode(fundCode);

                final FragmentManager fm = this.getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // On a newly created activity this field is null, so the add branch runs.
                if (buySecondFragment == null) {
                    buySecondFragment = new BuySecondFragment();
                    ft.add(ResourceIds.content, buySecondFragment);
                    ft.commitAllowingStateLoss();
                } else {
                    ft.replace(ResourceIds.content, buySecondFragment);
                    ft.commitAllowingStateLoss();
                }
            } else if ("syb".equals(process)) {
                // The "first" flag in the user_guid preferences decides the screen. While it is
                // false, which is also the default when unset, SybLogoFragment is added; once it
                // is true, SybFragment is added.
                if (!SpHelper.getBoolean(this, "user_guid", "first")) {
                    final FragmentManager manager = this.getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    SybLogoFragment tab1 = new SybLogoFragment();
                    transaction.add(ResourceIds.content, tab1);
                    transaction.commit();
                }else {
                    final FragmentManager manager = this.getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    SybFragment tab1 = new SybFragment();
                    transaction.add(ResourceIds.content, tab1);
                    transaction.commit();
                }
            } else if ("fundvalue".equals(process)) {
                final FragmentManager fm1 = this.getSupportFragmentManager();
                FragmentTransaction ft1 = fm1.beginTransaction();
                if (fundValueFragment == null) {
                    fundValueFragment = new FundValueFragment();
                    ft1.add(ResourceIds.content, fundValueFragment);
                    ft1.commitAllowingStateLoss();
                } else {
                    ft1.replace(ResourceIds.content, fundValueFragment);
                    ft1.commitAllowingStateLoss();
                }
            } else if ("openAccount".equals(process)) {// 第一步开户
                // Adds a new first-step fragment every time; no instance is cached for this
                // process.
                final FragmentManager manager = this.getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                OpenAccountFirstStep openAccountFirstStep = new OpenAccountFirstStep();
                transaction.add(ResourceIds.content, openAccountFirstStep);
                transaction.commit();
            } else if ("fundtradehome".equals(process)) {
                showMyAccount();
            }else if ("login_syb".equals(process)) {
                // Same "first" flag check as syb, but once the flag is set it shows login instead
                // of SybFragment.
                if (!SpHelper.getBoolean(this, "user_guid", "first")) {
                    final FragmentManager manager = this.getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    SybLogoFragment tab1 = new SybLogoFragment();
                    transaction.add(ResourceIds.content, tab1);
                    transaction.commit();
                }else{
                    showLoginFragment();
                }
                
            }else {
                showLoginFragment();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Clears the static fragment so a later FundTradeActivity does not reuse one that was
        // attached to this destroyed instance.
        myAccountFragment = null;
        super.onDestroy();
    }

}
