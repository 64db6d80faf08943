/*
 * Text watcher that enables SybEnchashmentFragment's submitButton, with the red selector
 * background, whenever passwordInput holds at least one character. Otherwise it swaps in the
 * unclickable background and disables the button.
 */
package com.evtanix.android.fundtrade.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.fundtrade.resources.DrawableIds;

final class SybEnchashmentInputWatcher implements TextWatcher {
    SybEnchashmentInputWatcher(SybEnchashmentFragment fragment) {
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
        // It reads passwordInput directly rather than the edited text, so the outcome is the same
        // whichever field this watcher is attached to.
        if (this.fragment.passwordInput.getText().toString().length() > 0) {
            this.fragment.submitButton.setBackgroundResource(DrawableIds.ftRedButtonSelector);
            this.fragment.submitButton.setClickable(true);
            return;
        }
        this.fragment.submitButton.setBackgroundResource(DrawableIds.ftRedButtonUnclickable);
        this.fragment.submitButton.setClickable(false);
    }

    final SybEnchashmentFragment fragment;
}
