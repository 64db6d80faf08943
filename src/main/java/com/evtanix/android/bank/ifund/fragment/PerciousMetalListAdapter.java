/*
 * Lists GJSHQModel rows. Each row shows the name, the formatted code, the Foo1n value and a
 * coloured Foo3n percentage, plus a check box that mirrors whether the item is stored for the
 * user. Each getView binds a new PerciousMetalCheckChangeListener for its position. Both the
 * adapter and that listener write checkStates.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evtanix.android.ccb.R;
import com.evtanix.android.manager.GJSHQModel;
import com.evtanix.android.util.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class PerciousMetalListAdapter extends BaseAdapter {
  final PerciousMetalListFragment fragment;
  ArrayList items = new ArrayList<>();
  /**
   * Maps row position to checked state; an entry is rebuilt from isMyGJS each time its row is
   * bound.
   */
  Map checkStates = new HashMap<>();

  PerciousMetalListAdapter(PerciousMetalListFragment paramPerciousMetalListFragment) {
    this.fragment = paramPerciousMetalListFragment;
  }

  public final void setItems(ArrayList paramArrayList) {
    items.clear();

    if (paramArrayList != null) {
      items.addAll(paramArrayList);
    }
  }

  public final int getCount() {
    return this.items.size();
  }

  public final Object getItem(int paramInt) {
    return this.items == null ? null : this.items.get(paramInt);
  }

  public final long getItemId(int paramInt) {
    return paramInt;
  }

  public final View getView(int position, View view, ViewGroup viewGroup) {
    final GJSHQModel localGJSHQModel = (GJSHQModel) items.get(position);

    if (view == null) {
      view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.forex_list_item, null);
    }

    ((TextView) view.findViewById(R.id.name)).setText(localGJSHQModel.getSecName());
    ((TextView) view.findViewById(R.id.code)).setText(StringUtils.formatCode(localGJSHQModel.getId()));
    ((TextView) view.findViewById(R.id.nav)).setText(localGJSHQModel.getFoo1n());

    // Foo3n is read as a fraction. For example, "0.0123" shows "1.23%" in text_red and "-0.005"
    // shows "-0.50%" in text_green. Null, "" or "--" show "--" in black. Any other non-numeric
    // text makes parseDouble throw.
    final String str2 = localGJSHQModel.getFoo3n();
    final TextView localTextView3 = (TextView) view.findViewById(R.id.rate);

    if (str2 != null) {
      String str3 = str2;

      if ("--".equals(str2) || "".equals(str2)) {
          str3 = "--";
          localTextView3.setText("--");
      } else {
        str3 = new DecimalFormat("##0.00").format(100d * Double.parseDouble(str2)) + "%";
        localTextView3.setText(str3);
      }

      // The colour follows the shown text, so a leading minus means green.
      if ("--".equals(str3)) {
        localTextView3.setTextColor(fragment.getResources().getColor(R.color.black));
      } else if (str3.startsWith("-")) {
        localTextView3.setTextColor(fragment.getResources().getColor(R.color.text_green));
      } else {
        localTextView3.setTextColor(fragment.getResources().getColor(R.color.text_red));
      }
    } else {
      localTextView3.setText("--");
      localTextView3.setTextColor(fragment.getResources().getColor(R.color.black));
    }

    final CheckBox localCheckBox = (CheckBox) view.findViewById(R.id.optional_image);
    // The listener is replaced before setChecked, so a recycled check box stops acting for its
    // previous row. The change event that setChecked may fire carries the isMyGJS value, which the
    // listener treats as no change to the store.
    localCheckBox.setOnCheckedChangeListener(new PerciousMetalCheckChangeListener(this, position, localGJSHQModel));

    checkStates.put(position, Boolean.valueOf(this.fragment.isMyGJS(localGJSHQModel.getId())));
    localCheckBox.setChecked(((Boolean) checkStates.get(position)).booleanValue());

    return view;
  }
}
