/*
 * Shows the detail of one fund redemption application and lets the user revoke one that is not yet
 * confirmed. When the view is created, the fragment requests the redemption trade list, filtered
 * by the serial number from its arguments. onResponse sorts each reply by whether its URL contains
 * the list path: list replies are parsed into the shared fields tradeDetail and tradeItems, then a
 * refresh task is posted. updateDetailViews fills the header and picks a status area by confirm
 * flag, adding result rows or a revoke input. A revoke sends an encrypted password, shows a
 * progress dialog, and its reply opens a success, password-error or failure dialog.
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

import com.evtanix.android.fundtrade.activity.FundTradeActivity;
import com.evtanix.android.fundtrade.callback.RequestCallback;
import com.evtanix.android.fundtrade.manager.LoginManager;
import com.evtanix.android.fundtrade.obj.PageQuery;
import com.evtanix.android.fundtrade.obj.RedemptionResultDetail;
import com.evtanix.android.fundtrade.obj.RedemptionTradeDetail;
import com.evtanix.android.fundtrade.resources.FundTradeStringIds;
import com.evtanix.android.fundtrade.resources.LayoutIds;
import com.evtanix.android.fundtrade.resources.ResourceIds;
import com.evtanix.android.fundtrade.util.AppState;
import com.evtanix.android.fundtrade.util.StorageConfig;
import com.evtanix.android.fundtrade.util.PasswordEncryptor;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TradeRedemptionDetailFragment extends BaseFragment implements
		View.OnClickListener, RequestCallback {
	
	private ImageView backButton = null;
	private ImageView refreshButton = null;
	
	/**
	 * Read from the "revokeAppSheetNo" argument and sent as the "appsheetserialno" extra of every
	 * list request; it stays null when no arguments were given.
	 */
	private String appSheetSerialNo = null;
	/**
	 * Read from the "checkflag" argument and copied unchanged into the revoke payload's
	 * "checkFlag" field.
	 */
	String checkFlag = null;
	
	/**
	 * Null until parseDetail first succeeds; onResponse posts the refresh task only while this is
	 * non-null.
	 */
	RedemptionTradeDetail tradeDetail = null;
	/**
	 * Raw list of RedemptionResultDetail rows flattened from "listData"; parseTradeList replaces
	 * it whole, never in part.
	 */
	private List tradeItems = null;
	private TextView titleView = null;
	TextView headerLabel = null;
	TextView headerValue = null;
	TextView statusLabel = null;
	TextView statusValue = null;
	LinearLayout statusLayout = null;
	ImageView statusIcon = null;
	private LinearLayout itemContainer = null;
	LinearLayout extraContainer = null;
	TextView fundNameView = null;
	TextView fundCodeView = null;
	TextView bankAccountView = null;
	TextView bankNameView = null;
	TextView amountView = null;
	TextView dateView = null;
	
	/**
	 * Built lazily by requestRevoke and reused by later revokes; clearProgressDialog drops the
	 * reference so the next revoke builds a new one.
	 */
	Dialog progressDialog = null;

	/**
	 * 弹出撤单确认对话框
	 */
	static void showRevokeConfirmDialog(TradeRedemptionDetailFragment fragment, RedemptionTradeDetail detail, String password) {
		// Nothing is shown once the fragment is detached, because getString needs an attached
		// fragment.
		if (fragment.isAdded()) {
			// The message wraps the confirm time of the fragment's own tradeDetail between two
			// string resources; the detail and password passed in go only to the confirm listener.
			String message = fragment.getString(FundTradeStringIds.yjqrsj)
					+ fragment.tradeDetail.getVcConfirmtime()
					+ fragment.getString(FundTradeStringIds.qrcxjy);
			fragment.getActivity();
			fragment.showTwoButtonDialog(fragment.getString(FundTradeStringIds.cancelFundtradeApplyTitle), message,
					fragment.getString(FundTradeStringIds.cancel),
					fragment.getString(FundTradeStringIds.confirm),
					new TradeRedemptionDetailConfirmListener(fragment, detail, password));
		}
	}

	/**
	 * 根据解析到的详情刷新界面
	 */
	static void updateDetailViews(TradeRedemptionDetailFragment fragment) {
		// Dereferences tradeDetail and every view field, so it needs a parsed detail and a view
		// already created by onCreateView.
		String confirmFlagName = fragment.tradeDetail.getCConfirmflagname();
		fragment.headerValue.setText(fragment.getString(FundTradeStringIds.tradedetailRedemptionInfo) + confirmFlagName);
		fragment.headerLabel.setText(fragment.getString(FundTradeStringIds.tradedetailRedemptionNum));
		// The view fields show other data than their names suggest. fundNameView shows the serial
		// number, fundCodeView the fund name with the code in brackets, and bankAccountView the
		// bank name plus masked account. bankNameView shows the applied volume, amountView the
		// time part and dateView the date part.
		fragment.fundNameView.setText(fragment.tradeDetail.getVcAppsheetserialno());
		fragment.fundCodeView.setText(fragment.tradeDetail.getVcFundname() + "(" + fragment.tradeDetail.getVcFundcode() + ")");
		
		// 银行账号只显示前四位和后四位
		StringBuilder bankText = new StringBuilder(String.valueOf(fragment.tradeDetail.getVcBankname()));
		String bankAccount = fragment.tradeDetail.getVcBankaccount();
		String maskedAccount;
		if (bankAccount != null && !"".equals(bankAccount)) {
			int length = bankAccount.length();
			// Accounts longer than four characters keep their first and last four around six
			// asterisks, e.g. 1234567890123456 becomes (1234******3456) and 12345 becomes
			// (1234******2345). With four or fewer characters nothing is appended.
			maskedAccount = length > 4
					? "(" + bankAccount.substring(0, 4) + "******" + bankAccount.substring(length - 4, length) + ")"
					: "";
		} else {
			maskedAccount = "";
		}
		fragment.bankAccountView.setText(bankText.append(maskedAccount).toString());
		fragment.bankNameView.setText(fragment.tradeDetail.getNdApplicationvol());
		
		// 申请日期时间以空格分隔为日期和时间
		String[] acceptTime = splitBySpace(fragment.tradeDetail.getVcAccepttime());
		if (acceptTime != null && acceptTime.length > 1) {
			fragment.amountView.setText(acceptTime[1]);
			fragment.dateView.setText(acceptTime[0]);
		}
		
		String confirmFlag = fragment.tradeDetail.getCConfirmflag();
		// Flag "0" shows the confirm time in the status area. The extra area is cleared before it
		// may be refilled, so repeated refreshes never stack a second revoke input.
		if ("0".equals(confirmFlag)) {
			fragment.statusIcon.setVisibility(View.VISIBLE);
			fragment.statusLayout.setVisibility(View.VISIBLE);
			fragment.statusLabel.setText(fragment.getString(FundTradeStringIds.yjqrsj));
			fragment.statusValue.setText(fragment.tradeDetail.getVcConfirmtime());
			if (fragment.extraContainer.getChildCount() > 0) {
				fragment.extraContainer.removeAllViews();
			}
			// 未申请撤销时显示撤单输入区
			if ("0".equals(fragment.tradeDetail.getCancelflag())) {
				// The revoke input is added only when cancelflag is "0"; its button is wired to a
				// listener given this fragment and the password field.
				View view = LayoutInflater.from(fragment.getActivity()).inflate(LayoutIds.ftTradeBuydetailNotconfirmResult, null);
				EditText passwordText = (EditText) view.findViewById(ResourceIds.ftBuydetailConfirmPasswordEdit);
				((Button) view.findViewById(ResourceIds.ftBuydetailConfirm))
						.setOnClickListener(new TradeRedemptionDetailSubmitListener(fragment, passwordText));
				fragment.extraContainer.addView(view);
			}
		} else if ("1".equals(confirmFlag)) {
			String toAccountTime = fragment.tradeDetail.getVcToaccounttime();
			System.out.println("toaccounttime = " + toAccountTime);
			// Flag "1" shows the to-account time unless the field is null or the literal text
			// "null", in which case the whole status area is hidden.
			if (toAccountTime != null && !"null".equals(toAccountTime)) {
				fragment.statusIcon.setVisibility(View.VISIBLE);
				fragment.statusLayout.setVisibility(View.VISIBLE);
				fragment.statusLabel.setText(fragment.getString(FundTradeStringIds.yjzjdz));
				fragment.statusValue.setText(toAccountTime);
			} else {
				fragment.statusIcon.setVisibility(View.GONE);
				fragment.statusLayout.setVisibility(View.GONE);
			}
		} else {
			// For any other flag: "4" builds rows from the fail-result layout, "5" leaves the
			// views as they are, and "6" hides the status area. "2", "3" and any other value, null
			// included, build the detailed rows; e.g. flag "7" passes all three checks and reaches
			// addDetailedTradeRows.
			if (!"2".equals(confirmFlag) && !"3".equals(confirmFlag)) {
				if ("4".equals(confirmFlag)) {
					fragment.addTradeRows();
					return;
				}
				if ("5".equals(confirmFlag)) {
					return;
				}
				if ("6".equals(confirmFlag)) {
					fragment.statusIcon.setVisibility(View.GONE);
					fragment.statusLayout.setVisibility(View.GONE);
					return;
				}
			}
			fragment.addDetailedTradeRows();
		}
	}

	/**
	 * 发送撤单请求并显示进度对话框
	 */
	static void requestRevoke(TradeRedemptionDetailFragment fragment, RedemptionTradeDetail detail, String password) {
		// The revoke DTO goes out as one JSON string under the extra key "rsRevokeDTO". This
		// fragment is the request callback, so the reply is handled in the non-list branches of
		// onResponse or onFailure.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("transActionAccountId", detail.getVcTransactionaccountid());
			jsonObject.put("capitalMethod", detail.getCapitalmethod());
			// The password passes through PasswordEncryptor and is upper-cased with the default
			// locale; only that result is put in the payload.
			jsonObject.put("tradePassword", PasswordEncryptor.encrypt(password).toUpperCase(Locale.getDefault()));
			jsonObject.put("revokeAppSheetNo", detail.getVcAppsheetserialno());
			jsonObject.put("businessCode", detail.getVcBusinesscode());
			jsonObject.put("checkFlag", fragment.checkFlag);
			jsonObject.put("operator", "1");
			StorageConfig.stopLogging();
			HashMap extras = new HashMap();
			extras.put("rsRevokeDTO", jsonObject.toString());
			// This path must not contain "/rs/query/redemptiontradelist/", since onResponse and
			// onFailure route replies on that substring.
			String ids = "/rs/trade/revoke/" + FundTradeActivity.currentCustId + "/result";
			PageQuery pq = new PageQuery();
			// The revoke query uses pageIndex 1, while the list query uses 0.
			pq.pageIndex = 1;
			pq.extras = extras;
			pq.queryKey = fragment.getString(FundTradeStringIds.fundTradeUrl) + ids;
			// The request is sent before the dialog is shown; the dialog is not cancelable, so it
			// stays up until code dismisses it.
			LoginManager.sendRequestWithTimeout(pq, fragment, fragment.getActivity(), true);
			if (fragment.progressDialog == null) {
				View view = LayoutInflater.from(fragment.getActivity()).inflate(LayoutIds.ftTradeProcessingItem, null);
				((TextView) view.findViewById(ResourceIds.textDoing))
						.setText(fragment.getString(FundTradeStringIds.cdzj));
				fragment.progressDialog = new Dialog(fragment.getActivity());
				fragment.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				fragment.progressDialog.setCancelable(false);
				fragment.progressDialog.setContentView(view);
			}
			fragment.progressDialog.show();
		} catch (Exception e) {
			// Any exception, from encryption, JSON building or sending, is printed and swallowed;
			// if it is thrown before the send, nothing is sent and no dialog appears.
			e.printStackTrace();
		}
	}

	/**
	 * Only drops the reference; the dialog itself is not dismissed here.
	 */
	static void clearProgressDialog(TradeRedemptionDetailFragment fragment) {
		fragment.progressDialog = null;
	}

	@Override
	public void onClick(View view) {
		// The left button pops this fragment off the back stack. The right button reruns the list
		// query, whose reply re-parses the data and refreshes the views.
		int viewId = view.getId();
		if(viewId == ResourceIds.leftBtn){
			getFragmentManager().popBackStack();
		} else if(viewId == ResourceIds.rightBtn){
			requestTradeList();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// With no arguments, both the serial number and checkFlag stay null.
		Bundle localBundle = getArguments();
		if (localBundle != null){
			this.appSheetSerialNo = localBundle.getString("revokeAppSheetNo");
			this.checkFlag = localBundle.getString("checkflag");

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View renturnView = inflater.inflate(LayoutIds.ftTradeBuydetailLayout, null);
		
		backButton = (ImageView)renturnView.findViewById(ResourceIds.leftBtn);
		refreshButton= (ImageView)renturnView.findViewById(ResourceIds.rightBtn);
		titleView = (TextView)renturnView.findViewById(ResourceIds.ftTradedetailAccountVol);
		if (isAdded()) {
			titleView.setText(getString(FundTradeStringIds.redemptionVol));
		}
		headerLabel = (TextView)renturnView.findViewById(ResourceIds.ftBuydetailNoText);
		itemContainer = (LinearLayout)renturnView.findViewById(ResourceIds.ftBuydetailConfirmLayout);
		this.extraContainer = (LinearLayout)renturnView.findViewById(ResourceIds.ftBuydetailAddLayout);
		this.headerValue = (TextView)renturnView.findViewById(ResourceIds.ftBuydetailConfirmMsg);
		this.fundNameView = (TextView)renturnView.findViewById(ResourceIds.ftBuydetailAppsheetserialno);
		this.fundCodeView = (TextView)renturnView.findViewById(ResourceIds.ftBuydetailFundname);
		this.bankAccountView = (TextView)renturnView.findViewById(ResourceIds.ftBuydetailBankname);
		this.bankNameView = (TextView)renturnView.findViewById(ResourceIds.ftBuydetailApplicationamount);
		this.amountView = (TextView)renturnView.findViewById(ResourceIds.ftBuydetailAccepttime);
		this.dateView = (TextView)renturnView.findViewById(ResourceIds.ftBuydetailAcceptdate);
		this.statusIcon = (ImageView)renturnView.findViewById(ResourceIds.ftBuydetailPredictLine);
		this.statusValue = (TextView)renturnView.findViewById(ResourceIds.ftBuydetailPredictAccountDate);
		this.statusLabel = (TextView)renturnView.findViewById(ResourceIds.ftBuydetailPredictAccountDateText);
		this.statusLayout = (LinearLayout)renturnView.findViewById(ResourceIds.ftBuydetailPredictAccountDateLayout);
		
		backButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		
		// The list query fires on every view creation, so returning from the back stack reloads
		// the detail. Every view field is assigned before this call because the reply's refresh
		// writes to them.
		requestTradeList();
		return renturnView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	private void parseDetail(JSONObject jsonObject) {
		RedemptionTradeDetail previous = this.tradeDetail;
		try {
			// Expects {"singleData":{"ov_cursor":[...]}}; a missing key here throws before
			// tradeDetail is touched.
			jsonObject = jsonObject.getJSONObject("singleData");
			
			JSONArray ov_cursors = jsonObject.getJSONArray("ov_cursor");
			int length = ov_cursors.length();
			// Each element overwrites tradeDetail, so with several entries the last one wins, and
			// an empty array leaves the earlier detail in place. If the second element lacks a
			// key, the detail from before this call is restored, not the first element's.
			for ( int i = 0 ; i < length ; i++ ){
				jsonObject = ov_cursors.getJSONObject(i);
				
				// tradeDetail is replaced before its fields are read; a missing key throws and the
				// earlier detail is put back.
				this.tradeDetail = new RedemptionTradeDetail();
				
				this.tradeDetail.setSeq(jsonObject.getString("seq"));
				this.tradeDetail.setVcFundcode(jsonObject.getString("vc_fundcode"));//基金代码
				this.tradeDetail.setVcFundname(jsonObject.getString("vc_fundname"));//基金名称
				this.tradeDetail.setNum(jsonObject.getString("num"));//顺序号
				this.tradeDetail.setCancelflag(jsonObject.getString("cancelflag"));//撤消标志
				this.tradeDetail.setVcAccepttime(jsonObject.getString("vc_accepttime"));//申请日期时间
				this.tradeDetail.setVcTransactionaccountid(jsonObject.getString("vc_transactionaccountid"));//交易账号
				this.tradeDetail.setVcTransactiondate(jsonObject.getString("vc_transactiondate"));//交易日期
				this.tradeDetail.setVcTransactiontime(jsonObject.getString("vc_transactiontime"));//交易时间
				this.tradeDetail.setCSharetype(jsonObject.getString("c_sharetype"));//收费方式
				this.tradeDetail.setVcBusinesscode(jsonObject.getString("vc_businesscode"));//业务代码
				this.tradeDetail.setNdNav(jsonObject.getString("nd_nav"));//单位净值
				this.tradeDetail.setCConfirmflagname(jsonObject.getString("c_confirmflagname"));//确认状态名称
				this.tradeDetail.setCConfirmflag(jsonObject.getString("c_confirmflag"));//确认状态
				this.tradeDetail.setVcBankaccount(jsonObject.getString("vc_bankaccount"));//银行账号
				this.tradeDetail.setVcBankname(jsonObject.getString("vc_bankname"));//银行名称
				this.tradeDetail.setCapitalmethod(jsonObject.getString("capitalmethod"));//资金方式
				this.tradeDetail.setCapitalmethodname(jsonObject.getString("capitalmethodname"));//资金方式名称
				this.tradeDetail.setVcAppsheetserialno(jsonObject.getString("vc_appsheetserialno"));//交易申请单号
				this.tradeDetail.setNdApplicationvol(jsonObject.getString("nd_applicationvol"));//申请份额
				this.tradeDetail.setNdConfirmedamount(jsonObject.getString("nd_confirmedamount"));//确认金额
				this.tradeDetail.setLargeredemptionflag(jsonObject.getString("largeredemptionflag"));//大额赎回标志
				this.tradeDetail.setVcConfirmtime(jsonObject.getString("vc_confirmtime"));//确认日期时间
				this.tradeDetail.setVcToaccounttime(jsonObject.getString("vc_toaccounttime"));//预计到帐日期
			}
		} catch (JSONException e) {
			e.printStackTrace();
			this.tradeDetail = previous;
		}
	}
	
	private void parseTradeList(JSONObject jsonObject) {
		try {
			// listData is an array of arrays, flattened in order; e.g. [[a,b],[c]] gives items a,
			// b, c.
			JSONArray sub_cursors = jsonObject.getJSONArray("listData");
			List items = new ArrayList();
			int length = sub_cursors.length();
			for ( int i = 0 ; i < length ; i++ ){
				JSONArray sub_cursor = sub_cursors.getJSONArray(i);
				for ( int j = 0 ; j < sub_cursor.length() ; j++ ){
					RedemptionResultDetail item = new RedemptionResultDetail();
					JSONObject cursor = sub_cursor.getJSONObject(j);
					
					item.setFundCode(cursor.getString("vc_fundcode"));//基金代码
					item.setFundName(cursor.getString("vc_fundname"));//基金名称
					item.setTransactionAccountId(cursor.getString("vc_transactionaccountid"));//交易账号
					item.setShareType(cursor.getString("c_sharetype"));//收费方式
					item.setBusinessCode(cursor.getString("vc_businesscode"));//业务代码
					item.setBusinessName(cursor.getString("vc_businessname"));//业务名称
					item.setConfirmedVol(cursor.getString("nd_confirmedvol"));//确认份额
					item.setNav(cursor.getString("nd_nav"));//单位净值
					item.setConfirmedAmount(cursor.getString("nd_confirmedamount"));//确认金额
					item.setTransactionCfmDate(cursor.getString("vc_transactioncfmdate"));//交易确认日期
					item.setTaSerialNo(cursor.getString("vc_taserialno"));//TA流水号
					item.setReturnCode(cursor.getString("vc_returncode"));//返回代码
					item.setErrMsg(cursor.getString("vc_errmsg"));//错误信息
					item.setDefDividendMethod(cursor.getString("c_defdividendmethod"));//默认分红方式
					item.setCharge(cursor.getString("nd_charge"));//手续费

					items.add(item);
				}
			}
			// Assigned only after every row has parsed, so a missing key in any row keeps the old
			// list.
			this.tradeItems = items;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds one ftTradeBuydetailFailResultLayout row per item, showing confirmed amount, return
	 * code, confirm date and error message; the status area is hidden first.
	 */
	final void addTradeRows() {
		this.statusIcon.setVisibility(View.GONE);
		this.statusLayout.setVisibility(View.GONE);
		// With a null or empty list the container is not cleared, so rows from an earlier refresh
		// stay on screen.
		if (this.tradeItems != null && this.tradeItems.size() > 0) {
			if (this.itemContainer.getChildCount() > 0) {
				this.itemContainer.removeAllViews();
			}
			for ( int i = 0 ; i < tradeItems.size() ; i++){
				LayoutInflater inflater = LayoutInflater.from(getActivity());
				View convertView = inflater.inflate(LayoutIds.ftTradeBuydetailFailResultLayout, null);
				
				TextView accountDatew = (TextView)convertView.findViewById(ResourceIds.ftBuydetailFailresultAccountdate);
				TextView confirmAmmount = (TextView)convertView.findViewById(ResourceIds.ftBuydetailFailresultConfirmammount);
				TextView confirmCode = (TextView)convertView.findViewById(ResourceIds.ftBuydetailFailresultConfirmcode);
				TextView date = (TextView)convertView.findViewById(ResourceIds.ftBuydetailFailresultDate);
				TextView reason = (TextView)convertView.findViewById(ResourceIds.ftBuydetailFailresultReason);
				ImageView failLine = (ImageView)convertView.findViewById(ResourceIds.ftBuydetailFailLine);
				LinearLayout failDzsjlayout = (LinearLayout)convertView.findViewById(ResourceIds.ftBuydetailFailDzsjLayout);
				
				RedemptionResultDetail tradeItem = (RedemptionResultDetail)tradeItems.get(i);

				// The to-account time comes from tradeDetail, not the item, so every row shows the
				// same value or hides the same section.
				String dzsj = tradeDetail.getVcToaccounttime();//预计到账日期
				if(dzsj!= null&&!"null".equals(dzsj)){
					accountDatew.setText(dzsj);
					failLine.setVisibility(View.VISIBLE);
					failDzsjlayout.setVisibility(View.VISIBLE);
				}else{
					failLine.setVisibility(View.GONE);
					failDzsjlayout.setVisibility(View.GONE);
				}
				
				confirmAmmount.setText(tradeItem.getConfirmedAmount());//确认金额
				confirmCode.setText(tradeItem.getReturnCode());
				date.setText(tradeItem.getTransactionCfmDate());//确认日期
				reason.setText(tradeItem.getErrMsg());//失败原因
				this.itemContainer.addView(convertView);
			}
		}
	}
	
	/**
	 * Builds one ftTradeRedemptiondetailResultLayout row per item, showing confirm date, confirmed
	 * volume, nav, confirmed amount, share type and charge. As in addTradeRows, the container is
	 * cleared only when the list is non-empty.
	 */
	final void addDetailedTradeRows() {
		this.statusIcon.setVisibility(View.GONE);
		this.statusLayout.setVisibility(View.GONE);
		
		if (this.tradeItems != null && this.tradeItems.size() > 0) {
			if (this.itemContainer.getChildCount() > 0) {
				this.itemContainer.removeAllViews();
			}
			for ( int i = 0 ; i < tradeItems.size() ; i++){
				LayoutInflater inflater = LayoutInflater.from(getActivity());
				View convertView = inflater.inflate(LayoutIds.ftTradeRedemptiondetailResultLayout, null);

				TextView qrsj = (TextView)convertView.findViewById(ResourceIds.ftRedemptiondetailQrsj);
				TextView qrfe = (TextView)convertView.findViewById(ResourceIds.ftRedemptiondetailQrfe);
				TextView cjjz = (TextView)convertView.findViewById(ResourceIds.ftRedemptiondetailCjjz);
				TextView qrje = (TextView)convertView.findViewById(ResourceIds.ftRedemptiondetailQrje);
				TextView sffs = (TextView)convertView.findViewById(ResourceIds.ftRedemptiondetailSffs);
				TextView sxf = (TextView)convertView.findViewById(ResourceIds.ftRedemptiondetailSxf);
				TextView dzsj = (TextView)convertView.findViewById(ResourceIds.ftRedemptiondetailDzsj);
				ImageView line = (ImageView)convertView.findViewById(ResourceIds.ftRedempitonresultLine);
				LinearLayout dzsjLayout = (LinearLayout)convertView.findViewById(ResourceIds.ftRedempitonresultDzsjLayout);
				
				RedemptionResultDetail tradeItem = (RedemptionResultDetail)tradeItems.get(i);
				
				qrsj.setText(tradeItem.getTransactionCfmDate());//确认日期
				qrfe.setText(tradeItem.getConfirmedVol());//确认份额
				cjjz.setText(tradeItem.getNav());
				qrje.setText(tradeItem.getConfirmedAmount());//确认金额
				// Share types "0", "1" and "01" map to string resources; any other code is shown
				// as received.
				String sf = tradeItem.getShareType();//收费方式
				if (sf.equals("0")) {
					sf = getString(FundTradeStringIds.frontShareType);
				} else if (sf.equals("1")) {
					sf = getString(FundTradeStringIds.behindShareType);
				} else if (sf.equals("01")) {
					sf = getString(FundTradeStringIds.frontOrBehindShareType);
				}
				sffs.setText(sf);
				sxf.setText(tradeItem.getCharge());//手续费
				
				String date = tradeDetail.getVcToaccounttime();//预计到账日期
				if(date!= null&&!"null".equals(date)){
					dzsj.setText(date);
					line.setVisibility(View.VISIBLE);
					dzsjLayout.setVisibility(View.VISIBLE);
				}else{
					line.setVisibility(View.GONE);
					dzsjLayout.setVisibility(View.GONE);
				}
				
				this.itemContainer.addView(convertView);
			}
		}
	}
	
	/**
	 * 请求交易列表
	 */
	private void requestTradeList(){
		// Shows the waiting toast, which onResponse dismisses for every reply and onFailure
		// dismisses for this URL.
		showWaitingToast();
		PageQuery pq = new PageQuery();
		
		String ids = "/rs/query/redemptiontradelist/" + FundTradeActivity.currentCustId;
		pq.queryKey = getString(FundTradeStringIds.fundTradeUrl) + ids;
		pq.pageIndex = 0;
		HashMap extras= new HashMap();
		// A null serial number is still put into the extras map.
		extras.put("appsheetserialno", this.appSheetSerialNo);
		pq.extras = extras;
		
		LoginManager.sendRequestWithTimeout(pq, TradeRedemptionDetailFragment.this, getActivity(), true);
	}
	
	@Override
	public final void onResponse(byte[] response, String requestUrl) {
		
		// The waiting toast is dismissed for every reply, list or revoke.
		dismissWaitingToast();
		// A null response closes the revoke progress dialog, and shows the error tip only while
		// the fragment is attached.
		if (response == null) {
			// Only revoke replies hide the progress dialog; list queries never open one.
			if (!requestUrl.contains("/rs/query/redemptiontradelist/")) {
				hideLoadingDialog();
			}
			if (isAdded()) {
				showToast(getString(FundTradeStringIds.responseErrorTip));
			}
		} else {
			try {
				if (response != null) {
					// The bytes are decoded as UTF-8, and both branches then pick their path by
					// the request URL.
					String data = new String(response,"utf-8");
					StorageConfig.stopLogging();
					
					if (requestUrl.contains("/rs/query/redemptiontradelist/")) {//请求交易列表
						
						if (isAdded()) {
							try {
								JSONObject jsonObject = new JSONObject(data);
								String message = jsonObject.getString("message");
								String code = jsonObject.getString("code");
								// Any code other than "0000" shows the server message, falling
								// back to responseErrorTip when it is empty or "null" in any case,
								// e.g. "NULL". message is read before code, so a missing message
								// key skips both and jumps to the catch.
								if (!code.equals("0000")){
									if (message == null || "".equals(message) || "null".equals(message.toLowerCase(Locale.getDefault()))) {
										message = getString(FundTradeStringIds.responseErrorTip);
									}
									showToast(message);
								}else {
									//解析接收到的数据,0000为请求成功状态代码
									parseDetail(jsonObject);
									parseTradeList(jsonObject);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							
							//更新界面
							if(this.tradeDetail != null){
								// The refresh is also posted after an error code or a parse
								// failure whenever an earlier detail exists, so that detail is
								// drawn again.
								handler.post(new TradeRedemptionDetailRefreshTask(this));
							}
						}
					} else {
						// Revoke reply: the progress dialog is hidden first, then one of three
						// dialogs is shown depending on code and message.
						if (isAdded()) {
							hideLoadingDialog();
							try {
								JSONObject jsonObject = new JSONObject(data);
								String message = jsonObject.getString("message");
								String code = jsonObject.getString("code");
								
								if(isAdded()){
									// "0000" means success, and AppState.tradeTabInitialized is set
									// before the success dialog.
									if (code.equals("0000")) {
										AppState.tradeTabInitialized = true;
										getActivity();
										showTitledAlertDialog(getString(FundTradeStringIds.fundtradeSuccess),
												getString(FundTradeStringIds.fundtradeSuccessMessage), 
												getString(FundTradeStringIds.confirm),
												new TradeRedemptionDetailSuccessListener(this));
									
									} else if(code.equals("2000") && message.contains(getString(FundTradeStringIds.passwordError))){
										// Code "2000" alone is not enough: the message must also
										// contain the passwordError string to get this dialog;
										// otherwise the generic failure dialog is used.
										getActivity();
										showTitledAlertDialog(getString(FundTradeStringIds.dialogPasswordError), message, 
												getString(FundTradeStringIds.confirm),
												new TradeRedemptionDetailCloseListener(this));
									} else {
										getActivity();
										showTitledAlertDialog(getString(FundTradeStringIds.fundtradeFail), message, 
												getString(FundTradeStringIds.confirm),
												new TradeRedemptionDetailCancelListener(this));
									}
								}
								
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void onFailure(String requestUrl) {
		
		// As in onResponse, the URL decides whether the waiting toast or the revoke dialog is
		// closed; the error toast needs the fragment attached.
		if (requestUrl.contains("/rs/query/redemptiontradelist/")){
			dismissWaitingToast();
		} else {
			hideLoadingDialog();
		}
		if(isAdded()){
			showToast(getString(FundTradeStringIds.requestErrorTip));
		}
	}
	
	/**
	 * 隐藏进度对话框
	 */
	private void hideLoadingDialog(){
		// Dismissal is posted to handler rather than done inline, and the posted task is given
		// this fragment.
		handler.post(new TradeRedemptionDetailDismissTask(this));
	}
	
	/**
	 * Returns null for null or empty input, and otherwise the result of String.split(" "). Two
	 * spaces in a row therefore give an empty entry, and trailing empty entries are dropped.
	 */
	static String[] splitBySpace(String paramString) {
		  String[] arrayOfString = null;
		  if ((paramString != null) && (!"".equals(paramString)))
		    try {
		      arrayOfString = paramString.split(" ");
		    } catch (Exception localException) {
		      arrayOfString = null;
		    }
		   return arrayOfString;
		}
}
