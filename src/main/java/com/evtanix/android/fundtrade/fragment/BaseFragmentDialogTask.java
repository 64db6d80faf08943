/*
 * Builds a one-button dialog on the fragment's activity and shows it when run. It uses the title,
 * message, button text and listener captured at construction. A new DialogBuilder is made on every
 * run.
 */
package com.evtanix.android.fundtrade.fragment;

import com.evtanix.android.fundtrade.view.DialogBuilder;
import com.evtanix.android.fundtrade.view.DialogButtonListener;

final class BaseFragmentDialogTask implements Runnable {
    final BaseFragment fragment;
    private final String title;
    private final String message;
    private final String positiveText;
    private final DialogButtonListener listener;

    BaseFragmentDialogTask(BaseFragment basefragment, String s, String s1, String s2, DialogButtonListener dialogbuttonlistener) {
        fragment = basefragment;
        title = s;
        message = s1;
        positiveText = s2;
        listener = dialogbuttonlistener;
    }

    /**
     * getActivity() supplies the dialog's context, so run this only while the fragment is
     * attached.
     */
    public final void run() {
        (new DialogBuilder(fragment.getActivity(), (byte) 0))
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, listener)
                .getDialog()
                .show();
    }
}
