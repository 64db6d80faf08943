/*
 * Shows one fund product, read from the "item" extra as a NewJJModel, in seven labelled text rows,
 * and reacts to the action buttons below them. onCreate sets the layout, stores the model, then
 * calls initView. initView both binds views and listeners and writes the model's fields, so the
 * model must already be set. onClick handles back, a call prompt to the manager or a fallback
 * number, and reservation through YuYueActivity with type 3 once logged in. It also handles the
 * branch map and the bank client. The request callbacks, the waiting dialog and the lifecycle
 * overrides add no behaviour of their own.
 */
package com.evtanix.android.bank.ifund.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.bank.BaseActivity;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.RequestCallback;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.manager.NewJJModel;

/**
 * 基金详情页
 */
public class CCBNewJJDetailActivity extends BaseActivity implements View.OnClickListener,RequestCallback{
	
	private Button mBackBtn;
	
	/**
	 * Set once in onCreate before initView; initView reads its fields with no null check, so it
	 * must be non-null by then.
	 */
	private NewJJModel mDataModel;
	
	/**
	 * item 1 -- 基金名称
	 * item 2 -- 基金代码
	 * item 3 -- 基金公司
	 */
	private TextView mItem1Value,mItem2Value,mItem3Value;
	
	/**
	 * 基金类型
	 */
	private TextView mItem4Value;
	
	/**
	 * 首发价格
	 */
	private TextView mItem5Value;
	
	/**
	 * 发行日期
	 */
	private TextView mItem6Value;
	
	/**
	 * 基金简介
	 */
	private TextView mItem7Value;
	
	/**
	 * 数据区域；预约、联系银行、就近网点、购买
	 */
	private RelativeLayout mDataContent;
	private ImageView mYuyue, mContactBank, mNearbyWebsite,mBuyImg;
	
	private void initView() {
		mBackBtn = (Button)findViewById(R.id.back);
		mDataContent = (RelativeLayout)findViewById(R.id.data_normal_content);
		mItem1Value = (TextView)findViewById(R.id.item1_value);
		mItem2Value =  (TextView)findViewById(R.id.item2_value);
		mItem3Value =  (TextView)findViewById(R.id.item3_value);
		mItem4Value =  (TextView)findViewById(R.id.item4_value);
		mItem5Value =  (TextView)findViewById(R.id.item5_value);
		mItem6Value =  (TextView)findViewById(R.id.item6_value);
		mItem7Value =  (TextView)findViewById(R.id.item7_value);
		
		mYuyue = (ImageView)findViewById(R.id.yuyue_img);
		mContactBank = (ImageView)findViewById(R.id.contact_bank_img);
		mNearbyWebsite = (ImageView)findViewById(R.id.nearby_website_img);
        mBuyImg = (ImageView)findViewById(R.id.buy_img);
		
        // All four action images and the back button share onClick, which tells them apart by view
        // id.
        mBuyImg.setOnClickListener(this);
		mYuyue.setOnClickListener(this);
		mContactBank.setOnClickListener(this);
		mNearbyWebsite.setOnClickListener(this);
		mBackBtn.setOnClickListener(this);
		
		// Rows follow the field notes in order: name, code, company, type, first issue price,
		// issue date, introduction.
		mItem1Value.setText(mDataModel.fundName);
		mItem2Value.setText(mDataModel.fundCode);
		mItem3Value.setText(mDataModel.fundCompany);
		mItem4Value.setText(mDataModel.fundType);
		mItem5Value.setText(mDataModel.issuePrice);
		mItem6Value.setText(mDataModel.issueDate);
		mItem7Value.setText(mDataModel.intro);
	}
	
	/**
	 * 拨打电话提示框
	 * @param phoneNum 电话号码
	 */
	private void showDialToBankDialog(final String phoneNum) {
		
		Dialog dialog = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		StringBuilder dialSB = new StringBuilder();
		
		// Prompt text and number are joined with no separator and end with a newline.
		dialSB.append(getResources().getString(R.string.dial)).append(phoneNum).append("\n");
		builder.setMessage(dialSB.toString());
		
		// NewJJCallPhoneListener receives the number; the cancel side's NewJJDismissListener
		// receives only this activity.
		builder.setPositiveButton(R.string.exit_dialog_commit,new NewJJCallPhoneListener(this,phoneNum));
		builder.setNegativeButton(R.string.exit_dialog_cancel,new NewJJDismissListener(this));
		dialog = builder.create();
		dialog.show();
	}
	
	/**
	 * 显示确认登录框
	 */
	private void showLoadDialog(Context context) {
		
		Dialog dialog = null;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		builder.setTitle(getResources().getString(R.string.exit_dialog_title));
		builder.setMessage(getResources().getString(R.string.load_dialog_message));
		
		// The context argument, which onClick passes as this activity, is forwarded to
		// NewJJPersonCenterListener.
		builder.setPositiveButton(getResources().getString(R.string.loading_dialog),new NewJJPersonCenterListener(this,context));
		builder.setNegativeButton(R.string.exit_dialog_cancel, new NewJJAlertDismissListener(this));
		// Back and outside taps cannot close it, forcing a choice between login and cancel.
		builder.setCancelable(false);
		dialog = builder.create();
		dialog.show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_ccb_jj_detail);
		Intent intent = getIntent();
		
		// Needs an extras bundle on the intent; the value under "item" is cast to NewJJModel, and
		// a null here would reach initView's unchecked reads.
		mDataModel = (NewJJModel)intent.getExtras().get("item");
		
		initView();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		case R.id.contact_bank_img:
			
			// The manager's mobile is used only if login info exists and the value is non-null and
			// non-empty; otherwise the custom_tel resource is shown, for example when nobody is
			// logged in.
			if (MiddleProxy.loginInfo != null 
					&& MiddleProxy.loginInfo.getManagerMobilePhone() != null
					&& !"".equals(MiddleProxy.loginInfo.getManagerMobilePhone())) {
				showDialToBankDialog(MiddleProxy.loginInfo.getManagerMobilePhone());
			} else {
				showDialToBankDialog(getResources().getString(R.string.custom_tel));
			}
			
			break;
			
		case R.id.yuyue_img:
			// With no login the user is asked to log in first; after login this model goes to
			// YuYueActivity under "item" with type 3, where the gold screen passes 2 and the
			// open-product screen 1.
			if (MiddleProxy.isLoginEmpty()) {
				showLoadDialog(this);
			} else {
				Intent intent = new Intent(this, YuYueActivity.class);
				intent.putExtra("type", 3);
				Bundle bundleValue = new Bundle();
				bundleValue.putSerializable("item", mDataModel);
				intent.putExtras(bundleValue);
				startActivity(intent);
			}
			
			break;
			
		case R.id.nearby_website_img:
			
			MiddleProxy.openFinancingMap(this);
			
			break;
		// Hands off to MiddleProxy.openBankClient; this switch has no default branch, so other ids
		// fall through with no effect.
		case R.id.buy_img:
			MiddleProxy.openBankClient(this);
			break;
		}
	}

	
	@Override
	public void notifyRequestSuccess(String message) {
		
	}

	@Override
	public void notifyRequestFail(String message) {
		
	}

	@Override
	public void notifyRequestTimeout(String message) {
		
	}

	public void notifyNetworkInavailable(String message) {
		
	}

	@Override
	public void showToast(String message, boolean isLongMessage) {
		super.showToast(message, isLongMessage);
	}

	@Override
	public void showWatingDialog() {

	}

	@Override
	public void receive(String action, Object data) {
		
	}
	
	
}
