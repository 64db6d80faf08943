/*
 * Runs the first step of a recharge: loading the funds that can be bought, letting the user pick a
 * fund and a bank account, and checking the amount before moving on. onCreateView sends the
 * fund-list request, and requestBuyInfo sends the per-fund request for buy details and bank
 * accounts. Both replies arrive at onResponse, which tells them apart by whether the text contains
 * "minBidsAmountByIndi". It then stores either fundInfoList or buyBean and bankAccountList before
 * posting a task to the handler. The next-step button needs buyBean and selectedFund in place,
 * checks the entered amount against the fund's minimum, and pushes SybRechargeSecondFragment
 * carrying the BuyBean.
 */
package com.evtanix.android.fundtrade.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.fundtrade.activity.FundTradeActivity;
import com.evtanix.android.fundtrade.callback.RequestCallback;
import com.evtanix.android.fundtrade.manager.LoginManager;
import com.evtanix.android.fundtrade.obj.BankAccountInfo;
import com.evtanix.android.fundtrade.obj.BuyBean;
import com.evtanix.android.fundtrade.obj.FundDetail;
import com.evtanix.android.fundtrade.obj.PageQuery;
import com.evtanix.android.fundtrade.obj.SybFund;
import com.evtanix.android.fundtrade.resources.FundTradeStringIds;
import com.evtanix.android.fundtrade.resources.LayoutIds;
import com.evtanix.android.fundtrade.resources.ResourceIds;
import com.evtanix.android.fundtrade.util.FundTradeNavigator;
import com.evtanix.android.fundtrade.view.ListDialogBuilder;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SybRechargeFragment extends BaseFragment implements
		OnClickListener, RequestCallback {
	private RelativeLayout fundSelectLayout = null;

	TextView fundNameView = null;

	TextView fundCodeView = null;

	private RelativeLayout bankSelectLayout = null;

	TextView bankNameView = null;

	EditText amountInput = null;

	private Button rechargeButton = null;

	/**
	 * Funds from the list reply in server order; null after a failed reply. The fund dialog is
	 * built from this list.
	 */
	List fundInfoList = null;

	BuyBean buyBean = null;

	/**
	 * Assigned only inside parseBuyInfo after a whole successful parse, so a failed reply leaves
	 * the previous accounts in place.
	 */
	List bankAccountList = null;

	SybFund selectedFund = null;

	private Dialog fundDialog = null;

	/**
	 * Null means the next click on the bank row builds a new dialog.
	 */
	Dialog bankDialog = null;

	boolean hasLoaded = false;

	/**
	 * Returns null, not an empty list, for a null or empty input; otherwise it returns one label
	 * per fund in the same order, so dialog row i is fund i.
	 */
	private static List collectFundNames(List fundList) {
		List fundNames = null;
		if (fundList != null && fundList.size() > 0) {
			fundNames = new ArrayList();
			Iterator iterator = fundList.iterator();
			while (iterator.hasNext()) {
				fundNames.add(((SybFund) iterator.next())
						.getFundNameAndYield());
			}
		}
		return fundNames;
	}

	/**
	 * 请求所选基金的购买初始化信息
	 */
	static void requestBuyInfo(SybRechargeFragment fragment, String fundCode) {
		fragment.showWaitingToast();
		// Cleared so the bank dialog is not reused with the accounts of an earlier fund.
		fragment.bankDialog = null;
		PageQuery info = new PageQuery();
		// The path carries the current customer id and the fund code; for fund code F it ends in
		// "/init/F", and the base URL string is put in front of it.
		String path = "/rs/trade/buy/" + FundTradeActivity.currentCustId + "/init/"
				+ fundCode;
		info.queryKey = fragment.getString(FundTradeStringIds.fundTradeUrl)
				+ path;
		info.pageIndex = 0;
		LoginManager.sendRequestWithTimeout(info, fragment,
				fragment.getActivity(), true);
	}

	/**
	 * Same contract as collectFundNames: null for no accounts, otherwise the bank names in account
	 * order.
	 */
	private static List collectBankNames(List bankList) {
		List bankNames = null;
		if (bankList != null && bankList.size() > 0) {
			bankNames = new ArrayList();
			Iterator iterator = bankList.iterator();
			while (iterator.hasNext()) {
				bankNames.add(((BankAccountInfo) iterator.next()).getBankName());
			}
		}
		return bankNames;
	}

	/**
	 * 解析可充值的基金列表
	 */
	private List parseFundList(String responseContent) {
		List fundList = new ArrayList();
		JSONObject result;
		// Both "message" and "code" are read before the code check, so a reply missing either key
		// takes the JSONException path with the generic error text.
		try {
			result = new JSONObject(responseContent);
			String message = result.getString("message");
			String code = result.getString("code");
			// Only code "0000" counts as success; an empty "inFundInfoResult" array then gives an
			// empty list, which onResponse does not post.
			if (code.equals("0000")) {
				JSONArray dataArrays = result.getJSONObject("singleData")
						.getJSONArray("inFundInfoResult");
				int size = dataArrays.length();
				for (int i = 0; i < size; i++) {
					JSONObject dataArray = dataArrays.getJSONObject(i);
					SybFund fundInfo = new SybFund();
					fundInfo.setFundCode(dataArray.getString("fundCode"));
					fundInfo.setFundName(dataArray.getString("fundName"));
					fundInfo.setFundDate(dataArray.getString("fundDate"));
					fundInfo.setMinBidsAmountByIndi(dataArray.getString("minBidsAmountByIndi"));
					fundInfo.setFundManager(dataArray.getString("fundManager"));
					fundInfo.setFundIncome(dataArray.getString("fundIncome"));
					fundInfo.setYield(dataArray.getString("yield"));
					// Label for the fund dialog: fundName "A" with yield "3.1" becomes "A (3.1%)".
					fundInfo.setFundNameAndYield(dataArray.getString("fundName") + " ("
							+ dataArray.getString("yield") + "%)");

					fundList.add(fundInfo);
				}
				return fundList;
			} else if (isAdded()) {
				// A server message that is empty or the literal "null" in any case falls back to
				// the generic error text. A reply after the screen is left shows nothing.
				if (message == null || "".equals(message)
						|| "null".equals(message.toLowerCase(Locale.getDefault()))) {
					message = getString(FundTradeStringIds.responseErrorTip);
				}
				showToast(message);
			}
		} catch (JSONException e) {
			if (isAdded()) {
				showToast(getString(FundTradeStringIds.responseErrorTip));
			}

			e.printStackTrace();
		}
		// Null means failure here, whether the server refused the request or the JSON could not be
		// read.
		return null;
	}

	private BuyBean parseBuyInfo(String responseContent) {
		BuyBean buyInfo = new BuyBean();
		// Accounts are gathered locally first; nothing is written to the fragment unless every
		// field below parses.
		List accountList = new ArrayList();
		JSONObject result;
		try {
			result = new JSONObject(responseContent);
			String message = result.getString("message");
			String code = result.getString("code");
			if (code.equals("0000")) {
				JSONObject data = result.getJSONObject("singleData");
				JSONArray account = data.getJSONArray("fundTradeAccInfoList");
				int size = account.length();
				for (int i = 0; i < size; i++) {
					JSONObject accList = account.getJSONObject(i);
					BankAccountInfo bankAccontInfo = new BankAccountInfo();
					bankAccontInfo.setCapitalMethod(accList.getString("capitalMethod"));
					bankAccontInfo.setBankName(accList.getString("bankName"));
					bankAccontInfo.setBranchBank(accList.getString("branchBank"));
					bankAccontInfo.setBankCode(accList.getString("bankCode"));
					bankAccontInfo.setCapitalAcco(accList.getString("capitalAcco"));
					bankAccontInfo.setIdentityTypeInBank(accList.getString("identityTypeInBank"));
					bankAccontInfo.setIdentityNoInBank(accList.getString("identityNoInBank"));
					bankAccontInfo.setBankAccount(accList.getString("bankAccount"));
					bankAccontInfo.setTransActionAccountId(accList.getString("transActionAccountId"));
					bankAccontInfo.setFundTradeAccountSummary(accList.getString("fundTradeAccountSummary"));
					bankAccontInfo.setPayMode(accList.getString("payMode"));
					bankAccontInfo.setBranchBankName(accList.getString("branchBankName"));
					bankAccontInfo.setIdentityTypeInBankText(accList.getString("identityTypeInBankText"));
					bankAccontInfo.setCapitalMethodText(accList.getString("capitalMethodText"));
					accountList.add(bankAccontInfo);
				}

				buyInfo.setFundRiskLevel(data.getString("fundRiskLevel"));
				buyInfo.setStatus(data.getString("fundStatus"));
				buyInfo.setMinBuy(data.getString("minBuy"));
				buyInfo.setMaxBuy(data.getString("maxBuy"));

				// The fund's own details come from "paramOpenFundAccBean" and are attached to the
				// BuyBean as its FundDetail.
				JSONObject info = data.getJSONObject("paramOpenFundAccBean");
				FundDetail fundinfo = new FundDetail();
				fundinfo.setCapitalMethod(info.getString("capitalMethod"));
				fundinfo.setTaCode(info.getString("taCode"));
				fundinfo.setTransActionAccountId(info.getString("transActionAccountId"));
				fundinfo.setFundTradeAccountSummary(info.getString("fundTradeAccountSummary"));
				fundinfo.setFundCode(info.getString("fundCode"));
				fundinfo.setFundName(info.getString("fundName"));
				fundinfo.setSupportShareType(info.getString("supportShareType"));
				fundinfo.setFundType(info.getString("fundType"));
				fundinfo.setRegistrar(info.getString("registrar"));
				fundinfo.setBuyUrl(info.getString("buyUrl"));
				bankAccountList = accountList;
				buyInfo.setDetail(fundinfo);
				return buyInfo;
			} else {
				if (message == null || "".equals(message)
						|| "null".equals(message.toLowerCase(Locale.getDefault()))) {
					message = getString(FundTradeStringIds.responseErrorTip);
				}
				showToast(message);
			}
		} catch (Exception e) {
			// Any exception, not only JSONException, ends in the generic error toast and a null
			// result.
			if (isAdded()) {
				showToast(getString(FundTradeStringIds.responseErrorTip));
			}

			e.printStackTrace();
		}

		return null;
	}

	@Override
	public final void onResponse(byte[] responseBytes, String requestUrl) {
		// The waiting toast is dismissed first on every reply, including one with no body.
		dismissWaitingToast();
		if (responseBytes == null) {
			if (isAdded()) {
				showToast(getString(FundTradeStringIds.responseErrorTip));
			}

		} else if (responseBytes != null) {

			try {
				String responseContent = new String(responseBytes, "utf-8");
				// If the key "minBidsAmountByIndi" appears anywhere in the text, the reply goes to
				// parseFundList; every other reply is parsed as buy info.
				if (responseContent.contains("minBidsAmountByIndi")) {
					fundInfoList = this.parseFundList(responseContent);
					// The init task is posted only while the fragment is attached and at least one
					// fund came back.
					if (this.isAdded() && fundInfoList != null
							&& fundInfoList.size() > 0) {
						handler.post(new SybRechargeInitTask(this));
					}
				} else {
					buyBean = this.parseBuyInfo(responseContent);
					// The refresh task also needs at least one bank account; a buy reply with no
					// accounts still updates buyBean but not the screen.
					if (this.isAdded() && buyBean != null
							&& bankAccountList != null
							&& bankAccountList.size() > 0) {
						handler.post(new SybRechargeRefreshTask(this));
					}
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void onFailure(String arg0) {
		// Transport failures show requestErrorTip, while bad or refused replies show
		// responseErrorTip.
		dismissWaitingToast();
		if (isAdded()) {
			showToast(getString(FundTradeStringIds.requestErrorTip));
		}

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ResourceIds.leftBtn) {
			getFragmentManager().popBackStack();
		} else if (v.getId() == ResourceIds.ftSybRechargeNextStep) {

			// Until a buy reply has been parsed, the button does nothing.
			if (buyBean != null) {
				String minbids = selectedFund.getMinBidsAmountByIndi();
				String dintAlertText = getString(FundTradeStringIds.buyAtLeast)
						+ minbids + getString(FundTradeStringIds.yuan);
				double minAmount = Double.parseDouble(minbids);
				String allAmount = amountInput.getText().toString();
				// There are three outcomes. An empty field asks for input, text that is not a
				// number asks for a correct amount, and a number below the fund minimum shows the
				// "at least ... yuan" text. With a minimum of "100", input "50" is refused and
				// "100" passes.
				if ("".equals(allAmount)) {
					this.showAlertDialog(getActivity(), getString(FundTradeStringIds.sybRechargeInput), getString(FundTradeStringIds.confirm),
							null);
				} else {

					try {
						double intAmount = Double.parseDouble(allAmount);
						if (intAmount < minAmount) {
							this.showAlertDialog(getActivity(), dintAlertText, getString(FundTradeStringIds.confirm), null);
						} else {
							// The raw text is stored, not the parsed double, so "100.50" goes on
							// exactly as typed.
							buyBean.setAmount(allAmount);
							Bundle bundle = new Bundle();
							bundle.putParcelable("buyinfo", buyBean);
							FragmentTransaction transaction = getActivity()
									.getSupportFragmentManager()
									.beginTransaction();
							SybRechargeSecondFragment rechargeSecondFragment = new SybRechargeSecondFragment();
							rechargeSecondFragment.setArguments(bundle);
							transaction.replace(ResourceIds.content,
									rechargeSecondFragment);
							// Kept on the back stack so that going back from the second step
							// returns to this form.
							transaction.addToBackStack("rechargeSecond");
							transaction.commit();
						}
					} catch (NumberFormatException e) {
						this.showAlertDialog(getActivity(), getString(FundTradeStringIds.sybRechargeInputRight), getString(FundTradeStringIds.confirm),
								null);
					}
				}
			}

		} else if (v.getId() == ResourceIds.ftSybRechargeFundNameLayout) {

			// The dialog is built once, on the first click that finds funds loaded; before the
			// list reply arrives the click is ignored.
			if (fundDialog == null) {
				if (fundInfoList != null && fundInfoList.size() > 0) {
					fundDialog = new ListDialogBuilder(getActivity(), (byte) 0)
							.setTitle(getString(FundTradeStringIds.sybSelectRechargeFund))
							.setItems(collectFundNames(fundInfoList),
									new SybRechargeBankSelectListener(this))
							.getDialog();
					fundDialog.setCanceledOnTouchOutside(true);
					fundDialog.setCancelable(true);
				} else {
					return;
				}
			}
			fundDialog.show();
		} else if (v.getId() == ResourceIds.ftSybRechargeBankNameLayout) {
			// Rebuilt whenever requestBuyInfo has cleared it; with no accounts loaded the click is
			// ignored.
			if (bankDialog == null) {
				if (bankAccountList != null && bankAccountList.size() > 0) {
					bankDialog = new ListDialogBuilder(getActivity(), (byte) 0)
							.setTitle(getString(FundTradeStringIds.sybSelectRechargeBank))
							.setItems(
									collectBankNames(bankAccountList),
									new SybRechargeFundSelectListener(this))
							.getDialog();
					bankDialog.setCanceledOnTouchOutside(true);
					bankDialog.setCancelable(true);
				} else {
					return;
				}
			}
			bankDialog.show();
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(LayoutIds.ftSybRechargeLayout,
				container, false);

		ImageView backView = (ImageView) rootView
				.findViewById(ResourceIds.leftBtn);
		backView.setOnClickListener(this);

		// The inherited rootView field gets the centerLay child, while this method returns the
		// full inflated view.
		this.rootView = rootView.findViewById(ResourceIds.centerLay);

		fundSelectLayout = (RelativeLayout) rootView
				.findViewById(ResourceIds.ftSybRechargeFundNameLayout);
		fundNameView = (TextView) rootView
				.findViewById(ResourceIds.ftSybRechargeFundName);
		fundCodeView = (TextView) rootView
				.findViewById(ResourceIds.ftSybRechargeNhsyText);
		bankSelectLayout = (RelativeLayout) rootView
				.findViewById(ResourceIds.ftSybRechargeBankNameLayout);
		bankNameView = (TextView) rootView
				.findViewById(ResourceIds.ftSybRechargeBankName);
		amountInput = (EditText) rootView
				.findViewById(ResourceIds.ftSybRechargeInputEdit);
		rechargeButton = (Button) rootView
				.findViewById(ResourceIds.ftSybRechargeNextStep);

		// Dismissed in onResponse or onFailure.
		showWaitingToast();
		// Dialogs from an earlier view of this fragment are dropped, so each one is built again on
		// its next click.
		fundDialog = null;
		bankDialog = null;

		PageQuery info = new PageQuery();
		StringBuilder url_ = new StringBuilder();
		url_.append(getString(FundTradeStringIds.fundTradeUrl));
		url_.append("/rs/income/incomefunds");
		info.queryKey = url_.toString();
		info.pageIndex = 0;
		info.pageSize = 101;
		// The request goes out before the listeners are attached, and clicks on the rows before
		// the reply find no data and return.
		LoginManager.sendRequestWithTimeout(info, this, getActivity(), true);
		amountInput.addTextChangedListener(new SybRechargeDecimalWatcher(this));
		fundSelectLayout.setOnClickListener(this);
		bankSelectLayout.setOnClickListener(this);
		rechargeButton.setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
