/*
 * Lets a manager answer one customer reservation, passed as a MyYuyueDataModel under "item". It
 * shows the customer, product and phone, and sends an accept or reject with a remark to the
 * server. onCreate builds baseUrl once from the YWFW business host and the order_yuyue_option
 * string, then binds the views. The remark is one of three preset radio strings or the free text
 * typed for the fourth radio, and the confirm and refuse buttons format it into baseUrl with
 * status 2 or 3 before sending it through MiddleProxy. receive checks the reply's "code" and posts
 * message 0 or 1 to DealYuyueResultHandler, while the notify methods close the loading indicator.
 */
package com.evtanix.android.bank.ifund.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.bank.BaseActivity;
import com.evtanix.android.bank.widget.HxToast;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.RequestCallback;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.manager.MyYuyueDataModel;
import com.evtanix.android.runtime.CCBConstant.CCB_BUSINESS;
import com.evtanix.android.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理预约界面
 */
public class DealYuyueActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, RequestCallback {
	
	private RadioGroup radioGroup;
	private EditText editText;
	private Button confirmBtn,refuseBtn,backBtn;
	/**
	 * Built with this activity when the activity is constructed; receive reports each outcome to
	 * it as message 0 (reply code "1") or 1 (anything else).
	 */
	private Handler myHandler = new DealYuyueResultHandler(this);
	private TextView clientNameT, productNameT,telPhoneNum; //预约客户  预约产品  联系电话
	private RelativeLayout telLayout;
	
	private MyYuyueDataModel dataModel;
	
	/**
	 * Used as a String.format template, filled in onClick with four arguments in this order:
	 * reservation id, status number, URL-encoded remark, manager GUID.
	 */
	private String baseUrl;
	
	private void initView() {
		clientNameT = (TextView)findViewById(R.id.client_name_value);
		productNameT = (TextView)findViewById(R.id.product_name_value);
		radioGroup = (RadioGroup) this.findViewById(R.id.radioGroup1);
		radioGroup.setOnCheckedChangeListener(this);
		
		editText = (EditText)findViewById(R.id.tips_edit);
		confirmBtn = (Button)findViewById(R.id.corfirm_btn);
		refuseBtn = (Button)findViewById(R.id.refuse_btn);
		backBtn = (Button)findViewById(R.id.backToDetail);	
		
		telPhoneNum = (TextView)findViewById(R.id.tel_num_value);		
		telLayout = (RelativeLayout)findViewById(R.id.tel_layout);
		telLayout.setOnClickListener(this);
		
		confirmBtn.setOnClickListener(this); //确认预约
		refuseBtn.setOnClickListener(this); //拒绝预约
		backBtn.setOnClickListener(this); //返回
				
		// dataModel must already be set by onCreate; these reads have no null check.
		clientNameT.setText(dataModel.getUserName());  //预约客户名称
		productNameT.setText(dataModel.getPctName());  //预约产品名称
		
		
		telPhoneNum.setText(dataModel.getUserPhone());  //客户联系电话
	}

	/**
	 * 拨打电话提示框
	 * @param phoneNum 电话号码
	 */
	private void showDialToBankDialog(final String phoneNum) {
		
		Dialog dialog = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		StringBuilder dialSB = new StringBuilder();
		
		dialSB.append(getResources().getString(R.string.dial)).append(phoneNum).append("\n");
		builder.setMessage(dialSB.toString());
		
		builder.setPositiveButton(R.string.exit_dialog_commit,new DealYuyueCallPhoneListener(this,phoneNum));
		builder.setNegativeButton(R.string.exit_dialog_cancel,new DealYuyueDismissListener(this));
		dialog = builder.create();
		dialog.show();
	}
	

	// 根据点击Radiobutton选择传回给后台的文字
	private String getRemarkStr(int checkedId) {
		// Stays empty, which onClick treats as no remark, when no radio is checked (id -1), when
		// an unknown id arrives, or when radio3's box is blank.
		String remarkStr = "";
		switch (checkedId) {
		case R.id.radio0:
			remarkStr = getResources().getString(R.string.yuyue_radio0);
			break;
		case R.id.radio1:
			remarkStr = getResources().getString(R.string.yuyue_radio1);
			break;
		case R.id.radio2:
			remarkStr = getResources().getString(R.string.yuyue_radio2);
			break;
		case R.id.radio3:
			// Typed text is read only for radio3, so text left in the hidden box is ignored once
			// another option is picked.
			remarkStr = editText.getText().toString();
			break;
		}

		return remarkStr;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deal_yuyue);
		
