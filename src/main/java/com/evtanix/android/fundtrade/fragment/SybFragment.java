/*
 * Home page for the balance and income summary. onCreateView either reuses a reply cached in
 * LoginManager or requests a fresh balance; it requests one when AppState.needReload is set or
 * nothing is cached. onResponse parses the reply into summaryData and keeps the raw text in
 * lastResponse only when parsing succeeds; onPause hands that text to LoginManager.setPendingCode
 * for the next creation. Text updates go through SybRefreshTask and a failed request through
 * SybResetTask, both posted to the base class handler. The buttons open the help, total-volume,
 * enchashment and recharge pages, each on the back stack.
 */
package com.evtanix.android.fundtrade.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.fundtrade.activity.FundTradeActivity;
import com.evtanix.android.fundtrade.callback.RequestCallback;
import com.evtanix.android.fundtrade.manager.LoginManager;
import com.evtanix.android.fundtrade.obj.PageQuery;
import com.evtanix.android.fundtrade.resources.FundTradeStringIds;
import com.evtanix.android.fundtrade.resources.LayoutIds;
import com.evtanix.android.fundtrade.resources.ResourceIds;
import com.evtanix.android.fundtrade.util.AppState;
import com.evtanix.android.fundtrade.util.FundTradeNavigator;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * syb首页
 */
