/*
 * Text watcher that gates SybRechargeSecondFragment's confirmButton on passwordInput. Any
 * non-empty text gives the red selector background and a clickable button; empty text gives the
 * unclickable background and disables the button.
 */
package com.evtanix.android.fundtrade.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.fundtrade.resources.DrawableIds;

final class SybRechargeSecondInputWatcher implements TextWatcher {
    SybRechargeSecondInputWatcher(SybRechargeSecondFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // passwordInput is read directly, so the check follows that field even if this watcher
        // sits on another one. The early return keeps the disable branch from running.
        if (this.fragment.passwordInput.getText().toString().length() > 0) {
            this.fragment.confirmButton.setBackgroundResource(DrawableIds.ftRedButtonSelector);
            this.fragment.confirmButton.setClickable(true);
            return;
        }
        this.fragment.confirmButton.setBackgroundResource(DrawableIds.ftRedButtonUnclickable);
        this.fragment.confirmButton.setClickable(false);
    }

    final SybRechargeSecondFragment fragment;
}
