/*
 * Enables the login button only while the password field is non-empty, rechecking after each text
 * change in the watched field.
 */
package com.evtanix.android.fundtrade.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.fundtrade.resources.DrawableIds;

final class LoginInputWatcher implements TextWatcher {
    final LoginFragment fragment;

    LoginInputWatcher(LoginFragment loginfragment) {
        fragment = loginfragment;
    }

    public final void afterTextChanged(Editable editable) {
        // Only passwordEdit is read, whichever field this watcher is attached to. Example:
        // deleting the last password character gives length 0, so the button turns gray and stops
        // responding.
        if (fragment.passwordEdit.getText().toString().length() > 0) {
            fragment.loginButton.setBackgroundResource(DrawableIds.ftLoginLoginBtnSelector);
            fragment.loginButton.setClickable(true);
            return;
        } else {
            fragment.loginButton.setBackgroundResource(DrawableIds.ftGrayBtnNormal);
            fragment.loginButton.setClickable(false);
            return;
        }
    }

    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {}

    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {}
}
