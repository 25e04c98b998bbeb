package com.tormetra.android.pos.repository;

import android.content.Context;
import android.util.LongSparseArray;

import com.tormetra.base.pojo.Paymenttype;
import com.tormetra.base.pojo.ProductorderPaymenttype;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Payment types the back office sends (cash is 1, coupon 8, card 2) and the payments of the sales.
 */
@Singleton
public class PaymentRepository extends DatabaseRepositoryBase {

    public static final long PAYMENTTYPE_CASH = 1;
    public static final long PAYMENTTYPE_CARD = 2;
    public static final long PAYMENTTYPE_COUPON = 8;

    @Inject
    public PaymentRepository(@ApplicationContext Context context) {
        super(context);
    }

    /**
     * The payment types of this till by id; empty when the back office sent none.
     */
    public LongSparseArray<Paymenttype> getActivePaymenttypes() {
        LongSparseArray<Paymenttype> paymenttypes = new LongSparseArray<>();
        List<Paymenttype> all = getSqlHelper().select(Paymenttype.class);
        if (all != null) {
            for (Paymenttype paymenttype : all) {
                paymenttypes.put(paymenttype.getId(), paymenttype);
            }
        }
        return paymenttypes;
    }

    public Paymenttype getPaymenttype(long paymenttypeId) {
        return getSqlHelper().select(Paymenttype.class, paymenttypeId);
    }

    /**
     * The name of the payment type as the receipt prints it; its id when it is unknown.
     */
    public String getPaymenttypeName(long paymenttypeId) {
        Paymenttype paymenttype = getPaymenttype(paymenttypeId);
        return paymenttype != null ? paymenttype.getDescription() : String.valueOf(paymenttypeId);
    }

    public List<ProductorderPaymenttype> getPayments(long productorderId) {
        return getSqlHelper().select(ProductorderPaymenttype.class, "productorder_id = ?",
                new String[]{String.valueOf(productorderId)}, "itemidx");
    }
}
