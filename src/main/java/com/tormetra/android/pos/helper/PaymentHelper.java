package com.tormetra.android.pos.helper;

import com.tormetra.android.pos.repository.PaymentRepository;
import com.tormetra.base.pojo.Productorder;
import com.tormetra.base.pojo.ProductorderPaymenttype;
import com.tormetra.pos.calc.PosCalculator;

import java.math.BigDecimal;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Payments of a sale: each pays part of the open amount. What is handed over beyond it is given
 * back only for cash (change); a coupon or a card pays at most the open amount.
 */
@Singleton
public class PaymentHelper {

    private final PosCalculator posCalculator = new PosCalculator();

    @Inject
    public PaymentHelper() {
    }

    /**
     * The total less what the payments cover; not below 0.
     */
    public double getOpenAmount(Productorder order) {
        BigDecimal open = amount(order.getTotal());
        for (ProductorderPaymenttype payment : order.getPaymenttypes()) {
            open = open.subtract(amount(payment.getTotal()));
        }
        return open.signum() < 0 ? 0.0 : open.doubleValue();
    }

    public boolean isPaid(Productorder order) {
        return !order.getOrderItems().isEmpty() && !order.getPaymenttypes().isEmpty() && getOpenAmount(order) == 0.0;
    }

    /**
     * What the cash handed over exceeds the amount it pays; null when nothing is given back.
     */
    public Double getChange(Productorder order) {
        BigDecimal change = BigDecimal.ZERO;
        for (ProductorderPaymenttype payment : order.getPaymenttypes()) {
            change = change.add(amount(payment.getGiven()).subtract(amount(payment.getTotal())));
        }
        return change.signum() > 0 ? change.doubleValue() : null;
    }

    /**
     * Adds a payment of the type; given null means exactly the open amount. null (and no payment)
     * when nothing is open or the amount is not above 0; only cash may exceed the open amount.
     */
    public ProductorderPaymenttype addPayment(Productorder order, long paymenttypeId, Double given) {
        double open = getOpenAmount(order);
        double handed = given != null ? posCalculator.roundUp(given).doubleValue() : open;
        if (open <= 0 || handed <= 0) {
            return null;
        }
        ProductorderPaymenttype payment = new ProductorderPaymenttype();
        payment.setPaymenttype_id(paymenttypeId);
        payment.setCashdesk_id(order.getCashdesk_id() != null ? order.getCashdesk_id() : 0);
        payment.setCurrencyisocode(order.getCurrencyisocode());
        payment.setItemidx(order.getPaymenttypes().size());
        payment.setTotal(Math.min(open, handed));
        payment.setGiven(paymenttypeId == PaymentRepository.PAYMENTTYPE_CASH ? handed : payment.getTotal());
        order.getPaymenttypes().add(payment);
        return payment;
    }

    private BigDecimal amount(Double value) {
        return value == null ? BigDecimal.ZERO : posCalculator.createBigDecimal(value);
    }
}
