/*
 * Puts the money fund list screen into its server-error state, but only while the fragment is
 * added. It hides the fundlist view, shows view_data_loading with notice_load_net_data_error, and
 * hides network_inavailable. All views are found through the activity.
 */
package com.evtanix.android.bank.fragement;

import android.view.View;

import com.evtanix.android.ccb.R;

final class ShowDataErrorAgainRunnable implements Runnable {
    final MoneyFundListFragment fragment;

    ShowDataErrorAgainRunnable(MoneyFundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.isAdded()) {

            // 隐藏横向列表
            View horizontalview = fragment.getActivity().findViewById(R.id.fundlist);
            horizontalview.setVisibility(View.GONE);
            // 显示服务器出错文案
            fragment.getActivity().findViewById(R.id.view_data_loading).setVisibility(View.VISIBLE);
            fragment.getActivity().findViewById(R.id.notice_load_net_data_error)
                    .setVisibility(View.VISIBLE);
            fragment.getActivity().findViewById(R.id.network_inavailable).setVisibility(View.GONE);
            fragment.fundListView.onRefreshComplete();
        }
    }

}
