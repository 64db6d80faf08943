/*
 * Click listener that copies the text it was built with into RedemptionFragment's amountEdit. It
 * reaches the fragment through the RedemptionItemSelectedListener and its RedemptionSpinnerTask.
 */
package com.evtanix.android.fundtrade.fragment;

import android.view.View;

final class RedemptionHintClickListener implements View.OnClickListener {
    RedemptionHintClickListener(RedemptionItemSelectedListener listener, String amountHint) {
        this.parent = listener;
        this.text = amountHint;
    }

    @Override
    public final void onClick(View view) {
        this.parent.parent.fragment.amountEdit.setText(this.text);
    }

    final RedemptionItemSelectedListener parent;
    private final String text;
}
