package com.evtanix.android.bank.fragement;

final class InvestStyleQuestion {
    public String[] options;
    public String title;
    final InvestStyleTestFragment testFragment;

    private InvestStyleQuestion(InvestStyleTestFragment testFragment) {
        this.testFragment = testFragment;
    }

    InvestStyleQuestion(InvestStyleTestFragment testFragment, byte b) {
        this(testFragment);
    }
}
