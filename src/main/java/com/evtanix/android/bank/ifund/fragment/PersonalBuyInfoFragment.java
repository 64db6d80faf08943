/*
 * Shows one fixed web page, the fund's rate page, for the fund held by the host
 * PersonalFundActivity, with back and refresh buttons. onCreate casts the host. onCreateView reads
 * or restores the fund name and code, fills the static title views, then starts loading at once
 * behind a progress dialog. Refresh rebuilds the address from the current fund code rather than
 * keeping it in a field.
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
import android.widget.TextView;

import com.evtanix.android.bank.fragement.BaseFragment;
import com.evtanix.android.bank.ifund.activity.PersonalFundActivity;
import com.evtanix.android.bank.widget.HxToast;
import com.evtanix.android.ccb.R;

public class PersonalBuyInfoFragment extends BaseFragment implements View.OnClickListener {

    // 基金名
    public static TextView mTitleFundNameText = null;
    // 基金代码
    public static TextView mTitleFundCodeText = null;

    private ImageView mBackBtn = null;

    private ImageView mRefreshBtn = null;

    private WebView mWebView = null;

    /**
     * Set in onCreate; onCreateView, onClick and onSaveInstanceState use it for the fund name and
     * code.
     */
    private PersonalFundActivity mActivity = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.personal_buy_info_layout, container,
                false);

        mWebView = (WebView) contentView.findViewById(R.id.webview);
        mBackBtn = (ImageView) contentView.findViewById(R.id.back_btn);
        mTitleFundNameText = (TextView) contentView.findViewById(R.id.title_fund_name);
        mTitleFundCodeText = (TextView) contentView.findViewById(R.id.title_fund_code);
        mRefreshBtn = (ImageView) contentView.findViewById(R.id.refresh_btn);

        // Saved state fills in both fund fields only when the activity has no fund name.
        if (mActivity.fundName == null || "".equals(mActivity.fundName)) {
            if (savedInstanceState != null) {
                // 基金名
                mActivity.fundName = savedInstanceState.getString("fundName");
                // 基金代码
                mActivity.fundCode = savedInstanceState.getString("fundCode");
            }

        }
        mTitleFundNameText.setText(mActivity.fundName);
        mTitleFundCodeText.setText(mActivity.fundCode);

        // 添加事件
        mBackBtn.setOnClickListener(this);
        mRefreshBtn.setOnClickListener(this);
        // The page address is the base resource plus the fund code and /rate.html; code 123456
        // gives the base followed by 123456/rate.html.
        String url = getString(R.string.personal_fund_url) + mActivity.fundCode + "/rate.html";
        // JavaScript and the client are set before loadUrl, so the first load already uses them.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new PersonalBuyInfoWebViewClient(this));
        FragmentActivity activity = getActivity();
        // There are no tabs here, so the page loads directly in onCreateView instead of through a
        // check listener.
        HxToast.showProcess(activity).show();
        mWebView.loadUrl(url);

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
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back_btn:
            // Back closes the whole host activity, not just this fragment.
            getActivity().finish();

            break;
        case R.id.refresh_btn:
            showAnimation(mRefreshBtn);
            // web服务器地址
            String url = getString(R.string.personal_fund_url) + mActivity.fundCode + "/rate.html";
            // 进度条
            FragmentActivity activity = getActivity();
            HxToast.showProcess(activity).show();
            // 访问Web服务器
            mWebView.loadUrl(url);
            break;
        default:
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mActivity = (PersonalFundActivity) getActivity();;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mTitleFundNameText = null;
        mTitleFundCodeText = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Fund fields are saved so a recreated fragment can restore them in onCreateView.
        outState.putString("fundName", mActivity.fundName);
        outState.putString("fundCode", mActivity.fundCode);
    }
}
