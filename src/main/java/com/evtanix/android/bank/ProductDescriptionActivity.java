/*
 * About screen that shows the app's version name from PackageManager, with a back button and a
 * button that opens an information dialog. The dialog lists versionName, versionCode and the
 * HEXIN_CHANNEL manifest meta-data value, each on its own CRLF-terminated line. Unlike the other
 * screens here, it extends Activity directly rather than BaseActivity.
 */
package com.evtanix.android.bank;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evtanix.android.ccb.R;

/**
 * 产品说明Activity
 * 
 * 
 */
public class ProductDescriptionActivity extends Activity implements View.OnClickListener {

    /**
     * 返回按钮
     */
    private View backView;

    private Button testLookupButton = null;

    /**
     * 初始化基本的控件和变量
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_product_description);
        backView = findViewById(R.id.back);
        backView.setOnClickListener(this);
        testLookupButton = (Button) findViewById(R.id.test_lookup);
        testLookupButton.setOnClickListener(this);

        PackageManager pm = getPackageManager();
        String version = null;
        try {
            // If the lookup throws NameNotFoundException, version stays null and the label below
            // shows an empty string.
            version = pm.getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        TextView versionText = (TextView) this.findViewById(R.id.app_version);
        versionText.setText(version != null && version.length() > 0 ? version : "");

    }

    /**
     * 监听点击事件
     */
    @Override
    public void onClick(View v) {
        // Dispatch compares view identity against the stored fields rather than ids.
        if (v == backView) {
            finish();
        } else if (v == testLookupButton) {
            StringBuilder sb = new StringBuilder();
            PackageManager pm = getPackageManager();
            try {
                PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
                sb.append("versionName >>").append(info.versionName).append("\r\n");
                sb.append("versionCode >>").append(info.versionCode).append("\r\n");
                // GET_META_DATA is required for metaData to be filled. Without a bundle the value
                // stays empty, and a missing key makes getString return null, which StringBuilder
                // appends as "null".
                ApplicationInfo applicationInfo = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = applicationInfo.metaData;
                String value = "";
                if (metaData != null) {
                    value = metaData.getString("HEXIN_CHANNEL");
                }
                sb.append("HEXIN_CHANNEL >>").append(value).append("\r\n");

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setMessage(sb.toString());
            alert.setTitle("应用信息");
            // Only a negative button is set, labelled with the commit string. Its click goes to
            // ProductDescriptionDismissListener.
            alert.setNegativeButton(getString(R.string.exit_dialog_commit), new ProductDescriptionDismissListener(this));
            alert.create().show();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
