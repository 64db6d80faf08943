/*
 * Handler that turns numbered messages into progress and error feedback for a fragment. Message 1
 * shows a progress toast and 2 closes the waiting dialog. Messages 3 to 5 cancel the current toast
 * and show a failure, timeout or no-network tip. Unknown codes go to the base Handler.
 */
package com.evtanix.android.bank.fragement;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.evtanix.android.bank.widget.HxToast;
import com.evtanix.android.ccb.R;

public final class FragmentMessageHandler extends Handler
{
	final BaseFragment fragment;

	public FragmentMessageHandler(BaseFragment baseFragment)
	{
		this.fragment = baseFragment;
	}

	public final void handleMessage(Message message)
	{
		switch (message.what)
		{
		default:
			super.handleMessage(message);
			break;
		case 1:
			// Every case checks isAdded first, because getActivity() returns null once the
			// fragment is detached. Late messages are therefore dropped.
			if (this.fragment.isAdded())
			{
				FragmentActivity parentActivity = this.fragment.getActivity();
				HxToast.showProcess(parentActivity).show();
			}
			break;
		case 2:
			if (this.fragment.isAdded())
				this.fragment.dismissWatingDialog();
			break;
		case 3:
			if (this.fragment.isAdded())
			{
				// The running toast is cancelled before the tip is built, so the tip does not stay
				// behind an open progress toast from message 1.
				HxToast.cancelCurrent();
				HxToast.makeTextWithLayout(this.fragment.getActivity(), 
						this.fragment.getActivity().getResources().getString(R.string.fail_tips), 3000, 4, 17, 0).showViewImmediate();
			}
			break;
		case 4:
			if (this.fragment.isAdded())
			{
				HxToast.cancelCurrent();
				HxToast.makeTextWithLayout(this.fragment.getActivity(), 
						this.fragment.getActivity().getResources().getString(R.string.timeout_tips), 3000, 3, 17, 0).showViewImmediate();
			}
			break;
		case 5:
			if (this.fragment.isAdded())
			{
				HxToast.cancelCurrent();
				HxToast.makeTextWithLayout(this.fragment.getActivity(), 
						this.fragment.getActivity().getResources().getString(R.string.network_inavailable_tips), 3000, 3, 17, 0).showViewImmediate();
			}
			break;
		}
	}
}
