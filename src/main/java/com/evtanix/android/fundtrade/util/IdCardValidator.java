/*
 * Checks only the shape of an identity number: 15 digits, or 17 digits followed by a digit, x or
 * X.
 */
package com.evtanix.android.fundtrade.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class IdCardValidator {

    /**
     * 判断身份证号码合法性
     * @param idCard 待验证的身份证号码
     * @return 是否正确
     */
    public static boolean isValidIdCard(String idCard) {
        boolean ret = false;
        if (idCard == null) {
            return ret;
        }
        if (0 == idCard.length()) {
            return ret;
        }
        if (!(15 == idCard.length() || 18 == idCard.length())) {
            return ret;
        }
        Pattern cp = Pattern.compile("[0-9]+");
        // Example: "12345678901234567X" passes, while a letter anywhere in the first 17 characters
        // fails the digits-only match on subSequence(0, 17).
        if (18 == idCard.length()) {
            // 仅校验格式，不校验校验码
            char lastChar = idCard.charAt(idCard.length() - 1);
            if ((lastChar >= '0' && lastChar <= '9') || lastChar == 'x' || lastChar == 'X') {
                Matcher cm = cp.matcher(idCard.subSequence(0, 17));
                ret = cm.matches();
            } else {
                ret = false;
            }
        } else if (15 == idCard.length()) {
            // 15 位号码
            Matcher cm = cp.matcher(idCard);
            ret = cm.matches();
        }
        return ret;
    }

}
