/*
 * Launch screen: it first installs a home-screen shortcut once, then shows one of two things
 * depending on a saved first-launch flag. One is a three-page swipe guide built from a ViewPager,
 * LogoActivity$MyOnPageChangeListener and LogoPagerAdapter. The other is a full-screen welcome
 * image with a LogoSplashTask scheduled on a 3-second Timer. Both lead to IFundTabActivity and
 * finish this activity: the guide through startbutton, which also clears the flag, and the splash
 * through onSplashTimeout, which posts startMainActivity to the main thread. Location listening,
 * IPManager and stored user info are started on every creation, and onDestroy cancels the timer,
 * drops pending posts and releases the loaded bitmaps.
 */
package com.evtanix.android.bank;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evtanix.android.bank.ifund.activity.IFundTabActivity;
import com.evtanix.android.bank.widget.UserInfo;
import com.evtanix.android.ccb.R;
import com.evtanix.android.common.net.IPManager;
import com.evtanix.fund.bitmap.HexinFundImageView;

import java.util.ArrayList;
import java.util.Timer;

/**
 * 启动页面（logo）
 *
 */
public class LogoActivity extends BaseActivity {
    /**
     * Guide page views, kept as fields so onDestroy can release their bitmaps. thirdPageView is
     * released only if it has been assigned.
     */
    HexinFundImageView firstPageView;
    HexinFundImageView secondPageView;
    HexinFundImageView thirdPageView;
    /**
     * Created along with the activity, so it posts to the main thread. It is used by
     * onSplashTimeout, and its pending posts are removed in onDestroy.
     */
    Handler handler = new Handler();
    /**
     * Indicator dots written by LogoActivity$MyOnPageChangeListener. They are assigned only in the
     * guide branch of onCreate.
     */
    ImageView page0Indicator;
    ImageView page1Indicator;
    ImageView page2Indicator;
    /**
     * Preference file holding the "first" flag. startbutton writes false to it.
     */
    private SharedPreferences tagPrefs;

