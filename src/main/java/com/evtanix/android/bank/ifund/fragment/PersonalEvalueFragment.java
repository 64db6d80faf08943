/*
 * Shows one fund's evaluation pages in a WebView inside the fund detail activity. onCreate keeps
 * the host activity. onCreateView reads the activity's fundName and fundCode into the two title
 * views, taking them from saved state when the activity's name is empty. It then checks the first
 * tab, and onCheckedChanged builds the page address from a string resource, the fund code and a
 * page suffix, and loads it. The refresh button reloads the last address. onSaveInstanceState and
 * onDestroyView keep the name, code and static title views consistent across view recreation.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evtanix.android.bank.fragement.BaseFragment;
import com.evtanix.android.bank.ifund.activity.PersonalFundActivity;
import com.evtanix.android.bank.widget.HxToast;
import com.evtanix.android.ccb.R;

/**
 * 基金详情界面中的基金评测界面
 * @see PersonalFundActivity
 *
 */
public class PersonalEvalueFragment extends BaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener{
	private static final String TAG = "PersonalEvalueFragment";
	/**
	 * Static, so a later instance of this fragment replaces these views; onDestroyView clears them
	 * only while they still point at this fragment's own views.
	 */
	public static TextView mTitleFundNameText = null; 
	public static TextView mTitleFundCodeText = null; 
	private ImageView mBackBtn = null;
	private ImageView mRefreshBtn = null;
	
	private WebView mWebView = null;		//评价界面中的WebView
	private RadioGroup radioGroup = null;	
	private RadioButton syBtn = null;
	private PersonalFundActivity mActivity = null;
	/**
	 * Set only by onCheckedChanged; the refresh button reloads whatever address it last built.
	 */
	private String url = null;	//选择不同的评价方式时请求的地址
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.personal_evalue_layout, container, false);
		mWebView = (WebView) view.findViewById(R.id.webview);
		mBackBtn = (ImageView) view.findViewById(R.id.back_btn);
		mTitleFundNameText = (TextView) view.findViewById(R.id.title_fund_name);
		mTitleFundCodeText = (TextView) view.findViewById(R.id.title_fund_code);
		mRefreshBtn = (ImageView) view.findViewById(R.id.refresh_btn);
		radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
		syBtn = (RadioButton) view.findViewById(R.id.sy_btn);
		
		//Resume时恢复原来的状态
		if ((mActivity.fundName == null || "".equals(mActivity.fundName)) 
				&& savedInstanceState != null) {
			mActivity.fundName = savedInstanceState.getString("fundName");
			mActivity.fundCode = savedInstanceState.getString("fundCode");
		}
		mTitleFundNameText.setText(mActivity.fundName);
		mTitleFundCodeText.setText(mActivity.fundCode);
		
		radioGroup.setOnCheckedChangeListener(this);
		mBackBtn.setOnClickListener(this);
		mRefreshBtn.setOnClickListener(this);
		// The radio listener is registered above, so this check fires onCheckedChanged and starts
		// the first page load.
		syBtn.setChecked(true);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new PersonalEvalueWebViewClient(this));

		return view;
	}
	
	/**
	 * 保存界面的状态
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("fundName", mActivity.fundName);
		outState.putString("fundCode", mActivity.fundCode);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = (PersonalFundActivity) getActivity();
		
	}

	@Override
	public void onDestroyView() {
		View view = getView();
		if (view != null) {
			// Identity check: the static fields are nulled only if no other instance has already
			// put its own views there.
			if (mTitleFundNameText == view.findViewById(R.id.title_fund_name)) {
				mTitleFundNameText = null;
			}
			if (mTitleFundCodeText == view.findViewById(R.id.title_fund_code)) {
				mTitleFundCodeText = null;
			}
		}
		super.onDestroyView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:	
				getActivity().finish();
			break;
		case R.id.refresh_btn:
			showAnimation(mRefreshBtn);
			FragmentActivity ctx = getActivity();
			HxToast.showProcess(ctx).show();
			// Reloads the address from the last tab change, with the spin and a progress toast as
			// feedback.
			mWebView.loadUrl(url);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 添加旋转动画
	 * @param view
	 */
	private void showAnimation(View view) {
		// Rotates about the view's centre; a 48 by 48 px icon turns around (24, 24) once per
		// second and keeps its end state.
		float pivotX = view.getWidth()/2f;
		float pivotY = view.getHeight()/2f;
		
		RotateAnimation rotateAnimation = new RotateAnimation(0, 360, pivotX, pivotY);
		rotateAnimation.setDuration(1000);
		rotateAnimation.setFillAfter(true);
		
		view.startAnimation(rotateAnimation);
	}
	
	/**
	 * 当RadioButton的状态改变时，重新获得请求地址
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		FragmentActivity ctx = getActivity();
		HxToast.showProcess(ctx).show();
		
		String tempUrl= getString(R.string.personal_fund_url);
		// For fund code 000001 and the first tab, the address is the resource text followed by
		// "000001/sy.html".
		url = tempUrl + mActivity.fundCode; 
		switch (checkedId) {
		case R.id.sy_btn:		//收益评价
			url += "/sy.html";
			mWebView.loadUrl(url);
			break;
		case R.id.star_btn:
			url += "/star.html";
			mWebView.loadUrl(url);
			break;
		// Any other id leaves url without a suffix and loads nothing.
		default:
			break;
		}
	}

}
