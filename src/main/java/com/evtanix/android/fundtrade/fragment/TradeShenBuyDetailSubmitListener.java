/*
 * Click listener that reads the input field's current text and passes it, with the fragment's
 * tradeRecord, to showRevokeConfirmDialog.
 */
package com.evtanix.android.fundtrade.fragment;

import android.view.View;
import android.widget.EditText;

final class TradeShenBuyDetailSubmitListener
  implements View.OnClickListener
{
  final TradeShenBuyDetailFragment fragment;
  private final EditText input;

  TradeShenBuyDetailSubmitListener(TradeShenBuyDetailFragment paramTradeShenBuyDetailFragment, EditText paramEditText)
  {
    this.fragment = paramTradeShenBuyDetailFragment;
    this.input = paramEditText;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Both values are read at click time, and tradeRecord may still be null then.
    TradeShenBuyDetailFragment.showRevokeConfirmDialog(this.fragment, this.fragment.tradeRecord, this.input.getText().toString());
  }
}
