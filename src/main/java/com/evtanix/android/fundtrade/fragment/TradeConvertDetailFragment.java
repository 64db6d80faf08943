/*
 * Displays the detail of one fund switch order and lets the user revoke it while it is still
 * unconfirmed. onCreateView binds the widgets and calls querySwitchList; the reply reaches
 * onResponse, which fills switchRecord and detailList through parseSingleData and parseListData
 * and then posts a refresh task to handler. refreshDetail copies switchRecord into the widgets and
 * picks the revoke form or one of two result lists from the confirm flag. A revoke goes through
 * sendRevokeRequest, whose reply lands in the same onResponse and is told apart by its URL, and
 * the static helpers reach the fragment's package-private fields directly.
 */
package com.evtanix.android.fundtrade.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.fundtrade.callback.RequestCallback;
import com.evtanix.android.fundtrade.obj.ConvertResultDetail;
import com.evtanix.android.fundtrade.obj.ConvertTradeDetail;
import com.evtanix.android.fundtrade.obj.PageQuery;
import com.evtanix.android.fundtrade.activity.FundTradeActivity;
import com.evtanix.android.fundtrade.manager.LoginManager;
import com.evtanix.android.fundtrade.resources.FundTradeStringIds;
import com.evtanix.android.fundtrade.resources.LayoutIds;
import com.evtanix.android.fundtrade.resources.ResourceIds;
import com.evtanix.android.fundtrade.util.AppState;
import com.evtanix.android.fundtrade.util.PasswordEncryptor;
import com.evtanix.android.fundtrade.util.StorageConfig;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onResponse and one onFailure serve both the detail query and the revoke request, because the
 * fragment is the RequestCallback for each.
 */
