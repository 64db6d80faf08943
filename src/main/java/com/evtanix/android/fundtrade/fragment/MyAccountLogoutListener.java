/*
 * Handles the logout confirmation. When the host is FundTradeActivity, it erases saved login data,
 * records the logged-out state, drops pending LoginManager work and opens the login screen. The
 * dialog is closed in every case.
 */
package com.evtanix.android.fundtrade.fragment;

import android.content.DialogInterface;

import com.evtanix.android.fundtrade.activity.FundTradeActivity;
import com.evtanix.android.fundtrade.manager.LoginManager;
import com.evtanix.android.fundtrade.preference.SpHelper;

final class MyAccountLogoutListener implements DialogInterface.OnClickListener {
    final MyAccountFragment fragment;

    MyAccountLogoutListener(MyAccountFragment myaccountfragment) {
        fragment = myaccountfragment;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        // A detached fragment gives a null activity, and null instanceof is false, so in that case
        // only the dismissal runs.
        if (fragment.getActivity() instanceof FundTradeActivity) {
            // Removes the saved account_info and user_name, marks the logout, and clears pending
            // process and code before openLoginFragment runs.
            SpHelper.remove(fragment.getActivity(), "login", "account_info");
            SpHelper.remove(fragment.getActivity(), "login", "user_name");
            LoginManager.updateLogoutState(fragment.getActivity(), true);
            LoginManager.setPendingProcess(null);
            LoginManager.setPendingCode(null);
            MyAccountFragment.openLoginFragment(fragment);
        }
        dialoginterface.dismiss();
    }
}
