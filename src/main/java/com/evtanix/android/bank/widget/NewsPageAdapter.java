/*
 * Shows NewsItem entries as HQNewsItem views for NewsPageList. Each view is sized by the list's
 * itemHeight and text sizes, and carries a relative time from NewsPageList.formatTimeAgo. The
 * adapter keeps its own list, which setItems clears and refills, so later changes to the caller's
 * list do not alter the rows until setItems runs again.
 */
package com.evtanix.android.bank.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;

final class NewsPageAdapter extends BaseAdapter {
    final NewsPageList pageList;        // top-level
    ArrayList items = new ArrayList();
    
    NewsPageAdapter(NewsPageList newsPageList) {
        super();
        this.pageList = newsPageList;
    }
    
    /**
     * The list is copied and no notification is sent; NewsPageHandler calls notifyDataSetChanged
     * right after this.
     */
    public final void setItems(ArrayList items) {
        this.items.clear();

        if (items != null) {
            this.items.addAll(items);
        }
    }
    
    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items == null ? null : this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        NewsItem item = (NewsItem) this.items.get(position);
        
        // Create view.
        HQNewsItem view = null;
        
        if (convertView != null) {
            // Use cached view.
            view = (HQNewsItem) convertView;
            
        } else {
            // New view.
            view = new HQNewsItem(this.pageList.getContext());
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    (int) this.pageList.itemHeight));
            // Sizes are applied only to new views; a recycled view keeps the sizes it was created
            // with.
            view.setTitleTextSize(this.pageList.titleSize);
            view.setDetailTextSize(this.pageList.textSize);
        }
        
        // The indent mode is reapplied on every bind, because a recycled view may come from a
        // different pageType.
        view.setIndentMode(this.pageList.pageType);
        
        // Update data.
        view.setData(item.title, item.summary,
                NewsPageList.formatTimeAgo(this.pageList.getContext(), item.publishTime));
        
        return view;
    }
}
