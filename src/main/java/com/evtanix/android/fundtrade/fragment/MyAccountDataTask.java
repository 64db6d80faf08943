/*
 * Renders an account summary map on MyAccountFragment. It stores the bank-card count on the shared
 * account info and shows or hides the info icon by comparing the yield with a saved value. It then
 * fills six text views and enables each of three rows only when its value is non-zero. Enabled
 * rows get listeners that open FundValueFragment, PlanListFragment or TradeReqFragment.
 */
package com.evtanix.android.fundtrade.fragment;

import android.view.View;

import com.evtanix.android.fundtrade.activity.FundTradeActivity;
import com.evtanix.android.fundtrade.preference.SpHelper;
import com.evtanix.android.fundtrade.resources.DrawableIds;
import com.evtanix.android.fundtrade.resources.FundTradeStringIds;

import java.text.DecimalFormat;
import java.util.Map;

final class MyAccountDataTask implements Runnable {
    final MyAccountFragment fragment;
    /**
     * String-keyed values such as "yield", "fundValueTotal", "planCount" and "tradeReqCount"; each
     * one is cast to String.
     */
    private final Map fundData;

    MyAccountDataTask(MyAccountFragment myaccountfragment, Map map) {
        fragment = myaccountfragment;
        fundData = map;
    }

    public final void run() {
        if (FundTradeActivity.accountInfo != null)
            FundTradeActivity.accountInfo.setBankCardCount((String) fundData.get("fundTradeAccSzie"));
        String s = (String) fundData.get("yield");
        // The icon is hidden only when the saved yield string equals the new one exactly; "7.0"
        // and "7" count as different.
        if (SpHelper.getString(fragment.getActivity(), "syb_yield", "syb_yield_vol").equals(s))
            fragment.infoIcon.setVisibility(View.GONE);
        else
            fragment.infoIcon.setVisibility(View.VISIBLE);
        // Example: yield "0.91" gives 0.91 / 0.35 = 2.6, shown as "2.6". "#.##" keeps at most two
        // decimals and drops trailing zeros. A non-numeric yield throws NumberFormatException
        // here.
        double d = Double.parseDouble(s) / 0.35D;
        String s1 = (new DecimalFormat("#.##")).format(d);
        fragment.planCountText.setText(fragment.getString(FundTradeStringIds.sybHqcxText));
        fragment.fundValueText.setText(s1);
        fragment.tradeReqCountText.setText(fragment.getString(FundTradeStringIds.bei));
        // fundValueTotal, planCount and tradeReqCount go to this and the next two views, with the
        // yuan, part and bi suffixes appended.
        fragment.fundTradeAccountSizeText.setText((new StringBuilder(String.valueOf((String) fundData.get("fundValueTotal")))).append(fragment.getString(FundTradeStringIds.yuan)).toString());
        fragment.yieldText.setText((new StringBuilder(String.valueOf((String) fundData.get("planCount")))).append(fragment.getString(FundTradeStringIds.part)).toString());
        fragment.pendingOrderText.setText((new StringBuilder(String.valueOf((String) fundData.get("tradeReqCount")))).append(fragment.getString(FundTradeStringIds.bi)).toString());
        // "0" and "0.00" both parse to exactly 0.0 and disable the row, while "0.01" enables it.
        if (Double.parseDouble((String) fundData.get("fundValueTotal")) == 0.0D) {
            fragment.buyLayout.setClickable(false);
            fragment.tipIcon1.setImageResource(DrawableIds.ftArrowGray);
        } else {
            fragment.buyLayout.setClickable(true);
            fragment.tipIcon1.setImageResource(DrawableIds.ftArrowRight);
            fragment.buyLayout.setOnClickListener(new MyAccountFundValueClickListener(this));
        }
        // planCount and tradeReqCount must be whole numbers; a value such as "1.0" makes
        // Integer.parseInt throw.
        if (Integer.parseInt((String) fundData.get("planCount")) == 0) {
            fragment.redemptionLayout.setClickable(false);
            fragment.tipIcon2.setImageResource(DrawableIds.ftArrowGray);
        } else {
            fragment.redemptionLayout.setClickable(true);
            fragment.tipIcon2.setImageResource(DrawableIds.ftArrowRight);
            fragment.redemptionLayout.setOnClickListener(new MyAccountPlanClickListener(this));
        }
        if (Integer.parseInt((String) fundData.get("tradeReqCount")) == 0) {
            fragment.convertLayout.setClickable(false);
            fragment.tipIcon3.setImageResource(DrawableIds.ftArrowGray);
            return;
        } else {
            fragment.convertLayout.setClickable(true);
            fragment.tipIcon3.setImageResource(DrawableIds.ftArrowRight);
            fragment.convertLayout.setOnClickListener(new MyAccountTradeReqClickListener(this));
            return;
        }
    }
}
