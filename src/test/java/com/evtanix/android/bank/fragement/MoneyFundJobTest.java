/*
 * Drives two money-fund flows end to end under Robolectric, against the local server that
 * AppRun.server starts. The first opens BankActivity on the money-fund list, pages it, opens a
 * fund's detail and checks its yield figures, then saves the fund, follows its links and opens its
 * history of returns. The second seeds the database behind MiddleProxy.fundDataBase with one money
 * fund and one bank product, then checks how CollectActivity lists them, removes one and lists it
 * again, and where its links lead. Both tests find the current screen through the fragment in
 * R.id.content, which shown reads.
 */
package com.evtanix.android.bank.fragement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.android.AppRun;
import com.evtanix.android.bank.BankActivity;
import com.evtanix.android.bank.CollectActivity;
import com.evtanix.android.bank.InvestStyleTestActivity;
import com.evtanix.android.bank.widget.MoneyFundListView;
import com.evtanix.android.bank.widget.ProductListView;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.fundtrade.activity.FundTradeActivity;
import com.evtanix.android.manager.FundInfo;
import com.evtanix.android.manager.HexinFundDataBase;
import com.evtanix.android.manager.MoneyFund;
import com.evtanix.android.manager.ProductListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


/** Money funds in BankActivity (money_fund_list), and the saved ones in CollectActivity. */
@RunWith(RobolectricTestRunner.class)
public class MoneyFundJobTest {

