package com.evtanix.android.fundtrade.fragment;

import android.view.View;

final class LoginDismissClickListener implements View.OnClickListener {

    final LoginFragment fragment;

    LoginDismissClickListener(LoginFragment loginfragment) {
        fragment = loginfragment;
    }

    public final void onClick(View view) {
        // Only null is checked, so clearNoticeDialog also runs if the notice dialog was already closed.
        if (fragment.noticeDialog != null) {
            fragment.noticeDialog.dismiss();
            LoginFragment.clearNoticeDialog(fragment);
        }
    }
}
