/*
 * Resets the login form: empties the password, calls refreshCaptcha and refills the account field
 * with a masked account number.
 */
package com.evtanix.android.fundtrade.fragment;

import android.widget.EditText;

final class LoginClearTask implements Runnable {
    final LoginFragment fragment;

    LoginClearTask(LoginFragment loginfragment) {
        fragment = loginfragment;
    }

    public final void run() {
        if (fragment.passwordEdit != null)
            fragment.passwordEdit.setText("");
        fragment.refreshCaptcha();
        // Only accountNo is null-checked here; accountEdit must already exist.
        if (fragment.accountNo != null) {
            EditText edittext = fragment.accountEdit;
            edittext.setText(LoginFragment.maskAccountNo(fragment.accountNo));
        }
    }
}