    /**
     * Queued fragment transactions are flushed first, because a click that swaps fragments only
     * queues the change; without this, findFragmentById can still return the previous fragment.
     */
    private static Fragment shown(FragmentActivity activity) {
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void listsPagesShowsTheYieldsAgainstDepositsSavesAndBuys() throws Exception {
        AppRun.server();
        // Each test puts a new HexinFundDataBase into the static MiddleProxy field before it
        // builds any screen, and every save and query below goes through that field.
        MiddleProxy.fundDataBase = new HexinFundDataBase();
        BankActivity bank = Robolectric.buildActivity(BankActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BankActivity.class).putExtra("product_type", "money_fund_list")).setup().get();
        MoneyFundListFragment list = (MoneyFundListFragment) shown(bank);
        // Twenty rows make the first page; the refresh with 2 asks for the second page, and 22
        // means that page added two rows.
        ListView rows = AppRun.rows(list.fundListView.getListView(), 20);
        list.onRefresh(2); // the last, partial page
        AppRun.rows(rows, 22);

        // Tapping row 0 swaps R.id.content to the detail fragment; its name arrives from the
        // server, so the test waits on R.id.mc before it reads the figures.
        rows.performItemClick(null, 0, 0);
        assertTrue(shown(bank) instanceof MoneyFundDetailFragment);
        AppRun.waitText(bank.findViewById(R.id.mc), "天弘增利宝货币");
        // 4.900% a year held a week, a year; a demand deposit at 0.35%, per 10 000
        assertEquals("9.40元", text(bank, R.id.cyz_hb_sy));
        assertEquals("490.00元", text(bank, R.id.cyn_hb_sy));
        assertEquals("0.67元", text(bank, R.id.cyz_hq_sy));
        assertEquals("35.00元", text(bank, R.id.cyn_hq_sy));

        // Following the fund stores it twice under its code, once as a MoneyFund and once as a
        // FundInfo, and both lookups must find it.
        bank.findViewById(R.id.prodtct_attention).performClick();
        assertNotNull(MiddleProxy.fundDataBase.queryObjectById("financing", MoneyFund.class, "000198"));
        assertNotNull(MiddleProxy.fundDataBase.queryObjectById("financing", FundInfo.class, "000198"));

        // getNextStartedActivity consumes each intent it returns, so the buy check reads the
        // intent that follows the detail link's.
        bank.findViewById(R.id.cpxq).performClick();
        assertEquals("000198", shadowOf(bank).getNextStartedActivity().getStringExtra("code"));
        bank.findViewById(R.id.goto_trade).performClick();
        Intent buy = shadowOf(bank).getNextStartedActivity();
        assertEquals(FundTradeActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("000198", buy.getStringExtra("code"));

        bank.findViewById(R.id.lssy).performClick();
        assertTrue(shown(bank) instanceof MoneyFundHistoryProfitFragment);
        ListView history = AppRun.rows((ListView) bank.findViewById(R.id.history_profit_list), 3);
        assertTrue(AppRun.screenText(history.getAdapter().getView(1, null, history)).contains("2014-06-19"));
    }

    @Test
    public void collectShowsTheSavedFundsRemovesOneAndLinksToKnowledgeAndTheTest() throws Exception {
        AppRun.server();
        MiddleProxy.fundDataBase = new HexinFundDataBase();
        MoneyFund fund = new MoneyFund();
        fund.setId("000330");
        fund.setMc("汇添富现金宝货币");
        MiddleProxy.fundDataBase.saveObjectToDb("financing", fund, "000330");
        // The product goes into the same financing table, but the money-fund list shows one row
        // only; the product shows up later, in the saved-products fragment.
        ProductListItem product = new ProductListItem();
        product.setId("NH2014B");
        product.setFinancing_type("Bank");
        product.setPnameshot("本利丰·90天");
        MiddleProxy.fundDataBase.saveObjectToDb("financing", product, "NH2014B");

        ActivityController<CollectActivity> controller = Robolectric.buildActivity(CollectActivity.class).setup();
        CollectActivity collect = controller.get();
        ListView saved = (ListView) collect.findViewById(R.id.save_money_fund_list);
        assertEquals(1, saved.getCount());
        View row = saved.getAdapter().getView(0, null, saved);
        assertTrue(AppRun.screenText(row).contains("汇添富现金宝货币(000330)"));
        // The image_sc icon on a saved row removes the fund from the database, and with nothing
        // left the empty-state view shows.
        row.findViewById(R.id.image_sc).performClick();
        assertNull(MiddleProxy.fundDataBase.queryObjectById("financing", MoneyFund.class, "000330"));
        assertEquals(View.VISIBLE, collect.findViewById(R.id.view_data_loading).getVisibility());
        // the empty page opens the money funds; one saved there shows on coming back
        collect.findViewById(R.id.view_data_loading).performClick();
        // The intent that CollectActivity started is replayed into a real BankActivity, so the
        // list checked here is the one the empty view opens.
        BankActivity bank = Robolectric.buildActivity(BankActivity.class,
                shadowOf(collect).getNextStartedActivity()).setup().get();
        ListView funds = AppRun.rows(((MoneyFundListView) bank.findViewById(R.id.fundlist)).getListView(), 20);
        // Row 1's image_sc saves that fund; the collect list picks it up only after the pause and
        // resume cycle, which brings the count back to 1.
        funds.getAdapter().getView(1, null, funds).findViewById(R.id.image_sc).performClick();
        controller.pause().resume();
        assertEquals(1, saved.getCount());

        // The knowledge link's type follows the page: 1 while money funds are shown, 2 once
        // dqcp_layout switches to the saved products.
        collect.findViewById(R.id.what_is_hbjj).performClick();
        assertEquals(1, shadowOf(collect).getNextStartedActivity().getIntExtra("financingKnowledgeType", 0));
        collect.findViewById(R.id.my_style_test).performClick();
        assertEquals(InvestStyleTestActivity.class.getName(),
                shadowOf(collect).getNextStartedActivity().getComponent().getClassName());

        collect.findViewById(R.id.dqcp_layout).performClick();
        assertTrue(shown(collect) instanceof SavedListFragment);
        ListView products = ((ProductListView) collect.findViewById(R.id.content_list)).getListView();
        assertTrue(AppRun.screenText(products.getAdapter().getView(0, null, products)).contains("本利丰·90天"));
        collect.findViewById(R.id.what_is_hbjj).performClick();
        assertEquals(2, shadowOf(collect).getNextStartedActivity().getIntExtra("financingKnowledgeType", 0));
        // Tapping a saved product opens its detail in R.id.content in place of SavedListFragment.
        products.performItemClick(null, 0, 0);
        assertTrue(shown(collect) instanceof ProductDetailFragment);
    }
}
