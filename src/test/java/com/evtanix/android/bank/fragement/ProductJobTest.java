/*
 * Exercises the bank-product list that BankActivity shows for product_type financing_list, and one
 * product's detail screens, against the server that AppRun starts. list() builds the activity and
 * stores it in the bank field that shown, choose and text read, so it has to run before any of
 * them. The first test pages the list and narrows it by amount, term, type, city and issuing bank,
 * then checks the no-network view and its retry. The second opens one product, saves it, contacts
 * its bank, reads its investment description and compares its yield with a money fund's.
 */
package com.evtanix.android.bank.fragement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.android.AppRun;
import com.evtanix.android.bank.BankActivity;
import com.evtanix.android.bank.BankFinancingApplication;
import com.evtanix.android.bank.CityListActivity;
import com.evtanix.android.bank.HomeActivity;
import com.evtanix.android.bank.ShortManageMoneyActivity;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.manager.ProductListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

/** The bank-product list of BankActivity (financing_list) with its filters, and a product's detail. */
@RunWith(RobolectricTestRunner.class)
public class ProductJobTest {

    private BankActivity bank;

    private ListView list() throws Exception {
        AppRun.server();
        bank = Robolectric.buildActivity(BankActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BankActivity.class).putExtra("product_type", "financing_list")).setup().get();
        // The financing_list extra puts a ProductListFragment in R.id.content; its list view is
        // the one every count below reads.
        return ((ProductListFragment) shown()).productListView.getListView();
    }

    private Object shown() {
        bank.getSupportFragmentManager().executePendingTransactions();
        return bank.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** Opens a filter's drop-down and picks the option at the index. */
    private void choose(int select, int options, int index) {
        // The option list is the R.id.content view inside the drop-down, and index serves as both
        // position and id of the item click.
        bank.findViewById(select).performClick();
        ((ListView) bank.findViewById(options).findViewById(R.id.content)).performItemClick(null, index, index);
    }

    private String text(int id) {
        return ((TextView) bank.findViewById(id)).getText().toString();
    }

    @Test
    public void listsPagesFiltersByTypeCityAndBankThenOpensProducts() throws Exception {
        AppRun.server();
        // the home page fetches the banks added to the issuer filter
        Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("page_goto", "home")).setup();
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return BankFinancingApplication.getSharedPreferences2()
                        .getString("option_new_bank_code", "").contains("北京银行:04031000|");
            }
        }, 5000);
        ListView rows = AppRun.rows(list(), 10);
        String row = AppRun.screenText(rows.getAdapter().getView(0, null, rows));
        assertFalse(row, row.contains("：")); // the row shows the product's values, no other list's labels
        ProductListFragment products = (ProductListFragment) shown();
        // Ten rows make a full first page; page 2 adds three more, 13 in all.
        products.onRefresh(2); // pull up: the second, last page
        AppRun.rows(rows, 13);
        // Position 10 is the first row of page 2; this row starts ShortManageMoneyActivity with
        // the item as a serializable extra, and no detail fragment is shown.
        rows.performItemClick(null, 10, 10);
        Intent fund = shadowOf(bank).getNextStartedActivity();
        assertEquals(ShortManageMoneyActivity.class.getName(), fund.getComponent().getClassName());
        assertEquals("588001", ((ProductListItem) fund.getSerializableExtra("ProductListItem")).getId());

        // 20万以上 and 1年以上 send an empty max: no upper bound
        choose(R.id.select_money, R.id.option_money_view, 4);
        AppRun.rows(rows, 3);
        // Each amount and term filter is set back to option 0, and the full 10 rows are awaited,
        // so the next count reflects only one filter.
        choose(R.id.select_money, R.id.option_money_view, 0);
        AppRun.rows(rows, 10);
        choose(R.id.select_time, R.id.option_time_view, 5);
        AppRun.rows(rows, 1);
        choose(R.id.select_time, R.id.option_time_view, 0);
        AppRun.rows(rows, 10);

        choose(R.id.select_type, R.id.option_type_view, 1);
        AppRun.rows(rows, 5);
        assertEquals("保本型", text(R.id.select_type_text));

        bank.findViewById(R.id.city_button).performClick();
        ShadowActivity.IntentForResult city = shadowOf(bank).getNextStartedActivityForResult();
        // Masking with 0xffff keeps the low 16 bits, where the support FragmentActivity keeps the
        // caller's own request code.
        assertEquals(100, city.requestCode & 0xffff);
        CityListActivity picker = Robolectric.buildActivity(CityListActivity.class, city.intent).setup().get();
        ((ListView) picker.findViewById(R.id.list_view)).performItemClick(null, 3, 3); // 北京
        // The picker and the bank screen are separate activities here, so the picker's result code
        // is handed to the bank screen by hand, with null data.
        shadowOf(bank).receiveResult(city.intent, shadowOf(picker).getResultCode(), null);
        AppRun.rows(rows, 4); // the nationwide ones and those of Beijing
        assertEquals("北京", text(R.id.city_name));

        bank.findViewById(R.id.select_expert).performClick();
        // The filters stack: the type left 5 rows, the city 4, and this bank, applied by
        // complete_button, leaves 1.
        bank.findViewById(R.id.option_type_all).performClick();
        ((ListView) bank.findViewById(R.id.option_bank_view).findViewById(R.id.content)).performItemClick(null, 1, 1);
        bank.findViewById(R.id.complete_button).performClick(); // 北京银行, from the server's list
        AppRun.rows(rows, 1);

        // no network: its view, and a retry once it is back
        ConnectivityManager cm = (ConnectivityManager) bank.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active NetworkInfo is kept so that it can be put back after the offline view shows;
        // with null set, the refresh finds no connection.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        products.onRefresh(1);
        final View offline = bank.findViewById(R.id.network_inavailable);
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return offline.getVisibility() == View.VISIBLE;
            }
        }, 5000);
        shadowOf(cm).setActiveNetworkInfo(network);
        // Tapping the offline view retries, and its change to GONE shows the retry went through on
        // the restored network.
        offline.performClick();
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return offline.getVisibility() == View.GONE;
            }
        }, 5000);
        // The filters are still set, so the single row is the product whose title the detail must
        // show.
        AppRun.rows(rows, 1).performItemClick(null, 0, 0);
        assertTrue(shown() instanceof ProductDetailFragment);
        AppRun.waitText(bank.findViewById(R.id.content), "心喜·稳健增盈第6期");
    }

    @Test
    public void detailShowsTheProductSavesItCallsTheBankAndCompares() throws Exception {
        // Without the home screen or any filter, list() gives the first page of ten, and row 8 is
        // the product checked below.
        AppRun.rows(list(), 10).performItemClick(null, 8, 8); // 乾元 of 建设银行, 4.60% for 90 days
        AppRun.waitText(bank.findViewById(R.id.content), "乾元-共享型2014年第18期");
        String text = AppRun.screenText(bank.findViewById(R.id.content));
        assertTrue(text, text.contains("4.60%") && text.contains("保本浮动") && text.contains("5万人民币")
                && text.contains("2014-09-22") && text.contains("全国"));

        // The follow button saves the product as a ProductListItem under its id.
        bank.findViewById(R.id.prodtct_attention).performClick();
        assertNotNull(MiddleProxy.fundDataBase.queryObjectById("financing", ProductListItem.class, "JH2014018"));
        // Contacting the bank first shows a dialog holding the number; the dial intent starts only
        // after AppRun.confirm.
        bank.findViewById(R.id.contact_bank).performClick();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("95533"));
        AppRun.confirm();
        assertEquals("tel:95533", shadowOf(bank).getNextStartedActivity().getData().toString());
        bank.findViewById(R.id.close_website).performClick();
        assertEquals("建设银行", shadowOf(bank).getNextStartedActivity().getStringExtra("bankName"));

        bank.findViewById(R.id.invest_description).performClick();
        assertTrue(shown() instanceof InvestDescriptionFragment);
        AppRun.waitText(bank.findViewById(R.id.content), "国债、央行票据");
        // Popping the description off the back stack returns to the detail, whose calculate_yield
        // button comes next.
        bank.getSupportFragmentManager().popBackStackImmediate();

        bank.findViewById(R.id.calculate_yield).performClick();
        assertTrue(shown() instanceof RevenueContrastFragment);
        AppRun.waitText(bank.findViewById(R.id.fund_product_nhsyl), "4.900%");
        ((EditText) bank.findViewById(R.id.financing_money)).setText("10");
        // The amount typed above counts in units of 10 000, so 10 stands for 100 000.
        bank.findViewById(R.id.calculate).performClick();
        // 10万 × rate × 90 days × 100 / 365
        assertEquals("1134.0元", text(R.id.curr_product_sy));
        assertEquals("1208.0元", text(R.id.fund_product_sy));
    }
}
