/*
 * Drives the investment style questionnaire through its four questions and checks the scored
 * result. Answering 1, 0, 0, 0 must give the balanced style (平衡型), along with five recommended
 * rows: two money funds and three bank products. The test then checks that a product opens its
 * detail fragment and that retesting restarts at question one. Last, a new activity must open
 * straight on the result, because the style is stored. The helpers read the current activity held
 * in one field.
 */
package com.evtanix.android.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.android.AppRun;
import com.evtanix.android.bank.fragement.InvestStyleTestFragment;
import com.evtanix.android.bank.fragement.InvestStyleTestResultFragment;
import com.evtanix.android.bank.fragement.MoneyFundDetailFragment;
import com.evtanix.android.ccb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


/** The investment style test: questions, scoring, the result with the server's products, retest. */
@RunWith(RobolectricTestRunner.class)
public class InvestStyleTestJobTest {

    /**
     * The activity under test; it is replaced at the second start, and every helper reads
     * whichever one it holds.
     */
    private InvestStyleTestActivity test;

    /**
     * Runs pending transactions first, because fragment commits are deferred; without this the
     * lookup could still return the previous fragment.
     */
    private Fragment shown() {
        test.getSupportFragmentManager().executePendingTransactions();
        return test.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private String question() {
        return ((TextView) test.findViewById(R.id.question)).getText().toString();
    }

    /**
     * Checks option number option (0-based) and then moves on. An unchosen question keeps the
     * screen in place, as the click at 184 shows.
     */
    private void answer(int option) {
        ((ViewGroup) test.findViewById(R.id.option)).getChildAt(option).performClick();
        test.findViewById(R.id.next_test_question).performClick();
    }

    @Test
    public void scoresTheAnswersShowsTheRecommendedProductsAndRetests() throws Exception {
        AppRun.server();
        test = Robolectric.buildActivity(InvestStyleTestActivity.class).setup().get();
        assertEquals("您的投资经验如何？", question());
        // The total shows 4, and the answers below cover exactly four questions: 1 on the first
        // and 0 on each of the other three.
        assertEquals("4", ((TextView) test.findViewById(R.id.total)).getText().toString());
        test.findViewById(R.id.next_test_question).performClick(); // nothing chosen yet
        assertEquals("您的投资经验如何？", question());

        answer(1);
        assertEquals("您能承受的最大亏损是多少？", question());
        // Going back must restore the earlier choice, option 1, as checked.
        test.findViewById(R.id.last_test_question).performClick();
        assertTrue(((CheckBox) ((ViewGroup) test.findViewById(R.id.option)).getChildAt(1)
                .findViewById(R.id.check_box)).isChecked());
        // Returns to the second question, and the three answer(0) calls then cover questions 2 to
        // 4.
        test.findViewById(R.id.next_test_question).performClick();
        answer(0);
        answer(0);
        answer(0); // the last one shows the result: mixed style

        assertTrue(shown() instanceof InvestStyleTestResultFragment);
        assertTrue(((TextView) test.findViewById(R.id.invest_style_test_result)).getText().toString().contains("平衡型"));
        // two money funds, three bank products on sale
        ListView products = AppRun.rows((ListView) test.findViewById(R.id.fundlist), 5);
        String rows = "";
        // Builds each row from the adapter, so rows outside the visible area are included in the
        // text.
        for (int i = 0; i < products.getCount(); i++) {
            rows += AppRun.screenText(products.getAdapter().getView(i, null, products));
        }
        assertTrue(rows, rows.contains("天弘增利宝货币(000198)") && rows.contains("工银理财共赢3号2014年第12期")
                && rows.contains("非保") && rows.contains("35天"));

        products.performItemClick(null, 0, 0);
        assertTrue(shown() instanceof MoneyFundDetailFragment);
        AppRun.waitText(test.findViewById(R.id.mc), "天弘增利宝货币");
        // Pops the detail fragment so the result fragment, with its retest button, is shown again.
        test.getSupportFragmentManager().popBackStackImmediate();

        test.findViewById(R.id.retest).performClick();
        assertTrue(shown() instanceof InvestStyleTestFragment);
        assertEquals("您的投资经验如何？", question());

        // the stored style opens the result at the next start
        test = Robolectric.buildActivity(InvestStyleTestActivity.class).setup().get();
        assertTrue(shown() instanceof InvestStyleTestResultFragment);
    }
}
