/*
 * "More" screen: six rows in activity_more plus a back button, all routed through one onClick
 * switch keyed by view id. The rows open a dial confirmation built from the displayed service
 * number, a feedback page in Browser, and text dialogs through showInfoDialog. Others open a
 * logout confirmation and a bottom popup grid with two share targets. Dialog and popup actions are
 * handed to separate listener classes constructed with this activity. The logout row is hidden
 * when MiddleProxy.loginInfo is null at creation, and the location-notice callbacks and lifecycle
 * overrides add no behaviour.
 */
package com.evtanix.android.bank;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.MKPoiResult;
import com.evtanix.android.bank.ifund.activity.Browser;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.manager.BFinancingGpsManager.NotifyActivityGPSNoticeListener;
import com.evtanix.android.util.CityInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreActivity extends BaseActivity implements View.OnClickListener, NotifyActivityGPSNoticeListener {

    // 客服电话布局

    private RelativeLayout dialLayout;
    // 反馈意见布局

    private RelativeLayout feedbackLayout;
    // 免责申明

    private RelativeLayout disclaimerLayout;
    // 软件简介

    private RelativeLayout introLayout;
    // 分享

    private RelativeLayout shareLayout;
    // 注销布局,未登录时不显示
    RelativeLayout logoutLayout;
    // 返回按钮

    private View backButton;
    /**
     * Re-inflated on every share tap and replaced each time.
     */
    private LinearLayout weixinPopupView;
    /**
     * The dial dialog takes its number from this view's text, so the shown number and the number
     * handed to the call listener are the same string.
     */
    private TextView serviceTelText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_more);
        backButton = findViewById(R.id.backToDetail);
        backButton.setOnClickListener(this);

        // 客服电话号
        serviceTelText = (TextView) findViewById(R.id.service_tel);
        // 客服电话

        dialLayout = (RelativeLayout) findViewById(R.id.content1);
        dialLayout.setOnClickListener(this);

        // 反馈意见
        feedbackLayout = (RelativeLayout) findViewById(R.id.content4);
        feedbackLayout.setOnClickListener(this);

        // 免责申明

        disclaimerLayout = (RelativeLayout) findViewById(R.id.content5);
        disclaimerLayout.setOnClickListener(this);

        // 软件简介
        introLayout = (RelativeLayout) findViewById(R.id.content6);
        introLayout.setOnClickListener(this);

        // 分享
        shareLayout = (RelativeLayout) findViewById(R.id.content7);
        shareLayout.setOnClickListener(this);

        // 注销
        logoutLayout = (RelativeLayout) findViewById(R.id.content8);
        logoutLayout.setOnClickListener(this);

        // 未登录，不显示注销
        if (MiddleProxy.loginInfo == null) {
            logoutLayout.setVisibility(View.INVISIBLE);
        }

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
    protected void onPause() {

        super.onPause();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 点击 更多界面中的 客服电话按钮
            case R.id.content1:
                String servicePhoneStr = serviceTelText.getText().toString();
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getResources().getString(R.string.dial) + servicePhoneStr + "\n");
                // The number is bound into the positive-button listener when the dialog is built,
                // not read again on click.
                builder.setPositiveButton(R.string.exit_dialog_commit, new MoreCallPhoneListener(this, servicePhoneStr));
                builder.setNegativeButton(R.string.exit_dialog_cancel, new MoreDialogCancelListener(this));
                builder.create().show();
                break;
            // 点击 更多界面中的 反馈意见按钮
            case R.id.content4:
                Intent feedbackIntent = new Intent(this, Browser.class);
                feedbackIntent.putExtra("feedback", true);
                this.startActivity(feedbackIntent);
                break;

            // 点击免责申明按钮

            case R.id.content5:
                // The title is a literal string, while the body comes from a string resource.
                showInfoDialog("免责申明", R.string.mzsm);
                break;

            // 点击软件简介按钮

            case R.id.content6:
                showInfoDialog("简介", R.string.jianjie);
                break;
            case R.id.content8:// 注销
                // 弹出注销提示框
                AlertDialog.Builder logoutAlert = new AlertDialog.Builder(this);
                logoutAlert.setTitle("提示");
                logoutAlert.setMessage(this.getResources().getString(R.string.logout_title));
                logoutAlert.setPositiveButton(this.getResources().getString(R.string.ok_str), new LogoutClickListener(this));

                logoutAlert.setNegativeButton(R.string.exit_dialog_cancel, new MoreDialogHideListener(this));
                AlertDialog alertDialog = logoutAlert.create();
                // The window type is set on the created dialog before show(), in the same way as
                // in showInfoDialog.
                int systemWindowType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                alertDialog.getWindow().setType(systemWindowType);
                alertDialog.show();
                break;
            // 点击分享按钮
            case R.id.content7:
                // 进入微信分享界面

                weixinPopupView = (LinearLayout) (getLayoutInflater().inflate(R.layout.activity_more_weixin, null));
                GridView grid = (GridView) weixinPopupView.findViewById(R.id.gridView1);
                // 绑定数据
                List<Map<String, Object>> data_list;
                SimpleAdapter sim_adapter;
                // Two entries whose keys grid_image and grid_text map by array position to
                // R.id.grid_image and R.id.grid_text. Adding a share target means adding another
                // map with the same two keys.
                data_list = new ArrayList<Map<String, Object>>();
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("grid_image", R.drawable.weixin_icon);
                map.put("grid_text", "微信");
                Map<String, Object> map1 = new HashMap<String, Object>();
                map1.put("grid_image", R.drawable.friends_icon);
                map1.put("grid_text", "朋友圈");
                data_list.add(map);
                data_list.add(map1);
                sim_adapter = new SimpleAdapter(this,
                        data_list, R.layout.activity_more_weixin_grid_item, // 每一项的布局
                        new String[] {
                            "grid_image", "grid_text"
                        }, // 在hashmap中定义好的关联字符串
                        new int[] {
                            R.id.grid_image, R.id.grid_text
                        });
                grid.setAdapter(sim_adapter);
                // Full-screen popup. Being focusable and outside-touchable, with a non-null
                // background drawable, lets touches outside and Back dismiss it; the background is
                // a translucent black dim.
                PopupWindow popupWindow = new PopupWindow(weixinPopupView, ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.FILL_PARENT);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setTouchable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));

                // Anchored at the bottom centre of the view with id relation. The item-click and
                // background-click listeners are attached after showing, and both receive this
                // popup instance.
                popupWindow.showAtLocation((View) this.findViewById(R.id.relation), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                grid.setOnItemClickListener(new SharePopupItemClickListener(this, popupWindow));
                weixinPopupView.setOnClickListener(new PopupDismissClickListener(this, popupWindow));

                break;

            case R.id.backToDetail:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Shared builder for the disclaimer and introduction dialogs. stringId must name a string
     * resource, and the window is typed before show().
     */
    private void showInfoDialog(String alertTitle, int stringId) {
        AlertDialog.Builder infoDialog = new AlertDialog.Builder(this);
        infoDialog.setTitle(alertTitle);
        infoDialog.setMessage(getResources().getString(stringId));
        infoDialog.setPositiveButton(getResources().getString(R.string.ok_str), new MoreDialogDismissListener(this));
        infoDialog.setNegativeButton(R.string.exit_dialog_cancel, new MoreDialogCloseListener(this));
        AlertDialog alertDialog = infoDialog.create();
        Window win = alertDialog.getWindow();
        win.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        alertDialog.show();
    }

    @Override
    public void notifyActityFirstLocation() {

    }

    @Override
    public void notifyActityReceieveCity(CityInfo cityInfo) {

    }

    @Override
    public void notifyActityReceieveCityList(MKPoiResult poiResult) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Item ids 1 and 3 only show a toast. Returning false leaves the selection unconsumed.
        switch (item.getItemId()) {
            case 1:
                Toast.makeText(this, "first菜单被点击了", Toast.LENGTH_LONG).show();
                break;
            case 3:
                Toast.makeText(this, "second菜单被点击了", Toast.LENGTH_LONG).show();
                break;
        }
        return false;
    }
}
