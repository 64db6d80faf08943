/*
 * Third step of account opening: the user sets and confirms a trading password, and the fragment
 * then drives a chain of two requests. Confirming checks that both fields are filled, equal and
 * match the password pattern. It then shows a wait dialog and sends the pay-connect query, which
 * carries the stored seq. onResponse routes each reply by URL: a successful query reply with
 * respCode "000" merges the capital account, the password and other extras into the account JSON
 * and sends the open-result request, and a successful open-result reply posts one task and
 * schedules another two seconds later. The focus and text callbacks share focusedParent and the
 * two clear icons, and keep only the focused, non-empty field's icon visible.
 */
package com.evtanix.android.fundtrade.fragment;

import android.app.Dialog;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evtanix.android.fundtrade.activity.FundTradeActivity;
import com.evtanix.android.fundtrade.callback.RequestCallback;
import com.evtanix.android.fundtrade.manager.LoginManager;
import com.evtanix.android.fundtrade.obj.PageQuery;
import com.evtanix.android.fundtrade.resources.DrawableIds;
import com.evtanix.android.fundtrade.resources.FundTradeStringIds;
import com.evtanix.android.fundtrade.resources.LayoutIds;
import com.evtanix.android.fundtrade.resources.ResourceIds;
import com.evtanix.android.fundtrade.util.FundTradeNavigator;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置交易密码第三步
 */
public class OpenAccountThirdStep extends BaseFragment implements TextWatcher, OnClickListener, OnFocusChangeListener, RequestCallback {

	// 输入密码
	private EditText passwordEdit = null;
	// 确认输入密码
	private EditText confirmPasswordEdit = null;	
	// 清除输入密码的按钮
	private ImageView clearPasswordIcon = null;
	// 清除确认输入密码的按钮
	private ImageView clearConfirmIcon = null;
	
	// 获取焦点的EitText的Parent
	private View focusedParent = null;
	
	private Button submitButton = null;
	private Button backButton = null;
	private Button helpButton = null;
	
