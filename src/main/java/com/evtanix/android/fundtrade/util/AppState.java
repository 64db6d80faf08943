package com.evtanix.android.fundtrade.util;

/**
 * 页面之间共享的状态标志。
 */
public final class AppState {

    /**
     * 收益宝余额需要重新请求（为 false 时使用缓存的结果）
     */
    public static boolean needReload = false;

    /**
     * 交易申请页面切换标签时从服务器请求（为 false 时先显示缓存的记录）
     */
    public static boolean tradeTabInitialized = false;

    /**
     * 进入交易申请页面时选中第一个标签
     */
    public static boolean checkFirstTab = false;
}
