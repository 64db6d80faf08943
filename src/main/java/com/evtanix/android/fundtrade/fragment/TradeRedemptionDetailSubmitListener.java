/*
 * Click listener that reads the input field's current text and passes it, with the fragment's
 * tradeDetail, to showRevokeConfirmDialog.
 */
package com.evtanix.android.fundtrade.fragment;

import android.view.View;
import android.widget.EditText;

final class TradeRedemptionDetailSubmitListener
  implements View.OnClickListener
{
  final TradeRedemptionDetailFragment fragment;
  private final EditText input;

  TradeRedemptionDetailSubmitListener(TradeRedemptionDetailFragment paramTradeRedemptionDetailFragment, EditText paramEditText)
  {
    this.fragment = paramTradeRedemptionDetailFragment;
    this.input = paramEditText;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Both values are read at click time, and tradeDetail may still be null then.
    TradeRedemptionDetailFragment.showRevokeConfirmDialog(this.fragment, this.fragment.tradeDetail, this.input.getText().toString());
  }
}
