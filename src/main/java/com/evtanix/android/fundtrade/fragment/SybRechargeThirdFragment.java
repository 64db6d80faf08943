/*
 * Shows the recharge completion page. When its view is created, it shows a waiting toast and asks
 * the server for a work-time check. The "isWorking" value in the response is stored in
 * workingState, and an update task is posted to the handler. Both the back button and the OK
 * button return to the income page through closeFragment.
 */
package com.evtanix.android.fundtrade.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.fundtrade.activity.FundTradeActivity;
import com.evtanix.android.fundtrade.callback.RequestCallback;
import com.evtanix.android.fundtrade.manager.LoginManager;
import com.evtanix.android.fundtrade.obj.PageQuery;
import com.evtanix.android.fundtrade.resources.LayoutIds;
import com.evtanix.android.fundtrade.resources.FundTradeStringIds;
import com.evtanix.android.fundtrade.resources.ResourceIds;
import com.evtanix.android.fundtrade.util.AppState;
import com.evtanix.android.fundtrade.util.FundTradeNavigator;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class SybRechargeThirdFragment  extends BaseFragment implements View.OnClickListener, RequestCallback {

	TextView statusText = null;

	private Button confirmButton = null;

	/**
	 * Set only from a response whose text contains "isWorking"; it stays null otherwise and is
	 * read by the posted update task.
	 */
	String workingState = null; //是否为工作日的检查结果
	

	private void closeFragment() {
		// The same navigation as the second recharge page: rebuild SybFragment when the stack is
		// empty, pop every entry inside FundTradeActivity, otherwise pop back to "syb" and keep
		// it.
		AppState.needReload = true;
		
		if (getFragmentManager().getBackStackEntryCount() == 0) {
			FragmentTransaction tran = getFragmentManager().beginTransaction();
			SybFragment sybM = new SybFragment();
			tran.replace(ResourceIds.content, sybM);
			tran.commit();
		}
		else {
			if (getActivity() instanceof FundTradeActivity) {
				int count = getFragmentManager().getBackStackEntryCount();
				for (int i = count; i > 0; i--) {
					getFragmentManager().popBackStack();
				}
			}
			else {
				getFragmentManager().popBackStack("syb", 0);
			}
		}
	}


	@Override
	public final void onResponse(byte[] datas, String jobId) {
		// The waiting toast is dismissed first, for every response including a null body.
		dismissWaitingToast();
		if (datas == null) {
			if (isAdded()) {
				showToast(getString(FundTradeStringIds.responseErrorTip));
			}
			return;
		}
		if (datas != null) {
			try {
				String response = new String(datas, "utf-8");
				try {
					JSONObject obj = new JSONObject(response);
					// The test is a substring check on the raw text; a body without that text
					// leaves workingState null and posts no update.
					if (response.contains("isWorking")) {
						workingState = obj.getString("isWorking");
						if (isAdded()) {
							// The UI update runs later through the handler, and only while the
							// fragment is attached.
							handler.post(new SybRechargeThirdUpdateTask(SybRechargeThirdFragment.this));
						}
					}
				} catch (JSONException e) {
					// Malformed JSON, or an "isWorking" value that cannot be read, shows the
					// generic response error toast.
					e.printStackTrace();
					if (isAdded()) {
						showToast(getString(FundTradeStringIds.responseErrorTip));
					}
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

		}

	}


	@Override
	public final void onFailure(String jobId) {
		dismissWaitingToast();
		if (isAdded()) {
			showToast(getString(FundTradeStringIds.requestErrorTip));
		}
	}


	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.leftBtn) {
			// Both the back button and the OK button leave through closeFragment rather than a
			// single pop.
			closeFragment();
		} else if (id == ResourceIds.ftSybRechargeOkBtn) {
			closeFragment();
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!(getActivity() instanceof FundTradeActivity)) {
			FundTradeNavigator.setTabVisible();
		}
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutIds.ftSybRechargeThirdLayout, container, false);

		ImageView leftBtn = (ImageView) view.findViewById(ResourceIds.leftBtn);
		leftBtn.setOnClickListener(this);

		statusText = (TextView) view.findViewById(ResourceIds.ftSybRechargeSuccessText);

		//等待框所在布局
		rootView = view.findViewById(ResourceIds.centerLay);
		
		//确认按钮
		confirmButton = (Button) view.findViewById(ResourceIds.ftSybRechargeOkBtn);
		
		// The waiting toast goes up before the request is sent; both onResponse and onFailure
		// dismiss it.
		showWaitingToast();

		PageQuery query = new PageQuery();
		String requestStr = "/mydwr/dwr_callCheckWorkTime.action";
		String urlStr = getString(FundTradeStringIds.fundTradeUrl) + requestStr;
		query.queryKey = urlStr;
		// The work-time request is sent with pageIndex 0 and no extras map.
		query.pageIndex = 0;
		LoginManager.sendRequestWithTimeout(query, SybRechargeThirdFragment.this, getActivity(), true);



		confirmButton.setOnClickListener(this);
		return view;
	}


	@Override
	public void onResume() {
		super.onResume();
	}

}
