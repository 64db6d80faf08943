/*
 * Touch listener that hides the soft keyboard for the touched view's window and lets the touch
 * carry on.
 */
package com.evtanix.android.fundtrade.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class BuyFragmentHideKeyboardListener
  implements View.OnTouchListener
{
  final BuyFragment fragment;

  BuyFragmentHideKeyboardListener(BuyFragment paramBuyFragment)
  {
    this.fragment = paramBuyFragment;
  }

  @Override
  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    ((InputMethodManager)this.fragment.getActivity().getSystemService("input_method")).hideSoftInputFromWindow(paramView.getWindowToken(), 2);
    // Returning false leaves the event unconsumed, so the view's normal touch handling still runs.
    return false;
  }
}
