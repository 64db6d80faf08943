/*
 * Checks IdCardValidator.isValidIdCard: 18 digits with a trailing X and 15 digits pass, while an X
 * in the middle, a 16-digit string and null are all rejected.
 */
package com.evtanix.android.fundtrade.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IdCardValidatorTest {

    @Test
    public void acceptsOnlyDigitsWithAnOptionalTrailingX() {
        assertTrue(IdCardValidator.isValidIdCard("11010519491231002X"));
        assertTrue(IdCardValidator.isValidIdCard("110105491231002"));
        assertFalse(IdCardValidator.isValidIdCard("1101051949X2310021"));
        assertFalse(IdCardValidator.isValidIdCard("1101051949123100"));
        assertFalse(IdCardValidator.isValidIdCard(null));
    }
}