public class TradeConvertDetailFragment extends BaseFragment implements
		View.OnClickListener, RequestCallback {

	private ImageView backButton = null;
	private ImageView queryButton = null;
	/**
	 * Read from the arguments in onCreate and sent as appsheetserialno with every query; it stays
	 * null when no arguments were given.
	 */
	private String revokeAppSheetNo = null;
	/**
	 * Read from the arguments under the key checkflag and passed unchanged in the revoke body.
	 */
	String checkFlag = null;
	/**
	 * Built on the first revoke request and reused afterwards; clearRevokeDialog drops the
	 * reference so the next request builds a new one.
	 */
	Dialog revokeDialog = null;
	/**
	 * Set by parseSingleData; onResponse posts a refresh only when it is non-null, and
	 * refreshDetail and showRevokeConfirm read it without checking.
	 */
	ConvertTradeDetail switchRecord = null;
	/**
	 * Holds ConvertResultDetail entries from parseListData, cast back on each read.
	 */
	private List detailList = null;
	TextView titleText = null;
	TextView statusText = null;
	TextView revokeHintText = null;
	TextView revokeSheetText = null;
	LinearLayout revokeLayout = null;
	ImageView revokeIcon = null;
	private LinearLayout detailContainer = null;
	LinearLayout revokeContainer = null;
	TextView fundCodeText = null;
	TextView accountText = null;
	TextView dateText = null;
	TextView targetCodeText = null;
	TextView targetNameText = null;
	TextView typeText = null;
	TextView sheetText = null;
	TextView amountText = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Every field bound below must exist before refreshDetail runs, since it uses them without
		// null checks.
		View view = inflater.inflate(
				LayoutIds.ftTradeConvertdetailLayout, null);
		this.backButton = ((ImageView) view.findViewById(ResourceIds.leftBtn));
		this.queryButton = ((ImageView) view.findViewById(ResourceIds.rightBtn));
		this.titleText = ((TextView) view
				.findViewById(ResourceIds.ftConvertdetailAppsheetserialno));
		this.detailContainer =  ((LinearLayout) 
				view.findViewById(ResourceIds.ftConvertdetailConfirmLayout));
		this.revokeContainer =  ((LinearLayout) view.findViewById(ResourceIds.ftConvertdetailAddLayout));
		
		this.statusText = ((TextView) view
				.findViewById(ResourceIds.ftConvertdetailConfirmMsg));
		this.fundCodeText = ((TextView) view
				.findViewById(ResourceIds.ftConvertdetailFundname));
		this.accountText = ((TextView) view
				.findViewById(ResourceIds.ftConvertdetailBankname));
		this.dateText = ((TextView) view
				.findViewById(ResourceIds.ftConvertdetailVol));
		this.targetCodeText = ((TextView) view
				.findViewById(ResourceIds.ftConvertdetailAccepttime));
		this.targetNameText = ((TextView) view
				.findViewById(ResourceIds.ftConvertdetailAcceptdate));
		this.typeText = ((TextView) view
				.findViewById(ResourceIds.ftConvertdetailSharetype));
		this.sheetText = ((TextView) view
				.findViewById(ResourceIds.ftConvertdetailTargetfundname));
		this.amountText = ((TextView) view
				.findViewById(ResourceIds.ftConvertdetailTargetsharetype));

		this.revokeSheetText = ((TextView) view.findViewById(ResourceIds.ftConvertdetailPredictAccountDate));
		this.revokeIcon = ((ImageView) view
				.findViewById(ResourceIds.ftConvertdetailPredictLine));
		this.revokeLayout = ((LinearLayout) 
				view.findViewById(ResourceIds.ftConvertdetailPredictAccountDateLayout));
		this.revokeHintText = ((TextView) 
				view.findViewById(ResourceIds.ftConvertdetailPredictAccountDateText));
		// The left button pops the back stack and the right one runs the query again.
		this.backButton.setOnClickListener(this);
		this.queryButton.setOnClickListener(this);
		// The query starts as soon as the view exists, and its reply arrives in onResponse.
		querySwitchList();
		return view;
	}

    @Override
    public void onResume() {
        super.onResume();
    }
    
    /**
     * Returns null for a null or empty string, otherwise the pieces split on single spaces: "a b"
     * gives ["a", "b"], and "a  b" gives ["a", "", "b"].
     */
    static String[] splitCodes(final String str) {

        String[] st = null;
        if (str != null && !"".equals(str)) {
            try {
                st = str.split(" ");
            } catch (final Exception e) {
            }
        }
        return st;
    }
    
	/**
	 * Builds a ConvertTradeDetail for each element of singleData.ov_cursor and stores it in
	 * switchRecord, so with several elements only the last one remains. switchRecord is replaced
	 * before its fields are read, so a missing key throws and leaves a partly filled record, which
	 * onResponse still counts as present.
	 */
	private void parseSingleData(JSONObject jsonObject) {
		try {
			JSONObject singleData = jsonObject.getJSONObject("singleData");
			
			JSONArray jsonArray = singleData.getJSONArray("ov_cursor");
			int size = jsonArray.length();
			for (int i = 0; i < size; i++) {
				JSONObject dataObj = jsonArray.getJSONObject(i);
				this.switchRecord = new ConvertTradeDetail();
				this.switchRecord.setSeq(dataObj.getString("seq"));
				this.switchRecord.setFundCode(dataObj.getString("vc_fundcode"));
				this.switchRecord.setFundName(dataObj.getString("vc_fundname"));
				this.switchRecord.setNum(dataObj.getString("num"));
				this.switchRecord.setCancelFlag(dataObj.getString("cancelflag"));
				this.switchRecord.setAcceptTime(dataObj.getString("vc_accepttime"));
				this.switchRecord.setTransactionAccountId(dataObj.getString("vc_transactionaccountid"));
				this.switchRecord.setTransactionDate(dataObj.getString("vc_transactiondate"));
				this.switchRecord.setTransactionTime(dataObj.getString("vc_transactiontime"));
				this.switchRecord.setShareType(dataObj.getString("c_sharetype"));
				this.switchRecord.setBusinessCode(dataObj.getString("vc_businesscode"));
				this.switchRecord.setConfirmFlagName(dataObj.getString("c_confirmflagname"));
				this.switchRecord.setBankAccount(dataObj.getString("vc_bankaccount"));
				this.switchRecord.setBankName(dataObj.getString("vc_bankname"));
				this.switchRecord.setCapitalMethod(dataObj.getString("capitalmethod"));
				this.switchRecord.setCapitalMethodName(dataObj.getString("capitalmethodname"));
				this.switchRecord.setAppSheetSerialNo(dataObj.getString("vc_appsheetserialno"));
				this.switchRecord.setConfirmFlag(dataObj.getString("c_confirmflag"));
				this.switchRecord.setApplicationVol(dataObj.getString("nd_applicationvol"));
				this.switchRecord.setCodeOfTargetFund(dataObj.getString("vc_codeoftargetfund"));
				this.switchRecord.setCodeOfTargetFundName(dataObj.getString("vc_codeoftargetfundname"));
				this.switchRecord.setTargetShareType(dataObj.getString("c_targetsharetype"));
				this.switchRecord.setCfmVolOfTargetFund(dataObj.getString("nd_cfmvoloftargetfund"));
				this.switchRecord.setConfirmTime(dataObj.getString("vc_confirmtime"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * listData is an array of arrays, and its inner arrays are flattened in order, so [[a, b],
	 * [c]] becomes [a, b, c]. detailList is assigned only after every entry parses, so any missing
	 * key leaves the previous list untouched.
	 */
	private void parseListData(JSONObject jsonObject) {
		try {
			JSONArray datasObj = jsonObject.getJSONArray("listData");
			List dataLists = new ArrayList();
			int size = datasObj.length();
			for (int i = 0; i < size; i++) {
				JSONArray jsonArray = datasObj.getJSONArray(i);
				for (int j = 0; j < jsonArray.length(); j++) {
					ConvertResultDetail convertResultDetail = new ConvertResultDetail();
					JSONObject dataObj = jsonArray.getJSONObject(j);
					convertResultDetail.setFundCode(dataObj.getString("vc_fundcode"));
					convertResultDetail.setFundName(dataObj.getString("vc_fundname"));
					convertResultDetail.setTransactionAccountId(dataObj.getString("vc_transactionaccountid"));
					convertResultDetail.setShareType(dataObj.getString("c_sharetype"));
					convertResultDetail.setBusinessCode(dataObj.getString("vc_businesscode"));
					convertResultDetail.setBusinessName(dataObj.getString("vc_businessname"));
					convertResultDetail.setConfirmedVol(dataObj.getString("nd_confirmedvol"));
					convertResultDetail.setNav(dataObj.getString("nd_nav"));
					convertResultDetail.setConfirmedAmount(dataObj.getString("nd_confirmedamount"));
					convertResultDetail.setTransactionCfmDate(dataObj.getString("vc_transactioncfmdate"));
					convertResultDetail.setTaSerialNo(dataObj.getString("vc_taserialno"));
					convertResultDetail.setReturnCode(dataObj.getString("vc_returncode"));
					convertResultDetail.setErrMsg(dataObj.getString("vc_errmsg"));
					convertResultDetail.setDefDividendMethod(dataObj.getString("c_defdividendmethod"));
					convertResultDetail.setCharge(dataObj.getString("nd_charge"));
					convertResultDetail.setChangeFee(dataObj.getString("nd_changefee"));
					convertResultDetail.setRecuperateFee(dataObj.getString("nd_recuperatefee"));
					convertResultDetail.setTargetNav(dataObj.getString("nd_targetnav"));
					convertResultDetail.setCodeOfTargetFund(dataObj.getString("vc_codeoftargetfund"));
					convertResultDetail.setCodeOfTargetFundName(dataObj.getString("vc_codeoftargetfundname"));
					convertResultDetail.setCfmVolOfTargetFund(dataObj.getString("nd_cfmvoloftargetfund"));
					convertResultDetail.setDiscountRateOfCommission(dataObj.getString("nd_discountrateofcommission"));

					dataLists.add(convertResultDetail);
				}
			}
			this.detailList = dataLists;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends a page query with pageIndex 0 to the switching trade list path for the current
	 * customer, filtered by revokeAppSheetNo. The waiting toast shown here is dismissed at the
	 * start of onResponse or in onFailure.
	 */
	private void querySwitchList() {
		showWaitingToast();
		PageQuery pageQuery = new PageQuery();
		String findErrorRecord = "/rs/query/switchingtradelist/"
				+ FundTradeActivity.currentCustId;
		pageQuery.queryKey = getString(FundTradeStringIds.fundTradeUrl)
				+ findErrorRecord;
		pageQuery.pageIndex = 0;
		HashMap hashMap = new HashMap();
		hashMap.put("appsheetserialno", this.revokeAppSheetNo);
		pageQuery.extras = hashMap;
		LoginManager.sendRequestWithTimeout(pageQuery, this, getActivity(),
				true);
	}

    /**
     * Maps "0" and "1" to the two share type strings and "01" to the combined one, and returns any
     * other code unchanged; the code must be non-null because equals is called on it.
     */
    final String formatStatus(String status) {
        if (status.equals("0")) {
            status = getString(FundTradeStringIds.frontShareType);
        } else if (status.equals("1")) {
            status = getString(FundTradeStringIds.behindShareType);
        } else if (status.equals("01")) {
            status = getString(FundTradeStringIds.frontOrBehindShareType);
        }

        return status;
    }

	/**
	 * Runs only while the fragment is attached, because getString needs a context. The message
	 * puts switchRecord's confirm time between two string resources, and the detail and password
	 * go to the confirm listener.
	 */
	static void showRevokeConfirm(TradeConvertDetailFragment fragment,
			ConvertTradeDetail detail, String password) {
		if (fragment.isAdded()) {
			String message = fragment.getString(FundTradeStringIds.yjqrsj)
					+ fragment.switchRecord.getConfirmTime()
					+ fragment.getString(FundTradeStringIds.qrcxjy);
			fragment.getActivity();
			fragment.showTwoButtonDialog(
					fragment.getString(FundTradeStringIds.cancelFundtradeApplyTitle),
					message,
					fragment.getString(FundTradeStringIds.cancel),
					fragment.getString(FundTradeStringIds.confirm),
					new TradeConvertDetailConfirmListener(fragment, detail, password));
		}
	}

	/**
	 * Fills the header widgets from switchRecord, then chooses the lower section by confirm flag;
	 * it returns at once when the fragment is detached.
	 */
	static void refreshDetail(TradeConvertDetailFragment fragment) {
		if (!fragment.isAdded()) {
			return;
		}
		String statusValue = fragment.switchRecord.getConfirmFlagName();
		// The status line is the convert-info label followed directly by the confirm flag name.
		fragment.statusText.setText(fragment.getString(FundTradeStringIds.tradedetailConvertInfo) + statusValue);
		fragment.titleText.setText(fragment.switchRecord.getAppSheetSerialNo());
		fragment.fundCodeText.setText(fragment.switchRecord.getFundName());
		fragment.accountText.setText(fragment.switchRecord.getBankName());
		fragment.fundCodeText.setText(fragment.switchRecord.getFundName() + "("
				+ fragment.switchRecord.getFundCode() + ")");
		// The account line starts with the bank name and ends with the masked account built below.
		StringBuilder builder = new StringBuilder(String.valueOf(fragment.switchRecord.getBankName()));
		String bankAccount = fragment.switchRecord.getBankAccount();
		// Only the first and last four digits of the bank account are shown
		String maskedAccount;
		if (bankAccount != null && !"".equals(bankAccount)) {
			int length = bankAccount.length();
			// A 16-character account 1234567890123456 becomes (1234******3456); an empty account,
			// or one of four or fewer characters, adds nothing after the bank name.
			maskedAccount = length > 4
					? "(" + bankAccount.substring(0, 4) + "******"
							+ bankAccount.substring(length - 4, length) + ")"
					: "";
		} else {
			maskedAccount = "";
		}
		fragment.accountText.setText(builder.append(maskedAccount).toString());
		// dateText shows the application volume, while typeText and amountText show the source and
		// target share types through formatStatus.
		fragment.dateText.setText(fragment.switchRecord.getApplicationVol());
		fragment.typeText.setText(fragment.formatStatus(fragment.switchRecord.getShareType()));
		fragment.sheetText.setText(fragment.switchRecord.getCodeOfTargetFundName() + "("
				+ fragment.switchRecord.getCodeOfTargetFund() + ")");
		fragment.amountText.setText(fragment.formatStatus(fragment.switchRecord.getTargetShareType()));
		// For an accept time "x y", targetNameText shows x and targetCodeText shows y; with fewer
		// than two pieces both keep their earlier text.
		String[] acceptParts = splitCodes(fragment.switchRecord.getAcceptTime());
		if (acceptParts != null && acceptParts.length > 1) {
			fragment.targetCodeText.setText(acceptParts[1]);
			fragment.targetNameText.setText(acceptParts[0]);
		}
		String confirmFlag = fragment.switchRecord.getConfirmFlag();
		// A repeated refresh would otherwise stack a second revoke form or keep a stale one.
		fragment.revokeContainer.removeAllViews();
		// Flag "0" shows the revoke row with switchRecord's confirm time, and flag "1" hides that
		// row and adds nothing.
		if ("0".equals(confirmFlag)) {
			if (fragment.isAdded()) {
				fragment.revokeIcon.setVisibility(View.VISIBLE);
				fragment.revokeLayout.setVisibility(View.VISIBLE);
				fragment.revokeHintText.setText(fragment.getString(FundTradeStringIds.revoke));
				fragment.revokeSheetText.setText(fragment.switchRecord.getConfirmTime());
				// The revoke form is only offered while the order can still be cancelled
				if ("0".equals(fragment.switchRecord.getCancelFlag())) {
					// The submit listener gets the password field itself rather than its current
					// text.
					View view = LayoutInflater.from(fragment.getActivity())
							.inflate(LayoutIds.ftTradeBuydetailNotconfirmResult, null);
					EditText passwordInput = (EditText) view
							.findViewById(ResourceIds.ftBuydetailConfirmPasswordEdit);
					((Button) view.findViewById(ResourceIds.ftBuydetailConfirm))
							.setOnClickListener(new TradeConvertDetailSubmitListener(fragment, passwordInput));
					fragment.revokeContainer.addView(view);
				}
			}
		} else if ("1".equals(confirmFlag)) {
			if (fragment.isAdded()) {
				fragment.revokeIcon.setVisibility(View.GONE);
				fragment.revokeLayout.setVisibility(View.GONE);
			}
		} else {
			// Flags "2" and "3", and any value not checked here including null, fall through to
			// showDetailListAlt. "4" shows the list with return code and error message, "5" leaves
			// the lower section as it is, and "6" only hides the revoke row.
			if (!"2".equals(confirmFlag) && !"3".equals(confirmFlag)) {
				if ("4".equals(confirmFlag)) {
					fragment.showDetailList();
					return;
				}
				if ("5".equals(confirmFlag)) {
					return;
				}
				if ("6".equals(confirmFlag)) {
					fragment.revokeIcon.setVisibility(View.GONE);
					fragment.revokeLayout.setVisibility(View.GONE);
					return;
				}
			}
			fragment.showDetailListAlt();
		}
	}

	/**
	 * Wraps the JSON revoke body in the rsRevokeDTO extra and posts it with pageIndex 1 to the
	 * revoke path, which onResponse recognizes because it lacks the query path. The password is
	 * encrypted and upper-cased with the default locale first. Any exception is only printed, and
	 * the steps after it do not run.
	 */
	static void sendRevokeRequest(TradeConvertDetailFragment fragment,
			ConvertTradeDetail detail, String password) {
		JSONObject revokeObj = new JSONObject();
		try {
			revokeObj.put("transActionAccountId", detail.getTransactionAccountId());
			revokeObj.put("capitalMethod", detail.getCapitalMethod());
			revokeObj.put("tradePassword",
					PasswordEncryptor.encrypt(password).toUpperCase(Locale.getDefault()));
			revokeObj.put("revokeAppSheetNo", detail.getAppSheetSerialNo());
			revokeObj.put("businessCode", detail.getBusinessCode());
			revokeObj.put("checkFlag", fragment.checkFlag);
			revokeObj.put("operator", "1");
			StorageConfig.stopLogging();
			HashMap hashMap = new HashMap();
			hashMap.put("rsRevokeDTO", revokeObj.toString());
			String revokePath = "/rs/trade/revoke/" + FundTradeActivity.currentCustId + "/result";
			String url = fragment.getString(FundTradeStringIds.fundTradeUrl) + revokePath;
			PageQuery pageQuery = new PageQuery();
			pageQuery.pageIndex = 1;
			pageQuery.extras = hashMap;
			pageQuery.queryKey = url;
			LoginManager.sendRequestWithTimeout(pageQuery, fragment, fragment.getActivity(), true);
			// The processing dialog is built once and cannot be dismissed with the back key; it is
			// shown right after the request is sent.
			if (fragment.revokeDialog == null) {
				View view = LayoutInflater.from(fragment.getActivity())
						.inflate(LayoutIds.ftTradeProcessingItem, null);
				((TextView) view.findViewById(ResourceIds.textDoing))
						.setText(fragment.getString(FundTradeStringIds.cdzj));
				fragment.revokeDialog = new Dialog(fragment.getActivity());
				fragment.revokeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				fragment.revokeDialog.setCancelable(false);
				fragment.revokeDialog.setContentView(view);
			}
			fragment.revokeDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only drops the reference without dismissing, so a dialog still on screen stays up unless it
	 * was dismissed first.
	 */
	static void clearRevokeDialog(TradeConvertDetailFragment fragment) {
		fragment.revokeDialog = null;
	}
	
	/**
	 * Hides the revoke row and, when detailList has entries, replaces the container's rows with
	 * one row per entry showing confirmed amount, return code, confirm date and error message.
	 * With a null or empty list the container keeps its old rows.
	 */
	final void showDetailList() {
		this.revokeIcon.setVisibility(View.GONE);
		this.revokeLayout.setVisibility(View.GONE);
		if ((this.detailList == null) || (this.detailList.size() <= 0)) {
			return;
		}
		if (this.detailContainer.getChildCount() > 0) {
			this.detailContainer.removeAllViews();
		}
		for (int i = 0; i < this.detailList.size(); i++) {
			View view = LayoutInflater.from(getActivity()).inflate(LayoutIds.ftTradeBuydetailFailResultLayout, null);
			TextView ammount = ((TextView) 
					view.findViewById(ResourceIds.ftBuydetailFailresultConfirmammount));
			TextView code = ((TextView) 
					view.findViewById(ResourceIds.ftBuydetailFailresultConfirmcode));
			TextView date = ((TextView) 
					view.findViewById(ResourceIds.ftBuydetailFailresultDate));
			TextView reason = ((TextView) 
					view.findViewById(ResourceIds.ftBuydetailFailresultReason));
			ImageView vol = ((ImageView) 
					view.findViewById(ResourceIds.ftBuydetailFailLine));
			LinearLayout nav = ((LinearLayout) 
					view.findViewById(ResourceIds.ftBuydetailFailDzsjLayout));
			ConvertResultDetail convertResultDetail = (ConvertResultDetail) this.detailList
					.get(i);
			
			// Both elements are hidden on every row.
			vol.setVisibility(View.GONE);
			nav.setVisibility(View.GONE);
			ammount.setText(convertResultDetail.getConfirmedAmount());
			code.setText(convertResultDetail.getReturnCode());
			date.setText(convertResultDetail.getTransactionCfmDate());
			reason.setText(convertResultDetail.getErrMsg());
			this.detailContainer.addView(view);
		}
	}
	
	/**
	 * Same flow as showDetailList but with the switch result layout; each row shows confirm date,
	 * confirmed amount and volume, source NAV, target volume and NAV, discount rate, charge and
	 * change fee.
	 */
	final void showDetailListAlt() {
		this.revokeIcon.setVisibility(View.GONE);
		this.revokeLayout.setVisibility(View.GONE);
		if ((this.detailList == null) || (this.detailList.size() <= 0)) {
			return;
		}
		if (this.detailContainer.getChildCount() > 0) {
			this.detailContainer.removeAllViews();
		}
		for (int i = 0; i < this.detailList.size(); i++) {
			View view = LayoutInflater.from(getActivity()).inflate(LayoutIds.ftTradeConvertdetailResultLayout, null);
			TextView date = ((TextView) 
					view.findViewById(ResourceIds.ftConvertdetailQrsj));
			TextView zcvol = ((TextView) 
					view.findViewById(ResourceIds.ftConvertdetailZcje));
			TextView zcammount = ((TextView) 
					view.findViewById(ResourceIds.ftConvertdetailZcfe));
			TextView zcnav = ((TextView) 
					view.findViewById(ResourceIds.ftConvertdetailZcjz));
			TextView zrvol = ((TextView) 
					view.findViewById(ResourceIds.ftConvertdetailZrfe));
			TextView zrnav = ((TextView) 
					view.findViewById(ResourceIds.ftConvertdetailZrjz));
			TextView rate = ((TextView) 
					view.findViewById(ResourceIds.ftConvertdetailZkl));
			TextView charge = ((TextView) 
					view.findViewById(ResourceIds.ftConvertdetailSxf));
			TextView pack = ((TextView) 
					view.findViewById(ResourceIds.ftConvertdetailZhf));

			ConvertResultDetail convertResultDetail = (ConvertResultDetail) this.detailList
					.get(i);
			date.setText(convertResultDetail.getTransactionCfmDate());
			zcvol.setText(convertResultDetail.getConfirmedAmount());
			zcammount.setText(convertResultDetail.getConfirmedVol());
			zcnav.setText(convertResultDetail.getNav());
			zrvol.setText(convertResultDetail.getCfmVolOfTargetFund());
			zrnav.setText(convertResultDetail.getTargetNav());
			rate.setText(convertResultDetail.getDiscountRateOfCommission());
			charge.setText(convertResultDetail.getCharge());
			pack.setText(convertResultDetail.getChangeFee());
			this.detailContainer.addView(view);
		}
	}

	
	/**
	 * onResponse and onFailure call this for every reply that is not from the query path.
	 */
	private void postRefresh() {
		handler.post(new TradeConvertDetailDismissTask(this));
	}

	/**
	 * Decodes the body as UTF-8 and routes it by URL. For the query, code 0000 parses both parts
	 * and any other code shows the message, and a refresh is then posted whenever switchRecord is
	 * set, even one left from an earlier query. For the revoke, the dismiss task is posted first
	 * and a dialog reports the outcome.
	 */
	@Override
	public final void onResponse(final byte[] res, String url) {
		dismissWaitingToast();
		// A null body shows the response error tip, only while attached, since getString needs a
		// context.
		if (res == null) {
			if (isAdded()) {
				showToast(getString(FundTradeStringIds.responseErrorTip));
			}
		} else if (res != null) {
			String content;
			try {
				content = new String(res, "utf-8");
				StorageConfig.stopLogging();
				// Responses are routed by URL substring. Query URLs contain this path and revoke
				// URLs do not, so changing either path in querySwitchList or sendRevokeRequest
				// must be matched here and in onFailure.
				if (url.contains("/rs/query/switchingtradelist/")) {
					if (isAdded()) {
						try {
							final JSONObject jObj = new JSONObject(content);
							String msg = jObj.getString("message");
							final String code = jObj.getString("code");
							if (!code.equals("0000")) {
								// A message of "", "null" or "NULL" is replaced by the generic
								// response error tip.
								if (msg == null || "".equals(msg)
										|| "null".equals(msg
												.toLowerCase(Locale.getDefault()))) {
									msg = getString(FundTradeStringIds.responseErrorTip);
								}

								showToast(msg);
							} else {
								parseSingleData(jObj);
								parseListData(jObj);
							}
						} catch (final JSONException e) {
							e.printStackTrace();
						}

						if (this.switchRecord != null) {
							handler.post(new TradeConvertDetailRefreshTask(
									this));
						}
					}
				} else if (isAdded()) {
					// Posted before parsing, so it runs even when the body is not valid JSON.
					this.postRefresh();
					try {
						final JSONObject jObj = new JSONObject(content);
						String msg = jObj.getString("message");
						final String code = jObj.getString("code");
						if (isAdded()) {
							// Code 2000 gets the password error dialog only when the message
							// contains the password error string; any other code, or 2000 without
							// that text, gets the failure dialog.
							if (code.equals("0000")) {
								// tradeTabInitialized is set before the success dialog is shown.
								AppState.tradeTabInitialized = true;
								getActivity();
								showTitledAlertDialog(
										getString(FundTradeStringIds.fundtradeSuccess),
										getString(FundTradeStringIds.fundtradeSuccessMessage),
										getString(FundTradeStringIds.confirm),
										new TradeConvertDetailSuccessListener(
												this));
							} else if (code.equals("2000")
									&& msg.contains(getString(FundTradeStringIds.passwordError))) {
								getActivity();
								showTitledAlertDialog(
										getString(FundTradeStringIds.dialogPasswordError),
										msg,
										getString(FundTradeStringIds.confirm),
										new TradeConvertDetailCloseListener(this));
							} else {
								getActivity();
								showTitledAlertDialog(
										getString(FundTradeStringIds.fundtradeFail),
										msg,
										getString(FundTradeStringIds.confirm),
										new TradeConvertDetailCancelListener(
												this));
							}
						}
					} catch (final JSONException e) {
						e.printStackTrace();
					}
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * The query path only needs the waiting toast dismissed, while any other URL is handled as the
	 * revoke and gets the dismiss task; either way the request error tip follows while attached.
	 */
	@Override
	public final void onFailure(String url) {
		if (url.contains("/rs/query/switchingtradelist/")) {
			dismissWaitingToast();
		} else {
			this.postRefresh();
		}

		if (isAdded()) {
			showToast(getString(FundTradeStringIds.requestErrorTip));
		}
	}
	
	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == ResourceIds.leftBtn) {
			getFragmentManager().popBackStack();
		} else if (id == ResourceIds.rightBtn) {
			querySwitchList();
		}
	}
	
	/**
	 * The arguments are read here, before onCreateView starts the query that sends
	 * revokeAppSheetNo.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
	    Bundle bundle = this.getArguments();
		if (bundle != null) {
			this.revokeAppSheetNo = bundle.getString("revokeAppSheetNo");
			this.checkFlag = bundle.getString("checkflag");
		}
    }
}
