/*
 * Shows the fund's basic-data web pages (overview, company, manager and dividends) one at a time
 * in a WebView chosen by a radio group, for the fund held by the host PersonalFundActivity. The
 * host is cast in onCreate. onCreateView needs it to read the fund name and code, or restore them
 * from saved state, and shows them in the static title views. Tab changes rebuild url from the
 * base address and fund code, and refresh reloads that url. onDestroyView clears the static title
 * views only when they still belong to this fragment.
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

public class PersonalBasicDataFragment extends BaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private static final String TAG = "PersonalBasicDataFragment";
    // 基金名
    public static TextView mTitleFundNameText = null;
    // 基金代码
    public static TextView mTitleFundCodeText = null;

    private ImageView mBackBtn = null;

    private ImageView mRefreshBtn = null;

    private WebView mWebView = null;

    private RadioGroup radioGroup = null;
    // 基金概况
    private RadioButton mSituationBtn = null;

    /**
     * Set in onCreate; onCreateView, onCheckedChanged and onSaveInstanceState read the fund fields
     * through it.
     */
    private PersonalFundActivity mActivity = null;

    /**
     * Address of the page for the current tab; refresh reloads it.
     */
    private String url = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.personal_basic_data_layout, container,
                false);

        mWebView = (WebView) contentView.findViewById(R.id.webview);
        mBackBtn = (ImageView) contentView.findViewById(R.id.back_btn);
        mTitleFundNameText = (TextView) contentView.findViewById(R.id.title_fund_name);
        mTitleFundCodeText = (TextView) contentView.findViewById(R.id.title_fund_code);
        mRefreshBtn = (ImageView) contentView.findViewById(R.id.refresh_btn);
        // 单选按钮组
        radioGroup = (RadioGroup) contentView.findViewById(R.id.radio_group);
        // ”基金概况“按钮
        mSituationBtn = (RadioButton) contentView.findViewById(R.id.situation_btn);
        // Restores both fund fields from saved state only when the activity has no fund name.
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
        // 添加listener
        radioGroup.setOnCheckedChangeListener(this);
        // 添加事件
        mBackBtn.setOnClickListener(this);
        mRefreshBtn.setOnClickListener(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new PersonalBasicDataWebViewClient(this));
        // The listener is attached above, so checking this button fires onCheckedChanged and loads
        // introduce.html. This happens after the WebView settings and client above are applied.
        mSituationBtn.setChecked(true);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        // The view is read before super.onDestroyView, while it still exists. Because the title
        // views are static, another instance's onCreateView may already have replaced them, so
        // only references matching this fragment's own views are nulled.
        View root = getView();
        if (root != null && mTitleFundNameText == root.findViewById(R.id.title_fund_name)) {
            mTitleFundNameText = null;
        }
        if (root != null && mTitleFundCodeText == root.findViewById(R.id.title_fund_code)) {
            mTitleFundCodeText = null;
        }
        super.onDestroyView();
    }

    /**
     * 以视图中心旋转一周
     */
    private void showAnimation(View view) {
        float centX = view.getWidth() / 2f;
        float centY = view.getHeight() / 2f;
        // Rotates a full turn about the view's centre in 1000 ms; fillAfter holds the end angle,
        // which at 360 degrees looks the same as the start.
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
        // 判断checkedId
        switch (checkedId) {
        // Each case appends its page to the base address plus fund code; code 123456 with the
        // company tab gives the base followed by 123456/company.html.
        case R.id.situation_btn:
            url += "/introduce.html";
            // 访问web
            mWebView.loadUrl(url);
            break;
        case R.id.company_btn:
            url += "/company.html";
            // 访问web
            mWebView.loadUrl(url);
            break;
        case R.id.manager_btn:
            url += "/manager.html";
            // 访问web
            mWebView.loadUrl(url);
            break;
        case R.id.dividend_btn:
            url += "/dividends.html";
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
        // Refresh spins the icon, shows progress and reloads url, the address of the last tab
        // loaded.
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
        // Casting here means the fragment can only be hosted by a PersonalFundActivity.
        this.mActivity = (PersonalFundActivity) getActivity();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persists the fund fields so onCreateView can restore them after recreation.
        outState.putString("fundName", mActivity.fundName);
        outState.putString("fundCode", mActivity.fundCode);
    }
}
