/*
 * Runnable that shows the trade list, binds a new adapter over the fragment's group headers and
 * grouped trades, and expands every group. It then restores a saved scroll position and attaches
 * the child-click listener.
 */
package com.evtanix.android.fundtrade.fragment;

import android.view.View;
import com.evtanix.android.fundtrade.manager.LoginManager;
import com.evtanix.android.fundtrade.view.TradeRecordAdapter;

import java.util.Map;

final class TradeReqFragmentLoadTask
  implements Runnable
{
  final TradeReqFragment fragment;

  TradeReqFragmentLoadTask(TradeReqFragment paramTradeReqFragment)
  {
    this.fragment = paramTradeReqFragment;
  }

  @Override
  public final void run()
  {
    this.fragment.emptyView.setVisibility(View.GONE);
    this.fragment.listView.setVisibility(View.VISIBLE);
    // tradeType + "" turns the trade type into the string the adapter takes.
    this.fragment.listView.setAdapter(new TradeRecordAdapter(this.fragment.groupHeaders, this.fragment.groupedTrades, this.fragment.getActivity(), this.fragment.tradeType + ""));
    for (int i = 0; i < this.fragment.groupHeaders.size(); i++)
    {
      this.fragment.listView.expandGroup(i);
    }
    // Restore the scroll position saved before opening a trade detail
    Map localMap = LoginManager.getOptionMap();
    // For example, a saved scollPos of 5 and scollerTop of 40 put row 5 at 40 pixels below the
    // list's top.
    if (localMap != null)
    {
      System.out.println("map ! = null");
      System.out.println("scollPos = " + localMap.get("scollPos"));
      System.out.println("scollerTop = " + localMap.get("scollerTop"));
      // Both values must be present as Integers; a map without them throws here.
      int j = ((Integer)localMap.get("scollPos")).intValue();
      int k = ((Integer)localMap.get("scollerTop")).intValue();
      this.fragment.listView.setSelectionFromTop(j, k);
    }
    TradeReqFragment.enableChildClick(this.fragment);
    // Attached last, after the list has been rebuilt and positioned.
    this.fragment.listView.setOnChildClickListener(new TradeReqChildClickListener(this));
  }
}
