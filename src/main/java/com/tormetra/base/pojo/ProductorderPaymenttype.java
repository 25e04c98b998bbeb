/*
 * Records one payment of a product order; it extends SyncBase and implements Serializable. It
 * holds the payment type and order ids, total and given amounts, the receipt number, the cash desk
 * and item index, card and cashless details, and a payment service provider id. It also owns a
 * list of Paymentservicetransaction objects that Jackson's @JsonIgnore keeps out of JSON. setId
 * pushes the id down to every transaction already in the list. Transactions are looked up by
 * internal code, or created and appended when none matches.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnore;

public class ProductorderPaymenttype extends SyncBase implements Serializable {
    public static final long WISYSTEMTABLEID = 189;

    private long paymenttype_id;
    private long productorder_id;
    /**
     * total and given are boxed Double, so either may be null when unset; code that does
     * arithmetic on them must check for null first.
     */
    private Double total;
    private Double given;
    private long receiptnumber;
    private long cashdesk_id;
    private long itemidx;

    private String currencyisocode; //Used for payment transactions with card

    private String refundstatus; //Used for payment transactions with card
    private String paymenttransactioncode; //Used for payment transactions with card; unique identifier from provider
    private String providercustomerreceipt; //Used for payment transactions with card; receipt for customer/owner
    private String providermerchantreceipt; //Used for payment transactions with card; receipt for merchant
    private String cashlesslabel; //Used for cashless payment (personalnumber, ec, creditcard etc.)
    /**
     * A boxed Long, unlike the other ids, so a payment without a provider can hold null.
     */
    private Long paymentserviceprovider_id;


    @JsonIgnore
    private List<Paymentservicetransaction> paymentservicetransactions;

    /**
     * Calls super.setId first, then copies the same id into each listed transaction's
     * productorderPaymenttype id. Transactions added later through addPaymentservicetransaction or
     * getOrCreatePaymentservicetransaction do not receive it, so setId has to run again after they
     * are added.
     */
    @Override
    public void setId(long id) {
        super.setId(id);
        setIdToSubobjects(id);
    }




    /**
     * Does nothing when the list is null, and the loop runs zero times on an empty list. Every
     * entry, duplicates included, is updated.
     */
    private void setIdToSubobjects(long id) {
        if(paymentservicetransactions!=null) {
            for(Paymentservicetransaction paymentservicetransaction : paymentservicetransactions) {
                paymentservicetransaction.setProductorderPaymenttype_id(id);
            }
        }
    }

    public Long getPaymentserviceprovider_id() {
        return paymentserviceprovider_id;
    }

    public void setPaymentserviceprovider_id(Long paymentserviceprovider_id) {
        this.paymentserviceprovider_id = paymentserviceprovider_id;
    }

    public String getPaymenttransactioncode() {
        return paymenttransactioncode;
    }

    public void setPaymenttransactioncode(String paymenttransactioncode) {
        this.paymenttransactioncode = paymenttransactioncode;
    }

    public String getCurrencyisocode() {
        return currencyisocode;
    }

    public void setCurrencyisocode(String currencyisocode) {
        this.currencyisocode = currencyisocode;
    }

    public long getPaymenttype_id() {
        return paymenttype_id;
    }

    public void setPaymenttype_id(long paymenttype_id) {
        this.paymenttype_id = paymenttype_id;
    }

    public long getProductorder_id() {
        return productorder_id;
    }

    public void setProductorder_id(long productorder_id) {
        this.productorder_id = productorder_id;
    }

    public Double getTotal() {
        return total;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    public Double getGiven() {
        return given;
    }

    public void setGiven(Double given) {
        this.given = given;
    }

    public long getReceiptnumber() {
        return receiptnumber;
    }

    public void setReceiptnumber(long receiptnumber) {
        this.receiptnumber = receiptnumber;
    }

    public long getCashdesk_id() {
        return cashdesk_id;
    }

    public void setCashdesk_id(long cashdesk_id) {
        this.cashdesk_id = cashdesk_id;
    }

    public long getItemidx() {
        return itemidx;
    }

    public void setItemidx(long itemidx) {
        this.itemidx = itemidx;
    }

    public String getRefundstatus() {
        return refundstatus;
    }

    public void setRefundstatus(String refundstatus) {
        this.refundstatus = refundstatus;
    }

    public String getProvidercustomerreceipt() {
        return providercustomerreceipt;
    }

    public void setProvidercustomerreceipt(String providercustomerreceipt) {
        this.providercustomerreceipt = providercustomerreceipt;
    }

    public String getProvidermerchantreceipt() {
        return providermerchantreceipt;
    }

    public void setProvidermerchantreceipt(String providermerchantreceipt) {
        this.providermerchantreceipt = providermerchantreceipt;
    }

    /**
     * Returns the live list, or null when no transaction was ever set or added, not an empty list.
     */
    @JsonIgnore
    public List<Paymentservicetransaction> getPaymentservicetransactions() {
        return paymentservicetransactions;
    }

    public void setPaymentservicetransactions(List<Paymentservicetransaction> paymentservicetransactions) {
        this.paymentservicetransactions = paymentservicetransactions;
    }

    /**
     * Returns the first transaction whose internal code equals transactionCode, or null. A null
     * transactionCode never matches. A transaction with a null internal code is skipped.
     */
    public Paymentservicetransaction getPaymentservicetransaction(String transactionCode) {
        if(paymentservicetransactions!=null) {
            for(Paymentservicetransaction paymentservicetransaction : paymentservicetransactions) {
                if(transactionCode!=null && transactionCode.equals(paymentservicetransaction.getCodeinternal())) {
                    return paymentservicetransaction;
                }
            }
        }
        return null;
    }

    /**
     * Looks up by internal code and creates a transaction only when nothing matches; the new one
     * gets transactionCode as its internal code and is appended. A null code never matches, so
     * each call with null appends another transaction. For example, two calls with null leave two
     * new entries, while two calls with "A" leave one.
     */
    public Paymentservicetransaction getOrCreatePaymentservicetransaction(String transactionCode) {
        Paymentservicetransaction paymentservicetransaction = getPaymentservicetransaction(transactionCode);
        if(paymentservicetransaction==null) {
            paymentservicetransaction = new Paymentservicetransaction();
            paymentservicetransaction.setCodeinternal(transactionCode);
            addPaymentservicetransaction(paymentservicetransaction);
        }
        return paymentservicetransaction;
    }

    /**
     * Creates the list on first use, then appends. It does not check for duplicates or null, and
     * it does not set the productorderPaymenttype id.
     */
    public void addPaymentservicetransaction(Paymentservicetransaction paymentservicetransaction) {
        if(paymentservicetransactions==null) {
            paymentservicetransactions = new ArrayList<Paymentservicetransaction>();
        }
        paymentservicetransactions.add(paymentservicetransaction);
    }

    public String getCashlesslabel() {
        return cashlesslabel;
    }

    public void setCashlesslabel(String cashlesslabel) {
        this.cashlesslabel = cashlesslabel;
    }
}
