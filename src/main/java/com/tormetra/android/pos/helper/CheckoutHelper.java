/*
 * Finishes a paid sale as one chain of futures that passes a single Checkout from stage to stage,
 * each stage filling in its fields. The chain runs recordSale, then loyalty coins, then the coupon
 * service, then printing and the customer display on the main thread, then the online receipt, and
 * finally hands the result back on the main thread. The order matters: the receipt needs the TSE
 * data, change and coins from the earlier stages, and the online receipt needs the printed
 * receipt. Each remote stage uses handle, so its failure lands in a Checkout field and the chain
 * goes on.
 */
package com.tormetra.android.pos.helper;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.tormetra.android.log.WiLog;
import com.tormetra.android.pos.print.OnlinereceiptRepository;
import com.tormetra.android.pos.repository.CouponRepository;
import com.tormetra.android.pos.repository.LoyaltyCardRepository;
import com.tormetra.android.pos.repository.ReceiptPrintRepository;
import com.tormetra.android.pos.wicloud.model.loyaltycard.CustomerCard;
import com.tormetra.android.print.pojo.ReceiptPrint;
import com.tormetra.base.pojo.Productorder;
import com.tormetra.base.pojo.ProductorderPaymenttype;
import com.tormetra.base.pojo.TSETransactionData;
import com.tormetra.base.pojo.simple.Onlinereceipt;

import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;
import java9.util.concurrent.CompletableFuture;

/**
 * Finishing a paid sale: it is recorded (ProductorderHelper: saved, signed, data by law), the coins
 * it earns are collected on the customer's loyalty card, the coupons redeemed in it are marked used
 * at the coupon service, its receipt is printed and sent to the
 * online receipt service, and the customer display shows it paid. A step that fails leaves the
 * others; what failed is told in the Checkout.
 */
@Singleton
public class CheckoutHelper {

    private static final String LOGTAG = CheckoutHelper.class.getName();

    /**
     * The outcome of finishing a sale.
     */
    public static class Checkout {
        public final Productorder order;
        public final Double change;
        public Throwable recordError;
        public List<TSETransactionData> tseData;
        public Integer loyaltyCoins;
        public boolean loyaltyCoinsMissed;
        public ReceiptPrint receipt;
        public Exception printError;
        public Onlinereceipt onlinereceipt;
        public Throwable onlinereceiptError;
        public Throwable couponError;

        Checkout(Productorder order, Double change) {
            this.order = order;
            this.change = change;
        }

        public boolean isTseFailed() {
            // Only the last TSE entry decides the result. For example, entries [ok, error] give
            // true and [error, ok] give false. A null or empty list counts as not failed.
            return tseData != null && !tseData.isEmpty() && tseData.get(tseData.size() - 1).getError() != null;
        }
    }

    private final Executor mainThread;
    private final PaymentHelper paymentHelper;
    private final ProductorderHelper productorderHelper;
    private final LoyaltyCardRepository loyaltyCardRepository;
    private final ReceiptPrintRepository receiptPrintRepository;
    private final OnlinereceiptRepository onlinereceiptRepository;
    private final CustomerDisplayHelper customerDisplayHelper;
    private final CouponRepository couponRepository;

    @Inject
    public CheckoutHelper(@ApplicationContext Context context, PaymentHelper paymentHelper, ProductorderHelper productorderHelper,
                          LoyaltyCardRepository loyaltyCardRepository, ReceiptPrintRepository receiptPrintRepository,
                          OnlinereceiptRepository onlinereceiptRepository, CustomerDisplayHelper customerDisplayHelper,
                          CouponRepository couponRepository) {
        // The main executor is what lets printAndShow and the final completion of finish run on
        // the UI thread.
        this.mainThread = ContextCompat.getMainExecutor(context);
        this.paymentHelper = paymentHelper;
        this.productorderHelper = productorderHelper;
        this.loyaltyCardRepository = loyaltyCardRepository;
        this.receiptPrintRepository = receiptPrintRepository;
        this.onlinereceiptRepository = onlinereceiptRepository;
        this.customerDisplayHelper = customerDisplayHelper;
        this.couponRepository = couponRepository;
    }

