/*
 * Shows a list of income entries handed in through the fragment arguments, and gives the title bar
 * two actions: going back and opening the recharge form. onCreate reads the list under the key
 * "incomeDetail" before onCreateView hands it to a SybIncomeDetailAdapter, so a caller must set
 * arguments with that key before the fragment is created. The fragment is the click listener for
 * both title buttons, and onClick tells them apart by view id.
 */
package com.evtanix.android.fundtrade.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.evtanix.android.fundtrade.activity.FundTradeActivity;
import com.evtanix.android.fundtrade.resources.ResourceIds;
import com.evtanix.android.fundtrade.resources.LayoutIds;
import com.evtanix.android.fundtrade.util.FundTradeNavigator;

import java.util.ArrayList;

public class SybIncomeDetailFragment extends BaseFragment implements
		OnClickListener {
	/**
	 * Set once in onCreate and passed unchanged to the list adapter; it holds whatever list the
	 * caller stored, and is null if the key is absent from the arguments.
	 */
	private ArrayList incomeDetails = null;

	private ListView incomeListView = null;

	@Override
	public void onClick(View v) {
		if (v.getId() == ResourceIds.ftTitleBackBtn) {
			// Returns to whichever screen pushed this one onto the back stack.
			getFragmentManager().popBackStack();
		} else if (v.getId() == ResourceIds.ftTitleRechargeBtn) {
			// 跳转到充值界面
			FragmentTransaction transaction = getActivity()
					.getSupportFragmentManager().beginTransaction();
			SybRechargeFragment rechargeFragment = new SybRechargeFragment();
			transaction.replace(ResourceIds.content, rechargeFragment);
			// Kept on the back stack so that going back from the recharge form returns to this
			// list.
			transaction.addToBackStack("incomeDetailRecharge");

			transaction.commit();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		incomeDetails = getArguments().getParcelableArrayList("incomeDetail");
		if (!(getActivity() instanceof FundTradeActivity)) {
			FundTradeNavigator.setTabVisible();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(LayoutIds.ftSybAllincomeDetailLayout,
				container, false);

		ImageView backView = (ImageView) rootView
				.findViewById(ResourceIds.ftTitleBackBtn);
		Button rechargeButton = (Button) rootView
				.findViewById(ResourceIds.ftTitleRechargeBtn);
		backView.setOnClickListener(this);

		rechargeButton.setOnClickListener(this);

		incomeListView = (ListView) rootView
				.findViewById(ResourceIds.ftSybAllincomeDetailListView);
		SybIncomeDetailAdapter incomeAdapter = new SybIncomeDetailAdapter(this,
				getActivity(), incomeDetails);
		incomeListView.setAdapter(incomeAdapter);

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
