/*
 * Text watcher for SybRechargeFragment's amount field that keeps at most two digits after the
 * decimal point. It uses the fragment's hasLoaded field as its busy flag and rewrites the field
 * only when trimming changed it.
 */
package com.evtanix.android.fundtrade.fragment;

import android.text.Editable;
import android.text.TextWatcher;

final class SybRechargeDecimalWatcher implements TextWatcher {
    SybRechargeDecimalWatcher(SybRechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    // Cuts the input to two decimal places; the flag stops setText from re-entering this watcher.
    @Override
    public final void afterTextChanged(Editable editable) {
        if (!this.fragment.hasLoaded) {
            this.fragment.hasLoaded = true;
            String amountString = editable.toString();
            // For example, "8.999" becomes "8.99", while "8." and "8" pass through unchanged
            // because each splits into one part.
            String[] parts = amountString.split("[.]");
            if (parts.length > 1) {
                String decimal = parts[1];
                if (parts[1].length() > 2) {
                    decimal = parts[1].substring(0, 2);
                }
                amountString = new StringBuilder(String.valueOf(parts[0])).append(".").append(decimal).toString();
            }
            if (!amountString.equals(editable.toString())) {
                this.fragment.amountInput.setText(amountString);
                // Unlike SybEnchashmentDecimalWatcher, this one always moves the caret to the end
                // of the rewritten text.
                this.fragment.amountInput.setSelection(this.fragment.amountInput.length());
            }
            this.fragment.hasLoaded = false;
        }
    }

    final SybRechargeFragment fragment;
}
