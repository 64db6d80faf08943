/*
 * Shows the stored message as a toast on the fragment's activity when run, using LENGTH_LONG when
 * longDuration is true and LENGTH_SHORT otherwise.
 */
package com.evtanix.android.bank.fragement;

import android.widget.Toast;

/**
 * 显示Toast提示的任务
 */
final class ToastRunnable implements Runnable {
    private final String message;
    final BaseFragment fragment;
    private final boolean longDuration;

    ToastRunnable(BaseFragment fragment, String msg, boolean longDuration) {
        this.fragment = fragment;
        message = msg;
        this.longDuration = longDuration;
    }

    @Override
    public final void run() {
        Toast.makeText(fragment.getActivity(), message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
