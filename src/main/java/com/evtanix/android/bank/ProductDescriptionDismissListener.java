/*
 * Dialog button listener that only dismisses the clicked dialog; the activity field is not used by
 * onClick.
 */
package com.evtanix.android.bank;

import android.content.DialogInterface;

final class ProductDescriptionDismissListener implements DialogInterface.OnClickListener {

    final ProductDescriptionActivity activity;


    ProductDescriptionDismissListener(ProductDescriptionActivity productdescriptionactivity) {
        activity = productdescriptionactivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
