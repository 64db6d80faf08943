/*
 * Dialog click listener that dismisses the dialog for every button, whatever its index. It holds
 * the ProductIntroduceFragment it was made for.
 */
package com.evtanix.android.fundtrade.fragment;

import android.content.DialogInterface;

final class ProductIntroduceDismissListener implements DialogInterface.OnClickListener {
    ProductIntroduceDismissListener(ProductIntroduceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    final ProductIntroduceFragment fragment;
}
