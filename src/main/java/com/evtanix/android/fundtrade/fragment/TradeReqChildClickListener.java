/*
 * Child-click handler for the grouped trade list. It records the tapped trade, saves the list's
 * scroll position through LoginManager, and opens a detail fragment chosen by the fragment's
 * serverFlag, adding it to the back stack. It reaches the trade fragment through the load task
 * that attached it.
 */
package com.evtanix.android.fundtrade.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ExpandableListView;

import com.evtanix.android.fundtrade.manager.LoginManager;
import com.evtanix.android.fundtrade.obj.TradeReq;
import com.evtanix.android.fundtrade.resources.ResourceIds;
import com.evtanix.android.fundtrade.util.AppState;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class TradeReqChildClickListener
  implements ExpandableListView.OnChildClickListener
{
  final TradeReqFragmentLoadTask owner;

  TradeReqChildClickListener(TradeReqFragmentLoadTask paramTradeReqFragmentLoadTask)
  {
    this.owner = paramTradeReqFragmentLoadTask;
  }

  @Override
  public final boolean onChildClick(ExpandableListView paramExpandableListView, View paramView, int paramInt1, int paramInt2, long paramLong)
  {
    boolean bool;
    // While clicks are disabled, or on the dividend tab (flag "3", which has no detail page),
    // returning false leaves the click unhandled.
    if (!this.owner.fragment.isSwitchingTab && !"3".equals(this.owner.fragment.serverFlag))
    {
      // The group and child positions index groupedTrades, the same nested lists the load task
      // gave the adapter.
      this.owner.fragment.selectedTrade = (TradeReq)((List)this.owner.fragment.groupedTrades.get(paramInt1)).get(paramInt2);
      AppState.tradeTabInitialized = false;
      AppState.tradeTabInitialized = false;
      // TradeReqFragmentLoadTask reads the scollPos and scollerTop keys back as Integer, so the
      // spellings and types must stay in step.
      Map localMap = new HashMap<>();
      localMap.put("scollPos", this.owner.fragment.scrollPosition);
      localMap.put("scollerTop", this.owner.fragment.scrollTop);
      LoginManager.setOptionMap(localMap);
      // A null or empty flag skips navigation, yet the click still counts as handled.
      if ((this.owner.fragment.serverFlag != null) && (!"".equals(this.owner.fragment.serverFlag)))
      {
        FragmentTransaction localFragmentTransaction = this.owner.fragment.getActivity().getSupportFragmentManager().beginTransaction();
        Bundle localBundle = new Bundle();
        // Each detail fragment gets the same two arguments: the trade's app sheet number and its
        // check flag.
        localBundle.putString("revokeAppSheetNo", this.owner.fragment.selectedTrade.getAppSheetNo());
        localBundle.putString("checkflag", this.owner.fragment.selectedTrade.getCheckFlag());
        // Flag "0" opens TradeShenBuyDetailFragment, "1" opens TradeRedemptionDetailFragment and
        // "2" opens TradeConvertDetailFragment.
        if ("0".equals(this.owner.fragment.serverFlag))
        {
          TradeShenBuyDetailFragment localTradeShenBuyDetailFragment = new TradeShenBuyDetailFragment();
          localTradeShenBuyDetailFragment.setArguments(localBundle);
          localFragmentTransaction.replace(ResourceIds.content, localTradeShenBuyDetailFragment);
        }
        else if ("1".equals(this.owner.fragment.serverFlag))
        {
          TradeRedemptionDetailFragment localTradeRedemptionDetailFragment = new TradeRedemptionDetailFragment();
          localTradeRedemptionDetailFragment.setArguments(localBundle);
          localFragmentTransaction.replace(ResourceIds.content, localTradeRedemptionDetailFragment);
        }
        else if ("2".equals(this.owner.fragment.serverFlag))
        {
          TradeConvertDetailFragment localTradeConvertDetailFragment = new TradeConvertDetailFragment();
          localTradeConvertDetailFragment.setArguments(localBundle);
          localFragmentTransaction.replace(ResourceIds.content, localTradeConvertDetailFragment);
        }
        // The named back-stack entry lets the back button, or a success dialog's popBackStack,
        // return to this list.
        localFragmentTransaction.addToBackStack("tradeDetail");
        localFragmentTransaction.commit();
      }
      // True tells the list that the click was consumed.
      bool = true;
    }
    else
    {
      bool = false;
    }
    return bool;
  }
}
