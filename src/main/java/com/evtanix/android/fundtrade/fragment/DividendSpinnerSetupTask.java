/*
 * Fills the dividend spinner from fundNames, makes it clickable and attaches the listener that
 * copies each selection back into the fragment.
 */
package com.evtanix.android.fundtrade.fragment;

import android.widget.ArrayAdapter;

import com.evtanix.android.fundtrade.resources.LayoutIds;

final class DividendSpinnerSetupTask implements Runnable {
    final DividendFragment fragment;

    DividendSpinnerSetupTask(DividendFragment dividendfragment) {
        fragment = dividendfragment;
    }

    public final void run() {
        fragment.spinner.setClickable(true);
        // Each run replaces the fragment's adapter with a new one over fundNames. It uses
        // ftSpinnerItem for the closed spinner and the platform layout for the dropdown list.
        fragment.adapter = new ArrayAdapter(fragment.getActivity(), LayoutIds.ftSpinnerItem, fragment.fundNames);
        fragment.adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fragment.spinner.setSelection(0);
        fragment.spinner.setAdapter(fragment.adapter);
        fragment.spinner.setOnItemSelectedListener(new DividendSpinnerSelectListener(this));
    }
}
