/*
 * Handler that reports an operation's outcome on the owning activity, chosen by the message's what
 * code.
 */
package com.evtanix.android.bank.ifund.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evtanix.android.bank.widget.HxToast;

final class DealYuyueResultHandler extends Handler {
	final DealYuyueActivity activity;

	DealYuyueResultHandler(DealYuyueActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// 0 shows a short success toast and finishes the activity; 1 shows a failure toast and
		// keeps the screen open; other codes are ignored.
		switch (msg.what) {
		case 0:
			Toast.makeText(activity, "操作成功", Toast.LENGTH_SHORT).show();
			activity.finish();
			break;
		case 1:
			HxToast.makeText(activity, "操作失败", 3000, 4).showViewImmediate();
			break;
		default:
			break;
		}
	}
}
