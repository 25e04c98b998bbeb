package com.tormetra.android.pos.repository;

import android.content.Context;

import com.tormetra.base.pojo.Address;
import com.tormetra.base.pojo.Booth;
import com.tormetra.base.pojo.Country;
import com.tormetra.base.pojo.Customer;
import com.tormetra.base.pojo.Principal;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Principals (the companies a booth sells for).
 */
@Singleton
public class PrincipalRepository extends DatabaseRepositoryBase {

    @Inject
    public PrincipalRepository(@ApplicationContext Context context) {
        super(context);
    }

    /**
     * The principal of the booth with its customer, the customer's billing address and its
     * country (as far as they exist); null for an unknown booth or a booth without principal.
     */
    public Principal getPrincipalByBoothId(long boothId) {
        Booth booth = boothId > 0 ? getSqlHelper().select(Booth.class, boothId) : null;
        if (booth == null || booth.getPrincipal_id() == null) {
            return null;
        }
        Principal principal = getSqlHelper().select(Principal.class, booth.getPrincipal_id());
        if (principal != null && principal.getCustomer_id() != null) {
            Customer customer = getSqlHelper().select(Customer.class, principal.getCustomer_id());
            if (customer != null) {
                Address address = getSqlHelper().select(Address.class, customer.getBillingaddress_id());
                if (address != null) {
                    address.setCountry(getSqlHelper().select(Country.class, address.getCountry_id()));
                }
                customer.setBillingaddress(address);
            }
            principal.setCustomer(customer);
        }
        return principal;
    }
}
