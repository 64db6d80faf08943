/*
 * Handles taps on an ActionBar's eight buttons. The tapped view picks a display mode from 1 to 8,
 * the bar's highlight rectangle moves over that view, and the bar is redrawn. The view's text then
 * turns white, and the mode goes to the bar's listener if one is set.
 */
package com.evtanix.android.bank.widget;

import android.view.View;
import android.widget.TextView;

final class ActionBarClickListener implements View.OnClickListener {

    final ActionBar actionBar;

    ActionBarClickListener(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    @Override
    public final void onClick(View v) {
        // Views are matched by identity. A view that is none of the eight buttons leaves
        // displayMode unchanged, so the listener then gets the previous mode.
        if (v == this.actionBar.button1) {
            this.actionBar.displayMode = 1;
        } else if (v == this.actionBar.button2) {
            this.actionBar.displayMode = 2;
        } else if (v == this.actionBar.button3) {
            this.actionBar.displayMode = 3;
        } else if (v == this.actionBar.button4) {
            this.actionBar.displayMode = 4;
        } else if (v == this.actionBar.button5) {
            this.actionBar.displayMode = 5;
        } else if (v == this.actionBar.button6) {
            this.actionBar.displayMode = 6;
        } else if (v == this.actionBar.button7) {
            this.actionBar.displayMode = 7;
        } else if (v == this.actionBar.button8) {
            this.actionBar.displayMode = 8;
        }
        ActionBar.resetButtonColors(this.actionBar);
        // The rectangle is 10 px narrower on each side and 2 px taller at top and bottom. A view
        // spanning x 100..200, y 0..40 gives 110..190 by -2..42.
        this.actionBar.targetRect.left = v.getLeft() + 10;
        this.actionBar.targetRect.right = v.getRight() - 10;
        this.actionBar.targetRect.top = v.getTop() - 2;
        this.actionBar.targetRect.bottom = v.getBottom() + 2;
        this.actionBar.invalidate();
        ((TextView) v).setTextColor(-1);
        if (this.actionBar.listener != null) {
            this.actionBar.listener.onClick(this.actionBar.displayMode);
        }
    }
}
