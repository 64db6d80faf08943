/*
 * A handler that runs the scroller's scrollStep for each message whose what is 2 and throws a
 * RuntimeException for any other code. The byte constructor argument is ignored.
 */
package com.evtanix.android.bank.widget;

import android.os.Handler;
import android.os.Message;

final class ScrollHandler extends Handler{
    final ViewScroller scroller;
    private  ScrollHandler(ViewScroller scroller1){
        super();
        scroller = scroller1;
    }
    ScrollHandler(ViewScroller scroller1, byte ignored)
    {
        this(scroller1);
    }

    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
            default:
                throw new RuntimeException((new StringBuilder("Unknown message ")).append(message).toString());
            case 2:
                scroller.scrollStep();
                break;
        }
    }
}
