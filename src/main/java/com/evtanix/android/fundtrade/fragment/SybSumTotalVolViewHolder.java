/*
 * Caches a row's three text views after inflation so recycled rows skip findViewById;
 * SybSumTotalVolAdapter.getView sets the fields.
 */
package com.evtanix.android.fundtrade.fragment;

import android.widget.TextView;

public final class SybSumTotalVolViewHolder
{
  TextView fundNameView;
  TextView noPayVolView;
  TextView totalVolView;
  final SybSumTotalVolAdapter adapter;

  public SybSumTotalVolViewHolder(SybSumTotalVolAdapter paramSybSumTotalVolAdapter)
  {
    this.adapter = paramSybSumTotalVolAdapter;
  }
}
