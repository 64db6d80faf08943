/*
 * Shows a paged list of money funds that is filled from a server. loadPage formats the list URL
 * with the current page and sends it through MiddleProxy. The reply comes back in receive, which
 * parses the JSON into MoneyFund objects, hands them to MoneyFundListView and signals uiHandler
 * with message 0 or 1. The notify callbacks handle failure, timeout and lost network. The loading
 * flag is set before each request and cleared by receive, notifyRequestFail and
 * notifyRequestTimeout, and onRefresh uses it with pageIndex and pageCount to decide whether a
 * pull may start another request.
 */
package com.evtanix.android.bank.fragement;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Toast;

import com.evtanix.android.bank.widget.HxToast;
import com.evtanix.android.bank.widget.MoneyFundListView;
import com.evtanix.android.bank.widget.RefreshListener;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.manager.MoneyFund;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoneyFundListFragment extends BaseFragment implements View.OnClickListener,AdapterView.OnItemClickListener,RefreshListener {
    MoneyFundListView fundListView = null;
    /**
     * True from loadPage until receive, notifyRequestFail or notifyRequestTimeout runs; while it
     * is set, onRefresh starts no new request and shows a progress toast instead.
     */
    private boolean loading = false;
    /**
     * Page to request, counted from 1; reset to 1 on resume and pull-down, and raised by one on
     * each accepted pull-up.
     */
    private int pageIndex;
    /**
     * Page total from the last parsed count; it stays 0 until a reply is parsed, so an earlier
     * pull-up gets the last-page toast because 1 >= 0.
     */
    private int pageCount;
    private Button homeButton = null;
    private View whatIsMoneyFundView = null;
    View dataLoadingView = null;
    View networkUnavailableView = null;

    /**
     * Nulled in onDestroy; parseFundList checks for null, so replies that arrive after destruction
     * are dropped.
     */
    private Handler uiHandler = new MoneyFundListHandler(this);

    public static MoneyFundListFragment newInstance(){
        MoneyFundListFragment fragment= new MoneyFundListFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.money_fund_list,container,false);
        fundListView = (MoneyFundListView)view.findViewById(R.id.fundlist);
        // The list view reports pull gestures through onRefresh and row taps through onItemClick.
        fundListView.setRefreshListener(this);
        fundListView.getListView().setOnItemClickListener(this);

        homeButton = (Button)view.findViewById(R.id.home_button);
        homeButton.setOnClickListener(this);

        whatIsMoneyFundView = view.findViewById(R.id.what_is_money_fund);
        whatIsMoneyFundView.setOnClickListener(this);

        dataLoadingView = view.findViewById(R.id.view_data_loading);
        // Tapping the loading or network-unavailable view retries through onClick.
        dataLoadingView.setOnClickListener(this);

        networkUnavailableView = view.findViewById(R.id.network_inavailable);
        networkUnavailableView.setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume clears the list and requests page 1, so the list reloads from the top
        // instead of keeping the page reached before.
        if(fundListView != null){
            fundListView.clearData();
        }
        pageIndex = 1;
        loadPage();
        if(fundListView != null){
            fundListView.loadCollectedFunds();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(uiHandler != null){
            // Drops pending messages and runnables so that none run against a destroyed fragment.
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler = null;
        }
    }

    @Override
    public void receive(String protocol, Object response) {
        super.receive(protocol, response);
        loading = false;
        // The reply must be a raw byte array; new String decodes it with the platform default
        // charset.
        byte[] buffer = (byte[])response;
        parseFundList(new String(buffer));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void notifyNetworkInavailable(String protocol) {
        super.notifyNetworkInavailable(protocol);
        // The network-unavailable view is shown through a posted runnable rather than on the
        // calling thread.
        uihandler.post(new ShowNetUnavailableRunnable(this));
    }

    @Override
    public void notifyRequestFail(String protocol) {
        super.notifyRequestFail(protocol);
        // With the network up, a failure shows the data-error view; with no network it takes the
        // network-unavailable path instead.
        if(isNetAvailable(getActivity())){
            uihandler.post(new ShowDataErrorRunnable(this));
        }else{
            notifyNetworkInavailable(protocol);
        }
        loading = false;
    }

    @Override
    public void notifyRequestTimeout(String protocol) {
        super.notifyRequestTimeout(protocol);
        loading = false;
        if(isNetAvailable(getActivity())){
            // A timeout with the network up uses ShowDataErrorAgainRunnable, a different runnable
            // from the one used for plain failures.
            uihandler.post(new ShowDataErrorAgainRunnable(this));
        }else{
            notifyNetworkInavailable(protocol);
        }

    }

    //解析基金列表
    private void parseFundList(String jsonString){
        if(uiHandler == null){
            return;
        }
        ArrayList<MoneyFund> list = new ArrayList<MoneyFund>();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONObject error = jsonObject.getJSONObject("error");
            Integer idInt = Integer.valueOf(error.getString("id"));
            // The server signals success with error.id equal to 0; any other id sends message 1
            // and returns without touching the list or posting the fallback view.
            if(idInt != 0){
                uiHandler.sendEmptyMessage(1);
                return;
            }
            JSONObject data = jsonObject.getJSONObject("data");
            int count = Integer.valueOf(data.getString("count"));
            // Rounded up, so that the last partial page counts: count 45 with request_counts "20"
            // gives pageCount 3. request_counts must be numeric, or NumberFormatException leads to
            // message 1.
            int pageSize = Integer.valueOf(getString(R.string.request_counts));
            pageCount = (count + pageSize - 1) / pageSize;
            JSONArray dataArray = data.getJSONArray("data");
            // Each entry's fields are read as strings; a missing key throws JSONException, which
            // ends the loop.
            for(int i=0; i< dataArray.length(); i++){
                JSONObject fundData = dataArray.getJSONObject(i);
                MoneyFund fund = new MoneyFund();
                fund.setMc(fundData.getString("mc"));
                fund.setQrnhsy(fundData.getString("qrnhsy"));
                fund.setQxsd(fundData.getString("qxsd"));
                fund.setSj(fundData.getString("sj"));
                fund.setTzje(fundData.getString("tzje"));
                fund.setWyrsy(fundData.getString("wyrsy"));
                fund.setId(fundData.getString("code"));
                list.add(fund);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            uiHandler.sendEmptyMessage(1);
        } catch (NumberFormatException e){
            e.printStackTrace();
            uiHandler.sendEmptyMessage(1);
        }
        // An empty data array, or no list view, posts ShowFallbackRunnable instead of sending
        // message 0.
        if(fundListView != null && list.size() > 0){
            fundListView.setData(list);
            uiHandler.sendEmptyMessage(0);
        }else{
            uiHandler.post(new ShowFallbackRunnable(this));
        }
    }


    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if(fundListView != null){
            // getFund returns null for a position that has no fund; the toast then shows the error
            // text with the position appended.
            MoneyFund fund = fundListView.getFund(position);
            if(fund != null){
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                MoneyFundDetailFragment detailFragment = MoneyFundDetailFragment.newInstance();
                Bundle bundle = new Bundle();
                // The fund reaches the detail fragment as a Serializable under ProductListItem,
                // and the transaction is kept on the back stack as money_fund_list so that Back
                // returns here.
                bundle.putSerializable("ProductListItem",fund);
                detailFragment.setArguments(bundle);
                transaction.addToBackStack("money_fund_list");
                transaction.replace(R.id.content,detailFragment);
                transaction.commit();
            }else{
                Toast.makeText(getActivity(),getActivity().getString(R.string.error_tips)+"  "+position,Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(v == homeButton){
            getActivity().finish();
        }else if(v == whatIsMoneyFundView){
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.push_right_in,R.anim.push_right_out,R.anim.push_left_in,R.anim.push_left_out);
            ft.replace(R.id.content,new OperationOneFragment());
            ft.addToBackStack(null);
            ft.commit();
        }else if(v == getActivity().findViewById(R.id.view_data_loading) || v == getActivity().findViewById(R.id.network_inavailable)){
            // Uses the current pageIndex, so a failed page is asked for again rather than page 1;
            // the loading flag is not checked here.
            loadPage();
        }
    }

    private void loadPage(){
        loading = true;
        String requestBody =   getResources().getString(R.string.money_fund_list_url);
        // The URL template gets three arguments: the literal 0, the current pageIndex and the
        // request_counts string, which is the same page size that parseFundList uses for
        // pageCount.
        String url = String.format(requestBody,"0",pageIndex,getString(R.string.request_counts));
        // The request is not awaited; the result arrives later through receive or one of the
        // notify callbacks.
        MiddleProxy.sendMessage(this,url);

    }

    @Override
    public void onRefresh(int refreshFlag) {
        // 1: pull down to reload from the first page, 2: pull up to load the next page
        if(refreshFlag == 1){
            if(!loading){
                if(fundListView != null){
                    fundListView.clearData();
                }
                pageIndex = 1;
                loadPage();
                return;
            }else{
                HxToast.showProcess(getActivity()).showViewImmediate();
            }
        }else if(refreshFlag == 2){
            // pageCount is 1 when count is at most the page size, so a pull-up then shows the
            // last-page toast.
            if(pageIndex >= pageCount){
                HxToast.makeTextWithLayout(getActivity(),"已经是最后一页!", 3000, 0, 81, 0).showViewImmediate();
            }else{
                if(!loading){
                    // Advanced before the request is sent; if that request fails, pageIndex stays
                    // advanced, so a retry tap asks for that same page.
                    pageIndex++;
                    loadPage();
                    return;
                }else{
                    HxToast.showProcess(getActivity()).showViewImmediate();
                }
            }
        }
        // Reached only when no request was started: a busy toast, the last-page toast, or a flag
        // other than 1 or 2. The paths that call loadPage return before this and leave the refresh
        // indicator unchanged.
        fundListView.onRefreshComplete();
    }
}
