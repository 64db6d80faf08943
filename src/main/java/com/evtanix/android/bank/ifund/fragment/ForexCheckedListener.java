/*
 * Keeps a forex item's saved state in step with its row checkbox. Each change is first recorded by
 * row position in the adapter's checkedMap. Checking then saves the item as a ForexInfo keyed by
 * code in the "financing" store, and unchecking deletes it; each write is followed by a toast. The
 * fragment's isMyForex test guards both paths, so a change that matches the stored state writes
 * nothing.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.manager.ForexInfo;

final class ForexCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ForexListAdapter adapter;
    private final int position;
    private final ForexListItem item;

    ForexCheckedListener(ForexListAdapter adapter, int i, ForexListItem item) {
        this.adapter = adapter;
        this.position = i;
        this.item = item;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Recorded before the store check, so the map follows the checkbox even when no database
        // write happens.
        this.adapter.checkedMap.put(Integer.valueOf(this.position), Boolean.valueOf(isChecked));
        if (isChecked) {
            // This guard also absorbs the event raised when getView calls setChecked to match an
            // item already saved, so it causes no duplicate save and no toast.
            if (!this.adapter.fragment.isMyForex(this.item.code)) {
                ForexInfo forexInfo = new ForexInfo();
                forexInfo.setId(this.item.code);
                forexInfo.setForexName(this.item.name);
                forexInfo.setForexPrice(this.item.nav);
                forexInfo.setForexZD(this.item.change);
                forexInfo.setForexZF(this.item.rate);
                MiddleProxy.fundDataBase.saveObjectToDb("financing", forexInfo, this.item.code);
                Toast.makeText(this.adapter.fragment.getActivity(), this.adapter.fragment.getResources().getString(R.string.forex_add_to_myfund), Toast.LENGTH_LONG).show();
            }
        } else if (this.adapter.fragment.isMyForex(this.item.code)) {
            // The delete is keyed by the same code used when saving, in the forex_info table.
            MiddleProxy.fundDataBase.deleteObjectById("financing", ForexInfo.class, this.item.code, "forex_info");
            Toast.makeText(this.adapter.fragment.getActivity(), this.adapter.fragment.getResources().getString(R.string.forex_delete_from_myfund), Toast.LENGTH_LONG).show();
        }
    }
}
