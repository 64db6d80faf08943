/*
 * Hosts a three-page ViewPager of product lists under a title toolbar. onCreateView registers with
 * the toolbar, asks it for three titles and attaches the adapter. When
 * notifyNewsTitleRequestFinish reports success, three page views are inflated into containers, the
 * adapter is notified and the first page loads its products. Selecting a page sets up that page
 * from PAGE_TYPES and the title at the same index, and tapping a title moves the pager. A failed
 * title load hides the pager and toolbar and shows the error layout.
 */
package com.evtanix.android.bank.fragement;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evtanix.android.bank.widget.CCBLCCPProductContainer;
import com.evtanix.android.bank.widget.CCBProductContainer;
import com.evtanix.android.bank.widget.NewsTitleToolbar;
import com.evtanix.android.bank.widget.NewsTitleToolbarListener;
import com.evtanix.android.ccb.R;
import com.evtanix.android.communication.middle.MiddleProxy;

import java.util.ArrayList;

/**
 * [理财专区的ViewPager]
 */
public class LCZQFragment extends Fragment implements ViewPager.OnPageChangeListener,
        View.OnClickListener, NewsTitleToolbarListener {
    
    /**
     * Indexed by page position; when a list page is selected, its entry is passed as that page's
     * list position (page 1 gets 2, page 2 gets 3).
     */
    private static final int[] PAGE_TYPES = new int[] {
        0, 2, 3
    };
    
    /**
     * Page views in page order, filled only after a successful title load; onPageSelected reads it
     * by page position.
     */
    ArrayList containers = new ArrayList();
    
    PagerAdapter pagerAdapter = new LczqPagerAdapter(this);
    
    private ViewPager viewPager;
    
    private RelativeLayout errorLayout;
    
    private NewsTitleToolbar titleToolbar;
    
    private ArrayList newsTitles = new ArrayList();
    
    @Override
    public void notifyNewsTitleOnClick(int index) {
        // Taps are ignored until the pages exist and the index is within range.
        if (containers != null && containers.size() > 0 && index >= 0
                && containers.size() > index) {
            viewPager.setCurrentItem(index);
        }
    }
    
    @Override
    public void notifyNewsTitleRequestFinish(int result,
            ArrayList news) {
        // Success needs a positive count that matches the list size, e.g. result 3 with three
        // titles.
        if (result > 0 && news != null && result == news.size()) {
            viewPager.setVisibility(View.VISIBLE);
            titleToolbar.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            
            newsTitles = news;
            
            CCBLCCPProductContainer container = null;
            CCBProductContainer container2 = null;
            CCBProductContainer container3 = null;
            
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            container = (CCBLCCPProductContainer) inflater.inflate(
                    R.layout.ccb_lccp_product_layout, null);
            container2 = (CCBProductContainer) inflater.inflate(
                    R.layout.ccb_product_list, null);
            container3 = (CCBProductContainer) inflater.inflate(
                    R.layout.ccb_product_list, null);
            // Page 0 is the product layout; pages 1 and 2 are list views.
            containers.add(container);
            containers.add(container2);
            containers.add(container3);
            // The adapter is notified before the pager is moved, so the pager knows the new pages
            // exist.
            pagerAdapter.notifyDataSetChanged();
            
            viewPager.setCurrentItem(0);
            // The listener is attached only after page 0 is chosen, so page 0 is loaded explicitly
            // below.
            viewPager.setOnPageChangeListener(this);
            
            ((CCBLCCPProductContainer) (containers.get(0)))
                    .loadProducts();
            
        } else {
            viewPager.setVisibility(View.GONE);
            titleToolbar.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public void onClick(View v) {
        if (v != null) {
            switch (v.getId()) {
                case R.id.backToDetail:
                    // Replaces this screen with HomeFragment without adding it to the back stack.
                    FragmentTransaction transaction = getActivity()
                            .getSupportFragmentManager()
                            .beginTransaction();
                    transaction.replace(R.id.content,
                            new HomeFragment());
                    transaction.commit();
                    break;
                default:
                    break;
            }
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        
        View fragmentView = inflater.inflate(R.layout.lczq_firstpage,
                null);
        viewPager = (ViewPager) fragmentView
                .findViewById(R.id.viewpager);
        
        errorLayout = (RelativeLayout) fragmentView
                .findViewById(R.id.data_error);
        fragmentView.findViewById(R.id.backToDetail).setOnClickListener(this);
        titleToolbar = (NewsTitleToolbar) fragmentView
                .findViewById(R.id.page_title);
        titleToolbar.addListener(this);
        // Three titles are requested, one per page; the outcome arrives in
        // notifyNewsTitleRequestFinish.
        titleToolbar
                .loadTitles(3);
        viewPager.setAdapter(pagerAdapter);
        return fragmentView;
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Toolbar listeners are removed and any loading indicator is dismissed when the fragment
        // is destroyed.
        titleToolbar.clearListeners();
        MiddleProxy.dismissLoading();
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        
    }
    
    @Override
    public void onPageSelected(int arg0) {
        // A list page gets its position type and a filter set to the title at the same index, then
        // refreshes. Any other page loads its products instead.
        if (containers.get(arg0) instanceof CCBProductContainer) {
            CCBProductContainer container = (CCBProductContainer) (containers
                    .get(arg0));
            container.setListPosition(PAGE_TYPES[arg0]);
            container.setListFilter((String) newsTitles
                    .get(arg0));
            container.refreshList();
        } else {
            ((CCBLCCPProductContainer) (containers.get(arg0)))
                    .loadProducts();
        }
        
        // Keeps the toolbar highlight in step with swipes as well as taps.
        titleToolbar.setSelectedIndex(arg0);
    }
    
    @Override
    public void onPageScrollStateChanged(int arg0) {}
    
}
