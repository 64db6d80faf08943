/*
 * Text watcher for SybEnchashmentFragment's amount field. It keeps at most two digits after the
 * point, rewrites the field only when trimming actually changed the text, and keeps the caret near
 * where the user left it.
 */
package com.evtanix.android.fundtrade.fragment;

import android.text.Editable;
import android.text.TextWatcher;

final class SybEnchashmentDecimalWatcher implements TextWatcher {
    SybEnchashmentDecimalWatcher(SybEnchashmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    // Cuts the input to two decimal places; the flag stops setText from re-entering this watcher.
    @Override
    public final void afterTextChanged(Editable editable) {
        if (!this.fragment.pending) {
            this.fragment.pending = true;
            String amountString = editable.toString();
            // For example, "12.345" splits into "12" and "345" and becomes "12.34". Both "12." and
            // "12" split into one part and stay as they are. "1.2.3" becomes "1.2", dropping
            // everything after a second point.
            String[] parts = amountString.split("[.]");
            if (parts.length > 1) {
                String decimal = parts[1];
                if (parts[1].length() > 2) {
                    decimal = parts[1].substring(0, 2);
                }
                amountString = new StringBuilder(String.valueOf(parts[0])).append(".").append(decimal).toString();
            }
            if (!amountString.equals(editable.toString())) {
                // The caret is clamped to the new length: a caret at 6 in "1.2345" ends up at 4 in
                // "1.23". It is clamped to 0 when getSelectionEnd reports -1.
                int caret = Math.max(0, Math.min(this.fragment.amountInput.getSelectionEnd(), amountString.length()));
                this.fragment.amountInput.setText(amountString);
                // setText leaves the caret at the start, so it is moved back to where it was.
                this.fragment.amountInput.setSelection(caret);
            }
            this.fragment.pending = false;
        }
    }

    final SybEnchashmentFragment fragment;
}
