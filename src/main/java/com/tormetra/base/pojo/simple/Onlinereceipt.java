/*
 * Data holder that links a product-order id to an email address and to the last error recorded,
 * kept as a numeric code and a text message.
 */
package com.tormetra.base.pojo.simple;

import com.tormetra.android.common.pojo.IdentityBase;

public class Onlinereceipt extends IdentityBase {

    private long productorder_id;
    private String email;
    /**
     * lasterrorcode is a boxed Long rather than a long, so it can hold null as well as any number,
     * and "no code set" is distinct from 0. Unboxing a null value into a long throws
     * NullPointerException.
     */
    private Long lasterrorcode;
    private String lasterror;

    public long getProductorder_id() {
        return productorder_id;
    }

    public void setProductorder_id(long productorder_id) {
        this.productorder_id = productorder_id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Long getLasterrorcode() {
        return lasterrorcode;
    }

    public void setLasterrorcode(Long lasterrorcode) {
        this.lasterrorcode = lasterrorcode;
    }

    public String getLasterror() {
        return lasterror;
    }

    public void setLasterror(String lasterror) {
        this.lasterror = lasterror;
    }

}
