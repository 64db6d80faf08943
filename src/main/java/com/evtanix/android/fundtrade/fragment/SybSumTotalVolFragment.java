/*
 * Lists per-fund income summaries for the current customer. onCreateView binds an adapter to an
 * empty list and requests the income list. parseIncomeResponse builds per-fund income detail
 * records from singleData.MoneyIncomeCurResult and summary rows from listData. Each summary row's
 * "noPayVol" is the sum of the fundIncome values of the detail records with the same fund code. A
 * refresh task is then posted. Clicking a row filters the detail records by that row's fund code
 * and opens SybIncomeDetailFragment with them.
 */
package com.evtanix.android.fundtrade.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.evtanix.android.fundtrade.activity.FundTradeActivity;
import com.evtanix.android.fundtrade.callback.RequestCallback;
import com.evtanix.android.fundtrade.manager.LoginManager;
import com.evtanix.android.fundtrade.obj.PageQuery;
import com.evtanix.android.fundtrade.obj.SybIncomeDetail;
import com.evtanix.android.fundtrade.resources.FundTradeStringIds;
import com.evtanix.android.fundtrade.resources.LayoutIds;
import com.evtanix.android.fundtrade.resources.ResourceIds;
import com.evtanix.android.fundtrade.util.FundTradeNavigator;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SybSumTotalVolFragment extends BaseFragment implements View.OnClickListener, RequestCallback {

	//记录列表
	private ListView listView = null;

	//基金收益明细信息
	private List incomeDetails = null;

	//基金收益集合信息
	List summaryItems = null;

	//基金收益适配器
	SybSumTotalVolAdapter adapter = null;

	/**
	 * 进入所选基金的收益明细页面
	 * @param position 列表位置
	 */
	void showIncomeDetail(int position) {
		// position indexes summaryItems; that row's "fundCode" selects the matching detail
		// records, and the ArrayList cast holds because filterIncomeByFund always builds an
		// ArrayList.
		List details = filterIncomeByFund((String) ((Map) summaryItems.get(position)).get("fundCode"));
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("incomeDetail", (ArrayList) details);
		FragmentTransaction tran = getActivity().getSupportFragmentManager().beginTransaction();
		Fragment detailFragment = new SybIncomeDetailFragment();
		detailFragment.setArguments(bundle);
		tran.replace(ResourceIds.content, detailFragment);
		// Named back stack entry, so back returns to this summary list.
		tran.addToBackStack("sybSumtotalVol");
		tran.commit();
	}

	/**
	 * 根据基金代码过滤基金收益信息
	 * @param fundCode 基金代码
	 */
	final List filterIncomeByFund(String fundCode) {

		// A single linear pass that keeps the original order; fundCode must be non-null because
		// equals is called on it, while details with a null code simply do not match.
		List result = new ArrayList();
		for (SybIncomeDetail income : (List<SybIncomeDetail>) incomeDetails) {
			if (fundCode.equals(income.getFundCode())) {
				result.add(income);
			}
		}
		return result;
	}

	/**
	 * 根据基金代码计算总收益
	 */
	private String sumIncomeByFund(String fundCode) {
		List results = filterIncomeByFund(fundCode);
		double sum = 0.0d;

		for (SybIncomeDetail income : (List<SybIncomeDetail>) results) {
			// Income strings are added as doubles, e.g. "1.25" and "0.75" give "2.0". With no
			// match the result is "0.0". A non-numeric value throws NumberFormatException, which
			// the caller catches.
			sum += Double.parseDouble(income.getFundIncome());
		}

		return String.valueOf(sum);
	}

	
	/**
	 * Income records are parsed into incomeDetails and summary rows into summaryItems.
	 */
	private void parseIncomeResponse(String response) {
		try {
			//新建基金收益列表
			incomeDetails = new ArrayList();

			//开始解析数据
			JSONObject obj = new JSONObject(response);
			String succCode = "0000";
			String message = obj.getString("message");
			String code = obj.getString("code");

			// Only code "0000" builds the lists; any other code shows a toast and keeps the
			// earlier summaryItems.
			if (code.equals(succCode)) {
				//新建基金收益明细
				JSONObject sybTotalInfo = obj.getJSONObject("singleData");
				JSONArray array = sybTotalInfo.getJSONArray("MoneyIncomeCurResult");

				for (int i = 0, len = array.length(); i < len; i++) {
					// Each element must carry all seven keys; a missing key throws JSONException
					// and stops parsing, keeping the records added so far.
					JSONObject jsonObj = array.getJSONObject(i);

					SybIncomeDetail detail = new SybIncomeDetail();
					detail.setFundCode(jsonObj.getString("fundCode"));
					detail.setFundName(jsonObj.getString("fundName"));
					detail.setTotalVol(jsonObj.getString("totalVol"));
					detail.setFundIncome(jsonObj.getString("fundIncome"));
					// The JSON key "yield" is stored as the yield rate.
					detail.setYieldRate(jsonObj.getString("yield"));
					detail.setYesterdayIncome(jsonObj.getString("yesterdayIncome"));
					detail.setIncomeDate(jsonObj.getString("incomeDate"));

					incomeDetails.add(detail);
				}

				//新建列表实体
				summaryItems = new ArrayList();
				// Rows are built after every detail record exists, because sumIncomeByFund reads
				// incomeDetails for each row.
				JSONArray fundArray = obj.getJSONArray("listData");
				for (int i = 0, len = fundArray.length(); i < len; i++) {
					Map item = new HashMap();

					JSONObject jsonObj = fundArray.getJSONObject(i);

					String fundName = jsonObj.getString("fundName");
					String fundCode = jsonObj.getString("fundCode");
					String fundVal = jsonObj.getString("totalVol");

					item.put("fundName", fundName);
					item.put("fundCode", fundCode);
					item.put("totalVol", fundVal);
					// For example, matching incomes "1.25" and "0.75" store "2.0" under
					// "noPayVol".
					item.put("noPayVol", sumIncomeByFund(fundCode));

					summaryItems.add(item);
				}

			} else {
				// 失败时展示message的内容，message为空时展示默认提示

				String resultMsg = "";
				// A detached fragment gets no toast.
				if (!isAdded()) {
					return;
				}
				// An empty message, or the literal "null" in any case, is replaced by the default
				// response error tip.
				if (message == null || "".equals(message)
						|| "null".equals(message.toLowerCase(Locale.getDefault()))) {
					resultMsg = getString(FundTradeStringIds.responseErrorTip);
				} else {
					resultMsg = message;
				}
				showToast(resultMsg);

			}

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}


	@Override
	public final void onResponse(byte[] datas, String jobId) {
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
				// The refresh is posted after parsing whatever the result code was, while the
				// fragment is attached.
				parseIncomeResponse(response);
				if (isAdded()) {
					handler.post(new SybSumTotalVolRefreshTask(SybSumTotalVolFragment.this));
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
			// On a network failure, the empty-state task is posted alongside the toast.
			handler.post(new SybSumTotalVolEmptyTask(SybSumTotalVolFragment.this));
		}
	}


	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.leftBtn) {
			getFragmentManager().popBackStack();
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
		View view = inflater.inflate(LayoutIds.ftSybSmtotalvolDetailLayout, container, false);

		ImageView leftBtn = (ImageView) view.findViewById(ResourceIds.leftBtn);
		leftBtn.setOnClickListener(this);

		//列表展示
		listView = (ListView) view.findViewById(ResourceIds.ftSybDetailListView);

		//等待框所在布局
		rootView = view.findViewById(ResourceIds.centerLay);

		// The adapter gets an empty list up front so the list view can show before any response.
		summaryItems = new ArrayList();
		//预先新建适配器，等待加载成功后即刷新
		adapter = new SybSumTotalVolAdapter(SybSumTotalVolFragment.this, getActivity(), summaryItems);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SybSumTotalVolItemClickListener(SybSumTotalVolFragment.this));

		showWaitingToast();

		//请求数据
		PageQuery query = new PageQuery();
		String requestStr = "/rs/income/moneyincomelist/" + FundTradeActivity.currentCustId;
		String urlStr = getString(FundTradeStringIds.fundTradeUrl) + requestStr;
		query.queryKey = urlStr;
		query.pageIndex = 0;
		// The income list request carries pageIndex 0 and the current customer id in its path.
		LoginManager.sendRequestWithTimeout(query, SybSumTotalVolFragment.this, getActivity(), true);

		return view;
	}


	@Override
	public void onResume() {
		super.onResume();
	}

}
