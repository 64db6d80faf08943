/*
 * Turns request results into UI updates on a MoneyFundListFragment. A what of 1 shows a long error
 * toast, a what of 0 reveals the list and refreshes it, and any other code is ignored. Each branch
 * checks isAdded first, because by the time the message is handled the fragment may be detached,
 * and getActivity or getString would then fail.
 */
package com.evtanix.android.bank.fragement;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.evtanix.android.ccb.R;

/**
 * 货币基金列表UI事件处理器
 */
final class MoneyFundListHandler extends Handler {

    final MoneyFundListFragment fragment;

    MoneyFundListHandler(MoneyFundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        // 请求数据失败
        if (msg.what == 1) {
            if (fragment.isAdded()) {
                // 提示错误
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.error_request_tips), Toast.LENGTH_LONG).show();
            }
        }
        // 请求数据成功
        else if (msg.what == 0) {
            // The list is made visible and the loading and network views hidden before
            // onRefreshComplete and refreshList run.
            if (fragment.isAdded() && fragment.fundListView != null) {
                // 隐藏提示
                if (fragment.fundListView.getVisibility() != View.VISIBLE) {
                    fragment.fundListView.setVisibility(View.VISIBLE);
                }
                if (fragment.dataLoadingView != null && fragment.dataLoadingView.getVisibility() == View.VISIBLE) {
                    fragment.dataLoadingView.setVisibility(View.GONE);
                }
                if (fragment.networkUnavailableView != null && fragment.networkUnavailableView.getVisibility() == View.VISIBLE) {
                    fragment.networkUnavailableView.setVisibility(View.GONE);
                }

                // 设置更新数据
                fragment.fundListView.onRefreshComplete();
                // onRefreshComplete ends the list's refreshing state before refreshList redraws it
                // with the new data.
                fragment.fundListView.refreshList();
            }
        }
    }
}
