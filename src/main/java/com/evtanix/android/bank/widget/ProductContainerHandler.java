package com.evtanix.android.bank.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ProductContainerHandler extends Handler
{
	final CCBLCCPProductContainer container;

	ProductContainerHandler( CCBLCCPProductContainer container )
	{
		this.container = container;
	}

	public final void handleMessage(Message msg)
	{
		switch ( msg.what )
		{
		// Failure keeps the loading view visible and hides the list.
		case 0:
			this.container.loadingView.setVisibility(View.VISIBLE);
			this.container.listView.setVisibility(View.GONE);
			HxToast.makeText( this.container.getContext(), "请求失败", 4000, 1).showViewImmediate();
			break;
		// Values 1 and 2 show the list and push fix or open data. Any other value is ignored.
		case 1:
			this.container.loadingView.setVisibility(View.GONE);
			this.container.listView.setVisibility(View.VISIBLE);
			this.container.notifyFixDatas();
			break;
		case 2:
			this.container.loadingView.setVisibility(View.GONE);
			this.container.listView.setVisibility(View.VISIBLE);
			this.container.notifyOpenDatas();
		}
	}

}
