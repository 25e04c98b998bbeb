/*
 * Carries a customer record: name, description, phone, tax identifiers, a purchaser-agency flag,
 * the ids of its billing and delivery addresses, and room for a loaded billing Address. Every
 * member is a plain accessor over a field, and no method checks or derives anything.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Customer extends SyncBase {

    private String name;
    private String description;
    private String primaryphone;
    private String taxnumber;
    private String taxregistration;
    /**
     * Primitive boolean, so an unset flag reads as false and cannot be told apart from an explicit
     * false.
     */
    private boolean purchaseragency;
    /**
     * Primitive longs default to 0 when never set and cannot hold null.
     */
    private long billingaddress_id;
    private long deliveryaddress_id;
    /**
     * Only the billing side has an Address object; the delivery address is reachable only through
     * deliveryaddress_id, and no setter keeps this object in step with billingaddress_id.
     */
    private Address billingaddress;

    public boolean isPurchaseragency() {
        return purchaseragency;
    }

    public void setPurchaseragency(boolean purchaseragency) {
        this.purchaseragency = purchaseragency;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrimaryphone() {
        return primaryphone;
    }

    public void setPrimaryphone(String primaryphone) {
        this.primaryphone = primaryphone;
    }

    public String getTaxnumber() {
        return taxnumber;
    }

    public void setTaxnumber(String taxnumber) {
        this.taxnumber = taxnumber;
    }

    public String getTaxregistration() {
        return taxregistration;
    }

    public void setTaxregistration(String taxregistration) {
        this.taxregistration = taxregistration;
    }

    public long getBillingaddress_id() {
        return billingaddress_id;
    }

    public void setBillingaddress_id(long billingaddress_id) {
        this.billingaddress_id = billingaddress_id;
    }

    public long getDeliveryaddress_id() {
        return deliveryaddress_id;
    }

    public void setDeliveryaddress_id(long deliveryaddress_id) {
        this.deliveryaddress_id = deliveryaddress_id;
    }

    public Address getBillingaddress() {
        return billingaddress;
    }

    public void setBillingaddress(Address billingaddress) {
        this.billingaddress = billingaddress;
    }
}
