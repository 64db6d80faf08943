/*
 * Applies fund search results and add requests on the handler's thread. Message 0 shows the list
 * and rebinds the adapter to the fragment's mList. Message 100 reads type, name and code from
 * mRequestAddFund and saves a FundInfo with placeholder values; for a money market type it also
 * saves a MoneyFund, and it ends with a toast. Other codes, 1 included, do nothing.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.manager.FundInfo;
import com.evtanix.android.manager.MoneyFund;

final class FundSearchHandler extends Handler {
    final FundSearchFragment fragment;

    FundSearchHandler(FundSearchFragment fundSearchFragment) {
        this.fragment = fundSearchFragment;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        if (msg.what == 0) {
            if (this.fragment.isAdded()) {
                this.fragment.mListView.setVisibility(View.VISIBLE);
                this.fragment.mSearchNoneFindText.setVisibility(View.GONE);
                this.fragment.fundSearchAdapter.setList(this.fragment.mList);
                this.fragment.fundSearchAdapter.notifyDataSetChanged();
            }
        } else if (msg.what != 1 && msg.what == 100 && this.fragment.isAdded()
                && this.fragment.mRequestAddFund != null) {
            // mRequestAddFund must hold a non-null "type", or the equals call below throws.
            String tp = (String) this.fragment.mRequestAddFund.get("type");
            String nm = (String) this.fragment.mRequestAddFund.get("name");
            String cd = (String) this.fragment.mRequestAddFund.get("code");
            // "1" marks a money market fund
            String type = "0";
            // Only this exact type string yields "1". Any other type stays "0".
            if (tp.equals("货币型")) {
                type = "1";
            }
            FundInfo fl = new FundInfo();
            fl.setFundName(nm);
            fl.setId(cd);
            // Nav and rate start as "--", the same text the list adapters show for a missing
            // value.
            fl.setNav("--");
            fl.setRate("--");
            fl.setFundType(type);
            // Both records are keyed by fund code in the "financing" store, the same key
            // FundCheckedListener deletes by on uncheck.
            MiddleProxy.fundDataBase.saveObjectToDb("financing", fl, cd);
            if (type.equals("1")) {
                MoneyFund obj = new MoneyFund();
                obj.setId(cd);
                obj.setMc(nm);
                MiddleProxy.fundDataBase.saveObjectToDb("financing", obj, cd);
            }
            Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.fund_add_to_myfund), Toast.LENGTH_LONG).show();
        }
    }
}
