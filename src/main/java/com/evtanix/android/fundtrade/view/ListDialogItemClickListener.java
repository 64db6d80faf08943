/*
 * Row click handler for ListDialogBuilder lists: it first moves the adapter's selection to the
 * tapped row, then passes the dialog and the position to the callback when one is set, without
 * dismissing the dialog.
 */
package com.evtanix.android.fundtrade.view;

import android.view.View;
import android.widget.AdapterView;

final class ListDialogItemClickListener implements AdapterView.OnItemClickListener
{
	private final DialogItemListener callback;
	private final SingleChoiceAdapter adapter;
	final ListDialogBuilder builder;

	ListDialogItemClickListener(ListDialogBuilder builder,
			SingleChoiceAdapter adapter, DialogItemListener callback)
	{
		this.builder = builder;
		this.adapter = adapter;
		this.callback = callback;
	}

	@Override
	public final void onItemClick(AdapterView parent, View v, int position,
			long id)
	{
		adapter.setSelected(position);
		if (callback != null)
		{
			callback.onItemSelected(builder.dialog, position);
		}
	}
}