    /**
     * Finishes the paid sale of the seller (card: the customer's loyalty card or null); completes
     * on the main thread once the online receipt is sent.
     */
    public CompletableFuture<Checkout> finish(Productorder order, Long sellerId, CustomerCard card) {
        // The change is taken from the payments before anything is recorded. It is null when the
        // cash handed over does not exceed what it pays.
        Checkout checkout = new Checkout(order, paymentHelper.getChange(order));
        return productorderHelper.recordSale(order, sellerId)
                .handle((recorded, error) -> {
                    // A failed record is stored here instead of failing the chain. The TSE data is
                    // read either way, so the receipt can still show whatever the TSE returned.
                    checkout.recordError = error;
                    checkout.tseData = productorderHelper.getTseData(order);
                    return checkout;
                })
                .thenCompose(c -> collectCoins(c, card))
                .thenCompose(c -> couponRepository.useCoupons(order).handle((used, error) -> {
                    // The error from the call itself wins. Otherwise only the first failed
                    // coupon's reason becomes the error. It stays null when the failed list is
                    // missing or empty.
                    c.couponError = error != null ? error : used != null && used.getFailed() != null && !used.getFailed().isEmpty()
                            ? new IllegalStateException(used.getFailed().get(0).getReason()) : null;
                    return c;
                }))
                .thenApplyAsync(this::printAndShow, mainThread)
                .thenCompose(c -> onlinereceiptRepository.send(order.getId(), c.receipt, c.tseData)
                        .handle((onlinereceipt, error) -> {
                            // When sending fails, onlinereceipt is null and the error is kept. The
                            // Checkout still completes normally.
                            c.onlinereceipt = onlinereceipt;
                            c.onlinereceiptError = error;
                            return c;
                        }))
                .thenApplyAsync(c -> c, mainThread);
    }

    private CompletableFuture<Checkout> collectCoins(Checkout checkout, CustomerCard card) {
        // With no card, loyaltyCoins stays null and loyaltyCoinsMissed stays false.
        if (card == null) {
            return CompletableFuture.completedFuture(checkout);
        }
        return loyaltyCardRepository.collectCoins(checkout.order, card).handle((coins, error) -> {
            // A failed collection is logged and recorded as 0 coins with loyaltyCoinsMissed set,
            // so the receipt can tell the customer the coins were not booked.
            if (error != null) {
                WiLog.e(LOGTAG, "collectCoins: card " + card.getCardId(), error);
                checkout.loyaltyCoinsMissed = true;
                checkout.loyaltyCoins = 0;
            } else {
                checkout.loyaltyCoins = coins;
            }
            return checkout;
        });
    }

    private Checkout printAndShow(Checkout checkout) {
        Productorder order = checkout.order;
        // The receipt is built from the results of every earlier stage, so this method must run
        // after them.
        checkout.receipt = receiptPrintRepository.getReceiptPrint(order, checkout.tseData, checkout.change, checkout.loyaltyCoins,
                checkout.loyaltyCoinsMissed);
        // A print failure is kept in printError. The customer display is still updated and the
        // receipt is still sent online.
        try {
            receiptPrintRepository.print(checkout.receipt);
        } catch (Exception e) {
            WiLog.e(LOGTAG, "print: receipt " + order.getReceiptnumber(), e);
            checkout.printError = e;
        }
        // The total handed over is the sum of each payment's given amount, with null counted as 0.
        // For example, cash given 20.00 plus card given 10.00 gives 30.00. Because given is never
        // null here, the display shows the change rather than the total.
        double given = 0;
        for (ProductorderPaymenttype payment : order.getPaymenttypes()) {
            given += payment.getGiven() != null ? payment.getGiven() : 0.0;
        }
        customerDisplayHelper.showBasket(order, given, checkout.change);
        return checkout;
    }
}
