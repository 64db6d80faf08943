/*
 * Builds the target fund spinner from fragment.targetFundNames and enables it. It presets the
 * first target's name, code and type into the current source fundBean's status, category and
 * shortName fields. That way the bean already names a target before the user picks one. It then
 * attaches RiskSelectListener for later choices.
 */
package com.evtanix.android.fundtrade.fragment;

import android.widget.ArrayAdapter;

import com.evtanix.android.fundtrade.obj.ConvertFundInfo;
import com.evtanix.android.fundtrade.resources.LayoutIds;

/**
 * fill target fund spinner
 */
final class ConvertTargetSpinnerRunnable implements Runnable {
    /** outer fragment */
    final ConvertFragment fragment;
    /**
     * constract task
     *
     * @param fragment fragment
     */
    ConvertTargetSpinnerRunnable(ConvertFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void run() {
        fragment.targetSpinner.setClickable(true);
        fragment.targetAdapter = new ArrayAdapter(fragment.getActivity(), LayoutIds.ftSpinnerItem, fragment.targetFundNames);
        fragment.targetAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        
        fragment.targetSpinner.setSelection(0);
        // preset the first target fund
        if (fragment.fundBean != null && fragment.targetFundNames.size() > 0) {
            fragment.fundBean.setStatus((String) fragment.targetFundNames.get(0));
            // targetFundBeans must line up with targetFundNames so index 0 gives the code and type
            // of the same fund whose name was stored.
            fragment.fundBean.setCategory(((ConvertFundInfo) fragment.targetFundBeans.get(0)).getTargetFundCode());
            fragment.fundBean.setShortName(((ConvertFundInfo) fragment.targetFundBeans.get(0)).getTargetType());
        }
        
        fragment.targetSpinner.setAdapter(fragment.targetAdapter);
        fragment.targetSpinner.setOnItemSelectedListener(new RiskSelectListener(this));
    }
}
