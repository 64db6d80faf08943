/*
 * Confirmation page shown after a redemption is accepted: it asks the server whether it is
 * currently within working time and offers a way back to the SybFragment page. onCreate reads
 * "sumApplicationVol" from the arguments. onCreateView sends the working-time request, with this
 * fragment as the callback. onResponse stores the reply's "isWorking" value and posts a
 * SybEnchashmentSecondTextTask, which receives this fragment, to the base class handler. The back
 * and OK buttons both go through goBack, which sets AppState.needReload so that SybFragment
 * fetches a fresh balance instead of reusing its cached reply.
 */
package com.evtanix.android.fundtrade.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提取收益提交成功后页面
 */
public class SybEnchashmentSecondFragment extends BaseFragment implements OnClickListener,
    RequestCallback {
    String sumApplicationVol = null;
    /**
     * Stays null until a reply containing "isWorking" arrives.
     */
    String isWorking = null;
    TextView statusText = null;
    private Button confirmButton = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Arguments are required, and the key must match the one SybEnchashmentFragment writes
        // before opening this page.
        sumApplicationVol = bundle.getString("sumApplicationVol");
        // 隐藏底部选项
        if (!(getActivity() instanceof FundTradeActivity)) {
            Integer.valueOf(View.GONE);
            FundTradeNavigator.setTabVisible();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View result = inflater.inflate(LayoutIds.ftSybEnchashmentSecondLayout, container, false);
        ImageView leftButton = (ImageView) result.findViewById(ResourceIds.leftBtn);
        leftButton.setOnClickListener(this);

        rootView = result.findViewById(ResourceIds.centerLay);
        statusText = (TextView) result.findViewById(ResourceIds.ftSybEnchashmentSuccessText);
        confirmButton = (Button) result.findViewById(ResourceIds.ftSybEnchashmentOkBtn);
        // The waiting toast is shown before the request is sent and cleared in onResponse or
        // onFailure.
        showWaitingToast();

        // 查询当前是否在工作时间内
        PageQuery waringQuery = new PageQuery();

        String url = getString(FundTradeStringIds.fundTradeUrl)
            + "/mydwr/dwr_callCheckWorkTime.action";
        waringQuery.queryKey = url;
        waringQuery.pageIndex = 0;
        LoginManager.sendRequestWithTimeout(waringQuery, this, getActivity(), true);
        confirmButton.setOnClickListener(this);

        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceIds.leftBtn) {
            goBack();
        }
        else if (id == ResourceIds.ftSybEnchashmentOkBtn) {
            goBack();
        }
    }

    /**
     * 返回到syb首页
     */
    private void goBack() {
        // Set before any navigation, so that whichever SybFragment is created or shown next takes
        // its fetch branch and clears the flag again.
        AppState.needReload = true;
        // Three cases. An empty back stack puts a new SybFragment in the content area, with no
        // back stack entry. Inside FundTradeActivity, every entry is popped. Anywhere else, the
        // stack is popped until the state named "syb" is on top; flag 0 keeps that state.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment sybFragment = new SybFragment();
            transaction.replace(ResourceIds.content, sybFragment);
            transaction.commit();
        } else if (getActivity() instanceof FundTradeActivity) {
            // Pops are queued rather than run at once, so the count is read once and one pop is
            // queued per entry. For example, three entries queue three pops and empty the stack.
            for (int i = getFragmentManager().getBackStackEntryCount(); i > 0; i--) {
                getFragmentManager().popBackStack();
            }
        } else {
            getFragmentManager().popBackStack("syb", 0);
        }
    }

    @Override
    public void onResponse(byte[] response, String queryKey) {
        // Dismissed first, so the waiting toast is cleared on every path.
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
                    String responseStr = new String(response, "utf-8");
                    try {
                        JSONObject json = new JSONObject(responseStr);
                        // The key is looked for in the raw text. A reply without it leaves
                        // isWorking as it was and posts no task.
                        if (responseStr.contains("isWorking")) {
                            isWorking = json.getString("isWorking");
                            if (isAdded()) {
                                // The task is posted to the handler, not run here, and only while
                                // the fragment is attached.
                                handler.post(new SybEnchashmentSecondTextTask(
                                    SybEnchashmentSecondFragment.this));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onFailure(String queryKey) {
        // A failed check only shows a toast; the status text is left untouched.
        dismissWaitingToast();
        if (isAdded()) {
            showToast(getString(FundTradeStringIds.requestErrorTip));
        }

    }
}
