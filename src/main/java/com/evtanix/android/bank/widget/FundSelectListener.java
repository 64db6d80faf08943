/*
 * Reacts to a rank row's checkbox by adding the fund to the user's saved funds in the "financing"
 * database, or removing it from them, after recording the new state in the adapter's checkedStates
 * map. Checking saves a FundInfo, plus a MoneyFund when RevenueRankFragment.type is "hbx".
 * Unchecking deletes the same records from their tables. Either change shows a long toast.
 */
package com.evtanix.android.bank.widget;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.evtanix.android.bank.ifund.fragment.RevenueRankFragment;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.manager.FundInfo;
import com.evtanix.android.manager.MoneyFund;
import com.evtanix.android.manager.RevenueRank;

final class FundSelectListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	final RevenueRankAdapter adapter;
	private final int        position;
	private final RevenueRank rank;

	FundSelectListener(RevenueRankAdapter revenueRankAdapter, int index, RevenueRank rank1) {
		adapter = revenueRankAdapter;
		position = index;
		rank = rank1;
	}

	public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		// The state is stored first, keyed by row position, so it is recorded even when no
		// database work follows.
		adapter.checkedStates.put(Integer.valueOf(position), Boolean.valueOf(flag));
		if (flag) {
			// Only a fund that is not yet saved is written, so checking a fund that is already
			// saved changes nothing and shows no toast.
			if (!RevenueRankListView.isMyFund(rank.getId())) {
				FundInfo info = new FundInfo();
				info.setFundName(rank.getName());
				info.setId(rank.getId());
				info.setRate(rank.getDay());
				// Fund type "1" marks the "hbx" list and "0" marks every other list.
				if ("hbx".equals(RevenueRankFragment.type)) info.setFundType("1");
				else info.setFundType("0");
				MiddleProxy.fundDataBase.saveObjectToDb("financing", info, rank.getId());
				if ("hbx".equals(RevenueRankFragment.type)) {
					MoneyFund moneyFund = new MoneyFund();
					moneyFund.setId(rank.getId());
					moneyFund.setMc(rank.getName());
					MiddleProxy.fundDataBase.saveObjectToDb("financing", moneyFund, rank.getId());
				}
				Toast.makeText(adapter.listView.getContext(),
						adapter.listView.getResources().getString(R.string.fund_add_to_myfund), Toast.LENGTH_LONG)
						.show();
			}
		}
		else if (RevenueRankListView.isMyFund(rank.getId())) {
			 // Deletion runs only if the fund is currently saved, so unchecking an unsaved fund is
			 // silent.
			 MiddleProxy.fundDataBase.deleteObjectById("financing",
					 FundInfo.class,rank.getId(), "fund_info");
			if ("hbx".equals(RevenueRankFragment.type)) MiddleProxy.fundDataBase.deleteObjectById("financing",MoneyFund.class,
							rank.getId(), "money_fund_list");
			Toast.makeText(adapter.listView.getContext(),
					adapter.listView.getResources().getString(R.string.fund_delete_from_myfund), Toast.LENGTH_LONG).show();
		}
	}
}
