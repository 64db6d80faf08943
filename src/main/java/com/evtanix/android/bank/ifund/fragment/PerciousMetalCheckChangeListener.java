/*
 * Keeps one row's check box and the "financing" store in step for a single GJSHQModel. Checking
 * records the new state in the adapter's checkStates. If the id is not already stored, it also
 * saves a copy of the model and shows a toast. Unchecking deletes the entry by id and shows a
 * toast, again only if it is stored.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.manager.GJSHQModel;

final class PerciousMetalCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
  final PerciousMetalListAdapter adapter;

  private final GJSHQModel localGJSHQModel;

  private final int position;

  PerciousMetalCheckChangeListener(PerciousMetalListAdapter paramPerciousMetalListAdapter, int paramInt,
                                   GJSHQModel paramGJSHQModel) {
    this.adapter = paramPerciousMetalListAdapter;
    this.localGJSHQModel = paramGJSHQModel;
    this.position = paramInt;
  }

  public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
    // The state is recorded first, under the position this listener was built for, whatever then
    // happens with the store.
    this.adapter.checkStates.put(this.position, paramBoolean);

    if (paramBoolean) {
      // The isMyGJS test makes repeated events harmless: re-checking a stored item or unchecking
      // an absent one changes nothing and shows no toast.
      if (!this.adapter.fragment.isMyGJS(this.localGJSHQModel.getId())) {
        // Only the id, name and the three Foo fields go into a fresh model, which is saved under
        // the same id.
        GJSHQModel localGJSHQModel = new GJSHQModel();
        localGJSHQModel.setId(this.localGJSHQModel.getId());
        localGJSHQModel.setSecName(this.localGJSHQModel.getSecName());
        localGJSHQModel.setFoo1n(this.localGJSHQModel.getFoo1n());
        localGJSHQModel.setFoo2n(this.localGJSHQModel.getFoo2n());
        localGJSHQModel.setFoo3n(this.localGJSHQModel.getFoo3n());
        MiddleProxy.fundDataBase.saveObjectToDb("financing", localGJSHQModel, this.localGJSHQModel.getId());
        Toast.makeText(this.adapter.fragment.getActivity(),
                this.adapter.fragment.getResources().getString(R.string.gjs_add_to_myfund), Toast.LENGTH_LONG).show();
      }
    } else if (this.adapter.fragment.isMyGJS(this.localGJSHQModel.getId())) {
      MiddleProxy.fundDataBase.deleteObjectById("financing", GJSHQModel.class, this.localGJSHQModel.getId(), "gjs_info");
      Toast.makeText(this.adapter.fragment.getActivity(),
              this.adapter.fragment.getResources().getString(R.string.gjs_delete_from_myfund), Toast.LENGTH_LONG).show();
    }
  }
}
