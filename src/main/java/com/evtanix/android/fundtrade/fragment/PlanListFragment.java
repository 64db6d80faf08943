/*
 * Shows the user's investment plans as a list with a count. onCreateView wires the back and
 * refresh buttons and immediately calls requestPlanList, which shows the waiting indicator and
 * sends a query built from the current customer id. onResponse dismisses the indicator, decodes
 * the body as UTF-8, and parses it into planItems and totalCount. When that succeeds while the
 * fragment is attached, it posts PlanListHeaderTask.
 */
package com.evtanix.android.fundtrade.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.android.fundtrade.activity.FundTradeActivity;
import com.evtanix.android.fundtrade.callback.RequestCallback;
import com.evtanix.android.fundtrade.manager.LoginManager;
import com.evtanix.android.fundtrade.obj.HoldingItem;
import com.evtanix.android.fundtrade.obj.PageQuery;
import com.evtanix.android.fundtrade.resources.FundTradeStringIds;
import com.evtanix.android.fundtrade.resources.LayoutIds;
import com.evtanix.android.fundtrade.resources.ResourceIds;
import com.evtanix.android.fundtrade.util.FundTradeNavigator;
import com.evtanix.android.fundtrade.view.HoldingListAdapter;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlanListFragment extends BaseFragment implements OnClickListener, RequestCallback {

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		// The left button pops back. The right button sends the same plan-list request again, and
		// planItems is replaced when the reply arrives.
		if (viewId == ResourceIds.leftBtn) {
			//返回
			getFragmentManager().popBackStack();
		}else if (viewId == ResourceIds.rightBtn) {
			//刷新
			requestPlanList();
		}
	}
	
	ListView planListView;
	TextView countView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(!(getActivity() instanceof FundTradeActivity)) {
			Integer.valueOf(View.GONE);
			FundTradeNavigator.setTabVisible();
		}
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(LayoutIds.ftPlanlistLayout, container, false);
		ImageView leftBtn = (ImageView) rootView.findViewById(ResourceIds.leftBtn);
		ImageView rightBtn = (ImageView) rootView.findViewById(ResourceIds.rightBtn);
		// Stores the centerLay view, not the inflated root, in the inherited rootView field.
		this.rootView = rootView.findViewById(ResourceIds.centerLay);
		leftBtn.setOnClickListener(this);
		rightBtn.setOnClickListener(this);
		countView = (TextView) rootView.findViewById(ResourceIds.planCountText);
		planListView = (ListView) rootView.findViewById(ResourceIds.planListView);
		// The request starts each time the view is created, so coming back to this fragment
		// through the back stack reloads the list.
		requestPlanList();
		return rootView;
	}
	
	HoldingListAdapter adapter;
	/**
	 * Raw list of HoldingItem objects built by parsePlanList; it is null after a failed parse.
	 */
	List planItems;
	
	/**
	 * The count is read before any item, so it is updated even when a later item fails to parse
	 * and the list is discarded.
	 */
	String totalCount;
	/**
	 * 解析定投计划列表数据
	 * @param result 响应内容
	 * @return 计划列表，失败时为null
	 */
	private List parsePlanList(String result) {
		List planList = new ArrayList();
		try {
			JSONObject obj = new JSONObject(result);
			String message = obj.getString("message");
			String code = obj.getString("code");
			// Every item field is read with getString, so a single missing key throws, and the
			// catch below turns the whole result into null.
			if (code.equals("0000")) {
				JSONObject singleData = obj.getJSONObject("singleData");
				totalCount = singleData.getString("count");
				JSONArray ocDataSet = singleData.getJSONArray("ocDataSet");
				int length = ocDataSet.length();
				for (int i = 0; i < length; i++) {
					JSONObject data = ocDataSet.getJSONObject(i);
					HoldingItem item = new HoldingItem();
					item.setStatus(data.getString("status"));
					item.setCapitalMethod(data.getString("capitalMethod"));
					item.setBankName(data.getString("bankName"));
					item.setBankAccount(data.getString("bankAccount"));
					item.setFundCode(data.getString("fundCode"));
					item.setFundName(data.getString("fundName"));
					item.setApplicationAmount(data.getString("applicationAmount"));
					item.setCounter(data.getString("counter"));
					item.setNextAppday(data.getString("nextAppday"));
					item.setPeriodSubtimeunit(data.getString("periodSubtimeunit"));
					item.setConfirmeDvol(data.getString("confirmeDvol"));
					item.setSumofcfmAmount(data.getString("sumofcfmAmount"));
					planList.add(item);
				}
			} else {
				// Falls back to the generic error text when the message is empty or reads "null"
				// in any letter case; for example, "NULL" lowercases to "null" and is replaced.
				if ((message == null)
						|| ((message != null) && (message.length() == 0))
						|| ((message != null) && (message.length() > 0) && "null"
								.equals(message.toLowerCase(Locale.getDefault())))) {
					message = getString(FundTradeStringIds.responseErrorTip);
				}
				showToast(message);
				planList = null;
			}

		} catch (Exception e) {
			e.printStackTrace();
			planList = null;
		}
		return planList;
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	private void requestPlanList() {
		// 显示正在加载对话框
		showWaitingToast();
		PageQuery pageQuery = new PageQuery();

		// The customer id comes from the static FundTradeActivity.currentCustId and is appended as
		// a path segment; no page size is set.
		String urlParams = "/rs/query/planlist/" + FundTradeActivity.currentCustId;
		pageQuery.queryKey = getString(FundTradeStringIds.fundTradeUrl)
				+ urlParams;
		pageQuery.pageIndex = 0;

		LoginManager.sendRequestWithTimeout(pageQuery, this,getActivity(), true);
	}
	@Override
	public final void onResponse(final byte[] response, final String url) {
		// 关闭正在加载对话框
		dismissWaitingToast();
		if (response == null) {
			if (isAdded()) {
				showToast(getString(FundTradeStringIds.responseErrorTip));
			}
		} else {
			if (response != null) {
				// 刷新数据
				String result;
				try {
					// Decoded as UTF-8; the encoding exception branch only prints, and the
					// indicator has already been dismissed above.
					result = new String(response, "utf-8");
					planItems = parsePlanList(result);
					// The header task is posted only for a parsed list on an attached fragment; a
					// reply with an empty ocDataSet still posts it.
					if (planItems != null && isAdded()) {
						handler.post(new PlanListHeaderTask(this));
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
	}
	@Override
	public final void onFailure(final String s) {
		dismissWaitingToast();
		// The toast is shown only while the fragment is attached, because getString needs an
		// attached activity.
		if(isAdded()){
			showToast(getString(FundTradeStringIds.requestErrorTip));
		}
	}

}