		Intent intent = getIntent();
		dataModel = (MyYuyueDataModel)intent.getExtras().get("item");
		
		// Built once per screen; every confirm or refuse reuses this same template.
		String host = MiddleProxy.buildBusinessUrl(CCB_BUSINESS.YWFW,this);
		String option = getResources().getString(R.string.order_yuyue_option);
		baseUrl = new StringBuilder().append(host).append(option).toString();
		
		initView();
		
		
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.radio3:
			// The box is shown only while radio3 is checked and hidden for any other choice,
			// without clearing its text.
			editText.setVisibility(View.VISIBLE);
			break;

		default:
			editText.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	public void onClick(View view) {
		String remarkStr;
		String urlEncodeStr;
		switch (view.getId()) {
		case R.id.backToDetail: // 返回
			this.finish();
			break;
		case R.id.corfirm_btn: // 确认按钮 将处理的备注文字传到后台
			remarkStr = getRemarkStr(radioGroup.getCheckedRadioButtonId());
			// Example: with radio1 checked, the yuyue_radio1 string is URL-encoded and becomes the
			// third format argument after the id and status 2. An empty remark sends nothing and
			// shows a toast instead.
			if (remarkStr != null && !"".equals(remarkStr)) {
				urlEncodeStr = StringUtils.urlEncode(remarkStr);
				String url = String.format(baseUrl, dataModel.getId(), 2,urlEncodeStr,dataModel.getManagerGuid());
				MiddleProxy.sendMessage(this, url);
			} else {
				HxToast.makeText(DealYuyueActivity.this,"请先填写内容", 3000, 1).showViewImmediate();
			}
			break;
		case R.id.refuse_btn: // 拒绝按钮 将处理的备注文字传到后台
			remarkStr = getRemarkStr(radioGroup.getCheckedRadioButtonId());
			if (remarkStr != null && !"".equals(remarkStr)) {
				urlEncodeStr = StringUtils.urlEncode(remarkStr);
				// Same request as confirm except that the status argument is 3.
				String url = String.format(baseUrl, dataModel.getId(), 3,urlEncodeStr,dataModel.getManagerGuid());
				MiddleProxy.sendMessage(this, url);
			} else {
				HxToast.makeText(DealYuyueActivity.this,"请先填写内容", 3000, 1).show();
			}
			break;
		case R.id.tel_layout:  //拨打电话
			// With no customer phone number, the tap does nothing.
			if (dataModel.getUserPhone() != null && !"".equals(dataModel.getUserPhone())) {
				showDialToBankDialog(dataModel.getUserPhone());
			}
			break;
		}
	}

	@Override
	public void notifyRequestSuccess(String message) {
		// Each outcome callback closes the loading that showWatingDialog opened, so the indicator
		// goes away whether the request succeeds, fails, times out or finds no network.
		MiddleProxy.dismissLoading();
	}

	@Override
	public void notifyRequestFail(String message) {
		MiddleProxy.dismissLoading();
	}

	@Override
	public void notifyRequestTimeout(String message) {
		MiddleProxy.dismissLoading();
	}

	public void notifyNetworkInavailable(String message) {
		MiddleProxy.dismissLoading();
	}

	@Override
	public void showWatingDialog() {
		MiddleProxy.showLoading(this);
	}
	

	@Override
	public void receive(String action, Object data) {

		// A null payload counts as failure and posts message 1.
		if (data == null) {
			myHandler.sendEmptyMessage(1);
		} else {
			try {
				// Expects data to be a byte[]; it is decoded with the platform default charset
				// before JSON parsing.
				String dataStr = new String((byte[]) data);
				JSONObject jsonObject = new JSONObject(dataStr);
				String code = jsonObject.optString("code");
				// Only a "code" of exactly "1" posts 0; a missing code reads as an empty string
				// through optString and posts 1, as does a JSON parse error below.
				if ("1".equals(code)) {
					myHandler.sendEmptyMessage(0);
				} else {
					myHandler.sendEmptyMessage(1);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				myHandler.sendEmptyMessage(1);
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


}
