/*
 * Shows one wealth-management product, read from the "item" extra as a CCBOpenProductModel, in
 * nine text rows, and handles its action buttons. onCreate loads the layout, reads the model and
 * calls initView. initView binds the views, attaches click listeners and then calls initData to
 * fill the rows. onClick dispatches by view id to finishing, a call prompt, reservation via
 * YuYueActivity with type 1 after login, the branch map, or the bank client. The RequestCallback
 * methods do nothing here.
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
import android.widget.TextView;

import com.evtanix.android.bank.BaseActivity;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.RequestCallback;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.manager.CCBOpenProductModel;

/**
* 理财产品详情界面
*/
public class CCBOpenProductDetailActivity extends BaseActivity implements View.OnClickListener, RequestCallback  {
	
	/**
	 * Null when the intent holds nothing under "item"; initData then leaves all nine rows as laid
	 * out, while the buttons stay wired.
	 */
	private CCBOpenProductModel model;
	private TextView mItem1,mItem2,mItem3,mItem4,mItem5,mItem6,mItem7,mItem8,mItem9;
	private ImageView mYuyue,mContactBank,mNearbyWebsite,mBuyImg;
	private Button mBack;
	
	private void initView() {
		
		mBack = (Button)findViewById(R.id.back);
		mItem1 = (TextView)findViewById(R.id.item1_value);
		mItem2 = (TextView)findViewById(R.id.item2_value);
		mItem3 = (TextView)findViewById(R.id.item3_value);
		mItem4 = (TextView)findViewById(R.id.item4_value);
		mItem5 = (TextView)findViewById(R.id.item5_value);
		mItem6 = (TextView)findViewById(R.id.item6_value);
		mItem7 = (TextView)findViewById(R.id.item7_value);
		mItem8 = (TextView)findViewById(R.id.item8_value);
		mYuyue = (ImageView)findViewById(R.id.yuyue_img);
		
		mItem9 = (TextView)findViewById(R.id.item9_value);
		mContactBank = (ImageView)findViewById(R.id.contact_bank_img);
		mNearbyWebsite = (ImageView)findViewById(R.id.nearby_website_img);
		mBuyImg = (ImageView)findViewById(R.id.buy_img);
		
		// Four action images and the back button all route to onClick, keyed by view id.
		mBuyImg.setOnClickListener(this);
		mYuyue.setOnClickListener(this);
		mContactBank.setOnClickListener(this);
		mNearbyWebsite.setOnClickListener(this);
		mBack.setOnClickListener(this);
		
		// Called last, after every TextView is found, because initData writes into them.
		initData();
	}
	
	/**
	 * 初始化界面数据
	 */
	private void initData() {
		
		if (model != null) {
			// mItem1 to mItem8 take getPctName through getFirstlowestval in the order listed;
			// mItem9, found separately above, takes the product code from getPctCode.
			mItem1.setText(model.getPctName());
			mItem2.setText(model.getExpannualyield());
			mItem3.setText(model.getPctType());
			mItem4.setText(model.getSubredemtime());
			mItem5.setText(model.getRedemarrivetype());
			mItem6.setText(model.getSubdeductionype());
			mItem7.setText(model.getTradechannel());
			mItem8.setText(model.getFirstlowestval());
			mItem9.setText(model.getPctCode());
		}
		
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
		
		// The number goes only to OpenProductCallPhoneListener; OpenProductDismissListener
		// receives just this activity.
		builder.setPositiveButton(R.string.exit_dialog_commit,new OpenProductCallPhoneListener(this,phoneNum));
		builder.setNegativeButton(R.string.exit_dialog_cancel,new OpenProductDismissListener(this));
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
		
		// The caller's context, which is this activity when called from onClick, is passed on to
		// OpenProductPersonCenterListener.
		builder.setPositiveButton(getResources().getString(R.string.loading_dialog),new OpenProductPersonCenterListener(this,context));
		builder.setNegativeButton(R.string.exit_dialog_cancel, new OpenProductAlertDismissListener(this));
		// Not cancelable, so neither back nor an outside tap closes it; the user must choose login
		// or cancel.
		builder.setCancelable(false);
		dialog = builder.create();
		dialog.show();
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_ccb_open_product_detail);
		
		Intent intent = getIntent();
		// Requires an extras bundle on the launching intent; the "item" value is cast to
		// CCBOpenProductModel, and a missing key leaves model null.
		model = (CCBOpenProductModel)intent.getExtras().get("item");
		
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	protected void onStop() {
		super.onStop();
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		case R.id.contact_bank_img:
			
			// Chooses the manager's mobile only when login info exists and the number is non-null
			// and non-empty; otherwise, such as before login, the custom_tel string resource is
			// offered.
			if (MiddleProxy.loginInfo != null 
					&& MiddleProxy.loginInfo.getManagerMobilePhone() != null
					&& !"".equals(MiddleProxy.loginInfo.getManagerMobilePhone())) {
				showDialToBankDialog(MiddleProxy.loginInfo.getManagerMobilePhone());
			} else {
				showDialToBankDialog(getResources().getString(R.string.custom_tel));
			}
			
			break;
			
		case R.id.yuyue_img:
			// Not logged in shows only the login prompt; logged in opens YuYueActivity with type 1
			// and this model under "item", the same key read in onCreate.
			if (MiddleProxy.isLoginEmpty()) {
				showLoadDialog(this);
			} else {
				Intent intent = new Intent(this, YuYueActivity.class);
				intent.putExtra("type", 1);
				Bundle bundleValue = new Bundle();
				bundleValue.putSerializable("item", model);
				intent.putExtras(bundleValue);
				startActivity(intent);
			}
			
			break;
			
		case R.id.nearby_website_img:
			
			MiddleProxy.openFinancingMap(this);
			
			break;
			
		// Delegates to MiddleProxy.openBankClient with this activity.
		case R.id.buy_img:
			MiddleProxy.openBankClient(this);
			break;
			
		default:
			break;
		}
	}


	
	@Override
	public void receive(String action, Object data) {

	}
}
