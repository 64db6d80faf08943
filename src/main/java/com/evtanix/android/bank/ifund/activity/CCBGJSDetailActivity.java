/*
 * Shows one gold product, read from the "item" extra as a GJSModel, and turns taps on the screen
 * into actions. onCreate sets the layout, reads the model and calls initView. initView binds views
 * and listeners, then calls initData to fill the texts and start the image load. onClick routes by
 * view id: back finishes, contact offers a call to the logged-in manager's mobile or a fallback
 * number, and reserve asks for login or opens YuYueActivity with the same model. Nearby opens the
 * branch map, and the product image opens ShowImgActivity. The request callbacks are empty.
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
import com.evtanix.android.manager.AsyncImageLoader;
import com.evtanix.android.manager.GJSModel;
import com.evtanix.fund.bitmap.HexinFundImageView;

/**
 * 理财-黄金产品详情界面
 */
public class CCBGJSDetailActivity extends BaseActivity implements View.OnClickListener, RequestCallback {

	/**
	 * Product to display; null when the intent's extras hold nothing under "item", in which case
	 * initData leaves the views as the layout defines them.
	 */
	private GJSModel model;
	private Button mBack;
	private TextView mProductName,mProductWeight,mProductpurity,mIntro;
	private ImageView mYuyue,mContactBank,mNearbyWebsite;
	
	private void initView() {
		
		mBack = (Button)findViewById(R.id.back);
		// Name, weight and purity go into the views with ids expect_yearly_yield_rate, yield_type
		// and financing_expiration respectively.
		mProductName = (TextView)findViewById(R.id.expect_yearly_yield_rate);
		mProductWeight = (TextView)findViewById(R.id.yield_type);
		mProductpurity = (TextView)findViewById(R.id.financing_expiration);
		mIntro = (TextView)findViewById(R.id.intro);
		mYuyue = (ImageView)findViewById(R.id.yuyue_img);
		mContactBank = (ImageView)findViewById(R.id.contact_bank_img);
		mNearbyWebsite = (ImageView)findViewById(R.id.nearby_website_img);
		
		mYuyue.setOnClickListener(this);
		mContactBank.setOnClickListener(this);
		mNearbyWebsite.setOnClickListener(this);
		mBack.setOnClickListener(this);
		
		// Runs last because it writes into the views looked up above.
		initData();
	}
	
	/**
	 * 初始化界面数据
	 */
	private void initData() {
		// With no model nothing is filled and the product image gets no click listener, so the
		// prodtct_attention case in onClick can only fire when model is set.
		if (model != null) {
			mProductName.setText(model.pctName);
			mProductWeight.setText(model.weight);
			mProductpurity.setText(model.punty);
			mIntro.setText(model.intro);		
			HexinFundImageView imageView = (HexinFundImageView) this
					.findViewById(R.id.prodtct_attention);
			// Hands picPath2 to AsyncImageLoader with a GJSImageLoadCallback bound to this
			// activity and the target view, plus bank_icon_default as the default drawable
			// resource.
			AsyncImageLoader.loadDrawable(model.picPath2,
					new GJSImageLoadCallback(this,imageView), getResources(),R.drawable.bank_icon_default);
			imageView.setOnClickListener(this);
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
		
		// The number reaches only GJSCallPhoneListener; the dialog is held in a local, not a
		// field, so nothing else in this class can dismiss it.
		builder.setPositiveButton(R.string.exit_dialog_commit,new GJSCallPhoneListener(this,phoneNum));
		builder.setNegativeButton(R.string.exit_dialog_cancel,new GJSDismissListener(this));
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
		
		// context is whatever the caller passed (this activity, from onClick) and is forwarded to
		// GJSPersonCenterListener.
		builder.setPositiveButton(getResources().getString(R.string.loading_dialog),new GJSPersonCenterListener(this,context));
		builder.setNegativeButton(R.string.exit_dialog_cancel, new GJSAlertDismissListener(this));
		// Not cancelable, so the back key and outside taps do not close it; the user must pick
		// login or cancel.
		builder.setCancelable(false);
		dialog = builder.create();
		dialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_ccb_gjs_detail);
		
		Intent intent = getIntent();
		// Requires an extras bundle on the launching intent; the value under "item" is cast to
		// GJSModel, and a missing key yields null.
		model = (GJSModel)intent.getExtras().get("item");
		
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
			
			// Uses the manager's mobile only when login info exists and the number is non-null and
			// non-empty; otherwise, for example before login, the custom_tel string resource is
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
			// Without a login only the login prompt appears; otherwise YuYueActivity gets type 2
			// and this same model under "item", the key this screen itself reads in onCreate.
			if (MiddleProxy.isLoginEmpty()) {
				showLoadDialog(this);
			} else {
				Intent intent = new Intent(this, YuYueActivity.class);
				intent.putExtra("type", 2);
				Bundle bundleValue = new Bundle();
				bundleValue.putSerializable("item", model);
				intent.putExtras(bundleValue);
				startActivity(intent);
			}
			
			break;
			
		case R.id.nearby_website_img:
			
			MiddleProxy.openFinancingMap(this);
			
			break;
			
		case R.id.prodtct_attention:
	             // model is non-null here because this listener is attached only inside initData's
	             // null check.
	             String imgurl = model.picPath2;
	             Intent intent = new Intent(this, ShowImgActivity.class);
	             intent.putExtra("imgUrl", imgurl);                            
	             startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void receive(String action, Object data) {

	}
}
