/*
 * Callbacks for a news title toolbar: a finished title request with its URL list, and a tab click
 * by position.
 */
package com.evtanix.android.bank.widget;

import java.util.ArrayList;

public interface NewsTitleToolbarListener {
    public void notifyNewsTitleRequestFinish(int position, ArrayList urlList);
    public void notifyNewsTitleOnClick(int position);
}
