/*
 * Wraps a ProductListView and a loading view, swapping between them as the list reports its
 * loading through ProductListCallback. Tapping the loading view, or calling refreshList, makes the
 * list request its data again. The two setters pass a list type and a request path through to the
 * list. Views are bound in onFinishInflate, so the setters and refreshList ignore calls made
 * before inflation.
 */
package com.evtanix.android.bank.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evtanix.android.ccb.R;

public class CCBProductContainer extends LinearLayout implements View.OnClickListener,ProductListCallback
{

    @Override
    public final void onLoadEnd()
    {
        // When loading ends, the loading view is shown and the list hidden; onLoadStart is what
        // brings the list back.
        this.loadingView.setVisibility(LinearLayout.VISIBLE);
        this.productList.setVisibility(LinearLayout.GONE);
    }

    @Override
    public final void onLoadStart()
    {
        // Acts only when the list is hidden, so repeated starts while it shows change nothing.
        if(this.productList.getVisibility() != LinearLayout.VISIBLE)
        {
            this.loadingView.setVisibility(LinearLayout.GONE);
            this.productList.setVisibility(LinearLayout.VISIBLE);
        }
    }

    private LinearLayout loadingView;
    private ProductListView productList;

    @Override
    public void onClick(View v)
    {
        if(v == this.loadingView)
        {
            this.productList.requestData();
        }
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        this.productList = (ProductListView)this.findViewById(R.id.page_news_list);
        // Registers this container for the list's load start and end callbacks.
        this.productList.addListener(this);

        this.loadingView = (LinearLayout)this.findViewById(R.id.view_data_loading);
        this.loadingView.setOnClickListener(this);
    }

    public CCBProductContainer(Context context)
    {
        super(context);
    }

    public CCBProductContainer(Context context, AttributeSet set)
    {
        super(context, set);
    }

    public final void setListPosition(final int position)
    {
        if(this.productList != null)
        {
            this.productList.setListType(position);
        }
    }

    public final void setListFilter(final String filter)
    {
        if(this.productList != null)
        {
            this.productList.setRequestPath(filter);
        }
    }

    public final void refreshList()
    {
        if(this.productList != null)
        {
            this.productList.requestData();
        }
    }
}
