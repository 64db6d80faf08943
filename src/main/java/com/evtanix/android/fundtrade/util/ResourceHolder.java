/*
 * Sets a static field on FundTradeActivity to null, so the next reader of that field must handle
 * null.
 */
package com.evtanix.android.fundtrade.util;

import com.evtanix.android.fundtrade.activity.FundTradeActivity;

/**
 * 我的账户页面销毁时释放 FundTradeActivity 保存的页面实例，下次进入时重新创建。
 */
public final class ResourceHolder {

    public static void release() {
        FundTradeActivity.myAccountFragment = null;
    }
}
