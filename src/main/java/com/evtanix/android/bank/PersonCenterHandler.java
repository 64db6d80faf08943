/*
 * Main-thread handler for the person-center screen that turns messages into UI changes. Countdown
 * ticks from CountdownTask relabel the auth-code button. The final tick restores the button and
 * stops the timer. Message 3 stops push work for a newly built client, shows a success toast and
 * closes the screen. Message 4 clears the code field and shows an error toast.
 */
package com.evtanix.android.bank;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evtanix.android.bank.ifund.activity.IFundTabActivity;
import com.evtanix.android.bank.widget.HxToast;
import com.evtanix.android.pushservice.Client;
import com.evtanix.android.pushservice.PushManager;

final class PersonCenterHandler extends Handler {

    final PersonCenterActivity activity;


    PersonCenterHandler(PersonCenterActivity personcenteractivity) {
        activity = personcenteractivity;
    }

    public final void handleMessage(Message message) {
        // A null message is ignored, and any what value other than 1 to 4 does nothing.
        if (message == null) {
            return;
        }
        switch (message.what) {
            case 1:
                // arg1 is the seconds left, so a tick with arg1 = 59 formats 59 into authCodeStr
                // as the button text.
                int i = message.arg1;
                activity.getAuthCodeButton.setText(String.format(activity.authCodeStr,
                        new Object[]{
                            Integer.valueOf(i)
                        }));
                return;
            case 2:
                // The button becomes clickable again and the timer is cancelled and set to null. A
                // later what 2 therefore only resets the label.
                activity.getAuthCodeButton.setClickable(true);
                activity.getAuthCodeButton.setText(activity.authCodeTitle);
                if (activity.authTimer != null) {
                    activity.authTimer.cancel();
                    activity.authTimer = null;
                    return;
                }
                break;
            case 3:
                PersonCenterActivity personcenteractivity = activity;
                // The client is built with the push app id, receiver action, receiver class name,
                // default uid and tag before stopWork is called for it.
                Client client = new Client();
                client.setAppId("YOUR_PUSH_APP_ID");
                client.setMessageReceiverAction("com.evtanix.android.bank.push");
                client.setMessageReceiverName("com.evtanix.android.bank.PushMessageReceiver");
                client.setUid(PushManager.getDefaultUid(personcenteractivity, "YOUR_PUSH_APP_ID"));
                client.setTags("IFundAndroid");
                PushManager.stopWork(personcenteractivity, client);
                // The toast uses the tab activity as its context, not this activity, which
                // finishes on the next line.
                Toast.makeText(IFundTabActivity.mTabActivity, "登录成功", Toast.LENGTH_SHORT).show();
                activity.finish();
                return;
            case 4:
                activity.authCodeEdit.setText("");
                // message.obj must be a String when present. A non-empty one is shown as the error
                // text; otherwise the fixed retry message is used.
                if (message.obj != null && !"".equals((String) message.obj)) {
                    HxToast.makeText(activity, (String) message.obj, 3000, 4).showViewImmediate();
                    return;
                }
                HxToast.makeText(activity, "登录失败,请稍后重试！", 3000, 4).showViewImmediate();
                return;
        }
    }
}
