/*
 * Wraps a call to the activity's showFragment with the two strings captured at construction, so
 * the call can be posted and run later.
 */
package com.evtanix.android.bank;

final class BankActivityTask implements Runnable {

    final BankActivity activity;
    private final String firstArg;
    private final String secondArg;


    BankActivityTask(BankActivity bankactivity, String s, String s1) {
        activity = bankactivity;
        firstArg = s;
        secondArg = s1;
    }

    public final void run() {
        activity.showFragment(firstArg, secondArg);
    }
}
