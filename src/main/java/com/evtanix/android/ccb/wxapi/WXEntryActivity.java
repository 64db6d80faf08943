/*
 * An activity that reads a WeChat app id from string resources, stores n.a(application context,
 * app id) in the static field api, and passes each intent it receives, plus itself, to api.a. The
 * first intent arrives in onCreate and later ones in onNewIntent. Its two a(...) callbacks then
 * run: a request with code 4 opens LogoActivity and closes this screen, code 3 is only logged, and
 * any response is logged and closes the screen.
 */
package com.evtanix.android.ccb.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.evtanix.android.bank.LogoActivity;
import com.evtanix.android.ccb.R;
import com.tencent.mm.sdk.openapi.b;
import com.tencent.mm.sdk.openapi.e;
import com.tencent.mm.sdk.openapi.f;
import com.tencent.mm.sdk.openapi.n;

public class WXEntryActivity extends Activity implements f {
    private String tag=WXEntryActivity.class.getName();
    private static String appId;
    /**
     * This field is static and is set only in onCreate, so onNewIntent reuses the object built by
     * the most recent onCreate of any instance.
     */
    private static e api;
    private String title;
    private String message;
    private String url;
    public int scene=0, timelineScene=1;

    @Override
    public final void a(com.tencent.mm.sdk.openapi.a_2 req) {
        // Codes other than 3 and 4 reach the empty default and are ignored, and the activity stays
        // open.
        switch(req.a()){
            case 3:
                Log.d(tag, "ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX");
                break;
            case 4:
                Log.d(tag, "ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX");
                //直接启动跳转到应用内
                startActivity(new Intent(this, LogoActivity.class));
                finish();//关闭当前这个页面
                break;
            default:
        }
    }

    @Override
    public final void a(b resp) {
        // Every response is logged and then closes the screen, whatever its values; nothing is
        // passed on to the rest of the app.
        Log.d(tag, "第微信响应结果:errcode:"+resp.a+";errstr:"+resp.b);
        finish();//关闭当前这个页面
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title=getString(R.string.weixin_title);
        url=getString(R.string.weixin_goto_url);
        message=getString(R.string.weixin_message);
        appId=getString(R.string.weixin_app_id);
        api=n.a(getApplicationContext(), appId);
        api.a(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Calling setIntent first means a later getIntent returns this intent instead of the one
        // the activity was launched with.
        setIntent(intent);
        api.a(intent, this);
    }
}
