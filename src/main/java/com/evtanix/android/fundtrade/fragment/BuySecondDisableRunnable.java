package com.evtanix.android.fundtrade.fragment;

/**
 * disable second form
 */
final class BuySecondDisableRunnable implements Runnable {
    /** outer fragment */
    final BuySecondFragment fragment;
    /**
     * construct disable task
     *
     * @param fragment fragment to check
     */
    BuySecondDisableRunnable(BuySecondFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void run() {
        // Without a buy bean the bank spinner is locked. BuySecondInfoUpdater makes it clickable
        // again.
        if (fragment.buyBean == null) {
            fragment.bankSpinner.setClickable(false);
        }
    }
}
