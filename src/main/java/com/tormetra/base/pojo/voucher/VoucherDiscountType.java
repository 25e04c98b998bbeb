/*
 * Enumerates the discount kind stored on Voucher and VoucherTemplate; serializable.
 */
package com.tormetra.base.pojo.voucher;

import java.io.Serializable;

public enum VoucherDiscountType implements Serializable {
    PERCENTAGE, ABSOLUTE, PRODUCT
}
