/*
 * Caches the five text views of one forex row so they are looked up once per inflated view.
 */
package com.evtanix.android.bank.widget;

import android.widget.TextView;

final class ForexViewHolder {

	final MyForexComponent owner;

	ForexViewHolder(MyForexComponent fundcomponent) {
		owner = fundcomponent;
	}

	TextView nameView;

	TextView codeView;

	TextView changeView;

	TextView dateView;

	TextView rangeView;
}
