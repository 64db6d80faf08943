/*
 * Confirmation screen shown after the account-opening email is sent: it appends the email address
 * from LoginManager extras to the first tip and offers back and OK buttons. Back pops the back
 * stack, and OK moves toward login depending on the back stack and the host activity.
 */
package com.evtanix.android.fundtrade.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evtanix.android.fundtrade.activity.FundTradeActivity;
import com.evtanix.android.fundtrade.manager.LoginManager;
import com.evtanix.android.fundtrade.util.FundTradeNavigator;
import com.evtanix.android.fundtrade.resources.LayoutIds;
import com.evtanix.android.fundtrade.resources.ResourceIds;

import java.util.HashMap;

public class OpenAccountSendEmailSucess extends BaseFragment implements
		View.OnClickListener {

	Button backButton = null;
	Button loginButton = null;
	Button helpButton = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(
				LayoutIds.ftOpenAccountSucess, null);

		backButton = (Button) v.findViewById(ResourceIds.back);
		helpButton = (Button) v.findViewById(ResourceIds.help);
		backButton.setOnClickListener(this);
		// Help is hidden on this screen, though it is still looked up.
		helpButton.setVisibility(View.GONE);
		TextView openAccountTip1 = (TextView) v.findViewById(ResourceIds.openAccountTip1);
		// The tip becomes the layout text followed by the email; nothing is appended when the
		// extras or emailAddress are missing.
		if (openAccountTip1 != null) {
			String text = openAccountTip1.getText() != null ? openAccountTip1.getText().toString(): "";
			HashMap extras = LoginManager.getExtras();
			if(extras!=null){
				String email = (String)extras.get("emailAddress");
				if(email!=null){
					openAccountTip1.setText(text+email);
				}
			}
		}
		loginButton = ((Button) v.findViewById(ResourceIds.okKey));
		loginButton.setOnClickListener(this);

		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (!(getActivity() instanceof FundTradeActivity)) {
			FundTradeNavigator.setTabVisible();
		}

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id ==ResourceIds.back) {
			getFragmentManager().popBackStack();
		} else if (id ==ResourceIds.okKey) {
			FragmentManager fm = getFragmentManager();
			int count = fm.getBackStackEntryCount();
			// With an empty back stack, a new LoginFragment replaces the content without being
			// added to the back stack.
			if (count == 0) {
				fm = getFragmentManager();
				FragmentTransaction transaction = fm.beginTransaction();
				LoginFragment fragment = new LoginFragment();
				transaction.replace(ResourceIds.content, fragment);
				transaction.commit();
			} else {
				// Otherwise a FundTradeActivity host is finished; any other host pops the entries
				// above the one named "login", keeping that entry because the flag is 0.
				if (getActivity() instanceof FundTradeActivity) {
					getActivity().finish();
				} else {
					fm.popBackStack("login", 0);
				}
			}
		}
	}
}
