/*
 * Reacts to a choice in the source fund spinner. It stores the position and clears any risk
 * acceptance given for the previous fund. It then makes the fund at that position the fragment's
 * current fundBean and requests its target funds. Finally, it updates the balance text, the amount
 * hint and the fill button from that fund.
 */
package com.evtanix.android.fundtrade.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.evtanix.android.fundtrade.obj.FundBean;
import com.evtanix.android.fundtrade.resources.DrawableIds;
import com.evtanix.android.fundtrade.resources.FundTradeStringIds;
import com.evtanix.android.fundtrade.util.StorageConfig;

/**
 * listener for source fund selection
 */
final class ConvertFundSelectListener implements android.widget.AdapterView.OnItemSelectedListener {
    /** outer runnable */
    final ConvertFundSpinnerRunnable parent;
    
    /**
     * contruct select listener
     *
     * @param parent wrapper for fragment
     */
    ConvertFundSelectListener(ConvertFundSpinnerRunnable parent) {
        this.parent = parent;
    }
    
    @Override
    public void onItemSelected(AdapterView parent2, View view, int position, long id) {
        // Stored first because the fundBean lookup below reads selectedIndex rather than position.
        parent.fragment.selectedIndex = position;
        // Runs only after the toggle was flipped at least once while the warning is visible. It
        // resets the toggle, unselects the tab button and disables next, so a new selection starts
        // without acceptance.
        if (parent.fragment.toggleState > 0 && parent.fragment.contentLayout.getVisibility() == View.VISIBLE) {
            ConvertFragment.resetToggleState(parent.fragment);
            parent.fragment.tabButton.setBackgroundResource(DrawableIds.ftSelectBtn);
            parent.fragment.nextButton.setBackgroundResource(DrawableIds.ftRedButtonUnclickable);
            parent.fragment.nextButton.setClickable(false);
        }
        
        // fundBeans must be in the same order as the names shown in the spinner, or the wrong fund
        // is picked.
        parent.fragment.fundBean = (FundBean) parent.fragment.fundBeans.get(parent.fragment.selectedIndex);
        StorageConfig.stopLogging();
        ConvertFragment.requestTargetFunds(parent.fragment, parent.fragment.fundBean);
        
        final String yearlyYield = parent.fragment.fundBean.getYearlyYield();
        parent.fragment.balanceText.setText(yearlyYield + parent.fragment.getString(FundTradeStringIds.part));
        parent.fragment.amountInput.setHint(parent.fragment.getString(FundTradeStringIds.atLeast) + parent.fragment.fundBean.getManager() + parent.fragment.getString(FundTradeStringIds.part));
        // A new listener is made on each selection, capturing this fund's value and replacing the
        // one set for the previous fund.
        parent.fragment.resetButton.setOnClickListener(new ConvertFillClickListener(this, yearlyYield));
    }
    
    @Override
    public void onNothingSelected(AdapterView adapterview) {
    }
}
