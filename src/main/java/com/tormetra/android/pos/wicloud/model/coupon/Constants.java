/*
 * Abbreviation that the coupon classes compare, ignoring case, to pick out the coin price.
 */
package com.tormetra.android.pos.wicloud.model.coupon;

public class Constants {
	public static final String CURRENCY_COINS_ABBR = "P";
}
