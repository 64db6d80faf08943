/*
 * Second step of account opening: it collects a bank card number and a branch city, submits them
 * as a connect request, and routes the asynchronous reply. onCreate loads the city list from an
 * XML asset into cityList once. Tapping the city row opens a dialog, built on first use, that
 * lists those entries; picking one stores it in selectedCity and shows its name. Submit checks the
 * card number and the city, builds a JSON payload from fixed bank values plus LoginManager extras,
 * sends it, and shows a progress dialog that cannot be cancelled. onResponse and onFailure never
 * touch views; they post one of several tasks through handler, each given this fragment.
 */
package com.evtanix.android.fundtrade.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evtanix.android.bank.widget.MyLetterListView;
import com.evtanix.android.fundtrade.activity.FundTradeActivity;
import com.evtanix.android.fundtrade.manager.LoginManager;
import com.evtanix.android.fundtrade.util.FundTradeNavigator;
import com.evtanix.android.fundtrade.callback.RequestCallback;
import com.evtanix.android.fundtrade.obj.BankInfo;
import com.evtanix.android.fundtrade.obj.PageQuery;
import com.evtanix.android.fundtrade.obj.ResponseResult;
import com.evtanix.android.fundtrade.resources.DrawableIds;
import com.evtanix.android.fundtrade.resources.FundTradeStringIds;
import com.evtanix.android.fundtrade.resources.LayoutIds;
import com.evtanix.android.fundtrade.resources.ResourceIds;
import com.evtanix.android.fundtrade.view.DualTextAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Acts as its own listener for clicks, text edits, focus changes, list taps and request results,
 * so every handler reads and writes the shared fields below.
 */
