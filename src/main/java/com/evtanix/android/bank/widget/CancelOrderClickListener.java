/*
 * Dialog confirm handler that builds a cancel request URL from a format string and the
 * reservation's id and user guid. It then sends that URL through MiddleProxy, with the page as the
 * requester.
 */
package com.evtanix.android.bank.widget;

import android.content.DialogInterface;

import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.manager.MyYuyueDataModel;

final class CancelOrderClickListener implements DialogInterface.OnClickListener
{
	final YuyuePageList page;
	private final String urlFormat;
	private final MyYuyueDataModel model;

	CancelOrderClickListener(YuyuePageList page, String urlFormat, MyYuyueDataModel model)
	{
		this.page = page;
		this.urlFormat = urlFormat;
		this.model = model;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		// The format receives the id first and the user guid second. The built URL is also kept on
		// page.actionUrl before sending.
		this.page.actionUrl = String.format(this.urlFormat, new Object[] { this.model.getId(), this.model.getUserGuid() });
		MiddleProxy.sendMessage(this.page, this.page.actionUrl);
	}

}
