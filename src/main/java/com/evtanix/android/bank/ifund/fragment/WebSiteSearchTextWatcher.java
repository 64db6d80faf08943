/*
 * Runs the site search on every edit of the fragment's search field. The clear icon is hidden when
 * the text is empty and shown otherwise. The full current text, including an empty one, is then
 * passed to showSearchedWebSite.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class WebSiteSearchTextWatcher implements TextWatcher {
  final WebSiteSearchFragment fragment;

  WebSiteSearchTextWatcher(WebSiteSearchFragment paramWebSiteSearchFragment) {
    this.fragment = paramWebSiteSearchFragment;
  }

  public final void afterTextChanged(Editable paramEditable) {
    // The text is read back from mFundEdit rather than from the Editable argument.
    String str = this.fragment.mFundEdit.getText().toString();
    if ((str != null) && (str.length() >= 0)) {
      if (str.length() == 0) {
        this.fragment.mSearchClearImage.setVisibility(View.GONE);
      } else {
        this.fragment.mSearchClearImage.setVisibility(View.VISIBLE);
      }

      this.fragment.showSearchedWebSite(str);
    }
  }

  /**
   * Only the after-change callback does any work.
   */
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2,
                                      int paramInt3) {
  }

  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2,
                                  int paramInt3) {
  }
}
