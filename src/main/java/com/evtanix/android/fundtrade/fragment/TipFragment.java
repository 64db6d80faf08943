/*
 * Shows a help screen with a title, a back button, a body text picked from LoginManager.getState()
 * and a tappable service phone line; onCreateView builds it and onClick handles both the back
 * button and the phone line.
 */
package com.evtanix.android.fundtrade.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.fundtrade.activity.FundTradeActivity;
import com.evtanix.android.fundtrade.manager.LoginManager;
import com.evtanix.android.fundtrade.resources.FundTradeStringIds;
import com.evtanix.android.fundtrade.resources.LayoutIds;
import com.evtanix.android.fundtrade.resources.ResourceIds;
import com.evtanix.android.fundtrade.util.FundTradeNavigator;

public class TipFragment extends BaseFragment implements View.OnClickListener{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The navigator's tab is made visible only when the hosting activity is not a
		// FundTradeActivity.
		if (!(getActivity() instanceof FundTradeActivity)) {
			FundTradeNavigator.setTabVisible();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutIds.ftTipLayout, container, false);
		
		TextView titleName = (TextView) view.findViewById(ResourceIds.titleName);
		ImageView backBtn = (ImageView) view.findViewById(ResourceIds.backBtn);
		TextView tipContent = (TextView) view.findViewById(ResourceIds.tipContent);
		TextView telephoneText = (TextView) view.findViewById(ResourceIds.telephoneText);
		// The label is the telephone string resource, a colon and the number; onClick dials the
		// same literal, so the two must change together.
		String telephoneTip = getString(FundTradeStringIds.telephone) + ": " + "4000-123-456";
		telephoneText.setText(telephoneTip);
		telephoneText.setOnClickListener(this);
		titleName.setText(getString(FundTradeStringIds.tip));
		
		// States 0 to 3 choose the buy, redemption, convert or dividend tip; any other state
		// leaves the layout's own text in place.
		switch (LoginManager.getState()) {
		case 0:
			tipContent.setText(getString(FundTradeStringIds.tipContentBuy));
			break;
		case 1:
			tipContent.setText(getString(FundTradeStringIds.tipContentRemeption));
			break;
		case 2:
			tipContent.setText(getString(FundTradeStringIds.tipContentConvert));
			break;
		case 3:
			tipContent.setText(getString(FundTradeStringIds.tipContentDividend));
			break;

		default:
			break;
		}
		
		backBtn.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.backBtn) {
			getFragmentManager().popBackStack();
		} else if (id == ResourceIds.telephoneText) {
			String phone = "4000-123-456";
			Uri uri = Uri.parse("tel:" + phone);
			// ACTION_DIAL opens the dialer with the number filled in and does not place the call
			// itself.
			Intent intent = new Intent(Intent.ACTION_DIAL,uri);
			startActivity(intent);
		}
	}
	

}
