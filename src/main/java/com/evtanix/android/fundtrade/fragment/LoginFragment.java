/*
 * Login screen fragment for the fund-trading flow: it collects a certificate number, password and,
 * after two or more failed attempts, a locally generated six-digit captcha, then posts them as
 * JSON to the login service. The fragment registers itself as the callback for that request, so
 * onClick starts the request and shows a wait dialog, and onResponse or onFailure later dismiss it
 * through posted tasks. A successful response fills an AccountInfo, saves account and keep-login
 * state in the "login" preferences, and replaces the content area with a screen chosen by
 * processName. Failed password attempts are counted into LoginManager's page index, which decides
 * whether the captcha row appears.
 */
package com.evtanix.android.fundtrade.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.fundtrade.activity.FundTradeActivity;
import com.evtanix.android.fundtrade.activity.FundTradeApplication;
import com.evtanix.fund.bitmap.HexinFundImageView;
import com.evtanix.android.fundtrade.callback.RequestCallback;
import com.evtanix.android.fundtrade.manager.LoginManager;
import com.evtanix.android.fundtrade.obj.AccountInfo;
import com.evtanix.android.fundtrade.obj.PageQuery;
import com.evtanix.android.fundtrade.preference.SpHelper;
import com.evtanix.android.fundtrade.resources.DrawableIds;
import com.evtanix.android.fundtrade.resources.FundTradeStringIds;
import com.evtanix.android.fundtrade.resources.LayoutIds;
import com.evtanix.android.fundtrade.resources.StyleAndViewIds;
import com.evtanix.android.fundtrade.resources.ResourceIds;
import com.evtanix.android.fundtrade.util.DeviceInfo;
import com.evtanix.android.fundtrade.util.FundTradeNavigator;
import com.evtanix.android.fundtrade.util.IdCardValidator;
import com.evtanix.android.fundtrade.util.PasswordEncryptor;

import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆页面
 */
