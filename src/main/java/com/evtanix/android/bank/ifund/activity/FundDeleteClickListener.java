/*
 * Delete-button listener for one row of FundManagerListAdapter. It removes the fund from the shown
 * list and rebuilds the list view's adapter while keeping the activity's scroll position. It then
 * deletes the fund's records from local storage.
 */
package com.evtanix.android.bank.ifund.activity;

import android.view.View;

import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.manager.FundInfo;
import com.evtanix.android.manager.MoneyFund;

final class FundDeleteClickListener
  implements android.view.View.OnClickListener
{
    final FundManagerListAdapter adapter;
    private final int position;
    private final FundInfo fundInfo;

    FundDeleteClickListener(FundManagerListAdapter fundmanagerlistadapter, int i, FundInfo fundinfo)
    {
      super();
      adapter = fundmanagerlistadapter;
      position = i;
      fundInfo = fundinfo;
    }

    @Override
    public final void onClick(View view)
    {
      // getItem returns an Object, so this calls List.remove(Object), which drops the first
      // element equal to the row's item.
      adapter.items.remove(adapter.getItem(position));
      adapter.activity.list = adapter.items;
      // A fresh adapter is built over the same, now shorter, list and attached; setSelection then
      // scrolls back to the activity's saved currentPosition.
      adapter.activity.fundManagerAdapter = new FundManagerListAdapter(adapter.activity, adapter.activity.list);
      adapter.activity.mListView.setAdapter(adapter.activity.fundManagerAdapter);
      adapter.activity.mListView.setSelection(adapter.activity.currentPosition);
      // The fund's id is removed from the "financing" store in both the "money_fund_list" and the
      // "fund_info" tables, and this happens only after the screen has been updated.
      MiddleProxy.fundDataBase.deleteObjectById("financing", MoneyFund.class, fundInfo.getId(), "money_fund_list");
      MiddleProxy.fundDataBase.deleteObjectById("financing", FundInfo.class, fundInfo.getId(), "fund_info");
    }
}
