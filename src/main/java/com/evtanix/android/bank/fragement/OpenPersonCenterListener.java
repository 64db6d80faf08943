/*
 * Dialog button handler that opens the person center screen from the home fragment's activity. It
 * uses request code 1000, so the result goes to that activity's onActivityResult, not to the
 * fragment.
 */
package com.evtanix.android.bank.fragement;

import android.content.DialogInterface;
import android.content.Intent;

import com.evtanix.android.bank.PersonCenterActivity;

final class OpenPersonCenterListener implements DialogInterface.OnClickListener
{
	final HomeFragment fragment;

	OpenPersonCenterListener(HomeFragment homeFragment)
	{
		this.fragment = homeFragment;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		Intent personCenterIntent = new Intent(this.fragment.getActivity(), PersonCenterActivity.class);
		Intent intent = new Intent(personCenterIntent);
		this.fragment.getActivity().startActivityForResult(intent, 1000);
	}
}
