/*
 * Lets the user change how dividends are paid for one fund holding, using two requests to the same
 * dividends endpoint that both report back to this fragment. onCreateView sends the init request
 * in getlist mode; onResponse parses the reply into FundBean objects, collects their labels and
 * posts DividendSpinnerSetupTask, or shows an alert with DividendBackListener when no usable list
 * comes back. The confirm button switches to submit mode, sends the selected fund's keys with the
 * encrypted trade password, and shows a progress dialog the user cannot cancel. One callback
 * serves both requests, so requestMode decides how each reply, failure and dismissal is handled
 * and must be set before each request goes out.
 */
package com.evtanix.android.fundtrade.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.evtanix.android.fundtrade.activity.FundTradeActivity;
import com.evtanix.android.fundtrade.callback.RequestCallback;
import com.evtanix.android.fundtrade.manager.LoginManager;
import com.evtanix.android.fundtrade.obj.FundBean;
import com.evtanix.android.fundtrade.obj.PageQuery;
import com.evtanix.android.fundtrade.resources.FundTradeStringIds;
import com.evtanix.android.fundtrade.resources.LayoutIds;
import com.evtanix.android.fundtrade.resources.ResourceIds;
import com.evtanix.android.fundtrade.util.AccountState;
import com.evtanix.android.fundtrade.util.FundTradeNavigator;
import com.evtanix.android.fundtrade.util.PasswordEncryptor;
import com.evtanix.android.fundtrade.util.StorageConfig;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <strong>分红方式变更</strong>
 */
public class DividendFragment extends BaseFragment implements OnClickListener, RequestCallback {

	Spinner spinner = null;
	ArrayAdapter adapter = null;
	private EditText passwordInput = null;
	private Button submitButton = null;
	TextView totalVolView = null;
	TextView summaryView = null;
	/**
	 * Holds the beans parsed from the init reply; fundNames holds each bean's label in the same
	 * order, so a label's index is its bean's index.
	 */
	List fundBeans = null;
	/**
	 * The fund whose keys are sent on confirm; while it is null, pressing confirm sends no
	 * request.
	 */
	FundBean selectedFund = null;
	List fundNames = null;

	int count = 0;

	/**
	 * Sent as the defDividendMethod string on submit, so 1 goes out as "1".
	 */
	int dividendMethod = 0;

	/** 请求基金列表标志 */
	private static final int getlist = 0;
	/** 提交基金变更标志 */
	private static final int submit = 1;
	/**
	 * Tells onResponse and onFailure which request a callback belongs to; onCreateView sets
	 * getlist and onClick sets submit just before sending.
	 */
	private int requestMode = getlist;

	/** 请求网络时的进度框 */
	Dialog progressDialog = null;

