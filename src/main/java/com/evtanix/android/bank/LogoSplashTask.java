/*
 * Timer task that calls the logo activity's onSplashTimeout, except while
 * BankFinancingApplication.isDebug is true.
 */
package com.evtanix.android.bank;

import java.util.TimerTask;

final class LogoSplashTask extends TimerTask {

    final LogoActivity activity;


    LogoSplashTask(LogoActivity logoactivity) {
        activity = logoactivity;
    }

    public final void run() {
        if (!BankFinancingApplication.isDebug) {
            activity.onSplashTimeout();
        }
    }
}
