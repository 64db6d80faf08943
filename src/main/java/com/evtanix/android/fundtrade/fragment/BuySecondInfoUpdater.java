/*
 * When run, fills the buy form only if the fragment is still attached and a client account is
 * loaded, reading fragment.buyBean and its fund detail, which must be set beforehand. It compares
 * the fund's risk level with the client's risk rate. If the client's rate is high enough, it hides
 * the warning container and enables confirm; otherwise it shows the warning and wires the tab
 * button to toggle acceptance. It then shows fund name, code, share type and the minimum-amount
 * hint. Last, it builds the bank spinner from fragment.accountInfoList and passes this updater and
 * both lists to BuyAccountSelectListener, which writes the chosen account back into buyBean.
 */
package com.evtanix.android.fundtrade.fragment;

import android.view.View;
import android.widget.ArrayAdapter;

import com.evtanix.android.fundtrade.activity.FundTradeActivity;
import com.evtanix.android.fundtrade.obj.BankAccountInfo;
import com.evtanix.android.fundtrade.obj.FundDetail;
import com.evtanix.android.fundtrade.resources.DrawableIds;
import com.evtanix.android.fundtrade.resources.FundTradeStringIds;
import com.evtanix.android.fundtrade.resources.LayoutIds;
import com.evtanix.android.fundtrade.util.StorageConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * update buy form
 */
final class BuySecondInfoUpdater implements Runnable {
    /** outer fragment */
    final BuySecondFragment fragment;
    /**
     * contruct updater
     * 
     * @param fragment outer class
     */
    BuySecondInfoUpdater(BuySecondFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void run() {
        // Stops before touching views, because getString and getActivity need the fragment to be
        // attached to an activity.
        if (!fragment.isAdded()) {
            return;
        }
        // The account info is a static field on the activity; when it is null the form is left
        // unfilled and only a console message is printed.
        if (null != FundTradeActivity.accountInfo) {
            final FundDetail detail = fragment.buyBean.getDetail();
            
            // compare fund risk level with client risk rate
            int riskVol = Integer.parseInt(fragment.buyBean.getRiskLevel());
            // Both levels are parsed as integers, so a non-numeric value throws
            // NumberFormatException, which this method does not catch.
            int clientRisk = Integer.parseInt(FundTradeActivity.accountInfo.getClientRiskRate());
            
            StorageConfig.stopLogging();

            // Equal levels pass, e.g. client 3 and fund 3 hides the warning. Client 2 and fund 4
            // takes the else branch and leaves confirm disabled until the toggle is used.
            if (clientRisk >= riskVol) {
                fragment.containerLayout.setVisibility(View.GONE);
                fragment.confirmButton.setBackgroundResource(DrawableIds.ftRedButtonSelector);
                fragment.confirmButton.setClickable(true);
            } else {
                fragment.containerLayout.setVisibility(View.VISIBLE);
                fragment.confirmButton.setBackgroundResource(DrawableIds.ftRedButtonUnclickable);
                fragment.confirmButton.setClickable(false);
                // The click listener receives this updater so it can reach the fragment through
                // parent.fragment.
                fragment.firstTabButton.setOnClickListener(new BuySecondRefreshClick(this));
            }
            
            // fund name and code
            final String fundName = detail.getFundName();
            final String fundCode = detail.getFundCode();
            fragment.fundNameView.setText(fundName + "(" + fundCode + ")");
            
            // share type
            String shareType = detail.getSupportShareType();
            // Codes "0", "1" and "01" become readable labels; any other code is shown unchanged.
            if (shareType.equals("0")) {
                shareType = fragment.getString(FundTradeStringIds.frontShareType);
            } else if (shareType.equals("1")) {
                shareType = fragment.getString(FundTradeStringIds.behindShareType);
            } else if (shareType.equals("01")) {
                shareType = fragment.getString(FundTradeStringIds.frontOrBehindShareType);
            }
            fragment.shareTypeView.setText(shareType);
            
            // min amount
            fragment.amountInput.setHint(fragment.getString(FundTradeStringIds.atLeast) + fragment.buyBean.getMinBuy() + fragment.getString(FundTradeStringIds.yuan));
            
            // account info list
            List accountInfos = fragment.accountInfoList;
            // get bank names
            final List bankNames = new ArrayList();
            // Bank names are collected in the same order as accountInfos, so a spinner position
            // indexes the same account in both lists, which the select listener relies on.
            for (Object accountInfo1 : accountInfos) {
                final BankAccountInfo accountInfo2 = (BankAccountInfo) accountInfo1;
                bankNames.add(accountInfo2.getBankName());
            }
            // spinner adapter
            fragment.spinnerAdapter = new ArrayAdapter(fragment.getActivity(), LayoutIds.ftSpinnerItem, bankNames);
            fragment.spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            
            fragment.bankSpinner.setSelection(0);
            fragment.bankSpinner.setAdapter(fragment.spinnerAdapter);
            fragment.bankSpinner.setClickable(true);
            
            // The listener gets bankNames and the same accountInfos list, keeping spinner
            // positions aligned with account objects.
            fragment.bankSpinner.setOnItemSelectedListener(new BuyAccountSelectListener(this, bankNames, accountInfos));
        } else {
            System.out.println("FundTradeActivity accountInfo is null");    
        }
    }
}
