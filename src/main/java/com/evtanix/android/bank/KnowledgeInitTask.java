/*
 * Runnable that applies launch extras to the knowledge activity. It reads the financing type from
 * the intent. When a default is requested, it records the default group as the only expanded group
 * for that type and then restores that expansion on screen.
 */
package com.evtanix.android.bank;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

final class KnowledgeInitTask implements Runnable {

    final FinancingKnowledgeActivity activity;
    private final Bundle extras;
    private final Intent intent;


    KnowledgeInitTask(FinancingKnowledgeActivity financingknowledgeactivity, Bundle bundle, Intent intent1) {
        activity = financingknowledgeactivity;
        extras = bundle;
        intent = intent1;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void run() {
        // With a null or empty bundle nothing runs, so financingType keeps whatever value it
        // already had.
        if (extras != null && !extras.isEmpty()) {
            // A missing extra yields type 1.
            activity.financingType = intent.getIntExtra("financingKnowledgeType", 1);
            // The branch runs only when showDefault is true and defaultGroup is not -1.
            if (intent.getBooleanExtra("showDefault", false) && activity.defaultGroup != -1) {
                ArrayList arraylist = new ArrayList();
                arraylist.add(Integer.valueOf(activity.defaultGroup));
                activity.expandedGroups.put(activity.financingType, arraylist);
                activity.restoreExpandedGroups(arraylist);
                return;
            }
        }
    }
}
