/*
 * Holds one quiz question's title and option texts, tied to the test fragment; the byte
 * constructor only delegates to the other one.
 */
package com.evtanix.android.bank.fragement;

final class InvestStyleQuestion {
    public String[] options;
    public String title;
    final InvestStyleTestFragment testFragment;

    InvestStyleQuestion(InvestStyleTestFragment testFragment) {
        this.testFragment = testFragment;
    }

    InvestStyleQuestion(InvestStyleTestFragment testFragment, byte b) {
        this(testFragment);
    }
}
