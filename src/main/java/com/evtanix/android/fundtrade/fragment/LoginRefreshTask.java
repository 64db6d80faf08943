package com.evtanix.android.fundtrade.fragment;

final class LoginRefreshTask implements Runnable {
    final LoginFragment fragment;

    LoginRefreshTask(LoginFragment loginfragment) {
        fragment = loginfragment;
    }

    public final void run() {
        // Runs showNoticeDialog with no check on dialog or attachment state.
        LoginFragment.showNoticeDialog(fragment);
    }
}
