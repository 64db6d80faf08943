/*
 * Shows the logged-in investor's account summary screen. When the view is created it either
 * fetches summary figures from the server or reparses the last saved reply, then posts the
 * resulting map to MyAccountDataTask for display. Server replies arrive through onResponse and
 * onFailure, which parse the JSON into accountData and keep the raw text in responseText. onPause
 * hands that text to LoginManager, so the next onCreateView can reuse it instead of sending a new
 * request. onClick routes taps on the action icons, the header and the yield item to other
 * fragments by replacing the content container, each with a back-stack entry.
 */
package com.evtanix.android.fundtrade.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.fundtrade.activity.FundTradeActivity;
import com.evtanix.android.fundtrade.callback.RequestCallback;
import com.evtanix.android.fundtrade.manager.LoginManager;
import com.evtanix.android.fundtrade.obj.AccountInfo;
import com.evtanix.android.fundtrade.obj.PageQuery;
import com.evtanix.android.fundtrade.preference.SpHelper;
import com.evtanix.android.fundtrade.resources.FundTradeStringIds;
import com.evtanix.android.fundtrade.resources.LayoutIds;
import com.evtanix.android.fundtrade.resources.ResourceIds;
import com.evtanix.android.fundtrade.util.AccountState;
import com.evtanix.android.fundtrade.util.FundTradeNavigator;
import com.evtanix.android.fundtrade.util.ResourceHolder;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as its own click listener for every view it wires up and as the request callback for
 * loadHomeData, so both taps and server replies land in this instance.
 */
public class MyAccountFragment extends BaseFragment implements View.OnClickListener, RequestCallback {
	private RelativeLayout accountDetailLayout;

	private TextView investorNameText;

	private ImageView buyIcon;
	private ImageView redemptionIcon;
	private ImageView convertIcon;
	private ImageView dividendIcon;
	/**
	 * Bound in onCreateView to the fundValueTotalLayout view, just as redemptionLayout and
	 * convertLayout are bound to the planCount and tradeReqCount layouts.
	 */
	RelativeLayout buyLayout;

	private RelativeLayout yieldLayout;
	TextView fundValueText;
	TextView planCountText;
	TextView tradeReqCountText;
	ImageView infoIcon;

	RelativeLayout redemptionLayout;
	RelativeLayout convertLayout;
	TextView fundTradeAccountSizeText;
	TextView yieldText;

	TextView pendingOrderText;

	/**
	 * Latest parsed summary with keys tradeReqCount, fundValueTotal, planCount, fundTradeAccSzie
	 * and yield. It is null until a parse succeeds and is reset to null when a reply fails to
	 * parse; onClick reads its yield entry.
	 */
	private Map accountData = null;
	private AccountInfo accountInfo = null;
	/**
	 * Raw JSON of the last reply that parsed successfully. Only onResponse sets it, so when the
	 * view was filled from the saved cache, onPause leaves the stored text unchanged.
	 */
	private String responseText = null;

	ImageView tipIcon1;
	ImageView tipIcon2;
	ImageView tipIcon3;
	private ImageView hiddenTipIcon;

	/**
	 * Rendering is not done inline: the map is wrapped in a MyAccountDataTask together with this
	 * fragment and posted to the handler, which runs it later.
	 */
	private void showAccountData(Map accountData) {
		handler.post(new MyAccountDataTask(this, accountData));
	}

