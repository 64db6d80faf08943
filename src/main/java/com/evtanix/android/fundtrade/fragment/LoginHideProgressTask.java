/*
 * Hides the captcha row with GONE, so the row also stops taking layout space.
 */
package com.evtanix.android.fundtrade.fragment;

import android.view.View;

final class LoginHideProgressTask implements Runnable {
    final LoginFragment fragment;

    LoginHideProgressTask(LoginFragment loginfragment) {
        fragment = loginfragment;
    }

    public final void run() {
        fragment.captchaLayout.setVisibility(View.GONE);
    }
}
