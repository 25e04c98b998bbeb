/*
 * Holds a loyalty card provider as a plain mutable bean with no logic beyond its getters and
 * setters.
 */
package com.tormetra.android.pos.wicloud.model.loyaltycard;

/**
 * Loyalty card provider of a customer: which card types may be chosen and the coupon template of employee cards.
 */
public class Provider extends LoyaltyCardBase {

    private String id;
    private String name;
    /**
     * Both selection flags are primitives and read false until set, unlike the String fields,
     * which stay null.
     */
    private boolean customerCardSelectable;
    private boolean employeeCardSelectable;
    /**
     * Holds only a template id string; nothing here checks that it names an existing template, and
     * it is null until set.
     */
    private String employeeCardCouponTemplateId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCustomerCardSelectable() {
        return customerCardSelectable;
    }

    public void setCustomerCardSelectable(boolean customerCardSelectable) {
        this.customerCardSelectable = customerCardSelectable;
    }

    public boolean isEmployeeCardSelectable() {
        return employeeCardSelectable;
    }

    public void setEmployeeCardSelectable(boolean employeeCardSelectable) {
        this.employeeCardSelectable = employeeCardSelectable;
    }

    public String getEmployeeCardCouponTemplateId() {
        return employeeCardCouponTemplateId;
    }

    public void setEmployeeCardCouponTemplateId(String employeeCardCouponTemplateId) {
        this.employeeCardCouponTemplateId = employeeCardCouponTemplateId;
    }
}
