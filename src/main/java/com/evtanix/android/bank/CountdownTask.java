/*
 * Timer task that counts down from 60 and posts each step to the person-center activity's handler:
 * what 1 carries the seconds left, and what 2 is sent once zero is reached.
 */
package com.evtanix.android.bank;

import android.os.Message;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {

    private int secondsLeft;
    final PersonCenterActivity activity;


    public CountdownTask(PersonCenterActivity personcenteractivity) {
        secondsLeft = 60;
        activity = personcenteractivity;
    }

    public final void run() {
        Message message = new Message();
        // The count drops before sending, so the first run reports 59 and the sixtieth reports 0.
        // From the sixty-first run onward, every run sends what 2.
        if (secondsLeft > 0) {
            secondsLeft--;
            message.what = 1;
            message.arg1 = secondsLeft;
        } else {
            message.what = 2;
        }
        activity.messageHandler.sendMessage(message);
    }
}
