/*
 * Switches a list row between two modes as its checkbox changes: checked shows the delete button
 * and hides the drag image, and unchecked does the reverse.
 */
package com.evtanix.android.bank.ifund.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;

final class FundManagerCheckedListener implements
		CompoundButton.OnCheckedChangeListener {
	final FundManagerListAdapter adapter;
	private final Button button;
	private final ImageView image;
	FundManagerCheckedListener(FundManagerListAdapter adapter,
			Button button,
			ImageView image) {
		super();
		this.adapter = adapter;
		this.button = button;
		this.image = image;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// GONE rather than INVISIBLE, so the hidden view gives up its layout space to the one
		// being shown.
		if (isChecked) {
			this.button.setVisibility(View.VISIBLE);
			this.image.setVisibility(View.GONE);
		} else {
			this.button.setVisibility(View.GONE);
			this.image.setVisibility(View.VISIBLE);
		}
	}
}
