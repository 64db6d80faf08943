/*
 * Shows a paged, sortable list of daily fund quotes. request builds a query from the fund type,
 * page, page size, sort key and direction. receive decodes the UTF-8 reply, and parseJson appends
 * the parsed DailyFundInfo objects to mList before signalling the handler. isRequest is true while
 * a request is in flight, mRequestPageIndex holds the page asked for, and mTotalIndex holds the
 * page count worked out from the server's total. Taps on the net-value or rate headers flip the
 * sort direction and reload from page 1. Pull refresh mode 1 reloads, mode 2 fetches the next
 * page, and a row tap opens PersonalFundActivity.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.bank.fragement.BaseFragment;
import com.evtanix.android.bank.ifund.activity.FundSearchActivity;
import com.evtanix.android.bank.ifund.activity.PersonalFundActivity;
import com.evtanix.android.bank.widget.ActionBar;
import com.evtanix.android.bank.widget.DailyFundListView;
import com.evtanix.android.bank.widget.HxToast;
import com.evtanix.android.bank.widget.RefreshListener;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.manager.DailyFundInfo;
import com.evtanix.android.runtime.CCBConstant.CCB_BUSINESS;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日常基金界面
 *
 */
public class DailyFundFragment extends BaseFragment implements View.OnClickListener, AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener, RefreshListener {
    /**
     * 搜索按钮
     */
    private ImageView mSearchBtn = null;
    /**
     * 基金信息切换
     */
    ActionBar mActionBar = null;
    /**
     * 切换图标
     */
    CheckBox mArrowImage = null;
    /**
     * 内容
     */
    DailyFundListView mDailyFundListView = null;
    /**
     * 净值
     */
    TextView mNavText = null;
    /**
     * 涨幅
     */
    TextView mRateText = null;

    /**
     * Set by request and cleared by receive and by every failure callback; onRefresh checks it so
     * a second request is not started while one is in flight.
     */
    private boolean isRequest = false;
    /**
     * 基金类型
     */
    String[] types = {"all", "hbx", "gpx", "zsx", "zqx", "hhx", "bbx", "QDII"};
    /**
     * 基金类型
     */
    String type = null;
    /**
     * 排序类型
     */
    String key = "rate";
    /**
     * 排序方式
     */
    String order = "desc";

    /**
     * 当前页
     */
    int mCurrentPageIndex = 1;

    /**
     * 请求中的页
     */
    private int mRequestPageIndex = 1;

    /**
     * Stays 0 until the first successful parse, so a next-page pull before then always hits the
     * last-page toast, since 1 >= 0.
     */
    private int mTotalIndex = 0;
    /**
     * 加载动画
     */
    View mViewDataLoading = null;
    /**
     * 网络请求失败
     */
    View mNetworkInavailable = null;
    /**
     * 集合
     */
    List mList = null;
    /**
     * 点击标题净值次数
     */
    private int navCount = 0;
    /**
     * 点击标题涨幅次数
     */
    private int rateCount = 1;
    /**
     * ActionBar 位置
     */
    int mActionPosition = 1;

    /**
     * Updated from onScroll and restored in onResume so the list keeps its scroll position.
     */
    private int mCurrentPos = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflater comes from the host activity; attachToRoot is false because the fragment
        // manager attaches the returned view.
        LayoutInflater infltr = LayoutInflater.from(getActivity());
        View v = infltr.inflate(R.layout.daily_fund_layout, container, false);

        mSearchBtn = (ImageView) v.findViewById(R.id.search_btn);
        mActionBar = (ActionBar) v.findViewById(R.id.action_bar);
        mArrowImage = (CheckBox) v.findViewById(R.id.arrow);

        mDailyFundListView = (DailyFundListView) v.findViewById(R.id.content_list);

