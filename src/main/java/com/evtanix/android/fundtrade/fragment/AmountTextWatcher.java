package com.evtanix.android.fundtrade.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.evtanix.android.fundtrade.resources.FundTradeStringIds;

/**
 * watch amount
 */
final class AmountTextWatcher implements TextWatcher {
    /** parent fragment */
    final BuySecondFragment fragment;
    /** view of fee after discount */
    private final TextView secondaryView;
    /** rate of fee before discount */
    private final double firstRate;
    /** rate of fee after discount */
    private final double secondRate;
    /** view of fee before discount */
    private final TextView primaryView;
    
    /**
     * contruct watcher to watch amount change
     *
     * @param fragment outer class
     * @param primaryView text view of fee before discount
     * @param secondaryView text view of fee after discount
     * @param firstRate rate of fee before discount
     * @param secondRate rate of fee after discount
     */
    AmountTextWatcher(BuySecondFragment fragment, TextView primaryView, TextView secondaryView, double firstRate, double secondRate) {
        this.fragment = fragment;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.firstRate = firstRate;
        this.secondRate = secondRate;
    }
    
    @Override
    public final void afterTextChanged(Editable editable) {
        final String amountText = editable.toString();
        // An empty field shows zero for both fees instead of being parsed.
        if (amountText.length() == 0) {
            primaryView.setText(BuySecondFragment.strikeThrough("0" + fragment.getString(
                    FundTradeStringIds.yuan)));
            secondaryView.setText("0" + fragment.getString(FundTradeStringIds.yuan));
            
        } else {
            try {
                // Rates are percentages. Amount 1000 at rate 1.5 gives a fee of 1000 * 1.5 * 0.01
                // = 15, and the same formula runs with the discounted rate.
                final Double input = Double.parseDouble(amountText);
                // calculate fee before discount
                final double d1 = input.doubleValue() * firstRate * 0.01D;
                // calculate fee after discount.
                final double d2 = input.doubleValue() * secondRate * 0.01D;
                // The full fee is struck through and the discounted fee is plain. Values are
                // printed unrounded via Double.toString, e.g. "15.0".
                primaryView.setText(BuySecondFragment.strikeThrough(d1 + fragment.getString(
                        FundTradeStringIds.yuan)));
                secondaryView.setText(d2 + fragment.getString(FundTradeStringIds.yuan));
            } catch (NumberFormatException e) {
                // Input that fails to parse, such as a lone ".", leaves both views showing their
                // previous values.
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Only the final text is used, so the other two callbacks do nothing.
     */
    @Override
    public final void beforeTextChanged(
            CharSequence charsequence,
            int start,
            int count,
            int after) { // Empty on purpose
    }
    
    @Override
    public final void onTextChanged(
            CharSequence charsequence,
            int start,
            int before,
            int count) { // Empty on purpose
    }
}
