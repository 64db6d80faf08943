package com.evtanix.android.fundtrade.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;

/**
 * Filters the fund list as the search text changes.
 */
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
    // An empty keyword hides the clear button. Typing anything hides the tip view.
    if (this.fragment.searchKeyword.length() == 0)
    {
      this.fragment.clearSearchButton.setVisibility(8);
    }
    else
    {
      this.fragment.clearSearchButton.setVisibility(0);
      if (this.fragment.loadingImage.getVisibility() == 0)
        this.fragment.loadingImage.setVisibility(8);
    }
    // Filtering only happens while the tip view is gone.
    if (this.fragment.loadingImage.getVisibility() == 8)
    {
      if ((this.fragment.allFunds != null) && (this.fragment.allFunds.size() > 0))
      {
        // clear() empties the previous list, which the adapter still holds until setItems runs.
        if (this.fragment.displayedFunds != null)
          this.fragment.displayedFunds.clear();
        this.fragment.displayedFunds = BuyFragment.filterFunds(this.fragment.allFunds, this.fragment.searchKeyword);
        if ((this.fragment.displayedFunds != null) && (this.fragment.displayedFunds.size() > 0))
        {
          this.fragment.fundListView.setVisibility(0);
          this.fragment.emptyTextView.setVisibility(8);
          this.fragment.fundAdapter.setItems(this.fragment.displayedFunds);
          this.fragment.fundAdapter.notifyDataSetChanged();
        }
        else if (this.fragment.searchKeyword.equals(""))
        {
          this.fragment.emptyTextView.setVisibility(8);
          this.fragment.fundListView.setVisibility(0);
          this.fragment.displayedFunds = new ArrayList();
          this.fragment.fundAdapter.setItems(this.fragment.displayedFunds);
          this.fragment.fundAdapter.notifyDataSetChanged();
        }
        else
        {
          this.fragment.fundListView.setVisibility(8);
          this.fragment.emptyTextView.setVisibility(0);
        }
      }
      else
      {
        // With no funds loaded yet, the list is requested instead of filtered.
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
