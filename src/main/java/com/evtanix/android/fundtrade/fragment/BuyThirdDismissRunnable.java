/*
 * Closes the fragment's loading dialog if it is still showing and then lets BuyThirdFragment clear
 * its reference.
 */
package com.evtanix.android.fundtrade.fragment;

/**
 * dismiss dialog on no reponse
 */
final class BuyThirdDismissRunnable implements Runnable {
    /** fragment */
    final BuyThirdFragment fragment;
    /**
     * constract runnable
     *
     * @param fragment fragment
     */
    BuyThirdDismissRunnable(BuyThirdFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void run() {
        // The null check comes first, so a dialog that was never created or already cleared is
        // skipped.
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
            BuyThirdFragment.clearLoadingDialog(fragment);
        }
    }
}
