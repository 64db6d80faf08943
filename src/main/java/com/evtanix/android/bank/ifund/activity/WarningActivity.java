/*
 * Lets the user set upper and lower net-value alerts for one fund passed in through intent extras.
 * Each onResume sends a query for the stored alert values. The OK button validates the checked
 * limits, derives a warning net value and sends a save request. Both replies arrive in receive,
 * are routed by a URL substring and become one of four message codes posted to
 * WarningResultHandler. The loading dialog is shown and dismissed through the RequestCallback
 * methods.
 */
package com.evtanix.android.bank.ifund.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.bank.BaseActivity;
import com.evtanix.android.bank.widget.HxToast;
import com.evtanix.android.bank.widget.UserInfo;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.RequestCallback;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.runtime.CCBConstant.CCB_BUSINESS;
import com.evtanix.android.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置预警值
 */
public class WarningActivity extends BaseActivity implements View.OnClickListener,RequestCallback {
    private ImageView backImage;
    private TextView fundNameText;

    private TextView fundCodeText;

    CheckBox highCheckBox;

    CheckBox lowCheckBox;

    private EditText highEditText;

    private EditText lowEditText;

    private Button okBtn;

    private String fundCode = null;// 基金code

    private String fundName = null;// 基金名称

    private String fundNetStr = null;// 基金净值

    private String fundTotalNetStr = null;// 基金最新累计净值

    private TextView fundNetText;

    private TextView fundTotalNetText;

    private UserInfo userInfo;

    /**
     * Codes 1–4 tell WarningResultHandler which request finished and whether it succeeded; the
     * values only need to stay distinct.
     */
    private final static int SET_WARNING_POINT_SUCCESS = 1;

    private final static int SET_WARNING_POINT_FAIL = 2;

    private final static int GET_WARNING_POINT_SUCCESS = 3;

    private final static int GET_WARNING_POINT_FAIL = 4;

    private Handler handler = new WarningResultHandler(this);

    private String setUrl;

