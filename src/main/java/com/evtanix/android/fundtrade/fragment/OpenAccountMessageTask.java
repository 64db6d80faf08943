/*
 * Closes OpenAccountThirdStep's loading dialog, then toasts the given message, or a generic error
 * string when the message is unusable.
 */
package com.evtanix.android.fundtrade.fragment;

import com.evtanix.android.fundtrade.resources.FundTradeStringIds;

final class OpenAccountMessageTask implements Runnable {
    OpenAccountMessageTask(OpenAccountThirdStep fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public final void run() {
        if (this.fragment.loadingDialog != null && this.fragment.loadingDialog.isShowing()) {
            this.fragment.loadingDialog.dismiss();
        }
        // null, empty and the literal text "null" all count as unusable. The fallback toast is
        // skipped when the fragment is not added, while a real message is toasted regardless.
        if (this.message == null || "".equals(this.message) || "null".equals(this.message)) {
            if (this.fragment.isAdded()) {
                this.fragment.showToast(this.fragment.getString(FundTradeStringIds.errorRequestTips));
            }
        } else {
            this.fragment.showToast(this.message);
        }
    }

    final OpenAccountThirdStep fragment;
    private final String message;
}
