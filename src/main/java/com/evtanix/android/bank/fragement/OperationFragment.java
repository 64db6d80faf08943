package com.evtanix.android.bank.fragement;

import android.support.v4.app.Fragment;

/**
 * 运营位页面。Only OperationPagerAdapter names this type, and nothing creates either, so it has
 * no members of its own.
 */
public class OperationFragment extends Fragment {
}
