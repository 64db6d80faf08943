/*
 * Adapter for a YuyuePageList. Each row shows a MyYuyueDataModel's product name, a status word,
 * the order date and a cancel marker. setItems copies rows into the adapter's own list. getView
 * maps status codes to labels and turns millisecond timestamps into yyyy-MM-dd dates. Only status
 * "1" rows get the red 取消 text; every other row shows a black "--".
 */
package com.evtanix.android.bank.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.bank.ifund.activity.IFundTabActivity;
import com.evtanix.android.ccb.R;
import com.evtanix.android.manager.MyYuyueDataModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 我的预约列表适配器
 */

final class MyYuyueListAdapter extends BaseAdapter
{
	final YuyuePageList pageList;

	/**
	 * Adapter-owned rows. setItems clears and refills this list rather than replacing it.
	 */
	ArrayList items = new ArrayList();

	MyYuyueListAdapter( YuyuePageList pageList )
	{
		this.pageList = pageList;
	}

	/**
	 * Copies into the existing list, so later changes to the caller's list do not show here. A
	 * null argument leaves the adapter empty. YuyuePageHandler calls notifyDataSetChanged right
	 * after this.
	 */
	public final void setItems( ArrayList items )
	{
		this.items.clear();

		if ( items != null )
		{
			this.items.addAll( items );
		}
	}

	@Override
	public final int getCount()
	{
		return items.size();
	}

	@Override
	public final Object getItem( int i )
	{
		return ( items == null ) ? null : items.get( i );
	}

	@Override
	public final long getItemId( int i )
	{
		return i;
	}

	@Override
	public final View getView( int position, View convertView, ViewGroup parent )
	{
		if ( convertView == null )
		{
			// Recycled rows are reused as they are, with no holder, so all four text views are
			// looked up again on each bind.
			convertView = LayoutInflater.from( pageList.context ).inflate( R.layout.my_yu_yue_item_layout, null );
		}

		MyYuyueDataModel data = (MyYuyueDataModel) items.get( position );
		( (TextView) convertView.findViewById( R.id.textView1 ) ).setText( data.getPctName() );

		TextView textView2 = (TextView) convertView.findViewById(R.id.textView2);
		// Null, or any code other than "1" to "4", keeps this fallback label.
		String status = "未知";
		if ( "1".equals( data.getStatus() ) )
		{
			status = "预约中";
		}
		else if ( "2".equals( data.getStatus() ) )
		{
			status = "成功";
		}
		else if ( "3".equals( data.getStatus() ) )
		{
			status = "失败";
		}
		else if ( "4".equals( data.getStatus() ) )
		{
			status = "取消预约";
		}
		textView2.setText( status );

		TextView textView3 = (TextView) convertView.findViewById(R.id.textView3);

		String text = data.getOrderTime();

		// 时间为毫秒数时转为日期
		if (text != null && !"".equals(text.trim()) && text.length() > 3)
		{
			// Non-blank values longer than three characters must parse as a long of epoch
			// milliseconds. For example, "86400000" is one day past the epoch, 1970-01-02 in UTC,
			// formatted in the default time zone. Null, blank or shorter values are shown as
			// received.
			Date date = new Date(Long.valueOf(text));
			text = new SimpleDateFormat("yyyy-MM-dd").format(date);
		}
		textView3.setText(text);

		TextView textView4 = (TextView) convertView.findViewById(R.id.textView4);
		// The red and black colors are read through IFundTabActivity.mTabActivity, so that static
		// field must be set before rows bind.
		if ( "1".equals( data.getStatus() ) )
		{
			textView4.setText( "取消" );
			textView4.setTextColor( IFundTabActivity.mTabActivity.getResources().getColor( R.color.red ) );
		}
		else
		{
			textView4.setText( "--" );
			textView4.setTextColor( IFundTabActivity.mTabActivity.getResources().getColor( R.color.black ) );
		}

		return convertView;
	}
}
