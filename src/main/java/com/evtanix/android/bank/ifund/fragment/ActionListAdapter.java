/*
 * Backs a list view with ActionModel rows, each shown as a single name label. The fragment passes
 * rows in through setItems, which copies them into the adapter's own list. getView then inflates a
 * row layout from the fragment's activity, or reuses a recycled one, and fills in the name.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.ccb.R;
import com.evtanix.android.manager.ActionModel;

import java.util.ArrayList;

final class ActionListAdapter extends BaseAdapter {
  final ActionListFragment fragment;
  /**
   * Adapter-owned copy of the rows, replaced in full by each setItems call.
   */
  ArrayList items = new ArrayList<>();

  ActionListAdapter(ActionListFragment paramActionListFragment) {
    this.fragment = paramActionListFragment;
  }

  /**
   * The list is cleared first, so a null argument leaves the adapter empty; this method does not
   * redraw the list view itself.
   */
  public final void setItems(ArrayList paramArrayList) {
    this.items.clear();

    if (paramArrayList != null) {
      this.items.addAll(paramArrayList);
    }
  }

  public final int getCount() {
    return this.items.size();
  }

  public final Object getItem(int paramInt) {
    return this.items == null ? null : this.items.get(paramInt);
  }

  public final long getItemId(int paramInt) {
    // The position serves as the id, so ids shift when rows change.
    return paramInt;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
    final ActionModel localProductModel = (ActionModel) this.items.get(paramInt);

    // A recycled row is kept as it is, and only its name text is rewritten below.
    if (paramView == null) {
      paramView = LayoutInflater.from(ActionListAdapter.this.fragment.getActivity()).inflate(R.layout.action_item_layout, null);
    }

    ((TextView) paramView.findViewById(R.id.name)).setText(localProductModel.getPctName());

    return paramView;
  }
}
