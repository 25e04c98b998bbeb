/*
 * Immutable device record in one of two forms: a success form with the identity fields, or an
 * error form holding only a list of messages. Each constructor sets the other form's fields to
 * null.
 */
package com.tormetra.android.pos.wicloud.model;

import java.util.List;

public class Device {

    private final String id;
    private final String customerid;
    private final String customername;
    private final String app;
    private final Boolean authorized;
    private final String cashdesknumber;
    private final List<String> errors;

    /**
     * Error form: every identity field is null, so getAuthorized returns null here, not false.
     */
    public Device(List<String> errors) {
        this.id = null;
        this.customerid = null;
        this.customername = null;
        this.app = null;
        this.authorized = null;
        this.cashdesknumber = null;
        this.errors = errors;
    }

    public Device(String id, String customerid, String customername, String app, Boolean authorized, String cashdesknumber) {
        this.id = id;
        this.customerid = customerid;
        this.customername = customername;
        this.app = app;
        this.authorized = authorized;
        this.cashdesknumber = cashdesknumber;
        this.errors = null;
    }

    /**
     * True only for a non-null, non-empty list, so a device built with the identity constructor
     * always returns false.
     */
    public boolean hasErros() {
        return errors != null && !errors.isEmpty();
    }

    public String getId() {
        return id;
    }

    public String getCustomerid() {
        return customerid;
    }

    public String getCustomername() {
        return customername;
    }

    public String getApp() {
        return app;
    }

    public Boolean getAuthorized() {
        return authorized;
    }

    public String getCashdesknumber() {
        return cashdesknumber;
    }

    /**
     * String.join throws on a null list, so call this only after hasErros is true; ["a","b"] gives
     * "a\nb".
     */
    public String getErrorsToDisplay(){
        return String.join("\n", errors);
    }
}
