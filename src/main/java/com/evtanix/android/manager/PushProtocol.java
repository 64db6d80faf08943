/*
 * Sends a PushItem to a screen of the app. Types "1" and "2" that carry a link open it in Browser.
 * Any other type is parsed as a number, and its hundreds digit picks the bank, fund-trade or home
 * handler. Each handler either drives an activity that is already showing or starts a new one.
 * getClass is a separate helper that loads a class by name.
 */
package com.evtanix.android.manager;

import android.app.Activity;
import android.content.Intent;

import com.evtanix.android.bank.BankActivity;
import com.evtanix.android.bank.HomeActivity;
import com.evtanix.android.bank.ifund.activity.Browser;
import com.evtanix.android.bank.ifund.activity.IFundTabActivity;
import com.evtanix.android.bank.ifund.activity.NewsFundActivity;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.fundtrade.util.FundTradeNavigator;
import com.evtanix.android.util.LogConfig;

public class PushProtocol{

    /**
     * Returns null when no class has the given name; the ClassNotFoundException is only printed.
     */
    public Class getClass(String className) {
        Class clazz = null;
        try {
            clazz  = Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return clazz;
    }

    /**
     * A null item does nothing. Types "1" and "2" open the link in Browser when the url is not
     * blank. Every other item goes through gotoPage.
     */
    public void protocol(PushItem pushItem, Activity activity) {
        // 根据不同的type采用不同的动作
        if(pushItem != null) {
            String type = pushItem.getType();
            // Type "1" with a blank or whitespace url falls to gotoPage, parses to 1 and reaches
            // case 1 of dealWithHomeActivity.
            if((PushManager.ACTION_ZIXUN.equals(type) || PushManager.ACTION_ACTION.equals(type))
                    && pushItem.getUrl() != null && !"".equals(pushItem.getUrl().trim())) {
                // 跳转浏览器
                Intent browser = new Intent(activity, Browser.class);
                browser.putExtra("html", pushItem.getUrl());
                activity.startActivity(browser);
            } else {
                gotoPage(pushItem, activity);
            }
        }
    }


    /**
     * Types 101-199 go to the bank-product screens and 301-399 to the trade screens. A
     * non-numeric type parses to 0, which falls to the default case and opens the main tab screen.
     */
    private void gotoPage(PushItem pushItem, Activity activity) {
        String pageType = pushItem.getType(); // 页面类型
        int gotoPage = 0;
        try {
            gotoPage = Integer.parseInt(pageType);
        } catch (NumberFormatException e) {
            LogConfig.open();
            e.printStackTrace();
        }
        // Integer division picks the branch. 105/100 is 1, so it goes to the bank handler, and 100
        // also lands there. 302/100 is 3, so it goes to trade. Values 0-99, 200-299, 400 and
        // above, and negatives all go to the home handler.
        if(gotoPage / 100 == 1) {
            dealWithBankActivity(pushItem, activity, gotoPage);
        } else if(gotoPage / 100 == 3) {
            dealWithFundTrade(pushItem, activity, gotoPage);
        } else {
            dealWithHomeActivity(pushItem, activity, gotoPage);
        }
    }

    /**
     * code is the raw type string. It is passed to IFundTabActivity.gotoPage when the current
     * activity is that tab activity; otherwise a new activity is started.
     */
    private void dealWithHomeActivity(PushItem pushItem, Activity activity, int gotoPage) {
        String code = pushItem.getType(); // 跳转code
        IFundTabActivity activity1 = null;
        if(activity instanceof IFundTabActivity) {
            activity1 = (IFundTabActivity) activity;
        }
        // Case 205 does nothing, cases 2, 3 and 4 share the same behaviour, and 204 asks the tab
        // activity for the "news" page.
        switch (gotoPage) {
            case 1:
                if(activity1 == null) {
                    Intent intent = new Intent(activity, NewsFundActivity.class);
                    activity.startActivity(intent);
                } else {
                    activity1.gotoPage(code);
                }
                break;
            case 202:
                // Cases 202, 203 and 206 open the operate items "1", "2" and "3" from MiddleProxy,
                // each with its own tag.
                jumpPageByAction(activity, MiddleProxy.getOperateItem("1"), "operation1");
                break;
            case 203:
                jumpPageByAction(activity, MiddleProxy.getOperateItem("2"), "operation2");
                break;
            case 206:
                jumpPageByAction(activity, MiddleProxy.getOperateItem("3"), "operation3");
                break;
            case 2:
                if(activity1 == null) {
                    Intent intent = new Intent(activity, IFundTabActivity.class); // 跳到主页
                    activity.startActivity(intent);
                } else {
                    activity1.gotoPage(code);
                }
                break;
            case 3:
                if(activity1 == null) {
                    Intent intent = new Intent(activity, IFundTabActivity.class); // 跳到主页
                    activity.startActivity(intent);
                } else {
                    activity1.gotoPage(code);
                }
                break;
            case 204:
                if(activity1 == null) {
                    Intent intent = new Intent(activity, NewsFundActivity.class);
                    activity.startActivity(intent);
                } else {
                    activity1.gotoPage("news");
                }
                break;
            case 205:
                break;
            case 4:
                if(activity1 == null) {
                    Intent intent = new Intent(activity, IFundTabActivity.class); // 跳到主页
                    activity.startActivity(intent);
                } else {
                    activity1.gotoPage(code);
                }
                break;
            default:
                Intent intent = new Intent(activity, IFundTabActivity.class); // 跳到主页
                activity.startActivity(intent);
                break;
        }
    }


    /**
     * An item's link is used only when the item has a non-empty action and link. Otherwise the
     * home title and the bundled jijin2.html asset are opened in Browser. The exception is tag
     * operation3, which instead starts HomeActivity with a page_goto extra. For example, an item
     * with action "x" but an empty link takes the fallback.
     */
    private void jumpPageByAction(Activity activity, OperateItem item, String countTag) {
        boolean isJump = false;
        String title = null, html = null;
        if(item != null && item.action != null && !"".equals(item.action)) {
            title = item.title;
            html = item.link;
        }
        if(html != null && !"".equals(html)) {
            isJump = true;
        }
        if(!isJump) {
            title = activity.getString(R.string.home_title);
            html = "file:///android_asset/jijin2.html";
            if("operation3".equals(countTag)){
                Intent intent = new Intent(activity, HomeActivity.class);
                intent.putExtra("page_goto", countTag);
                activity.startActivity(intent);
                return;
            }
        }
        // 跳转浏览器打开
        Intent intent = new Intent(activity, Browser.class);
        intent.putExtra("title", title);
        intent.putExtra("html", html);
        activity.startActivity(intent);
    }


    /**
     * Only 301 passes the item's code, to startBuy. Unlisted 3xx values such as 300 or 304 open
     * the fund-trade home.
     */
    private void dealWithFundTrade(PushItem pushItem, Activity activity, int gotoPage) {
        switch (gotoPage) {
            case 302:
                FundTradeNavigator.startOpenAccount(activity);
                break;
            case 303:
                FundTradeNavigator.startSyb(activity);
                break;
            case 305:
                FundTradeNavigator.startFundValue(activity);
                break;
            case 301:
                FundTradeNavigator.startBuy(activity, pushItem.getCode());
                break;
            default:
                FundTradeNavigator.startFundTradeHome(activity);
                break;
        }
    }

    /**
     * Unlisted 1xx values, including 100, map to financing_list. A BankActivity already showing
     * navigates in place. Otherwise BankActivity is started with product_type and code extras.
     */
    private void dealWithBankActivity(PushItem pushItem, Activity activity, int gotoPage) {
        String productType;
        switch (gotoPage) {
            case 101:
                productType = "financing_list";
                break;
            case 103:
                productType = "financing_info";
                break;
            case 102:
                productType = "financing_save";
                break;
            case 104:
                productType = "financing_revenue";
                break;
            case 105:
                productType = "money_fund_list";
                break;
            case 106:
                productType = "money_fund_info";
                break;
            case 107:
                productType = "money_fund_his_profit";
                break;
            default:
                productType = "financing_list";
                break;
        }
        // 判断当前的时候在理财页
        if(activity instanceof BankActivity) {
            ((BankActivity) activity).navigate(productType, pushItem.getCode());
        } else {
            Intent intent = new Intent(activity, BankActivity.class);
            intent.putExtra("product_type", productType);
            intent.putExtra("code", pushItem.getCode());
            activity.startActivity(intent);
        }
    }
}
