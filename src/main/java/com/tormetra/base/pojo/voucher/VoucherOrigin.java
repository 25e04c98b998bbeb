/*
 * Enumerates the two sources a Voucher can record as its origin.
 */
package com.tormetra.base.pojo.voucher;

public enum VoucherOrigin {

    COUPON_SERVICE, WICASH_MANUAL
}
