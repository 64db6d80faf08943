/*
 * List adapter for a daily fund list. Each row shows a DailyFundInfo's name, code, net value, date
 * and rate, plus a checkbox that mirrors DailyFundListView.isInMyFunds for the fund id. setInfos
 * supplies the backing list, and getView binds rows, caching their child views in a
 * DailyFundViewHolder stored as the row tag. Each bind attaches a fresh FundCheckListener for that
 * position and then sets the checkbox from stored membership, so the box shows what is stored
 * rather than earlier taps.
 */
package com.evtanix.android.bank.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.ccb.R;
import com.evtanix.android.manager.DailyFundInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class DailyFundListAdapter extends BaseAdapter
{
	final DailyFundListView listView;
	/**
	 * Backing list of DailyFundInfo rows. It is null until setInfos is called, and then the list
	 * reports zero rows.
	 */
	private ArrayList infos = null;
	/**
	 * Checkbox state keyed by Integer position with Boolean values. FundCheckListener writes to it
	 * on toggles, and getView overwrites the entry for each row it binds.
	 */
	Map checkedStates = new HashMap();

	DailyFundListAdapter( DailyFundListView dailyFundListView)
	{
		this.listView = dailyFundListView;
	}

	/**
	 * Keeps the caller's list reference without copying and does not call notifyDataSetChanged, so
	 * a redraw needs a separate notification.
	 */
	public final void setInfos(ArrayList list)
	{
		this.infos = list;
	}

	
	public final int getCount()
	{
		return this.infos != null ? this.infos.size() : 0;
	}

	
	/**
	 * Returns null when there is no list or the position is not below its size; for example,
	 * position 5 in a list of 5 items gives null.
	 */
	public final Object getItem( int paramInt )
	{
		if ( ( this.infos != null ) && ( this.infos.size() > paramInt ) )
		{
			DailyFundInfo localDailyFundInfo = (DailyFundInfo) this.infos.get( paramInt );
			return localDailyFundInfo;
		}
		return null;
	}

	
	/**
	 * The position doubles as the id, so an id points at the same fund only while the list order
	 * stays unchanged.
	 */
	public final long getItemId( int paramInt )
	{
		return paramInt;
	}

	
	public final View getView( int paramInt, View paramView, ViewGroup paramViewGroup )
	{
		DailyFundViewHolder localDailyFundViewHolder;
		// A fresh row is inflated and its child views are looked up once. Recycled rows reuse the
		// holder kept in their tag, which avoids repeated findViewById calls.
		if (paramView == null)
		{
			localDailyFundViewHolder = new DailyFundViewHolder( this.listView );

			paramView = LayoutInflater.from( this.listView.getContext() ).inflate( R.layout.daily_fund_list_item,
					null );
			localDailyFundViewHolder.checkBox = ( (CheckBox) paramView.findViewById( R.id.optional_image ) );
			localDailyFundViewHolder.nameView = ( (TextView) paramView.findViewById( R.id.fund_name ) );
			localDailyFundViewHolder.codeView = ( (TextView) paramView.findViewById( R.id.fund_code ) );
			localDailyFundViewHolder.navLayout = ( (LinearLayout) paramView.findViewById( R.id.nav_layout ) );
			localDailyFundViewHolder.navView = ( (TextView) paramView.findViewById( R.id.nav ) );
			localDailyFundViewHolder.dateView = ( (TextView) paramView.findViewById( R.id.alternation_date ) );
			localDailyFundViewHolder.rangeView = ( (TextView) paramView.findViewById( R.id.amount_range ) );

			paramView.setTag( localDailyFundViewHolder );
		}
		else
		{
			localDailyFundViewHolder = (DailyFundViewHolder) paramView.getTag();
		}

		// With no data the row is returned unbound, still showing whatever a recycled view last
		// held.
		if ( ( this.infos == null ) || ( this.infos.size() == 0 ) )
		{
			return paramView;
		}

		DailyFundInfo localDailyFundInfo = (DailyFundInfo) this.infos.get( paramInt );

		localDailyFundViewHolder.nameView.setText( localDailyFundInfo.getFundName() );
		localDailyFundViewHolder.codeView.setText( localDailyFundInfo.getId() );

		// Only an empty string falls back to default_str for net value and date. The rate check
		// below also treats null as missing.
		if ( "".equals( localDailyFundInfo.getNav() ) )
		{
			localDailyFundViewHolder.navView.setText( this.listView.getResources().getString( R.string.default_str ) );
		}
		else
		{
			localDailyFundViewHolder.navView.setText( localDailyFundInfo.getNav() );
		}

		if ( "".equals( localDailyFundInfo.getAlternationDate() ) )
		{
			localDailyFundViewHolder.dateView.setText( this.listView.getResources()
					.getString( R.string.default_str ) );
		}
		else
		{
			localDailyFundViewHolder.dateView.setText( localDailyFundInfo.getAlternationDate() );
		}

		if ( ( localDailyFundInfo.getRate() == null ) || "".equals( localDailyFundInfo.getRate() ) )
		{
			localDailyFundViewHolder.rangeView.setText( this.listView.getResources().getString( R.string.default_str ) );
		}
		else
		{
			// A percent sign is appended, so a rate of "1.25" shows as "1.25%".
			localDailyFundViewHolder.rangeView.setText( new StringBuilder( String.valueOf( localDailyFundInfo.getRate() ) ).append( "%" ).toString() );
		}

		// Color depends only on a leading minus: "-0.5" turns green, and any other non-null rate,
		// including "", turns red. A null rate keeps the color from the row's previous use.
		if ( localDailyFundInfo.getRate() != null )
		{
			if ( localDailyFundInfo.getRate().startsWith( "-" ) )
			{
				localDailyFundViewHolder.rangeView.setTextColor( this.listView.getResources().getColor(
						R.color.text_green ) );
			}
			else
			{
				localDailyFundViewHolder.rangeView
						.setTextColor( this.listView.getResources().getColor( R.color.text_red ) );
			}

		}

		// The listener is replaced before setChecked, so a recycled row's old listener never sees
		// this programmatic change. The new listener may fire, but because checked then equals
		// isInMyFunds it neither saves nor deletes.
		localDailyFundViewHolder.checkBox.setOnCheckedChangeListener( new FundCheckListener( this, paramInt,
				localDailyFundInfo ) );

		// The entry is rewritten from isInMyFunds and read straight back, so the box always shows
		// stored membership on each bind.
		this.checkedStates.put( Integer.valueOf( paramInt ),
				Boolean.valueOf( DailyFundListView.isInMyFunds( localDailyFundInfo.getId() ) ) );

		localDailyFundViewHolder.checkBox.setChecked( ( (Boolean) this.checkedStates.get(
				Integer.valueOf( paramInt ) ) ).booleanValue() );

		return paramView;
	}
}
