/*
 * Builds the source fund spinner from fragment.fundNames, enables it, selects the first entry and
 * attaches ConvertFundSelectListener. fundNames must already be filled and kept in the same order
 * as fragment.fundBeans, which the listener indexes by position.
 */
package com.evtanix.android.fundtrade.fragment;

import android.widget.ArrayAdapter;

import com.evtanix.android.fundtrade.resources.LayoutIds;

/**
 * fill source fund spinner
 */
final class ConvertFundSpinnerRunnable implements Runnable {
    /** outside fragment */
    final ConvertFragment fragment;
    /**
     * constructor
     * 
     * @param fragment fragment in which process is running
     */
    ConvertFundSpinnerRunnable(ConvertFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void run() {
        fragment.sourceSpinner.setClickable(true);
        fragment.sourceAdapter = new ArrayAdapter(fragment.getActivity(), LayoutIds.ftSpinnerItem, fragment.fundNames);
        fragment.sourceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // set default selection
        fragment.sourceSpinner.setSelection(0);
        fragment.sourceSpinner.setAdapter(fragment.sourceAdapter);
        
        // The listener gets this runnable so it can reach the fragment through parent.fragment.
        fragment.sourceSpinner.setOnItemSelectedListener(new ConvertFundSelectListener(this));
        
    }
}
