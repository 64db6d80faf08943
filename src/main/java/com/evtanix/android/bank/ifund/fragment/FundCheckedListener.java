/*
 * Keeps a fund search result's saved state in step with its checkbox. The change is first recorded
 * in the adapter's checkedMap. Checking a fund that is not saved yet hands its code to the
 * fragment's requestForAdd. Unchecking a saved fund deletes it from the fund_info and
 * money_fund_list tables and shows a toast.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.manager.FundInfo;
import com.evtanix.android.manager.MoneyFund;

final class FundCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final FundSearchAdapter adapter;
    private final int position;
    private final String code;

    FundCheckedListener(FundSearchAdapter adapter, int i, String code) {
        this.adapter = adapter;
        this.position = i;
        this.code = code;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.adapter.checkedMap.put(Integer.valueOf(this.position), Boolean.valueOf(isChecked));
        if (isChecked) {
            if (!this.adapter.fragment.isMyFund(this.code)) {
                // Unlike the delete path, the add goes through the fragment, and no toast is shown
                // here.
                this.adapter.fragment.requestForAdd(this.code);
            }
        } else if (this.adapter.fragment.isMyFund(this.code)) {
            MiddleProxy.fundDataBase.deleteObjectById("financing", FundInfo.class, this.code, "fund_info");
            // The MoneyFund entry is removed as well, since FundSearchHandler saves one under the
            // same code for money market funds.
            MiddleProxy.fundDataBase.deleteObjectById("financing", MoneyFund.class, this.code, "money_fund_list");
            Toast.makeText(this.adapter.fragment.getActivity(), this.adapter.fragment.getString(R.string.fund_delete_from_myfund), Toast.LENGTH_LONG).show();
        }
    }
}
