/*
 * Shows a help page with a customer hotline; tapping the number opens the phone dialer with it
 * filled in, and the left button pops back to the previous page.
 */
package com.evtanix.android.fundtrade.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.fundtrade.activity.FundTradeActivity;
import com.evtanix.android.fundtrade.resources.FundTradeStringIds;
import com.evtanix.android.fundtrade.resources.LayoutIds;
import com.evtanix.android.fundtrade.resources.ResourceIds;
import com.evtanix.android.fundtrade.util.FundTradeNavigator;

public class HelpFragment extends BaseFragment implements OnClickListener {

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.leftBtn) {
			FragmentManager manager = getFragmentManager();
			manager.popBackStack();
		// 点击服务热线
		} else if (id == ResourceIds.telephoneText) {
			// The same literal is shown on screen in onCreateView, so change both together.
			String telephone = "4000-000-000";
			Uri uri = Uri.parse("tel:" + telephone);
			// ACTION_DIAL only opens the dialer with the number filled in; the user still has to
			// place the call.
			startActivity(new Intent(Intent.ACTION_DIAL,uri));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!(getActivity() instanceof FundTradeActivity)) {
			FundTradeNavigator.setTabVisible();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View result = inflater.inflate(LayoutIds.ftHelpLayout, container, false);
		ImageView leftButton = (ImageView)result.findViewById(ResourceIds.leftBtn);
		TextView telephoneTV = (TextView)result.findViewById(ResourceIds.telephoneText);
		telephoneTV.setText(getString(FundTradeStringIds.telephone)+ ": " + "4000-000-000");
		leftButton.setOnClickListener(this);
		telephoneTV.setOnClickListener(this);
		return result;
	}


}
