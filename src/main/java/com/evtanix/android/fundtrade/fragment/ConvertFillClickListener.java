package com.evtanix.android.fundtrade.fragment;

import android.view.View;

/**
 * fill fund amount of source fund
 */
final class ConvertFillClickListener implements android.view.View.OnClickListener {
    /** wrapper for fragment */
    final ConvertFundSelectListener parent;
    /** text to fill */
    private final String text;
    
    /**
     * constract fill click
     *
     * @param parent fragment wrapper
     * @param text text to fill
     */
    ConvertFillClickListener(ConvertFundSelectListener parent, String text) {
        this.parent = parent;
        this.text = text;
    }
    
    @Override
    public void onClick(View v) {
        // Writes the value captured when the listener was made; it does not re-read the current
        // fund.
        parent.parent.fragment.amountInput.setText(text);
    }
}
