/*
 * Puts the money fund list screen into its no-network state, but only while the fragment is added.
 * The fundlist view is hidden, network_inavailable is shown and view_data_loading is hidden, all
 * looked up through the activity. notice_load_net_data_error is left as it was.
 */
package com.evtanix.android.bank.fragement;

import android.view.View;

import com.evtanix.android.ccb.R;

/**
 * 显示网络不可用任务：网络不可用，给用户界面提示
 */
final class ShowNetUnavailableRunnable implements Runnable {

    final MoneyFundListFragment fragment;

    ShowNetUnavailableRunnable(MoneyFundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.isAdded()) {

            // 隐藏横向列表
            View horizontalview = fragment.getActivity().findViewById(R.id.fundlist);
            horizontalview.setVisibility(View.GONE);
            // 显示网络不可用
            fragment.getActivity().findViewById(R.id.network_inavailable).setVisibility(View.VISIBLE);
            // 隐藏数据加载提示
            fragment.getActivity().findViewById(R.id.view_data_loading).setVisibility(View.GONE);
            // onRefreshComplete runs here as in the other outcomes.
            fragment.fundListView.onRefreshComplete();
        }
    }

}
