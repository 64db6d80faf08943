/*
 * Formats numbers for display with DecimalFormat.
 */
package com.evtanix.android.fundtrade.util;

import java.text.DecimalFormat;

public final class NumberFormatter {

    public static String formatPercent(double pct) {
        String ret;
        // The % suffix scales by 100: 0.1234 gives "12.34%".
        DecimalFormat df0 = new DecimalFormat("#.##%");
        ret = df0.format(pct);
        return ret;
    }

    public static String formatAmount(String total) {
        // Non-numeric text throws NumberFormatException.
        Double amounts = Double.valueOf(total);
        DecimalFormat decimalFormat=new DecimalFormat(",###.##");
        return decimalFormat.format(amounts);
    }

}
