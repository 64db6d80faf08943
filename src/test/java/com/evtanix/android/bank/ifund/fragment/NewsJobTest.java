/*
 * Follows the news tab from the home grid of the tab screen through its three pages, paging of the
 * first page and opening one article. list finds the NewsPageList inside a page view, and
 * waitForRows waits until that list is visible with the expected adapter count. The article is
 * opened by building NewsTextFundActivity from the intent the row tap started. The loading message
 * is then cleared by calling the web view client's onPageFinished, as the engine would.
 */
package com.evtanix.android.bank.ifund.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import com.evtanix.android.AppRun;
import com.evtanix.android.bank.ifund.activity.IFundTabActivity;
import com.evtanix.android.bank.ifund.activity.NewsFundActivity;
import com.evtanix.android.bank.ifund.activity.NewsTextFundActivity;
import com.evtanix.android.bank.widget.NewsPageList;
import com.evtanix.android.ccb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** The news tab from the home grid: the pages, paging, and an article with its loading toast. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobTest {

    @Test
    public void gridOpensMyNewsThenPagesAndArticle() throws Exception {
        // The login comes first so the third page can hold this user's news as well as everyone's.
        AppRun.login("13800138001");
        final IFundTabActivity tabs = Robolectric.buildActivity(IFundTabActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IFundTabActivity.class)).setup().get();
        GridView grid = (GridView) tabs.findViewById(R.id.gridview);
        // Grid position 6 puts NewsListFundFragment into R.id.content, and the swap is waited for
        // rather than assumed.
        grid.performItemClick(null, 6, 6);
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return tabs.getSupportFragmentManager().findFragmentById(R.id.content) instanceof NewsListFundFragment;
            }
        }, 3000);
        NewsListFundFragment news = (NewsListFundFragment) tabs.getSupportFragmentManager().findFragmentById(R.id.content);
        // mPageList holds three page views; page 2 has two rows.
        assertEquals(3, news.mPageList.size());
        // The news for every user and those for this one.
        waitForRows(list(news, 2), 2);

        ((ViewGroup) tabs.findViewById(R.id.news_title)).getChildAt(0).performClick();
        // Tapping the first title shows page 0, and its list must then be visible with five rows.
        final NewsPageList finance = list(news, 0);
        waitForRows(finance, 5);
        // The first onRefresh(2) grows five rows to seven. The second adds none, and the window
        // text then shows the last-page notice.
        finance.onRefresh(2);
        waitForRows(finance, 7);
        finance.onRefresh(2);
        assertTrue(AppRun.windowsText().contains("已经是最后一页了"));

        ListView rows = finance.getListView();
        // Row 0 is article 1002, whose URL the started intent carries.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent article = shadowOf(tabs).getNextStartedActivity();
        assertEquals(NewsTextFundActivity.class.getName(), article.getComponent().getClassName());
        assertTrue(article.getStringExtra("url").endsWith("/news/article?seq=1002"));

        // Building the article screen from that intent loads the URL with ?from=client appended,
        // uses LOAD_DEFAULT cache mode and shows a loading message.
        NewsTextFundActivity text = Robolectric.buildActivity(NewsTextFundActivity.class, article).setup().get();
        WebView web = (WebView) text.findViewById(R.id.news_webview);
        assertEquals(WebSettings.LOAD_DEFAULT, web.getSettings().getCacheMode()); // online: not the stale cache
        assertEquals(article.getStringExtra("url") + "?from=client", shadowOf(web).getLastLoadedUrl());
        assertTrue(AppRun.windowsText().contains("正在加载，请稍候"));
        // The engine reports the loaded page.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // Once onPageFinished has run, the loading message must leave the windows within the wait.
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !AppRun.windowsText().contains("正在加载，请稍候");
            }
        }, 2000);

        // NewsFundActivity (a news push outside the tab screen) hosts the list from its first page.
        NewsFundActivity host = Robolectric.buildActivity(NewsFundActivity.class).setup().get();
        // A NewsFundActivity built without an intent still fills page 0 with five rows.
        waitForRows(list((NewsListFundFragment) host.getSupportFragmentManager().findFragmentById(R.id.content), 0), 5);
    }

    private static NewsPageList list(NewsListFundFragment news, int page) {
        // Each entry of mPageList is a ViewGroup that contains the page's NewsPageList under
        // page_news_list.
        return (NewsPageList) ((ViewGroup) news.mPageList.get(page)).findViewById(R.id.page_news_list);
    }

    private static void waitForRows(final NewsPageList list, final int count) throws Exception {
        AppRun.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // isShown requires the list and all its ancestors to be visible, so a page that is
                // loaded but not selected does not satisfy the wait.
                return list.isShown() && list.getListView().getAdapter().getCount() == count;
            }
        }, 5000);
    }
}
