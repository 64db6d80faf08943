/*
 * Drives the second step of buying a fund: it loads the purchase setup, shows fees, checks the
 * amount entered and hands a filled BuyBean to the third step. onCreateView shows a waiting toast
 * and requests "/rs/trade/buy/{custId}/init/{fundCode}". onResponse decodes the reply as UTF-8 and
 * sends it one of two ways by URL: init replies are parsed into buyBean and accountInfoList, and
 * any other reply goes to BuySecondParseTask. The package-level static helpers act on the fragment
 * passed to them, and requestTradeFeeRatio only works after a successful init parse. The next-step
 * click checks the amount against minBuy before opening BuyThirdFragment.
 */
package com.evtanix.android.fundtrade.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.evtanix.android.fundtrade.activity.FundTradeActivity;
import com.evtanix.android.fundtrade.callback.RequestCallback;
import com.evtanix.android.fundtrade.manager.LoginManager;
import com.evtanix.android.fundtrade.obj.BankAccountInfo;
import com.evtanix.android.fundtrade.obj.BuyBean;
import com.evtanix.android.fundtrade.obj.FundDetail;
import com.evtanix.android.fundtrade.obj.PageQuery;
import com.evtanix.android.fundtrade.resources.DrawableIds;
import com.evtanix.android.fundtrade.resources.FundTradeStringIds;
import com.evtanix.android.fundtrade.resources.LayoutIds;
import com.evtanix.android.fundtrade.resources.ResourceIds;
import com.evtanix.android.fundtrade.util.FundTradeNavigator;
import com.evtanix.android.fundtrade.util.StorageConfig;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Gets network replies through RequestCallback and taps on the back, tip and next-step views
 * through its own onClick.
 */