    /**
     * 查询桌面启动器中是否已存在本应用的快捷方式。
     */
    private boolean hasLauncherShortcut() {
        // Queries the favorites table of two launcher content providers in turn, counting rows
        // whose iconPackage equals this package name. The second provider is asked only when the
        // first returns null or no rows. Any exception is caught and leaves the result false, so a
        // failed query reads as "no shortcut".
        boolean hasIt = false;
        try {
            ContentResolver cr = getContentResolver();
            String uriStr = "content://com.android.launcher.settings/favorites?notify=true";
            Uri CONTENT_URI = Uri.parse(uriStr);
            Cursor c = cr.query(CONTENT_URI, new String[] {
                "intent"
            }, "iconPackage = ?",
                    new String[] {
                getPackageName()
            }, null);
            if (c != null && c.getCount() > 0) {
                hasIt = true;
            }
            // The first cursor is closed before c is reassigned, so it is not left open.
            if (!hasIt) {
                if (c != null) {
                    c.close();
                }
                uriStr = "content://com.android.launcher2.settings/favorites?notify=true";
                CONTENT_URI = Uri.parse(uriStr);
                c = cr.query(CONTENT_URI, new String[] {
                    "intent"
                }, "iconPackage = ?",
                        new String[] {
                    getPackageName()
                }, null);
                if (c != null && c.getCount() > 0) {
                    hasIt = true;
                }
            }
            // Closes whichever cursor is still held.
            if (c != null) {
                c.close();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return hasIt;
    }

    /**
     * Splash timer, created only in the splash branch and cancelled in onDestroy.
     */
    Timer timer = null;
    boolean isFirstLaunch = true;
    /**
     * Index of the last selected guide page, updated by the page listener. It starts at 0 to match
     * the ViewPager's initial page.
     */
    int currentPage = 0;

    /**
     * Finishing after the start keeps this screen out of the back stack, so Back from the main
     * screen does not return here.
     */
    public void startMainActivity() {
        Intent intent = new Intent(this, IFundTabActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 闪屏时间到：由计时器线程调用，在主线程进入主界面。
     */
    void onSplashTimeout() {
        // Called from the timer's background thread, so starting the next activity is posted to
        // handler and runs on the main thread.
        handler.post(new Runnable() {
            public void run() {
                startMainActivity();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 屏幕保持亮屏
        try {
            /*** add shortcut ***/
            SharedPreferences sp = getSharedPreferences("_sp_shortcut", 0);
            // The saved flag is checked first, so once it is set the content-provider query is
            // skipped through short-circuit evaluation.
            boolean addShortCut = sp.getBoolean("add_short_cut", false)
                    || hasLauncherShortcut();
            if (!addShortCut) {
                // An uninstall broadcast with the same name and intent goes out before the
                // install. Its failures are caught separately, so the install below still runs.
                try {
                    Intent shortcut = new Intent("com.android.launcher.action.UNINSTALL_SHORTCUT");// 移除的动作
                    shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME,
                            getString(R.string.app_name));
                    Intent intent = getIntent();
                    shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
                    sendBroadcast(shortcut);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

                Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");// 添加的动作

                // 快捷方式的标题
                shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME,
                        getString(R.string.app_name));
                // 快捷方式的图标
                Parcelable icon = Intent.ShortcutIconResource.fromContext(this,
                        R.drawable.ifund_laucher_icon);
                shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);

                // 下面三句是设置快捷方式的启动对象
                shortcut.putExtra("duplicate", false);// 不允许重复创建

                Intent intent = null;
                // Below API 14 the target is built explicitly, using the fully qualified class
                // name under this package name.
                if (android.os.Build.VERSION.SDK_INT < 14) {
                    ComponentName comp = new ComponentName(this
                            .getPackageName(), this.getClass().getName());
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.setComponent(comp);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                }
                else {
                    // 点击快捷方式启动的应用入口类,等同于
                    intent = getIntent();
                }
                shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
                sendBroadcast(shortcut);// 发送动作广播

                // The flag is written only after the install broadcast, so an exception above
                // leaves it unset and the next launch tries again.
                sp.edit().putBoolean("add_short_cut", true).commit();
            }
            /*** end add shortcut ***/

        }
        catch (Exception e) {
            e.printStackTrace();
        }

        tagPrefs = getSharedPreferences("user_guid", Activity.MODE_PRIVATE);
        if (tagPrefs != null) {
            isFirstLaunch = tagPrefs.getBoolean("first", true);
        }
        isFirstLaunch = false;
        if (isFirstLaunch == true) {
            setContentView(R.layout.viewpager);
            viewPager = (ViewPager) findViewById(R.id.viewpager);
            viewPager.setOnPageChangeListener(new LogoActivity$MyOnPageChangeListener(this));
            page0Indicator = (ImageView) findViewById(R.id.page0);
            page1Indicator = (ImageView) findViewById(R.id.page1);
            page2Indicator = (ImageView) findViewById(R.id.page2);
            LayoutInflater inflater = LayoutInflater.from(this);
            // Both guide pages reuse the op_view2_1 layout with a different drawable each. The
            // third page is a plain view3 layout and gets no bitmap release.
            firstPageView = (HexinFundImageView) inflater.inflate(
                    R.layout.op_view2_1, null);
            firstPageView.loadDrawable(R.drawable.welcome01);
            secondPageView = (HexinFundImageView) inflater.inflate(
                    R.layout.op_view2_1, null);
            secondPageView.loadDrawable(R.drawable.welcome02);
            View thirdView = inflater.inflate(R.layout.view3, null);
            ArrayList<View> views = new ArrayList<View>();
            views.add(firstPageView);
            views.add(secondPageView);
            views.add(thirdView);
            LogoPagerAdapter pagerAdapter = new LogoPagerAdapter(this, views);
            viewPager.setAdapter(pagerAdapter);
        }
        else {
            setContentView(R.layout.fragment_logo);
            // 进行加载TabHost的控制器
            FrameLayout logo = (FrameLayout) findViewById(R.id.logo);
            // The image is built in code and kept in a field, so onDestroy can reach its bitmap
            // and recycle it.
            logoImage = new ImageView(this);
            Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),
                    R.drawable.welcome);
            BitmapDrawable bd = new BitmapDrawable(this.getResources(), bitmap);
            logoImage.setBackgroundDrawable(bd);
            RelativeLayout.LayoutParams rllps = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            logo.addView(logoImage, rllps);
            timer = new Timer();
            // Fires once after 3000 ms, on the timer's own thread.
            timer.schedule(new LogoSplashTask(this), (long) (3000));
        }
        // Runs in both branches, after the content view is set.
        BankFinancingApplication application = (BankFinancingApplication) getApplication();
        application.gpsManager.addBFinancinLocationListener();
        IPManager.getInstance(this);
        UserInfo.loadFromStorage(this);
    }

    private ImageView logoImage = null;

    /**
     * The timer is cancelled before the handler is cleared, so no new post arrives after the queue
     * is emptied. A splash timeout can then not start the main screen after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        handler.removeCallbacksAndMessages(null);
        if (logoImage != null) {
            // The cast holds because onCreate only ever sets this background to a BitmapDrawable.
            // The isRecycled check prevents a second recycle.
            BitmapDrawable bd = (BitmapDrawable) logoImage.getBackground();
            bd.setCallback(null);
            if (bd.getBitmap() != null && !bd.getBitmap().isRecycled()) {
                bd.getBitmap().recycle();
            }
            logoImage = null;
        }

        if (firstPageView != null) {
            firstPageView.releaseBitmap();
            firstPageView = null;
        }

        if (secondPageView != null) {
            secondPageView.releaseBitmap();
            secondPageView = null;
        }

        if (thirdPageView != null) {
            thirdPageView.releaseBitmap();
            thirdPageView = null;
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

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private ViewPager viewPager;

    /**
     * Commits the "first" flag as false before leaving, so a later read of it in onCreate gets
     * false. Like startMainActivity, it finishes this screen after starting the main one.
     */
    public void startbutton(View v) {
        if (tagPrefs != null) {
            SharedPreferences.Editor edit = tagPrefs.edit();
            edit.putBoolean("first", false);
            edit.commit();
        }
        Intent intent = new Intent(this, IFundTabActivity.class);
        this.startActivity(intent);
        finish();
    }

}