public class SybFragment extends BaseFragment implements OnClickListener, RequestCallback {
    TextView showSummary;
    TextView incomeText;
    RelativeLayout sumTotalVolLayout;
    /**
     * Holds the keys "sumTotalVol", "allIncome" and "sumAvailablevol", or is null when nothing has
     * been parsed or parsing failed.
     */
    Map<String, String> summaryData = null;
    private Button enchashmentButton;
    private Button rechargeButton;
    /**
     * Set only after a successful parse, so onPause never caches an error reply.
     */
    private String lastResponse = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 隐藏底部选项
        if (!(getActivity() instanceof FundTradeActivity)) {
            Integer.valueOf(View.GONE);
            FundTradeNavigator.setTabVisible();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View result = inflater.inflate(LayoutIds.ftSybIndexLayout, container, false);
        ImageView leftButton = (ImageView) result.findViewById(ResourceIds.leftBtn);
        ImageView rightButton = (ImageView) result.findViewById(ResourceIds.rightBtn);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        rootView = result.findViewById(ResourceIds.centerLay);

        showSummary = (TextView) result.findViewById(ResourceIds.ftSybDqyeText);
        incomeText = (TextView) result.findViewById(ResourceIds.ftSybLjjzText);
        sumTotalVolLayout = (RelativeLayout) result.findViewById(ResourceIds.ftSybDqyeLayout);
        enchashmentButton = (Button) result.findViewById(ResourceIds.ftEnchashmentBtn);
        rechargeButton = (Button) result.findViewById(ResourceIds.ftRechargeBtn);

        sumTotalVolLayout.setOnClickListener(this);
        enchashmentButton.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so this call has to come after it to leave
        // the layout unclickable.
        sumTotalVolLayout.setClickable(false);

        String response = LoginManager.getPendingCode();
        // The cache is used only when no reload was requested and a non-empty reply is stored. For
        // example, returning from the help page reuses the cached reply, while arriving from
        // SybEnchashmentSecondFragment.goBack, which sets needReload, sends a new request.
        if (!AppState.needReload && response != null && !"".equals(response)) {
            summaryData = parseSummary(response);
            if (summaryData != null) {
                updateSummary();
            }
        }
        else {
            showWaitingToast();
            PageQuery query = new PageQuery();
            String sendUrl = "/rs/income/querybalance/" + FundTradeActivity.currentCustId;
            sendUrl = getString(FundTradeStringIds.fundTradeUrl) + sendUrl;
            query.queryKey = sendUrl;
            query.pageIndex = 0;
            LoginManager.sendRequestWithTimeout(query, SybFragment.this, getActivity(), true);
            // Cleared as soon as the request is sent, so later creations use the cache again once
            // a reply has been stored.
            AppState.needReload = false;
        }
        return result;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a reply that parsed successfully is written, so the stored value stays at the last
        // good reply.
        if (lastResponse != null) {
            LoginManager.setPendingCode(lastResponse);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returns null on a code other than "0000" or on any JSONException. Otherwise it returns a map
     * with all three keys, where a key not found in the reply becomes "0". Presence is tested on
     * the whole reply text, not on singleData, so a key that appears elsewhere in the text still
     * reaches getString on singleData. If singleData lacks it, the resulting exception makes the
     * method return null.
     */
    private Map<String, String> parseSummary(String response) {
        Map<String, String> map = null;
        Map<String, String> parsedData = new HashMap<String, String>();
        try {
            JSONObject obj = new JSONObject(response);
            String message = obj.getString("message");
            String code = obj.getString("code");
            if (!code.equals("0000")) {
                // A message that is empty or reads "null" in any case counts as absent, and the
                // generic error toast is shown instead.
                if (message != null && !"".equals(message) && !"null".equals(message.toLowerCase(Locale.getDefault()))) {
                    showToast(message);
                }
                else if (isAdded()) {
                    showToast(getString(FundTradeStringIds.responseErrorTip));
                }

            }
            else {
                JSONObject singleData = obj.getJSONObject("singleData");

                if (response.contains("sumTotalVol")) {
                    parsedData.put("sumTotalVol", singleData.getString("sumTotalVol"));
                }
                else {
                    parsedData.put("sumTotalVol", "0");
                }
                if (response.contains("allIncome")) {
                    parsedData.put("allIncome", singleData.getString("allIncome"));
                }
                else {
                    parsedData.put("allIncome", "0");
                }
                if (response.contains("sumAvailablevol")) {
                    parsedData.put("sumAvailablevol", singleData.getString("sumAvailablevol"));
                }
                else {
                    parsedData.put("sumAvailablevol", "0");
                }
                map = parsedData;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 更新Sybfragment页面上的文字信息
     */
    private void updateSummary() {
        // Posted to the handler so the text update runs after the current work finishes, not
        // within it.
        handler.post(new SybRefreshTask(SybFragment.this));

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceIds.leftBtn) {
            // With nothing on the back stack there is no earlier page to show, so the activity is
            // closed.
            if (getFragmentManager().getBackStackEntryCount() <= 0) {
                getActivity().finish();
            } else {
                getFragmentManager().popBackStack();
            }
        }
        else if (id == ResourceIds.rightBtn) {
            dismissWaitingToast();
            FragmentActivity activity = getActivity();
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment sybHelpFragment = new SybHelpFragment();
            transaction.replace(ResourceIds.content, sybHelpFragment);
            transaction.addToBackStack("sybHelp");
            transaction.commit();
        }
        else if (id == ResourceIds.ftSybDqyeLayout) {
            dismissWaitingToast();
            FragmentActivity activity = getActivity();
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment sybSumTotalVolFragment = new SybSumTotalVolFragment();
            transaction.replace(ResourceIds.content, sybSumTotalVolFragment);
            transaction.addToBackStack("sybSumIncome");
            transaction.commit();
        }
        else if (id == ResourceIds.ftEnchashmentBtn) {
            dismissWaitingToast();
            Bundle bundle = new Bundle();
            // The map always carries this key, and the fallback is "0", so the enchashment page
            // always receives a value to parse.
            if (summaryData != null) {
                String sumAvaiableVol = summaryData.get("sumAvailablevol");
                bundle.putString("sumAvailablevol", sumAvaiableVol);
            }
            else {
                bundle.putString("sumAvailablevol", "0");
            }

            FragmentActivity activity = getActivity();
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment sybEnchashmentFragment = new SybEnchashmentFragment();
            sybEnchashmentFragment.setArguments(bundle);
            transaction.replace(ResourceIds.content, sybEnchashmentFragment);
            transaction.addToBackStack("sybEnchashment");
            transaction.commit();
        }
        else if (id == ResourceIds.ftRechargeBtn) {
            dismissWaitingToast();
            FragmentActivity activity = getActivity();
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment sybRechargeFragment = new SybRechargeFragment();
            transaction.replace(ResourceIds.content, sybRechargeFragment);
            transaction.addToBackStack("sybRecharge");
            transaction.commit();
        }
    }

    @Override
    public void onResponse(byte[] response, String queryKey) {
        // Dismissed first, so the waiting toast is cleared on every path, including a null reply.
        dismissWaitingToast();
        if (null == response) {
            if (isAdded()) {
                showToast(getString(FundTradeStringIds.responseErrorTip));
            }
        } else {
            if (response == null) {
                return;
            } else {
                try {
                    // Kept only when parsing succeeds, so an error reply is not cached on pause.
                    String text = new String(response, "utf-8");
                    summaryData = parseSummary(text);
                    if (summaryData != null) {
                        lastResponse = text;
                    }
                    if (isAdded() && (summaryData != null)) {
                        updateSummary();
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onFailure(String queryKey) {
        dismissWaitingToast();
        if (isAdded()) {
            showToast(getString(FundTradeStringIds.requestErrorTip));
            // The reset task is posted only while the fragment is attached, after the error toast.
            handler.post(new SybResetTask(SybFragment.this));
        }
    }
}
