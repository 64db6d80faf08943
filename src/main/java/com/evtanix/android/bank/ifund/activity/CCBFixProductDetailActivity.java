/*
 * Detail screen for a fixed-term product passed in the launching intent's "item" extra. onCreate
 * reads the model, initView binds the nine value fields and five clickable controls, and initData
 * copies the model into them. Every click goes through one onClick. Back finishes the screen. The
 * contact control offers to dial the manager's phone or the bank's number. The reservation control
 * asks logged-out users to log in and otherwise opens YuYueActivity with the model. The map and
 * buy controls delegate to MiddleProxy. The RequestCallback methods and showWatingDialog have
 * empty bodies here.
 */
package com.evtanix.android.bank.ifund.activity;

import android.app.AlertDialog;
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
import com.evtanix.android.manager.CCBFixProductModel;

public class CCBFixProductDetailActivity extends BaseActivity implements View.OnClickListener, RequestCallback {
    private Button mBack;
    private ImageView mBuyImg;
    private ImageView mContactBank;
    private TextView mItem1;
    private TextView mItem2;
    private TextView mItem3;
    private TextView mItem4;
    private TextView mItem5;
    private TextView mItem6;
    private TextView mItem7;
    private TextView mItem8;
    private TextView mItem9;
    private ImageView mNearbyWebsite;
    private ImageView mYuyue;
    /**
     * Product shown on this screen; it is null when the intent carried no "item".
     */
    private CCBFixProductModel model;

    /**
     * Does nothing without a model, so the text views keep their layout text. mItem1 to mItem9
     * receive, in order: name, expected annual yield, type, investment days, lowest investment,
     * trade channel, raise time, invest time and product code.
     */
    private void initData() {
        if (this.model != null) {
            this.mItem1.setText(this.model.getPctName());
            this.mItem2.setText(this.model.getExpannualyield());
            this.mItem3.setText(this.model.getPctType());
            this.mItem4.setText(this.model.getInvestdays());
            this.mItem5.setText(this.model.getInvestlowestval());
            this.mItem6.setText(this.model.getTradechannel());
            this.mItem7.setText(this.model.getRaisetime());
            this.mItem8.setText(this.model.getInvesttime());
            this.mItem9.setText(this.model.getPctCode());
        }
    }

    /**
     * Must run after setContentView, because every lookup searches the inflated layout. It ends
     * with initData, so the fields are filled only once all views are bound.
     */
    private void initView() {
        this.mBack = (Button) findViewById(R.id.back);
        this.mItem1 = (TextView) findViewById(R.id.item1_value);
        this.mItem2 = (TextView) findViewById(R.id.item2_value);
        this.mItem3 = (TextView) findViewById(R.id.item3_value);
        this.mItem4 = (TextView) findViewById(R.id.item4_value);
        this.mItem5 = (TextView) findViewById(R.id.item5_value);
        this.mItem6 = (TextView) findViewById(R.id.item6_value);
        this.mItem7 = (TextView) findViewById(R.id.item7_value);
        this.mItem8 = (TextView) findViewById(R.id.item8_value);
        this.mYuyue = (ImageView) findViewById(R.id.yuyue_img);
        this.mItem9 = (TextView) findViewById(R.id.item9_value);
        this.mContactBank = (ImageView) findViewById(R.id.contact_bank_img);
        this.mNearbyWebsite = (ImageView) findViewById(R.id.nearby_website_img);
        this.mBuyImg = (ImageView) findViewById(R.id.buy_img);
        this.mBuyImg.setOnClickListener(this);
        this.mYuyue.setOnClickListener(this);
        this.mContactBank.setOnClickListener(this);
        this.mNearbyWebsite.setOnClickListener(this);
        this.mBack.setOnClickListener(this);
        initData();
    }

    /**
     * Confirmation dialog whose message is the dial prefix followed by the number. Confirming
     * passes the number to CallPhoneClickListener, and cancelling goes to
     * FixProductDismissListener.
     */
    private void showDialToBankDialog(String tel) {
        AlertDialog.Builder dailTelDialog = new AlertDialog.Builder(this);
        dailTelDialog.setMessage(new StringBuilder(String.valueOf(getResources().getString(R.string.dial))).append(tel).append("\n").toString());
        dailTelDialog.setPositiveButton(R.string.exit_dialog_commit, new CallPhoneClickListener(this, tel));
        dailTelDialog.setNegativeButton(R.string.exit_dialog_cancel, new FixProductDismissListener(this));
        dailTelDialog.create().show();
    }

    /**
     * Non-cancelable login prompt, so the user must press a button. The login button goes to
     * FixProductPersonCenterListener with the given context, and the cancel button goes to
     * FixProductAlertDismissListener.
     */
    private void showLoadDialog(Context context) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(getResources().getString(R.string.exit_dialog_title));
        dialog.setMessage(getResources().getString(R.string.load_dialog_message));
        dialog.setPositiveButton(getResources().getString(R.string.loading_dialog), new FixProductPersonCenterListener(this, context));
        dialog.setNegativeButton(R.string.exit_dialog_cancel, new FixProductAlertDismissListener(this));
        dialog.setCancelable(false);
        dialog.create().show();
    }

    public void notifyNetworkInavailable(String url) {
    }

    @Override
    public void notifyRequestFail(String url) {
    }

    @Override
    public void notifyRequestSuccess(String url) {
    }

    @Override
    public void notifyRequestTimeout(String url) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                return;
            case R.id.contact_bank_img:
                // Falls back to the custom_tel resource number when there is no login info or the
                // manager's phone is null or empty.
                if (MiddleProxy.loginInfo == null || MiddleProxy.loginInfo.getManagerMobilePhone() == null || "".equals(MiddleProxy.loginInfo.getManagerMobilePhone())) {
                    showDialToBankDialog(getResources().getString(R.string.custom_tel));
                    return;
                } else {
                    showDialToBankDialog(MiddleProxy.loginInfo.getManagerMobilePhone());
                    return;
                }
            case R.id.yuyue_img:
                if (MiddleProxy.isLoginEmpty()) {
                    showLoadDialog(this);
                    return;
                }
                // The reservation screen receives type 0 and the model as a Serializable under
                // "item".
                Intent yuyueIntent = new Intent(this, YuYueActivity.class);
                yuyueIntent.putExtra("type", 0);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("item", this.model);
                yuyueIntent.putExtras(mBundle);
                startActivity(yuyueIntent);
                return;
            case R.id.nearby_website_img:
                MiddleProxy.openFinancingMap(this);
                return;
            case R.id.buy_img:
                MiddleProxy.openBankClient(this);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_ccb_fix_product_detail);
        // getExtras() must return a Bundle here. A missing "item" leaves model null, which
        // initData tolerates.
        this.model = (CCBFixProductModel) getIntent().getExtras().get("item");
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
    public void receive(String url, Object obj) {
    }

    @Override
    public void showToast(String s, boolean force) {
        super.showToast(s, force);
    }

    @Override
    public void showWatingDialog() {
    }
}
