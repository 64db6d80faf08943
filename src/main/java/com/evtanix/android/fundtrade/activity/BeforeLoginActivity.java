/*
 * Welcome screen that either forwards the user straight into the fund-trade flow or shows a
 * swipeable four-page image guide with open-account and login buttons. onCreate first sends a
 * work-time check request and initializes the session store. It then skips the guide when
 * keep_live_state is set and a saved account_info exists. It also skips it when the intent carries
 * a fundCode while FundTradeActivity.accountInfo is already loaded, and forwards to BuyActivity in
 * that case. Otherwise it builds the flipper pages and wires the buttons. Horizontal flings move
 * currentPage within 0..pageCount-1.
 */
package com.evtanix.android.fundtrade.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.evtanix.android.fundtrade.manager.LoginManager;
import com.evtanix.android.fundtrade.obj.PageQuery;
import com.evtanix.android.fundtrade.preference.SpHelper;
import com.evtanix.android.fundtrade.resources.AnimIds;
import com.evtanix.android.fundtrade.resources.DrawableIds;
import com.evtanix.android.fundtrade.resources.FundTradeStringIds;
import com.evtanix.android.fundtrade.resources.LayoutIds;
import com.evtanix.android.fundtrade.resources.ResourceIds;
import com.evtanix.android.fundtrade.util.FundTradeNavigator;
import com.evtanix.android.fundtrade.util.StorageConfig;

/**
 * @function : an activity welcome user.
 */
public class BeforeLoginActivity extends Activity implements GestureDetector.OnGestureListener, View.OnClickListener {
    private ViewFlipper viewFlipper;

    private GestureDetector gestureDetector;

    private Context context;

    // 当前页码
    private int currentPage = 0;

    // 页码总数
    private int pageCount = 4;

    private Button loginButton;

    private Button registerButton;

    /**
     * One drawable per guide page, indexed by page number in addPageViews; pageCount must not
     * exceed its length of four.
     */
    private int[] pageImages = {
            DrawableIds.ftPage1, DrawableIds.ftPage2, DrawableIds.ftPage3, DrawableIds.ftPage4
    };

    /**
     * 保持登录状态
     */
    private boolean keepLiveState = false;

    /**
     * Saved login JSON from preferences. SpHelper.getString returns an empty string when the key
     * is absent, so the check in onCreate compares against "".
     */
    private String accountInfoJson = null;