public class OpenAccountSecondStep extends BaseFragment implements
		View.OnClickListener, TextWatcher, View.OnFocusChangeListener,
		AdapterView.OnItemClickListener, RequestCallback {
	/**
	 * Stays null until the city dialog is first built in onClick.
	 */
	ListView cityListView;
	private EditText accountEditText = null;
	private ImageView clearButton = null;
	private TextView cityText = null;
	private Button submitButton = null;
	private View cityLayout = null;
	/**
	 * Holds the city name in code and the province in message, as filled by loadCities; it is null
	 * until a row is picked.
	 */
	private ResponseResult selectedCity = null;
	/**
	 * The progress dialog shown after submit; it is package-private and clearResultDialog sets it
	 * back to null.
	 */
	Dialog resultDialog = null;

	/**
	 * 结果对话框关闭后释放
	 */
	static void clearResultDialog(OpenAccountSecondStep step) {
		step.resultDialog = null;
	}

	private Dialog cityDialog = null;
	private TextView titleView = null;
	private TextView messageView = null;
	private Button backButton = null;
	private Button helpButton = null;
	private MyLetterListView letterListView;
	/**
	 * Mixes header entries from array tags (title in code, empty message) with city entries, in
	 * file order; the dialog adapter and onItemClick both read it by position.
	 */
	ArrayList cityList = null;
	/**
	 * Parent of the last view whose focus changed; its background is reset before the next parent
	 * is highlighted.
	 */
	private View focusedParent = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(
				LayoutIds.ftOpenAccountSecond, null);

		backButton = (Button) v.findViewById(ResourceIds.back);
		helpButton = (Button) v.findViewById(ResourceIds.help);

		backButton.setOnClickListener(this);
		helpButton.setOnClickListener(this);

		accountEditText = (EditText) v.findViewById(ResourceIds.editFtBankCardNumber);
		accountEditText.setOnFocusChangeListener(this);
		accountEditText.clearFocus();

		cityText = (TextView) v.findViewById(ResourceIds.textCity);
		cityText.setOnClickListener(this);

		cityLayout = (View) v.findViewById(ResourceIds.chooseCityLay);
		cityLayout.setOnClickListener(this);

		submitButton = (Button) v.findViewById(ResourceIds.checkingFtBankCard);
		submitButton.setOnClickListener(this);

		clearButton = (ImageView) v.findViewById(ResourceIds.bankcardNumberCancelImage);
		clearButton.setOnClickListener(this);
		return v;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Writes the chosen city back into a freshly created view when the fragment resumes; with
		// nothing picked yet, the label keeps its layout text.
		if (selectedCity != null && cityText != null) {
			cityText.setText(selectedCity.code);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The tab bar is shown only when the host is not a FundTradeActivity.
		if (!(getActivity() instanceof FundTradeActivity)) {
			FundTradeNavigator.setTabVisible();
		}

		// Needs getActivity() for the assets, so it runs here after attachment; later calls reuse
		// the non-null cityList.
		loadCities();
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The clear icon shows only while the field is focused and non-empty: typing one digit
		// shows it, and deleting it hides it again.
		if (accountEditText.isFocused()) {
			if (accountEditText.getText().toString().length() > 0) {
				clearButton.setVisibility(View.VISIBLE);
			} else {
				clearButton.setVisibility(View.GONE);
			}
		} else {
			clearButton.setVisibility(View.GONE);
		}
	}

	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.chooseCityLay || id ==ResourceIds.textCity) {
			// The dialog is built once and reused; the adapter is attached only when cityList is
			// non-null, otherwise the list stays empty.
			if (cityDialog == null) {
				View dialogView = LayoutInflater.from(getActivity()).inflate(
						LayoutIds.ftCityList, null);
				cityListView = (ListView) dialogView.findViewById(ResourceIds.listView);
				letterListView = (MyLetterListView) dialogView.findViewById(ResourceIds.myLetterListView01);
				if (cityList != null) {
					final DualTextAdapter adapter = new DualTextAdapter(
							getActivity(), cityList);
					cityListView.setAdapter(adapter);
				}
				cityListView.setOnItemClickListener(this);

				letterListView
						.setOnTouchingLetterChangedListener(new OpenAccountBankSelectionListener(this, (byte) 0));

				cityDialog = new Dialog(getActivity());
				cityDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				cityDialog.setContentView(dialogView);
			}
			cityDialog.show();
		} else if (id == ResourceIds.checkingFtBankCard) {
			// The card number passes only if it has 16 to 19 characters, all digits: a 19-digit
			// number passes, while 15 digits, or 16 characters with a space, end in the
			// tipBankcardNumberError toast.
			boolean isBack = true;
			String account = accountEditText.getText().toString();
			if (account == null || account.length() == 0) {
				isBack = false;
			}
			if (account != null && account.length() >= 16
					&& account.length() <= 19) {
				Pattern p = Pattern.compile("[0-9]+");
				Matcher matcher = p.matcher(account);
				if (!matcher.matches()) {
					isBack = false;
				} else {
					isBack = true;
				}
			} else {
				isBack = false;
			}
			if (isBack) {
				String cityName = null;
				String provinceName = null;
				// Both the city name and the province are required; picking a header row leaves
				// message empty, so submit stops here with the choose-city toast.
				if (selectedCity != null) {
					cityName = selectedCity.code;
					provinceName = selectedCity.message;
				}
				if (cityName == null || provinceName == null || "".equals(cityName)
						|| "".equals(provinceName)) {
					showToast(getString(FundTradeStringIds.chooseOpenFtBankCardCity));
					return;

				}
				// The extras supply the certificate number, investor name and phone number;
				// without them no request is built.
				HashMap extras = LoginManager.getExtras();
				if (extras == null) {
					showToast(getString(FundTradeStringIds.errorDetailErrorTips));
					return;
				}
				JSONObject accountJson = new JSONObject();
				// 证件类型
				try {
					accountJson.put("identityTypeInBank", "0");
					// 证件号
					accountJson.put("identityNoInBank",
							extras.get("certificateNo"));
					// 银行Id
					accountJson.put("bankCode", "002");
					// 银行名称
					accountJson.put("bankName", "中国农业银行");
					// 银行卡号
					accountJson.put("bankAccount", account);
					// 开户行省
					accountJson.put("branchProvince", provinceName);
					// 开户行市
					accountJson.put("branchCity", cityName);
					// 开户类型
					accountJson.put("capitalMethod", "2");
					// 银行帐号名
					accountJson.put("bankAccountName",
							extras.get("investorName"));
					// 电话
					accountJson.put("bankMP", extras.get("mobiletelNo"));
					// The branch code comes from the login info prefix when there is one,
					// otherwise a fixed default.
					BankInfo loginInfo = LoginManager.getLoginInfo();
					if (loginInfo != null) {
						accountJson.put("thsBranchCode", loginInfo
								.getBankPre());
					} else {
						accountJson.put("thsBranchCode", "103");
					}
					// 操作请求的渠道标识
					accountJson.put("operator", "1");
					// The payload is stored in LoginManager before sending and goes out as the
					// single rsPayConnectDTO parameter to openAccountUrl followed by the connect
					// init path.
					LoginManager.setAccountJson(accountJson);
					HashMap param = new HashMap();
					param.put("rsPayConnectDTO", accountJson.toString());
					StringBuilder sb = new StringBuilder();
					sb.append(getString(FundTradeStringIds.openAccountUrl));
					sb.append("/rs/reg/pay/connect/init");
					PageQuery query = new PageQuery();
					query.pageIndex = 1;
					query.extras = param;
					query.queryKey = sb.toString();
					query.pageSize = 0x64;
					// The reply arrives later in onResponse or onFailure, never as a
					// return value here.
					LoginManager.sendRequestWithTimeout(query, this, getActivity(), false);
					String tips = getString(FundTradeStringIds.waitTips);
					String tips2 = getString(FundTradeStringIds.doNotCloseWindow);
					LayoutInflater inflater = LayoutInflater
							.from(getActivity());
					// The progress dialog is shown only after the request is sent;
					// setCancelable(false) keeps the back key from closing it while the reply is
					// pending.
					View processingView = inflater.inflate(LayoutIds.ftProcessingItem, null);
					titleView = (TextView) processingView
							.findViewById(ResourceIds.textDoing);
					messageView = (TextView) processingView
							.findViewById(ResourceIds.textNext);
					resultDialog = new Dialog(getActivity());
					resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					resultDialog.setCancelable(false);
					resultDialog.setContentView(processingView);
					titleView.setText(tips);
					messageView.setText(tips2);
					resultDialog.show();
				} catch (JSONException e) {
					// A failing put throws before the request is sent, so no request and no dialog
					// follow, only the log.
					e.printStackTrace();
				}
			} else {
				showToast(getString(FundTradeStringIds.tipBankcardNumberError));
			}
		} else if (id == ResourceIds.back) {
			// Back returns to the previous entry on this fragment manager's back stack.
			this.getFragmentManager().popBackStack();
		} else if (id ==ResourceIds.help) {
			// Help replaces the content container and records the step as "second", so back comes
			// here again.
			FragmentManager fm = getActivity().getSupportFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();
			HelpFragment helpFragment = new HelpFragment();
			transaction.replace(ResourceIds.content, helpFragment);
			transaction.addToBackStack("second");
			transaction.commit();
		} else if (id ==ResourceIds.bankcardNumberCancelImage) {
			// While the field is still focused and the watcher is attached, afterTextChanged then
			// hides the clear icon.
			accountEditText.setText("");
		}
	}

	/**
	 * Only positions 1 to size minus 1 are taken, as indexes into cityList; a tap at position 0
	 * leaves the selection and the open dialog unchanged.
	 */
	public void onItemClick(AdapterView parent, View view, int pos, long id) {
		if (pos > 0 && pos < cityList.size()) {
			selectedCity = (ResponseResult) cityList.get(pos);
			if (cityText != null) {
				cityText.setText(selectedCity.code);
			}
			if (cityDialog != null && cityDialog.isShowing()) {
				cityDialog.dismiss();
			}
		}
	}

	/**
	 * Each array tag adds a header whose code is its first attribute. Each city tag adds an entry:
	 * its message is the first attribute, trimmed and cut to its first four characters when
	 * longer, and its code is the tag text; for example, province "ABCDEF" with text "Foo" gives
	 * message "ABCD" and code "Foo".
	 */
	private ArrayList loadCities() {
		if (cityList == null) {
			cityList = new ArrayList();
			XmlPullParser pullParser = Xml.newPullParser();
			InputStream xml = null;
			try {
				xml = getActivity().getAssets().open("city_abc_bank.xml");
				pullParser.setInput(xml, "UTF-8");
				int event = pullParser.getEventType();
				while (event != XmlPullParser.END_DOCUMENT) {
					switch (event) {
					case XmlPullParser.START_TAG:
						if ("array".equals(pullParser.getName())) {
							ResponseResult bank = new ResponseResult();
							String title = pullParser.getAttributeValue(0);
							bank.code = title;
							bank.message = "";
							bank.success = true;
							cityList.add(bank);
						} else if ("city".equals(pullParser.getName())) {
							ResponseResult bank = new ResponseResult();
							String name = pullParser.getAttributeValue(0);
							if (name != null && name.length() > 4) {
								bank.message = name.trim().substring(0, 4);
							} else {
								bank.message = name.trim();
							}
							// nextText reads the element text and leaves the parser on the end
							// tag, which the next() call below then passes.
							name = pullParser.nextText();
							bank.code = name != null ? name.trim() : "";
							cityList.add(bank);
						}
						break;
					}
					event = pullParser.next();
				}
			} catch (XmlPullParserException e) {
				e.printStackTrace();
				// The method returns null here, but cityList stays assigned with the entries added
				// so far, and later calls return it as it is.
				return null;
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			} finally {
				// The asset stream is closed on every path; a close error is only logged.
				if (xml != null) {
					try {
						xml.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return cityList;
	}

	@Override
	public final void onResponse(byte[] responseData, String request) {
		// A null body is handled like a parse error.
		if (responseData == null) {
			handler.post(new OpenAccountSecondErrorTask(OpenAccountSecondStep.this));
			return;
		}
		String json = new String(responseData);
		try {
			JSONObject o = new JSONObject(json);
			String resultCode = o.getString("code");
			String message = o.getString("message");
			// On "0000", seq and branchBank are copied into the extras; if the extras are null
			// they are dropped, yet the third-step task is still posted.
			if (resultCode.equals("0000")) {
				try {
					JSONObject singleData = o.getJSONObject("singleData");
					HashMap hashMap = LoginManager.getExtras();
					if (hashMap != null) {
						hashMap.put("seq", (String) singleData.get("seq"));
						hashMap.put("branchBank", (String) singleData.get("branchBank"));
					}
					handler.post(new OpenAccountThirdStepTask(OpenAccountSecondStep.this));
				} catch (JSONException e) {
					// If singleData or its fields are missing, the error task runs.
					e.printStackTrace();
					handler.post(new OpenAccountSecondErrorTask(OpenAccountSecondStep.this));
				}
			} else {
				// Any other code posts the server's message text for display.
				handler.post(new OpenAccountSecondMessageTask(OpenAccountSecondStep.this,message));
			}
		} catch (JSONException e) {
			// If the body is malformed or lacks code or message, it is logged and the error task
			// runs.
			e.printStackTrace();
			handler.post(new OpenAccountSecondErrorTask(OpenAccountSecondStep.this));
		}
	}

	public void onFocusChange(View view, boolean hasFocus) {
		// The previous parent's background goes back to normal first; the new parent is
		// highlighted only when it gains focus.
		if (focusedParent != null) {
			focusedParent.setBackgroundResource(DrawableIds.ftEditNormal);
		}
		focusedParent = (View) view.getParent();
		focusedParent.setBackgroundResource(hasFocus ? DrawableIds.ftEditPressed : DrawableIds.ftEditNormal);
		if (view.getId() == ResourceIds.editFtBankCardNumber) {
			if (hasFocus) {
				if (accountEditText.getText().toString().length() > 0) {
					clearButton.setVisibility(View.VISIBLE);
				}
				// The watcher is added each time the card field gains focus.
				accountEditText.addTextChangedListener(this);
			} else {
				if (clearButton.getVisibility() == View.VISIBLE) {
					clearButton.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public final void showToast(String msg) {
		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onFailure(String errorMessage) {
		// The error text is not used; only the failure task is posted.
		handler.post(new OpenAccountSecondFailTask(OpenAccountSecondStep.this));
	}

}
