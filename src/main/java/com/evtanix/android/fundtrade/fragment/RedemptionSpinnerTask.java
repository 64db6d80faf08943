/*
 * Fills RedemptionFragment's fund spinner. It makes the spinner clickable, builds an ArrayAdapter
 * over fundNames using the ftSpinnerItem row and the platform dropdown row, and installs a
 * RedemptionItemSelectedListener that reaches back through this task to the fragment.
 */
package com.evtanix.android.fundtrade.fragment;

import android.widget.ArrayAdapter;

import com.evtanix.android.fundtrade.resources.LayoutIds;

final class RedemptionSpinnerTask implements Runnable {
    RedemptionSpinnerTask(RedemptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.bankSpinner.setClickable(true);
        // Each run replaces bankAdapter with a new adapter built from the current fundNames.
        this.fragment.bankAdapter = new ArrayAdapter(this.fragment.getActivity(), LayoutIds.ftSpinnerItem, this.fragment.fundNames);
        this.fragment.bankAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.fragment.bankSpinner.setSelection(0);
        this.fragment.bankSpinner.setAdapter(this.fragment.bankAdapter);
        this.fragment.bankSpinner.setOnItemSelectedListener(new RedemptionItemSelectedListener(this));
    }

    final RedemptionFragment fragment;
}
