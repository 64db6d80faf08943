/*
 * Caches one list row's label and checkbox, found once when SingleChoiceAdapter inflates the row.
 */
package com.evtanix.android.fundtrade.view;

import android.widget.CheckBox;
import android.widget.TextView;

final class SingleChoiceHolder
{
	TextView label;
	CheckBox checkBox;
	final SingleChoiceAdapter owner;

	SingleChoiceHolder(SingleChoiceAdapter owner)
	{
		this.owner = owner;
	}
}
