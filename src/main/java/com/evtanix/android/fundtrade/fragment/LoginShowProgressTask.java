/*
 * Makes the captcha row visible, then calls refreshCaptcha on the fragment.
 */
package com.evtanix.android.fundtrade.fragment;

import android.view.View;

final class LoginShowProgressTask implements Runnable {
    final LoginFragment fragment;

    LoginShowProgressTask(LoginFragment loginfragment) {
        fragment = loginfragment;
    }

    public final void run() {
        fragment.captchaLayout.setVisibility(View.VISIBLE);
        fragment.refreshCaptcha();
    }
}
