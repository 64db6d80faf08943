/*
 * Pull-to-refresh news list that fetches pages of news XML through MiddleProxy, parses them into
 * NewsItem objects and opens a tapped item's url in NewsTextFundActivity. setUrlDataId, and
 * usually setPageType, must be called before loadFirstPage or onRefresh will send anything. Each
 * request goes out through MiddleProxy.sendMessage with this list as callback. receive parses the
 * bytes and hands the result to the handler as message 0 (items) or 1 (nothing parsed), while the
 * notify methods clear isLoading and post runnables to the handler. currentPage, totalPages,
 * isLoading and isRefresh are state shared by the refresh gestures, the paging check and the
 * parser.
 */
package com.evtanix.android.bank.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Xml;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.evtanix.android.bank.ifund.activity.NewsTextFundActivity;
import com.evtanix.android.ccb.R;
import com.evtanix.android.ccb.StyleableIds;
import com.evtanix.android.communication.RequestCallback;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.runtime.CCBConstant.CCB_BUSINESS;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class NewsPageList extends PullToRefreshListView implements View.OnClickListener, AdapterView.OnItemClickListener, RefreshListener, RequestCallback {
    float titleSize = 28.0f;
    float textSize = 24.0f;
    float itemHeight = 80.0f;
    /**
     * 1-based page last requested or reported by the server; a load-more raises it before sending,
     * and a failed or timed-out load-more lowers it again.
     */
    int currentPage = 1;
    /**
     * Upper bound checked in loadPage; stays 5 until a response carries a pages element, which
     * overwrites it.
     */
    int totalPages = 5;
    ArrayList items = new ArrayList();
    /**
     * NewsPageCallback objects whose onLoadEnd is called by showRequestFailed.
     */
    ArrayList failListeners = new ArrayList();
    private Handler handler = new NewsPageHandler(this);
    /**
     * True while a request is outstanding; set before sending and cleared by each notify callback,
     * so onRefresh can refuse a second request.
     */
    private boolean isLoading = false;
    /**
     * True for a first-page reload, false for a load-more; decides whether a failure rolls
     * currentPage back.
     */
    boolean isRefresh = true;
    /**
     * Selects the argument layout in buildUrl (1, 2 or any other value) and is forwarded to the
     * detail activity.
     */
    int pageType = 1;
    private String urlDataId;
    NewsPageAdapter adapter;

    public NewsPageList(Context context) {
        super(context);
    }

    public NewsPageList(Context context, int defStyle) {
        // defStyle is not passed on, so this instance keeps the field default sizes.
        super(context);
    }

    public NewsPageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads three dimensions from the attrsTriple styleable by index; missing attributes fall
        // back to 16, 14 and 45, replacing the larger field defaults used by the other
        // constructors.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.attrsTriple);
        this.titleSize = a.getDimension(0, 16.0f);
        this.textSize = a.getDimension(1, 14.0f);
        this.itemHeight = a.getDimension(2, 45.0f);
        // Returns the TypedArray to the framework pool; it must not be read after this.
        a.recycle();
    }

    /**
     * Turns elapsed time into a localized relative string: under 2 minutes always reports 1
     * minute, then whole minutes, hours and days by integer division, and from 30 days (2592000 s)
     * on the date's locale string. For 7300 s elapsed, 7300 / 3600 = 2 is formatted into hour_ago.
     * A null date yields an empty string.
     */
    public static String formatTimeAgo(Context context, Date date) {
        String str = "";
        if (date != null) {
            // A date in the future gives a negative value, which falls into the first branch.
            long seconds = (System.currentTimeMillis() - date.getTime()) / 1000;
            if (seconds < 120) {
                str = String.format(context.getResources().getString(R.string.minute_ago), new Object[]{Integer.valueOf(1)});
            } else if (seconds < 3600L) {
                str = String.format(context.getResources().getString(R.string.minute_ago), new Object[]{Long.valueOf(seconds / 60)});
            } else if (seconds < 86400L) {
                str = String.format(context.getResources().getString(R.string.hour_ago), new Object[]{Long.valueOf(seconds / 3600)});
            } else if (seconds < 2592000L) {
                str = String.format(context.getResources().getString(R.string.day_ago), new Object[]{Long.valueOf(seconds / 86400)});
            } else {
                str = date.toLocaleString();
            }
        }
        return str;
    }

    /**
     * Prefixes the business base URL and fills the template str; the template must not use more
     * format specifiers than the arguments supplied for the current pageType.
     */
    private String buildUrl(String str, int i) {
        if (this.pageType == 1) {
            return new StringBuilder(String.valueOf(MiddleProxy.buildBusinessUrl(CCB_BUSINESS.CJZX, getContext()))).append(String.format(str, new Object[]{Integer.valueOf(i)})).toString();
        }
        if (this.pageType == 2) {
            // Type 2 uses the YWFW base and passes the page plus an empty string as a second
            // argument.
            return new StringBuilder(String.valueOf(MiddleProxy.buildBusinessUrl(CCB_BUSINESS.YWFW, getContext()))).append(String.format(str, new Object[]{Integer.valueOf(i), ""})).toString();
        }
        // Any other type also puts the user's guid first, or an empty string when there is no
        // login info.
        UserInfo userInfo = MiddleProxy.loginInfo;
        String guid = userInfo == null ? "" : userInfo.getGuid();
        return new StringBuilder(String.valueOf(MiddleProxy.buildBusinessUrl(CCB_BUSINESS.YWFW, getContext()))).append(String.format(str, new Object[]{guid, Integer.valueOf(i), ""})).toString();
    }

    /**
     * Closes any current HxToast, ends the refresh state, shows a short failure toast and tells
     * every registered fail listener that loading has ended.
     */
    static void showRequestFailed(NewsPageList list) {
        HxToast.cancelCurrent();
        list.onRefreshComplete();
        Toast.makeText(list.getContext(), "请求失败", Toast.LENGTH_SHORT).show();
        for (NewsPageCallback callback : (ArrayList<NewsPageCallback>) list.failListeners) {
            callback.onLoadEnd();
        }
    }

    static void resetTotalPages(NewsPageList list) {
        // Zeroing totalPages makes loadPage reject every page, since pages start at 1, until a
        // later response sets pages again.
        list.totalPages = 0;
    }

    @Override
    public final ListView createListView() {
        ListView listView = (ListView) inflate(getContext(), R.layout.news_list_page, null);
        listView.setId(android.R.id.list);
        return listView;
    }

    public final void setPageType(int i) {
        this.pageType = i;
    }

    public final void setUrlDataId(String str) {
        this.urlDataId = str;
    }

    public final void addFailListener(NewsPageCallback newsPageCallback) {
        this.failListeners.add(newsPageCallback);
    }

    /**
     * Sends the page 1 request without consulting totalPages or isLoading; with no urlDataId it
     * only logs.
     */
    public final void loadFirstPage() {
        if (this.urlDataId != null) {
            this.isLoading = true;
            this.isRefresh = true;
            MiddleProxy.sendMessage(this, buildUrl(this.urlDataId, 1));
        } else if (this.urlDataId == null) {
            Log.d("NewsPageList", "mUrlDataID is null");
        }
    }

    @Override
    public void notifyRequestFail(String str) {
        this.isLoading = false;
        if (!this.isRefresh) {
            // Undoes the increment onRefresh made for a load-more, so if page 3 fails currentPage
            // is back at 2 and the next load-more asks for 3 again.
            this.currentPage--;
        }
        this.handler.post(new NewsPageLoadMoreRunnable(this));
    }

    @Override
    public void notifyRequestSuccess(String str) {
        this.isLoading = false;
        this.handler.post(new NewsPageRefreshRunnable(this));
    }

    @Override
    public void notifyRequestTimeout(String str) {
        this.isLoading = false;
        if (!this.isRefresh) {
            // Same rollback as a failure, but a different runnable is posted.
            this.currentPage--;
        }
        this.handler.post(new NewsPageErrorRunnable(this));
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs only when the view is inflated from XML; an instance built in code
        // gets no adapter, and onItemClick then does nothing.
        this.adapter = new NewsPageAdapter(this);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);
        setRefreshListener(this);
        setLoadMoreEnabled(true);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        if (this.adapter != null) {
            NewsItem newsItem = (NewsItem) this.adapter.getItem(i);
            if (newsItem != null) {
                // Opens the detail screen with the item's url and this list's pageType as extras.
                Intent intent = new Intent(getContext(), NewsTextFundActivity.class);
                intent.putExtra("url", newsItem.url);
                intent.putExtra("pageType", this.pageType);
                getContext().startActivity(intent);
            }
        }
    }

    /**
     * Mode 2 is a load-more and mode 1 a pull-down reload; while a request is in flight either one
     * only shows the progress toast. Every path that sends no request, including any other mode,
     * ends at onRefreshComplete.
     */
    @Override
    public void onRefresh(int i) {
        if (i == 2) {
            if (this.isLoading) {
                Context context = getContext();
                HxToast.showProcess(context).showViewImmediate();
            } else {
                this.isRefresh = false;
                // Incremented before loading so loadPage can compare the requested page with
                // totalPages.
                this.currentPage++;
                loadPage(this.currentPage);
                return;
            }
        } else if (i == 1) {
            if (this.isLoading) {
                Context context = getContext();
                HxToast.showProcess(context).showViewImmediate();
            } else {
                this.isRefresh = true;
                this.currentPage = 1;
                loadPage(this.currentPage);
                return;
            }
        }
        onRefreshComplete();
    }

    /**
     * With totalPages 5, asking for page 6 only ends the refresh and shows the last-page toast,
     * and no request is sent; with no urlDataId nothing happens at all.
     */
    private void loadPage(int i) {
        if (this.urlDataId != null) {
            if (i > this.totalPages) {
                onRefreshComplete();
                HxToast.makeText(getContext(), "已经是最后一页了", 3000, 1).showViewImmediate();
                return;
            }
            this.isLoading = true;
            MiddleProxy.sendMessage(this, buildUrl(this.urlDataId, i));
        }
    }

    @Override
    public void receive(String str, Object obj) {
        // Parses the response body, a byte array, as UTF-8 XML, collecting each field type into
        // its own list in document order.
        byte[] data = (byte[]) obj;
        ArrayList newsItems = new ArrayList();
        ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
        ArrayList urls = null;
        ArrayList seqs = null;
        ArrayList publishTimes = null;
        ArrayList titles = null;
        ArrayList digests = null;
        int itemCount = 0;
        XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setInput(inputStream, "UTF-8");
            int eventType = parser.getEventType();
            // In XmlPullParser, event 1 is END_DOCUMENT, 0 is START_DOCUMENT and 2 is START_TAG.
            while (eventType != 1) {
                String name = parser.getName();
                switch (eventType) {
                    case 0:
                        // The lists are created only on START_DOCUMENT, so they stay null if
                        // setInput throws, which is why the finally block checks titles for null.
                        urls = new ArrayList();
                        titles = new ArrayList();
                        publishTimes = new ArrayList();
                        seqs = new ArrayList();
                        digests = new ArrayList();
                        break;
                    case 2:
                        if ("title".equals(name)) {
                            titles.add(parser.nextText());
                        } else if ("ctime".equals(name)) {
                            publishTimes.add(parser.nextText());
                        } else if ("seq".equals(name)) {
                            seqs.add(parser.nextText());
                        } else if ("url".equals(name)) {
                            urls.add(parser.nextText());
                        } else if ("digest".equals(name)) {
                            digests.add(parser.nextText());
                        } else if ("pages".equals(name)) {
                            // pages and currentPage from the response overwrite the paging state,
                            // so the server's numbering replaces the local count.
                            this.totalPages = Integer.valueOf(parser.nextText()).intValue();
                        } else if ("currentPage".equals(name)) {
                            this.currentPage = Integer.valueOf(parser.nextText()).intValue();
                        }
                        // Only item start tags are counted; fields are matched to items by
                        // position, not by their enclosing item element.
                        if ("item".equals(name)) {
                            itemCount++;
                        }
                        break;
                    default:
                        break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Deliver whatever was parsed, even when parsing stopped early
            if (titles != null && itemCount > 0) {
                // Items are built only up to the shortest list: 3 items with only 2 digest
                // elements yield 2 NewsItems.
                int count = Math.min(itemCount, Math.min(Math.min(seqs.size(), titles.size()),
                        Math.min(Math.min(publishTimes.size(), urls.size()), digests.size())));
                for (int index = 0; index < count; index++) {
                    NewsItem newsItem = new NewsItem(this);
                    newsItem.id = (String) seqs.get(index);
                    newsItem.title = (String) titles.get(index);
                    newsItem.setPublishTime((String) publishTimes.get(index));
                    newsItem.url = (String) urls.get(index);
                    newsItem.summary = (String) digests.get(index);
                    newsItems.add(newsItem);
                }
            }
            if (newsItems.size() > 0) {
                Message message = new Message();
                message.obj = newsItems;
                message.what = 0;
                this.handler.sendMessage(message);
            } else {
                this.handler.sendEmptyMessage(1);
            }
        }
    }

    @Override
    public void showWatingDialog() {
        Context context = getContext();
        // Uses show() where the other progress calls in this class use showViewImmediate().
        HxToast.showProcess(context).show();
    }
}