        mViewDataLoading = v.findViewById(R.id.view_data_loading);
        mNetworkInavailable = v.findViewById(R.id.network_inavailable);
        mNavText = (TextView) v.findViewById(R.id.nav);
        mRateText = (TextView) v.findViewById(R.id.rate);
        mSearchBtn.setOnClickListener(this);
        mArrowImage.setOnCheckedChangeListener(this);
        mNavText.setOnClickListener(this);
        mRateText.setOnClickListener(this);
        mNetworkInavailable.setOnClickListener(this);
        mViewDataLoading.setOnClickListener(this);
        mDailyFundListView.setRefreshListener(this);
        mDailyFundListView.setOnItemClickListener(this);
        mDailyFundListView.setOnScrollListener(this);

        // The fund type is reset to "all" on each view creation, before the first request uses it.
        type = "all";
        mActionBar.setListener(new DailyFundActionBarListener(this));

        // Clearing here keeps a recreated view from appending page 1 onto rows left over from
        // earlier.
        if (mList != null) {
            mList.clear();
        }

        mCurrentPageIndex = 1;

        request(mCurrentPageIndex, key, order);

        if (mDailyFundListView != null) {
            mDailyFundListView.refresh();
        }

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast holds because parseJson only ever stores an ArrayList in mList.
        if (mList != null && mDailyFundListView != null) {
            mDailyFundListView.setFundList((ArrayList) mList);
            mDailyFundListView.notifyDataChanged();
            mDailyFundListView.setSelection(mCurrentPos);
        }
    }

    private void gotoSearch() {
        Intent intent = new Intent(getActivity(), FundSearchActivity.class);
        startActivity(intent);
    }

    private void order(int f, String s) {
        if (mList != null) {
            mList.clear();
            key = s;
            // f 0 means descending and any other value ascending. This runs only once mList
            // exists. It clears the list and requests page 1 with the new key.
            if (f == 0) {
                order = "desc";
            } else {
                order = "asc";
            }
            mCurrentPageIndex = 1;
            request(mCurrentPageIndex, key, order);
        }

    }

    /**
     * @param json 请求数据json
     */
    private void parseJson(String json) {
        // Any missing field makes the whole page fail: getString and getJSONObject throw, and so
        // does a non-numeric id or count, which sends what 1.
        ArrayList list = new ArrayList();
        try {
            JSONObject o = new JSONObject(json);
            JSONObject error = o.getJSONObject("error");
            int id = Integer.valueOf(error.getString("id"));
            // An error id of 0 means success; any other id sends what 1 and leaves the list and
            // page index unchanged.
            if (id == 0) {
                JSONObject data = o.getJSONObject("data");
                // Rounded up, so a last partial page counts: count 45 with a request_counts of 20
                // gives 3 pages.
                int pageSize = Integer.valueOf(getString(R.string.request_counts));
                mTotalIndex = (Integer.valueOf(data.getString("count")) + pageSize - 1) / pageSize;
                JSONArray array = data.getJSONArray("data");
                for (int index = 0; index < array.length(); index++) {
                    JSONObject result = array.getJSONObject(index);
                    DailyFundInfo info = new DailyFundInfo();
                    info.setId(result.getString("code"));
                    info.setFundName(result.getString("name"));
                    // For type "hbx" the sy and syl fields fill net value and rate and net1 is not
                    // read; fundType "1" marks these rows and is forwarded as the "fundtype"
                    // extra.
                    if (type.equals("hbx")) {
                        info.setNav(result.getString("sy"));
                        info.setRate(result.getString("syl"));
                    } else {
                        info.setNav(result.getString("net"));
                        info.setNav1(result.getString("net1"));
                        info.setRate(result.getString("rate"));
                    }
                    info.setAlternationDate(result.getString("date"));
                    info.setAlternationDate1(result.getString("date1"));
                    info.setBuy(result.getString("buy"));
                    info.setMark(result.getString("mark"));
                    if (type.equals("hbx")) {
                        info.setFundType("1");
                    } else {
                        info.setFundType("0");
                    }
                    list.add(info);
                }
            } else {
                handler.sendEmptyMessage(1);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(1);
            return;

        } catch (NumberFormatException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(1);
            return;
        }

        // Only a non-empty page moves mCurrentPageIndex to the requested page. An empty page posts
        // DailyFundLoadingRunnable and keeps the old index, so the same next page is asked for
        // again.
        if (list.size() > 0) {
            mCurrentPageIndex = mRequestPageIndex;
            if (mList != null) {
                mList.addAll(list);
            } else {
                mList = list;
            }
            handler.sendEmptyMessage(0);
        } else {
            handler.post(new DailyFundLoadingRunnable(this));
        }
    }

    /**
     * For page 2, type "all" and the default sort, the query reads "?type=all&page=2&count="
     * followed by the request_counts value, then "&key=rate&sort=desc".
     */
    final void request(int index, String key, String order) {
        isRequest = true;
        mRequestPageIndex = index;
        String url = MiddleProxy.buildBusinessUrl(CCB_BUSINESS.JJHQ, getActivity())
                + getResources().getString(R.string.daily_fund_url);
        MiddleProxy.sendMessage(this,
                url + "?type=" + type + "&page=" + index + "&count="
                        + getString(R.string.request_counts) + "&key=" + key + "&sort=" + order);
    }

    /**
     * The failure paths end here when no network is available, so this is where the no-network
     * view is posted.
     */
    @Override
    public void notifyNetworkInavailable(String reason) {
        super.notifyNetworkInavailable(reason);
        isRequest = false;
        uihandler.post(new DailyFundNoNetworkRunnable(this));
    }

    @Override
    public void notifyRequestFail(String reason) {
        super.notifyRequestFail(reason);
        isRequest = false;
        // With a network present, a failure is shown as an error; without one it is handled as no
        // network, which calls the super method a second time.
        if (isNetAvailable(getActivity())) {
            uihandler.post(new DailyFundErrorRunnable(this));
        } else {
            notifyNetworkInavailable(reason);
        }
    }

    @Override
    public void notifyRequestTimeout(String reason) {
        super.notifyRequestTimeout(reason);
        isRequest = false;
        // A timeout follows the same split but posts the load-failed runnable.
        if (isNetAvailable(getActivity())) {
            uihandler.post(new DailyFundLoadFailedRunnable(this));
        } else {
            notifyNetworkInavailable(reason);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                getActivity().finish();
                break;
            case R.id.view_data_loading:
            case R.id.network_inavailable:
                // The retry views drop everything loaded and start again at page 1 with the
                // current sort.
                if (mList != null) {
                    mList.clear();
                }
                mCurrentPageIndex = 1;
                request(mCurrentPageIndex, key, order);
                break;
            case R.id.search_btn:
                gotoSearch();
                break;

            // Tapping net value clears the rate arrow and resets rateCount. Odd counts sort
            // descending, so the first tap (count 1) gives descending and the second (count 2)
            // ascending.
            case R.id.nav: {
                rateCount = 0;
                navCount++;
                Drawable draw_start = getResources().getDrawable(R.drawable.order_desc);
                Drawable draw_end = getResources().getDrawable(R.drawable.order_asc);
                // setCompoundDrawables draws with the bounds already set on a drawable, so the
                // bounds are set first.
                draw_start.setBounds(0, 0, draw_start.getMinimumWidth(),
                        draw_start.getMinimumHeight());
                draw_end.setBounds(0, 0, draw_end.getMinimumWidth(), draw_end.getMinimumHeight());
                mRateText.setCompoundDrawables(null, null, null, null);
                if (navCount % 2 == 0) {
                    mNavText.setCompoundDrawables(null, null, draw_end, null);
                    if (type.equals("hbx")) {
                        order(1, "sy");
                    } else {
                        order(1, "net");
                    }
                } else {
                    mNavText.setCompoundDrawables(null, null, draw_start, null);
                    if (type.equals("hbx")) {
                        order(0, "sy");
                    } else {
                        order(0, "net");
                    }

                }
                break;
            }
            // rateCount starts at 1 to match the default descending rate sort, so the first tap
            // (count 2) switches to ascending. After a net-value tap it is 0, and the next tap
            // (count 1) sorts descending again.
            case R.id.rate: {
                navCount = 0;
                rateCount++;
                Drawable draw_start = getResources().getDrawable(R.drawable.order_desc);
                Drawable draw_end = getResources().getDrawable(R.drawable.order_asc);
                draw_start.setBounds(0, 0, draw_start.getMinimumWidth(),
                        draw_start.getMinimumHeight());
                draw_end.setBounds(0, 0, draw_end.getMinimumWidth(), draw_end.getMinimumHeight());

                mNavText.setCompoundDrawables(null, null, null, null);

                if (rateCount % 2 == 0) {
                    mRateText.setCompoundDrawables(null, null, draw_end, null);
                    if (type.equals("hbx")) {
                        order(1, "syl");
                    } else {
                        order(1, "rate");
                    }
                } else {
                    mRateText.setCompoundDrawables(null, null, draw_start, null);
                    if (type.equals("hbx")) {
                        order(0, "syl");
                    } else {
                        order(0, "rate");
                    }
                }

                break;
            }
            default:
                break;
        }
    }

    private Handler handler = new DailyFundHandler(this);

    /**
     * isRequest is cleared before parsing, so a pull started during parsing can issue a new
     * request.
     */
    @Override
    public void receive(String arg0, Object arg1) {
        super.receive(arg0, arg1);
        isRequest = false;
        byte[] data = (byte[]) arg1;
        try {
            String reactionJsonString = new String(data, "utf-8");
            parseJson(reactionJsonString);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
        // The checkbox state expands or collapses the action bar at mActionPosition.
        if (arg1) {
            mActionBar.setExpanded(true, mActionPosition);
        } else {
            mActionBar.setExpanded(false, mActionPosition);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View v, int pos, long arg3) {
        if (mList != null) {
            // The row position indexes mList directly.
            DailyFundInfo info = (DailyFundInfo) mList.get(pos);
            Intent intent = new Intent(getActivity(), PersonalFundActivity.class);
            intent.putExtra("code", info.getId());
            intent.putExtra("name", info.getFundName());
            intent.putExtra("fundtype", info.getFundType());
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh(int mode) {

        // 2: load the next page
        if (mode == 2) {

            // For example, with page 3 of 3 loaded the last-page toast is shown, and
            // onRefreshComplete runs below.
            if (mCurrentPageIndex >= mTotalIndex) {
                HxToast.makeTextWithLayout(getActivity(), "已经是最后一页!", 3000, 0, 81, 0).show();
            } else {
                // When idle, the next page is requested and the method returns without calling
                // onRefreshComplete here.
                if (!isRequest) {
                    request(mCurrentPageIndex + 1, key, order);
                    return;
                }
                FragmentActivity activity = getActivity();
                HxToast.showProcess(activity).show();
            }

        // 1: reload from the first page
        } else if (mode == 1) {
            // When idle, a reload clears mList and requests page 1, returning before
            // onRefreshComplete; when busy, a progress toast is shown instead.
            if (!isRequest) {

                if (mList != null) {
                    mList.clear();
                }
                mCurrentPageIndex = 1;
                request(mCurrentPageIndex, key, order);
                return;
            }
            FragmentActivity activity = getActivity();
            HxToast.showProcess(activity).show();

        }

        // Reached by the last-page toast, the busy cases and any other mode value.
        mDailyFundListView.onRefreshComplete();

    }

    @Override
    public void onScroll(AbsListView arg0, int firstVisibleItem, int arg2, int arg3) {
        // Only the first visible row is kept; onResume passes it to setSelection.
        mCurrentPos = firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView arg0, int arg1) {

    }
}
