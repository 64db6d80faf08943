/*
 * Hides the soft keyboard whenever the watched view is touched, using that view's window token and
 * flag 2, InputMethodManager.HIDE_NOT_ALWAYS.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class SearchKeyboardHideListener implements View.OnTouchListener {
    final FundSearchFragment fragment;

    SearchKeyboardHideListener(FundSearchFragment fundSearchFragment) {
        this.fragment = fundSearchFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ((InputMethodManager) this.fragment.getActivity().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 2);
        // Returning false leaves the touch unconsumed, so the view still scrolls or clicks as
        // usual.
        return false;
    }
}
