/*
 * Performs the same steps as ShowDataErrorAgainRunnable. It hides the fundlist view, shows the
 * loading area with the error notice, and hides the network notice, with every view looked up
 * through the activity.
 */
package com.evtanix.android.bank.fragement;

import android.view.View;

import com.evtanix.android.ccb.R;

/**
 * 当服务器出现数据问题时候，显示错误提示
 */
final class ShowDataErrorRunnable implements Runnable {

    final MoneyFundListFragment fragment;

    ShowDataErrorRunnable(MoneyFundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The isAdded check makes sure getActivity returns an attached activity before the lookups
        // run.
        if (fragment.isAdded()) {
            // 隐藏横向列表
            View horizontalview = fragment.getActivity().findViewById(R.id.fundlist);
            horizontalview.setVisibility(View.GONE);
            // 显示服务器出错文案
            fragment.getActivity().findViewById(R.id.view_data_loading).setVisibility(View.VISIBLE);
            fragment.getActivity().findViewById(R.id.notice_load_net_data_error)
                    .setVisibility(View.VISIBLE);
            fragment.getActivity().findViewById(R.id.network_inavailable)
                    .setVisibility(View.GONE);
            // onRefreshComplete ends the list's loading state even though the list is hidden.
            fragment.fundListView.onRefreshComplete();
        }
    }
}
