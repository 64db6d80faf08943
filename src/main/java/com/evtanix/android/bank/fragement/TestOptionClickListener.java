/*
 * Click handler for an option checkbox that toggles the current question's entry in the fragment's
 * answers array, where -1 means unanswered. With no answer, it checks this box and records the
 * number from its tag. With an answer, it either clears the answer, when this box is the recorded
 * one, or moves the check from the recorded box to this box.
 */
package com.evtanix.android.bank.fragement;

import android.view.View;
import android.widget.CheckBox;

final class TestOptionClickListener implements View.OnClickListener {
    final InvestStyleTestFragment testFragment;
    private final CheckBox checkBox;

    TestOptionClickListener(InvestStyleTestFragment investStyleTestFragment, CheckBox checkBox) {
        this.testFragment = investStyleTestFragment;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        boolean isUnCheck = false;
        int option = -1;
        if (this.testFragment.answers[this.testFragment.currentIndex] != -1) {
            // Clicking the selected option clears it; clicking another one moves the selection
            Object tag = this.checkBox.getTag();
            if (tag instanceof String) {
                option = Integer.parseInt((String) tag);
                if (this.testFragment.answers[this.testFragment.currentIndex] == option) {
                    isUnCheck = true;
                    this.testFragment.answers[this.testFragment.currentIndex] = -1;
                }
            }
            if (isUnCheck) {
                this.checkBox.setChecked(false);
                return;
            }
            ((CheckBox) this.testFragment.optionContainer.findViewWithTag(new StringBuilder(String.valueOf(this.testFragment.answers[this.testFragment.currentIndex])).toString())).setChecked(false);
            this.checkBox.setChecked(true);
            // option was parsed from this box's tag above. For example, with answer 1 and a click
            // on the box tagged "3", box "1" is unchecked, this box is checked, and 3 is stored.
            this.testFragment.answers[this.testFragment.currentIndex] = option;
            return;
        }
        // No answer yet, so the click simply selects this box.
        this.checkBox.setChecked(true);
        Object tag = this.checkBox.getTag();
        if (tag instanceof String) {
            this.testFragment.answers[this.testFragment.currentIndex] = Integer.parseInt((String) tag);
        }
    }
}