	/**
	 * 解析从服务器获取的分红数据
	 * 
	 * @param jsonData
	 */
	private List parseFundList(String jsonData) {
		// Returns the list when code is "0000", null with a toast for any other code, and null
		// without a toast when the text is not JSON or any expected key is absent, because
		// getString throws for a missing key.
		List fundBeans = null;
		String message = null;

		fundBeans = new ArrayList();
		try {
			JSONObject jsonObj = new JSONObject(jsonData);
			message = jsonObj.getString("message");
			// A "0000" reply with an empty listData yields an empty list, which onResponse treats
			// like a failure and answers with the no-data alert.
			if (jsonObj.getString("code").equals("0000")) {
				JSONArray items = jsonObj.getJSONArray("listData");
				int length = items.length();
				for (int i = 0; i < length; i++) {
					JSONObject item = items.getJSONObject(i);
					FundBean fund = new FundBean();
					// Each JSON key goes through the setter used here, not one of the same name:
					// bankName to fundCode, fundCode to nav, transActionAccountId to netValue,
					// shareType to fundType, fundSelectText to totalAsset; onClick and
					// extractNames read back through the same getters, so both sides must change
					// together.
					fund.setFundCode(item.getString("bankName"));
					fund.setNetValue(item
							.getString("transActionAccountId"));
					fund.setDayIncrease(item.getString("fundValue"));
					fund.setNav(item.getString("fundCode"));// 基金代码
					fund.setAccumulatedNav(item
							.getString("fundStatus"));
					fund.setRiskLevel(item.getString("fundName"));// 基金名称
					fund.setFundType(item.getString("shareType"));// 份额类别
					fund.setCompanyName(item
							.getString("defDividendMethod"));// 默认分红方式
					fund.setStartDate(item.getString("fundRiskLevel"));// 风险等级
					fund.setEndDate(item.getString("nav"));// 最新净值
					fund.setMaxPurchase(item
							.getString("maxRedemptionVol"));// 最大赎回份额
					fund.setRank(item.getString("minInterconvertVol"));// 最小转换
					fund.setMinPurchase(item.getString("navText"));
					fund.setYieldRate(item.getString("totalFrozenVol"));// 总冻结
					fund.setFundName(item.getString("bankAccountSummary")); // 银行账户摘要
					fund.setMonthlyYield(item.getString("totalVol"));
					fund.setThreeMonthYield(item.getString("totalVolText"));
					fund.setWeeklyYield(item.getString("totalFrozenVolText"));
					fund.setCustodian(item.getString("tradeFrozenVol"));
					fund.setTotalAsset(item.getString("fundSelectText"));
					fund.setFeeRate(item
							.getString("maxRedemptionVolText"));// 最大赎回份额描述
					fund.setProfit(item.getString("minRedemptionVolText"));// 单笔最小赎回
					fund.setManager(item
							.getString("minInterconvertVolText"));// 最小转换描述
					fund.setYearlyYield(item
							.getString("totalUsableVolText"));// 总可用描述
					fundBeans.add(fund);
				}
			} else {
				fundBeans = null;
				String showMsg = null;
				// A blank message or one equal to "null" in any case, such as "NULL", falls back
				// to the generic error tip.
				if (message != null && !"".equals(message) && !"null".equals(message.toLowerCase(Locale.getDefault()))) {
					showMsg = message;
				} else {
					showMsg = getString(FundTradeStringIds.responseErrorTip);
				}
				showToast(showMsg);
			}
		} catch (Exception e) {
			e.printStackTrace();
			fundBeans = null;
		}
		return fundBeans;
	}



