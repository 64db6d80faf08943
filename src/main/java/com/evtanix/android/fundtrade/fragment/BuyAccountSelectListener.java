package com.evtanix.android.fundtrade.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.evtanix.android.fundtrade.obj.BankAccountInfo;
import com.evtanix.android.fundtrade.resources.DrawableIds;
import com.evtanix.android.fundtrade.resources.FundTradeStringIds;

import java.util.List;

/**
 * select listener for select account to buy
 */
final class BuyAccountSelectListener implements android.widget.AdapterView.OnItemSelectedListener {
    /** parent this task belong */
    private final BuySecondInfoUpdater parent;
    /** bank names */
    private final List names;
    /** bank funds */
    private final List funds;
    
    /**
     * contrcut listener for account select
     *
     * @param parent outer updater
     * @param names names of bank
     * @param funds fund informations
     */
    BuyAccountSelectListener(BuySecondInfoUpdater parent, List names, List funds) {
        this.parent = parent;
        this.names = names;
        this.funds = funds;
    }
    
    @Override
    public final void onItemSelected(AdapterView parent2, View view, int position, long id) {
        // When the warning is open and has been toggled, changing the account clears the bank
        // selection and disables confirm.
        if (parent.fragment.toggleCount > 0 && parent.fragment.containerLayout.getVisibility() == View.VISIBLE) {
            BuySecondFragment.resetToggleCount(parent.fragment);
            parent.fragment.firstTabButton.setBackgroundResource(DrawableIds.ftSelectBtn);
            parent.fragment.confirmButton.setBackgroundResource(DrawableIds.ftRedButtonUnclickable);
            parent.fragment.confirmButton.setClickable(false);
        }
        // position indexes names and funds alike, because both lists were built from the same
        // accounts in the same order.
        parent.fragment.selectedAccountIndex = position;
        final String bankName = (String) names.get(position);
        final BankAccountInfo info = (BankAccountInfo) funds.get(position);
        final String accountType = info.getPayType();
        // Account type "0" shows the quick-pay label and every other type shows the e-bank label.
        // The type must be non-null.
        String tmp = "";
        // show balance text
        if (accountType.equals("0")) {
            // quick pay
            tmp = parent.fragment.getString(FundTradeStringIds.quickPay);
        } else {
            // ebank pay
            tmp = parent.fragment.getString(FundTradeStringIds.eBankPay);
        }
        parent.fragment.availableBalanceView.setText(tmp);
        // update bank name
        parent.fragment.buyBean.setBankName(bankName);
        parent.fragment.buyBean.setBankCode(info.getBankCode());
        // The account type is stored as the bean's pay flag (date), read by BuyThirdFragment.
        parent.fragment.buyBean.setDate(accountType);
        parent.fragment.buyBean.setAccount(info);
        // The summary is refreshed last so it sees the bank name, code and account set above.
        BuySecondFragment.requestTradeFeeRatio(parent.fragment);
    }
    
    @Override
    public final void onNothingSelected(AdapterView adapterview) {
    }
}
