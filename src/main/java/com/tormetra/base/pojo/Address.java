/*
 * A plain sync bean for a postal address that holds its country twice: as the country_id value and
 * as an optional Country object. The two fields are independent, and setting one never updates the
 * other.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

/**
 * Postal address of a booth or customer.
 */
public class Address extends SyncBase {

    private String street;
    private String zip;
    private String city;
    private long country_id;
    /**
     * Null until a caller assigns it. Nothing in this class loads it from country_id or checks
     * that it matches.
     */
    private Country country;

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public long getCountry_id() {
        return country_id;
    }

    public void setCountry_id(long country_id) {
        this.country_id = country_id;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }
}
