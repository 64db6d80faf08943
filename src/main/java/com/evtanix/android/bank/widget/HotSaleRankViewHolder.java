/*
 * Caches the views of one ranking row, filled by HotSaleRankAdapter.getView. owner keeps the list
 * view that created the holder.
 */
package com.evtanix.android.bank.widget;

import android.widget.TextView;

/**
 * 热销基金排行榜ListView列表视图缓存
 *
 */
final class HotSaleRankViewHolder {

    /**
     * 排名
     */
    TextView rankPosition;

    /**
     * 基金名称
     */
    TextView fundName;

    /**
     * 基金截止日期
     */
    TextView endDate;

    /**
     * 净值图表
     */
    HotSaleRankView firstLine;

    /**
     * 年收益率图表
     */
    HotSaleRankView secondLine;

    /**
     * 交易用户数
     */
    HotSaleRankView thirdLine;
    
    final HotSaleRankListView owner;
    
    HotSaleRankViewHolder(HotSaleRankListView view) {
        owner = view;
    }
}
