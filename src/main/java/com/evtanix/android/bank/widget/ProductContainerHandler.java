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
			this.container.loadingLayout.setVisibility(View.VISIBLE);
			this.container.listView.setVisibility(View.GONE);
			HxToast.makeText( this.container.getContext(), "请求失败", 4000, 1).showViewImmediate();
			break;
		// 1 follows the open-ended reply and 2 the fixed one; each shows the list with the data just
		// parsed. Any other value is ignored.
		case 1:
			this.container.loadingLayout.setVisibility(View.GONE);
			this.container.listView.setVisibility(View.VISIBLE);
			CCBLCCPProductContainer.showOpenProducts(this.container);
			break;
		case 2:
			this.container.loadingLayout.setVisibility(View.GONE);
			this.container.listView.setVisibility(View.VISIBLE);
			CCBLCCPProductContainer.showFixProducts(this.container);
		}
	}

}
