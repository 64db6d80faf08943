package com.evtanix.android.fundtrade.fragment;

/**
 * disable fund spinners when no funds are loaded
 */
final class ConvertDisableRunnable implements Runnable {
    /** outside fragment */
    final ConvertFragment fragment;
    /**
     * contructor
     * 
     * @param fragment fragment
     */
    ConvertDisableRunnable(ConvertFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void run() {
        // With no fund list loaded, both spinners are locked. The spinner-filling runnables make
        // them clickable again.
        if (fragment.fundBeans == null) {
            fragment.sourceSpinner.setClickable(false);
            fragment.targetSpinner.setClickable(false);
        }
    }
}