public class BuySecondFragment extends BaseFragment implements View.OnClickListener,
		RequestCallback {

	/**
	 * 基金代码
	 */
	private String fundCode = null;
	/**
	 * 基金名称
	 */
	TextView fundNameView = null;
	/**
	 * 支持份额类型
	 */
	TextView shareTypeView = null;
	/**
	 * Bound to the payModeText view in onCreateView.
	 */
	TextView availableBalanceView = null;
	/**
	 * 输入购买的金额
	 */
	EditText amountInput = null;
	/**
	 * 折扣前费率
	 */
	TextView feeRateView = null;
	/**
	 * 折扣后费率
	 */
	TextView discountRateView = null;
	/**
	 * 折扣前手续费
	 */
	TextView originalFeeView = null;
	/**
	 * 折扣后手续费
	 */
	TextView discountedFeeView = null;
	/**
	 * Bound to the riskTipLayout view in onCreateView.
	 */
	LinearLayout containerLayout = null;
	/**
	 * 银行账号
	 */
	Spinner bankSpinner = null;
	ArrayAdapter spinnerAdapter = null;
	/**
	 * Bound to selectBtn; toggleConfirmButton flips its background between pressed and normal.
	 */
	Button firstTabButton = null;
	/**
	 * 信息确认按钮
	 */
	Button confirmButton = null;
	/**
	 * 购买基金的业务实体类
	 */
	BuyBean buyBean = null;
	/**
	 * 用户信息列表
	 */
	List accountInfoList = null;
	/**
	 * 标注点击次数
	 */
	int toggleCount = 0;
	/**
	 * 银行列表中被选中的下标
	 */
	int selectedAccountIndex = 0;
	String tradeAmountText = null;
	String tradeFeeText = null;

	/**
	 * 显示折扣前后的费率，无折扣时只显示原费率
	 */
	static void showDiscountRates(BuySecondFragment fragment, String originalRate,
			String discountRate) {
		// Both strings must match exactly, so only the pair "0.00" and "--" counts as no discount
		// and shows just "0.00%"; every other pair strikes through the original rate and resets
		// both fee views to 0 yuan, with the original fee struck through.
		if ("0.00".equals(originalRate) && "--".equals(discountRate)) {
			fragment.feeRateView.setText(originalRate + "%");
		} else {
			fragment.feeRateView.setText(strikeThrough(originalRate + "%"));
			fragment.discountRateView.setText(discountRate + "%");
			fragment.originalFeeView.setText(strikeThrough("0"
					+ fragment.getString(FundTradeStringIds.yuan)));
			fragment.discountedFeeView.setText("0"
					+ fragment.getString(FundTradeStringIds.yuan));
		}
	}

	/**
	 * 根据费率监听输入金额，计算手续费
	 */
	static void bindFeeCalculator(BuySecondFragment fragment, String originalRate,
			String discountRate, TextView originalFeeText, TextView discountedFeeText) {
		// getString needs an attached fragment, so nothing is done once the fragment has been
		// detached.
		if (fragment.isAdded()) {
			try {
				// The free case shows the buyNocharge text and attaches no watcher, so fees are
				// never recalculated.
				if ("0.00".equals(originalRate) && "--".equals(discountRate)) {
					originalFeeText.setText(fragment
							.getString(FundTradeStringIds.buyNocharge));
				} else {
					// A non-numeric rate, such as "--" alongside a nonzero original rate, throws
					// here; the catch below swallows it and no watcher is attached.
					double originalRateValue = Double.parseDouble(originalRate);
					double discountRateValue = Double.parseDouble(discountRate);
					if (fragment.amountInput != null) {
						// Each call adds one more watcher to the amount field; the watcher gets
						// both parsed rates and the two fee views to update as the amount changes.
						fragment.amountInput
								.addTextChangedListener(new AmountTextWatcher(
										fragment, originalFeeText, discountedFeeText,
										originalRateValue, discountRateValue));
					}
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void onResponse(byte[] data, String url) {
		// The waiting toast is dismissed before any branch, so it closes even when data is null.
		dismissWaitingToast();
		String result;
		// A null body counts as a failed fetch; the error toast is shown only while attached.
		if (data == null) {
			if (isAdded()) {
				showToast(getString(FundTradeStringIds.responseErrorTip));
			}
			return;
		}
		if (data != null)
			try {
				result = new String(data, "utf-8");
				StorageConfig.stopLogging();
				// Checked after decoding because parseBuyBean and the posted tasks call getString
				// and showToast.
				if (!isAdded())
					return;

				// Only the init URL built in onCreateView holds this path; the fee-ratio URL from
				// requestTradeFeeRatio does not, so its reply goes to BuySecondParseTask.
				if (url.contains("/rs/trade/buy/")) {
					buyBean = parseBuyBean(result);

					if (buyBean != null) {

						// Parsing runs on the callback's thread; only the view update is posted
						// through the handler.
						handler.post(new BuySecondInfoUpdater(this));
					}
				} else {
					handler.post(new BuySecondParseTask(this, result));
				}

			} catch (UnsupportedEncodingException exception) {
				exception.printStackTrace();
			}
	}

	/**
	 * 数据解析方法
	 * 
	 * @param result
	 *            :解析的json字符串
	 * @return : BuyBean，失败时为null
	 */
	private BuyBean parseBuyBean(final String result) {
		// Returns a bean only when code is "0000" and every key read is present; getString throws
		// JSONException on a missing key, the catch below swallows it, and null is returned.
		BuyBean buyBean = null;
		buyBean = new BuyBean();
		List bankList = new ArrayList();
		/** 返回码 */
		String code = null;
		/** 返回信息 */
		String message = null;
		try {
			JSONObject obj = new JSONObject(result);
			// message is read before code is checked, so a reply without a message key returns
			// null even when it succeeds.
			message = obj.getString("message");
			code = obj.getString("code");
			if (code.equals("0000")) {
				JSONObject singleObj = obj.getJSONObject("singleData");
				JSONArray accInfoList = singleObj
						.getJSONArray("fundTradeAccInfoList");
				int accInfoSize = accInfoList.length();
				for (int i = 0; i < accInfoSize; i++) {
					JSONObject jb = accInfoList.getJSONObject(i);
					BankAccountInfo bank = new BankAccountInfo();
					bank.setCapitalMethod(jb.getString("capitalMethod"));
					bank.setBankName(jb.getString("bankName"));
					bank.setBranchBank(jb.getString("branchBank"));
					bank.setBankCode(jb.getString("bankCode"));
					bank.setCapitalAcco(jb.getString("capitalAcco"));
					bank.setIdentityTypeInBank(jb.getString("identityTypeInBank"));
					bank.setIdentityNoInBank(jb.getString("identityNoInBank"));
					bank.setBankAccount(jb.getString("bankAccount"));
					bank.setTransActionAccountId(jb.getString("transActionAccountId"));
					bank.setFundTradeAccountSummary(jb.getString("fundTradeAccountSummary"));
					bank.setPayMode(jb.getString("payMode"));
					bank.setBranchBankName(jb.getString("branchBankName"));
					bank.setIdentityTypeInBankText(jb.getString("identityTypeInBankText"));
					bank.setCapitalMethodText(jb.getString("capitalMethodText"));
					bankList.add(bank);
				}
				buyBean.setFundRiskLevel(singleObj.getString("fundRiskLevel"));
				buyBean.setStatus(singleObj.getString("fundStatus"));
				buyBean.setMinBuy(singleObj.getString("minBuy"));
				buyBean.setMaxBuy(singleObj.getString("maxBuy"));
				JSONObject fundObj = singleObj
						.getJSONObject("paramOpenFundAccBean");
				FundDetail fundDetail = new FundDetail();
				fundDetail.setCapitalMethod(fundObj.getString("capitalMethod"));
				fundDetail.setTaCode(fundObj.getString("taCode"));
				fundDetail.setTransActionAccountId(fundObj.getString("transActionAccountId"));
				fundDetail.setFundTradeAccountSummary(fundObj.getString("fundTradeAccountSummary"));
				fundDetail.setFundCode(fundObj.getString("fundCode"));
				fundDetail.setFundName(fundObj.getString("fundName"));
				fundDetail.setSupportShareType(fundObj.getString("supportShareType"));
				fundDetail.setFundType(fundObj.getString("fundType"));
				fundDetail.setRegistrar(fundObj.getString("registrar"));
				fundDetail.setBuyUrl(fundObj.getString("buyUrl"));
				// accountInfoList is replaced only once the whole reply has parsed, so a failed
				// parse leaves the earlier list in place.
				accountInfoList = bankList;
				buyBean.setDetail(fundDetail);
				return buyBean;
			} else {

				// An empty message, or one equal to "null" in any case (for example "NULL"), is
				// replaced by the generic error tip.
				if (message == null || "".equals(message)
						|| "null".equals(message.toLowerCase(Locale.getDefault()))) {
					message = getString(FundTradeStringIds.responseErrorTip);
					showToast(message);
				} else {
					showToast(message);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 切换选择按钮状态，奇数次点击时确认按钮可用
	 */
	static void toggleConfirmButton(BuySecondFragment fragment) {
		// The parity of the count decides the state: the first tap makes it 1, which is odd, so
		// the button is enabled; the second makes it 2, so it is disabled again.
		fragment.toggleCount++;
		if (fragment.toggleCount % 2 != 0) {
			fragment.firstTabButton.setBackgroundResource(DrawableIds.ftSelectBtnPressed);
			fragment.confirmButton.setBackgroundResource(DrawableIds.ftRedButtonSelector);
			// setClickable(false) in the other branch stops taps on nextStep from reaching
			// onClick.
			fragment.confirmButton.setClickable(true);
		} else {
			fragment.firstTabButton.setBackgroundResource(DrawableIds.ftSelectBtn);
			fragment.confirmButton.setBackgroundResource(DrawableIds.ftRedButtonUnclickable);
			fragment.confirmButton.setClickable(false);
		}
	}

	/**
	 * After a reset the next toggle makes the count 1 and enables the button.
	 */
	static void resetToggleCount(BuySecondFragment fragment) {
		fragment.toggleCount = 0;
	}

	/**
	 * 查询所选银行账户的交易费率
	 */
	static void requestTradeFeeRatio(BuySecondFragment fragment) {
		JSONObject object = new JSONObject();
		// These two lines sit outside the try: buyBean and accountInfoList must be set and
		// selectedAccountIndex must be in range, or the exception escapes.
		FundDetail fundDetail = fragment.buyBean.getDetail();
		BankAccountInfo account = (BankAccountInfo) fragment.accountInfoList
				.get(fragment.selectedAccountIndex);
		try {
			object.put("fundCode", fundDetail.getFundCode());
			object.put("shareType", fundDetail.getSupportShareType());
			object.put("transActionAccountId", account.getTransActionAccountId());
			// tradeWay and businessCode are sent as fixed literal values.
			object.put("tradeWay", "2");
			object.put("businessCode", "022");
			StorageConfig.stopLogging();
			HashMap map = new HashMap();
			// The whole JSON object goes as one string under the getDiscountDWRParam key in the
			// request extras.
			map.put("getDiscountDWRParam", object.toString());
			String url = fragment.getString(FundTradeStringIds.fundTradeUrl)
					+ "/mydwr/dwr_callGetTradeFeeRatio.action";
			StorageConfig.stopLogging();
			PageQuery pageQuery = new PageQuery();
			// pageIndex is 1 here, while the init request in onCreateView uses 0.
			pageQuery.pageIndex = 1;
			pageQuery.extras = map;
			pageQuery.queryKey = url;
			LoginManager.sendRequestWithTimeout(pageQuery, fragment,
					fragment.getActivity(), true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onFailure(String errorMessage) {
		dismissWaitingToast();
		if (isAdded()) {
			showToast(getString(FundTradeStringIds.requestErrorTip));
			// The disable task is posted only while attached, next to the error toast.
			handler.post(new BuySecondDisableRunnable(this));
		}
	}

	@Override
	public void onClick(View currentView) {
		final int currentViewId = currentView.getId();
		if (currentViewId == ResourceIds.leftBtn) {
			// With an empty back stack there is nothing to pop, so the host activity is closed.
			if (getFragmentManager().getBackStackEntryCount() == 0) {
				getActivity().finish();
			} else {
				getFragmentManager().popBackStack();

			}
		} else if (currentViewId == ResourceIds.rightBtn) {
			FragmentTransaction ft = getActivity().getSupportFragmentManager()
					.beginTransaction();
			TipFragment tipFragment = new TipFragment();
			ft.replace(ResourceIds.content, tipFragment);
			// Added to the back stack as "buyTip", so back returns to this screen.
			ft.addToBackStack("buyTip");
			ft.commit();
		} else if (currentViewId == ResourceIds.nextStep) {
			// Taps are ignored until an init reply has parsed into buyBean.
			if (buyBean != null) {
				// The four fee and rate texts now on screen are copied into the bean for the next
				// step: original fee, discounted fee, original rate and discounted rate, in that
				// order.
				buyBean.setRemark(originalFeeView.getText().toString());
				buyBean.setTip(discountedFeeView.getText().toString());
				buyBean.setRisk(feeRateView.getText().toString());
				buyBean.setSerial(discountRateView.getText().toString());
				String minValue = buyBean.getMinBuy();
				String minString = getString(FundTradeStringIds.buyAtLeast)
						+ minValue + getString(FundTradeStringIds.yuan);
				// minBuy must be numeric, because this parse sits outside the try below.
				double minNumber = Double.parseDouble(minValue);
				String amountString = amountInput.getText().toString();
				if ("".equals(amountString)) {
					showAlertDialog(getActivity(),
							getString(FundTradeStringIds.buyInput),
							getString(FundTradeStringIds.confirm),null);
				} else {
					try {
						double amount = Double.parseDouble(amountString);
						// For example, with minBuy "1000", an input of "500" shows the buyAtLeast
						// text with 1000 yuan, while "1000" passes.
						if (amount < minNumber) {
							showAlertDialog(getActivity(), minString,
									getString(FundTradeStringIds.confirm),null);
						} else {
							// 这里要执行换页操作
							buyBean.setAmount(amountString);
							FragmentTransaction ft = getActivity()
									.getSupportFragmentManager()
									.beginTransaction();

							BuyThirdFragment thirdFragment = new BuyThirdFragment();
							Bundle args = new Bundle();
							// The next step gets the bean as a Parcelable under "BuyBean" and the
							// fund code under "code".
							args.putParcelable("BuyBean", buyBean);
							args.putString("code", fundCode);
							thirdFragment.setArguments(args);
							ft.replace(ResourceIds.content, thirdFragment);

							ft.addToBackStack("buyThird");
							ft.commit();
						}
					} catch (NumberFormatException e) {
						showAlertDialog(getActivity(),
								getString(FundTradeStringIds.buyInputRight),
								getString(FundTradeStringIds.confirm),null);
					}
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Under FundTradeActivity the fund code comes from LoginManager; any other host must
		// supply a "code" argument.
		if (getActivity() instanceof FundTradeActivity) {
			fundCode = LoginManager.getFundCode();
		} else {
			fundCode = getArguments().getString("code");
		}
		if (!(getActivity() instanceof FundTradeActivity)) {
			// The tab visibility call runs only for hosts other than FundTradeActivity.
			FundTradeNavigator.setTabVisible();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View returnView = null;
		returnView = inflater.inflate(LayoutIds.ftBuySecondLayout, container,
				false);
		ImageView backBtn = (ImageView) returnView
				.findViewById(ResourceIds.leftBtn);
		ImageView tipBtn = (ImageView) returnView
				.findViewById(ResourceIds.rightBtn);
		backBtn.setOnClickListener(this);
		tipBtn.setOnClickListener(this);
		rootView = (RelativeLayout) returnView
				.findViewById(ResourceIds.centerLay);
		fundNameView = (TextView) returnView.findViewById(ResourceIds.fundNameText);
		shareTypeView = (TextView) returnView
				.findViewById(ResourceIds.supportShareTypeText);
		bankSpinner = (Spinner) returnView.findViewById(ResourceIds.banknameSpinner);
		availableBalanceView = (TextView) returnView
				.findViewById(ResourceIds.payModeText);
		amountInput = (EditText) returnView.findViewById(ResourceIds.confirmAmountEdit);
		feeRateView = (TextView) returnView.findViewById(ResourceIds.ftOldDiscountText);
		discountRateView = (TextView) returnView
				.findViewById(ResourceIds.ftNowDiscountText);
		originalFeeView = (TextView) returnView
				.findViewById(ResourceIds.ftOldChargeText);
		discountedFeeView = (TextView) returnView
				.findViewById(ResourceIds.ftNowChargeText);
		containerLayout = (LinearLayout) returnView
				.findViewById(ResourceIds.riskTipLayout);
		firstTabButton = (Button) returnView.findViewById(ResourceIds.selectBtn);
		confirmButton = (Button) returnView.findViewById(ResourceIds.nextStep);
		// Shown before the init request; onResponse and onFailure dismiss it.
		showWaitingToast();

		PageQuery pageQuery = null;
		StringBuilder builder = null;
		String url = null;
		pageQuery = new PageQuery();
		builder = new StringBuilder();
		// For example, custId 42 and fund 000001 give "/rs/trade/buy/42/init/000001", which is
		// then prefixed with the fundTradeUrl string; the "/rs/trade/buy/" part is what onResponse
		// matches on.
		url = builder.append("/rs/trade/buy/")
				.append(FundTradeActivity.currentCustId).append("/init/")
				.append(fundCode).toString();
		pageQuery.queryKey = getString(FundTradeStringIds.fundTradeUrl) + url;
		pageQuery.pageIndex = 0;
		LoginManager.sendRequestWithTimeout(pageQuery, this, getActivity(),true);
		
		// The listener is set here, but whether taps reach onClick depends on the clickable state
		// that toggleConfirmButton sets.
		confirmButton.setOnClickListener(this);
		return returnView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * The span covers the whole text; with SPAN_EXCLUSIVE_EXCLUSIVE, text inserted later at either
	 * end would not be struck.
	 */
	static SpannableString strikeThrough(String text) {
		SpannableString spannableString = new SpannableString(text);
		StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
		spannableString.setSpan(strikethroughSpan, 0, text.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		return spannableString;
	}
}