    private String getUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.warning_layout);
        Intent intent = getIntent();
        fundCode = intent.getStringExtra("code");
        fundName = intent.getStringExtra("name");
        fundNetStr = intent.getStringExtra("fundNetStr");
        fundTotalNetStr = intent.getStringExtra("fundTotalNetStr");
        // Both URLs are format templates. The get template is filled with the user guid and fund
        // code in onResume, and the set template with seven values in request, so the resource
        // strings' placeholders must match those orders.
        setUrl = MiddleProxy.buildBusinessUrl(CCB_BUSINESS.YWFW, this)
                + getResources().getString(R.string.fund_warning_url);
        getUrl = MiddleProxy.buildBusinessUrl(CCB_BUSINESS.YWFW, this)
                + getResources().getString(R.string.fund_warning_history_url);
        // onResume and request call getGuid on this, so the activity expects a logged-in session.
        userInfo = MiddleProxy.loginInfo;
        initView();
    }

    private void initView() {
        backImage = (ImageView) findViewById(R.id.back_btn);
        backImage.setOnClickListener(this);
        okBtn = (Button) findViewById(R.id.ok_btn);
        okBtn.setOnClickListener(this);
        // High
        // CheckBox
        highCheckBox = (CheckBox) findViewById(R.id.warning_high);
        highEditText = (EditText) findViewById(R.id.warning_higt_edit);
        highEditText.addTextChangedListener(new WarningHighTextWatcher(this));
        // Low
        // CheckBox
        lowCheckBox = (CheckBox) findViewById(R.id.warning_low);
        lowEditText = (EditText) findViewById(R.id.warning_low_edit);
        lowEditText.addTextChangedListener(new WarningLowTextWatcher(this));
        // Title
        fundNameText = (TextView) findViewById(R.id.title_fund_name);
        fundNameText.setText(fundName);
        fundCodeText = (TextView) findViewById(R.id.title_fund_code);
        fundCodeText.setText(fundCode);

        fundNetText = (TextView) findViewById(R.id.new_jingzhi_value);
        fundNetText.setText(fundNetStr);
        fundTotalNetText = (TextView) findViewById(R.id.new_total_jingzhi_value);
        fundTotalNetText.setText(fundTotalNetStr);
    }
    
    /**
     * Skips values that are null, blank or the text "null", which org.json's optString yields for
     * a JSON null.
     */
    final void initData(String upperLimit,String lowerLimit) {
        if(upperLimit != null && !"".equals(upperLimit.trim()) && !"null".equals(upperLimit)) {
            highEditText.setText(upperLimit);
        }
        if(lowerLimit != null && !"".equals(lowerLimit.trim()) && !"null".equals(lowerLimit)) {
            lowEditText.setText(lowerLimit);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just once, so the query is resent each time the activity
        // returns to the foreground.
        String url = String.format(getUrl, userInfo.getGuid(), fundCode);
        MiddleProxy.sendMessage(this, url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            int id = v.getId();
            switch (id) {
                case R.id.back_btn:
                    finish();
                    break;
                case R.id.ok_btn:
                    saveWarningValue();
                    break;
            }
        }
    }

    @Override
    public void receive(String url, Object result) {
        // A null result posts no message at all. The byte array is decoded with the platform
        // default charset.
        if (result != null) {
            try {
                JSONObject obj = new JSONObject(new String((byte[]) result));
                // Replies are matched by a path fragment of the request URL, so these substrings
                // must stay in the two URL resources.
                if (url.contains("setUpFundWarnpoint")) {
                    parseSetWarningResult(obj);
                } else if (url.contains("queryFundWarnpointUseGuidByPage")) {
                    parseGetWarningResult(obj);
                }
            } catch (JSONException e) {
                // Malformed JSON is reported as a failure of whichever request it belonged to; a
                // reply with an unmatched URL is dropped.
                e.printStackTrace();
                if (url.contains("setUpFundWarnpoint")) {
                    handler.sendEmptyMessage(SET_WARNING_POINT_FAIL);
                } else if (url.contains("queryFundWarnpointUseGuidByPage")) {
                    handler.sendEmptyMessage(GET_WARNING_POINT_FAIL);
                }
            }
        }
    }

    /**
     * Succeeds only when code is "1" and the result array holds an object at index 0. Only that
     * first record is read, and any other shape falls through to GET_WARNING_POINT_FAIL.
     */
    private void parseGetWarningResult(JSONObject obj) {
        if (obj != null) {
            String code = obj.optString("code");
            if ("1".equals(code)) {
                JSONArray array = obj.optJSONArray("result");
                if (array != null && array.length() > 0) {
                    JSONObject data = array.optJSONObject(0);
                    if (data != null) {
                        String upperLimit = data.optString("upperlimit");
                        String lowerLimit = data.optString("lowerlimit");
                        Message msg = new Message();
                        msg.what = GET_WARNING_POINT_SUCCESS;
                        Bundle bundle = new Bundle();
                        // The two keys differ in case ("upperlimit", "lowerLimit"), so whatever
                        // reads this bundle must use them exactly.
                        bundle.putString("upperlimit", upperLimit);
                        bundle.putString("lowerLimit", lowerLimit);
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                        return;
                    }
                }
            }
        }
        handler.sendEmptyMessage(GET_WARNING_POINT_FAIL);
    }

    /**
     * 解析设置预警返回数据
     * 
     * @param obj
     */
    private void parseSetWarningResult(JSONObject obj) {
        if (obj != null) {
            // Any code other than "1", including a missing one (optString returns ""), counts as
            // failure.
            String code = obj.optString("code");
            if ("1".equals(code)) {
                handler.sendEmptyMessage(SET_WARNING_POINT_SUCCESS);
            } else {
                handler.sendEmptyMessage(SET_WARNING_POINT_FAIL);
            }
        } else {
            handler.sendEmptyMessage(SET_WARNING_POINT_FAIL);
        }
    }

    /**
     * 验证并保存预警值至后台
     */
    private void saveWarningValue() {
        String upperlimit = "";
        String lowlimit = "";
        String warningNet = "";
        try {
            if (highCheckBox.isChecked()) {
                upperlimit = highEditText.getText().toString();
                if (upperlimit == null || "".equals(upperlimit)) {
                    // A checked box with an empty field sends the latest accumulated net as the
                    // warning value and an empty upper limit.
                    warningNet = fundTotalNetStr;

                } else {
                    // Moves the limit from net-value terms to accumulated terms. Example: net
                    // 1.20, total 2.50 and upper 1.50 give 1.50−1.20+2.50 = 2.80 > 2.50, which is
                    // accepted. Upper 1.10 gives 2.40 ≤ 2.50 and is rejected, so in effect the
                    // upper limit must exceed the latest net.
                    float limit = Float.valueOf(upperlimit) - Float.valueOf(fundNetStr)
                            + Float.valueOf(fundTotalNetStr);// 预警净值=预警上限值-最新净值+最新累计净值
                    if (limit <= Float.valueOf(fundTotalNetStr)) {
                        // On rejection the field is cleared and nothing is sent.
                        HxToast.makeText(this, "净值高于必须大于当前最新净值！", 3000, 4).showViewImmediate();
                        highEditText.setText("");
                        return;
                    }
                    warningNet = String.valueOf(limit);
                }
            } else {
                warningNet = "";
                upperlimit = "";
            }
            if (lowCheckBox.isChecked()) {
                lowlimit = lowEditText.getText().toString();
                // An empty lower limit keeps the warning value of the upper limit.
                if (lowlimit != null && !"".equals(lowlimit)) {
                    // With the same fund, lower 1.00 gives 2.50−1.20+1.00 = 2.30 < 2.50, which is
                    // accepted. Lower 1.30 gives 2.60 and is rejected, so the lower limit must be
                    // below the latest net. When both boxes are checked, this value replaces the
                    // one derived from the upper limit.
                    float limit = Float.valueOf(fundTotalNetStr) - Float.valueOf(fundNetStr)
                            + Float.valueOf(lowlimit);// 预警净值=最新累计净值-最新净值+预警下限值
                    if (limit >= Float.valueOf(fundTotalNetStr)) {
                        HxToast.makeText(this, "净值低于必须小于当前的最新净值！", 3000, 4).showViewImmediate();
                        lowEditText.setText("");
                        return;
                    }
                    warningNet = String.valueOf(limit);
                }
            }

        } catch (NumberFormatException e) {
            // Non-numeric text in a field or in a net extra aborts the save and is reported as a
            // set failure instead of a toast.
            e.printStackTrace();
            handler.sendEmptyMessage(SET_WARNING_POINT_FAIL);
            return;
        }
        request(upperlimit, warningNet, lowlimit, "");
    }

    /**
     * 请求服务器
     * 
     * @param upperLimit
     * @param warningNet
     * @param lowLimit
     * @param touser_no
     */
    private void request(String upperLimit, String warningNet, String lowLimit, String touser_no) {
        // The placeholder order is guid, upper limit, warning net, lower limit, recipient number
        // (always empty from saveWarningValue), fund code and the URL-encoded fund name. Only the
        // name is encoded, so the numeric values go in as typed.
        String url = String.format(setUrl, userInfo.getGuid(), upperLimit, warningNet, lowLimit,
                touser_no, fundCode, StringUtils.urlEncode(fundName));
        MiddleProxy.sendMessage(this, url);
    }

    @Override
    public void showWatingDialog() {
        // Each of the notify callbacks below dismisses the dialog shown here, whichever way the
        // request ends.
        MiddleProxy.showLoading(this);
    }

    @Override
    public void notifyRequestSuccess(String e) {
        MiddleProxy.dismissLoading();
    }

    @Override
    public void notifyRequestFail(String e) {
        MiddleProxy.dismissLoading();
    }

    @Override
    public void notifyRequestTimeout(String e) {
        MiddleProxy.dismissLoading();
    }

    public void notifyNetworkInavailable(String networkErrorRes) {
        MiddleProxy.dismissLoading();
    }

}
