/*
 * Shows the user's fund holdings with income totals by fetching one share-list page for the
 * current customer and filling the screen on the UI thread. loadFundList sends the request;
 * onResponse parses it with parseFundValues, which stores the summary figures from the first
 * listData entry, builds one FundValueBean per later entry and adds each fund's income into
 * totalProfit. A non-null result is handed to FundValueUpdateTask through the handler. The right
 * button reloads, and the left button goes back or closes the activity.
 */
package com.evtanix.android.fundtrade.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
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
import com.evtanix.android.fundtrade.obj.FundValueBean;
import com.evtanix.android.fundtrade.obj.PageQuery;
import com.evtanix.android.fundtrade.resources.FundTradeStringIds;
import com.evtanix.android.fundtrade.resources.LayoutIds;
import com.evtanix.android.fundtrade.resources.ResourceIds;
import com.evtanix.android.fundtrade.util.FundTradeNavigator;
import com.evtanix.android.fundtrade.view.FundListAdapter;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class FundValueFragment extends BaseFragment implements OnClickListener, RequestCallback {

	/**
	 * Beans for the fund rows only; the summary entry at index 0 of listData is not included.
	 */
	List fundItems = null;
	/**
	 * Grows on every parse and is zeroed before each reload here. Any other reload path must
	 * zero it first.
	 */
	double totalProfit = 0;
	/**
	 * Taken from the summary entry's totalCurrentVaule and totalIncome keys on each successful
	 * parse.
	 */
	String totalValue;
	String totalIncome;

	TextView totalValueView = null;
	TextView yesterdayIncomeView = null;
	TextView totalIncomeView = null;
	/** 基金列表 */
	ListView listView = null;
	/** 列表的适配器 */
	FundListAdapter adapter = null;



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!(getActivity() instanceof FundTradeActivity)) {
			FundTradeNavigator.setTabVisible();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View result = inflater.inflate(LayoutIds.ftFundvalueLayout,
				container, false);
		ImageView leftButton = (ImageView) result.findViewById(ResourceIds.leftBtn);
		ImageView rightButton = (ImageView) result.findViewById(ResourceIds.rightBtn);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);

		rootView = result.findViewById(ResourceIds.centerLay);
		totalValueView = (TextView) result.findViewById(ResourceIds.ftFundvalueTotalCurrentValue);
		yesterdayIncomeView = (TextView) result.findViewById(ResourceIds.ftFundvalueYesterdayIncome);
		totalIncomeView = (TextView) result.findViewById(ResourceIds.ftFundvalueCurrentIncome);
		listView = (ListView) result.findViewById(ResourceIds.ftFundValueListview);
		// 加载基金列表
		totalProfit = 0.0;
		loadFundList();
		return result;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Requests page 0 with pageSize 100 as a single page and does not zero totalProfit itself, so
	 * callers must do that before calling it.
	 */
	private void loadFundList() {
		String queryKey = null;
		String realUrl;
		PageQuery query;

		showWaitingToast();
		query = new PageQuery();
		realUrl = "/rs/query/sharelist2/" + FundTradeActivity.currentCustId;
		queryKey = getString(FundTradeStringIds.fundTradeUrl) + realUrl;
		query.queryKey = queryKey;
		query.pageIndex = 0;
		query.pageSize = 100;
		LoginManager.sendRequestWithTimeout(query, this, getActivity(), true);
	}

	/**
	 * 解析基金的收益信息
	 */
	private List parseFundValues(String jsonData) {
		List fvbs = null;
		String message = null;

		fvbs = new ArrayList();
		try {
			JSONObject jsonObject = new JSONObject(jsonData);
			message = jsonObject.getString("message");
			if (jsonObject.getString("code").equals("0000")) {
				JSONArray jsonArray = jsonObject
						.getJSONArray("listData");
				// Index 0 is read without a length check, so an empty listData throws and the
				// method returns null with no toast.
				int length = jsonArray.length();

				// 第一项为汇总数据
				JSONObject fundObject = jsonArray
						.getJSONObject(0);
				totalIncome = fundObject.getString("totalIncome");
				totalValue = fundObject
						.getString("totalCurrentVaule");

				// Starts at 1 because index 0 holds the summary; a listData of one entry gives an
				// empty list.
				for (int i = 1; i < length; i++) {
					FundValueBean fvb = new FundValueBean();
					fundObject = jsonArray.getJSONObject(i);
					fvb.setProfitOrLossText(fundObject
							.getString("profitorlossText"));
					fvb.setUndistributeMonetaryIncome(fundObject
							.getString("ndUndistributeMonetaryIncome"));
					fvb.setFundIncome(fundObject
							.getString("fundIncome"));
					fvb.setCapitalMethodName(fundObject
							.getString("capitalmethodName"));
					fvb.setYieldRate(fundObject
							.getString("yield"));
					fvb.setFundCode(fundObject
							.getString("fundCode"));
					fvb.setFundName(fundObject.getString("fundName"));
					fvb.setAlternationDate(fundObject
							.getString("alternationDate"));
					fvb.setBankName(fundObject.getString("bankName"));
					fvb.setDefDividendMethodName(fundObject
							.getString("defDividendMethodName"));
					fvb.setNavText(fundObject.getString("navText"));
					fvb.setTransActionAccountId(fundObject
							.getString("transActionAccountId"));
					fvb.setYesterdayIncome(fundObject
							.getString("yesterdayIncome"));
					fvb.setProfitRate(fundObject
							.getString("profitrate"));
					fvb.setTotalText(fundObject.getString("totalText"));
					fvb.setNavRatioText(fundObject
							.getString("navRatioText"));
					fvb.setCurrentValueText(fundObject
							.getString("currentValueText"));
					fvb.setTotalFundIncome(fundObject.getString("totalFundIncome"));

					// fundType 为 "0" 时累计昨日收益，否则累计盈亏
					String fundType=fundObject.getString("fundType");
					fvb.setFundType(fundType);
					// Type "0" adds yesterdayIncome, any other type adds profitorlossText, and
					// text that does not parse adds 0: "1.50" for a type "0" fund and "-3.20" for
					// a type "1" fund give -1.70.
					if("0".equals(fundType)){
						String incomeStr=fundObject.getString("yesterdayIncome");
						Double income=0.0;
						try {
							income=Double.parseDouble(incomeStr);
						} catch (NumberFormatException e) {
							income=0.0;
						}
						totalProfit =totalProfit +income;
						
					}else{
						String incomeStr=fundObject.getString("profitorlossText");
						Double income=0.0;
						try {
							income=Double.parseDouble(incomeStr);
						} catch (NumberFormatException e) {
							income=0.0;
						}
						totalProfit =totalProfit +income;
					}
					
					fvbs.add(fvb);
				}
			} else {
				String showMsg = null;
				fvbs = null;
				// A blank message or one equal to "null" in any case falls back to the generic
				// error tip.
				if (message != null && !"".equals(message) && !"null".equals(message.toLowerCase(Locale.getDefault()))) {
					showMsg = message;
				} else {
					showMsg = getString(FundTradeStringIds.responseErrorTip);
				}
				showToast(showMsg);
			}
		} catch (Exception e) {
			// totalProfit keeps whatever was added before the exception, even though null is
			// returned.
			fvbs = null;
			e.printStackTrace();
		}
		return fvbs;
	}



	@Override
	public final void onResponse(byte[] response, String url) {
		dismissWaitingToast();
		if (response == null) {
			if (isAdded()) {
				showToast(getString(FundTradeStringIds.responseErrorTip));
			}
		} else if (response != null) {
			try {
				String text = new String(response, "utf-8");
				/**
				 * 解析列表
				 */
				fundItems = parseFundValues(text);
				// 利用handler更新界面
				if (fundItems != null && isAdded()) {
					// The screen update is posted only for a parsed list and an attached fragment;
					// an error reply leaves the old data on screen.
					handler.post(new FundValueUpdateTask(
							FundValueFragment.this));

				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void onFailure(String errorUrl) {
		dismissWaitingToast();
		if (isAdded()) {
			showToast(getString(FundTradeStringIds.requestErrorTip));
		}
	}

	@Override
	public void onClick(View v) {
		FragmentManager manager = null;

		int id = v.getId();
		if (id == ResourceIds.leftBtn) {
			// With nothing on the back stack there is no page to return to, so the host activity
			// is closed.
			if (getFragmentManager().getBackStackEntryCount() <= 0) {
				getActivity().finish() ;
			} else {
				manager = getFragmentManager();
				manager.popBackStack();
			}
		} else if (id == ResourceIds.rightBtn) {
			// Zeroed first so that the reload does not add the new incomes on top of the previous
			// total.
			totalProfit = 0.0;
			loadFundList();
		}
	}
}