public class LoginFragment extends BaseFragment implements TextWatcher,
		OnClickListener, OnFocusChangeListener, RequestCallback {
	/**
	 * Input widgets are looked up in onCreateView; handlers such as onClick and afterTextChanged
	 * assume it has already run.
	 */
	EditText accountEdit = null;
	EditText passwordEdit = null;
	/**
	 * Its visibility is the switch for captcha checking: onClick compares the captcha only while
	 * this row is VISIBLE.
	 */
	RelativeLayout captchaLayout = null;
	private EditText captchaEdit = null;
	private ImageView clearAccountView = null;
	private ImageView clearPasswordView = null;
	private ImageView clearCaptchaView = null;
	private TextView captchaText = null;
	private ImageView backView = null;
	Button loginButton = null;
	private Button openAccountButton = null;// 开户按钮
	/**
	 * Expected captcha value set by refreshCaptcha and compared exactly against the captcha
	 * field's text on login.
	 */
	private String captchaCode = null;
	private HexinFundImageView keepLoginView = null;
	/**
	 * Mirrors the "keep_live_state" preference; onResponse only stores account_info, user_name and
	 * keep_login_date when this is true.
	 */
	private boolean keepLoginEnabled = false;
	/**
	 * Holds the unmasked account number, because the account field may show only a masked copy of
	 * it.
	 */
	String accountNo = null;

	/**
	 * Built lazily on the first login click and reused; clearLoginDialog nulls it so the next
	 * click builds a fresh one.
	 */
	Dialog loginDialog = null;
	Dialog noticeDialog = null;

	private Activity hostActivity = null;

	/**
	 * Both start empty, so when neither the host activity nor the arguments set them, onResponse
	 * falls through to openMyAccount.
	 */
	private String processName = "";
	private String processData = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Caches the host activity; onCreateView and onResume use it to tell a FundTradeActivity
		// host apart from other hosts.
		hostActivity = getActivity();
		if (hostActivity instanceof FundTradeActivity) {
			processName = ((FundTradeActivity) hostActivity).process;
			processData = ((FundTradeActivity) hostActivity).fundCode;
		} else {
			FundTradeNavigator.setTabVisible();
		}
		// An argument value of "login_myaccount" overrides the process taken from the activity,
		// which also hides the back button in onCreateView.
		Bundle bundle = getArguments();
		if (bundle != null) {
			String name = bundle.getString("process");
			if (name.equals("login_myaccount")) {
				processName = bundle.getString("process");
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// After a logout, the stored account is reloaded and LoginClearTask is posted through the
		// handler.
		if (LoginManager.isLoggedOut(getActivity())) {
			accountNo = SpHelper.getString(getActivity(), "login",
					"login_account");
			handler.post(new LoginClearTask(this));
		}
		if (!(hostActivity instanceof FundTradeActivity)) {
			FundTradeNavigator.setTabVisible();
		}
	}

	/**
	 * 生成新的六位验证码，显示在输入框旁边
	 */
	final void refreshCaptcha() {
		// Draws from [0, 999999] and redraws while the value is below 100000, so every code has
		// exactly six digits; for example, 42 is rejected, and 583201 is kept.
		int maxValue = 1000000;
		int minValue = 100000;
		int code = 0;
		Random random = new Random();
		while (code < minValue) {
			code = random.nextInt(maxValue);
		}
		captchaCode = String.valueOf(code);
		captchaText.setText(captchaCode);
		// Clearing the field forces the user to type the new code rather than resubmitting the old
		// one.
		captchaEdit.setText("");
	}

	// 输入框获得焦点且有内容时显示清除按钮，失去焦点时隐藏
	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// One listener serves all three inputs, and the view id picks which clear icon to update:
		// losing focus hides it, and gaining focus shows it only when the field has text.
		int id = view.getId();
		if (id == ResourceIds.editIdentifyCard) {
			if (!hasFocus) {
				if (clearAccountView.getVisibility() == View.VISIBLE) {
					clearAccountView.setVisibility(View.GONE);
				}
			} else {
				if (accountEdit.getText().toString().length() > 0) {
					clearAccountView.setVisibility(View.VISIBLE);
				}
				// Registering this fragment as a text watcher lets afterTextChanged keep the clear
				// icon in step with later edits.
				accountEdit.addTextChangedListener(LoginFragment.this);
			}
		} else if (id == ResourceIds.editPassword) {
			if (!hasFocus) {
				if (clearPasswordView.getVisibility() == View.VISIBLE) {
					clearPasswordView.setVisibility(View.GONE);
				}
			} else {
				if (passwordEdit.getText().toString().length() > 0) {
					clearPasswordView.setVisibility(View.VISIBLE);
				}
				passwordEdit.addTextChangedListener(LoginFragment.this);
			}
		} else if (id == ResourceIds.editVerificationCode) {
			if (!hasFocus) {
				if (clearCaptchaView.getVisibility() == View.VISIBLE) {
					clearCaptchaView.setVisibility(View.GONE);
				}
			} else {
				if (captchaEdit.getText().toString().length() > 0) {
					clearCaptchaView.setVisibility(View.VISIBLE);
				}
				captchaEdit.addTextChangedListener(LoginFragment.this);
			}
		}
	}

	/**
	 * 登陆时把身份证号中间的字符隐藏起来
	 */
	static String maskAccountNo(String accountNo) {
		// Only a number the IdCardValidator accepts is masked; any other input is returned
		// unchanged.
		boolean isNo = IdCardValidator.isValidIdCard(accountNo);
		if (isNo) {
			int no = accountNo.length();
			StringBuffer buffer = new StringBuffer();
			// Keeps the first four and last four characters and puts ten asterisks between them,
			// so an 18-character number stays 18 characters (4 + 10 + 4).
			String start = accountNo.substring(0, 4);
			String end = accountNo.substring(no - 4, no);
			accountNo = buffer.append(start).append("**********").append(end)
					.toString();
		}
		return accountNo;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * 即将输入框中的信息发生改变
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated without a parent and returned as the fragment's root view.
		View view = inflater.inflate(LayoutIds.ftFundTradeLogin, null);
		backView = (ImageView) view.findViewById(ResourceIds.backBtn);
		if (processName.contains("login_myaccount")) {
			backView.setVisibility(View.GONE);
		} else {
			backView.setVisibility(View.VISIBLE);
		}
		backView.setOnClickListener(this);
		accountEdit = (EditText) view.findViewById(ResourceIds.editIdentifyCard);
		// 从SharePerference文件中获取账号
		accountNo = SpHelper.getString(getActivity(), "login", "login_account");
		if (accountNo != null && !"".equals(accountNo)) {
			// Shows the masked form; onClick spots the "**" it contains and falls back to the
			// stored account.
			accountEdit.setText(maskAccountNo(accountNo));
		}
		passwordEdit = (EditText) view.findViewById(ResourceIds.editPassword);
		captchaLayout = (RelativeLayout) view
				.findViewById(ResourceIds.layoutVerificationCode);
		captchaEdit = (EditText) view.findViewById(ResourceIds.editVerificationCode);
		captchaText = (TextView) view.findViewById(ResourceIds.textVerificationCode);
		captchaText.setOnClickListener(this);
		// The page index holds the failed-password count parsed in onResponse, so two or more
		// failures show the captcha as soon as the view is rebuilt.
		if (LoginManager.getPageIndex() >= 2) {// 登陆失败2次及以上则显示验证码
			captchaLayout.setVisibility(View.VISIBLE);
			refreshCaptcha();
		} else {
			captchaLayout.setVisibility(View.GONE);
		}
		loginButton = (Button) view.findViewById(ResourceIds.login);
		loginButton.setOnClickListener(this);
		// 开户按钮
		openAccountButton = (Button) view.findViewById(ResourceIds.registerBtn);
		openAccountButton.setOnClickListener(this);
		keepLoginView = (HexinFundImageView) view
				.findViewById(ResourceIds.keepLogin);
		keepLoginView.setOnClickListener(this);
		keepLoginEnabled = SpHelper.getBoolean(getActivity(), "login",
				"keep_live_state");
		if (keepLoginEnabled) {
			keepLoginView.setBackgroundResource(DrawableIds.ftKeepLoginPickon);
		} else {
			keepLoginView.setBackgroundResource(DrawableIds.ftKeepLoginNormal);
		}
		clearAccountView = (ImageView) view
				.findViewById(ResourceIds.accountCancelImage);
		clearPasswordView = (ImageView) view
				.findViewById(ResourceIds.passwordCancelImage);
		clearCaptchaView = (ImageView) view
				.findViewById(ResourceIds.checkcodeCancelImage);
		accountEdit.setOnFocusChangeListener(this);
		passwordEdit.setOnFocusChangeListener(this);
		captchaEdit.setOnFocusChangeListener(this);
		clearAccountView.setOnClickListener(this);
		clearPasswordView.setOnClickListener(this);
		clearCaptchaView.setOnClickListener(this);
		// A separate LoginInputWatcher also watches the password field, in addition to this
		// fragment, which is added when a field gains focus.
		passwordEdit.addTextChangedListener(new LoginInputWatcher(this));
		return view;
	}

	@Override
	public void onClick(View view) {
		// Hides the soft keyboard first, then either finishes the activity, when the application
		// context is a FundTradeApplication, or delegates to FundTradeActivity.onBackPressed.
		if (view.getId() == ResourceIds.backBtn) {
			((InputMethodManager) getActivity().getSystemService(
					Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			if (getActivity().getApplicationContext() instanceof FundTradeApplication) {
				getActivity().finish();
			} else {
				((FundTradeActivity) getActivity()).onBackPressed();
			}
		} else if (view.getId() == ResourceIds.registerBtn) {
			// 如果点击开户，跳转到开户界面
			FragmentManager fm = getActivity().getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(ResourceIds.content, new OpenAccountFirstStep());
			// Adding the transaction to the back stack lets Back return from account opening to
			// this login screen.
			ft.addToBackStack("openAccount");
			ft.commit();
		} else if (view.getId() == ResourceIds.textVerificationCode) {
			refreshCaptcha();
		} else if (view.getId() == ResourceIds.login) {
			if (accountEdit == null || passwordEdit == null
					|| captchaEdit == null) {
				showToast(getString(FundTradeStringIds.softwareErrorTip));
				return;
			}
			accountNo = accountEdit.getText().toString();
			// 输入框中是隐藏过的账号时，从SharedPreferences文件中获取
			if (accountNo.contains("**")) {
				accountNo = SpHelper.getString(getActivity(), "login",
						"login_account");
			}
			// Accepts account numbers of 12 to 19 characters; for example, an 11-character entry
			// fails here and only shows the accountError toast.
			if (accountNo == null || "".equals(accountNo)
					|| accountNo.length() < 12 || accountNo.length() > 19) {
				showToast(getString(FundTradeStringIds.accountError));
				return;
			}
			String passwordNo = passwordEdit.getText().toString();
			if (passwordNo == null || "".equals(passwordNo)) {
				showToast(getString(FundTradeStringIds.passwardError));
				return;
			}
			// When the captcha row is hidden, no captcha check happens at all.
			if (captchaLayout.getVisibility() == View.VISIBLE) {
				String captchaNo = captchaEdit.getText().toString();
				if (captchaNo == null || "".equals(captchaNo)
						|| !captchaNo.equals(captchaCode)) {
					showToast(getString(FundTradeStringIds.checkCodeError));
					return;
				}
			}
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("serviceId", "null");
				jsonObject.put("operator", "99");
				jsonObject.put("dataSource", "null");
				// A 12-character account is sent with certificateType "T", and any other accepted
				// length (13 to 19) is sent with "0".
				jsonObject.put("certificateType", accountNo
						.length() == 12 ? "T" : "0");
				jsonObject.put("certificateNo", accountNo
						.toUpperCase(Locale.getDefault()));
				// The password is sent as PasswordEncryptor's result in upper case, never as the
				// raw text.
				jsonObject.put("tradePassword", PasswordEncryptor.encrypt(passwordNo)
						.toUpperCase(Locale.getDefault()));
				jsonObject.put("ipAddress", DeviceInfo.getIpAddress());
				String macAdddress = DeviceInfo.getMacAddress(getActivity());
				jsonObject.put("macAddress", macAdddress == null ? "null"
						: macAdddress);
				jsonObject.put("rsConType", "ANDROID");
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("rsLoginDto", jsonObject.toString());
				String url = getString(FundTradeStringIds.fundTradeUrl)
						+ "/rs/loginservice/login";
				PageQuery query = new PageQuery();
				query.queryKey = url;
				query.pageIndex = 1;
				query.pageSize = 100;
				query.extras = params;
				// Sends the request with this fragment as callback, so the result arrives in
				// onResponse or onFailure.
				boolean async = false;
				LoginManager.sendRequestWithTimeout(query, this,
						getActivity(), async);
				// The dialog is created only once and is non-cancelable, so it stays up until a
				// dismiss task posted from the callbacks removes it.
				if (loginDialog == null) {
					View progressView = LayoutInflater.from(getActivity())
							.inflate(LayoutIds.ftTradeProcessingItem, null);
					TextView progressTextView = (TextView) progressView
							.findViewById(ResourceIds.textDoing);
					progressTextView.setText(getString(FundTradeStringIds.loginWaitTips));
					loginDialog = new Dialog(getActivity());
					loginDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					loginDialog.setCancelable(false);
					loginDialog.setContentView(progressView);
				}
				loginDialog.show();
			} catch (JSONException e) {
				e.printStackTrace();
				showToast(getString(FundTradeStringIds.softwareErrorTip));
			}
		} else if (view.getId() == ResourceIds.keepLogin) {
			if (keepLoginEnabled) {
				keepLoginEnabled = false;
				keepLoginView
						.setBackgroundResource(DrawableIds.ftKeepLoginNormal);
			} else {
				keepLoginEnabled = true;
				keepLoginView
						.setBackgroundResource(DrawableIds.ftKeepLoginPickon);
			}
			SpHelper.putValue(getActivity(), "keep_live_state",
					Boolean.valueOf(keepLoginEnabled), "login");
		} else if (view.getId() == ResourceIds.accountCancelImage) {
			accountEdit.setText("");
		} else if (view.getId() == ResourceIds.passwordCancelImage) {
			passwordEdit.setText("");
		} else if (view.getId() == ResourceIds.checkcodeCancelImage) {// 验证码清空
			captchaEdit.setText("");
		}
	}

	@Override
	public final void onResponse(byte[] result, String url) {
		// Dismissal is posted first, so the wait dialog is closed on every path, including null,
		// error and parse failures.
		handler.post(new LoginDismissTask(this));
		if (result == null) {
			if (isAdded()) {
				showToast(getString(FundTradeStringIds.responseErrorTip));
			}
			return;
		}
		String responseResult = new String(result);
		try {
			JSONObject json = new JSONObject(responseResult);
			String errorCode = json.getString("code");
			// "0000" is the only success code; any other code goes to the message branch below.
			if ("0000".equals(errorCode)) {
				AccountInfo accountInfo = new AccountInfo();
				JSONObject jsonAccountInfo = json.getJSONObject("singleData");
				if (jsonAccountInfo != null) {
					JSONArray jsonAccounts = jsonAccountInfo
							.getJSONArray("accountInfo");
					// An empty accountInfo array is treated as a response error, and only the
					// first entry is used.
					if (jsonAccounts.length() <= 0) {
						showToast(getString(FundTradeStringIds.responseErrorTip));
						return;
					}
					JSONObject jsonAccount = jsonAccounts.getJSONObject(0);
					accountInfo.setCertificateNo(jsonAccount
							.getString("certificateNo"));
					accountInfo.setCertificateType(jsonAccount
							.getString("certificateType"));
					accountInfo.setClientRiskRate(jsonAccount
							.getString("clientRiskRate"));
					accountInfo.setClientRiskRateText(jsonAccount
							.getString("clientRiskRateText"));
					accountInfo.setCustId(jsonAccount.getString("custId"));
					accountInfo.setInvestorName(jsonAccount
							.getString("investorName"));
					accountInfo.setIpAddress(jsonAccount.getString("ipAddress"));
					accountInfo.setLastLogTime(jsonAccount
							.getString("lastLogTime"));
					accountInfo.setMacAddress(jsonAccount
							.getString("macAddress"));
					accountInfo.setOpenAccoSteps(jsonAccount
							.getString("openAccoSteps"));
					accountInfo.setTradePassword(jsonAccount
							.getString("tradePassword"));
					accountInfo.setVerifyInfo(jsonAccount
							.getString("verifyInfo"));
					accountInfo.setMobileNumber(jsonAccount
							.getString("mobileTelNo"));
					String openAccoSteps = accountInfo.getOpenAccoSteps();
					// An openAccoSteps value of "2" posts LoginRefreshTask and skips the whole
					// session setup below.
					if ("2".equals(openAccoSteps)) {
						handler.post(new LoginRefreshTask(this));
					} else {
						// The typed account is saved only when it is not the masked display, so
						// the stored full number is never overwritten with asterisks.
						String cached = accountEdit.getText().toString();
						if (!cached.contains("**")) {
							SpHelper.putValue(getActivity(), "login_account",
									cached, "login");
						}
						LoginManager.setSessionToken(responseResult);
						// Remembered-login data is saved only when keep-login is on; the timestamp
						// is in milliseconds since the epoch.
						if (keepLoginEnabled) {
							SpHelper.putValue(getActivity(), "account_info",
									responseResult, "login");
							SpHelper.putValue(getActivity(), "user_name",
									accountInfo.getCustId(), "login");// 用户名
							SpHelper.putValue(getActivity(),
									"keep_login_date",
									Long.valueOf(System.currentTimeMillis()),
									"login");// 设置保持登录的时间
						}
						// 重新登陆，更新注销状态
						LoginManager.updateLogoutState(getActivity(), false);
						// The account is published through static fields on FundTradeActivity,
						// which MyAccountDetailFragment reads.
						FundTradeActivity.accountInfo = accountInfo;
						FundTradeActivity.currentCustId = accountInfo
								.getCustId();
						// processName picks the next screen; "login_buy" also passes processData
						// to LoginManager as the fund code before opening BuySecondFragment, and
						// unknown values open the account page.
						if (processName.equals("login_myaccount")) {
							openMyAccount();
						} else if (processName.equals("login_buy")) {
							LoginManager.setFundCode(processData);
							FragmentManager fm = getActivity()
									.getSupportFragmentManager();
							FragmentTransaction ft = fm.beginTransaction();
							BuySecondFragment fragment = new BuySecondFragment();
							ft.replace(ResourceIds.content, fragment);
							ft.commit();
						} else if (processName.equals("login_syb")) {
							FragmentManager fm = getActivity()
									.getSupportFragmentManager();
							FragmentTransaction ft = fm.beginTransaction();
							SybFragment fragment = new SybFragment();
							ft.replace(ResourceIds.content, fragment);
							ft.commit();
						} else if (processName.equals("login_fundvalue")) {
							FragmentManager fm = getActivity()
									.getSupportFragmentManager();
							FragmentTransaction ft = fm.beginTransaction();
							FundValueFragment fragment = new FundValueFragment();
							ft.replace(ResourceIds.content, fragment);
							ft.commit();
						} else {
							openMyAccount();
						}
					}
				}
			} else {
				// A missing, empty or "null" message (in any letter case) is replaced by the
				// generic responseErrorTip text before the toast.
				String errorMessage = json.getString("message");
				if (errorMessage != null && !"".equals(errorMessage)
						&& !"null".equals(errorMessage
								.toLowerCase(Locale.getDefault()))) {
					// 如果登陆密码输入错误，需要判断错误输入次数，记录错误次数
					if (isAdded()
							&& errorMessage.contains(getString(FundTradeStringIds.passwordError))) {
						try {
							// 获取密码错误的次数
							String errorNum = errorMessage.substring(errorMessage
									.length() - 3, errorMessage.length() - 2);
							// The count is the third-from-last character of the message; for
							// "abc2de", substring(3, 4) yields "2". A non-digit there throws
							// NumberFormatException, which is caught so that only the toast
							// follows.
							int index = Integer.parseInt(errorNum);
							// 设置当前用户登陆错误的次数
							LoginManager.setPageIndex(index);
							// Two or more failures post LoginShowProgressTask, and fewer post
							// LoginHideProgressTask.
							if (index >= 2) {
								handler.post(new LoginShowProgressTask(this));
							} else {
								handler.post(new LoginHideProgressTask(this));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else {
					errorMessage = getString(FundTradeStringIds.responseErrorTip);
				}
				// The server message is shown even when the failure count was parsed.
				showToast(errorMessage);
			}
		} catch (JSONException e) {
			// Malformed JSON or a missing required key ends up here; isAdded guards getString
			// against a detached fragment.
			e.printStackTrace();
			if (isAdded()) {
				showToast(getString(FundTradeStringIds.responseErrorTip));
			}
		}
	}

	@Override
	public final void onFailure(String message) {
		// Network failure also posts a dismiss, so the wait dialog does not stay up after a failed
		// request.
		handler.post(new LoginDismissRunnable(this));
		if (isAdded()) {
			showToast(getString(FundTradeStringIds.requestErrorTip));
		}
	}

	/**
	 * 登陆到我的账户页面
	 */
	private void openMyAccount() {
		FragmentManager fm = getActivity().getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// The new account fragment is also kept in a static field on FundTradeActivity before it
		// replaces the content area.
		FundTradeActivity.myAccountFragment = new MyAccountFragment();
		ft.replace(ResourceIds.content, FundTradeActivity.myAccountFragment);
		ft.commit();
	}

	/**
	 * 释放登陆等待对话框
	 */
	static void clearLoginDialog(LoginFragment fragment) {
		// Only drops the reference, so the next login click in onClick creates a new dialog.
		fragment.loginDialog = null;
	}

	/**
	 * 显示提示对话框，不存在时先创建
	 */
	static void showNoticeDialog(LoginFragment fragment) {
		// The notice dialog is built once and then reused; its close icon is wired to
		// LoginDismissClickListener.
		if (fragment.noticeDialog == null) {
			View noticeView = LayoutInflater.from(fragment.getActivity())
					.inflate(LayoutIds.ftFadeAccountLogin, null);
			((ImageView) noticeView.findViewById(ResourceIds.ftFadeAccountLoginClose))
					.setOnClickListener(new LoginDismissClickListener(fragment));
			fragment.noticeDialog = new Dialog(fragment.getActivity(),
					StyleAndViewIds.dialog);
			fragment.noticeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			fragment.noticeDialog.setCancelable(false);
			fragment.noticeDialog.setCanceledOnTouchOutside(false);
			fragment.noticeDialog.setContentView(noticeView);
		}
		fragment.noticeDialog.show();
	}

	/**
	 * 释放提示对话框
	 */
	static void clearNoticeDialog(LoginFragment fragment) {
		// Nulling the field makes showNoticeDialog rebuild the dialog next time it is called.
		fragment.noticeDialog = null;
	}

	// 输入框若有文字，则显示清除所有内容按钮
	@Override
	public void afterTextChanged(Editable s) {
		// Runs for edits in any watched field, so each clear icon is shown only if its own field
		// is focused and non-empty.
		if (accountEdit.isFocused()) {
			if (accountEdit.getText().toString().length() > 0) {
				clearAccountView.setVisibility(View.VISIBLE);
			} else {
				clearAccountView.setVisibility(View.GONE);
			}
		} else {
			clearAccountView.setVisibility(View.GONE);
		}
		if (passwordEdit.isFocused()) {
			if (passwordEdit.getText().toString().length() > 0) {
				clearPasswordView.setVisibility(View.VISIBLE);
			} else {
				clearPasswordView.setVisibility(View.GONE);
			}
		} else {
			clearPasswordView.setVisibility(View.GONE);
		}
		if (captchaEdit.isFocused()) {
			if (captchaEdit.getText().toString().length() > 0) {
				clearCaptchaView.setVisibility(View.VISIBLE);
			} else {
				clearCaptchaView.setVisibility(View.GONE);
			}
		} else {
			clearCaptchaView.setVisibility(View.GONE);
		}
	}
}
