/*
 * Shows a pull-to-refresh ranking of hot-selling funds. It requests JSON from the
 * hot_sale_fund_url string when the view is created, when an error view is tapped, or on a refresh
 * with orientation 1, and parses the reply into HotSaleBean objects kept in mList. isRequest is
 * set when a request goes out and cleared by receive and every notify callback, so onRefresh will
 * not start a second one. Results and errors reach the screen through the handler and through
 * tasks posted to BaseFragment's uihandler. A row tap opens PersonalFundActivity; the search
 * button opens FundSearchActivity.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.bank.fragement.BaseFragment;
import com.evtanix.android.bank.ifund.activity.FundSearchActivity;
import com.evtanix.android.bank.ifund.activity.PersonalFundActivity;
import com.evtanix.android.bank.widget.HxToast;
import com.evtanix.android.bank.widget.HotSaleRankListView;
import com.evtanix.android.bank.widget.RefreshListener;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.manager.HotSaleBean;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotSaleRankFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, RefreshListener {
    private ImageView mBackBtn = null;
    private ImageView mSearchBtn = null;
    /**
     * Holds the last parsed HotSaleBean list; row clicks index into it. It stays null until the
     * first non-empty reply, because parseJson only assigns a non-empty list.
     */
    List mList = null;
    HotSaleRankListView mListView = null;
    TextView mTipText = null;
    RelativeLayout mHotSaleListContainer = null;
    LinearLayout mViewDataLoading = null;
    LinearLayout mNetworkInavailable = null;
    /**
     * True from request() until receive or a notify callback arrives.
     */
    private boolean isRequest = false;
    private Handler handler = new HotSaleRankHandler(this);

    @Override // android.support.v4.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override // android.support.v4.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hot_sale_rank_layout, container, false);
        this.mBackBtn = (ImageView) view.findViewById(R.id.back_btn);
        this.mSearchBtn = (ImageView) view.findViewById(R.id.search_btn);
        this.mListView = (HotSaleRankListView) view.findViewById(R.id.hot_sale_rank_list_view);
        this.mTipText = (TextView) view.findViewById(R.id.hot_sale_tip);
        this.mHotSaleListContainer = (RelativeLayout) view.findViewById(R.id.hot_sale_list_container);
        this.mViewDataLoading = (LinearLayout) view.findViewById(R.id.view_data_loading);
        this.mNetworkInavailable = (LinearLayout) view.findViewById(R.id.network_inavailable);
        // The request is sent each time the view is created, not in onResume, so a resume alone
        // does not reload the list.
        request();
        this.mBackBtn.setOnClickListener(this);
        this.mSearchBtn.setOnClickListener(this);
        this.mListView.setRefreshListener(this);
        this.mListView.setOnItemClickListener(this);
        this.mViewDataLoading.setOnClickListener(this);
        this.mNetworkInavailable.setOnClickListener(this);
        return view;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                // Back closes the hosting activity rather than popping a fragment.
                getActivity().finish();
                return;
            case R.id.search_btn:
                gotoSearch();
                return;
            case R.id.view_data_loading:
            // Both the loading view and the no-network view retry the same request.
            case R.id.network_inavailable:
                request();
                return;
            default:
                return;
        }
    }

    @Override // android.support.v4.app.Fragment
    public void onResume() {
        super.onResume();
    }

    private void gotoSearch() {
        Intent intent = new Intent(getActivity(), FundSearchActivity.class);
        startActivity(intent);
    }

    private void request() {
        this.isRequest = true;
        // This fragment is passed as the callback, so the reply comes back to receive and the
        // notify methods below.
        MiddleProxy.sendMessage(this, getString(R.string.hot_sale_fund_url));
    }

    @Override // com.evtanix.android.bank.fragement.BaseFragment
    public void receive(String methodID, Object object) {
        super.receive(methodID, object);
        this.isRequest = false;
        byte[] dataBytes = (byte[]) object;
        try {
            // Every Java platform must support UTF-8, so the catch below only logs and does not
            // trigger an error display.
            String data = new String(dataBytes, "utf-8");
            parseJson(data);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override // com.evtanix.android.bank.fragement.BaseFragment
    public void notifyNetworkInavailable(String methodID) {
        super.notifyNetworkInavailable(methodID);
        this.isRequest = false;
        // The error task is posted to uihandler, inherited from BaseFragment, so the view change
        // runs through that handler.
        this.uihandler.post(new HotSaleRankShowNetworkErrorTask(this));
    }

    @Override // com.evtanix.android.bank.fragement.BaseFragment
    public void notifyRequestFail(String methodID) {
        super.notifyRequestFail(methodID);
        this.isRequest = false;
        // A failure while a network is still reported shows the data error. Otherwise it is
        // handled as no network, which also calls BaseFragment's network callback on top of its
        // fail callback.
        if (isNetAvailable(getActivity())) {
            this.uihandler.post(new HotSaleRankShowDataErrorTask(this));
        } else {
            notifyNetworkInavailable(methodID);
        }
    }

    @Override // com.evtanix.android.bank.fragement.BaseFragment
    public void notifyRequestSuccess(String methodID) {
        super.notifyRequestSuccess(methodID);
        this.isRequest = false;
    }

    @Override // com.evtanix.android.bank.fragement.BaseFragment
    public void notifyRequestTimeout(String methodID) {
        super.notifyRequestTimeout(methodID);
        this.isRequest = false;
        if (isNetAvailable(getActivity())) {
            // A timeout with a network posts the retry variant of the data error task instead of
            // the plain one.
            this.uihandler.post(new HotSaleRankShowDataErrorRetryTask(this));
        } else {
            notifyNetworkInavailable(methodID);
        }
    }

    private void parseJson(String json) {
        ArrayList<HotSaleBean> musicList = new ArrayList<>();
        try {
            // Every element needs all six keys, and getString throws on a missing one, which ends
            // the loop. Items parsed before that point are kept: with five elements and the third
            // lacking year, message 1 is sent, then message 0 with the first two items.
            JSONArray jsonArray = new JSONArray(json);
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                HotSaleBean item = new HotSaleBean();
                JSONObject obj = jsonArray.getJSONObject(i);
                item.setCode(obj.getString("code"));
                item.setName(obj.getString("name"));
                item.setNet(obj.getString("net"));
                item.setEnddate(obj.getString("enddate"));
                item.setYear(obj.getString("year"));
                item.setCount(obj.getString("count"));
                musicList.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.handler.sendEmptyMessage(1);
        }
        if (musicList.size() > 0) {
            this.mList = musicList;
            this.handler.sendEmptyMessage(0);
            return;
        }
        // An empty array, or one whose first element fails, leaves the list empty and posts the
        // loading task on handler rather than uihandler.
        this.handler.post(new HotSaleRankShowLoadingTask(this));
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        gotoPersonalFund(position);
    }

    private void gotoPersonalFund(int position) {
        if (this.mList != null) {
            // position is used directly as an index into mList, so it must be less than mList's
            // size.
            HotSaleBean item = (HotSaleBean) this.mList.get(position);
            Intent intent = new Intent(getActivity(), PersonalFundActivity.class);
            // PersonalFundActivity receives the fund's code and name as the code and name extras.
            intent.putExtra("code", item.getCode());
            intent.putExtra("name", item.getName());
            startActivity(intent);
        }
    }

    @Override // com.evtanix.android.bank.widget.RefreshListener
    public void onRefresh(int orientation) {
        // Only orientation 1 can start a request; any other value just ends the refresh.
        if (orientation == 1) {
            if (!this.isRequest) {
                // Returns before onRefreshComplete, so the list view's refresh state is not ended
                // here when a new request starts.
                request();
                return;
            }
            FragmentActivity activity = getActivity();
            // A request is already in flight, so this shows the progress toast and ends this
            // refresh without sending a second request.
            HxToast.showProcess(activity).showViewImmediate();
        }
        this.mListView.onRefreshComplete();
    }
}
