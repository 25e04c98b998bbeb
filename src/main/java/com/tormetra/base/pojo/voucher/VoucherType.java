package com.tormetra.base.pojo.voucher;

import java.io.Serializable;

/**
 * The kinds of voucher: single-purpose, multi-purpose or discount.
 */
public enum VoucherType implements Serializable {
    SINGLE_PURPOSE, MULTI_PURPOSE, DISCOUNT
}
