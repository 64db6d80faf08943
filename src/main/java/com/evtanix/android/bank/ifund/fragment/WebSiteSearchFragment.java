/*
 * Searchable list of sites passed in through the "webList" argument. A text watcher and a touch
 * listener are attached to the input and the list, and the adapter shows either the full list or a
 * filtered copy. Picking a row stores that site's 1-based position in the full list through
 * YuYueActivity.setSelectPosition and closes the activity.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.android.bank.fragement.BaseFragment;
import com.evtanix.android.bank.ifund.activity.YuYueActivity;
import com.evtanix.android.bank.widget.HxToast;
import com.evtanix.android.ccb.R;
import com.evtanix.android.manager.WebSiteModel;

import java.util.ArrayList;
import java.util.Timer;

public class WebSiteSearchFragment extends BaseFragment implements
        View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * The full list from the arguments, set in onCreate. It is used to reset the adapter and to
     * find a selected row's position.
     */
    private ArrayList webSiteList = new ArrayList();
    /**
     * Working copy that each search rebuilds from webSiteList and then narrows.
     */
    private ArrayList temWebSiteList = new ArrayList();
    EditText mFundEdit = null;
    ImageView mSearchClearImage = null;
    private Button mSearchCancelBtn = null;
    private ListView mListView = null;
    private TextView mSearchNoneFindText = null;
    private WebSiteSearchAdapter fundSearchAdapter = null;
    private Timer mTimer = null;

    // Keeps only the sites whose name contains every character of the query
    final void showSearchedWebSite(String pramString) {
        if (pramString == null)
            return;

        // Each character filters what the previous character left. For the query "ab", a name must
        // contain both 'a' and 'b', in any order and at any position.
        int i = pramString.length();
        // Starting from a fresh copy on every call lets a shorter query widen the result again.
        this.temWebSiteList = new ArrayList(this.webSiteList);
        int i1 = 0;
        for (int j = 0; j < i; j++) {
            String str1 = pramString.substring(j, j + 1);
            i1 = this.temWebSiteList.size();

            for (int i2 = 0; i2 < i1; i2++) {
                if (!((WebSiteModel) this.temWebSiteList
                        .get(i2)).getSiteName()
                        .contains(str1)) {
                    // After a removal, the index steps back and the bound is re-read, so the
                    // element that shifted into slot i2 is checked next instead of being skipped.
                    this.temWebSiteList.remove(i2);
                    i1 = this.temWebSiteList.size();
                    i2--;
                }
            }
        }

        int k = this.temWebSiteList.size();
        // With no match, the adapter keeps its previous rows and only a toast appears.
        if (k > 0) {
            this.fundSearchAdapter.setWebSites(this.temWebSiteList);
            this.fundSearchAdapter.notifyDataSetChanged();
        } else {
            HxToast.makeText(getActivity(), "没有找到您要的网点", 3000, 3).showViewImmediate();
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_cancel_btn) {
            getActivity().finish();
        } else if (v.getId() == R.id.search_clear_image) {
            mFundEdit.setText("");
            // Clearing the text resets the adapter to the full list, and the return skips the
            // no-results handling below.
            if (webSiteList != null) {
                fundSearchAdapter.setWebSites(webSiteList);
                fundSearchAdapter.notifyDataSetChanged();
                return;
            }
            if (mSearchNoneFindText.getVisibility() == View.VISIBLE) {
                mSearchNoneFindText.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
                webSiteList = new ArrayList();
                fundSearchAdapter.setWebSites(webSiteList);
                fundSearchAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with arguments holding a "webList" list. Without them,
        // getArguments or addAll receives null and throws.
        Bundle bundle = getArguments();
        webSiteList = bundle.getParcelableArrayList("webList");
        temWebSiteList.addAll(webSiteList);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = LayoutInflater.from(getActivity())
                .inflate(R.layout.fund_search_layout, container, false);
        mFundEdit = (EditText) v.findViewById(R.id.fund_edit);
        mFundEdit.setHint(getResources().getString(R.string.website_search_hint));
        mSearchClearImage = (ImageView) v.findViewById(R.id.search_clear_image);
        mSearchCancelBtn = (Button) v.findViewById(R.id.search_cancel_btn);
        mListView = (ListView) v.findViewById(R.id.fund_list);
        mSearchNoneFindText = (TextView)v.findViewById(R.id.seartch_none_find_text);
        mSearchClearImage.setOnClickListener(this);
        mSearchCancelBtn.setOnClickListener(this);
        fundSearchAdapter = new WebSiteSearchAdapter(
                this);
        mListView.setAdapter(fundSearchAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setOnTouchListener(new WebSiteSearchTouchListener(this));
        mFundEdit.addTextChangedListener(new WebSiteSearchTextWatcher(this));
        return v;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        WebSiteModel webSiteModel = (WebSiteModel) fundSearchAdapter.getItem(arg2);
        // indexOf looks up the row's item in the full list, so a filtered row still maps to its
        // place in that list. Adding one makes the first site 1, and an item that is not found
        // gives 0.
        int sel = webSiteList.indexOf(webSiteModel) + 1;
        YuYueActivity.setSelectPosition(sel);

        getActivity().finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume shows the full list again and drops any filter applied before the pause.
        fundSearchAdapter.setWebSites(webSiteList);
        fundSearchAdapter.notifyDataSetChanged();
    }
}
