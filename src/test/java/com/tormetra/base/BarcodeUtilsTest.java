/*
 * Round-trips person, location and rating codes through BarcodeUtils, and checks that an unknown
 * prefix, null input and a zero person id are refused with -1, false or null.
 */
package com.tormetra.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Person, location, stock and rating codes, made and read back. */
public class BarcodeUtilsTest {

    @Test
    public void codesGoBothWays() {
        String person = BarcodeUtils.createPersoncode(123456);
        assertEquals(7, person.length());
        // A trailing carriage return and line feed are ignored when the id is read back.
        assertEquals(123456, BarcodeUtils.getPersonId(person + "\r\n"));
        assertEquals(62, BarcodeUtils.getLocationId(BarcodeUtils.createLocationcode(62)));
        // false makes a negative rating code, and 9 is the reason id read back below.
        String rating = BarcodeUtils.createRatingcode(false, 9);
        assertTrue(BarcodeUtils.isNegativeRatingcode(rating));
        assertEquals(9, BarcodeUtils.getRatingreasonId(rating));
        // a stock code carries the person in its last six characters
        String stock = "K0000001" + person.substring(1);
        assertTrue(BarcodeUtils.isStockcode(stock));
        assertEquals(123456, BarcodeUtils.getPersonId(stock));
    }

    @Test
    public void unknownCodesAreRejected() {
        assertEquals(-1, BarcodeUtils.getPersonId("X123456"));
        assertEquals(-1, BarcodeUtils.getLocationId(null));
        assertFalse(BarcodeUtils.isKnownBarcodeFormat("P12"));
        assertNull(BarcodeUtils.createPersoncode(0));
    }
}
