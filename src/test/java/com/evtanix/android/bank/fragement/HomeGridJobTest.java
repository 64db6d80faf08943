/*
 * Walks the home grid, first logged out and then as a bank user. Logged out, the grid has 10
 * entries, with the person centre last. Entry 1 switches to the default tab with the forex list.
 * Entry 5 asks for a login and, once confirmed, opens the person centre. After a bank user logs
 * in, fresh tabs show 11 entries, led by appointment management, which opens its list fragment.
 */
package com.evtanix.android.bank.fragement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evtanix.android.AppRun;
import com.evtanix.android.bank.PersonCenterActivity;
import com.evtanix.android.bank.ifund.activity.IFundTabActivity;
import com.evtanix.android.bank.ifund.fragment.ForexListFragment;
import com.evtanix.android.bank.ifund.fragment.YuYueManageListFundFragment;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The home page's grid: its entries open their tab or page; login-only ones ask for the login; bank users get one more. */
@RunWith(RobolectricTestRunner.class)
public class HomeGridJobTest {

    @Test
    public void opensTabsAndPagesAsksForTheLoginAndGrowsForABankUser() throws Exception {
        AppRun.server();
        MiddleProxy.setLoginInfo(null);
        // Built after the login is cleared, so the grid shows the logged-out entries.
        IFundTabActivity tabs = AppRun.tabs(null);
        GridView grid = (GridView) tabs.findViewById(R.id.gridview);
        assertEquals(10, grid.getAdapter().getCount());
        assertEquals("个人中心", label(grid, 9));

        click(grid, 1);
        assertTrue(((RadioButton) tabs.findViewById(R.id.default_btn)).isChecked());
        assertTrue(content(tabs) instanceof ForexListFragment);

        // Returns to the home fragment and lets it settle before the grid is looked up again; the
        // old grid view may no longer be on screen.
        tabs.gotoHomeFragment();
        shadowOf(Looper.getMainLooper()).idle();
        click((GridView) tabs.findViewById(R.id.gridview), 5);
        // Entry 5 needs a login, so the load-dialog message is shown instead of the page.
        assertEquals(tabs.getString(R.string.load_dialog_message), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        AppRun.confirm();
        assertEquals(PersonCenterActivity.class.getName(), AppRun.nextStarted(tabs, 2000).getComponent().getClassName());

        AppRun.login("13900139001");
        // The grid is built when the tabs are created, so fresh tabs are needed to see the extra
        // entry.
        tabs = AppRun.tabs(null);
        grid = (GridView) tabs.findViewById(R.id.gridview);
        assertEquals(11, grid.getAdapter().getCount());
        assertEquals("预约管理", label(grid, 0));
        click(grid, 0);
        assertTrue(content(tabs) instanceof YuYueManageListFundFragment);
    }

    /**
     * Builds the entry's view from the adapter and reads its text_item label.
     */
    private static String label(GridView grid, int position) {
        return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.text_item)).getText().toString();
    }

    /**
     * Idles the main looper after the click, so the tab switch or fragment change it posts is
     * applied before anything is checked.
     */
    private static void click(GridView grid, int position) {
        grid.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment content(IFundTabActivity tabs) {
        return tabs.getSupportFragmentManager().findFragmentById(R.id.content);
    }
}
