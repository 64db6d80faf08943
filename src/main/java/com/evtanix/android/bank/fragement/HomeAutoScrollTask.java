/*
 * Runnable that moves the home fragment's scroller to the next page, unless the fragment's paused
 * flag is set.
 */
package com.evtanix.android.bank.fragement;

final class HomeAutoScrollTask implements Runnable {
    final HomeFragment homeFragment;

    private HomeAutoScrollTask(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    HomeAutoScrollTask(HomeFragment homeFragment, byte b) {
        this(homeFragment);
    }

    @Override
    public final void run() {
        if (!this.homeFragment.paused) {
            // Pages cycle 0, 1, 2, then back to 0: a currentPage of 2 or more gives target 0, and
            // 1 gives 2.
            this.homeFragment.scroller.scrollToPage(this.homeFragment.currentPage < 2 ? this.homeFragment.currentPage + 1 : 0);
        }
    }
}
