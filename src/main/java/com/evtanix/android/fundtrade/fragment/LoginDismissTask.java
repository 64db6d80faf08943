package com.evtanix.android.fundtrade.fragment;

final class LoginDismissTask implements Runnable {
    final LoginFragment fragment;

    LoginDismissTask(LoginFragment loginfragment) {
        fragment = loginfragment;
    }

    public final void run() {
        // Skipped when no login dialog is showing, so clearLoginDialog runs only after a dismissal.
        if (fragment.loginDialog != null && fragment.loginDialog.isShowing()) {
            fragment.loginDialog.dismiss();
            LoginFragment.clearLoginDialog(fragment);
        }
    }
}
