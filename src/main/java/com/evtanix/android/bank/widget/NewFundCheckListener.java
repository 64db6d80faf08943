/*
 * Handles a new-fund checkbox toggle by caching the state in the adapter's checkedStates and
 * syncing the "financing" fund store. Checking a fund that is not stored saves a FundInfo with
 * "--" for nav and rate. When the fund's type text matches type_money_fund, a MoneyFund is saved
 * as well; a long toast follows. Unchecking a stored fund deletes both its FundInfo and MoneyFund
 * entries and shows a toast. A toggle to the state the store already has does nothing beyond the
 * cache update, which is what happens when the adapter sets the box during binding.
 */
package com.evtanix.android.bank.widget;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.manager.FundInfo;
import com.evtanix.android.manager.MoneyFund;
import com.evtanix.android.manager.NewFundObj;

/**
 * listener for fund checkbox
 *
 */
final class NewFundCheckListener implements CompoundButton.OnCheckedChangeListener {
    final NewFundAdapter adapter;                                // top-level

    /**
     * The row index at bind time, used as the key into the adapter's checkedStates.
     */
    private final int position;
    
    private final NewFundObj fund;

    NewFundCheckListener(NewFundAdapter adapter, int position, NewFundObj fund) {
        this.adapter = adapter;
        this.position = position;
        this.fund = fund;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView,
            boolean isChecked) {
        // Cache the CheckBox status.
        adapter.checkedStates.put(position, isChecked);
        // The existence check in each branch keeps repeated toggles from saving twice or deleting
        // what is absent.
        if (isChecked == true) {
            if (NewFundListView.checkMyselfFundIsExist(fund.getId()) == false) {
                // Construct a mutual fund information storage model.
                FundInfo fundInfo = new FundInfo();
                fundInfo.setFundName(fund.getName());
                fundInfo.setId(fund.getId());
                // The "--" nav and rate make MyFundAdapter show the placeholder, with a black
                // rate, until real values are stored.
                fundInfo.setNav("--");
                fundInfo.setRate("--");
                
                if (fund.getType().equals(adapter.listView.getResources().
                        getString(R.string.type_money_fund)) == true) {
                    // The stored type is "1" when the type text equals the type_money_fund string
                    // and "0" otherwise.
                    fundInfo.setFundType("1");
                } else {
                    fundInfo.setFundType("0");
                }
                
                // Add it to the selection list.
                MiddleProxy.fundDataBase.saveObjectToDb("financing", fundInfo,
                        fund.getId());
                
                // A money fund is also saved as a MoneyFund.
                if (fund.getType().equals(
                        adapter.listView.getResources().getString(R.string.type_money_fund)) == true) {
                    MoneyFund moneyFund = new MoneyFund();
                    moneyFund.setId(fund.getId());
                    moneyFund.setMc(fund.getName());
                    // The MoneyFund is stored under the same id and the same "financing" name as
                    // the FundInfo.
                    MiddleProxy.fundDataBase.saveObjectToDb("financing", moneyFund, fund.getId());
                }
                
                // Toast informing the user that the adding is completed.
                Toast.makeText(adapter.listView.getContext(), 
                        adapter.listView.getResources().getString(R.string.fund_add_to_myfund),
                        Toast.LENGTH_LONG).show();                
            }
        } else {
            // Cancel.
            if (NewFundListView.checkMyselfFundIsExist(fund.getId()) == true) {
                // Remove it from the selection list.
                MiddleProxy.fundDataBase.deleteObjectById("financing", FundInfo.class, fund.getId(), "fund_info");
                // Both record kinds are deleted whatever the fund type, so a money fund leaves
                // nothing behind.
                MiddleProxy.fundDataBase.deleteObjectById("financing", MoneyFund.class, fund.getId(), "money_fund_list");
                
                // Toast informing the user that the delete is completed.
                Toast.makeText(adapter.listView.getContext(), 
                        adapter.listView.getResources().getString(R.string.fund_delete_from_myfund),
                        Toast.LENGTH_LONG).show(); 
            }
        }

    }

}
