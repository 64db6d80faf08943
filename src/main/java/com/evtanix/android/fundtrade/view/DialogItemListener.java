/*
 * Callback that receives the list dialog and the position of the tapped row.
 */
package com.evtanix.android.fundtrade.view;

import android.app.Dialog;

public interface DialogItemListener
{
	public void onItemSelected(Dialog dialog, int position);
}
