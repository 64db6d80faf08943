/*
 * Checkbox handler for a fund row. It records the new state in the adapter's checkedStates and
 * adds the fund to, or removes it from, the "financing" store. Adding copies the DailyFundInfo
 * fields into a FundInfo saved under the fund id, plus a MoneyFund when the fund type is "1".
 * Removing deletes the fund_info record and, for type "1", the money_fund_list record. Both paths
 * check DailyFundListView.isInMyFunds first, so setting the state that is already stored only
 * updates the map and shows no toast.
 */
package com.evtanix.android.bank.widget;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.manager.DailyFundInfo;
import com.evtanix.android.manager.FundInfo;
import com.evtanix.android.manager.MoneyFund;

final class FundCheckListener implements CompoundButton.OnCheckedChangeListener
{
	final DailyFundListAdapter adapter;
	private final int position;
	private final DailyFundInfo info;

	FundCheckListener(DailyFundListAdapter adapter, int position, DailyFundInfo info)
	{
		this.adapter = adapter;
		this.position = position;
		this.info = info;
	}

	public final void onCheckedChanged( CompoundButton paramCompoundButton, boolean checked )
	{
		// The position is autoboxed to Integer, matching the keys getView uses.
		this.adapter.checkedStates.put( this.position, checked);

		if ( checked)
		{
			// Guards against duplicate saves: when getView rebinds a stored fund and fires this
			// with checked true, nothing is written.
			if ( !DailyFundListView.isInMyFunds( this.info.getId() ) )
			{
				FundInfo localFundInfo = new FundInfo();
				localFundInfo.setFundName(this.info.getFundName());
				localFundInfo.setId(this.info.getId());
				localFundInfo.setNav(this.info.getNav());
				localFundInfo.setAlternationDate(this.info.getAlternationDate());
				localFundInfo.setRate(this.info.getRate());
				localFundInfo.setNav1(this.info.getNav1());
				localFundInfo.setAlternationDate1(this.info.getAlternationDate1());
				localFundInfo.setBuy(this.info.getBuy());
				localFundInfo.setMark(this.info.getMark());
				localFundInfo.setFundType(this.info.getFundType());
				// Saved with the fund id as key. The copy also carries the second net value and
				// date, buy, mark and fund type.
				MiddleProxy.fundDataBase.saveObjectToDb( "financing", localFundInfo, this.info.getId() );

				// 货币基金另存一份
				if ( this.info.getFundType().equals( "1" ) )
				{
					// The money fund record keeps only the id and the fund name, taken as mc.
					MoneyFund localMoneyFund = new MoneyFund();
					localMoneyFund.setId(this.info.getId());
					localMoneyFund.setMc(this.info.getFundName());

					MiddleProxy.fundDataBase.saveObjectToDb( "financing", localMoneyFund,
							this.info.getId() );
				}

				Toast.makeText( this.adapter.listView.getContext(),
						this.adapter.listView.getResources().getString( R.string.fund_add_to_myfund ), Toast.LENGTH_LONG ).show();
			}

		}
		else if ( DailyFundListView.isInMyFunds( this.info.getId() ) )
		{
			// Deletes by fund id under the fund_info name. Type "1" funds also lose their
			// money_fund_list entry, mirroring the two writes on the add path.
			MiddleProxy.fundDataBase.deleteObjectById( "financing", FundInfo.class, this.info.getId(),
					"fund_info" );

			if ( this.info.getFundType().equals( "1" ) )
			{
				MiddleProxy.fundDataBase.deleteObjectById( "financing", MoneyFund.class, this.info.getId(),
						"money_fund_list" );
			}

			Toast.makeText( this.adapter.listView.getContext(),
					this.adapter.listView.getResources().getString( R.string.fund_delete_from_myfund ), Toast.LENGTH_LONG ).show();
		}
	}
}
