/*
 * Returns true only for the group at the stored index. That consumes the click, so
 * ExpandableListView leaves that group's expansion unchanged, while other groups still toggle as
 * usual.
 */
package com.evtanix.android.fundtrade.fragment;

import android.view.View;
import android.widget.ExpandableListView;

final class SybHelpGroupClickListener implements ExpandableListView.OnGroupClickListener {
    SybHelpGroupClickListener(SybHelpFragment fragment, int index) {
        this.fragment = fragment;
        this.groupIndex = index;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        return groupPosition == this.groupIndex;
    }

    final SybHelpFragment fragment;
    private final int groupIndex;
}
