/*
 * Shows quotes for the codes saved in MiddleProxy.fundDataBase and refreshes them from a business
 * service. reloadHqList puts the saved entries into hqList, posts message 0 to draw them and sends
 * the request; receive reads the JSON reply and parseHqList refills the same hqList before posting
 * again. Tapping a row opens ForexDetailFragment in the tab activity's content area. The header
 * columns get click listeners, but onClick does nothing.
 */
package com.evtanix.android.bank.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.bank.ifund.activity.IFundTabActivity;
import com.evtanix.android.bank.ifund.fragment.ForexDetailFragment;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.RequestCallback;
import com.evtanix.android.communication.middle.MiddleProxy;
import com.evtanix.android.manager.GJSHQModel;
import com.evtanix.android.runtime.CCBConstant;
import com.evtanix.android.util.StringUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyGJSHQComponent extends RelativeLayout implements
        View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, RequestCallback {
    ListView listView = null;
    GJSHQAdapter adapter = null;
    private TextView primaryText;
    private TextView secondaryText = null;
    List hqList = null;
    /**
     * Counters for the two header columns; they are only ever reset, in reloadHqList.
     */
    private int priceClicks = 0;
    private int rateClicks = 0;
    LinearLayout loadingView;
    private Handler handler = new GJSHQHandler(this);

    public MyGJSHQComponent(Context context) {
        super(context);
    }

    public MyGJSHQComponent(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public MyGJSHQComponent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void notifyRequestFail(String id) {
    }

    @Override
    public void notifyRequestSuccess(String id) {
    }

    @Override
    public void notifyRequestTimeout(String id) {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        listView = (ListView) this.findViewById(R.id.my_fund_list_view);
        primaryText = (TextView) this.findViewById(R.id.text2);
        secondaryText = (TextView) this.findViewById(R.id.text3);

        primaryText.setOnClickListener(this);
        secondaryText.setOnClickListener(this);

        listView.setOnItemLongClickListener(this);
        listView.setOnItemClickListener(this);

        loadingView = (LinearLayout) findViewById(R.id.view_data_loading);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // position indexes hqList directly; the code, name and fixed type value go to the fragment
        // as serializable arguments.
        GJSHQModel model = (GJSHQModel) hqList.get(position);
        FragmentManager fm = IFundTabActivity.mTabActivity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ForexDetailFragment fragment = new ForexDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("forexCode", model.getId());
        bundle.putSerializable("forexName", model.getSecName());
        bundle.putSerializable("type", "percious");
        fragment.setArguments(bundle);

        // The fragment replaces whatever is in R.id.content, and the back-stack entry lets Back
        // return to the list.
        ft.replace(R.id.content, fragment);

        ft.addToBackStack("ForexListFragment");

        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.commit();

    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        return false;
    }

    @Override
    public void receive(String url, Object val) {
        byte[] bytes = (byte[]) val;
        try {
            // Decoded with the platform default charset, unlike MyFundComponent, which uses UTF-8.
            String str = new String(bytes);
            JSONObject jo = new JSONObject(str);
            int code = jo.optInt("code");
            // code 1 means success with the quotes in result; any other code posts message 1
            // carrying the server's message in obj.
            if (code == 1) {
                JSONArray array = jo.optJSONArray("result");
                parseHqList(array);
            } else {
                String msg = jo.optString("message");
                Message message = new Message();
                message.what = 1;
                message.obj = msg;
                handler.sendMessage(message);
            }
        } catch (JSONException e) {
            // A malformed reply also posts message 1, but with no obj, so no message text reaches
            // the handler in this case.
            handler.sendEmptyMessage(1);
            e.printStackTrace();
        }
    }

    @Override
    public void showWatingDialog() {
    }

    private void parseHqList(JSONArray array) {
        if (array != null) {
            // hqList is null until reloadHqList has found saved entries, so this step needs a
            // successful reload first; the existing list object is cleared and refilled.
            hqList.clear();
            int length = array.length();
            for (int i = 0; i < length; i++) {
                GJSHQModel model = new GJSHQModel();
                JSONObject jo = array.optJSONObject(i);
                // Each field is read with optString, so a missing key gives an empty string rather
                // than an exception.
                model.setId(jo.optString("seccode_trade501"));
                model.setSecName(jo.optString("secname_trade501"));
                model.setFoo1n(jo.optString("f001n_trade501"));
                model.setFoo2n(jo.optString("f002n_trade501"));
                model.setFoo3n(jo.optString("f003n_trade501"));
                model.setTime(jo.optString("time_trade501"));
                hqList.add(model);
            }
            handler.sendEmptyMessage(0);
        } else {
            // A missing result array posts message 3 and leaves hqList as it was.
            handler.sendEmptyMessage(3);
        }
    }

    /**
     * 重新加载行情数据
     */
    public final void reloadHqList() {
        if (hqList != null) {
            hqList.clear();
        }
        // Saved entries are shown first and the header drawables and counters reset; with nothing
        // saved only message 3 is posted and no request is sent.
        List fetchedHqList = MiddleProxy.fundDataBase.getGjsHqInfos("financing");
        if (fetchedHqList != null && fetchedHqList.size() > 0) {
            secondaryText.setCompoundDrawables(null, null, null, null);
            primaryText.setCompoundDrawables(null, null, null, null);
            priceClicks = 0;
            rateClicks = 0;
            hqList = fetchedHqList;
            handler.sendEmptyMessage(0);
            StringBuffer sb = new StringBuffer();
            for (GJSHQModel model : (List<GJSHQModel>) fetchedHqList) {
                sb.append(model.getId() + ",");
            }
            // 去掉末尾多余的逗号
            sb.delete(sb.length() - 1, sb.length());
            // Example: saved ids X and Y give "X,Y," and then "X,Y"; the list is non-empty here,
            // so there is always a comma to remove.
            String fundCodeLink = sb.toString();
            // The base URL and the resource string together form the format pattern, and the
            // URL-encoded code list fills its placeholder.
            String url = String.format(MiddleProxy.buildBusinessUrl(CCBConstant.CCB_BUSINESS.YWFW, getContext()) + getResources().getString(R.string.gjs_hq_list_url), StringUtils.urlEncode(fundCodeLink));
            MiddleProxy.sendMessage(this, url);
        } else {
            handler.sendEmptyMessage(3);
        }
    }
}
