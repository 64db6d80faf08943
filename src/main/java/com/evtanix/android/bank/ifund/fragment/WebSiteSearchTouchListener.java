/*
 * Hides the soft keyboard whenever the watched view is touched. It then returns false, so the view
 * still handles the event for scrolling or clicks.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class WebSiteSearchTouchListener implements View.OnTouchListener {
  final WebSiteSearchFragment fragment;

  WebSiteSearchTouchListener(WebSiteSearchFragment paramWebSiteSearchFragment) {
    this.fragment = paramWebSiteSearchFragment;
  }

  public final boolean onTouch(View view, MotionEvent motionEvent) {
    InputMethodManager localInputMethodManager = (InputMethodManager) this.fragment
            .getActivity().getSystemService("input_method");
    // The touched view's window token selects the window whose keyboard is hidden.
    localInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 2);

    return false;
  }
}
