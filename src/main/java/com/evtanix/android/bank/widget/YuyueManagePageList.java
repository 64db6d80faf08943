/*
 * Loads a user's appointment records page by page into a pull-to-refresh list. Each request url is
 * the template filled with the login guid, the data id, a page number and the known total record
 * count, and is sent through MiddleProxy. receive parses the JSON reply. parseData then posts the
 * rows as message 0, or sends message 3 for an empty page; a reply code other than "1" sends
 * message 1. The requesting flag blocks overlapping pulls until one of the three notify callbacks
 * clears it. setDataId must come first: without a data id, reload only logs and loadPage sends
 * nothing.
 */
package com.evtanix.android.bank.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evtanix.android.bank.ifund.activity.DealYuyueActivity;
import com.evtanix.android.bank.ifund.activity.IFundTabActivity;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.RequestCallback;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.manager.MyYuyueDataModel;
import com.evtanix.android.runtime.CCBConstant;
import com.evtanix.android.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YuyueManagePageList extends PullToRefreshListView implements View.OnClickListener, AdapterView.OnItemClickListener, RefreshListener, RequestCallback {
    YuyueManageListAdapter adapter;
    Context context;
    private UserInfo userInfo;
    private String url;
    // Unformatted request url, so that each request is built from the original placeholders
    private String urlTemplate;
    private String dataId;
    /**
     * onItemClick checks the adapter's item but passes on dataList's entry at the same position,
     * so the two must stay aligned.
     */
    ArrayList<MyYuyueDataModel> dataList = new ArrayList<>();
    ArrayList<ManageRefreshListener> refreshListeners = new ArrayList<>();
    /**
     * 1-based page last asked for; onRefresh increments it before calling loadPage.
     */
    int currentPage = 1;
    /**
     * Total from the last reply, sent back in later page urls; resetTotalRecord sets it to 0.
     */
    int totalRecord = 0;
    /**
     * Derived from totalRecord by StringUtils.getPageCount; starting at 1 lets page 1 be requested
     * before any reply.
     */
    private int pageCount = 1;
    private boolean requesting = false;
    /**
     * True for page-1 loads and false for next-page loads.
     */
    boolean isRefresh = true;
    private Handler handler = new YuyueDataHandler(this);

    public YuyueManagePageList(Context context) {
        super(context);
        init(context);
    }

    public YuyueManagePageList(Context context, int themeResId) {
        super(context);
        init(context);
    }

    public YuyueManagePageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void addRefreshListener(ManageRefreshListener listener) {
        this.refreshListeners.add(listener);
    }

    public final void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public final void reload() {
        if (this.dataId != null) {
            // A reload starts again from page 1, so its rows replace those already shown.
            this.currentPage = 1;
            this.isRefresh = true;
            this.requesting = true;
            // Template arguments in order: guid, data id, page, total record count. A reload puts
            // an empty string in the last slot instead of the stored count.
            this.url = String.format(this.urlTemplate, this.userInfo.getGuid(), this.dataId, Integer.valueOf(1), "");
            MiddleProxy.sendMessage(this, this.url);
        } else if (this.dataId == null) {
            Log.d("NewsPageList", "mUrlDataID is null");
        }
    }

    private void init(Context context) {
        this.context = context;
        this.url = String.valueOf(MiddleProxy.buildBusinessUrl(CCBConstant.CCB_BUSINESS.YWFW, getContext())) + getContext().getResources().getString(R.string.yuyue_manage_url);
        this.urlTemplate = this.url;
        this.userInfo = MiddleProxy.loginInfo;
    }

    private void loadPage(int page) {
        if (this.dataId != null) {
            // A request past the last page ends the pull and shows the last-page toast without
            // sending. For example, with pageCount 3, the pull after page 3 asks for page 4 and
            // stops here.
            if (page > this.pageCount) {
                onRefreshComplete();
                HxToast.makeText(getContext(), "已经是最后一页了", 3000, 1).showViewImmediate();
                return;
            }
            // The flag is set before sending, so a pull arriving during the request only shows the
            // progress toast.
            this.requesting = true;
            this.url = String.format(this.urlTemplate, this.userInfo.getGuid(), this.dataId, Integer.valueOf(page), Integer.valueOf(this.totalRecord));
            MiddleProxy.sendMessage(this, this.url);
        }
    }

    /**
     * Static helper: cancels the current toast, ends the pull, then reports a failure to every
     * registered listener in the order they were added.
     */
    static void notifyLoadFailed(YuyueManagePageList list) {
        HxToast.cancelCurrent();
        list.onRefreshComplete();
        for (ManageRefreshListener listener : list.refreshListeners) {
            listener.onRefreshFailed();
        }
    }

    private void parseData(JSONObject json) {
        if (json != null) {
            // optInt gives 0 when totalRecord is absent, and the page count is then computed from
            // that 0.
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
                    yuyue.setUserPhone(data.optString("mobilephone"));
                    yuyue.setStatus(data.optString("status"));
                    yuyue.setSiteCode(data.optString("sitecode"));
                    yuyue.setRemark(data.optString("remark"));
                    yuyue.setOrderTime(data.optString("ordertime"));
                    yuyues.add(yuyue);
                }
            }
            // Only a non-empty page is posted, as message 0 with the list in obj. A missing or
            // empty result array sends message 3 instead, and a null json sends nothing.
            if (yuyues.size() > 0) {
                Message msg = new Message();
                msg.obj = yuyues;
                msg.what = 0;
                this.handler.sendMessage(msg);
                return;
            }
            this.handler.sendEmptyMessage(3);
        }
    }

    /**
     * Clears the stored total so that the next page url built by loadPage carries 0.
     */
    static void resetTotalRecord(YuyueManagePageList list) {
        list.totalRecord = 0;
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
        this.adapter = new YuyueManageListAdapter(this);
        listView.setAdapter(this.adapter);
        listView.setOnItemClickListener(this);
        setRefreshListener(this);
        setRefreshEnabled(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.adapter != null) {
            MyYuyueDataModel data = (MyYuyueDataModel) this.adapter.getItem(position);
            // Only records with status "1" open DealYuyueActivity, started from the tab activity's
            // static instance; taps on other rows do nothing.
            if (data != null && "1".equals(data.getStatus())) {
                Intent intent = new Intent(IFundTabActivity.mTabActivity, DealYuyueActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("item", (Serializable) this.dataList.get(position));
                intent.putExtras(bundle);
                IFundTabActivity.mTabActivity.startActivity(intent);
            }
        }
    }

    // 2 loads the next page, 1 reloads from the first page
    @Override
    public void onRefresh(int size) {
        // currentPage is incremented before the request, so a pull while on page 2 asks for page
        // 3. When a request is already out, or the size is neither 1 nor 2, the method falls
        // through to onRefreshComplete, which ends the pull.
        if (size == 2) {
            this.isRefresh = false;
            if (!this.requesting) {
                loadPage(++this.currentPage);
                return;
            }
            Context context = getContext();
            HxToast.showProcess(context).showViewImmediate();
        } else if (size == 1) {
            this.isRefresh = true;
            if (!this.requesting) {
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
        this.handler.post(new YuyueStateTask(this));
    }

    @Override
    public void notifyRequestSuccess(String requestUrl) {
        this.requesting = false;
        this.handler.post(new YuyueReloadTask(this));
    }

    @Override
    public void notifyRequestTimeout(String requestUrl) {
        this.requesting = false;
        this.handler.post(new YuyueTimeoutTask(this));
    }

    @Override
    public void receive(String requestUrl, Object data) {
        // data is taken as a byte array and decoded with the platform default charset. A JSON
        // parse error is only printed, so no handler message is sent for it.
        if (data != null) {
            try {
                JSONObject json = new JSONObject(new String((byte[]) data));
                if ("1".equals(json.optString("code"))) {
                    parseData(json);
                } else {
                    this.handler.sendEmptyMessage(1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showWatingDialog() {
        Context context = getContext();
        HxToast.showProcess(context).show();
    }
}
