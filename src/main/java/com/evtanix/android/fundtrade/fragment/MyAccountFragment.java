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
import com.evtanix.android.fundtrade.net.RequestManager;
import com.evtanix.android.fundtrade.obj.AccountInfo;
import com.evtanix.android.fundtrade.obj.RequestParams;
import com.evtanix.android.fundtrade.prefs.PrefsUtil;
import com.evtanix.android.fundtrade.res.Ids;
import com.evtanix.android.fundtrade.res.Layouts;
import com.evtanix.android.fundtrade.res.Strings;
import com.evtanix.android.fundtrade.util.AccountState;
import com.evtanix.android.fundtrade.util.HostBridge;
import com.evtanix.android.fundtrade.util.ResourceHolder;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class MyAccountFragment extends BaseFragment implements View.OnClickListener, RequestCallback {
	private RelativeLayout accountDetailLayout;

	private TextView investorNameText;

	private ImageView buyIcon;
	private ImageView redemptionIcon;
	private ImageView convertIcon;
	private ImageView dividendIcon;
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

	private Map accountData = null;
	private AccountInfo accountInfo = null;
	private String responseText = null;

	ImageView tipIcon1;
	ImageView tipIcon2;
	ImageView tipIcon3;
	private ImageView hiddenTipIcon;

	/**
	 * Display is deferred through handler instead of touching views directly here.
	 */
	private void showAccountData(Map accountData) {
		handler.post(new MyAccountDataTask(this, accountData));
	}

	/**
	 * Returns null on a non-"0000" code (after a toast), on malformed JSON or on any missing
	 * field; callers show nothing for null. A missing "message" throws before "code" is read, so
	 * no toast is shown then.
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
				// An empty message, or the literal text "null" in any case, falls back to the
				// generic failure text.
				if (message == null || "".equals(message) || "null".equals(message.toLowerCase(Locale.getDefault()))) {
					message = this.getString(Strings.requestFailed);
				}
				showToast(message);
			} else {
				JSONObject o = obj.getJSONObject("singleData");
				cacheData.put("tradeReqCount", o.getString("tradeReqCount"));
				cacheData.put("fundValueTotal", o.getString("fundValueTotal"));
				cacheData.put("planCount", o.getString("planCount"));
				cacheData.put("fundTradeAccSzie", o.getString("fundTradeAccSzie"));
				cacheData.put("yield", o.getString("yield"));
				accountData = cacheData;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return accountData;
	}

	private void loadHomeData() {
		this.showWaitingToast();
		RequestParams request = new RequestParams();
		String url = getString(Strings.serverUrl);
		// For example, serverUrl + "/rs/query/home/" + "123" for customer id "123".
		url += "/rs/query/home/" + FundTradeActivity.currentCustId;
		request.url = url;
		request.method = 0;
		Map param = new HashMap();
		request.params = param;
		RequestManager.request(request, this, getActivity(), true);
	}

	// 替换为登录页面并移除当前页面
	static void openLoginFragment(MyAccountFragment fragment) {
		// Login replaces this page with no back stack entry, so Back cannot return here.
		FragmentTransaction ft = fragment.getActivity().getSupportFragmentManager().beginTransaction();
		LoginFragment login = new LoginFragment();
		ft.replace(Ids.fragmentContainer, login);
		ft.remove(fragment);
		ft.commit();
	}

	@Override
	public final void onResponse(byte[] res, String requestParam) {
		this.dismissWaitingToast();
		// The callback can arrive after the fragment is detached, when getString would fail, so
		// the toast is guarded by isAdded.
		if (res == null) {
			if (this.isAdded()) {
				this.showToast(this.getString(Strings.requestFailed));
			}
		} else if (res != null) {
			try {
				responseText = new String(res, "utf-8");
				accountData = parseAccountData(responseText);
				// Parsed data is kept even when detached, but it is only displayed while added.
				if (this.isAdded() && accountData != null) {
					showAccountData(accountData);
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void onError(String requestParam) {
		this.dismissWaitingToast();
		if (this.isAdded()) {
			this.showToast(this.getString(Strings.networkError));
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == Ids.refreshIcon) {
			loadHomeData();
		} else if (id == Ids.contactIcon) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage(this.getString(Strings.contactDialogMessage));
			builder.setPositiveButton(getResources().getString(Strings.confirm), new ConfirmClickListener(this));
			builder.setNegativeButton(Strings.cancel, new CancelClickListener(this));
			// Only the two buttons can close the dialog.
			builder.setCancelable(false);
			AlertDialog alert = builder.create();
			alert.show();
		} else if (id == Ids.buyIcon) {
			FragmentManager fm = getActivity().getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			// Back stack entries let Back return here; their order relative to replace does not
			// matter before commit.
			ft.addToBackStack("buy");
			BuyFragment buy = new BuyFragment();
			ft.replace(Ids.fragmentContainer, buy);
			ft.commit();
		} else if (id == Ids.redemptionIcon) {
			FragmentManager fm = getActivity().getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.addToBackStack("redemption");
			RedemptionFragment redemption = new RedemptionFragment();
			ft.replace(Ids.fragmentContainer, redemption);
			ft.commit();
		} else if (id == Ids.convertIcon) {
			FragmentManager fm = getActivity().getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.addToBackStack("convert");
			ConvertFragment convert = new ConvertFragment();
			ft.replace(Ids.fragmentContainer, convert);
			ft.commit();
		} else if (id == Ids.dividendIcon) {
			FragmentManager fm = getActivity().getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			DividendFragment dividend = new DividendFragment();
			ft.addToBackStack("dividend");
			ft.replace(Ids.fragmentContainer, dividend);
			ft.commit();
		} 
		else if (id == Ids.accountDetailLayout) {
			// Dismiss the waiting toast so it does not stay over the next page.
			this.dismissWaitingToast();
			FragmentManager fm = getActivity().getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			MyAccountDetailFragment fragment = new MyAccountDetailFragment();
			ft.replace(Ids.fragmentContainer, fragment);
			// 将fragment加入栈
			ft.addToBackStack("myaccountDetail");
			ft.commit();// 提交并添加事务
		} else if (id == Ids.yieldLayout) { // 进入syb页面
			this.dismissWaitingToast();
			// Yield is stored only once data has loaded; otherwise the pref keeps its earlier
			// value.
			if (accountData != null) {
				PrefsUtil.saveShared(getActivity(), "syb_yield_vol", accountData.get("yield"), "syb_yield");
			}
			try {
				// Reflective call into the host; any failure is only logged so navigation still
				// proceeds.
				Class<?> clazz = Class.forName("com.evtanix.android.communication.middle.MiddleProxy");
				Method method = clazz.getMethod("setTabSybTipVisiable", Integer.class);
				Integer TAB_CONTENT_TAG_SYB = 8;
				method.invoke(clazz.newInstance(), TAB_CONTENT_TAG_SYB);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// While the "first" flag is false the logo page is shown first; the flag is not set
			// here.
			if (!PrefsUtil.getBoolean(getActivity(), "user_guid", "first")) {
				FragmentManager fm = getActivity().getSupportFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				SybLogoFragment syb = new SybLogoFragment();
				ft.replace(Ids.fragmentContainer, syb);
				ft.addToBackStack("sybLogo");
				ft.commit();
			} else {
				FragmentManager fm = getActivity().getSupportFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				SybFragment syb = new SybFragment();
				ft.replace(Ids.fragmentContainer, syb);
				ft.addToBackStack("syb");
				ft.commit();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// HostBridge is refreshed only when hosted outside FundTradeActivity, here and again in
		// onResume.
		if(!(getActivity() instanceof FundTradeActivity)){
			Integer.valueOf(0);
			HostBridge.update();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(Layouts.myAccountFragment, container, false);
		ImageView gobackRefreshIcon = (ImageView) view.findViewById(Ids.refreshIcon);
		ImageView contactIcon = (ImageView) view.findViewById(Ids.contactIcon);
		rootView = view.findViewById(Ids.rootView);
		// Both toolbar icons start hidden but keep their listeners, so showing them later needs no
		// rewiring.
		contactIcon.setVisibility(View.GONE);
		gobackRefreshIcon.setVisibility(View.GONE);
		gobackRefreshIcon.setOnClickListener(this);
		contactIcon.setOnClickListener(this);
		accountDetailLayout = (RelativeLayout) view.findViewById(Ids.accountDetailLayout);
		investorNameText = (TextView) view.findViewById(Ids.investorNameText);
		buyIcon = (ImageView) view.findViewById(Ids.buyIcon);
		redemptionIcon = (ImageView) view.findViewById(Ids.redemptionIcon);
		convertIcon = (ImageView) view.findViewById(Ids.convertIcon);
		dividendIcon = (ImageView) view.findViewById(Ids.dividendIcon);
		yieldLayout = (RelativeLayout) view.findViewById(Ids.yieldLayout);
		fundValueText = (TextView) view.findViewById(Ids.fundValueText);
		planCountText = (TextView) view.findViewById(Ids.planCountText);
		tradeReqCountText = (TextView) view.findViewById(Ids.tradeReqCountText);
		infoIcon = (ImageView) view.findViewById(Ids.infoIcon);
		buyLayout = (RelativeLayout) view.findViewById(Ids.buyLayout);
		redemptionLayout = (RelativeLayout) view.findViewById(Ids.redemptionLayout);
		convertLayout = (RelativeLayout) view.findViewById(Ids.convertLayout);
		fundTradeAccountSizeText = (TextView) view.findViewById(Ids.fundTradeAccountSizeText);
		yieldText = (TextView) view.findViewById(Ids.yieldText);
		pendingOrderText = (TextView) view.findViewById(Ids.pendingOrderText);
		hiddenTipIcon = (ImageView) view.findViewById(Ids.hiddenTipIcon);
		tipIcon1 = (ImageView) view.findViewById(Ids.tipIcon1);
		tipIcon2 = (ImageView) view.findViewById(Ids.tipIcon2);
		tipIcon3 = (ImageView) view.findViewById(Ids.tipIcon3);
		// The investor name comes from shared static account info and stays unset when none
		// exists.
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
		String cache = RequestManager.getCachedHomeData();
		// Hit the server when a refresh is flagged or nothing is cached; otherwise build the view
		// from the cached response. The flag is cleared as soon as the request starts, so the next
		// view creation uses the cache.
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
		// Shared resources are released when this page is destroyed.
		ResourceHolder.release();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Only a response received by this instance is cached; when the view was built from the
		// cache, responseText stays null and the cache is not rewritten.
		if(responseText != null){
			RequestManager.cacheHomeData(responseText);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if(!(getActivity() instanceof FundTradeActivity)){
			Integer.valueOf(0);
			HostBridge.update();
		}
	}
}
