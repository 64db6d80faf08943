/*
 * Click handler for the right button set by DialogBuilder.setButtons: it dismisses the dialog
 * first, then reports button index 1 if a callback was given.
 */
package com.evtanix.android.fundtrade.view;

import android.view.View;

final class DualButtonSecondListener implements View.OnClickListener
{
	private final DialogButtonListener callback;
	final DialogBuilder builder;

	DualButtonSecondListener(DialogBuilder builder,
			DialogButtonListener callback)
	{
		this.builder = builder;
		this.callback = callback;
	}

	@Override
	public final void onClick(View v)
	{
		builder.dialog.dismiss();
		if (callback != null)
		{
			callback.onButtonClick(builder.dialog, 1);
		}
	}
}
