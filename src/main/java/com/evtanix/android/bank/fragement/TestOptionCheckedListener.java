/*
 * Keeps the test fragment's answers array and the look of its next control in step with one option
 * checkbox. answers[currentIndex] holds the chosen option number, parsed from a checkbox's String
 * tag, or -1 for none. Checking this box brightens the next text and button, unchecks the
 * previously recorded box, and records this box's number. Unchecking dims them and clears the
 * answer only when it was this box.
 */
package com.evtanix.android.bank.fragement;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.evtanix.android.ccb.R;

final class TestOptionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final InvestStyleTestFragment testFragment;
    private final CheckBox checkBox;

    TestOptionCheckedListener(InvestStyleTestFragment investStyleTestFragment, CheckBox checkBox) {
        this.testFragment = investStyleTestFragment;
        this.checkBox = checkBox;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            this.testFragment.nextQuestionText.setTextColor(this.testFragment.getActivity().getResources().getColor(R.color.font_dark_gray));
            this.testFragment.nextButton.setBackgroundResource(R.drawable.btn_invest_test_next);
            // The box is found by a tag equal to the stored number written as text, so an answer
            // of 2 looks up tag "2". Only one option stays checked this way.
            if (this.testFragment.answers[this.testFragment.currentIndex] != -1) {
                ((CheckBox) this.testFragment.optionContainer.findViewWithTag(new StringBuilder(String.valueOf(this.testFragment.answers[this.testFragment.currentIndex])).toString())).setChecked(false);
            }
            Object tag = this.checkBox.getTag();
            if (tag instanceof String) {
                this.testFragment.answers[this.testFragment.currentIndex] = Integer.parseInt((String) tag);
                return;
            }
            return;
        }
        // Unchecked path: the next text and button switch to their unselected look.
        this.testFragment.nextQuestionText.setTextColor(this.testFragment.getActivity().getResources().getColor(R.color.font_shallow_gray));
        this.testFragment.nextButton.setBackgroundResource(R.drawable.btn_invest_test_next_unselect);
        Object tag = this.checkBox.getTag();
        if (tag instanceof String) {
            int option = Integer.parseInt((String) tag);
            // The answer is cleared only if it matches this box, so unchecking a box that is not
            // the recorded answer leaves the recorded choice in place.
            if (this.testFragment.answers[this.testFragment.currentIndex] == option) {
                this.testFragment.answers[this.testFragment.currentIndex] = -1;
            }
        }
    }
}
