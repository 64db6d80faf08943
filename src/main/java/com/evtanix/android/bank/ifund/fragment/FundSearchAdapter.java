/*
 * Backs the fund search list with rows taken from maps read by their "name" and "code" keys.
 * getView inflates a row once and keeps its views in a FundSearchViewHolder set as the view tag;
 * on reuse it reads them back from that tag. On each bind it stores the fragment's isMyFund result
 * in checkedMap, which FundCheckedListener also updates, and sets the checkbox from that value.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evtanix.android.ccb.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class FundSearchAdapter extends BaseAdapter {
    final FundSearchFragment fragment;
    private List<Map<String, String>> list = null;
    Map<Integer, Boolean> checkedMap = new HashMap<>();

    FundSearchAdapter(FundSearchFragment fundSearchFragment) {
        this.fragment = fundSearchFragment;
    }

    public final void setList(List<Map<String, String>> list) {
        // Keeps the caller's reference, not a copy, so later changes to that list appear after
        // notifyDataSetChanged.
        this.list = list;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        if (this.list != null) {
            return this.list.size();
        }
        return 0;
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        if (this.list != null) {
            return this.list.get(i);
        }
        return null;
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        // The position serves as the id; with no list the id is 0.
        if (this.list == null) {
            return 0;
        }
        return i;
    }

    @Override // android.widget.Adapter
    public final View getView(int index, View convertView, ViewGroup parent) {
        View view;
        FundSearchViewHolder holder;
        if (convertView == null) {
            FundSearchViewHolder viewHolder = new FundSearchViewHolder(this);
            View inflate = LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.fund_search_list_item, (ViewGroup) null);
            viewHolder.checkBox = (CheckBox) inflate.findViewById(R.id.item_image);
            viewHolder.nameText = (TextView) inflate.findViewById(R.id.item_fund_name_text);
            viewHolder.codeText = (TextView) inflate.findViewById(R.id.item_fund_code_text);
            inflate.setTag(viewHolder);
            view = inflate;
            holder = viewHolder;
        } else {
            view = convertView;
            holder = (FundSearchViewHolder) convertView.getTag();
        }
        // getCount reports 0 for a null list, so the list view normally never asks for a row in
        // that case.
        if (this.list == null) {
            return null;
        }
        Map<String, String> hashMap = this.list.get(index);
        String name = hashMap.get("name");
        String code = hashMap.get("code");
        holder.nameText.setText(name);
        holder.codeText.setText(code);
        // Set before setChecked so the resulting change event reaches this position's listener;
        // when the state already matches the saved list, that listener writes nothing.
        holder.checkBox.setOnCheckedChangeListener(new FundCheckedListener(this, index, code));
        this.checkedMap.put(Integer.valueOf(index), Boolean.valueOf(this.fragment.isMyFund(code)));
        holder.checkBox.setChecked(this.checkedMap.get(Integer.valueOf(index)).booleanValue());
        return view;
    }
}