	/**
	 * Built lazily by showDialog on first use and reused afterwards; onClick dismisses it when
	 * building the first request throws.
	 */
	Dialog loadingDialog = null;
	private TextView dialogTitleView = null;
	private TextView dialogMessageView = null;
	/**
	 * 供回调任务显示弹窗
	 */
	static void showWaitDialog(final OpenAccountThirdStep step, final String title, final String message) {
		step.showDialog(title, message);
	}
	/**
	 * 显示带标题和内容的弹窗
	 * @param title 标题
	 * @param message 内容
	 */
	private void showDialog(final String title, final String message){
		// The dialog and its two text views are built only once; later calls just replace the
		// title and message and show it again. The dialog is not cancelable, so it stays up until
		// code dismisses it.
		if(loadingDialog == null){
			View view = LayoutInflater.from(getActivity()).inflate(LayoutIds.ftProcessingItem, null);
			dialogTitleView = (TextView) view.findViewById(ResourceIds.textDoing);
			dialogMessageView = (TextView) view.findViewById(ResourceIds.textNext);
			loadingDialog = new Dialog(getActivity());
			loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			loadingDialog.setCancelable(false);
			loadingDialog.setContentView(view);
		}
		// The text views are looked up by id and may be missing from the inflated layout, so their
		// text is set only when they were found.
		if (dialogTitleView != null) {
			dialogTitleView.setText(title);
		}
		if (dialogMessageView != null) {
			dialogMessageView.setText(message);
		}
		loadingDialog.show();
	}
	/**
	 * 返回登录页面
	 */
	static void backToLogin(final OpenAccountThirdStep step) {
		// There are three outcomes. With an empty back stack, a new LoginFragment replaces the
		// content. Inside FundTradeActivity, the whole activity finishes. Otherwise the stack pops
		// back to the entry named "login", and flag 0 keeps that entry on the stack.
		if (step.getFragmentManager().getBackStackEntryCount() == 0) {
			FragmentTransaction fragmentTransaction = step.getFragmentManager().beginTransaction();
			LoginFragment frag = new LoginFragment();
			fragmentTransaction.replace(ResourceIds.content, frag);
			fragmentTransaction.commit();
		} else if (step.getActivity() instanceof FundTradeActivity) {
			step.getActivity().finish();
		} else {
			step.getFragmentManager().popBackStack("login", 0);
		}
	}
	/**
	 * 弹出提示
	 * @param toast 提示
	 */
	@Override
	public final void showToast(final String toast) {
		Toast.makeText(getActivity(), toast, Toast.LENGTH_SHORT).show();
	}
	/**
	 * 处理请求响应
	 * @param response 响应结果
	 * @param url 请求地址
	 */
	@Override
	public final void onResponse(final byte[] response, final String url) {
		// A null body only produces a generic error toast; no task is posted.
		if (response == null) {
			showToast(getString(FundTradeStringIds.responseErrorTip));
		} else {
			// The body is decoded with the platform default charset. A parse failure, or a missing
			// code, message or nested field, lands in the catch below, which posts
			// OpenAccountDefaultErrorTask.
			String result = new String(response);
			try {
				JSONObject obj = new JSONObject(result);
				String code = obj.getString("code");
				String message = obj.getString("message");
				if ("0000".equals(code)) {
					// This is the reply to the pay-connect query sent from onClick; only the first
					// element of hfywResult is read.
					if (url.contains("/rs/reg/pay/connect/query")) {
						JSONObject singleData = obj.getJSONObject("singleData");
						JSONArray hfywResult = singleData.getJSONArray("hfywResult");
						JSONObject jsObj = hfywResult.getJSONObject(0);
						String respCode = jsObj.getString("respCode");
						// This is skipped once the fragment is detached, because getString and
						// getActivity below need an attached activity.
						if (isAdded()) {
							// Any respCode other than "000" hands the whole result object to
							// OpenAccountRespTask through the handler, and the second request is
							// not sent.
							if ((respCode == null) || !"000".equals(respCode)) {

								handler.post(new OpenAccountRespTask(this, jsObj));

							}else {
								String capitalAcco = jsObj.getString("capitalAcco");
								// Puts capitalAcco into the shared extras map, so the lines below
								// can copy it into the account JSON along with the email address
								// and branch bank kept there.
								HashMap<String, Object> extras = LoginManager.getExtras();
								if (extras != null) {
									extras.put("capitalAcco", capitalAcco);
								}
								HashMap<String, Object> extra = LoginManager
										.getExtras();
								JSONObject jsonObject = LoginManager
										.getAccountJson();
								try {
									jsonObject.put("emailAddress", extra.get("emailAddress"));
									jsonObject.put("clientRiskRate", "1");
									// The password is read from the field at the moment this reply
									// arrives.
									jsonObject.put("tradePassword", passwordEdit.getText().toString());
									jsonObject.put("capitalAcco", extra.get("capitalAcco"));
									jsonObject.put("operator", "1");
									jsonObject.put("branchBank", extra.get("branchBank"));
								} catch (JSONException e) {
									e.printStackTrace();
								} catch (Exception e) {
									e.printStackTrace();
								}
								HashMap<String, Object> companyParams = new HashMap<String, Object>();
								companyParams.put("rsPayConnectDTO", jsonObject.toString());
								// Second request of the chain, sent with the same page settings as
								// the first; its reply comes back to this same onResponse.
								String openAccentSecondUrl = getString(FundTradeStringIds.openAccountUrl) + "/rs/reg/open/result";
								PageQuery pageQuery = new PageQuery();
								pageQuery.queryKey = openAccentSecondUrl;
								pageQuery.pageIndex = 1;
								pageQuery.pageSize = 100;
								pageQuery.extras = companyParams;

								LoginManager.sendRequestWithTimeout(pageQuery, this,
										getActivity(), false);
							}
						}
						
					}else if (url.contains("rs/reg/open/result")) {
						// Once the open result succeeds, OpenAccountErrorTask is posted at once,
						// and OpenAccountTimerTask runs 2000 ms later on the timer's own thread.
						handler.post(new OpenAccountErrorTask(this));
						final Timer timer = new Timer("openAccountSecondStep");
						final OpenAccountTimerTask task = new OpenAccountTimerTask(this);
						timer.schedule(new TimerTask() {
							@Override
							public void run() {
								try {
									task.run();
								} finally {
									// Cancelling in finally ends the thread of this one-shot timer
									// even if the task throws.
									timer.cancel();
								}
							}
						}, 2000);
					}
				} else {
					// Any code other than "0000" posts the server's message with
					// OpenAccountMessageTask.
					handler.post(new OpenAccountMessageTask(this, message));
					
				}
			} catch (JSONException e) {
				handler.post(new OpenAccountDefaultErrorTask(this));
				e.printStackTrace();
			}
		}
	}
	/**
	 * 添加密码时触发该接口
	 */
	@Override
	public void afterTextChanged(Editable arg0) {

		// Both fields share this watcher. Only a focused field with at least one character shows
		// its clear icon; for example, typing "a" in the password field shows its icon while the
		// confirm icon stays hidden.
		if (passwordEdit.isFocused()) {
			String password = passwordEdit.getText().toString();
			int passwordLen = password.length();
			if (passwordLen > 0) {
				clearPasswordIcon.setVisibility(View.VISIBLE);
			} else
				clearPasswordIcon.setVisibility(View.GONE);
		}else {
			clearPasswordIcon.setVisibility(View.GONE);
		}
		if (confirmPasswordEdit.isFocused()) {
			String password = confirmPasswordEdit.getText().toString();
			int passwordLen = password.length();
			if (passwordLen > 0) {
				clearConfirmIcon.setVisibility(View.VISIBLE);
			} else
				clearConfirmIcon.setVisibility(View.GONE);
		}else {
			clearConfirmIcon.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onFailure(final String s) {
		// The failure reason is ignored; the method always posts OpenAccountSafeErrorTask.
		handler.post(new OpenAccountSafeErrorTask(this));
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
		
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		// querenKey is the submit button wired in onCreateView.
		if(viewId == ResourceIds.querenKey){
			// 确认
			if (passwordEdit != null && confirmPasswordEdit != null) {
				String password = null;
				String confirmPwd = null;
				if (passwordEdit.getText() != null) {
					password = passwordEdit.getText().toString();
				}
				if (confirmPasswordEdit.getText() != null ) {
					confirmPwd = confirmPasswordEdit.getText().toString();
				}
				// Both texts must be non-empty, otherwise tipSetpaswardError1 is shown. Texts that
				// differ show tipSetpaswardError2 before any pattern check.
				if ((password != null && confirmPwd != null) 
					&& (!"".equals(confirmPwd))
					&& (!"".equals(password))) {
					if (!password.equals(confirmPwd)) {
						showToast(getString(FundTradeStringIds.tipSetpaswardError2));
						return;
					}
					// 6到12位，须同时包含字母和数字
					String pattern = "(?=.*[A-Za-z])(?=.*[0-9])[a-zA-Z0-9]{6,12}";
					// The pattern requires 6 to 12 ASCII letters or digits, with at least one of
					// each. For example, "abc123" passes, "abcdef" fails for lacking a digit,
					// "ab12" is too short, and "abc_123" fails on the underscore.
					boolean isMatch= false;
					if (password != null && password.length() != 0) {	
						Pattern p = Pattern.compile(pattern);
						Matcher m = p.matcher(password);
						isMatch = m.matches();		
					}	
					if (isMatch) {
						//提交数据					
						showDialog(getString(FundTradeStringIds.waitTips),"");
						
						// First request of the chain: only the seq from LoginManager's extras and
						// operator "1" are sent; the password goes out later with the open-result
						// request.
						String secondStep = getString(FundTradeStringIds.openAccountUrl) + "/rs/reg/pay/connect/query";

						HashMap<String, Object> companyParams = new HashMap<String, Object>();
						JSONObject jsonObject = new JSONObject();
						try {
							// If the extras map is null or seq is not a String, the exception is
							// caught below and the dialog is dismissed, so the non-cancelable
							// dialog does not stay on screen.
							jsonObject.put("seq", (String)LoginManager.getExtras().get("seq"));
							jsonObject.put("operator", "1");
							companyParams.put("rsPayConnectDTO", jsonObject.toString());
							PageQuery pageQuery = new PageQuery();
							pageQuery.queryKey = secondStep;
							pageQuery.pageIndex = 1;
							pageQuery.pageSize = 100;
							pageQuery.extras = companyParams;

							LoginManager.sendRequestWithTimeout(pageQuery, this,
								getActivity(), false);
						} catch (Exception e) {
							e.printStackTrace();
							if (loadingDialog != null) {
								loadingDialog.dismiss();
							}
						}
					}else {
						showToast(getString(FundTradeStringIds.tipPassward2));
					}
				}else {
					showToast(getString(FundTradeStringIds.tipSetpaswardError1));
				}
			}
		}else if(viewId == ResourceIds.back){
			//返回前一个页面
			FragmentManager fragmentManager = getFragmentManager();
			// Back pops this fragment's own manager stack.
			fragmentManager.popBackStack();
		}else if(viewId == ResourceIds.help){
			//帮助页面
			FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
			// Help replaces the shared content container and is recorded under "third", so
			// pressing back returns to this step.
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			HelpFragment frag = new HelpFragment();
			fragmentTransaction.replace(ResourceIds.content, frag);
			fragmentTransaction.addToBackStack("third");
			fragmentTransaction.commit();
		}else if(viewId == ResourceIds.inputPasswordCancelImage){
			//清除输入的第一次密码	
			passwordEdit.setText("");
		}else if(viewId == ResourceIds.confirmInputPasswordCancelImage){
			//清除第二次密码
			confirmPasswordEdit.setText("");
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Outside FundTradeActivity, the navigator's tab visibility is updated when the fragment
		// is created.
		if(!(getActivity() instanceof FundTradeActivity)) {
			Integer.valueOf(View.GONE);
			FundTradeNavigator.setTabVisible();
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent; the clear icons are then driven only by the focus and text
		// callbacks.
		View view = inflater.inflate(LayoutIds.ftOpenAccountSetpassward, null);
		backButton = (Button) view.findViewById(ResourceIds.back);
		helpButton = (Button) view.findViewById(ResourceIds.help);
		backButton.setOnClickListener(this);
		helpButton.setOnClickListener(this);
		passwordEdit = (EditText) view.findViewById(ResourceIds.editInputPassward);
		// Only focus listeners are set here; the text watcher is attached when a field gains focus
		// in onFocusChange.
		passwordEdit.setOnFocusChangeListener(this);
		confirmPasswordEdit = (EditText) view.findViewById(ResourceIds.editAffirmInputPassward);
		confirmPasswordEdit.setOnFocusChangeListener(this);
		submitButton = (Button) view.findViewById(ResourceIds.querenKey);
		submitButton.setOnClickListener(this);
		clearPasswordIcon = (ImageView) view.findViewById(ResourceIds.inputPasswordCancelImage);
		clearConfirmIcon = (ImageView) view.findViewById(ResourceIds.confirmInputPasswordCancelImage);
		clearPasswordIcon.setOnClickListener(this);
		clearConfirmIcon.setOnClickListener(this);
		return view;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		Boolean focus = hasFocus;
		// Restores the previously highlighted container and highlights the parent of v. Because
		// this runs on both gain and loss of focus, the container of whichever view reported last
		// ends up highlighted.
		if (focusedParent != null) {
			focusedParent.setBackgroundResource(DrawableIds.ftEditNormal);
		}
		focusedParent = (View) v.getParent();
		focusedParent.setBackgroundResource(DrawableIds.ftEditPressed);
		int viewId = v.getId();
		if(viewId == ResourceIds.editInputPassward){
			//输入密码
			if (!focus) {
				if (clearPasswordIcon.getVisibility() == View.VISIBLE) {
					clearPasswordIcon.setVisibility(View.GONE);
				}
			}else {
				String password = passwordEdit.getText().toString();
				int passwordLen = password.length();
				if (passwordLen > 0) {
					clearPasswordIcon.setVisibility(View.VISIBLE);
				}	
				passwordEdit.addTextChangedListener(this);
			}
		}else if(viewId == ResourceIds.editAffirmInputPassward){
			//确认密码
			if (!focus) {
				if (clearConfirmIcon.getVisibility() == View.VISIBLE) {
					clearConfirmIcon.setVisibility(View.GONE);
				}
			}else {
				String password = confirmPasswordEdit.getText().toString();
				int passwordLen = password.length();
				if (passwordLen > 0) {
					clearConfirmIcon.setVisibility(View.VISIBLE);
				}	
				confirmPasswordEdit.addTextChangedListener(this);
			}
		}
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}    
}
