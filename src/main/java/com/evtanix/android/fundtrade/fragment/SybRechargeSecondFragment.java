/*
 * Shows the fund name, bank account and amount of a recharge taken from the "buyinfo" argument,
 * then sends the buy request with the entered trade password when the confirm button is clicked.
 * The URL path is "shen" or "ren", chosen by the fund detail's buy type. Responses are routed by
 * the step field. When the pay type is "0", a successful buy response triggers a second withhold
 * request and step becomes 1. A successful withhold response opens SybRechargeThirdFragment. A
 * blocking waiting dialog is shown when the request is sent and is closed through the handler on
 * every result path.
 */
package com.evtanix.android.fundtrade.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.fundtrade.activity.FundTradeActivity;
import com.evtanix.android.fundtrade.callback.RequestCallback;
import com.evtanix.android.fundtrade.manager.LoginManager;
import com.evtanix.android.fundtrade.obj.BuyBean;
import com.evtanix.android.fundtrade.obj.FundDetail;
import com.evtanix.android.fundtrade.obj.PageQuery;
import com.evtanix.android.fundtrade.resources.DrawableIds;
import com.evtanix.android.fundtrade.resources.FundTradeStringIds;
import com.evtanix.android.fundtrade.resources.LayoutIds;
import com.evtanix.android.fundtrade.resources.ResourceIds;
import com.evtanix.android.fundtrade.util.AppState;
import com.evtanix.android.fundtrade.util.FundTradeNavigator;
import com.evtanix.android.fundtrade.util.PasswordEncryptor;
import com.evtanix.android.fundtrade.util.StorageConfig;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SybRechargeSecondFragment extends BaseFragment implements View.OnClickListener, RequestCallback {

	/**
	 * Parcelable read from the "buyinfo" argument in onCreate; onCreateView and onClick
	 * dereference its detail, account and amount, so the argument must be present before the view
	 * is built.
	 */
	private BuyBean buyInfo = null;

	private TextView fundNameView = null;//基金名称

	private TextView accountView = null;//账户信息

	private TextView moneyView = null;//充值金额

	EditText passwordInput = null;

	Button confirmButton = null;

	/**
	 * Created on first use by showWaiting and reused on later calls until clearLoadingDialog drops
	 * it.
	 */
	Dialog loadingDialog = null;

	/**
	 * 等待对话框关闭后释放
	 */
	static void clearLoadingDialog(SybRechargeSecondFragment fragment) {
		// Clearing the reference makes the next showWaiting build a new dialog with its own text,
		// because an existing dialog is shown again without its text being changed.
		fragment.loadingDialog = null;
	}

	/**
	 * 0 means the next response belongs to the buy request and 1 means it belongs to the withhold
	 * request; onClick resets it to 0 and onResponse sets it to 1 just before sending the
	 * withhold.
	 */
	private int step = 0;


	/**
	 * 隐藏当前waiting 对话框
	 */
	private void dismissWaiting() {
		// Dismissal is queued on the inherited handler rather than done inline, so it runs later
		// on that handler's looper.
		handler.post(new SybRechargeSecondDismissTask(SybRechargeSecondFragment.this));
	}

	/**
	 * 返回收益宝页面
	 */
	void closeFragment() {
		// The reload flag is set before any navigation, so the flag is already set when the page
		// is left.
		AppState.needReload = true;

		// With an empty back stack there is nothing to pop, so a new SybFragment replaces the
		// content instead.
		if (getFragmentManager().getBackStackEntryCount() == 0) {
			FragmentTransaction tran = getFragmentManager().beginTransaction();
			SybFragment sybM = new SybFragment();
			tran.replace(ResourceIds.content, sybM);
			tran.commit();
		}
		else if (getActivity() instanceof FundTradeActivity) {
			// The entry count is read once when the loop starts, and one pop is queued per entry,
			// which empties the whole stack.
			for (int i = getFragmentManager().getBackStackEntryCount(); i > 0; i--) {
				getFragmentManager().popBackStack();
			}
		}
		else {
			// Flags 0 pops everything above the entry named "syb" but keeps that entry, so its
			// page is shown.
			getFragmentManager().popBackStack("syb", 0);
		}
	}

	/**
	 * 显示waiting 对话框
	 * @param text 显示文本
	 */
	private void showWaiting(String text) {
		// The text argument is applied only when the dialog is built; a later call with different
		// text shows the old dialog unchanged.
		if (loadingDialog == null) {
			View view = LayoutInflater.from(getActivity()).inflate(LayoutIds.ftTradeProcessingItem, null);
			TextView text_content = (TextView) view.findViewById(ResourceIds.textDoing);
			text_content.setText(text);
			loadingDialog = new Dialog(getActivity());
			loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// The user cannot close the dialog with back or an outside tap; only dismissWaiting
			// closes it.
			loadingDialog.setCancelable(false);
			loadingDialog.setContentView(view);
		}
		loadingDialog.show();
	}


	@Override
	public final void onResponse(byte[] datas, String jobId) {
		// A null body counts as a failed response: the dialog is closed and a toast is shown, but
		// only while the fragment is attached.
		if (datas == null) {
			if (isAdded()) {
				dismissWaiting();
				showToast(getString(FundTradeStringIds.responseErrorTip));
			}
			return;
		}
		if (datas != null) {
			String code = "";
			String message = "";
			try {
				// The body is decoded as UTF-8; a missing "message" or "code" key throws
				// JSONException, which closes the dialog and shows nothing.
				String response = new String(datas, "utf-8");
				JSONObject obj = new JSONObject(response);
				message = obj.getString("message");
				code = obj.getString("code");

				// A result that arrives after the fragment is detached is parsed but causes no UI
				// change.
				if (this.isAdded()) {
					if (step == 0) {
						//充值请求的结果
						if (code.equals("0000")) {
							// Pay type "0" needs a second step: the buy response's singleData
							// fields plus the amount are copied into the withhold body, which is
							// sent under the key "rsPayDTO".
							if (buyInfo.getAccount().getPayType().equals("0")) {
								//提交代扣充值
								JSONObject sybInfo = obj.getJSONObject("singleData");
								JSONObject rsPayDTO = new JSONObject();
								rsPayDTO.put("txAmount", buyInfo.getAmount());
								rsPayDTO.put("appSheetSerialNo", sybInfo.getString("appSheetSerialNo"));
								rsPayDTO.put("bankID", sybInfo.getString("bankID"));
								rsPayDTO.put("capitalAcc", sybInfo.getString("capitalAcc"));
								rsPayDTO.put("certificateNo", sybInfo.getString("certificateNo"));
								rsPayDTO.put("cardNo", sybInfo.getString("cardNo"));
								rsPayDTO.put("certificateTypeID", sybInfo.getString("certificateTypeID"));
								rsPayDTO.put("fundNo", sybInfo.getString("fundNo"));
								rsPayDTO.put("billNo", sybInfo.getString("billNo"));
								
								// step is set before the request is sent so that its response
								// takes the withhold branch below; the dialog stays open across
								// both requests.
								step = 1;
								
								try {
									Map<String, String> tempMap = new HashMap<String, String>();
									StorageConfig.stopLogging();
									tempMap.put("rsPayDTO", rsPayDTO.toString());
									
									String urlStr = getString(FundTradeStringIds.fundTradeUrl) + "/rs/pay/allinpay/withhold";
									PageQuery query = new PageQuery();
									query.pageIndex = 1;
									query.extras = tempMap;
									query.queryKey = urlStr;
									// The same fragment receives the withhold response, which is
									// why step is needed to tell the two responses apart.
									LoginManager.sendRequestWithTimeout(query, SybRechargeSecondFragment.this, getActivity(), true);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							else {
								//充值成功
								dismissWaiting();
								// Any other pay type finishes with the buy request; the alert's
								// listener receives this fragment for closing.
								showTitledAlertDialog(getString(FundTradeStringIds.buyNetFundtradeSuccess), getString(FundTradeStringIds.buyNetFundtradeSuccessMessage), getString(FundTradeStringIds.confirm),
										new SybRechargeSecondDismissListener(SybRechargeSecondFragment.this));
							}
						}
						else if (code.equals("2000")) {
							// For code "2000", the alert title depends on whether the message
							// contains the password-error text; both titles show the server
							// message.
							if (message.contains(getString(FundTradeStringIds.passwordError))) {
								dismissWaiting();
								showTitledAlertDialog(getString(FundTradeStringIds.dialogPasswordError), message, getString(FundTradeStringIds.confirm),
										null);
							}
							else {
								// 弹出警告框显示message中的失败原因
								dismissWaiting();
								showTitledAlertDialog(getString(FundTradeStringIds.fundtradeFail), message, getString(FundTradeStringIds.confirm),
										null);
							}
						}
						else {
							// 其它code直接展示message
							dismissWaiting();
							showTitledAlertDialog(getString(FundTradeStringIds.fundtradeFail), message, getString(FundTradeStringIds.confirm), null);
						}
					}
					else {
						//代扣请求的结果
						if (code.equals("0000")) {
							// A withhold code of "0000" closes the dialog and pushes the third
							// page onto the activity's back stack under "rechargeThird".
							dismissWaiting();
							//进入成功界面
							FragmentTransaction tran = getActivity().getSupportFragmentManager().beginTransaction();
							SybRechargeThirdFragment sybM = new SybRechargeThirdFragment();
							tran.replace(ResourceIds.content, sybM);
							tran.addToBackStack("rechargeThird");
							tran.commit();
						}
						else if (code.equals("2000")) {
							// 判断失败是否由交易密码错误造成，否则弹出“交易失败”
							if (message.contains(getString(FundTradeStringIds.passwordError))) {
								dismissWaiting();
								showTitledAlertDialog(getString(FundTradeStringIds.dialogPasswordError), message, getString(FundTradeStringIds.confirm),
										null);
							}
							else {
								// 弹出警告框显示message中的失败原因
								dismissWaiting();
								showTitledAlertDialog(getString(FundTradeStringIds.fundtradeFail), message, getString(FundTradeStringIds.confirm),
										null);
							}
						}
						else {
							// 其它code直接展示message
							dismissWaiting();
							showTitledAlertDialog(getString(FundTradeStringIds.fundtradeFail), message, getString(FundTradeStringIds.confirm), null);
						}
					}
				}

			} catch (UnsupportedEncodingException e) {
				// Decoding or parse failures only close the dialog; no message is shown.
				dismissWaiting();
				e.printStackTrace();
			} catch (JSONException e) {
				dismissWaiting();
				e.printStackTrace();
			}
		}

	}


	@Override
	public final void onFailure(String jobId) {
		// The dialog is closed even when the fragment is detached; the toast needs the fragment to
		// be attached.
		dismissWaiting();
		if (isAdded()) {
			showToast(getString(FundTradeStringIds.requestErrorTip));
		}
	}


	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.leftBtn) {
			getFragmentManager().popBackStack();
		} else if (id == ResourceIds.ftSybConfirmBuy) {
			//按购买类型选择请求地址
			if (buyInfo.getDetail().getBuyType().equals("shen")) {
				// Resetting to 0 routes the first response of this submission to the buy-result
				// branch, even after an earlier withhold.
				step = 0;
				String password = passwordInput.getText().toString();
				JSONObject obj = new JSONObject();
				FundDetail detail = buyInfo.getDetail();
				try {
					obj.put("fundCode", detail.getFundCode());
					obj.put("fundName", detail.getFundName());
					obj.put("registrar", detail.getRegistrar());
					obj.put("supportShareType", detail.getSupportShareType());
					obj.put("taCode", detail.getTaCode());
					obj.put("transActionAccountId", buyInfo.getAccount().getTransActionAccountId());
					// The password is encrypted, then upper-cased with the default locale before
					// it is placed in the body.
					obj.put("tradePassword", PasswordEncryptor.encrypt(password).toUpperCase(
							Locale.getDefault()));
					obj.put("money", buyInfo.getAmount());
					obj.put("userName", FundTradeActivity.currentCustId);
					obj.put("operator", "1");
					StorageConfig.stopLogging();
					Map<String, String> tempMap = new HashMap<String, String>();
					tempMap.put("rsBuyDTO", obj.toString());
					String requestStr = "/rs/trade/shen/" + FundTradeActivity.currentCustId + "/result";
					String urlStr = getString(FundTradeStringIds.fundTradeUrl) + requestStr;

					// 向服务器发出请求
					PageQuery query = new PageQuery();
					query.pageIndex = 1;
					query.extras = tempMap;
					query.queryKey = urlStr;
					// The body goes out as the single form value "rsBuyDTO"; the waiting dialog is
					// shown after the send call returns.
					LoginManager.sendRequestWithTimeout(query, SybRechargeSecondFragment.this, getActivity(), true);

					//等待操作提示
					if (buyInfo.getAccount().getPayType().equals("0")) {
						
						// Pay type "0" gets the buy wait text because a withhold request will
						// follow; other types get the trade wait text.
						showWaiting(getString(FundTradeStringIds.buyWaitTips));

					} 
					else {
						showWaiting(getString(FundTradeStringIds.tradeWaitTips));
					}

				} catch (JSONException e) {
					// A JSONException while building the body skips both the request and the
					// dialog.
					e.printStackTrace();
				}
				
			}
			else {
				step = 0;
				String password = passwordInput.getText().toString();
				JSONObject obj = new JSONObject();
				FundDetail detail = buyInfo.getDetail();
				try {
					obj.put("fundCode", detail.getFundCode());
					obj.put("fundName", detail.getFundName());
					obj.put("registrar", detail.getRegistrar());
					obj.put("supportShareType", detail.getSupportShareType());
					obj.put("taCode", detail.getTaCode());
					obj.put("transActionAccountId", buyInfo.getAccount().getTransActionAccountId());
					obj.put("tradePassword", PasswordEncryptor.encrypt(password).toUpperCase(
							Locale.getDefault()));
					obj.put("money", buyInfo.getAmount());
					obj.put("userName", FundTradeActivity.currentCustId);
					obj.put("operator", "1");
					StorageConfig.stopLogging();
					Map<String, String> tempMap = new HashMap<String, String>();
					tempMap.put("rsBuyDTO", obj.toString());
					String requestStr = "/rs/trade/ren/" + FundTradeActivity.currentCustId + "/result";
					String urlStr = getString(FundTradeStringIds.fundTradeUrl) + requestStr;

					// 向服务器发出请求
					PageQuery query = new PageQuery();
					query.pageIndex = 1;
					query.extras = tempMap;
					query.queryKey = urlStr;
					LoginManager.sendRequestWithTimeout(query, SybRechargeSecondFragment.this, getActivity(), true);

					//等待操作提示
					if (buyInfo.getAccount().getPayType().equals("0")) {
						
						showWaiting(getString(FundTradeStringIds.buyWaitTips));

					} 
					else {
						showWaiting(getString(FundTradeStringIds.tradeWaitTips));
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}

		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Throws if the arguments bundle is missing, since getArguments is dereferenced directly.
		buyInfo = getArguments().getParcelable("buyinfo");

		// The navigator's tab is made visible only when hosted outside FundTradeActivity.
		if (!(getActivity() instanceof FundTradeActivity)) {
			FundTradeNavigator.setTabVisible();

		}
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutIds.ftSybRechargeSecondLayout, container, false);

		ImageView leftBtn = (ImageView) view.findViewById(ResourceIds.leftBtn);
		leftBtn.setOnClickListener(this);

		fundNameView = (TextView) view.findViewById(ResourceIds.ftFundName);//基金名称

		accountView = (TextView) view.findViewById(ResourceIds.ftBankName);//账户信息

		moneyView = (TextView) view.findViewById(ResourceIds.ftRechargeAmount);//充值金额

		passwordInput = (EditText) view.findViewById(ResourceIds.ftSybConfirmPasswordEdit);//交易密码

		confirmButton = (Button) view.findViewById(ResourceIds.ftSybConfirmBuy);//确认购买

		//设置信息
		String fundName = buyInfo.getDetail().getFundName();
		fundNameView.setText(fundName);

		//设置账户信息与充值金额
		accountView.setText(buyInfo.getAccount().getBankName());
		// The amount is concatenated with the currency suffix string, for example "100" followed
		// by the yuan text.
		moneyView.setText(buyInfo.getAmount() + getString(FundTradeStringIds.yuan));

		confirmButton.setOnClickListener(this);

		// The button starts with the disabled drawable and does not accept clicks.
		confirmButton.setBackgroundResource(DrawableIds.ftRedButtonUnclickable);
		confirmButton.setClickable(false);

		// The watcher is given this fragment so it can act on its fields.
		passwordInput.addTextChangedListener(new SybRechargeSecondInputWatcher(SybRechargeSecondFragment.this));

		return view;
	}


	@Override
	public void onResume() {
		super.onResume();
	}

}
