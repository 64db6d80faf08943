/*
 * Dialog button handler for the product detail screen that only dismisses the dialog it belongs
 * to, whichever button was pressed.
 */
package com.evtanix.android.bank.fragement;

import android.content.DialogInterface;

final class DismissDialogClickListener implements DialogInterface.OnClickListener
{
	final ProductDetailFragment fragment;

	DismissDialogClickListener(ProductDetailFragment productDetailFragment)
	{
		fragment = productDetailFragment;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
