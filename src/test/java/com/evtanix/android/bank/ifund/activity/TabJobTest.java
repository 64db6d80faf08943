/*
 * Drives the main tab screen under Robolectric against the stub server while logged out. It clicks
 * each tab button and checks which fragment sits in the content container, then switches tabs
 * through the static StringUtils and TabSwitcher calls, opens a home-grid item and presses Back.
 * The helpers show, content and back each drain the main looper before anything is read, because
 * fragment transactions and posted work only take effect once queued messages run. Back from a
 * grid page returns to the home tab; on home, one Back shows an exit toast and the next one
 * finishes the tab screen.
 */
package com.evtanix.android.bank.ifund.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.RadioButton;

import com.evtanix.android.AppRun;
import com.evtanix.android.bank.MoreActivity;
import com.evtanix.android.bank.fragement.HomeFragment;
import com.evtanix.android.bank.fragement.LCZQFragment;
import com.evtanix.android.bank.fragement.MyGuanZhuFragment;
import com.evtanix.android.bank.ifund.fragment.ActionListFragment;
import com.evtanix.android.bank.ifund.fragment.DailyFundFragment;
import com.evtanix.android.bank.ifund.fragment.NewsListFundFragment;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.tab.TabSwitcher;
import com.evtanix.android.util.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The five tabs of the main screen, the switch that other pages call, and Back. */
@RunWith(RobolectricTestRunner.class)
public class TabJobTest {

    @Test
    public void switchesTabsAndBacksHomeThenOut() throws Exception {
        AppRun.server();
        MiddleProxy.setLoginInfo(null);
        IFundTabActivity tabs = Robolectric.buildActivity(IFundTabActivity.class).setup().get();
        assertTrue(show(tabs, R.id.licai_btn) instanceof LCZQFragment);
        // backToDetail is looked up through the activity, so it finds the button inside the
        // LCZQFragment just shown; clicking it must put HomeFragment back in the content
        // container.
        assertTrue(show(tabs, R.id.backToDetail) instanceof HomeFragment); // its back button
        assertTrue(show(tabs, R.id.jj_btn) instanceof DailyFundFragment);
        assertTrue(show(tabs, R.id.guanzhu_btn) instanceof MyGuanZhuFragment);
        assertTrue(show(tabs, R.id.zixun_btn) instanceof NewsListFundFragment);
        assertTrue(show(tabs, R.id.home_btn) instanceof HomeFragment);

        // The true flag reaches the news fragment as its "mynews" argument; content() idles the
        // looper first, so the switch has been committed when the arguments are read.
        StringUtils.switchTab(IFundTabActivity.ZIXUN, true);
        assertTrue(content(tabs).getArguments().getBoolean("mynews"));
        // The false flag leads to no assertion here; only the switch back to HomeFragment is
        // checked.
        TabSwitcher.switchTab(IFundTabActivity.HOME, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(content(tabs) instanceof HomeFragment);

        ((GridView) tabs.findViewById(R.id.gridview)).performItemClick(null, 7, 7);
        // The grid click at position 7 only queues the fragment change; idling commits it so
        // ActionListFragment can be found.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(content(tabs) instanceof ActionListFragment);
        // Back from a page opened from the grid returns to HomeFragment and rechecks the home
        // radio button instead of closing the activity.
        back(tabs);
        assertTrue(content(tabs) instanceof HomeFragment);
        assertTrue(((RadioButton) tabs.findViewById(R.id.home_btn)).isChecked());
        assertFalse(tabs.isFinishing());

        // An activity left open behind the tab screen closes with it.
        MoreActivity behind = Robolectric.buildActivity(MoreActivity.class).setup().pause().stop().get();
        // The first Back on the home tab only shows the exit notice toast and leaves the activity
        // running.
        back(tabs);
        assertEquals(tabs.getString(R.string.notice_when_exit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(tabs.isFinishing());
        // The second Back finishes the tab screen and also the MoreActivity that was paused and
        // stopped behind it.
        back(tabs);
        assertTrue(tabs.isFinishing());
        assertTrue(behind.isFinishing());
    }

    /**
     * Clicks the view with the given id and returns the fragment shown afterwards.
     */
    private static Fragment show(IFundTabActivity tabs, int tab) {
        tabs.findViewById(tab).performClick();
        return content(tabs);
    }

    /**
     * Returns whatever fragment occupies R.id.content after pending work has run, or null if none
     * does.
     */
    private static Fragment content(IFundTabActivity tabs) {
        shadowOf(Looper.getMainLooper()).idle();
        return tabs.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private static void back(IFundTabActivity tabs) {
        // Calls onKeyDown directly, so only the activity's own key handling runs, not the full
        // dispatch path.
        tabs.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
