/*
 * Shows one of three web pages for the host activity's fund (asset, stock or bond) in a WebView,
 * chosen by a radio group, with a refresh button and a back button that closes the activity. The
 * host must be a PersonalFundActivity. onCreate casts it, and the fund name and code are read from
 * its fields, which are filled from saved state when the name is empty. The two title TextViews
 * are static fields, set in onCreateView and cleared in onDestroyView.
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

public class PersonalAssetFragment extends BaseFragment implements
        View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    // 基金名
    public static TextView mTitleFundNameText = null;
    // 基金代码
    public static TextView mTitleFundCodeText = null;

    private ImageView mBackBtn = null;

    private ImageView mRefreshBtn = null;

    private WebView mWebView = null;

    // 单选按钮
    private RadioGroup radioGroup = null;
    // 资产按钮
    private RadioButton mAssestBtn = null;

    /**
     * Set in onCreate, before onCreateView reads it; holds the fund name and code that the other
     * fund pages also use.
     */
    private PersonalFundActivity mActivity = null;

    /**
     * Last page address built by onCheckedChanged; refresh reloads whatever it holds.
     */
    private String url = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.personal_asset_layout, container, false);
        mWebView = (WebView) contentView.findViewById(R.id.webview);
        mBackBtn = (ImageView) contentView.findViewById(R.id.back_btn);
        mTitleFundNameText = (TextView) contentView.findViewById(R.id.title_fund_name);
        mTitleFundCodeText = (TextView) contentView.findViewById(R.id.title_fund_code);
        mRefreshBtn = (ImageView) contentView.findViewById(R.id.refresh_btn);
        // 单选按钮组
        radioGroup = (RadioGroup) contentView
                .findViewById(R.id.radio_group);
        // “资产”按钮
        mAssestBtn = (RadioButton) contentView
                .findViewById(R.id.asset_btn);
        // Saved state is used only when the activity has no fund name, as after the process is
        // recreated, and then it supplies both name and code.
        if (mActivity.fundName == null || "".equals(mActivity.fundName)) {
            if (savedInstanceState != null) {
                // 基金名
                mActivity.fundName = savedInstanceState
                        .getString("fundName");
                // 基金代码
                mActivity.fundCode = savedInstanceState
                        .getString("fundCode");
            }

        }
        mTitleFundNameText.setText(mActivity.fundName);
        mTitleFundCodeText.setText(mActivity.fundCode);
        // 添加listener
        radioGroup.setOnCheckedChangeListener(this);
        // 添加事件
        mBackBtn.setOnClickListener(this);
        mRefreshBtn.setOnClickListener(this);
        // JavaScript is turned on before any page loads, since the first load happens in
        // setChecked below.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new PersonalAssetWebViewClient(this));
        // The check listener is already attached, so checking the asset button loads asset.html;
        // the change event fires only if the button was not already checked.
        mAssestBtn.setChecked(true);
        return contentView;
    }

    /**
     * 以视图中心旋转一周
     */
    private void showAnimation(View view) {
        float centX = view.getWidth() / 2f;
        float centY = view.getHeight() / 2f;
        RotateAnimation ra = new RotateAnimation(0, 360, centX, centY);
        ra.setDuration(1000);
        ra.setFillAfter(true);
        view.startAnimation(ra);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // 进度条
        FragmentActivity activity = getActivity();
        HxToast.showProcess(activity).show();
        // web服务器地址
        url = getString(R.string.personal_fund_url) + mActivity.fundCode;
        // 进行checkedId判断
        switch (checkedId) {
            // Each page sits under the fund code: a code of 123456 gives the base address followed
            // by 123456/asset.html.
            case R.id.asset_btn:
                url += "/asset.html";
                // 访问web
                mWebView.loadUrl(url);
                break;
            case R.id.stock_btn:
                url += "/stock.html";
                // 访问web
                mWebView.loadUrl(url);
                break;
            case R.id.bond_btn:
                url += "/bond.html";
                // 访问web
                mWebView.loadUrl(url);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                getActivity().finish();
                break;
            // Refresh spins the icon once, shows progress and reloads the last tab's address held
            // in url.
            case R.id.refresh_btn:
                // 展示动画
                showAnimation(mRefreshBtn);
                // 进度条
                FragmentActivity activity = getActivity();
                HxToast.showProcess(activity).show();
                // 访问web
                mWebView.loadUrl(url);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must be a PersonalFundActivity; any other host makes this cast throw.
        this.mActivity = (PersonalFundActivity) getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 释放静态视图引用
        mTitleFundNameText = null;
        mTitleFundCodeText = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the fund fields lets onCreateView restore them when the activity comes back
        // without them.
        outState.putString("fundName", mActivity.fundName);
        outState.putString("fundCode", mActivity.fundCode);
    }
}
