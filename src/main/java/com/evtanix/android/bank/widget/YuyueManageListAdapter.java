/*
 * Adapter for a YuyueManagePageList. Each row shows a MyYuyueDataModel's user name, product name,
 * status word, order date and a cancel marker. Unlike MyYuyueListAdapter it adds the user name
 * column and uses fixed ARGB colors instead of color resources. setItems copies rows in, and
 * getView rebinds every text view on each call.
 */
package com.evtanix.android.bank.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.ccb.R;
import com.evtanix.android.manager.MyYuyueDataModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 预约管理列表适配器
 */

final class YuyueManageListAdapter extends BaseAdapter
{
	/**
	 * Adapter-owned rows, cleared and refilled by setItems rather than replaced.
	 */
	ArrayList items = new ArrayList();

	final YuyueManagePageList pageList;

	YuyueManageListAdapter( YuyueManagePageList pageList )
	{
		this.pageList = pageList;
	}

	/**
	 * A null argument just empties the list; no redraw is triggered here.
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
			// There is no holder, so the five text views are found again on every bind.
			convertView = LayoutInflater.from( pageList.context ).inflate( R.layout.yuyue_manage_item_layout, null );
		}

		MyYuyueDataModel data = (MyYuyueDataModel) items.get( position );
		( (TextView) convertView.findViewById( R.id.textView1 ) ).setText( data.getUserName() );
		( (TextView) convertView.findViewById( R.id.textView2 ) ).setText( data.getPctName() );

		TextView textView3 = (TextView) convertView.findViewById(R.id.textView3);
		// Null, or any code outside "1" to "4", keeps this label.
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
		textView3.setText( status );

		TextView textView4 = (TextView) convertView.findViewById(R.id.textView4);
		String text = data.getOrderTime();
		// 时间为毫秒数时转为日期
		if (text != null && !"".equals(text.trim()) && text.length() > 3)
		{
			// Values longer than three characters must parse as a long of epoch milliseconds. For
			// example, "1000" prints 1970-01-01 in UTC, in the default time zone. Values of three
			// characters or fewer pass through unchanged.
			Date date = new Date(Long.valueOf(text));
			text = new SimpleDateFormat("yyyy-MM-dd").format(date);
		}

		textView4.setText(text);

		TextView textView5 = (TextView) convertView.findViewById(R.id.textView5);
		if ( "1".equals( data.getStatus() ) )
		{
			textView5.setText( "取消" );
			// Opaque red ARGB for the status "1" cancel text, and opaque black for all other rows.
			textView5.setTextColor( 0xffff0000 );
		}
		else
		{
			textView5.setText( "--" );
			textView5.setTextColor( 0xff000000 );
		}

		return convertView;
	}
}