	@Override
	public final void onResponse(byte[] response, String url) {
		// In getlist mode the waiting toast from onCreateView is closed here; in submit mode
		// DividendDismissTask is posted to the handler instead.
		if (requestMode == getlist) {
			dismissWaitingToast();
		} else {
			handler.post(new DividendDismissTask(DividendFragment.this));
		}
		if (response == null) {
			// getString needs the fragment attached to an activity, so the tip is skipped once it
			// has been detached.
			if (isAdded()) {
				showToast(getString(FundTradeStringIds.responseErrorTip));
			}
		} else if (response != null) {
			try {
				String text = new String(response, "utf-8");
				if (isAdded()) {
					if (requestMode == getlist) {
						fundBeans = parseFundList(text);
						// A null list, after a non-"0000" code or malformed JSON, also lands in
						// the else branch, so a failure code shows both the parser's toast and the
						// no-data alert.
						if (fundBeans != null && fundBeans.size() > 0) {
							fundNames = extractNames(fundBeans);
							if (fundNames != null) {
								handler.post(new DividendSpinnerSetupTask(
										DividendFragment.this));
							}
						} else {
							/**
							 * <strong>没有基金数据则不显示基金列表</strong>
							 */
							showAlertDialog(
									getActivity(),
									getString(FundTradeStringIds.fundValueNoneError),
									getString(FundTradeStringIds.confirm),
									new DividendBackListener(
											DividendFragment.this)
									);
						}
					} else {
						try {
							JSONObject jsonObject = new JSONObject(text);
							String message = jsonObject.getString("message");
							String code = jsonObject.getString("code");
							// "0000" shows the success dialog with DividendConfirmListener; "2000"
							// whose message contains the passwordError text shows the password
							// dialog with no listener.
							if (code.equals("0000")) {
								showTitledAlertDialog(
										getString(FundTradeStringIds.dividendFundtradeSuccess),
										getString(FundTradeStringIds.dividendFundtradeSuccessMessage),
										getString(FundTradeStringIds.confirm),
										new DividendConfirmListener(
												DividendFragment.this) );

							} else if (code.equals("2000")
									&& message

											.contains(
													getString(
															FundTradeStringIds.passwordError)
													)) {
								showTitledAlertDialog(
										getString(FundTradeStringIds.dialogPasswordError),
										message,
										getString(FundTradeStringIds.confirm),
										null );
							} else {
								// Any other code, including "2000" without the password text,
								// shows a two-button cancel/reply dialog whose listener is
								// DividendExitListener.
								showTwoButtonDialog(
										getString(FundTradeStringIds.fundtradeFail),
										message,
										getString(FundTradeStringIds.cancel),
										getString(FundTradeStringIds.reply),
										new DividendExitListener(
												DividendFragment.this)
										);

							}

						} catch (JSONException e) {
							// A malformed submit reply shows the generic error tip, as the progress
							// dialog has already been closed.
							e.printStackTrace();
							showToast(getString(FundTradeStringIds.responseErrorTip));
						}
					}
				}
			} catch (UnsupportedEncodingException e) {
				// UTF-8 is a charset every Java platform must support, so this branch is not
				// reached in practice.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns null for a null input after calling StorageConfig.stopLogging, otherwise one label
	 * per bean, taken from getTotalAsset, which parseFundList fills from fundSelectText.
	 */
	private static List extractNames(List fundBeans) {
		List fundNames = null;

		if (fundBeans != null) {
			fundNames = new ArrayList();
			Iterator iterator = fundBeans.iterator();
			while (iterator.hasNext()) {
				FundBean fund = (FundBean) iterator.next();
				fundNames.add(fund.getTotalAsset());
			}
		} else {
			StorageConfig.stopLogging();
		}
		return fundNames;
	}

	/**
	 * Clears the field so that the next confirm builds a new dialog, since onClick inflates one
	 * only when the field is null.
	 */
	static void clearProgressDialog(DividendFragment fragment) {
		fragment.progressDialog = null;
	}

	/** 设置账户标志并返回“我的账户”页面 */
	static void backToMyAccount(DividendFragment fragment) {
		// The flag is set before popping. In FundTradeActivity the account page is the root, so the
		// whole stack is popped; elsewhere the pop keeps "myAccount" itself on top.
		AccountState.needRefresh = true;
		if (fragment.getActivity() instanceof FundTradeActivity) {
			// popBackStack only queues a pop, so the entry count is read once and one pop is
			// queued per entry; with three entries, three pops are queued.
			for (int count = fragment.getFragmentManager().getBackStackEntryCount(); count > 0; count--) {
				fragment.getFragmentManager().popBackStack();
			}
		} else {
			fragment.getFragmentManager().popBackStack("myAccount", 0);
		}
	}

	@Override
	public final void onFailure(String errorUrl) {
		// In getlist mode the waiting toast is closed and DividendClickableTask is posted; in
		// submit mode DividendDismissRunnable is posted.
		if (requestMode == getlist) {
			dismissWaitingToast();
			handler.post(new DividendClickableTask(DividendFragment.this));
		} else {
			handler.post(new DividendDismissRunnable(
					DividendFragment.this));
		}
		if (isAdded()) {
			showToast(getString(FundTradeStringIds.requestErrorTip));
		}
	}

	@Override
	public void onClick(View v) {
		FragmentManager manager = null;
		FragmentTransaction transaction = null;
		Fragment tipFragment = null;

		int id = v.getId();
		if (id == ResourceIds.leftBtn) {
			manager = getFragmentManager();
			manager.popBackStack();
		} else if (id == ResourceIds.rightBtn) {
			// The tip page replaces this one in the content container under the back-stack name
			// "dividendTip", so going back returns here.
			transaction = getActivity().getSupportFragmentManager().beginTransaction();
			tipFragment = new TipFragment();
			transaction.replace(ResourceIds.content, tipFragment);
			transaction.addToBackStack("dividendTip");
			transaction.commit();
		} else if (id == ResourceIds.confirmDividend) {
			// 提交改变分红方式
			if (selectedFund == null) {
				StorageConfig.stopLogging();
			} else {
				// Set before sending so that the reply or failure is routed to the submit branches
				// rather than parsed as a fund list.
				requestMode = submit;
				// 获取用户输入密码
				String password = passwordInput.getText().toString();
				// 发起请求
				JSONObject jsObj = new JSONObject();
				try {
					jsObj.put("fundCode", selectedFund.getNav());
					jsObj.put("shareType", selectedFund.getFundType());
					jsObj.put("transActionAccountId",
							selectedFund.getNetValue());
					// The server receives the PasswordEncryptor result in upper case, never the
					// raw text typed in.
					jsObj.put("tradePassword",
							PasswordEncryptor.encrypt(password).toUpperCase(Locale.getDefault()));
					jsObj.put("defDividendMethod", dividendMethod + "");
					jsObj.put("operator", "1");

					StorageConfig.stopLogging();

					// The whole request body travels as one JSON string under the rsDividendsDTO
					// extra, posted to the "/result" path of the same base URL as the init
					// request.
					HashMap extras = new HashMap();
					extras.put("rsDividendsDTO", jsObj.toString());
					String realUrl = "/rs/trade/dividends/"
							+ FundTradeActivity.currentCustId + "/result";
					String queryKey = getString(FundTradeStringIds.fundTradeUrl)
							+ realUrl;
					PageQuery query = new PageQuery();
					query.pageIndex = 1;
					query.extras = extras;
					query.queryKey = queryKey;
					LoginManager.sendRequestWithTimeout(query, this,
							getActivity(), true);
					// The dialog is built once and reused on later confirms until
					// clearProgressDialog resets the field.
					if (progressDialog == null) {
						LayoutInflater inflate = LayoutInflater
								.from(getActivity());
						View qRtnView = inflate
								.inflate(
										LayoutIds.ftTradeProcessingItem,
										null);
						TextView tv = (TextView) qRtnView.findViewById(ResourceIds.textDoing);
						tv.setText(getString(FundTradeStringIds.tradeWaitTips));

						progressDialog = new Dialog(getActivity());
						progressDialog
								.requestWindowFeature(Window.FEATURE_NO_TITLE);
						// Not cancelable, so it stays up until a callback posts its dismissal
						// task.
						progressDialog.setCancelable(false);
						progressDialog.setContentView(qRtnView);

					}
					progressDialog.show();
				} catch (Exception e) {
					// A failure while building the body, before the request is sent, skips both
					// the request and the dialog.
					e.printStackTrace();
				}
			}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LoginManager.setState(3);
		if (!(getActivity() instanceof FundTradeActivity)) {
			FundTradeNavigator.setTabVisible();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View result = inflater.inflate(LayoutIds.ftDividendLayout,
				container, false);
		ImageView leftButton = (ImageView) result
				.findViewById(ResourceIds.leftBtn);
		ImageView rightButton = (ImageView) result
				.findViewById(ResourceIds.rightBtn);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		rootView = (RelativeLayout) result.findViewById(ResourceIds.centerLay);

		spinner = (Spinner) result.findViewById(ResourceIds.fundnameSpinner);
		passwordInput = (EditText) result.findViewById(ResourceIds.confirmPasswordEditAlt);
		submitButton = (Button) result.findViewById(ResourceIds.confirmDividend);
		totalVolView = (TextView) result.findViewById(ResourceIds.orignalDividend);
		summaryView = (TextView) result.findViewById(ResourceIds.modifiedDividend);
		submitButton.setOnClickListener(this);
		// requestMode may still be submit when the view is rebuilt on returning from the back
		// stack, so it is reset before the init request goes out.
		requestMode = getlist;
		// 初始化获取基金分红数据
		PageQuery query = new PageQuery();
		String realUrl = "/rs/trade/dividends/" + FundTradeActivity.currentCustId
				+ "/init";
		query.queryKey = getString(FundTradeStringIds.fundTradeUrl) + realUrl;
		query.pageIndex = 0;
		// The waiting toast shown next is closed by onResponse or onFailure in getlist mode.
		LoginManager.sendRequestWithTimeout(query, this, getActivity(), true);
		showWaitingToast();

		return result;
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
