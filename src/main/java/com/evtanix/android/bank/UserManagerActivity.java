/*
 * Screen showing the logged-in user's manager name and phone number, with a way to call that
 * number. onCreate binds the views and click handlers. onStart reads MiddleProxy.loginInfo each
 * time the screen becomes visible and shows either the details or an error layout. Tapping the
 * phone row opens a confirmation dialog: its positive button hands the displayed number to
 * UserCallPhoneListener and its negative button only dismisses.
 */
package com.evtanix.android.bank;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.bank.widget.UserInfo;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;

/**
 * @desc 客户经理信息展示类
 */
public class UserManagerActivity extends BaseActivity implements OnClickListener {
    private View backButton;
    private LinearLayout contentLayout;
    private RelativeLayout errorLayout ;
    private TextView customerNameText;
    private TextView customerTelText;
    private RelativeLayout callRow;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_manager_page);
        backButton = findViewById(R.id.backToDetail);
        backButton.setOnClickListener(this);
        contentLayout=(LinearLayout) findViewById(R.id.content);
        errorLayout=(RelativeLayout) findViewById(R.id.error_linearlayout);
        customerNameText=(TextView) findViewById(R.id.customer_name);
        customerTelText=(TextView) findViewById(R.id.customer_tel);
        // The phone row's click is routed through this activity's onClick by the R.id.content3
        // case.
        callRow=(RelativeLayout)findViewById(R.id.content3);
        callRow.setOnClickListener(this);
    }
    @Override
    protected void onStart(){
        super.onStart();
        // Because this runs on every start, a change to loginInfo made while the screen was hidden
        // shows when it returns.
        UserInfo userInfo=MiddleProxy.loginInfo;
        // Only the manager name decides which layout shows. A missing phone number still gets the
        // details layout.
        if(userInfo==null || userInfo.getManagerName()==null||"".equals(userInfo.getManagerName())){
            errorLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }else{
            contentLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            customerNameText.setText(userInfo.getManagerName());
            // Whatever text is set here is later read back as the number to dial.
            customerTelText.setText(userInfo.getManagerMobilePhone());
        }
    }
    
    @Override
    protected void onStop() {
        super.onStop();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.backToDetail:{
                // Back finishes the screen with the default exit animation.
                finish();
            }
            break;
            case R.id.content3:
                // The number comes from the TextView, so it always matches what onStart last
                // displayed.
                String phoneNum= customerTelText.getText().toString();
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // The message is the dial string resource followed by the number and a newline.
                builder.setMessage(getResources().getString(R.string.dial) + phoneNum + "\n");
                // The positive button dials through UserCallPhoneListener, and the negative button
                // only closes the dialog.
                builder.setPositiveButton(R.string.exit_dialog_commit, new UserCallPhoneListener(this,phoneNum));
                builder.setNegativeButton(R.string.exit_dialog_cancel, new UserManagerDismissListener(this));
                builder.create().show();
        }
            
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    protected void onPause(){
        super.onPause();
    }
    @Override
    protected void onResume(){
        super.onResume();
    }
}
