package de.valnero.vrpayme.lib;

/**
 * <p>Used by merchants to get the result of a payment or refund.</p>
 */
public class PaymentResult {

    public final PaymentResultStatus status;
    public final int amount;
    public final String identifier;
    public final String maskedPan;
    public final String cardType;
    public final String cardBrand;
    public final float tax;
    public final String customerReceipt;
    public final String userReference;
    public final String id;

    public PaymentResult(final PaymentResultStatus status, final int amount, final String identifier, final String maskedPan,
                         final String cardType, final String cardBrand, final float tax, final String customerReceipt,
                         final String userReference, final String id) {
        this.status = status;
        this.amount = amount;
        this.identifier = identifier;
        this.maskedPan = maskedPan;
        this.cardType = cardType;
        this.cardBrand = cardBrand;
        this.tax = tax;
        this.customerReceipt = customerReceipt;
        this.userReference = userReference;
        this.id = id;
    }

    public PaymentResultStatus getStatus() {
        return status;
    }

    public int getAmount() {
        return amount;
    }

    /**
     * @return the transaction identifier, needed to cancel the payment
     */
    public String getIdentifier() {
        return identifier;
    }

    public String getMaskedPan() {
        return maskedPan;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardBrand() {
        return cardBrand;
    }

    public float getTax() {
        return tax;
    }

    /**
     * @return the card terminal's customer receipt text
     */
    public String getCustomerReceipt() {
        return customerReceipt;
    }

    public String getUserReference() {
        return userReference;
    }

    /**
     * @return this value is set if previously set with the request builder
     */
    public String getId() {
        return id;
    }
}