    /**
     * batchAddforViewFlipper
     */
    private void addPageViews() {
        // Adds pages in order, so flipper child i shows pageImages[i] and currentPage can serve as
        // the child index.
        for (int i = 0; i < pageCount; i++) {
            final ImageView pageView = new ImageView(this);
            pageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
            pageView.setBackgroundResource(pageImages[i]);
            viewFlipper.addView(pageView);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the superclass back handling and records the logout state as true; onCreate
        // passes false when it forwards a remembered user.
        LoginManager.updateLogoutState(BeforeLoginActivity.this, true);
    }

    @Override
    public void onClick(View view) {
        // Both buttons open FundTradeActivity, and only the process extra differs, which selects
        // the fragment shown there; clicks from any other view id do nothing.
        Intent intent = new Intent(BeforeLoginActivity.this, FundTradeActivity.class);
        final int id = view.getId();
        if (id == ResourceIds.openAccountBtn) {
            intent.putExtra("process", "openAccount");
            startActivity(intent);
        } else if (id == ResourceIds.loginBtn) {
            intent.putExtra("process", "login_myaccount");
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StorageConfig.isLoggingEnabled();
        // Sends a request to an action path under the fundTradeUrl base, with page 0, size 100 and
        // caching off, passing null as the second argument; the result is not waited on here.
        PageQuery pageQuery = new PageQuery();
        pageQuery.pageIndex = 0;
        pageQuery.queryKey = new StringBuilder(String.valueOf(this.getString(FundTradeStringIds.fundTradeUrl)))
                .append("/mydwr/dwr_callCheckWorkTime.action").toString();
        pageQuery.cacheEnabled = false;
        pageQuery.pageSize = 100;
        LoginManager.sendRequestWithTimeout(pageQuery, null, this, false);

        LoginManager.initSessionStore();

        // A remembered session with a non-empty account_info skips the guide entirely. It resets
        // the logout state to false, opens the myaccount process and finishes before any layout is
        // set.
        keepLiveState = SpHelper.getBoolean(this, "login", "keep_live_state");
        if (keepLiveState) {
            FundTradeNavigator.isLoginValid(BeforeLoginActivity.this);
            accountInfoJson = SpHelper.getString(this, "login", "account_info");
            if (!accountInfoJson.equals("")) {
                LoginManager.updateLogoutState(BeforeLoginActivity.this, false);
                Intent intent = new Intent(BeforeLoginActivity.this, FundTradeActivity.class);
                intent.putExtra("process", "myaccount");
                startActivity(intent);
                finish();
                return;
            }
        }

        setContentView(LayoutIds.ftBeforeLogin);

        Intent i = getIntent();

        // Reuses the incoming intent, extras included, to open BuyActivity, but only when it has a
        // fundCode and FundTradeActivity already holds parsed account info; otherwise the guide is
        // shown.
        if (i != null) {
            if (FundTradeActivity.accountInfo != null) {
                if (i.getStringExtra("fundCode") != null) {
                    i.setClassName(this.getPackageName(), "com.evtanix.android.fundtrade.activity.BuyActivity");
                    startActivity(i);
                    finish();
                    return;
                }
            }
        }

        context = this;
        gestureDetector = new GestureDetector(context, this);
        viewFlipper = (ViewFlipper)findViewById(ResourceIds.viewFlipper);
        // loginButton holds the open-account button and registerButton holds the login button;
        // onClick dispatches by view id, not by which field holds the button.
        loginButton = (Button)findViewById(ResourceIds.openAccountBtn);
        registerButton = (Button)findViewById(ResourceIds.loginBtn);
        addPageViews();
        // Starts on child 0, matching the initial currentPage.
        viewFlipper.setDisplayedChild(currentPage);
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        // fTApplication add to activities.
        Context appContext = getApplicationContext();
        // Registration happens only on this guide path; the early-return paths above never add the
        // activity, while onDestroy removes it in every case.
        if (appContext instanceof FundTradeApplication) {
            ((FundTradeApplication)appContext).addActivity(BeforeLoginActivity.this);
        }
    }

    public boolean onDown(MotionEvent e) {
        return false;
    }

    /**
     * A horizontal drag of more than 120 pixels counts as a page turn: rightward goes back and
     * leftward goes forward. currentPage moves first and is clamped back if it leaves
     * 0..pageCount-1, so the flipper never wraps at either end. For example, on the last page (3)
     * a left fling makes currentPage 4, which is above 3, so it is reset to 3 with no flip.
     * Vertical distance and velocity are ignored.
     */
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Animation pushLeftIn;
        Animation pushLeftOut;
        Animation pushRightIn;
        Animation pushRightOut;
        if (e2.getX() - e1.getX() > 120) {
            pushRightIn = AnimationUtils.loadAnimation(this, AnimIds.pushRightIn);
            pushRightOut = AnimationUtils.loadAnimation(this, AnimIds.pushRightOut);
            currentPage -= 1;
            if (currentPage >= 0) {
                viewFlipper.setInAnimation(pushRightIn);
                viewFlipper.setOutAnimation(pushRightOut);
                viewFlipper.showPrevious();
            } else {
                currentPage = 0;
            }
        } else if (e2.getX() - e1.getX() < -120) {
            pushLeftIn = AnimationUtils.loadAnimation(this, AnimIds.pushLeftIn);
            pushLeftOut = AnimationUtils.loadAnimation(this, AnimIds.pushLeftOut);
            currentPage += 1;
            if (currentPage <= pageCount - 1) {
                viewFlipper.setInAnimation(pushLeftIn);
                viewFlipper.setOutAnimation(pushLeftOut);
                viewFlipper.showNext();
            } else {
                currentPage = pageCount - 1;
            }
        }
        // Reports the fling as consumed even when it was under the threshold.
        return true;
    }

    public void onLongPress(MotionEvent e) {

    }

    @Override
    protected void onDestroy() {
        // A destroyed activity leaves the application's list of open ones.
        Context appContext = getApplicationContext();
        if (appContext instanceof FundTradeApplication) {
            ((FundTradeApplication)appContext).removeActivity(BeforeLoginActivity.this);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    public void onShowPress(MotionEvent e) {

    }

    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no child view consumes reach this method and go to the detector, which is
        // how onFling gets triggered.
        return gestureDetector.onTouchEvent(event);
    }
}
