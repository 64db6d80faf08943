/*
 * Booking screen for a product. onCreate takes the product code, product type and booking category
 * from the "type" and "item" intent extras, then fills the form from the logged-in user. A user
 * with an assigned manager books through that manager's site; otherwise the manager row is hidden
 * and the site list is fetched so the user can pick one. Replies arrive in receive(), which parses
 * the JSON by action name and posts message codes to YuYueResultHandler, which fills the spinners
 * or closes the screen. A static selectPosition lets other code preselect a site, and onResume
 * applies it once.
 */
package com.evtanix.android.bank.ifund.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.evtanix.android.bank.BaseActivity;
import com.evtanix.android.bank.widget.HxToast;
import com.evtanix.android.bank.widget.MySpinner;
import com.evtanix.android.bank.widget.UserInfo;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.RequestCallback;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.manager.ActionModel;
import com.evtanix.android.manager.CCBFixProductModel;
import com.evtanix.android.manager.CCBOpenProductModel;
import com.evtanix.android.manager.GJSModel;
import com.evtanix.android.manager.NewJJModel;
import com.evtanix.android.manager.WebSiteModel;
import com.evtanix.android.runtime.CCBConstant;
import com.evtanix.android.util.StringUtils;
import com.evtanix.fund.storage.LocalStreamLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener of both buttons and the selection listener of the site spinner, and
 * is the RequestCallback passed to MiddleProxy.sendMessage.
 */
public class YuYueActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, RequestCallback{
	private Button mBackBtn;
	private Button mFinishBtn;
	private EditText mTelEdit;
	private EditText mNameEdit;
	MySpinner mWebsiteSpinner;
	MySpinner mManagerSpinner;
	private UserInfo mUserInfo;
	private RelativeLayout managerLayout;
	
	/**
	 * Sites parsed from a queryDictSite reply as WebSiteModel objects; the site spinner shows them
	 * shifted by one, behind a placeholder entry.
	 */
	private List webSiteList = new ArrayList();
	/**
	 * Managers parsed from a getManagerBySiteid reply, as UserInfo objects that hold only a guid
	 * and a name.
	 */
	private List webSiteManagerList = new ArrayList();
	private GJSModel gjsModel;
	private NewJJModel jjModel;
	private CCBFixProductModel fixModel;
	private CCBOpenProductModel openModel;
	private ActionModel actionModel;
	/**
	 * Filled by onCreate from the booking item and later formatted into the order URL; they stay
	 * empty when the type is not recognised.
	 */
	private String productCode = "";
	private String productType = "";
	private String yuYueType = "";
	

	/**
	 * Static and so shared by all instances: a site position queued by setSelectPosition, or -1
	 * when none is pending.
	 */
	private static int selectPosition = -1;
	/**
	 * Placeholder shown as the first entry of the site spinner; a submit is rejected while it is
	 * selected.
	 */
	private static String DEFAULT_WEB_NAME = "请选择网点";
	
	/**
	 * True when the user has no assigned manager and must pick a site; it decides which branch
	 * requestYuYueOption takes.
	 */
	private boolean isSelectWebSite = false;
	
	/**
	 * Message codes posted to YuYueResultHandler, which tests the literal values 1 to 4, so these
	 * must keep those values to match.
	 */
	private static final int WEB_SITE_REQUEST_SUCCESS = 1;
	private static final int WEB_SITE_MANAGER_REQUEST_SUCCESS = WEB_SITE_REQUEST_SUCCESS + 1;
	private static final int ORDER_PRODUCT_SUCCESS = WEB_SITE_MANAGER_REQUEST_SUCCESS + 1;
	private static final int ORDER_PRODUCT_FAILE = ORDER_PRODUCT_SUCCESS + 1;
	private Handler hadler = new YuYueResultHandler(this);

