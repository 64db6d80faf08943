package com.evtanix.android.bank;

import android.content.DialogInterface;

import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.manager.PushItem;

/**
 * The push dialog's OK button: hands the pushed item to the push protocol, which opens its page
 * from the stored activity.
 */
final class PositiveClickListener implements DialogInterface.OnClickListener {

    final BaseActivity activity;
    private final PushItem item;

    PositiveClickListener(BaseActivity baseactivity, PushItem pushItem) {
        activity = baseactivity;
        item = pushItem;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        MiddleProxy.handlePushProtocol(item, activity);
    }
}
