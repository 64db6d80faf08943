/*
 * Hosts a pager of list pages whose tabs come from a NewsTitleToolbar. onCreateView asks the
 * toolbar to load its titles. When the toolbar reports titles and URLs, the fragment either shows
 * an error layout or inflates one YuyueManageListContainer per title and loads the first page.
 * Selecting a page, or resuming on one, sets that page's data id from the URL at the same index
 * and reloads it, so mPageList and mPageUrls must stay index-aligned.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evtanix.android.bank.fragement.BaseFragment;
import com.evtanix.android.bank.widget.NewsTitleToolbar;
import com.evtanix.android.bank.widget.NewsTitleToolbarListener;
import com.evtanix.android.bank.widget.YuyueManageListContainer;
import com.evtanix.android.ccb.R;

import java.util.ArrayList;

/**
 * 预约管理
 *
 */
public class YuYueManageListFundFragment extends BaseFragment implements
        OnPageChangeListener, NewsTitleToolbarListener {
    private ViewPager mViewPager;
    private NewsTitleToolbar titleTool;
    private RelativeLayout mErrorLayout;
    /**
     * Page views shared with the pager adapter; entry i is paired with entry i of mPageUrls.
     */
    ArrayList mPageList = new ArrayList();
    private ArrayList mPageUrls = new ArrayList();
    PagerAdapter mPagerAdapter = new YuYueManageListFundPagerAdapter(this);
    private static final int PAGE_NUM = 4;

    /**
     * Pages are appended to mPageList, so a second call adds titleNum more pages without removing
     * the old ones. Page 0 is loaded directly because the page-change listener is attached only
     * after setCurrentItem(0).
     */
    private void initViewPager(int titleNum) {
        LayoutInflater inflate = LayoutInflater.from(getActivity());
        for (int i = 0; i < titleNum; i++) {
            YuyueManageListContainer pageList = (YuyueManageListContainer) inflate
                    .inflate(R.layout.yuyue_manage_page_list, null);
            mPageList.add(pageList);
        }
        mPagerAdapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(0);
        titleTool.setSelectedIndex(0);
        mViewPager.setOnPageChangeListener(this);
        ((YuyueManageListContainer) mPageList.get(0)).setDataId((String) mPageUrls.get(0));
        ((YuyueManageListContainer) mPageList.get(0)).reload();
    }


    @Override
    public void notifyNewsTitleOnClick(int pos) {
        if (mPageList != null && mPageList.size() > 0 && pos >= 0
                && mPageList.size() > pos) {
            mViewPager.setCurrentItem(pos);
        }
    }

    @Override
    public void notifyNewsTitleRequestFinish(int titleNum, ArrayList urls) {
        // A count of 0, a null URL list, or a count that differs from the URL count (for example 3
        // titles with 2 URLs) shows the error layout and builds no pages.
        if (titleNum <= 0 || urls == null || titleNum != urls.size()) {
            mViewPager.setVisibility(View.GONE);
            titleTool.setVisibility(View.GONE);
            mErrorLayout.setVisibility(View.VISIBLE);
        } else {
            mViewPager.setVisibility(View.VISIBLE);
            titleTool.setVisibility(View.VISIBLE);
            mErrorLayout.setVisibility(View.GONE);
            // The URLs must be stored before initViewPager runs, because it reads entry 0 to load
            // the first page.
            mPageUrls = urls;
            initViewPager(titleNum);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = LayoutInflater.from(getActivity()).inflate(
                R.layout.yuyue_manage_page, container, false);
        mViewPager = (ViewPager) v.findViewById(R.id.viewpager);
        titleTool = (NewsTitleToolbar) v.findViewById(R.id.page_title);
        mErrorLayout = (RelativeLayout) v.findViewById(R.id.data_error);
        titleTool.addListener(this);
        mViewPager.setAdapter(mPagerAdapter);
        // Pages are built only after the toolbar reports back through
        // notifyNewsTitleRequestFinish.
        titleTool.loadTitles(5);
        return v;
    }

    @Override
    public void onDestroyView() {
        // The pages belong to the view hierarchy being destroyed, so they are dropped here; the
        // next title result builds them again.
        mPageList.clear();
        mViewPager = null;
        super.onDestroyView();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    /**
     * Every selection reloads the chosen page, so returning to a tab fetches its data again.
     */
    @Override
    public void onPageSelected(int arg0) {
        ((YuyueManageListContainer) mPageList.get(arg0)).setDataId((String) mPageUrls.get(arg0));
        ((YuyueManageListContainer) mPageList.get(arg0)).reload();
        titleTool.setSelectedIndex(arg0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only the current page, and only when pages exist and the pager has no more
        // children than there are pages.
        if (mViewPager != null && mPageList.size() > 0 && mViewPager.getChildCount() <= mPageList.size()) {
            int index = mViewPager.getCurrentItem();
            if (mPageList.get(index) instanceof YuyueManageListContainer) {
                ((YuyueManageListContainer) mPageList.get(index)).setDataId((String) mPageUrls.get(index));
                ((YuyueManageListContainer) mPageList.get(index)).reload();
            }
        }
    }
}
