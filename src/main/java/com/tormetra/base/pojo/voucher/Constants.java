/*
 * Holds the currency abbreviation that coin prices are matched against, ignoring case.
 */
package com.tormetra.base.pojo.voucher;

public class Constants {

    public static final String CURRENCY_COINS_ABBR = "P";

}
