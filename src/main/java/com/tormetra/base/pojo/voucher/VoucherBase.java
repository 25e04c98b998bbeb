/*
 * Serializable supertype shared by the voucher, template, price and sales-unit beans.
 */
package com.tormetra.base.pojo.voucher;

import java.io.Serializable;

public abstract class VoucherBase implements Serializable {}
