package com.evtanix.android.fundtrade.fragment;

/**
 * parse data and input in ui
 */
final class BuySecondParseTask implements Runnable {
    /** parent this task belong */
    final BuySecondFragment fragment;
    /** info data from server */
    private final String info;
    
    /**
     * constrcut refresh task on response
     *
     * @param fragment should refresh
     * @param info info response from server
     */
    BuySecondParseTask(BuySecondFragment fragment, String info) {
        this.fragment = fragment;
        this.info = info;
    }
    
    @Override
    public void run() {
        // Dropped when the fragment is detached, because the fee views and strings need it
        // attached.
        if (!fragment.isAdded()) {
            return;
        }
        // fields are separated by '|'
        final String[] results = info.split("\\|");
        // Fields are x|amount|fee|..., and index 0 is ignored. For example, "a|100|1.5" gives
        // amount 100 and fee 1.5. With fewer than three fields, both values fall back to "0".
        if (results.length > 2) {
            fragment.tradeAmountText = results[1];
            fragment.tradeFeeText = results[2];
        } else {
            fragment.tradeAmountText = "0";
            fragment.tradeFeeText = "0";
        }
        // update fee texts
        BuySecondFragment.showDiscountRates(fragment, fragment.tradeAmountText, fragment.tradeFeeText);
        
        // show fee
        BuySecondFragment.bindFeeCalculator(fragment, fragment.tradeAmountText, fragment.tradeFeeText, fragment.originalFeeView, fragment.discountedFeeView);
    }
}
