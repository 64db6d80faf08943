/*
 * Shows three component pages, fund, GJSHQ and forex, in a ViewPager kept in step with a
 * NewsTitleToolbar. The toolbar asks for its titles in onCreateView and reports back through
 * notifyNewsTitleRequestFinish, which either builds the pages or hides both views. A swipe or a
 * toolbar tap ends in onPageSelected, which tells that page's component to reload and marks the
 * toolbar index. onResume reloads the page already on screen.
 */
package com.evtanix.android.bank.fragement;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtanix.android.bank.widget.MyForexComponent;
import com.evtanix.android.bank.widget.MyFundComponent;
import com.evtanix.android.bank.widget.MyGJSHQComponent;
import com.evtanix.android.bank.widget.NewsTitleToolbar;
import com.evtanix.android.bank.widget.NewsTitleToolbarListener;
import com.evtanix.android.ccb.R;

import java.util.ArrayList;

public class MyGuanZhuFragment extends Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener, NewsTitleToolbarListener {
    private ViewPager viewPager;
    private NewsTitleToolbar titleToolbar;

    /**
     * Filled in the order fund, GJSHQ, forex. Index i is both the pager position and the toolbar
     * index. Each successful title callback replaces them with three new pages.
     */
    ArrayList pages = new ArrayList();
    PagerAdapter pagerAdapter = new MyGuanZhuPagerAdapter(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.mygz_firstpage, null);
        viewPager = (ViewPager)contentView.findViewById(R.id.viewpager);
        viewPager.setOnPageChangeListener(this);
        viewPager.setAdapter(pagerAdapter);

        titleToolbar = (NewsTitleToolbar)contentView.findViewById(R.id.page_title);
        titleToolbar.addListener(this);
        // Titles are reported through notifyNewsTitleRequestFinish; until then pages is empty.
        titleToolbar.loadTitles(4);

        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    /**
     * 当页面被选择到时候
     */
    @Override
    public void onPageSelected(int page) {
        // Skips positions beyond the pages built so far, for example before the title callback has
        // filled the list.
        if(pages != null && pages.size() > page){
            View currentPage = (View)pages.get(page);
            if(currentPage instanceof MyFundComponent){
                ((MyFundComponent)(pages.get(page))).reloadFunds();
            }else if(currentPage instanceof MyForexComponent){
                ((MyForexComponent)(pages.get(page))).loadForexInfos();
            }else if(currentPage instanceof MyGJSHQComponent){
                ((MyGJSHQComponent)(pages.get(page))).reloadHqList();
            }
            // Keeps the toolbar highlight in step with the pager, including after swipes that did
            // not start from the toolbar.
            titleToolbar.setSelectedIndex(page);
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before the title callback, pages is empty, so current item 0 fails the size check below
        // and nothing loads. Only fund and forex pages reload here; a GJSHQ page reloads only when
        // it is selected.
        if(viewPager != null && viewPager.getChildCount() <= pages.size()){
            int currentPage = viewPager.getCurrentItem();
            if(currentPage >= pages.size()){
                return;
            }
            View currentPageView = (View)pages.get(currentPage);
            if(currentPageView instanceof MyFundComponent){
                ((MyFundComponent)(currentPageView)).reloadFunds();
            }else if(currentPageView instanceof MyForexComponent){
                ((MyForexComponent)(currentPageView)).loadForexInfos();
            }
        }
    }


    @Override
    public void notifyNewsTitleRequestFinish(int session,ArrayList titleCtrls) {
        //如果返回的模块为0，不显示此视图
        if(session > 0  && titleCtrls != null && session == titleCtrls.size() ){
            // Pages are built only when the session count is positive and equals the number of
            // title controls. For example, session 3 with three controls builds the pages, while
            // session 3 with two controls hides the pager and the toolbar.
            viewPager.setVisibility(View.VISIBLE);
            titleToolbar.setVisibility(View.VISIBLE);
            LayoutInflater factory = LayoutInflater.from(getActivity());
            MyFundComponent fundView =  (MyFundComponent)factory.inflate(R.layout.my_fund,null);
            MyForexComponent forexPage = (MyForexComponent)factory.inflate(R.layout.my_forex,null);
            MyGJSHQComponent gjsPage = (MyGJSHQComponent)factory.inflate(R.layout.my_gjsinfo,null);

            // Old pages are discarded and three new ones inflated on each accepted callback. This
            // order must match the toolbar's order, because notifyNewsTitleOnClick uses the tapped
            // index as the pager position.
            pages.clear();
            pages.add(fundView);
            pages.add(gjsPage);
            pages.add(forexPage);
            viewPager.setCurrentItem(0);
            viewPager.setOnPageChangeListener(MyGuanZhuFragment.this);
            // The fund page at position 0 is loaded directly here instead of waiting for
            // onPageSelected.
            fundView.reloadFunds();
        }else{
            viewPager.setVisibility(View.GONE);
            titleToolbar.setVisibility(View.GONE);
        }

    }

    @Override
    public void notifyNewsTitleOnClick(int index) {
        // Negative or out-of-range indexes are ignored. A valid index moves the pager, and when
        // the position changes, onPageSelected reloads that page and updates the toolbar.
        if(pages != null && pages.size() > 0 && index >= 0 && pages.size() > index ){
            viewPager.setCurrentItem(index);
        }
    }
}
