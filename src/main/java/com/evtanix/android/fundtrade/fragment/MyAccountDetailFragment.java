/*
 * Shows the logged-in user's account details read from the static FundTradeActivity.accountInfo
 * that login fills in. Each text gets defaultStr when its value is missing, and the mobile number
 * is shown masked. The back button pops the fragment back stack.
 */
package com.evtanix.android.fundtrade.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.fundtrade.activity.FundTradeActivity;
import com.evtanix.android.fundtrade.obj.AccountInfo;
import com.evtanix.android.fundtrade.resources.FundTradeStringIds;
import com.evtanix.android.fundtrade.resources.LayoutIds;
import com.evtanix.android.fundtrade.resources.ResourceIds;
import com.evtanix.android.fundtrade.util.FundTradeNavigator;

public class MyAccountDetailFragment extends BaseFragment implements
		OnClickListener {

	private TextView custIdText;
	private TextView riskRateText;
	private TextView bankCardCountText;
	private TextView mobileText;
	private TextView verifyInfoText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated against the container without attaching it, so the fragment
		// manager adds the returned view itself.
		View view = inflater.inflate(LayoutIds.ftMyAccountDetail, container,
				false);
		((ImageView) view.findViewById(ResourceIds.leftBtn))
				.setOnClickListener(this);
		custIdText = (TextView) view.findViewById(ResourceIds.myAccountJyzhText);
		riskRateText = (TextView) view.findViewById(ResourceIds.myAccountFxpgText);
		bankCardCountText = (TextView) view
				.findViewById(ResourceIds.myAccountYhkText);
		mobileText = (TextView) view.findViewById(ResourceIds.myAccountSjText);
		verifyInfoText = (TextView) view.findViewById(ResourceIds.myAccountYlxxText);
		// When no one is logged in, every field falls back to defaultStr in the else branch below.
		if (FundTradeActivity.accountInfo != null) {
			AccountInfo accountInfo = FundTradeActivity.accountInfo;
			String custId = accountInfo.getCustId();
			if (custId != null && custId.length() > 0) {
				custIdText.setText(custId);
			} else {
				custIdText.setText(getString(FundTradeStringIds.defaultStr));
			}
			String clientRiskRateText = accountInfo.getClientRiskRateText();
			if (clientRiskRateText != null && clientRiskRateText.length() > 0) {
				riskRateText.setText(clientRiskRateText);
			} else {
				riskRateText.setText(getString(FundTradeStringIds.defaultStr));
			}
			String bankCardCount = accountInfo.getBankCardCount();
			if (bankCardCount != null && bankCardCount.length() > 0) {
				// The bank card count is followed by the zhang string resource.
				bankCardCountText.setText(bankCardCount	+ getString(FundTradeStringIds.zhang));
			} else {
				bankCardCountText.setText(getString(FundTradeStringIds.defaultStr));
			}
			String mobileNumber = accountInfo.getMobileNumber();
			// Keeps the first three and last four characters around four asterisks; "12345678901"
			// becomes "123****8901". At exactly four characters the two parts overlap, so "1234"
			// becomes "123****1234".
			if (mobileNumber != null && mobileNumber.length() >= 4) {
				int num = mobileNumber.length();
				StringBuffer buffer = new StringBuffer();
				String start = mobileNumber.substring(0, 3);
				String end = mobileNumber.substring(num - 4, num);
				String number = buffer.append(start).append("****").append(end).toString();
				mobileText.setText(number);
			} else {
				mobileText.setText(getString(FundTradeStringIds.defaultStr));
			}
			String verifyInfo = accountInfo.getVerifyInfo();
			// Unlike the other fields, only null falls back to defaultStr, so an empty verifyInfo
			// is shown as empty text.
			if (verifyInfo != null) {
				verifyInfoText.setText(verifyInfo);
			} else {
				verifyInfoText.setText(getString(FundTradeStringIds.defaultStr));
			}
		} else {
			custIdText.setText(getString(FundTradeStringIds.defaultStr));
			riskRateText.setText(getString(FundTradeStringIds.defaultStr));
			bankCardCountText.setText(getString(FundTradeStringIds.defaultStr));
			mobileText.setText(getString(FundTradeStringIds.defaultStr));
			verifyInfoText.setText(getString(FundTradeStringIds.defaultStr));
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == ResourceIds.leftBtn) {
			// Pops the back stack instead of finishing, which returns to the screen that pushed
			// this fragment.
			getFragmentManager().popBackStack();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Context context = getActivity();
		// Outside a FundTradeActivity host, the navigator's tabs are made visible when the
		// fragment is created.
		if (!(context instanceof FundTradeActivity)) {
			FundTradeNavigator.setTabVisible();
		}
	}
}
