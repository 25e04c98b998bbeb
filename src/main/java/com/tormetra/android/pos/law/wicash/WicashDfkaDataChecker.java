/*
 * Lists what is missing from the master data that DFKA records need for one booth. It resolves the
 * booth id, falling back to the till's own booth, and loads the booth and then its principal's
 * customer. A missing booth or customer ends the check with that single message. Otherwise the
 * customer's name, tax identifiers and billing address are each checked, giving at most three
 * messages.
 */
package com.tormetra.android.pos.law.wicash;

import com.tormetra.android.pos.repository.BoothRepository;
import com.tormetra.android.pos.repository.CustomerRepository;
import com.tormetra.android.pos.repository.PrincipalRepository;
import com.tormetra.android.pos.repository.VatRepository;
import com.tormetra.android.pos.repository.WicashPreferencesRepository;
import com.tormetra.base.pojo.Address;
import com.tormetra.base.pojo.Booth;
import com.tormetra.base.pojo.Customer;
import com.tormetra.base.pojo.Principal;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks the master data the DFKA records of a booth need: the booth, its principal and the
 * principal's name, tax number and billing address.
 */
public class WicashDfkaDataChecker {

    private final PrincipalRepository principalRepository;
    private final BoothRepository boothRepository;
    private final WicashPreferencesRepository preferencesRepository;
    private final CustomerRepository customerRepository;
    private final VatRepository vatRepository;

    public WicashDfkaDataChecker(PrincipalRepository principalRepository, BoothRepository boothRepository,
                                 WicashPreferencesRepository preferencesRepository, CustomerRepository customerRepository,
                                 VatRepository vatRepository) {
        this.principalRepository = principalRepository;
        this.boothRepository = boothRepository;
        this.preferencesRepository = preferencesRepository;
        this.customerRepository = customerRepository;
        this.vatRepository = vatRepository;
    }

    /**
     * The missing data of the booth (null: the booth of this till), one German text each; empty
     * when nothing is missing.
     */
    public List<String> check(Long boothId) {
        List<String> missing = new ArrayList<>();
        // A null id means the booth stored in this till's preferences.
        long id = boothId != null ? boothId : preferencesRepository.getBoothId();
        Booth booth = boothRepository.getBooth(id);
        // The later checks need the booth, so its absence is the only message returned.
        if (booth == null) {
            missing.add("Es ist kein Standort gewählt.");
            return missing;
        }
        Principal principal = principalRepository.getPrincipalByBoothId(id);
        Customer customer = principal != null ? principal.getCustomer() : null;
        // A missing principal and a principal without a customer both end up here with the same
        // message.
        if (customer == null) {
            missing.add("Dem Standort " + booth.getName() + " fehlt der Mandant.");
            return missing;
        }
        if (isEmpty(customer.getName())) {
            missing.add("Dem Mandanten fehlt der Name.");
        }
        // Either a tax number or a VAT registration number is enough; only both missing is
        // reported.
        if (isEmpty(customer.getTaxnumber()) && isEmpty(customer.getTaxregistration())) {
            missing.add("Dem Mandanten fehlen Steuernummer und USt-IdNr.");
        }
        Address address = customer.getBillingaddress();
        // Street, zip and city must hold text, while the country only has to be set.
        if (address == null || isEmpty(address.getStreet()) || isEmpty(address.getZip()) || isEmpty(address.getCity())
                || address.getCountry() == null) {
            missing.add("Die Rechnungsadresse des Mandanten ist unvollständig.");
        }
        return missing;
    }

    private static boolean isEmpty(String value) {
        // Whitespace counts as empty, so "  " is reported like null.
        return value == null || value.trim().isEmpty();
    }
}
