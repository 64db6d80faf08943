/*
 * Loads the user's booked products page by page into a pull-to-refresh list, and lets a booking
 * with status "1" be cancelled through a confirmation dialog. Page urls are the template filled
 * with the login guid, the data id, the page number, a page size of 20 and the known total record
 * count; MiddleProxy sends them. receive sorts replies by url. Page replies reach parseData, which
 * posts the rows as message 0 or sends 3 for an empty page. A successful status update sends
 * message 4. The requesting flag blocks overlapping pulls until a notify callback clears it.
 */
package com.evtanix.android.bank.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.RequestCallback;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.manager.MyYuyueDataModel;
import com.evtanix.android.runtime.CCBConstant;
import com.evtanix.android.util.StringUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YuyuePageList extends PullToRefreshListView implements View.OnClickListener, AdapterView.OnItemClickListener, RefreshListener, RequestCallback {
    MyYuyueListAdapter adapter;
    Context context;
    private UserInfo userInfo;
    private String url;
    // Unformatted request url, so that each request is built from the original placeholders
    private String urlTemplate;
    private String dataId;
    ArrayList<MyYuyueDataModel> dataList = new ArrayList<>();
    /**
     * Update url passed to the cancel dialog; it starts as the page url and is rebuilt on every
     * item tap.
     */
    String actionUrl;
    /**
     * Derived from totalRecord once a page arrives; resetPageCount sets it back to 1.
     */
    int pageCount = 1;
    private boolean requesting = false;
    ArrayList<YuyueRefreshListener> refreshListeners = new ArrayList<>();
    /**
     * Last page whose rows arrived. parseData advances it only when a next-page load returns rows,
     * so an empty or failed page leaves it unchanged.
     */
    int currentPage = 1;
    private int totalRecord = 0;
    boolean isRefresh = true;
    private Handler handler = new YuyuePageHandler(this);

    public YuyuePageList(Context context) {
        super(context);
        init(context);
    }

    public YuyuePageList(Context context, int themeResId) {
        super(context);
        init(context);
    }

    public YuyuePageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void addRefreshListener(YuyueRefreshListener listener) {
        this.refreshListeners.add(listener);
    }

    public final void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public final void reload() {
        if (this.dataId != null) {
            // Rows are emptied at once, so until the reply arrives the size check in onItemClick
            // rejects every tap.
            this.dataList.clear();
            this.currentPage = 1;
            this.isRefresh = true;
            this.requesting = true;
            // Arguments in order: guid, data id, page 1, page size 20, and an empty string where
            // loadPage puts the total record count.
            this.url = String.format(this.urlTemplate, this.userInfo.getGuid(), this.dataId, Integer.valueOf(1), Integer.valueOf(20), "");
            MiddleProxy.sendMessage(this, this.url);
        } else if (this.dataId == null) {
            Log.d("NewsPageList", "mUrlDataID is null");
        }
    }

    private void init(Context context) {
        this.context = context;
        this.url = String.valueOf(MiddleProxy.buildBusinessUrl(CCBConstant.CCB_BUSINESS.YWFW, getContext())) + getContext().getResources().getString(R.string.get_yu_yue_product_url);
        this.urlTemplate = this.url;
        this.actionUrl = this.url;
        this.userInfo = MiddleProxy.loginInfo;
    }

    private void loadPage(int page) {
        if (this.dataId != null) {
            // Example: with pageCount 2 and currentPage 2, a next-page pull asks for page 3. It
            // ends here with the last-page toast, and currentPage stays 2.
            if (page > this.pageCount) {
                onRefreshComplete();
                HxToast.makeText(getContext(), "已经是最后一页了", 3000, 1).showViewImmediate();
                return;
            }
            this.requesting = true;
            this.url = String.format(this.urlTemplate, this.userInfo.getGuid(), this.dataId, Integer.valueOf(page), Integer.valueOf(20), Integer.valueOf(this.totalRecord));
            MiddleProxy.sendMessage(this, this.url);
        }
    }

    /**
     * Static helper: cancels the current toast, ends the pull, then reports a failure to each
     * registered YuyueRefreshListener in the order they were added.
     */
    static void notifyLoadFailed(YuyuePageList list) {
        HxToast.cancelCurrent();
        list.onRefreshComplete();
        for (YuyueRefreshListener listener : list.refreshListeners) {
            listener.onRefreshFailed();
        }
    }

    private void parseData(JSONObject json) {
        if (json != null) {
            // optInt gives 0 when the key is absent, and pageCount is then derived from that 0.
            this.totalRecord = json.optInt("totalRecord");
            this.pageCount = StringUtils.getPageCount(this.totalRecord);
            ArrayList<MyYuyueDataModel> yuyues = new ArrayList<>();
            JSONArray datas = json.optJSONArray("result");
            if (datas != null && datas.length() > 0) {
                for (int i = 0; i < datas.length(); i++) {
                    JSONObject data = datas.optJSONObject(i);
                    MyYuyueDataModel yuyue = new MyYuyueDataModel();
                    yuyue.setId(data.optString("id"));
                    yuyue.setManagerGuid(data.optString("managerguid"));
                    yuyue.setUserGuid(data.optString("userguid"));
                    yuyue.setUserName(data.optString("username"));
                    yuyue.setPctCode(data.optString("pctcode"));
                    yuyue.setPctName(data.optString("pctname"));
                    yuyue.setPctType(data.optString("pcttype"));
                    yuyue.setCustomType(data.optString("customtype"));
                    yuyue.setStatus(data.optString("status"));
                    yuyue.setSiteCode(data.optString("sitecode"));
                    yuyue.setRemark(data.optString("remark"));
                    yuyue.setOrderTime(data.optString("ordertime"));
                    yuyues.add(yuyue);
                }
            }
            if (yuyues.size() > 0) {
                // Only next-page loads that return rows move the counter; after a reload isRefresh
                // is true, so it stays 1. For example, on page 2 a pull loads page 3, and
                // currentPage becomes 3 if rows arrive.
                if (!this.isRefresh) {
                    this.currentPage++;
                }
                Message msg = new Message();
                msg.obj = yuyues;
                msg.what = 0;
                this.handler.sendMessage(msg);
                return;
            }
            // A missing or empty result array sends message 3 and leaves currentPage unchanged. A
            // null json sends nothing.
            this.handler.sendEmptyMessage(3);
        }
    }

    static void resetPageCount(YuyuePageList list) {
        list.pageCount = 1;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public final ListView createListView() {
        ListView listView = (ListView) inflate(getContext(), R.layout.news_list_page, null);
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.adapter = new MyYuyueListAdapter(this);
        listView.setAdapter(this.adapter);
        listView.setOnItemClickListener(this);
        setRefreshListener(this);
        setRefreshEnabled(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The update url is rebuilt from the business base and the update_yuyue_option_url
        // resource on every tap, even when no dialog follows.
        this.actionUrl = String.valueOf(MiddleProxy.buildBusinessUrl(CCBConstant.CCB_BUSINESS.YWFW, getContext())) + this.context.getResources().getString(R.string.update_yuyue_option_url);
        // The size check rejects positions beyond the loaded rows, and only status "1" rows open
        // the cancel dialog.
        if (this.dataList.size() > position && "1".equals(this.dataList.get(position).getStatus())) {
            MyYuyueDataModel data = this.dataList.get(position);
            String msg = getContext().getResources().getString(R.string.cancel_yuyue_tips);
            String actionUrl = this.actionUrl;
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
            dialogBuilder.setTitle(R.string.exit_dialog_title);
            dialogBuilder.setMessage(msg);
            // Confirming hands the list, the update url and the tapped record to
            // CancelOrderClickListener. receive treats a reply whose url contains
            // updateUserOrderProductByStatus as a status update.
            dialogBuilder.setPositiveButton(R.string.exit_dialog_commit, new CancelOrderClickListener(this, actionUrl, data));
            dialogBuilder.setNegativeButton(R.string.exit_dialog_cancel, new YuyueDismissListener(this));
            dialogBuilder.create().show();
        }
    }

    // 2 loads the next page, 1 reloads from the first page
    @Override
    public void onRefresh(int size) {
        // Size 2 loads the page after currentPage and size 1 restarts at page 1. If a request
        // is in flight, only the progress toast is shown.
        if (size == 2) {
            if (!this.requesting) {
                // currentPage is not changed here: the request asks for the page after it, and
                // parseData advances it once that page's rows arrive.
                this.isRefresh = false;
                loadPage(this.currentPage + 1);
                return;
            }
            Context context = getContext();
            HxToast.showProcess(context).showViewImmediate();
        } else if (size == 1) {
            if (!this.requesting) {
                this.isRefresh = true;
                this.currentPage = 1;
                loadPage(this.currentPage);
                return;
            }
            Context context = getContext();
            HxToast.showProcess(context).showViewImmediate();
        }
        onRefreshComplete();
    }

    @Override
    public void notifyRequestFail(String requestUrl) {
        // Each notify callback clears the flag before posting its task, so any outcome allows the
        // next pull.
        this.requesting = false;
        this.handler.post(new YuyueLoadRunnable(this));
    }

    @Override
    public void notifyRequestSuccess(String requestUrl) {
        this.requesting = false;
        this.handler.post(new YuyueRefreshRunnable(this));
    }

    @Override
    public void notifyRequestTimeout(String requestUrl) {
        this.requesting = false;
        this.handler.post(new YuyueTimeoutRunnable(this));
    }

    @Override
    public void receive(String requestUrl, Object data) {
        if (data != null) {
            try {
                // The payload is raw bytes decoded with the default charset. A parse error on a page
                // load is reported as a failed load.
                JSONObject json = new JSONObject(new String((byte[]) data));
                if ("1".equals(json.optString("code"))) {
                    // A code "1" reply on an update url sends message 4. A failing code on an
                    // update url sends nothing, and replies whose url has neither marker are
                    // ignored.
                    if (requestUrl.contains("updateUserOrderProductByStatus")) {
                        this.handler.sendEmptyMessage(4);
                    } else if (requestUrl.contains("getOrderProductUseGuidByPage")) {
                        parseData(json);
                    }
                } else if (requestUrl.contains("getOrderProductUseGuidByPage")) {
                    this.handler.sendEmptyMessage(1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (requestUrl.contains("getOrderProductUseGuidByPage")) {
                    this.handler.sendEmptyMessage(1);
                }
            }
        }
    }

    @Override
    public void showWatingDialog() {
        Context context = getContext();
        HxToast.showProcess(context).show();
    }
}