	/**
	 * Booking category from the "type" extra: 0 CCBFixProductModel, 1 CCBOpenProductModel, 2
	 * GJSModel, 3 NewJJModel, 4 ActionModel.
	 */
	private int type = 0;
	

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A pending position is applied once and then reset to -1, so later resumes keep the
		// user's own choice.
		if(selectPosition >= 0) {
			mWebsiteSpinner.setSelection(selectPosition);
			selectPosition = -1;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yuyue);
		Intent intent = getIntent();
		// A missing "type" extra counts as 0, which is the CCBFixProductModel case.
		type = intent.getIntExtra("type", 0);
		Bundle data = intent.getExtras();
		// Each branch expects the "item" extra to hold the model class for its type and sets the
		// booking category sent as the last URL argument; types 2 and 4 leave productType empty.
		if (type == 2) {
			gjsModel = (GJSModel) data.get("item");
			yuYueType = "GJS";
			productCode = gjsModel.pctCode;
		} else if (type == 3) {
			jjModel = (NewJJModel) data.get("item");
			yuYueType = "XJJ";
			productCode = jjModel.fundCode;
			productType = jjModel.fundType;
		} else if (type == 0) {
			fixModel = (CCBFixProductModel) data.get("item");
			yuYueType = "LCCPGDQXCP";
			productCode = fixModel.getPctCode();
			productType = fixModel.getPctType();
		} else if (type ==1) { 
			openModel = (CCBOpenProductModel) data.get("item");
			yuYueType = "LCCPKFSCP";
			productCode = openModel.getPctCode();
			productType = openModel.getPctType();
		} else if (type ==4) { 
			actionModel = (ActionModel) data.get("item");
			yuYueType = "LCCPHD";
			productCode = actionModel.getPctCode();
		}
		// The shared login info may be null, in which case initData leaves the form blank and
		// sends no request.
		mUserInfo = MiddleProxy.loginInfo;
		initView();
	}

	private void initView() {
		mBackBtn = (Button) findViewById(R.id.backToDetail);
		mFinishBtn = (Button) findViewById(R.id.finished_btn);
		mTelEdit = (EditText) findViewById(R.id.tel_edit);
		mNameEdit = (EditText) findViewById(R.id.name_edit);
		mWebsiteSpinner = (MySpinner) findViewById(R.id.website_spinner);
		mManagerSpinner = (MySpinner) findViewById(R.id.manager_spinner);
		mWebsiteSpinner.setOnItemSelectedListener(this);
		mWebsiteSpinner.setUseWebSearch(true);

		mBackBtn.setOnClickListener(this);
		mFinishBtn.setOnClickListener(this);
		managerLayout = (RelativeLayout) findViewById(R.id.manager_layout);
		initData();
	}

	private void initData() {
		if(mUserInfo != null) {
			mTelEdit.setText(mUserInfo.getMobilePhone());
			// A manager name that is null, empty or the literal text "null" counts as having no
			// assigned manager.
			if(mUserInfo.getManagerName() == null || "".equals(mUserInfo.getManagerName()) || "null".equals(mUserInfo.getManagerName())) {
				isSelectWebSite = true;
				managerLayout.setVisibility(View.GONE);
				requestWebSite();
			} else {
				// With a manager, each spinner holds one fixed entry from the user's profile, and
				// web search on the site spinner is turned off.
				String[] managerSpinnerData = new String[]{mUserInfo.getManagerName()};
				setSpinnerData(mManagerSpinner, managerSpinnerData);
				String[] websiteSpinnerData = new String[]{mUserInfo.getManagerSiteName()};
				setSpinnerData(mWebsiteSpinner, websiteSpinnerData);
				isSelectWebSite = false;
				mWebsiteSpinner.setUseWebSearch(false);
			}
		}
		
	}

	/**
	 * Used here and by YuYueResultHandler to load labels into a spinner, with my_spinner for the
	 * closed view and the platform dropdown item layout for the open list.
	 */
	final void setSpinnerData(Spinner spinner, String[] data) {
		ArrayAdapter adapter = new ArrayAdapter(this,
				R.layout.my_spinner, data);
		adapter.setDropDownViewResource(
				android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
		
	}

	/**
	 * Stores a site position for the next onResume; values below -1 are clamped, so
	 * setSelectPosition(-5) leaves nothing pending, while 3 preselects spinner entry 3.
	 */
	public static void setSelectPosition(int selectPosition) {
		if(selectPosition < -1) {
			YuYueActivity.selectPosition = -1;
		} else {
			YuYueActivity.selectPosition = selectPosition;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backToDetail:
			finish();
			break;
		case R.id.finished_btn:
			// The checks run in the order phone, name, site; the first failure shows a toast and
			// stops the submit.
			String tel = mTelEdit.getText().toString();
			String userName = mNameEdit.getText().toString();
			int managerPosition = mManagerSpinner.getSelectedItemPosition();
			int webPosition = mWebsiteSpinner.getSelectedItemPosition();
			// getSelectedItem is null when the spinner has no entries, and the site check treats
			// that the same as the placeholder.
			String webName = mWebsiteSpinner.getSelectedItem() == null ? null : mWebsiteSpinner.getSelectedItem().toString();
			if(!StringUtils.isPhoneNumber(tel)){
				HxToast.makeText(this, "请填写正确的手机号码", 3000, 4)
				.showViewImmediate();
				break;
			}
			if(userName == null || "".equals(userName.trim())) {
				HxToast.makeText(this, "请先填写姓名", 3000, 4)
				.showViewImmediate();
				break;
			}
			if(webName == null || DEFAULT_WEB_NAME.equals(webName)) {
				HxToast.makeText(this, "请先选择网点", 3000, 4)
				.showViewImmediate();
				break;
			}
				// Only the name is URL-encoded before it is formatted into the request; the phone
				// has already passed the number check.
				userName = StringUtils.urlEncode(userName);
				requestYuYueOption(tel,userName,webPosition,managerPosition);			
			break;
		default:
			break;
		}
	}

	@Override
	public void notifyRequestTimeout(String action) {
		
		
	}

	@Override
	public void notifyRequestFail(String action) {
		
		
	}

	public void notifyNetworkInavailable(String action) {
		
		
	}

	@Override
	public void notifyRequestSuccess(String message) {
		// Only closes the loading indicator that showWatingDialog opened.
		MiddleProxy.dismissLoading();
		
		
	}

	@Override
	public void receive(String action, Object value) {
		// The reply is expected as a byte array and is decoded with the platform default charset;
		// a null value is ignored.
		String json = "";
		if(value != null) {
			json = new String((byte[])value);
			
		} else {
			return;
		}
		try {
			JSONObject obj = new JSONObject(json);
			// Actions are matched by substring, and the first branch whose name is contained wins.
			if(action.contains("queryDictSite")) {
				parseWebSiteData(obj);
			} else if (action.contains("getManagerBySiteid")) {
				parseManagerData(obj);
			} else if (action.contains("orderProduct")) {
				// After a booking, a user without a manager guid also triggers a user info request
				// built from their guid, sent before the booking result is parsed.
				if(MiddleProxy.loginInfo.getManagerGuid() == null || "".equals(MiddleProxy.loginInfo.getManagerGuid())) {
					MiddleProxy.sendMessage(this, String.format(MiddleProxy.buildBusinessUrl(CCBConstant.CCB_BUSINESS.YWFW, this) + this.getResources().getString(R.string.get_userinfo_url), mUserInfo.getGuid(), "guid"));//guid 字段
				}
				parseOrderProductData(obj);
			} else if(action.contains("getUserOrManagerInfo")) {
				// The raw reply bytes are cached to userinfo.txt only when UserInfo.parseFromJson
				// accepts the JSON.
				if(UserInfo.parseFromJson(obj)) {
					LocalStreamLoader.writeFile(this, 
							"userinfo.txt", (byte[])value);
				}
			}
			
		} catch (JSONException e) {
			// Malformed JSON is only logged, so the screen gets no update for that reply.
			e.printStackTrace();
		}
		
	}

	@Override
	public void showToast(String message, boolean canListener) {
		super.showToast(message, canListener);
	}

	@Override
	public void showWatingDialog() {
		MiddleProxy.showLoading(this);
		
	}

	private void requestWebSite() {
		// The site list request is the YWFW business base URL followed by the website_url resource
		// path.
		String url = MiddleProxy.buildBusinessUrl(CCBConstant.CCB_BUSINESS.YWFW, this);
		url += this.getResources().getString(R.string.website_url);
		MiddleProxy.sendMessage(this, url);
	}
	/**
	 * The yu_yue_product_url resource is a format string, filled in order with guid, name, phone,
	 * product code, product type, site code, manager guid and booking category.
	 */
	private void requestYuYueOption(String tel, String name, int webPosition,int managerPosition) {
		String url = MiddleProxy.buildBusinessUrl(CCBConstant.CCB_BUSINESS.YWFW, this);
		url += this.getResources().getString(R.string.yu_yue_product_url);
		// The encoded product type is stored back into the field.
		productType = StringUtils.urlEncode(productType);
		// With an assigned manager, the user's own site code and manager guid are sent.
		if(!isSelectWebSite) {
			url = String.format(url, mUserInfo.getGuid(),name,tel,productCode,productType,mUserInfo.getSiteCode(),mUserInfo.getManagerGuid(),yuYueType);
		} else {
			// spinner position 0 is the placeholder entry, so sites start at position 1
			if(webPosition > webSiteList.size() || webPosition < 1) {
				HxToast.makeText(this, "选择网点异常", 3000, 1).showViewImmediate();
				return;
			}
			// For example, spinner position 3 maps to webSiteList index 2, and with two sites only
			// positions 1 and 2 pass; on this path the manager guid is sent empty.
			WebSiteModel item = (WebSiteModel) webSiteList.get(webPosition - 1);
			url = String.format(url, mUserInfo.getGuid(),name,tel,productCode,productType,item.getSiteCode(),"",yuYueType);
		}
		MiddleProxy.sendMessage(this, url);
	}
	
	private void parseOrderProductData(JSONObject json) {
		// A missing or non-numeric code reads as 0 and counts as a failure; the server message is
		// carried in msg.obj for YuYueResultHandler to show.
		int code = json.optInt("code");
		if(code == 1) {
			hadler.sendEmptyMessage(ORDER_PRODUCT_SUCCESS);
		} else {
			String message = json.optString("message");
			Message msg = new Message();
			msg.what = ORDER_PRODUCT_FAILE;
			msg.obj = message;
			hadler.sendMessage(msg);
		}
	}
	private void parseWebSiteData(JSONObject json) {
		int code = json.optInt("code");
		// On code 1 the list is cleared and rebuilt, and missing string fields become empty
		// strings; the spinner refresh is posted only when a result array is present.
		if(code == 1) {
			webSiteList.clear();
			JSONArray list = json.optJSONArray("result");
			if(list != null){
				for(int i = 0; i < list.length(); i++ ) {
					JSONObject item = list.optJSONObject(i);
					if (item != null) {
						WebSiteModel model = new WebSiteModel();
						model.setSiteCode( item.optString("sitecode"));
						model.setSiteName( item.optString("sitename"));
						model.setSiteAddr( item.optString("siteaddr"));
						model.setMobilePhone( item.optString("mobilephone"));
						model.setTel( item.optString("tel"));
						model.setIsvalid( item.optString("isvalid"));
						model.setId( item.optString("id"));
						webSiteList.add(model);
					}
				}
				hadler.sendEmptyMessage(WEB_SITE_REQUEST_SUCCESS);
			}
		} else {
			// Any other code shows the server's message straight away as a toast.
			String message = json.optString("message");
			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		}
	}
	
	private void parseManagerData(JSONObject json) {
		int code = json.optInt("code");
		// Follows the same flow as the site parser, keeping only the guid and name of each
		// manager.
		if(code == 1) {
			webSiteManagerList.clear();
			JSONArray list = json.optJSONArray("result");
			if(list != null){
				for(int i = 0; i < list.length(); i++ ) {
					JSONObject item = list.optJSONObject(i);
					if (item != null) {
						UserInfo managerModel = new UserInfo();
						managerModel.setGuid( item.optString("guid"));
						managerModel.setName( item.optString("name"));
						webSiteManagerList.add(managerModel);
					}
				}
				
				hadler.sendEmptyMessage(WEB_SITE_MANAGER_REQUEST_SUCCESS);
			}
		} else {
			String message = json.optString("message");
			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		}
		
	}
	/**
	 * Also hands the list to the spinner for its web search, then returns the placeholder followed
	 * by site names, so two sites give three entries; with no sites only the placeholder is
	 * returned.
	 */
	final String[] getWebSiteName() {
		if(webSiteList.size() > 0) {
			mWebsiteSpinner.addWebSites(webSiteList);
			String[] data = new String[webSiteList.size() + 1];
			data[0] = DEFAULT_WEB_NAME;
			for(int i = 1; i <= webSiteList.size(); i++) {
				data[i] = ((WebSiteModel) webSiteList.get(i - 1)).getSiteName();
			}
			return data;
		}
		String[] data = new String[1];
		data[0] = DEFAULT_WEB_NAME;
		return data;
	}
	/**
	 * Manager names have no placeholder, so position 0 is the first manager; an empty list yields
	 * a single fallback label instead.
	 */
	final String[] getManagerNames() {
		if(webSiteManagerList.size() > 0) {
			String[] data = new String[webSiteManagerList.size()];
			for(int i = 0; i < webSiteManagerList.size(); i++) {
				data[i] = ((UserInfo) webSiteManagerList.get(i)).getName();
			}
			return data;
		}
		String[] data = new String[1];
		data[0] = "没有可选择客户基尼";
		return data;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
