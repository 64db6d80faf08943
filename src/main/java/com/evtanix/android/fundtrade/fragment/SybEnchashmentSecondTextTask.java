/*
 * Writes the result sentence into SybEnchashmentSecondFragment's statusText, but only while the
 * fragment is added. The sentence is a default tip, then sumApplicationVol, then one of two
 * closing tips.
 */
package com.evtanix.android.fundtrade.fragment;

import com.evtanix.android.fundtrade.resources.FundTradeStringIds;

final class SybEnchashmentSecondTextTask implements Runnable {
    SybEnchashmentSecondTextTask(SybEnchashmentSecondFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (this.fragment.isAdded()) {
            // isWorking must be non-null. Exactly "0" picks sybEnchasementSuccessTip2, and any
            // other value, including an empty string, picks Tip1.
            if (this.fragment.isWorking.equals("0")) {
                this.fragment.statusText.setText(new StringBuilder(String.valueOf(this.fragment.getString(FundTradeStringIds.sybEnchasementSuccessDefaltTip))).append(this.fragment.sumApplicationVol).append(this.fragment.getString(FundTradeStringIds.sybEnchasementSuccessTip2)).toString());
            } else {
                this.fragment.statusText.setText(new StringBuilder(String.valueOf(this.fragment.getString(FundTradeStringIds.sybEnchasementSuccessDefaltTip))).append(this.fragment.sumApplicationVol).append(this.fragment.getString(FundTradeStringIds.sybEnchasementSuccessTip1)).toString());
            }
        }
    }

    final SybEnchashmentSecondFragment fragment;
}