	/**
	 * Returns the five summary fields as strings only when the reply's code is "0000". Any other
	 * code shows the reply's message and returns null; the generic error text is shown instead
	 * when that message is empty or is the literal "null" in any letter case. Any JSON problem,
	 * such as a missing message, code or singleData field, is caught and also yields null, so
	 * callers only need to test for null.
	 */
	private Map parseAccountData(String res) {
		Map accountData = null;
		Map cacheData = new HashMap();
		String code = null;
		String message = null;
		try {
			JSONObject obj = new JSONObject(res);
			message = obj.getString("message");
			code = obj.getString("code");
			if (!code.equals("0000")) {
				if (message == null || "".equals(message) || "null".equals(message.toLowerCase(Locale.getDefault()))) {
					message = this.getString(FundTradeStringIds.responseErrorTip);
				}
				showToast(message);
			} else {
				JSONObject o = obj.getJSONObject("singleData");
				cacheData.put("tradeReqCount", o.getString("tradeReqCount"));
				cacheData.put("fundValueTotal", o.getString("fundValueTotal"));
				cacheData.put("planCount", o.getString("planCount"));
				cacheData.put("fundTradeAccSzie", o.getString("fundTradeAccSzie"));
				cacheData.put("yield", o.getString("yield"));
				// The map is assigned only after all five reads succeed, so a missing field never
				// leaves a partly filled result.
				accountData = cacheData;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return accountData;
	}

	/**
	 * Builds the home query for the current customer: for example, a customer id of 1001 gives the
	 * base URL followed by /rs/query/home/1001, with page 0 and no extra parameters. The request
	 * is sent with this fragment as callback, so the reply comes back to onResponse or onFailure,
	 * and both of those dismiss the waiting toast shown first.
	 */
	private void loadHomeData() {
		this.showWaitingToast();
		PageQuery request = new PageQuery();
		String url = getString(FundTradeStringIds.fundTradeUrl);
		url += "/rs/query/home/" + FundTradeActivity.currentCustId;
		request.queryKey = url;
		request.pageIndex = 0;
		Map param = new HashMap();
		request.extras = param;
		LoginManager.sendRequestWithTimeout(request, this, getActivity(), true);
	}

	// 替换为登录页面并移除当前页面
	static void openLoginFragment(MyAccountFragment fragment) {
		// Needs the fragment to be attached, because it reaches the fragment manager through
		// getActivity; no back-stack entry is added.
		FragmentTransaction ft = fragment.getActivity().getSupportFragmentManager().beginTransaction();
		LoginFragment login = new LoginFragment();
		ft.replace(ResourceIds.content, login);
		ft.remove(fragment);
		ft.commit();
	}

	@Override
	public final void onResponse(byte[] res, String requestParam) {
		// The waiting toast is dismissed on every reply, even when the fragment is no longer
		// added.
		this.dismissWaitingToast();
		if (res == null) {
			// getString and the toast need an attached fragment, so an empty reply arriving after
			// detachment is dropped silently.
			if (this.isAdded()) {
				this.showToast(this.getString(FundTradeStringIds.responseErrorTip));
			}
		} else if (res != null) {
			try {
				// UTF-8 is a charset every Java platform must support, so the catch below only
				// satisfies the checked exception.
				String text = new String(res, "utf-8");
				accountData = parseAccountData(text);
				if (accountData != null) {
					// Only parsable replies are kept for onPause to cache, so an error reply never
					// replaces the last good text.
					responseText = text;
				}
				// Parsing still runs while detached, so accountData stays current, but display is
				// skipped.
				if (this.isAdded() && accountData != null) {
					showAccountData(accountData);
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void onFailure(String requestParam) {
		this.dismissWaitingToast();
		if (this.isAdded()) {
			this.showToast(this.getString(FundTradeStringIds.requestErrorTip));
		}
	}

	@Override
	public void onClick(View v) {
		// Each branch matches one of the view ids registered in onCreateView.
		int id = v.getId();
		if (id == ResourceIds.leftBtn) {
			loadHomeData();
		} else if (id == ResourceIds.rightBtn) {
			// Logout asks for confirmation first. The dialog cannot be dismissed with back or an
			// outside tap, so one of the two listeners always decides what happens.
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage(this.getString(FundTradeStringIds.loginOutTip));
			builder.setPositiveButton(getResources().getString(FundTradeStringIds.confirm), new MyAccountLogoutListener(this));
			builder.setNegativeButton(FundTradeStringIds.cancel, new MyAccountCancelListener(this));
			builder.setCancelable(false);
			AlertDialog alert = builder.create();
			alert.show();
		} else if (id == ResourceIds.buyImage) {
			FragmentManager fm = getActivity().getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			// Each action screen replaces the content container and is pushed on the back stack
			// under its own name, so pressing back returns to this summary.
			ft.addToBackStack("buy");
			BuyFragment buy = new BuyFragment();
			ft.replace(ResourceIds.content, buy);
			ft.commit();
		} else if (id == ResourceIds.redemptionImage) {
			FragmentManager fm = getActivity().getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.addToBackStack("redemption");
			RedemptionFragment redemption = new RedemptionFragment();
			ft.replace(ResourceIds.content, redemption);
			ft.commit();
		} else if (id == ResourceIds.convertImage) {
			FragmentManager fm = getActivity().getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.addToBackStack("convert");
			ConvertFragment convert = new ConvertFragment();
			ft.replace(ResourceIds.content, convert);
			ft.commit();
		} else if (id == ResourceIds.dividendsImage) {
			FragmentManager fm = getActivity().getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			DividendFragment dividend = new DividendFragment();
			ft.addToBackStack("dividend");
			ft.replace(ResourceIds.content, dividend);
			ft.commit();
		} 
		else if (id == ResourceIds.titleLayout) {
			// Any waiting toast left by a pending loadHomeData is dismissed before this screen is
			// replaced.
			this.dismissWaitingToast();
			FragmentManager fm = getActivity().getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			MyAccountDetailFragment fragment = new MyAccountDetailFragment();
			ft.replace(ResourceIds.content, fragment);
			// 将fragment加入栈
			ft.addToBackStack("myaccountDetail");
			ft.commit();// 提交并添加事务
		} else if (id == ResourceIds.sybItem) { // 进入syb页面
			this.dismissWaitingToast();
			// The yield is stored only when a summary has been loaded; otherwise the value saved
			// earlier stays in the preferences.
			if (accountData != null) {
				SpHelper.putValue(getActivity(), "syb_yield_vol", accountData.get("yield"), "syb_yield");
			}
			try {
				// The hosting tab bar is switched by reflection, passing TAB_CONTENT_TAG_SYB. If
				// the class or method is absent, the exception is only printed and the navigation
				// below still proceeds.
				Class<?> clazz = Class.forName("com.evtanix.android.communication.middle.MiddleProxy");
				Method method = clazz.getMethod("setTabVisiable", Integer.class);
				Integer TAB_CONTENT_TAG_SYB = 8;
				method.invoke(clazz.newInstance(), TAB_CONTENT_TAG_SYB);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// When the first flag under user_guid is not set, SybLogoFragment is shown instead of
			// SybFragment; this code only reads the flag and never sets it.
			if (!SpHelper.getBoolean(getActivity(), "user_guid", "first")) {
				FragmentManager fm = getActivity().getSupportFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				SybLogoFragment syb = new SybLogoFragment();
				ft.replace(ResourceIds.content, syb);
				ft.addToBackStack("sybLogo");
				ft.commit();
			} else {
				FragmentManager fm = getActivity().getSupportFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				SybFragment syb = new SybFragment();
				ft.replace(ResourceIds.content, syb);
				ft.addToBackStack("syb");
				ft.commit();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host tab bar is updated only when hosted outside FundTradeActivity, here and again in
		// onResume.
		if(!(getActivity() instanceof FundTradeActivity)){
			FundTradeNavigator.setTabVisible();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutIds.ftMyAccount, container, false);
		// The left and right header buttons are hidden but still wired to onClick, so their
		// refresh and logout branches run only if something makes them visible again.
		ImageView gobackRefreshIcon = (ImageView) view.findViewById(ResourceIds.leftBtn);
		ImageView contactIcon = (ImageView) view.findViewById(ResourceIds.rightBtn);
		rootView = view.findViewById(ResourceIds.centerLay);
		contactIcon.setVisibility(View.GONE);
		gobackRefreshIcon.setVisibility(View.GONE);
		gobackRefreshIcon.setOnClickListener(this);
		contactIcon.setOnClickListener(this);
		accountDetailLayout = (RelativeLayout) view.findViewById(ResourceIds.titleLayout);
		investorNameText = (TextView) view.findViewById(ResourceIds.myaccountAccountText);
		buyIcon = (ImageView) view.findViewById(ResourceIds.buyImage);
		redemptionIcon = (ImageView) view.findViewById(ResourceIds.redemptionImage);
		convertIcon = (ImageView) view.findViewById(ResourceIds.convertImage);
		dividendIcon = (ImageView) view.findViewById(ResourceIds.dividendsImage);
		yieldLayout = (RelativeLayout) view.findViewById(ResourceIds.sybItem);
		fundValueText = (TextView) view.findViewById(ResourceIds.sybItemSyText);
		planCountText = (TextView) view.findViewById(ResourceIds.sybItemText);
		tradeReqCountText = (TextView) view.findViewById(ResourceIds.sybItemSyText1);
		infoIcon = (ImageView) view.findViewById(ResourceIds.sybItemUpdateImg);
		buyLayout = (RelativeLayout) view.findViewById(ResourceIds.fundValueTotalLayout);
		redemptionLayout = (RelativeLayout) view.findViewById(ResourceIds.planCountLayout);
		convertLayout = (RelativeLayout) view.findViewById(ResourceIds.tradeReqCountLayout);
		fundTradeAccountSizeText = (TextView) view.findViewById(ResourceIds.fundValueTotalText);
		yieldText = (TextView) view.findViewById(ResourceIds.planCountText);
		pendingOrderText = (TextView) view.findViewById(ResourceIds.tradeReqCountText);
		hiddenTipIcon = (ImageView) view.findViewById(ResourceIds.myaccountArrow);
		tipIcon1 = (ImageView) view.findViewById(ResourceIds.fundValueTotalImage);
		tipIcon2 = (ImageView) view.findViewById(ResourceIds.planCountImage);
		tipIcon3 = (ImageView) view.findViewById(ResourceIds.tradeReqCountImage);
		// The investor name comes from the activity's static accountInfo and is left unset when
		// that is null.
		if (FundTradeActivity.accountInfo != null) {
			accountInfo = FundTradeActivity.accountInfo;
			investorNameText.setText(accountInfo.getInvestorName());
		}
		accountDetailLayout.setOnClickListener(this);
		yieldLayout.setOnClickListener(this);
		buyIcon.setOnClickListener(this);
		redemptionIcon.setOnClickListener(this);
		convertIcon.setOnClickListener(this);
		dividendIcon.setOnClickListener(this);
		hiddenTipIcon.setVisibility(View.GONE);
		// The network is used when a refresh was requested or no cached reply exists, and the flag
		// is cleared right after the request is sent so later views reuse the cache. Otherwise the
		// JSON saved by onPause is reparsed; a cache that fails to parse leaves the summary blank,
		// possibly with an error toast from parseAccountData.
		String cache = LoginManager.getPendingProcess();
		if (AccountState.needRefresh || cache == null || "".equals(cache)) {
			loadHomeData();
			AccountState.needRefresh = false;
		} else {
			accountData = parseAccountData(cache);
			if (accountData != null) {
				showAccountData(accountData);
			}
		}
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// ResourceHolder.release is called on every destroy of this fragment, after the superclass
		// has run its own onDestroy.
		ResourceHolder.release();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Saving on pause means the next onCreateView finds this reply through getPendingProcess,
		// unless AccountState.needRefresh is set.
		if(responseText != null){
			LoginManager.setPendingProcess(responseText);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if(!(getActivity() instanceof FundTradeActivity)){
			FundTradeNavigator.setTabVisible();
		}
	}
}
