package com.evtanix.android.bank.widget;

/**
 * News title tab model.
 *
 */
final class NewsTitleTab {
    /**
     * Tab data for NewsTitleToolbar, made of a title text and its URL.
     */
    final NewsTitleToolbar toolbar;     // top-level
    String title;       // title text
    String url;
    
    NewsTitleTab(NewsTitleToolbar newsTitleToolbar) {
        this.toolbar = newsTitleToolbar;
    }
}
