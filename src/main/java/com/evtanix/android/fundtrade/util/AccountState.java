/*
 * Holds a single static, mutable flag that pages share through the class itself.
 */
package com.evtanix.android.fundtrade.util;

/**
 * 我的账户页面的共享状态：交易成功后置为 true，账户首页下次显示时重新请求数据。
 */
public final class AccountState {

    public static boolean needRefresh = false;
}
