/*
 * Shows the confirmation step of a fund purchase for the BuyBean passed in the arguments under
 * "BuyBean", and submits the order. On confirm, it builds a JSON order with the fund fields, the
 * encrypted trade password and the amount, posts it to a "shen" or "ren" result path, and shows a
 * loading dialog that cannot be cancelled. Replies arrive in onResponse, where requestStep tells
 * the order reply from the payment reply. When the date field is "0", a successful order starts a
 * withhold payment built from the reply's singleData; otherwise success is shown at once. Errors
 * and malformed replies hide the loading dialog and show a dialog or toast.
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
import com.evtanix.android.fundtrade.resources.FundTradeStringIds;
import com.evtanix.android.fundtrade.resources.LayoutIds;
import com.evtanix.android.fundtrade.resources.ResourceIds;
import com.evtanix.android.fundtrade.util.AccountState;
import com.evtanix.android.fundtrade.util.FundTradeNavigator;
import com.evtanix.android.fundtrade.util.PasswordEncryptor;
import com.evtanix.android.fundtrade.util.StorageConfig;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/*******************************************************************************
 * 买购三界面
 ******************************************************************************/
public class BuyThirdFragment extends BaseFragment
		implements View.OnClickListener, RequestCallback {
	private TextView fundNameView = null;         // 基金名称和基金代码
	private TextView fundTypeView = null;         // 基金申购类型
	private TextView fundBalanceView = null;      // 基金余额
	private TextView shareTypeHintView = null;    // 购买方式
	private TextView amountView = null;           // 购买金额
	private EditText passwordEdit = null;         // 交易密码
	private Button confirmButton = null;// 确认按钮
	/**
	 * Set once in onCreate from the arguments; onCreateView, onClick, onResponse and
	 * showTradeConfirm all read it, so it must be present before the view is built.
	 */
	private BuyBean buyBean = null;
	/**
	 * Built lazily by showLoadingDialog and then reused; only clearLoadingDialog sets it back to
	 * null.
	 */
	Dialog loadingDialog = null;// loading
	/**
	 * Each confirm tap resets it to 0, and it becomes 1 only just before the payment request is
	 * sent, so onResponse reads the right branch for each reply.
	 */
	private int requestStep = 0;// 0 是做申赎请求，1 是做支付请求
	
	/******************************* 其他信息 ********************************/
	private TextView feeRateView = null;         // 当前费率
	private TextView discountRateView = null;    // 优惠费率
	private TextView feeView = null;             // 当前确认日的申购手续费
	private TextView discountFeeView = null;     // 优惠确认日的申购手续费

	/** 返回我的账户页面 */
	static void backToMyAccount(BuyThirdFragment fragment) {
		// Flags the account data for a reload, then picks one of three ways back: an empty back
		// stack gets a fresh MyAccountFragment in the content container; inside FundTradeActivity
		// every entry is popped; otherwise the stack is popped back to "myAccount".
		AccountState.needRefresh = true;
		if (fragment.getFragmentManager().getBackStackEntryCount() == 0) {
			FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
			MyAccountFragment myAccountFragment = new MyAccountFragment();
			transaction.replace(ResourceIds.content, myAccountFragment);
			transaction.commit();
		} else if (fragment.getActivity() instanceof FundTradeActivity) {
			// The count is read once, when the loop starts; for example, three entries give three
			// popBackStack calls.
			for (int backStackEntryCount = fragment.getFragmentManager().getBackStackEntryCount(); backStackEntryCount > 0; backStackEntryCount--) {
				fragment.getFragmentManager().popBackStack();
			}
		} else {
			// Flag 0 pops the entries above the state named "myAccount" but keeps that state
			// itself.
			fragment.getFragmentManager().popBackStack("myAccount", 0);
		}
	}

	/**
	 * Only drops the reference without dismissing the dialog, so the next showLoadingDialog builds
	 * a new dialog with its own text.
	 */
	static void clearLoadingDialog(BuyThirdFragment fragment) {
		fragment.loadingDialog = null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needs an arguments bundle holding a BuyBean under "BuyBean"; without a bundle,
		// getArguments returns null and this line throws.
		buyBean = (BuyBean) getArguments().get("BuyBean");
		// The navigator's tabs are made visible only when this fragment is hosted outside
		// FundTradeActivity.
		if(!(getActivity() instanceof FundTradeActivity)){
			FundTradeNavigator.setTabVisible();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View view = inflater.inflate(
				LayoutIds.ftBuyThirdLayout, container, false);

		ImageView imageView = (ImageView) view.findViewById(ResourceIds.leftBtn);
		imageView.setOnClickListener(this);
		fundNameView = (TextView) view.findViewById(ResourceIds.fundNameText);
		fundTypeView = (TextView) view.findViewById(ResourceIds.supportShareType);
		fundBalanceView = (TextView) view.findViewById(ResourceIds.bankCardText);
		shareTypeHintView = (TextView) view.findViewById(ResourceIds.tradeFundStyleText);
		amountView = (TextView) view.findViewById(ResourceIds.confirmAmountText);
		passwordEdit = (EditText) view.findViewById(ResourceIds.passwordEdit);
		confirmButton = (Button) view.findViewById(ResourceIds.confirmBuy);
		
		feeRateView = (TextView) view.findViewById(ResourceIds.oldDiscountText);
		discountRateView = (TextView) view.findViewById(ResourceIds.nowDiscountText);
		feeView = (TextView) view.findViewById(ResourceIds.oldChargeText);
		discountFeeView = (TextView) view.findViewById(ResourceIds.nowChargeText);
		FundDetail fundDetail = buyBean.getDetail();
		String mFundAbbrName = fundDetail.getFundName();
		String fundCode = fundDetail.getFundCode();
		// For example, name "Alpha" and code "000001" show as "Alpha(000001)".
		fundNameView.setText(mFundAbbrName + "(" + fundCode + ")");
		// Codes "0", "1" and "01" map to localized labels; any other value is shown as it came.
		String type = fundDetail.getSupportShareType();
		if (type.equals("0")) {
			type = getString(FundTradeStringIds.frontShareType);
		} else if (type.equals("1")) {
			type = getString(FundTradeStringIds.behindShareType);
		} else if (type.equals("01")) {
			type = getString(FundTradeStringIds.frontOrBehindShareType);
		}
		fundTypeView.setText(type);
		fundBalanceView.setText(buyBean.getBankName());
		String funddate = buyBean.getDate();
		String shareType = "";
		// A date of "0" selects the quick-pay label and any other value the e-bank label; the same
		// "0" test later picks the loading text, whether a payment step follows, and which success
		// dialog is shown.
		if (funddate.equals("0")) {
			shareType = getString(FundTradeStringIds.quickPay);
		} else {
			shareType = getString(FundTradeStringIds.eBankPay);
		}
		shareTypeHintView.setText(shareType);
		amountView.setText(buyBean.getAmount() + getString(FundTradeStringIds.yuan));
		
		// BuyBean's remark and tip carry the fee amounts here, and risk and serial carry the
		// rates. When the remark equals the fixed literal, only feeView is filled and
		// discountFeeView keeps its layout text.
		String mMinFee = buyBean.getRemark();
		String mConfirmMinFee = buyBean.getTip();
		if (mMinFee.equals("免受续费")) {
			feeView.setText(mMinFee);
		} else {
			feeView.setText(mMinFee);
			discountFeeView.setText(mConfirmMinFee);
		}
		String mMaxFeeRate = buyBean.getRisk();
		String mConfirmMaxFeeRate = buyBean.getSerial();
		// A "0.00%" rate leaves discountRateView untouched; any other rate also fills it from the
		// serial field.
		if (mMaxFeeRate.equals("0.00%")) {
			feeRateView.setText(mMaxFeeRate);
		} else {
			feeRateView.setText(mMaxFeeRate);
			discountRateView.setText(mConfirmMaxFeeRate);
		}
		
		confirmButton.setOnClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == ResourceIds.leftBtn) {
			// The back arrow pops one entry, returning to the previous purchase step.
			getFragmentManager().popBackStack();
		} else if (id == ResourceIds.confirmBuy) {
			// A buy type of "shen" posts to the "shen" path; every other type takes the second
			// branch, which builds the same order and posts to the "ren" path.
			if (buyBean.getDetail().getBuyType().equals("shen")) {
				// Resetting to 0 makes a retry after an error start again at the order step.
				requestStep = 0;
				String pass = passwordEdit.getText().toString();
				JSONObject dataObj = new JSONObject();
				FundDetail fundDetail = buyBean.getDetail();
				try {
					dataObj.put("fundCode", fundDetail.getFundCode());
					dataObj.put("fundName", fundDetail.getFundName());
					dataObj.put("registrar", fundDetail.getRegistrar());
					dataObj.put("supportShareType", fundDetail.getSupportShareType());
					dataObj.put("taCode", fundDetail.getTaCode());
					dataObj.put("transActionAccountId", buyBean.getAccount().getTransActionAccountId());
					// The typed password is encrypted, uppercased and stored in the order, which
					// is sent as one JSON string under "rsBuyDTO".
					dataObj.put("tradePassword",
							PasswordEncryptor.encrypt(pass).toUpperCase(Locale.getDefault()));
					dataObj.put("money", buyBean.getAmount());
					dataObj.put("userName",
							FundTradeActivity.currentCustId);
					dataObj.put("operator", "1");
					StorageConfig.stopLogging();
					HashMap transParams = new HashMap();
					transParams.put("rsBuyDTO", dataObj.toString());
					String id1 = FundTradeActivity.currentCustId;
					// For example, customer id "C1" gives the base URL plus
					// "/rs/trade/shen/C1/result".
					String resultApi = "/rs/trade/shen/" + id1 + "/result";
					String url = getString(FundTradeStringIds.fundTradeUrl) + resultApi;
					PageQuery pageQuery = new PageQuery();
					pageQuery.pageIndex = 1;
					pageQuery.extras = transParams;
					pageQuery.queryKey = url;
					// Passing this fragment as the callback routes the reply to onResponse or
					// onFailure. If any step above throws, the catch only prints the trace and no
					// loading dialog appears.
					LoginManager.sendRequestWithTimeout(pageQuery, this, getActivity(), true);
					
					// 弹出Loading，指示用户请求已经发出，需要等待
					String dateType = buyBean.getDate();
					// The waiting text follows the same date rule as the payment label.
					if (dateType.equals("0")) {
						showLoadingDialog(getString(FundTradeStringIds.tradeWaitTips));
					} else {
						showLoadingDialog(getString(FundTradeStringIds.buyWaitTips));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				requestStep = 0;
				String pass = passwordEdit.getText().toString();
				JSONObject dataObj = new JSONObject();
				FundDetail fundDetail = buyBean.getDetail();
				try {
					dataObj.put("fundCode", fundDetail.getFundCode());
					dataObj.put("fundName", fundDetail.getFundName());
					dataObj.put("registrar", fundDetail.getRegistrar());
					dataObj.put("supportShareType", fundDetail.getSupportShareType());
					dataObj.put("taCode", fundDetail.getTaCode());
					dataObj.put("transActionAccountId", buyBean.getAccount().getTransActionAccountId());
					dataObj.put("tradePassword",
							PasswordEncryptor.encrypt(pass).toUpperCase(Locale.getDefault()));
					dataObj.put("money", buyBean.getAmount());
					dataObj.put("userName",
							FundTradeActivity.currentCustId);
					dataObj.put("operator", "1");
					StorageConfig.stopLogging();
					HashMap transParams = new HashMap();
					transParams.put("rsBuyDTO", dataObj.toString());
					String id1 = FundTradeActivity.currentCustId;
					// Same path pattern as the "shen" branch, with "ren" as the segment.
					String resultApi = "/rs/trade/ren/" + id1 + "/result";
					String url = getString(FundTradeStringIds.fundTradeUrl) + resultApi;
					PageQuery pageQuery = new PageQuery();
					pageQuery.pageIndex = 1;
					pageQuery.extras = transParams;
					pageQuery.queryKey = url;
					LoginManager.sendRequestWithTimeout(pageQuery, this, getActivity(), true);
					
					// 弹出Loading，指示用户请求已经发出，需要等待
					String dateType = buyBean.getDate();
					if (dateType.equals("0")) {
						showLoadingDialog(getString(FundTradeStringIds.tradeWaitTips));
					} else {
						showLoadingDialog(getString(FundTradeStringIds.buyWaitTips));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/** 确认交易成功 */
	private void showTradeConfirm() {
		// Date "0" shows the net-purchase success texts with BuyThirdSuccessCallback; any other
		// date shows the plain success texts with BuyThirdDismissCallback; both receive this
		// fragment.
		String s = buyBean.getDate();
		if (s.equals("0")) {
			showTitledAlertDialog(
					getString(FundTradeStringIds.buyNetFundtradeSuccess),
					getString(FundTradeStringIds.buyNetFundtradeSuccessMessage),
					getString(FundTradeStringIds.okStr),
					new BuyThirdSuccessCallback(this));
		} else {
			showTitledAlertDialog(
					getString(FundTradeStringIds.buyFundtradeSuccess),
					getString(FundTradeStringIds.buyFundtradeSuccessMessage),
					getString(FundTradeStringIds.okStr),
					new BuyThirdDismissCallback(this));
		}
	}

	private void showErrorDialog(String msg) {
		// Shows the server's message with confirm and cancel buttons, and hands the choice to
		// BuyThirdChoiceCallback.
		showTwoButtonDialog(
				getString(FundTradeStringIds.fundtradeFail),
				msg,
				getString(FundTradeStringIds.confirm),
				getString(FundTradeStringIds.cancel),
				new BuyThirdChoiceCallback(this));
	}

	private void dismissLoadingDialog(){
		// Dismissal is posted to handler rather than run directly, so it happens after the
		// current callback returns, on the handler's thread.
		BuyThirdDismissRunnable callback = new BuyThirdDismissRunnable(this);
		handler.post(callback);
	}
	/**
	 * 显示loading加载框
	 * 
	 * @param content
	 *            提示文字
	 **/
	private void showLoadingDialog(String content) {
		// A new dialog is built only while the field is null, so the text is set once; a later
		// call with other text shows the kept dialog with its first text.
		if (loadingDialog == null) {
			View view = LayoutInflater.from(getActivity()).inflate(LayoutIds.ftTradeProcessingItem,
					null);
			TextView tvCont = (TextView) view.findViewById(ResourceIds.textDoing);
			tvCont.setText(content);
			loadingDialog = new Dialog(getActivity());
			loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// The user cannot close it with the back key; it goes away only through
			// dismissLoadingDialog.
			loadingDialog.setCancelable(false);
			loadingDialog.setContentView(view);
		}
		loadingDialog.show();
	}

	@Override
	public final void onResponse(final byte[] value, final String charset) {
		// A null body counts as a failed reply: while attached, the loading dialog is hidden and a
		// toast is shown; the method returns in either case.
		if (value == null) {
			if(isAdded()) {
				dismissLoadingDialog();
				showToast(getString(FundTradeStringIds.responseErrorTip));
			}
			return;
		}
		
		String jsonStr = null;
		if (value != null) {
			try {
				// The bytes are decoded as UTF-8 whatever the charset argument says.
				jsonStr = new String(value, "utf-8");
				// getString throws JSONException for a missing key. A response without "message"
				// or "code", or a step-0 payload missing any singleData field, ends in the catch
				// below, which hides the loading dialog and tells the user while attached.
				JSONObject json = new JSONObject(jsonStr);
				String respMsg = json.getString("message");
				String respCode = json.getString("code");
				
				// Once the fragment is detached, no dialog, toast or payment request follows.
				if (!isAdded()) return;

				if (requestStep == 0) {
					if (respCode.equals("0000")) {
						String s = buyBean.getDate();
						if (s.equals("0")) {
							// The payment order copies eight fields from singleData and adds the
							// purchase amount as txAmount.
							JSONObject rsPayDTO = json.getJSONObject("singleData");
							JSONObject jsonObj = new JSONObject();
							String txAmount = buyBean.getAmount();
							jsonObj.put("txAmount",txAmount);
							String appSheetSerialNo = rsPayDTO.getString("appSheetSerialNo");
							jsonObj.put("appSheetSerialNo",appSheetSerialNo);
							String bankID = rsPayDTO.getString("bankID");
							jsonObj.put("bankID", bankID);
							String capitalAcc = rsPayDTO.getString("capitalAcc");
							jsonObj.put("capitalAcc", capitalAcc);
							String certificateNo = rsPayDTO.getString("certificateNo");
							jsonObj.put("certificateNo", certificateNo);
							String cardNo = rsPayDTO.getString("cardNo");
							jsonObj.put("cardNo", cardNo);
							String certificateTypeID = rsPayDTO.getString("certificateTypeID");
							jsonObj.put("certificateTypeID", certificateTypeID);
							String fundNo = rsPayDTO.getString("fundNo");
							jsonObj.put("fundNo", fundNo);
							String billNo = rsPayDTO.getString("billNo");
							jsonObj.put("billNo", billNo);
							// Set before sending so the payment reply takes the step-1 branch; the
							// loading dialog stays up across both requests.
							requestStep = 1;
							
							// 申赎后发起支付
							try {
								HashMap transParams = new HashMap();
								StorageConfig.stopLogging();
								transParams.put("rsPayDTO", jsonObj.toString());
								// The payment order goes under "rsPayDTO" to the base URL plus
								// "/rs/pay/allinpay/withhold".
								String rsTrade = "/rs/pay/allinpay/withhold";
								String url1 = getString(FundTradeStringIds.fundTradeUrl) + rsTrade;
								PageQuery pageQuery = new PageQuery();
								pageQuery.pageIndex = 1;
								pageQuery.extras = transParams;
								pageQuery.queryKey = url1;
								LoginManager.sendRequestWithTimeout(pageQuery, this, getActivity(), true);
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							// 否(申购请求),交易密码正确，显示交易成功
							dismissLoadingDialog();
							showTradeConfirm();
						}
					} else if(respCode.equals("2000") && respMsg.contains(getString(FundTradeStringIds.passwordError))){
						dismissLoadingDialog();
						String killUserId = getString(FundTradeStringIds.dialogPasswordError);
						showTitledAlertDialog(killUserId, respMsg, getString(FundTradeStringIds.okStr), null);
					} else {
						dismissLoadingDialog();
						showErrorDialog(respMsg);
					}
				} else {
					// The payment reply maps codes the same way, and "0000" means the whole
					// purchase succeeded.
					if (respCode.equals("0000")) {
						dismissLoadingDialog();
						showTradeConfirm();
					} else if(respCode.equals("2000") && respMsg.contains(getString(FundTradeStringIds.passwordError))){
						dismissLoadingDialog();
						String killUserId = getString(FundTradeStringIds.dialogPasswordError);
						showTitledAlertDialog(killUserId, respMsg, getString(FundTradeStringIds.okStr), null);
					} else {
						dismissLoadingDialog();
						showErrorDialog(respMsg);
					}
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
				// A malformed or incomplete reply hides the loading dialog and shows a toast, but
				// only while the fragment is attached.
				if(isAdded()) {
					dismissLoadingDialog();
					showToast(getString(FundTradeStringIds.responseErrorTip));
				}
			}
		}
	}

	@Override
	public final void onFailure(String hint) {
		// The dismissal is posted even when the fragment is detached; only the toast depends on
		// attachment.
		dismissLoadingDialog();
		if(isAdded()) {
			showToast(getString(FundTradeStringIds.requestErrorTip));
		}
	}
}
