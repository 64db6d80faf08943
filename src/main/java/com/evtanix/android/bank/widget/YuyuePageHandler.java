/*
 * Handler that turns YuyuePageList message codes into page actions. Code 0 delivers loaded rows, 1
 * reports a load failure, 3 announces a refresh start, 4 reloads and 5 shows an operation-failed
 * toast. Other codes are ignored.
 */
package com.evtanix.android.bank.widget;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.manager.MyYuyueDataModel;

import java.util.ArrayList;

final class YuyuePageHandler extends Handler
{
	final YuyuePageList page;

	YuyuePageHandler( YuyuePageList page )
	{
		this.page = page;
	}

	public final void handleMessage( Message msg )
	{
		switch ( msg.what )
		{
		case 1: // 加载失败
			YuyuePageList.notifyLoadFailed(page);
			break;
		case 4: // 刷新页面
			page.reload();
			break;
		case 5:
			HxToast.makeText( page.getContext(), "操作失败", 3000, 4 ).showViewImmediate();
			break;
		case 3:
			for ( YuyueRefreshListener listener : (ArrayList<YuyueRefreshListener>) page.refreshListeners )
			{
				listener.onRefreshStart();
			}
			break;
		case 0: // 刷新成功
			for ( YuyueRefreshListener listener : (ArrayList<YuyueRefreshListener>) page.refreshListeners )
			{
				listener.onRefreshComplete();
			}
			page.setLoadMoreEnabled( true );

			// msg.obj must be an ArrayList of MyYuyueDataModel. A null or empty result leaves
			// page.dataList unchanged but still rebinds the adapter.
			ArrayList dataList = (ArrayList) msg.obj;
			if ( dataList != null && dataList.size() > 0 )
			{
				// A refresh replaces page.dataList; otherwise rows are appended, so 10 held plus
				// 10 received gives 20.
				if ( page.isRefresh )
				{
					page.dataList = dataList; // 重置数据
				}
				else
				{
					for ( MyYuyueDataModel item : (ArrayList<MyYuyueDataModel>) dataList )
					{
						page.dataList.add( item );
					}
				}

			}
			if ( page.adapter != null )
			{
				page.adapter.setItems( page.dataList );
				page.adapter.notifyDataSetChanged();
			}
			break;
		}

	}
}
