package com.tormetra.android.pos.helper;

import android.content.Context;

import com.tormetra.android.log.WiLog;
import com.tormetra.android.pos.law.CashpointDataByLawManager;
import com.tormetra.android.pos.repository.CashbookRepository;
import com.tormetra.android.pos.repository.PrincipalRepository;
import com.tormetra.android.pos.repository.WicashPreferencesRepository;
import com.tormetra.android.pos.repository.ZbonPrintRepository;
import com.tormetra.android.print.pojo.ZbonPrint;
import com.tormetra.base.SyncApp;
import com.tormetra.base.pojo.Cashbook;
import com.tormetra.base.pojo.Customer;
import com.tormetra.base.pojo.Location;
import com.tormetra.base.pojo.Principal;
import com.tormetra.dfka2dsfinvk.summary.pojo.Zbon;
import com.tormetra.dfka2dsfinvk.summary.v3.SummaryBuilderV3;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.Address;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.CashPointClosing;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.CashRegister;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.Company;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.DfkaTaxonomieV2;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.Head;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.Name;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.Percentage;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.TaxNumber;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.Transaction;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.VatDefinition;

import org.threeten.bp.OffsetDateTime;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Builds the X-bon (interim report) of the open cash book: its sales as kept in their DFKA
 * transactions (data by law) form a cash point closing of this till, which SummaryBuilderV3 sums
 * up (VAT, payment types, cancellations, cash balance); ZbonPrintRepository makes the print of it.
 */
@Singleton
public class ZbonHelper {

    private static final String LOGTAG = ZbonHelper.class.getName();
    private static final String[][] VAT_DEFINITIONS = {{"19", "Normal"}, {"7", "Ermäßigt"}, {"10.7", "Durchschnitt 10,7"},
            {"5.5", "Durchschnitt 5,5"}, {"0", "Nicht steuerbar"}};

    private final Context context;
    private final WicashPreferencesRepository preferencesRepository;
    private final CashbookRepository cashbookRepository;
    private final PrincipalRepository principalRepository;
    private final ZbonPrintRepository zbonPrintRepository;

    @Inject
    public ZbonHelper(@ApplicationContext Context context, WicashPreferencesRepository preferencesRepository,
                      CashbookRepository cashbookRepository, PrincipalRepository principalRepository,
                      ZbonPrintRepository zbonPrintRepository) {
        this.context = context;
        this.preferencesRepository = preferencesRepository;
        this.cashbookRepository = cashbookRepository;
        this.principalRepository = principalRepository;
        this.zbonPrintRepository = zbonPrintRepository;
    }

    /**
     * The X-bon of the open cash book; null when no cash book is open or it has no sale yet, or
     * when its records cannot be read.
     */
    public ZbonPrint getXbonPrint() {
        Cashbook cashbook = cashbookRepository.getOpenCashbook(preferencesRepository.getCashdeskId());
        if (cashbook == null) {
            return null;
        }
        try {
            List<Transaction> transactions = CashpointDataByLawManager.getInstance(context).readTransactions(cashbook.getId());
            if (transactions.isEmpty()) {
                return null;
            }
            List<Zbon> xbons = new SummaryBuilderV3().buildZBons(Collections.singletonList(closing(cashbook, transactions)), true, false);
            return xbons.isEmpty() ? null : zbonPrintRepository.getZbonPrint(xbons.get(0));
        } catch (Exception e) {
            WiLog.e(LOGTAG, "getXbonPrint: cashbook " + cashbook.getId(), e);
            return null;
        }
    }

    /**
     * The cash book's transactions as a cash point closing of this till (company, location, cash
     * register with the DFKA's VAT definitions). It has the number the Z-bon of the cash book will get.
     */
    DfkaTaxonomieV2 closing(Cashbook cashbook, List<Transaction> transactions) {
        Principal principal = principalRepository.getPrincipalByBoothId(preferencesRepository.getBoothId());
        Company company = new Company();
        if (principal != null) {
            company.setName(new Name(principal.getTitle()));
            Customer customer = principal.getCustomer_id() != null ? SyncApp.getSqlHelper(context).select(Customer.class, principal.getCustomer_id()) : null;
            if (customer != null) {
                company.setTaxNumber(new TaxNumber(customer.getTaxnumber()));
                com.tormetra.base.pojo.Address billing = SyncApp.getSqlHelper(context).select(com.tormetra.base.pojo.Address.class, customer.getBillingaddress_id());
                if (billing != null) {
                    Address address = new Address();
                    address.setStreet(billing.getStreet());
                    address.setPostalCode(billing.getZip());
                    address.setCity(billing.getCity());
                    company.setAddress(address);
                }
            }
        }
        List<VatDefinition> vatDefinitions = new ArrayList<>();
        for (int i = 0; i < VAT_DEFINITIONS.length; i++) {
            VatDefinition definition = new VatDefinition();
            definition.setId((long) i + 1);
            definition.setPercentage(new Percentage(new BigDecimal(VAT_DEFINITIONS[i][0])));
            definition.setDescription(VAT_DEFINITIONS[i][1]);
            vatDefinitions.add(definition);
        }
        CashRegister cashRegister = new CashRegister();
        cashRegister.setSerialNumber(preferencesRepository.getCashdeskSerialnumber());
        cashRegister.setVatDefinitions(vatDefinitions);
        com.tormetra.dfka2dsfinvk.v3.dfka.models.Location location = new com.tormetra.dfka2dsfinvk.v3.dfka.models.Location();
        Location booth = SyncApp.getSqlHelper(context).select(Location.class, cashbook.getLocation_id());
        location.setName(new Name(booth != null ? booth.getName() : String.valueOf(cashbook.getLocation_id())));
        location.setCashRegister(cashRegister);
        company.setLocation(location);

        Head head = new Head();
        head.setCreationDate(OffsetDateTime.now());
        head.setFirstId(transactions.get(0).getHead().getId());
        head.setLastId(transactions.get(transactions.size() - 1).getHead().getId());
        head.setCompany(company);
        CashPointClosing closing = new CashPointClosing();
        closing.setNumber(cashbook.getZbonnumber() != null ? cashbook.getZbonnumber() : 1L);
        closing.setTaxonomyVersion("2.3");
        closing.setHead(head);
        closing.setTransactions(transactions);
        DfkaTaxonomieV2 dfka = new DfkaTaxonomieV2();
        dfka.setCashPointClosing(closing);
        return dfka;
    }
}
