/*
 * Click listener that reads the input field's current text and passes it, with the fragment's
 * switchRecord, to showRevokeConfirm.
 */
package com.evtanix.android.fundtrade.fragment;

import android.view.View;
import android.widget.EditText;

final class TradeConvertDetailSubmitListener
  implements View.OnClickListener
{
  final TradeConvertDetailFragment fragment;
  private final EditText input;

  TradeConvertDetailSubmitListener(TradeConvertDetailFragment paramTradeConvertDetailFragment, EditText paramEditText)
  {
    this.fragment = paramTradeConvertDetailFragment;
    this.input = paramEditText;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Both values are read at click time, and switchRecord may still be null then.
    TradeConvertDetailFragment.showRevokeConfirm(this.fragment, this.fragment.switchRecord, this.input.getText().toString());
  }
}
