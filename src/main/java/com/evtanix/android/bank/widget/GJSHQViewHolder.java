/*
 * Holds the five TextViews of one row, found once at inflation, so GJSHQAdapter can rebind a
 * recycled row.
 */
package com.evtanix.android.bank.widget;

import android.widget.TextView;

final class GJSHQViewHolder {
    final MyGJSHQComponent gjshqComponent;  // top-level
    TextView fundName;
    TextView fundCode;
    TextView alternation;
    TextView alternationDate;
    TextView amountRange;
    
    GJSHQViewHolder(MyGJSHQComponent myGJSHQComponent) {
        this.gjshqComponent = myGJSHQComponent;
    }
}
