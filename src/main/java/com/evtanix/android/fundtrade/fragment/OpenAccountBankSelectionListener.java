/*
 * Scrolls cityListView to the first cityList entry whose success flag is set and whose code equals
 * the touched letter.
 */
package com.evtanix.android.fundtrade.fragment;

import java.util.ArrayList;

import com.evtanix.android.fundtrade.obj.ResponseResult;
import com.evtanix.android.bank.widget.MyLetterListView;

final class OpenAccountBankSelectionListener implements MyLetterListView.OnTouchingLetterChangedListener {
    final OpenAccountSecondStep fragment;

    private OpenAccountBankSelectionListener(OpenAccountSecondStep openaccountsecondstep) {
        fragment = openaccountsecondstep;
    }

    /**
     * The byte parameter is ignored; this constructor only delegates to the private one.
     */
    OpenAccountBankSelectionListener(OpenAccountSecondStep openaccountsecondstep, byte byte0) {
        this(openaccountsecondstep);
    }

    @Override
    public final void onTouchingLetterChanged(String s) {
        ArrayList arraylist = fragment.cityList;
        // A null list, a null letter or no matching entry returns without moving the list.
        // Example: with matching entries "A", "B" and "C" at positions 0, 5 and 9, touching "B"
        // selects position 5.
        if (arraylist != null && s != null) {
            int i = 0;
            do {
                if (i >= arraylist.size())
                    return;
                ResponseResult responseresult = (ResponseResult) arraylist.get(i);
                if (responseresult.success && s.equals(responseresult.code)) {
                    fragment.cityListView.setSelection(i);
                    return;
                }
                i++;
            } while (true);
        } else {
            return;
        }
    }
}
