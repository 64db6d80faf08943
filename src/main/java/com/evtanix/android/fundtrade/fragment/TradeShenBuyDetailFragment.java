/*
 * Shows the details of one purchase application, named by the "revokeAppSheetNo" argument, and
 * lets the user revoke it. onCreateView binds the views and calls queryTradeList. Its response is
 * parsed by parseRecord into tradeRecord and by parseItemList into itemList, and then
 * TradeShenBuyDetailRefreshTask is posted to the handler. showTradeDetail uses the confirm flag to
 * choose whether to show the pending state with a revoke form, the arrival tip, the refund rows or
 * the confirmed rows. sendRevokeRequest posts a revoke request and shows a loading dialog. The
 * revoke response comes back through the same onResponse and onFailure, which tell the two
 * requests apart by the action path.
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
import com.evtanix.android.fundtrade.obj.ShenBuyTradeDetail;
import com.evtanix.android.fundtrade.obj.TradeResultDetail;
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
 * 申购足额/不足额退回界面。
 */
public class TradeShenBuyDetailFragment extends BaseFragment implements
		View.OnClickListener, RequestCallback {
	
	/** 返回按钮 */
	private ImageView backView = null;
	/** 刷新按钮 */
	private ImageView confirmView = null;
	/** 申购的申请编号 */
	private String appSheetSerialNo = null;
	/** 申购交易的详细信息 */
	ShenBuyTradeDetail tradeRecord = null;
	/** 申购确认结果列表 */
	private List itemList = null;
	
	/**
	 * Label for the application number; showTradeDetail chooses its text by business code.
	 */
	TextView statusText = null;
	/**
	 * Shows the confirmation status name followed by the check-flag name in parentheses.
	 */
	TextView fundNameText = null;
	/** 提示标题 */
	TextView tipLabelText = null;
	/** 提示内容 */
	TextView tipValueText = null;
	/** 提示内容的容器 */
	LinearLayout tipLayout = null;
	/** 提示分隔图标 */
	ImageView tipIcon = null;
	/** 确认结果展示布局 */
	private LinearLayout listContainer = null;
	/** 撤单操作布局 */
	LinearLayout detailContainer = null;
	/** 申请编号 */
	TextView serialNoText = null;
	/** 基金名称及代码 */
	TextView fundCodeText = null;
	/** 银行账户 */
	TextView accountNumberText = null;
	/** 申请金额 */
	TextView transactionIdText = null;
	/** 受理时间 */
	TextView timeText = null;
	/** 受理日期 */
	TextView dateText = null;
	/** 等待对话框 */
	Dialog loadingDialog = null;

	/**
	 * 弹出撤单确认对话框
	 */
	static void showRevokeConfirmDialog(TradeShenBuyDetailFragment fragment, ShenBuyTradeDetail tradeDetail, String password) {
		// getString needs an attached fragment, so nothing is shown once the fragment is detached.
		if (fragment.isAdded()) {
			// The message wraps the expected confirmation time, which is taken from the fragment's
			// own tradeRecord and not from the tradeDetail argument.
			String message = fragment.getString(FundTradeStringIds.yjqrsj)
					+ fragment.tradeRecord.getVcConfirmtime()
					+ fragment.getString(FundTradeStringIds.qrcxjy);
			fragment.getActivity();
			// The confirm listener carries tradeDetail and password forward for the revoke request
			// that follows confirmation.
			fragment.showTwoButtonDialog(fragment.getString(FundTradeStringIds.cancelFundtradeApplyTitle), message,
					fragment.getString(FundTradeStringIds.cancel),
					fragment.getString(FundTradeStringIds.confirm),
					new TradeShenBuyDetailConfirmListener(fragment, tradeDetail, password));
		}
	}

	/**
	 * 展示申购交易的详细信息
	 */
	static void showTradeDetail(TradeShenBuyDetailFragment fragment) {
		// Every label below goes through getString, so rendering stops early when the fragment is
		// detached.
		if (!fragment.isAdded()) {
			return;
		}
		// tradeRecord must already be set; only parseRecord assigns it, and a null value here
		// throws NullPointerException.
		String confirmFlagName = fragment.tradeRecord.getCConfirmflagname();
		String checkFlagName = "(" + fragment.tradeRecord.getCheckflagname() + ")";
		// Example: business code "022" takes the subscription prefix, and any other code takes the
		// other prefix; the confirm flag name and "(check flag name)" are then appended.
		String message = (fragment.isSpecialBusiness()
				? fragment.getString(FundTradeStringIds.tradedetailShenInfo)
				: fragment.getString(FundTradeStringIds.tradedetailRenInfo)) + confirmFlagName + checkFlagName;
		fragment.fundNameText.setText(message);
		String status = fragment.isSpecialBusiness()
				? fragment.getString(FundTradeStringIds.tradedetailShenNum)
				: fragment.getString(FundTradeStringIds.tradedetailRenNum);
		fragment.statusText.setText(status);
		fragment.serialNoText.setText(fragment.tradeRecord.getVcAppsheetserialno());
		String fundInfo = fragment.tradeRecord.getVcFundname() + "(" + fragment.tradeRecord.getVcFundcode() + ")";
		fragment.fundCodeText.setText(fundInfo);
		// String.valueOf turns a null bank name into the text "null" instead of throwing.
		StringBuilder bankInfo = new StringBuilder(String.valueOf(fragment.tradeRecord.getVcBankname()));
		String bankAccount = fragment.tradeRecord.getVcBankaccount();
		String maskedAccount;
		// 银行账号只显示前四位和后四位
		if (bankAccount != null && !"".equals(bankAccount)) {
			int length = bankAccount.length();
			maskedAccount = length > 4
					? "(" + bankAccount.substring(0, 4) + "******" + bankAccount.substring(length - 4, length) + ")"
					: "";
		} else {
			maskedAccount = "";
		}
		fragment.accountNumberText.setText(bankInfo.append(maskedAccount).toString());
		fragment.transactionIdText.setText(fragment.tradeRecord.getNdApplicationamount());
		// The accept time is expected as date and time separated by one space; if it has no space,
		// both fields keep their previous text.
		String[] acceptTime = splitDateTime(fragment.tradeRecord.getVcAccepttime());
		if (acceptTime != null && acceptTime.length > 1) {
			fragment.timeText.setText(acceptTime[1]);
			fragment.dateText.setText(acceptTime[0]);
		}
		// Clears a revoke form inflated by an earlier render so that a refresh does not stack a
		// second copy.
		if (fragment.detailContainer.getChildCount() > 0) {
			fragment.detailContainer.removeAllViews();
		}
		// Confirm flag "0" and "1" are handled here, "4" shows refund rows, "5" changes nothing
		// more, and "6" hides the tip; "2", "3" and any other value, including null, fall through
		// to showBuyItems.
		String confirmFlag = fragment.tradeRecord.getCConfirmflag();
		if ("0".equals(confirmFlag)) {
			if (fragment.isAdded()) {
				// The expected confirmation time is shown only when the check flag is "0";
				// otherwise the tip row is hidden.
				if (isCancellable(fragment.tradeRecord)) {
					fragment.tipIcon.setVisibility(View.VISIBLE);
					fragment.tipLayout.setVisibility(View.VISIBLE);
					fragment.tipLabelText.setText(fragment.getString(FundTradeStringIds.yjqrsj));
					fragment.tipValueText.setText(fragment.tradeRecord.getVcConfirmtime());
				} else {
					fragment.tipIcon.setVisibility(View.GONE);
					fragment.tipLayout.setVisibility(View.GONE);
				}
				// 可撤单时添加撤单操作布局
				if ("0".equals(fragment.tradeRecord.getCancelflag())) {
					View revokeView = LayoutInflater.from(fragment.getActivity())
							.inflate(LayoutIds.ftTradeBuydetailNotconfirmResult, null);
					EditText passwordEdit = (EditText) revokeView.findViewById(ResourceIds.ftBuydetailConfirmPasswordEdit);
					((Button) revokeView.findViewById(ResourceIds.ftBuydetailConfirm))
							.setOnClickListener(new TradeShenBuyDetailSubmitListener(fragment, passwordEdit));
					fragment.detailContainer.addView(revokeView);
				}
			}
		} else if ("1".equals(confirmFlag)) {
			if (fragment.isAdded()) {
				String toAccountTime = fragment.tradeRecord.getVcToaccounttime();
				System.out.println("toaccounttime = " + toAccountTime);
				// The arrival time can arrive as the literal text "null", so that text counts as
				// missing, just as a real null does.
				if (toAccountTime != null && !"null".equals(toAccountTime) && isCancellable(fragment.tradeRecord)) {
					fragment.tipIcon.setVisibility(View.VISIBLE);
					fragment.tipLayout.setVisibility(View.VISIBLE);
					fragment.tipLabelText.setText(fragment.getString(FundTradeStringIds.yjzjdz));
					fragment.tipValueText.setText(toAccountTime);
				} else {
					fragment.tipIcon.setVisibility(View.GONE);
					fragment.tipLayout.setVisibility(View.GONE);
				}
			}
		} else {
			if (!"2".equals(confirmFlag) && !"3".equals(confirmFlag)) {
				if ("4".equals(confirmFlag)) {
					fragment.showRevokeItems();
					return;
				}
				if ("5".equals(confirmFlag)) {
					return;
				}
				if ("6".equals(confirmFlag)) {
					fragment.tipIcon.setVisibility(View.GONE);
					fragment.tipLayout.setVisibility(View.GONE);
					return;
				}
			}
			fragment.showBuyItems();
		}
	}

	/**
	 * 发送撤单请求
	 */
	static void sendRevokeRequest(TradeShenBuyDetailFragment fragment, ShenBuyTradeDetail tradeDetail, String password) {
		// The revoke payload holds the account, the capital method, the encrypted password
		// upper-cased in the default locale, the application number, the business code and the
		// check flag.
		JSONObject revokeObj = new JSONObject();
		try {
			revokeObj.put("transActionAccountId", tradeDetail.getVcTransactionaccountid());
			revokeObj.put("capitalMethod", tradeDetail.getCapitalmethod());
			revokeObj.put("tradePassword", PasswordEncryptor.encrypt(password).toUpperCase(Locale.getDefault()));
			revokeObj.put("revokeAppSheetNo", tradeDetail.getVcAppsheetserialno());
			revokeObj.put("businessCode", tradeDetail.getVcBusinesscode());
			revokeObj.put("checkFlag", tradeDetail.getCCheckflag());
			revokeObj.put("operator", "1");
			StorageConfig.stopLogging();
			HashMap params = new HashMap();
			params.put("rsRevokeDTO", revokeObj.toString());
			// This path does not contain "/rs/query/shenbuytradelist/", so onResponse and
			// onFailure route the reply to their revoke branch.
			String url = "/rs/trade/revoke/" + FundTradeActivity.currentCustId + "/result";
			String queryKey = fragment.getString(FundTradeStringIds.fundTradeUrl) + url;
			PageQuery pageQuery = new PageQuery();
			pageQuery.pageIndex = 1;
			pageQuery.extras = params;
			pageQuery.queryKey = queryKey;
			// The request goes out before the loading dialog is built or shown; the response is
			// delivered to this fragment as the RequestCallback.
			LoginManager.sendRequestWithTimeout(pageQuery, fragment, fragment.getActivity(), true);
			// The dialog is built once and reused until clearLoadingDialog clears the field.
			if (fragment.loadingDialog == null) {
				View dialogView = LayoutInflater.from(fragment.getActivity()).inflate(LayoutIds.ftTradeProcessingItem, null);
				((TextView) dialogView.findViewById(ResourceIds.textDoing))
						.setText(fragment.getString(FundTradeStringIds.cdzj));
				fragment.loadingDialog = new Dialog(fragment.getActivity());
				fragment.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				// The dialog cannot be cancelled by the user, so it stays up until code elsewhere
				// dismisses it.
				fragment.loadingDialog.setCancelable(false);
				fragment.loadingDialog.setContentView(dialogView);
			}
			fragment.loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Drops only the reference, so the next sendRevokeRequest builds a new dialog; it does not
	 * dismiss the current one.
	 */
	static void clearLoadingDialog(TradeShenBuyDetailFragment fragment) {
		fragment.loadingDialog = null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments appSheetSerialNo stays null, and the query is still sent with that
		// null value.
		Bundle bundle = getArguments();
		if (null != bundle) {
			appSheetSerialNo = bundle.getString("revokeAppSheetNo");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null parent means the container's layout parameters are not applied to
		// the root view.
		View mainView = inflater.inflate(LayoutIds.ftTradeBuydetailLayout,null);
		backView = (ImageView) mainView.findViewById(ResourceIds.leftBtn);
		confirmView = (ImageView) mainView.findViewById(ResourceIds.rightBtn);
		statusText = (TextView) mainView.findViewById(ResourceIds.ftBuydetailNoText);
		listContainer = (LinearLayout) mainView.findViewById(ResourceIds.ftBuydetailConfirmLayout);
		detailContainer = (LinearLayout) mainView.findViewById(ResourceIds.ftBuydetailAddLayout);
		fundNameText = (TextView) mainView.findViewById(ResourceIds.ftBuydetailConfirmMsg);
		serialNoText = (TextView) mainView.findViewById(ResourceIds.ftBuydetailAppsheetserialno);
		fundCodeText = (TextView) mainView.findViewById(ResourceIds.ftBuydetailFundname);
		accountNumberText = (TextView) mainView.findViewById(ResourceIds.ftBuydetailBankname);
		transactionIdText = (TextView) mainView.findViewById(ResourceIds.ftBuydetailApplicationamount);
		timeText = (TextView) mainView.findViewById(ResourceIds.ftBuydetailAccepttime);
		dateText = (TextView) mainView.findViewById(ResourceIds.ftBuydetailAcceptdate);
		tipIcon = (ImageView) mainView.findViewById(ResourceIds.ftBuydetailPredictLine);
		tipValueText = (TextView) mainView.findViewById(ResourceIds.ftBuydetailPredictAccountDate);
		tipLabelText = (TextView) mainView.findViewById(ResourceIds.ftBuydetailPredictAccountDateText);
		tipLayout = (LinearLayout) mainView.findViewById(ResourceIds.ftBuydetailPredictAccountDateLayout);
		backView.setOnClickListener(this);
		confirmView.setOnClickListener(this);
		// The query runs each time the view is created, so returning to this fragment reloads the
		// record.
		queryTradeList();
		return mainView;
	}

	/**
	 * 向服务器端发送请求，查询申购交易的记录
	 */
	private void queryTradeList() {
		
		// The toast is closed in onResponse, or in onFailure for this query's action.
		showWaitingToast();
		
		PageQuery pageQuery = new PageQuery();
		String url = "/rs/query/shenbuytradelist/" + FundTradeActivity.currentCustId;
		pageQuery.queryKey = getString(FundTradeStringIds.fundTradeUrl) + url;
		pageQuery.pageIndex = 0;
		HashMap extras = new HashMap();
		// The application number is sent under "appsheetserialno" so the list query returns this
		// one application.
		extras.put("appsheetserialno", appSheetSerialNo);
		pageQuery.extras = extras;
		// The waiting toast shown above is closed by onResponse, or by onFailure because this path
		// matches its query branch.
		LoginManager.sendRequestWithTimeout(pageQuery, this, getActivity(), true);
	}

	/**
	 * 解析申购交易的交易记录
	 * 
	 * @param data
	 */
	private void parseRecord(JSONObject data) {
		
		try {
			// Expects data.singleData.ov_cursor as an array; each row replaces tradeRecord, so the
			// last row wins, and an empty array leaves any earlier record unchanged.
			JSONObject singleData = data.getJSONObject("singleData");
			JSONArray array = singleData.getJSONArray("ov_cursor");
			int len = array.length();
			for (int i = 0; i < len; i++) {
				JSONObject tmpJsonObj = array.getJSONObject(i);
				// A new record is assigned before its fields are read, so a missing key mid-row
				// throws JSONException and leaves tradeRecord partly filled.
				tradeRecord = new ShenBuyTradeDetail();
                tradeRecord.setSeq(tmpJsonObj.getString("seq"));
                tradeRecord.setVcFundcode(tmpJsonObj.getString("vc_fundcode"));
                tradeRecord.setVcFundname(tmpJsonObj.getString("vc_fundname"));
                tradeRecord.setNum(tmpJsonObj.getString("num"));
                tradeRecord.setCancelflag(tmpJsonObj.getString("cancelflag"));
                tradeRecord.setVcAccepttime(tmpJsonObj.getString("vc_accepttime"));
                tradeRecord.setVcTransactionaccountid(tmpJsonObj.getString("vc_transactionaccountid"));
                tradeRecord.setVcTransactiondate(tmpJsonObj.getString("vc_transactiondate"));
                tradeRecord.setVcTransactiontime(tmpJsonObj.getString("vc_transactiontime"));
                tradeRecord.setCSharetype(tmpJsonObj.getString("c_sharetype"));
                tradeRecord.setVcBusinesscode(tmpJsonObj.getString("vc_businesscode"));
                tradeRecord.setNdApplicationamount(tmpJsonObj.getString("nd_applicationamount"));
                tradeRecord.setNdConfirmedvol(tmpJsonObj.getString("nd_confirmedvol"));
                tradeRecord.setNdNav(tmpJsonObj.getString("nd_nav"));
                tradeRecord.setCConfirmflagname(tmpJsonObj.getString("c_confirmflagname"));
                tradeRecord.setCCheckflag(tmpJsonObj.getString("c_checkflag"));
                tradeRecord.setVcBankaccount(tmpJsonObj.getString("vc_bankaccount"));
                tradeRecord.setVcBankname(tmpJsonObj.getString("vc_bankname"));
                tradeRecord.setCapitalmethod(tmpJsonObj.getString("capitalmethod"));
                tradeRecord.setCapitalmethodname(tmpJsonObj.getString("capitalmethodname"));
                tradeRecord.setVcAppsheetserialno(tmpJsonObj.getString("vc_appsheetserialno"));
                tradeRecord.setCheckflagname(tmpJsonObj.getString("checkflagname"));
                tradeRecord.setCConfirmflag(tmpJsonObj.getString("c_confirmflag"));
                tradeRecord.setVcConfirmtime(tmpJsonObj.getString("vc_confirmtime"));
                tradeRecord.setVcToaccounttime(tmpJsonObj.getString("vc_toaccounttime"));
             }
       } catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 判断交易的复核标志是否为"0"
	 * 
	 * @param tradeDetail
	 *            交易实例
	 */
	private static boolean isCancellable(ShenBuyTradeDetail tradeDetail) {
		
		// A check flag of "0" is the condition both tip branches in showTradeDetail use to show
		// their dates; a null flag yields false.
		String checkflag = tradeDetail.getCCheckflag();
		return "0".equals(checkflag);
	}

	/**
	 * 解析确认结果列表
	 * 
	 * @param data
	 */
	private void parseItemList(JSONObject data) {

		try {
			// listData is an array of arrays, flattened in order; for example [[a, b], [c]]
			// becomes the list a, b, c.
			JSONArray array = data.getJSONArray("listData");
			List list = new ArrayList();
			for (int i = 0, len = array.length(); i < len; i++) {
				JSONArray ja2 = array.getJSONArray(i);
				for (int j = 0, mlen = ja2.length(); j < mlen; j++) {
					TradeResultDetail tradeResultDetail = new TradeResultDetail();
					JSONObject jo = ja2.getJSONObject(j);
					tradeResultDetail.setVcFundcode(jo.getString("vc_fundcode"));
					tradeResultDetail.setVcFundname(jo.getString("vc_fundname"));
					tradeResultDetail.setVcTransactionaccountid(jo.getString("vc_transactionaccountid"));
					tradeResultDetail.setCSharetype(jo.getString("c_sharetype"));
					tradeResultDetail.setVcBusinesscode(jo.getString("vc_businesscode"));
					tradeResultDetail.setVcBusinessname(jo.getString("vc_businessname"));
					tradeResultDetail.setNdConfirmedvol(jo.getString("nd_confirmedvol"));
					tradeResultDetail.setNdNav(jo.getString("nd_nav"));
					tradeResultDetail.setNdConfirmedamount(jo.getString("nd_confirmedamount"));
					tradeResultDetail.setVcTransactioncfmdate(jo.getString("vc_transactioncfmdate"));
					tradeResultDetail.setVcTaserialno(jo.getString("vc_taserialno"));
					tradeResultDetail.setVcReturncode(jo.getString("vc_returncode"));
					tradeResultDetail.setVcErrmsg(jo.getString("vc_errmsg"));
					tradeResultDetail.setCDefdividendmethod(jo.getString("c_defdividendmethod"));
					tradeResultDetail.setNdCharge(jo.getString("nd_charge"));
					// isSpecialBusiness reads tradeRecord, so parseRecord must run first, as
					// onResponse does; only business code "022" reads the discount rate field.
					if (isSpecialBusiness()) {
						tradeResultDetail.setNdDiscountrateofcommission(jo.getString("nd_discountrateofcommission"));
					}
					list.add(tradeResultDetail);
				}
			}
			// itemList is replaced only when the whole list parses; on a JSONException the
			// previous list is kept.
			itemList = list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns null for null or empty input; otherwise it splits on single spaces, so one space
	 * gives two parts and extra spaces give more.
	 */
	static String[] splitDateTime(String dateTime) {
		
		String[] split = null;
		if (null != dateTime && !"".equals(dateTime)) {
			try {
				split = dateTime.split(" ");
			} catch (Exception e) {
			}
		}
		return split;
	}

	/**
	 * 展示不足额退回
	 */
	final void showRevokeItems() {
		
		// Refund rows never show the tip row, whatever earlier rendering set.
		tipIcon.setVisibility(View.GONE);
		tipLayout.setVisibility(View.GONE);
		// An empty or null itemList leaves listContainer untouched, including any rows from an
		// earlier render.
		if (itemList != null && itemList.size() > 0) {
			if (listContainer.getChildCount() > 0) {
				listContainer.removeAllViews();
			}
			for (int i = 0, len = itemList.size(); i < len; i++) {
				View itemView = LayoutInflater.from(getActivity()).inflate(LayoutIds.ftTradeBuydetailFailResultLayout, null);
				TextView accountdateText = (TextView) itemView.findViewById(ResourceIds.ftBuydetailFailresultAccountdate);
				TextView confirmedamountText = (TextView) itemView.findViewById(ResourceIds.ftBuydetailFailresultConfirmammount);
				TextView returncodeText = (TextView) itemView.findViewById(ResourceIds.ftBuydetailFailresultConfirmcode);
				TextView transactioncfmdateText = (TextView) itemView.findViewById(ResourceIds.ftBuydetailFailresultDate);
				TextView errmsgText = (TextView) itemView.findViewById(ResourceIds.ftBuydetailFailresultReason);
				ImageView lineImg = (ImageView) itemView.findViewById(ResourceIds.ftBuydetailFailLine);
				LinearLayout dzsjLayout = (LinearLayout) itemView.findViewById(ResourceIds.ftBuydetailFailDzsjLayout);
				TradeResultDetail data = (TradeResultDetail) itemList.get(i);
				// Every refund row shows the same arrival time taken from tradeRecord, and hides
				// that row when the value is null or "null".
				String toaccounttime = tradeRecord.getVcToaccounttime();
				if (toaccounttime == null || "null".equals(toaccounttime)) {
					lineImg.setVisibility(View.GONE);
					dzsjLayout.setVisibility(View.GONE);
				}else{
					accountdateText.setText(toaccounttime);
					lineImg.setVisibility(View.VISIBLE);
					dzsjLayout.setVisibility(View.VISIBLE);
				}
				confirmedamountText.setText(data.getNdConfirmedamount());
				returncodeText.setText(data.getVcReturncode());
				transactioncfmdateText.setText(data.getVcTransactioncfmdate());
				errmsgText.setText(data.getVcErrmsg());
				listContainer.addView(itemView);
			}
		}
	}

	/**
	 * 展示足额承接的信息
	 */
	final void showBuyItems() {

		// Guarded because getString is called for every row.
		if (!isAdded()) {
			return;
		}

		tipIcon.setVisibility(View.GONE);
		tipLayout.setVisibility(View.GONE);
		if (itemList != null && itemList.size() > 0) {

			if (listContainer.getChildCount() > 0) {
				listContainer.removeAllViews();
			}

			for (int i = 0, len = itemList.size(); i < len; i++) {
				View itemView = LayoutInflater.from(getActivity()).inflate(LayoutIds.ftTradeBuydetailResultLayout, null);

				TextView transactioncfmdateText = (TextView) itemView.findViewById(ResourceIds.ftBuydetailTransactioncfmdate);
				TextView confirmedamountText = (TextView) itemView.findViewById(ResourceIds.ftBuydetailConfirmedamount);
				TextView confirmedvolText = (TextView) itemView.findViewById(ResourceIds.ftBuydetailConfirmedvol);
				TextView shareTypeTextView = (TextView) itemView.findViewById(ResourceIds.ftBuydetailSharetype);
				TextView discountrateofcommissionText = (TextView) itemView.findViewById(ResourceIds.ftBuydetailDiscount);
				TextView navText = (TextView) itemView.findViewById(ResourceIds.ftBuydetailCharge);
				TextView typeTextView = (TextView) itemView.findViewById(ResourceIds.ftBuydetailDiscountText);
				// Business code "022" labels the column as a discount and shows the commission
				// discount rate; any other code shows the net asset value.
				String discountrateofcommissionTypeText = isSpecialBusiness() ? getString(FundTradeStringIds.tradedetailDiscount) : getString(FundTradeStringIds.tradedetailNav);
				typeTextView.setText(discountrateofcommissionTypeText);

				TradeResultDetail data = (TradeResultDetail) itemList.get(i);
				transactioncfmdateText.setText(data.getVcTransactioncfmdate());
				confirmedamountText.setText(data.getNdConfirmedamount());
				confirmedvolText.setText(data.getNdConfirmedvol());
				String shareType = data.getCSharetype();
				// Same share-type mapping as in the selection listener; other codes are shown raw,
				// and a null share type throws NullPointerException.
				if (shareType.equals("0")) {
					shareType = getString(FundTradeStringIds.frontShareType);
				} else if (shareType.equals("1")) {
					shareType = getString(FundTradeStringIds.behindShareType);
				} else if (shareType.equals("01")) {
					shareType = getString(FundTradeStringIds.frontOrBehindShareType);
				}
				shareTypeTextView.setText(shareType);
				String discountrateofcommission = isSpecialBusiness() ? data.getNdDiscountrateofcommission() : data.getNdNav();
				discountrateofcommissionText.setText(discountrateofcommission);
				navText.setText(data.getNdCharge());
				listContainer.addView(itemView);
			}

		}
	}

	/**
	 * 是否为特殊业务（业务代码为022）
	 */
	final boolean isSpecialBusiness() {

		// 交易类型
		String businessCode = tradeRecord.getVcBusinesscode();
		StorageConfig.stopLogging();
		if ("022".equals(businessCode)) {
			return true;
		}
		return false;
	}

	private void refreshLayout() {
		// The dismiss task is posted through the handler rather than run inline, so it runs when
		// the handler processes it.
		handler.post(new TradeShenBuyDetailDismissTask(this));
	}

	/**
	 * 请求结果处理
	 */
	@Override
	public final void onResponse(byte[] data, String action) {

		// Called on every response, including revoke responses that never showed a waiting toast.
		dismissWaitingToast();

		// A null body shows the generic error toast and ends handling; the later non-null check
		// always passes.
		if (data == null) {
			if(isAdded()){
				this.showToast(this.getString(FundTradeStringIds.responseErrorTip));
			}
			return;
		}
		if (data != null) {

			String str = null;

			try {
				str = new String(data, "utf-8");
				StorageConfig.stopLogging();
				// The action path separates the list query from the revoke request.
				if (action.contains("/rs/query/shenbuytradelist/")) {
					if(isAdded()){
						try {
							JSONObject obj = new JSONObject(str);
							String message = obj.getString("message");
							String code = obj.getString("code");
							if (!code.equals("0000")) {
								// A missing, empty or "null" message is replaced by the generic
								// response error text.
								if(message == null || "".equals(message) || "null".equals(message.toLowerCase(Locale.getDefault()))){
									message = this.getString(FundTradeStringIds.responseErrorTip);
								}
								showToast(message);
							}else {
								parseRecord(obj);
								parseItemList(obj);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// The refresh is posted whenever a record exists, even after an error
						// code, so an earlier record is redrawn.
						if (null != tradeRecord) {
							handler.post(new TradeShenBuyDetailRefreshTask(this));
						}
					}
					return;
				}
				
				if(isAdded()){
					// Revoke replies post the dismiss task before their JSON is parsed.
					refreshLayout();
					try {
						JSONObject obj = new JSONObject(str);
						String message = obj.getString("message");
						String code = obj.getString("code");
						
						if(isAdded()){
							// Code "0000" means the revoke succeeded.
							if(code.equals("0000")){
								// 撤单成功时，标记数据列表需要更新
								AppState.tradeTabInitialized = true;
								getActivity();
								showTitledAlertDialog(getString(FundTradeStringIds.fundtradeSuccess), getString(FundTradeStringIds.fundtradeSuccessMessage), getString(FundTradeStringIds.confirm), new TradeShenBuyDetailSuccessListener(this));
								return;
							}
							// Only code "2000" with a message containing the password-error text
							// gets the password dialog; every other failure gets the generic
							// failure dialog with the server message.
							if(code.equals("2000") && message.contains(getString(FundTradeStringIds.passwordError))){
								getActivity();
								showTitledAlertDialog(getString(FundTradeStringIds.dialogPasswordError), message, getString(FundTradeStringIds.confirm), new TradeShenBuyDetailCloseListener(this));
								return;
							}
							getActivity();
							showTitledAlertDialog(getString(FundTradeStringIds.fundtradeFail), message, getString(FundTradeStringIds.confirm), new TradeShenBuyDetailCancelListener(this));
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
						// Malformed JSON in a revoke reply shows the generic error toast after the
						// dismiss task has already been posted.
						showToast(getString(FundTradeStringIds.responseErrorTip));
					}
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
		}
	}

	/**
	 * 请求错误时的处理
	 */
	@Override
	public final void onFailure(String action) {
		// List-query failures close the waiting toast, and revoke failures post the dismiss task;
		// both show the request error toast when the fragment is attached.
		if (action.contains("/rs/query/shenbuytradelist/")) {
			dismissWaitingToast();
		} else {
			refreshLayout();
		}
		if(isAdded()){
			this.showToast(this.getString(FundTradeStringIds.requestErrorTip));
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.leftBtn) { // 返回按钮
			this.getFragmentManager().popBackStack();
		} else if (id == ResourceIds.rightBtn) { // 刷新按钮，重新查询交易详情
			// Refreshing reruns the query, which then redraws the screen through onResponse.
			queryTradeList();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
