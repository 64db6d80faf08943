/*
 * Main-thread handler for PersonalHomeFragment. Message 1 shows a request error toast, 0 calls
 * refreshUI and 100 calls refreshChartView, each only while the fragment is attached; other codes
 * are ignored.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evtanix.android.ccb.R;

final class PersonalHomeHandler extends Handler {
  final PersonalHomeFragment fragment;

  PersonalHomeHandler(PersonalHomeFragment paramPersonalHomeFragment) {
    this.fragment = paramPersonalHomeFragment;
  }

  public final void handleMessage(Message message) {
    if (message.what == 1) {
      if (fragment.isAdded()) {
        Toast.makeText(this.fragment.getActivity(), fragment.getString(R.string.error_request_tips), Toast.LENGTH_LONG).show();
      }
    } else if (message.what == 0) {
      if (fragment.isAdded()) {
        this.fragment.refreshUI();
      }
    } else if (message.what == 100) {
      if (this.fragment.isAdded()) {
        fragment.refreshChartView();
      }
    }
  }
}
