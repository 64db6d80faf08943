package com.evtanix.android.bank.widget;

import android.widget.TextView;

/**
 * Holds the row's TextViews so that recycled rows skip findViewById.
 */
final class MyFundViewHolder {
    final MyFundComponent fundComponent;    // top-level
    TextView fundName;
    TextView fundCode;
    TextView alternation;
    TextView alternationDate;
    TextView amountRange;
    
    MyFundViewHolder(MyFundComponent myFundComponent) {
        this.fundComponent = myFundComponent;
    }
}
