/*
 * Covers three screens. The knowledge list opens its default question for type 2, and each tab
 * keeps its own expanded groups. HomeActivity, opened with page_goto operation3, hosts the banner
 * fragment, whose button starts the knowledge screen with type 1. The description page shows
 * version 1.0 and a dialog listing build values.
 */
package com.evtanix.android.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.evtanix.android.AppRun;
import com.evtanix.android.bank.fragement.OperationOneFragment;
import com.evtanix.android.bank.widget.PageItemInfo;
import com.evtanix.android.ccb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

/** The knowledge pages, the banner page hosted by HomeActivity, and the app's description page. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeAndInfoJobTest {

    @Test
    public void knowledgeOpensTheDefaultQuestionAndKeepsEachTabsOpenOnes() throws Exception {
        // Type 2 with showDefault opens the fixed-term tab with its first question expanded.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinancingKnowledgeActivity.class)
                .putExtra("financingKnowledgeType", 2).putExtra("showDefault", true);
        FinancingKnowledgeActivity knowledge = Robolectric.buildActivity(FinancingKnowledgeActivity.class, intent).setup().get();
        final ExpandableListView list = (ExpandableListView) knowledge.findViewById(R.id.list);
        // The expansion happens after setup, so the test polls for up to 3 s.
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.isGroupExpanded(0);
            }
        }, 3000);
        assertEquals("什么是固定期限理财产品？", ((PageItemInfo) list.getExpandableListAdapter().getGroup(0)).getTitle());

        // Switching tabs replaces the groups; the trade help tab starts with none expanded.
        knowledge.findViewById(R.id.trade_help).performClick();
        assertEquals("如何购买理财产品？", ((PageItemInfo) list.getExpandableListAdapter().getGroup(0)).getTitle());
        assertFalse(list.isGroupExpanded(0));
        // Each tab remembers its own expanded groups. Group 2 is opened in the trade tab, and
        // switching to the fixed tab must restore group 0 alone. Coming back must restore group 2
        // alone.
        list.expandGroup(2);
        knowledge.findViewById(R.id.fixed_financing).performClick();
        assertTrue(list.isGroupExpanded(0));
        assertFalse(list.isGroupExpanded(2));
        knowledge.findViewById(R.id.trade_help).performClick();
        assertTrue(list.isGroupExpanded(2));
        assertFalse(list.isGroupExpanded(0));
    }

    @Test
    public void homeActivityShowsTheBannerPageAndTheDescriptionItsVersion() throws Exception {
        AppRun.server();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra("page_goto", "operation3")).setup().get();
        // page_goto "operation3" selects OperationOneFragment as the content.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content) instanceof OperationOneFragment);
        home.findViewById(R.id.know_more).performClick();
        Intent knowledge = shadowOf(home).getNextStartedActivity();
        assertEquals(FinancingKnowledgeActivity.class.getName(), knowledge.getComponent().getClassName());
        // The banner page asks for knowledge type 1, not the 2 used above.
        assertEquals(1, knowledge.getIntExtra("financingKnowledgeType", 0));
        home.findViewById(R.id.back).performClick();
        assertTrue(home.isFinishing());

        ProductDescriptionActivity about = Robolectric.buildActivity(ProductDescriptionActivity.class).setup().get();
        assertEquals("1.0", ((TextView) about.findViewById(R.id.app_version)).getText().toString());
        about.findViewById(R.id.test_lookup).performClick();
        AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        String text = shadowOf(info).getMessage().toString();
        // The dialog prints each build value as "name >>value".
        assertTrue(text, text.contains("versionName >>1.0") && text.contains("versionCode >>1")
                && text.contains("HEXIN_CHANNEL >>evtanix"));
    }
}
