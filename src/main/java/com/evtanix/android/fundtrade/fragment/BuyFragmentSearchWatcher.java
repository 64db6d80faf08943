/*
 * Refilters the fund list after each search-box edit, switches the clear button, empty-text view
 * and list on or off, and requests the fund list when none is loaded yet.
 */
package com.evtanix.android.fundtrade.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.ArrayList;

final class BuyFragmentSearchWatcher
  implements TextWatcher
{
  final BuyFragment fragment;

  BuyFragmentSearchWatcher(BuyFragment paramBuyFragment)
  {
    this.fragment = paramBuyFragment;
  }

  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
    this.fragment.searchKeyword = this.fragment.searchEditText.getText().toString();
    // Empty text hides the clear button. Any text shows it and hides the loading image, so the
    // filtering below runs even mid-load.
    if (this.fragment.searchKeyword.length() == 0)
    {
      this.fragment.clearSearchButton.setVisibility(View.GONE);
    }
    else
    {
      this.fragment.clearSearchButton.setVisibility(View.VISIBLE);
      if (this.fragment.loadingImage.getVisibility() == View.VISIBLE)
        this.fragment.loadingImage.setVisibility(View.GONE);
    }
    // With empty text and the loading image still visible, nothing below runs and the list is left
    // as is.
    if (this.fragment.loadingImage.getVisibility() == View.GONE)
    {
      if ((this.fragment.allFunds != null) && (this.fragment.allFunds.size() > 0))
      {
        if (this.fragment.displayedFunds != null)
          this.fragment.displayedFunds.clear();
        // Filtering always starts from the full allFunds, so each edit filters from scratch rather
        // than narrowing the last result.
        this.fragment.displayedFunds = BuyFragment.filterFunds(this.fragment.allFunds, this.fragment.searchKeyword);
        if ((this.fragment.displayedFunds != null) && (this.fragment.displayedFunds.size() > 0))
        {
          this.fragment.fundListView.setVisibility(View.VISIBLE);
          this.fragment.emptyTextView.setVisibility(View.GONE);
          this.fragment.fundAdapter.setItems(this.fragment.displayedFunds);
          this.fragment.fundAdapter.notifyDataSetChanged();
        }
        else if (this.fragment.searchKeyword.equals(""))
        {
          this.fragment.emptyTextView.setVisibility(View.GONE);
          this.fragment.fundListView.setVisibility(View.VISIBLE);
          this.fragment.displayedFunds = new ArrayList();
          this.fragment.fundAdapter.setItems(this.fragment.displayedFunds);
          this.fragment.fundAdapter.notifyDataSetChanged();
        }
        else
        {
          this.fragment.fundListView.setVisibility(View.GONE);
          this.fragment.emptyTextView.setVisibility(View.VISIBLE);
        }
      }
      else
      {
        // No funds are loaded yet, so the list is requested instead of filtered.
        this.fragment.requestFundList();
      }
    }
  }

  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }
}
