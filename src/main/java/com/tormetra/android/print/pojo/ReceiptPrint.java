/*
 * Collects what is needed to print one sales receipt: header and footer texts, customer and
 * location data, total and tax, the item and payment lists, security data and loyalty coins.
 * Fields are filled through setters. The item list can also grow one entry at a time, and
 * getPaymentProviderMerchantReceipts derives a list from the payments. equals compares most fields
 * through the PrintableBase helpers, which handle nulls, lists and the logo bitmap.
 */
package com.tormetra.android.print.pojo;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class ReceiptPrint extends PrintableBase {

    /**
     * Boxed Long, so an unset id stays null rather than zero, and two null ids compare equal.
     */
    private Long receiptId;
    /**
     * Compared by PNG bytes in equals, so both logos are encoded every time equals runs.
     */
    private Bitmap logo;
    private String header;
    private String customername;
    private String customeraddress;
    private String taxnumber;
    /**
     * Kept as a boxed Long, so it can be null; equals compares the number itself, not a formatted
     * date.
     */
    private Long receiptDate;
    private Long productorderTypeId;
    /**
     * Primitive double, so it is 0.0 when never set and is compared with == in equals.
     */
    private double orderTotal;
    private ReceiptTax receiptTax;
    private String vendorNumber;
    private String receiptnumber;
    private String cashdeskNumber;
    private String locationName;
    /**
     * Stays null until it is set or until the first addReceiptitemPrint call creates it.
     */
    private List<ReceiptitemPrint> receiptitemPrints;
    private boolean isPractisemodeReceipt;
    private List<PaymentPrint> paymentPrints;
    /**
     * Boxed, so a receipt without change can leave it null, which is distinct from a change of
     * 0.0.
     */
    private Double change;
    private String footer;
    private boolean isCopy;
    private ReceiptSecurityData receiptSecurityData;
    /**
     * Null means no coin count; equals does not look at either loyalty field, so receipts that
     * differ only here compare equal.
     */
    private Integer loyaltyCoins;
    private boolean loyaltyCoinsMissed;

    public Long getReceiptId() {
        return receiptId;
    }

    public void setReceiptId(Long receiptId) {
        this.receiptId = receiptId;
    }

    public Bitmap getLogo() {
        return logo;
    }

    public void setLogo(Bitmap logo) {
        this.logo = logo;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getCustomername() {
        return customername;
    }

    public void setCustomername(String customername) {
        this.customername = customername;
    }

    public String getCustomeraddress() {
        return customeraddress;
    }

    public void setCustomeraddress(String customeraddress) {
        this.customeraddress = customeraddress;
    }

    public String getTaxnumber() {
        return taxnumber;
    }

    public void setTaxnumber(String taxnumber) {
        this.taxnumber = taxnumber;
    }

    public Long getReceiptDate() {
        return receiptDate;
    }

    public void setReceiptDate(Long receiptDate) {
        this.receiptDate = receiptDate;
    }

    public Long getProductorderTypeId() {
        return productorderTypeId;
    }

    public void setProductorderTypeId(Long productorderTypeId) {
        this.productorderTypeId = productorderTypeId;
    }

    public double getOrderTotal() {
        return orderTotal;
    }

    public void setOrderTotal(double orderTotal) {
        this.orderTotal = orderTotal;
    }

    public ReceiptTax getReceiptTax() {
        return receiptTax;
    }

    public void setReceiptTax(ReceiptTax receiptTax) {
        this.receiptTax = receiptTax;
    }

    public String getVendorNumber() {
        return vendorNumber;
    }

    public void setVendorNumber(String vendorNumber) {
        this.vendorNumber = vendorNumber;
    }

    public String getReceiptnumber() {
        return receiptnumber;
    }

    public void setReceiptnumber(String receiptnumber) {
        this.receiptnumber = receiptnumber;
    }

    public String getCashdeskNumber() {
        return cashdeskNumber;
    }

    public void setCashdeskNumber(String cashdeskNumber) {
        this.cashdeskNumber = cashdeskNumber;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public List<ReceiptitemPrint> getReceiptitemPrints() {
        return receiptitemPrints;
    }

    /**
     * Replaces the list reference; later addReceiptitemPrint calls append to the list passed in
     * here.
     */
    public void setReceiptitemPrints(List<ReceiptitemPrint> receiptitemPrints) {
        this.receiptitemPrints = receiptitemPrints;
    }

    public boolean isPractisemodeReceipt() {
        return isPractisemodeReceipt;
    }

    public void setPractisemodeReceipt(boolean practisemodeReceipt) {
        isPractisemodeReceipt = practisemodeReceipt;
    }

    /**
     * Creates the list on first use, so after one call getReceiptitemPrints is non-null unless it
     * is later set to null.
     */
    public void addReceiptitemPrint(ReceiptitemPrint receiptitemPrint) {
        if(receiptitemPrints == null) {
            receiptitemPrints = new ArrayList<>();
        }
        receiptitemPrints.add(receiptitemPrint);
    }

    public List<PaymentPrint> getPaymentPrints() {
        return paymentPrints;
    }

    /**
     * Payments have no add method; callers set the whole list, and null is allowed.
     */
    public void setPaymentPrints(List<PaymentPrint> paymentPrints) {
        this.paymentPrints = paymentPrints;
    }

    public Double getChange() {
        return change;
    }

    public void setChange(Double change) {
        this.change = change;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public boolean isCopy() {
        return isCopy;
    }

    public void setCopy(boolean copy) {
        isCopy = copy;
    }

    public ReceiptSecurityData getReceiptSecurityData() {
        return receiptSecurityData;
    }

    public void setReceiptSecurityData(ReceiptSecurityData receiptSecurityData) {
        this.receiptSecurityData = receiptSecurityData;
    }

    public Integer getLoyaltyCoins() {
        return loyaltyCoins;
    }

    public void setLoyaltyCoins(Integer loyaltyCoins) {
        this.loyaltyCoins = loyaltyCoins;
    }

    public boolean isLoyaltyCoinsMissed() {
        return loyaltyCoinsMissed;
    }

    public void setLoyaltyCoinsMissed(boolean loyaltyCoinsMissed) {
        this.loyaltyCoinsMissed = loyaltyCoinsMissed;
    }

    /**
     * Builds a fresh list on each call, keeping the order of the payments and skipping any payment
     * without a merchant receipt. With no payments set it returns an empty list, not null. For
     * example, three payments where only the second has a merchant receipt give a one-element
     * list.
     */
    public List<PaymentProviderReceipt> getPaymentProviderMerchantReceipts() {
        List<PaymentProviderReceipt> list = new ArrayList<>();
        if(paymentPrints != null) {
            for(PaymentPrint payment : paymentPrints) {
                PaymentProviderReceipt merchantReceipt = payment.getProviderMerchantReceipt();
                if(merchantReceipt != null) {
                    list.add(merchantReceipt);
                }
            }
        }
        return list;
    }

    @Override
    public boolean equals(Object o) {
        if(o instanceof ReceiptPrint) {
            ReceiptPrint calculated = (ReceiptPrint)o;
            // Each reference field goes through the matching PrintableBase overload: logo by PNG
            // bytes, the two lists element by element in order, and orderTotal and the flags with
            // ==. Security data counts only through its QR code, and the printer name is not
            // compared.
            if(equals(receiptId, calculated.getReceiptId()) &&
                equals(logo, calculated.getLogo()) &&
                equals(header, calculated.getHeader()) &&
                equals(customername, calculated.getCustomername()) &&
                equals(customeraddress, calculated.getCustomeraddress()) &&
                equals(taxnumber, calculated.getTaxnumber()) &&
                equals(receiptDate, calculated.getReceiptDate()) &&
                equals(productorderTypeId, calculated.getProductorderTypeId()) &&
                orderTotal == calculated.getOrderTotal() &&
                equals(receiptTax, calculated.getReceiptTax()) &&
                equals(vendorNumber, calculated.getVendorNumber()) &&
                equals(receiptnumber, calculated.getReceiptnumber()) &&
                equals(cashdeskNumber, calculated.getCashdeskNumber()) &&
                equals(locationName, calculated.getLocationName()) &&
                equals(receiptitemPrints, calculated.getReceiptitemPrints()) &&
                isPractisemodeReceipt == calculated.isPractisemodeReceipt() &&
                equals(paymentPrints, calculated.getPaymentPrints()) &&
                    equals(change, calculated.getChange()) &&
                    equals(footer, calculated.getFooter()) &&
                    isCopy == calculated.isCopy() &&
                    equals(receiptSecurityData, calculated.getReceiptSecurityData())) {
                return true;
            }
        }
        return false;
    }

}
