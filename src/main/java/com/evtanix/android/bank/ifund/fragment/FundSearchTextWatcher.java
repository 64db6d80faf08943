/*
 * Reacts to edits in the fund search box. After each change it shows or hides the clear icon. The
 * first edit made while the recommendation image is visible hides that image and empties the shown
 * list. A query containing "&" goes straight to the not-found view; any other query, empty
 * included, schedules a FundSearchTask on the fragment's shared Timer.
 */
package com.evtanix.android.bank.ifund.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.Timer;

final class FundSearchTextWatcher implements TextWatcher {
    final FundSearchFragment fragment;

    FundSearchTextWatcher(FundSearchFragment fundSearchFragment) {
        this.fragment = fundSearchFragment;
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        String key = this.fragment.mFundEdit.getText().toString();
        if (key != null && key.length() >= 0) {
            if (key.length() == 0) {
                this.fragment.mSearchClearImage.setVisibility(View.GONE);
            } else {
                // Hiding the image here means later edits skip this block, so the list is cleared
                // only once.
                if (this.fragment.mSearchRecommendImg != null && this.fragment.mSearchRecommendImg.getVisibility() == View.VISIBLE) {
                    this.fragment.mSearchRecommendImg.setVisibility(View.GONE);
                    if (this.fragment.mList != null) {
                        this.fragment.mList.clear();
                        this.fragment.fundSearchAdapter.setList(this.fragment.mList);
                        this.fragment.fundSearchAdapter.notifyDataSetChanged();
                    }
                }
                this.fragment.mSearchClearImage.setVisibility(View.VISIBLE);
            }
            // A query with "&" is never sent; the not-found text is shown instead.
            if (key.contains("&")) {
                this.fragment.mListView.setVisibility(View.GONE);
                this.fragment.mSearchNoneFindText.setVisibility(View.VISIBLE);
                return;
            }
            // The Timer is created lazily and kept on the fragment, so all searches share one
            // thread. Earlier tasks are not cancelled: typing "a" then "b" schedules two tasks,
            // and both read "ab" if they fire after the second edit.
            if (this.fragment.mTimer == null) {
                this.fragment.mTimer = new Timer();
            }
            // Run the search shortly after the text changes
            this.fragment.mTimer.schedule(new FundSearchTask(this), 500);
        }
    }
}
