/*
 * Login screen using a phone number and a requested authorization code. onCreate builds two
 * request URL templates from MiddleProxy.buildBusinessUrl plus string resources. onClick validates
 * input with StringUtils.isPhoneNumber and sends the formatted URL through
 * MiddleProxy.sendMessage, which reports back through the RequestCallback methods here. receive
 * dispatches on a substring of the request URL; for a login reply it parses with
 * UserInfo.parseFromJson, stores the raw bytes on success and forwards the outcome codes to
 * messageHandler. Requesting a code disables its button and starts a Timer that onDestroy cancels.
 */
package com.evtanix.android.bank;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.evtanix.android.bank.widget.HxToast;
import com.evtanix.android.bank.widget.UserInfo;
import com.evtanix.android.ccb.R;
import com.evtanix.android.common.logging.Logcat;
import com.evtanix.android.communication.RequestCallback;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.runtime.CCBConstant.CCB_BUSINESS;
import com.evtanix.android.util.StringUtils;
import com.evtanix.fund.storage.LocalStreamLoader;

import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录Activity
 * 
 * 
 */
public class PersonCenterActivity extends BaseActivity implements View.OnClickListener, RequestCallback {
    private final static String _TAG = "PersonCenterActivity";

    /**
     * 返回按钮
     */
    private View backView;

    private EditText phoneEdit;

    EditText authCodeEdit;

    Button getAuthCodeButton;

    private Button loginButton;

    Timer authTimer;

    /**
     * Format templates filled by String.format in onClick: the code URL with the phone number, the
     * login URL with the phone number and then the code.
     */
    private String authCodeUrl = null;

    private String loginUrl = null;

    /**
     * 初始化基本的控件和变量
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personcenter);
        backView = findViewById(R.id.backToDetail);
        backView.setOnClickListener(this);
        phoneEdit = (EditText) findViewById(R.id.telephone_num_edit);
        authCodeEdit = (EditText) findViewById(R.id.authorization_code);
        getAuthCodeButton = (Button) findViewById(R.id.get_authorization_code);
        getAuthCodeButton.setOnClickListener(this);

        loginButton = (Button) findViewById(R.id.load_btn);
        loginButton.setOnClickListener(this);
        authCodeStr = getResources().getString(R.string.get_authorization_code_str);
        authCodeTitle = getResources().getString(R.string.get_authorization_code);
        // Both URLs share the base built for CCB_BUSINESS.YWFW and differ only in the resource
        // suffix appended.
        authCodeUrl = MiddleProxy.buildBusinessUrl(CCB_BUSINESS.YWFW, this);
        authCodeUrl += getResources().getString(R.string.get_sqcode_url);
        loginUrl = MiddleProxy.buildBusinessUrl(CCB_BUSINESS.YWFW, this);
        loginUrl += getResources().getString(R.string.loadint_url);
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy, so its task stops ticking before the
        // activity is torn down.
        if (authTimer != null) {
            authTimer.cancel();
            authTimer = null;
        }
        super.onDestroy();
    }

    /**
     * 监听点击事件
     */
    @Override
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
            // 退出界面
                case R.id.backToDetail:
                    finish();
                    break;
                case R.id.get_authorization_code:
                    String phonNumberStr = phoneEdit.getText().toString();
                    if (StringUtils.isPhoneNumber(phonNumberStr)) {
                        MiddleProxy.sendMessage(this, String.format(authCodeUrl, phonNumberStr));
                        // The button is made unclickable right after sending, which blocks a
                        // second request while the countdown runs.
                        getAuthCodeButton.setClickable(false);
                        authCodeEdit.requestFocus();
                        authTimer = new Timer("PersonCenterActivityTimer");
                        // First run after 1 ms, then every 1000 ms on the timer thread. Each code
                        // request stores a new Timer in authTimer.
                        authTimer.schedule(new CountdownTask(this), 1, 1000);
                    } else {
                        HxToast.makeText(PersonCenterActivity.this, "请输入正确的手机号码", 3000, 4).showViewImmediate();
                    }

                    break;
                case R.id.load_btn:
                    String phonNumberStr1 = phoneEdit.getText().toString();
                    String sqcodeStr = authCodeEdit.getText().toString();
                    // Empty or whitespace-only fields are rejected before the phone-format check,
                    // so the two cases show different toasts.
                    if (phonNumberStr1 == null || "".equals(phonNumberStr1.trim()) || sqcodeStr == null || "".equals(sqcodeStr.trim())) {
                        HxToast.makeText(PersonCenterActivity.this, "请先输入手机号码或者授权码", 3000, 4).showViewImmediate();
                    } else {
                        if (StringUtils.isPhoneNumber(phonNumberStr1)) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(loginButton.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);// 隐藏输入法
                            MiddleProxy.sendMessage(this, String.format(loginUrl, phonNumberStr1, sqcodeStr));
                        } else {
                            HxToast.makeText(PersonCenterActivity.this, "请输入正确的手机号码", 3000, 4).showViewImmediate();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 处理子线程发送过来的消息
     */
    Handler messageHandler = new PersonCenterHandler(this);

    @Override
    public void receive(String url, Object data) {
        if (url != null) {
            // Dispatch is by substring of the request URL, so the URL resources must contain these
            // fragments for a reply to be handled.
            if (url.contains("mobileAuthcode?mobilephone")) {
                try {
                    // The bytes are decoded with the platform default charset.
                    String receiveStr = new String((byte[]) data);
                    Logcat.d(_TAG, "receive sq str = " + receiveStr);
                    JSONObject json = new JSONObject(receiveStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (url.contains("login?mobilephone")) {
                String receiveStr = new String((byte[]) data);
                Logcat.d(_TAG, "receive load str = " + receiveStr);
                try {
                    JSONObject json = new JSONObject(receiveStr);
                    boolean isLoginSuccess = UserInfo.parseFromJson(json);
                    if (!isLoginSuccess) {
                        // optString returns an empty string, not null, for a missing key, so code
                        // 4 is sent even when the reply has no message.
                        String message = json.optString("message");
                        if (message != null) {
                            Message msg = new Message();
                            msg.what = 4;
                            msg.obj = message;
                            messageHandler.sendMessage(msg);
                        }
                    }
                    if (isLoginSuccess) {
                        // The same bytes that were parsed are persisted as userinfo.txt before
                        // success is signalled.
                        LocalStreamLoader.writeFile(this, "userinfo.txt", (byte[]) data);
                        messageHandler.sendEmptyMessage(3);
                    }
                } catch (JSONException e) {
                    Toast.makeText(this, "登录失败，请重试！", Toast.LENGTH_SHORT).show();
                    Logcat.d(_TAG, "receive 登录失败");
                    e.printStackTrace();
                }

            }

        }
    }

    @Override
    public void notifyRequestTimeout(String url) {
        // All three request outcomes dismiss the loading indicator shown by showWatingDialog.
        MiddleProxy.dismissLoading();
    }

    @Override
    public void notifyRequestFail(String url) {
        MiddleProxy.dismissLoading();

    }

    @Override
    public void notifyRequestSuccess(String url) {
        MiddleProxy.dismissLoading();

    }

    @Override
    public void showWatingDialog() {
        MiddleProxy.showLoading(this);
    }

    String authCodeStr = null;

    String authCodeTitle = null;
}
