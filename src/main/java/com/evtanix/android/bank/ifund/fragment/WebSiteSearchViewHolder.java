/*
 * Per-row cache of the name and code labels, stored in the row view's tag by WebSiteSearchAdapter.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.widget.TextView;

final class WebSiteSearchViewHolder {
  WebSiteSearchViewHolder(WebSiteSearchAdapter paramWebSiteSearchAdapter) {
    this.adapter = paramWebSiteSearchAdapter;
  }

  TextView fundCodeText;
  
  TextView fundNameText;

  final WebSiteSearchAdapter adapter;
}
