/*
 * Checks the watchlist tab of IFundTabActivity. Funds, a precious metal and a forex pair saved in
 * the local database show as list rows and then take their values from the server. saveFund and
 * direct saves seed the database, and grid item 4 opens MyGuanZhuFragment, whose pages list holds
 * one view per ViewPager page. rows turns a page's list into text, and waitForRows polls that text
 * until it matches, because the server refresh arrives later than the rows.
 */
package com.evtanix.android.bank.fragement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.android.AppRun;
import com.evtanix.android.bank.ifund.activity.FundManagerActivity;
import com.evtanix.android.bank.ifund.activity.FundSearchActivity;
import com.evtanix.android.bank.ifund.activity.IFundTabActivity;
import com.evtanix.android.bank.ifund.activity.PersonalFundActivity;
import com.evtanix.android.bank.ifund.fragment.ForexDetailFragment;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.manager.ForexInfo;
import com.evtanix.android.manager.FundInfo;
import com.evtanix.android.manager.GJSHQModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** The watchlist tab: my funds, metals and forex from the local database, refreshed from the server. */
@RunWith(RobolectricTestRunner.class)
public class WatchlistJobTest {

    /**
     * Saves a FundInfo whose nav and rate start as "--"; in the expected rows three funds show
     * server values and 999999 keeps "--".
     */
    static void saveFund(String code, String name, String type) throws Exception {
        FundInfo fund = new FundInfo();
        fund.setId(code);
        fund.setFundName(name);
        fund.setNav("--");
        fund.setRate("--");
        fund.setFundType(type);
        MiddleProxy.fundDataBase.saveObjectToDb("financing", fund, code);
        // The short pause separates successive saves, and the first expected order below follows
        // the order of saving.
        Thread.sleep(5);
    }

    /** The rows of a page's list as "name code value change%", one a line. */
    static String rows(View page) {
        ListView list = (ListView) page.findViewById(R.id.my_fund_list_view);
        StringBuilder sb = new StringBuilder();
        // A null adapter ends the loop at once, so the method returns an empty string and does not
        // throw.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            sb.append(text(row, R.id.fund_name)).append(' ').append(text(row, R.id.fund_code)).append(' ')
                    .append(text(row, R.id.alternation)).append(' ').append(text(row, R.id.amount_range)).append('\n');
        }
        return sb.toString();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void waitForRows(final View page, final String rows) throws Exception {
        // If waitFor fails with an AssertionError, asserting once more reports the expected and
        // actual rows side by side in place of the bare failure.
        try {
            AppRun.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return rows.equals(rows(page));
                }
            }, 4000);
        } catch (AssertionError e) {
            assertEquals(rows, rows(page));
        }
    }

    @Test
    public void showsMyFundsMetalsAndForexRefreshedFromTheServer() throws Exception {
        AppRun.server();
        final IFundTabActivity tabs = Robolectric.buildActivity(IFundTabActivity.class).setup().get();
        saveFund("900204", "示例创业板指数", "0");
        saveFund("999999", "已清盘基金", "0");
        saveFund("900101", "示例蓝筹精选股票", "0");
        saveFund("270004", "广发货币A", "1");
        GJSHQModel metal = new GJSHQModel();
        metal.setId("AU9999");
        metal.setSecName("黄金9999");
        metal.setFoo1n("270.00");
        metal.setFoo3n("0.0010");
        MiddleProxy.fundDataBase.saveObjectToDb("financing", metal, "AU9999");
        ForexInfo forex = new ForexInfo();
        forex.setId("USDJPY");
        forex.setForexName("美元日元");
        forex.setForexPrice("90.0000");
        forex.setForexZF("0.00");
        MiddleProxy.fundDataBase.saveObjectToDb("financing", forex, "USDJPY");

        ((GridView) tabs.findViewById(R.id.gridview)).performItemClick(null, 4, 4);
        // The fragment builds its three pages after the click, so the wait covers both the
        // fragment swap and the pages.
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Object f = tabs.getSupportFragmentManager().findFragmentById(R.id.content);
                return f instanceof MyGuanZhuFragment && ((MyGuanZhuFragment) f).pages.size() == 3;
            }
        }, 4000);
        MyGuanZhuFragment watchlist = (MyGuanZhuFragment) tabs.getSupportFragmentManager().findFragmentById(R.id.content);

        View funds = (View) watchlist.pages.get(0);
        // Only type "0" funds appear while the switch is off, so 270004 is absent.
        waitForRows(funds, "示例创业板指数 900204 1.7786 -0.83%\n已清盘基金 999999 -- --\n示例蓝筹精选股票 900101 2.5011 6.18%\n");
        // text3 sorts by change, highest first: 6.18%, then -0.83%, with the fund showing "--"
        // last.
        funds.findViewById(R.id.text3).performClick();
        waitForRows(funds, "示例蓝筹精选股票 900101 2.5011 6.18%\n示例创业板指数 900204 1.7786 -0.83%\n已清盘基金 999999 -- --\n");
        ((ListView) funds.findViewById(R.id.my_fund_list_view)).performItemClick(null, 0, 0);
        // After the sort, row 0 is 900101, and the started intent must carry that code.
        Intent open = shadowOf(tabs).getNextStartedActivity();
        assertEquals(PersonalFundActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("900101", open.getStringExtra("code"));

        ((CompoundButton) funds.findViewById(R.id.my_fund_switch)).setChecked(true);
        // Checking the switch lists the type "1" funds, here only 270004, and the manager button
        // then passes fundType 1.
        waitForRows(funds, "广发货币A 270004 0.5729 2.091%\n");
        funds.findViewById(R.id.my_fund_manager_btn).performClick();
        Intent manager = shadowOf(tabs).getNextStartedActivity();
        assertEquals(FundManagerActivity.class.getName(), manager.getComponent().getClassName());
        assertEquals(1, manager.getIntExtra("fundType", 0));
        funds.findViewById(R.id.my_fund_search_btn).performClick();
        assertEquals(FundSearchActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());

        ViewPager pager = (ViewPager) watchlist.getView().findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        // The metal was saved at 270.00 and the row shows 279.50, so this page also took the
        // server's values.
        waitForRows((View) watchlist.pages.get(1), "黄金9999 AU9999 279.50 0.97%\n");
        pager.setCurrentItem(2);
        View forexPage = (View) watchlist.pages.get(2);
        waitForRows(forexPage, "美元日元 USDJPY 98.3500 0.23%\n");
        ((ListView) forexPage.findViewById(R.id.my_fund_list_view)).performItemClick(null, 0, 0);
        // A forex row opens ForexDetailFragment inside the tab and does not start an activity.
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return tabs.getSupportFragmentManager().findFragmentById(R.id.content) instanceof ForexDetailFragment;
            }
        }, 3000);
        ForexDetailFragment detail = (ForexDetailFragment) tabs.getSupportFragmentManager().findFragmentById(R.id.content);
        assertEquals(View.VISIBLE, detail.getView().findViewById(R.id.buy_btn).getVisibility());
    }
}
