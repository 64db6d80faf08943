/*
 * Lists WebSiteModel search results, with each row showing the site name and its mobile phone
 * value. The fragment hands its list over with setWebSites, which keeps the reference rather than
 * copying it. getView caches the two labels in a WebSiteSearchViewHolder stored as the row view's
 * tag.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.ccb.R;
import com.evtanix.android.manager.WebSiteModel;

import java.util.ArrayList;

final class WebSiteSearchAdapter extends BaseAdapter {
  final WebSiteSearchFragment fragment;
  /**
   * Null until setWebSites is called. While null, the count and id are 0, getItem gives null and
   * getView gives a null view.
   */
  private ArrayList webSites = null;


  WebSiteSearchAdapter(WebSiteSearchFragment paramWebSiteSearchFragment) {
    this.fragment = paramWebSiteSearchFragment;
  }

  public final void setWebSites(ArrayList paramArrayList) {
    // Later changes to the passed list show up here, because only the reference is stored.
    this.webSites = paramArrayList;
  }

  public final int getCount() {
    int i;

    // With no list the count is 0, so the list view asks for no rows.
    if (this.webSites != null) {
      i = this.webSites.size();
    } else {
      i = 0;
    }

    return i;
  }

  public final Object getItem(int paramInt) {
    Object localObject;

    if (this.webSites != null) {
      localObject = (WebSiteModel) this.webSites.get(paramInt);
    } else {
      localObject = null;
    }

    return localObject;
  }

  public final long getItemId(int paramInt) {
    long l;

    if (this.webSites == null) {
      l = 0L;
    } else {
      l = paramInt;
    }

    return l;
  }

  public final View getView(int position, View view, ViewGroup paramViewGroup) {
    final WebSiteSearchViewHolder localWebSiteSearchViewHolder;

    // A new row gets its holder built once. A recycled row reuses the holder from its tag, so
    // findViewById runs only on inflation.
    if (view == null) {
      view = LayoutInflater.from(fragment.getActivity()).inflate(
              R.layout.website_search_list_item, null);
      localWebSiteSearchViewHolder = new WebSiteSearchViewHolder(this);
      localWebSiteSearchViewHolder.fundNameText = ((TextView) view
              .findViewById(R.id.item_fund_name_text));
      localWebSiteSearchViewHolder.fundCodeText = ((TextView) view
              .findViewById(R.id.item_fund_code_text));
      view.setTag(localWebSiteSearchViewHolder);
    } else {
      localWebSiteSearchViewHolder = (WebSiteSearchViewHolder) view.getTag();
    }

    // With no list the method returns null instead of a row.
    if (this.webSites == null) {
      view = null;
    } else {
      WebSiteModel localWebsiteModel = (WebSiteModel) WebSiteSearchAdapter.this.webSites.get(position);
      final String siteName = localWebsiteModel.getSiteName();
      final String mobilePhone = localWebsiteModel.getMobilePhone();
      localWebSiteSearchViewHolder.fundNameText.setText(siteName);
      localWebSiteSearchViewHolder.fundCodeText.setText(mobilePhone);
    }
    return view;
  }
}
