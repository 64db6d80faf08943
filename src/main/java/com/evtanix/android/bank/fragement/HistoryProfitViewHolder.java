package com.evtanix.android.bank.fragement;

import android.widget.TextView;

/**
 * 历史收益视图 的 Holder对象
 */
final class HistoryProfitViewHolder {

    /**
     * 日期显示
     */
    public TextView dateView;

    /**
     * 每万份收益显示
     */
    public TextView unitProfitView;

    /**
     * 七日年化收益率显示
     */
    public TextView annualYieldView;
}
