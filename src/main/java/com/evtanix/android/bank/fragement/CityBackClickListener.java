/*
 * Back button handler for the city picker that sets result code 100 and finishes the host
 * activity. Above API 5 it also replaces the exit animation with a slide-down.
 */
package com.evtanix.android.bank.fragement;

import android.os.Build;
import android.view.View;

import com.evtanix.android.ccb.R;

final class CityBackClickListener implements View.OnClickListener
{
	final CityFragment fragment;

	CityBackClickListener(CityFragment cityFragment)
	{
		fragment = cityFragment;
	}

	public final void onClick(View view)
	{
		fragment.getActivity().setResult(100);
		fragment.getActivity().finish();
		if (Build.VERSION.SDK_INT > 5)
		{
			fragment.getActivity().overridePendingTransition(0, R.anim.slide_out_down);
		}
	}
}
