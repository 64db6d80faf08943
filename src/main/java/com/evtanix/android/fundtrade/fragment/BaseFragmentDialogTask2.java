/*
 * Defers showing a two-button dialog. The constructor captures the fragment, title, message, both
 * button labels and a DialogButtonListener, and run later passes them through one DialogBuilder
 * chain and shows the result. The fragment's activity is read when run executes, not at
 * construction, so the dialog is built for whatever activity the fragment has at that moment.
 */
package com.evtanix.android.fundtrade.fragment;

import android.app.Dialog;

import com.evtanix.android.fundtrade.view.DialogButtonListener;
import com.evtanix.android.fundtrade.view.DialogBuilder;

final class BaseFragmentDialogTask2 implements Runnable {
    BaseFragmentDialogTask2(BaseFragment fragment, String title, String content, String leftButtonText, String rightButtonText, DialogButtonListener listener) {
        this.fragment = fragment;
        this.title = title;
        this.content = content;
        this.leftButtonText = leftButtonText;
        this.rightButtonText = rightButtonText;
        this.listener = listener;
    }

    @Override
    public final void run() {
        DialogBuilder dialogBuilder = new DialogBuilder(this.fragment.getActivity(), (byte) 0);
        Dialog dialog = dialogBuilder.setTitle(this.title).setMessage(this.content).setButtons(this.leftButtonText, this.rightButtonText, this.listener).getDialog();
        dialog.show();
    }

    final BaseFragment fragment;
    private final String title;
    private final String content;
    private final String leftButtonText;
    private final String rightButtonText;
    private final DialogButtonListener listener;
}
