/*
 * Builds printable Z-bon and X-bon data. getXbonPrint reads the DFKA transactions kept for the
 * open cash book and wraps them with closing into a cash point closing of this till. It then
 * summarises the closing with SummaryBuilderV3 and maps the first summary through toZbonPrint.
 * buildZbons summarises a closing a caller already has, and emptyZbonPrint yields the print of a
 * day without transactions from header values alone. Amounts arrive as BigDecimal and leave as
 * double, and absent amounts read as zero except exchange money and cash transit balance.
 */
package com.tormetra.android.pos.helper;

import android.content.Context;

import com.tormetra.android.print.pojo.PreTaxSumEntry;
import com.tormetra.android.print.pojo.ZbonCancellationInfo;
import com.tormetra.android.print.pojo.ZbonPaymenttypesInfo;
import com.tormetra.android.print.pojo.ZbonPrint;
import com.tormetra.android.print.pojo.ZbonTaxes;
import com.tormetra.dfka2dsfinvk.summary.pojo.Paymenttype;
import com.tormetra.dfka2dsfinvk.summary.pojo.Product;
import com.tormetra.dfka2dsfinvk.summary.pojo.Vat;
import com.tormetra.dfka2dsfinvk.summary.pojo.Zbon;
import com.tormetra.dfka2dsfinvk.summary.v3.SummaryBuilderV3;
import com.tormetra.android.log.WiLog;
import com.tormetra.android.pos.law.CashpointDataByLawManager;
import com.tormetra.android.pos.repository.CashbookRepository;
import com.tormetra.android.pos.repository.PrincipalRepository;
import com.tormetra.android.pos.repository.WicashPreferencesRepository;
import com.tormetra.base.SyncApp;
import com.tormetra.base.pojo.Cashbook;
import com.tormetra.base.pojo.Customer;
import com.tormetra.base.pojo.Location;
import com.tormetra.base.pojo.Principal;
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
 * Builds the Z-bon (or X-bon) of a DFKA cash point closing with SummaryBuilderV3 and turns it into
 * the printable ZbonPrint; the X-bon of the open cash book from its sales' DFKA transactions.
 */
@Singleton
public class ZbonHelper {

    private static final String LOGTAG = ZbonHelper.class.getName();
    /**
     * The VAT rates of the closing's cash register, each as percentage text and description.
     * closing numbers them by position from 1, so "19" gets id 1 and "0" gets id 5.
     */
    private static final String[][] VAT_DEFINITIONS = {{"19", "Normal"}, {"7", "Ermäßigt"}, {"10.7", "Durchschnitt 10,7"},
            {"5.5", "Durchschnitt 5,5"}, {"0", "Nicht steuerbar"}};

    private final Context context;
    private final WicashPreferencesRepository preferencesRepository;
    private final CashbookRepository cashbookRepository;
    private final PrincipalRepository principalRepository;

    @Inject
    public ZbonHelper(@ApplicationContext Context context, WicashPreferencesRepository preferencesRepository,
                      CashbookRepository cashbookRepository, PrincipalRepository principalRepository) {
        this.context = context;
        this.preferencesRepository = preferencesRepository;
        this.cashbookRepository = cashbookRepository;
        this.principalRepository = principalRepository;
    }

    /**
     * The X-bon of the open cash book; null when no cash book is open or it has no sale yet, or
     * when its records cannot be read.
     */
    public ZbonPrint getXbonPrint() {
        // The open cash book is looked up by this till's cash desk id from the preferences;
        // without one there is nothing to show.
        Cashbook cashbook = cashbookRepository.getOpenCashbook(preferencesRepository.getCashdeskId());
        if (cashbook == null) {
            return null;
        }
        try {
            // These are the transactions kept per sale when it was recorded. An empty list means
            // no sale yet, and closing needs at least one because it reads the first and the last.
            List<Transaction> transactions = CashpointDataByLawManager.getInstance(context).readTransactions(cashbook.getId());
            if (transactions.isEmpty()) {
                return null;
            }
            // The second flag true makes the summary an X-bon, and the last flag is false here
            // while buildZbons passes true. Only the first summary is printed, with the till
            // number from the preferences.
            List<Zbon> xbons = new SummaryBuilderV3().buildZBons(Collections.singletonList(closing(cashbook, transactions)), true, false);
            return xbons.isEmpty() ? null : toZbonPrint(xbons.get(0), preferencesRepository.getCashdesknumber());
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
        // The company is the principal of this till's booth. Without one the company has no name,
        // tax number or address, but it still carries the location.
        Principal principal = principalRepository.getPrincipalByBoothId(preferencesRepository.getBoothId());
        Company company = new Company();
        if (principal != null) {
            company.setName(new Name(principal.getTitle()));
            // Tax number and address come from the principal's customer, looked up only when the
            // principal names one. The address is set only when the customer's billing address is
            // found.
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
        // Ids start at 1: index 2, "10.7", becomes id 3 with percentage 10.7.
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
        // Without the booth row the location is named by its id as text, e.g. "42".
        location.setName(new Name(booth != null ? booth.getName() : String.valueOf(cashbook.getLocation_id())));
        location.setCashRegister(cashRegister);
        company.setLocation(location);

        Head head = new Head();
        // The creation date is the time of the call, so each X-bon built carries a new one.
        head.setCreationDate(OffsetDateTime.now());
        // First and last ids are those of the list's first and last transaction heads, so the list
        // must not be empty and its order decides them.
        head.setFirstId(transactions.get(0).getHead().getId());
        head.setLastId(transactions.get(transactions.size() - 1).getHead().getId());
        head.setCompany(company);
        CashPointClosing closing = new CashPointClosing();
        // The number the cash book's coming Z-bon will get; a cash book without one gets 1.
        closing.setNumber(cashbook.getZbonnumber() != null ? cashbook.getZbonnumber() : 1L);
        closing.setTaxonomyVersion("2.3");
        closing.setHead(head);
        closing.setTransactions(transactions);
        DfkaTaxonomieV2 dfka = new DfkaTaxonomieV2();
        dfka.setCashPointClosing(closing);
        return dfka;
    }

    /**
     * The Z-bons of the closing, with the sums per product; none when it holds no transaction.
     */
    public List<Zbon> buildZbons(DfkaTaxonomieV2 closing, boolean xbon) {
        // Same summary call as in getXbonPrint except for the last flag, which is true here.
        return new SummaryBuilderV3().buildZBons(Collections.singletonList(closing), xbon, true);
    }

    public ZbonPrint toZbonPrint(Zbon zbon, Long cashdesknumber) {
        ZbonPrint print = new ZbonPrint();
        print.setCustomername(zbon.getCompanyName());
        print.setCustomeraddress(zbon.getCompanyAddress());
        print.setTaxnumber(zbon.getCompanyTaxnumber());
        print.setCashdesknumber(cashdesknumber);
        print.setZbonnumber(zbon.getNumber());
        // The print time is the time of the call, not a time taken from the Z-bon.
        print.setTimestamp(System.currentTimeMillis());
        print.setFirstReceiptnumber(zbon.getFirstReceiptnumber());
        print.setLastReceiptnumber(zbon.getLastReceiptnumber());
        print.setXbon(zbon.isXbon());
        print.setPractisemode(zbon.isPractisemode());

        // One pre-tax line per product with its total incl. VAT. Without products the list is
        // empty, not null.
        List<PreTaxSumEntry> preTaxSums = new ArrayList<>();
        if (zbon.getProducts() != null) {
            for (Product product : zbon.getProducts()) {
                PreTaxSumEntry entry = new PreTaxSumEntry();
                entry.setLabel(product.getLabel());
                entry.setPackingunit_id(product.getPackingunitId());
                entry.setPretaxsum(value(product.getInclVatTotal()));
                preTaxSums.add(entry);
            }
        }
        print.setPreTaxSumEntries(preTaxSums);
        print.setPreTaxTotalSum(value(zbon.getInclVatTotal()));
        print.setTaxTotalSum(value(zbon.getVatTotal()));

        // One tax block per VAT rate with gross, net and VAT amount. Without VAT rates the list is
        // empty.
        List<ZbonTaxes> taxes = new ArrayList<>();
        if (zbon.getVats() != null) {
            for (Vat vat : zbon.getVats()) {
                ZbonTaxes tax = new ZbonTaxes();
                tax.setVatname(vat.getVatname());
                tax.setVatvalue(value(vat.getVatvalue()));
                tax.setBruttosum(value(vat.getInclVatTotal()));
                tax.setNetsum(value(vat.getExclVatTotal()));
                tax.setVatamount(value(vat.getVatamount()));
                taxes.add(tax);
            }
        }
        print.setTaxdata(taxes);

        // Payment types carry their total and count; without any the list is empty.
        List<ZbonPaymenttypesInfo> payments = new ArrayList<>();
        if (zbon.getPaymenttypes() != null) {
            for (Paymenttype paymenttype : zbon.getPaymenttypes()) {
                ZbonPaymenttypesInfo info = new ZbonPaymenttypesInfo();
                info.setPaymenttypeName(paymenttype.getName());
                info.setPaymenttypeValue(value(paymenttype.getTotal()));
                info.setPaymenttypeCount(paymenttype.getCount());
                payments.add(info);
            }
        }
        print.setPaymenttypesInfos(payments);

        ZbonCancellationInfo cancellations = new ZbonCancellationInfo();
        cancellations.setCancellationCount(zbon.getCancellationCount());
        cancellations.setCancellationAmount(value(zbon.getCancellationTotal()));
        print.setCancellationInfos(cancellations);

        // These two stay null when the Z-bon has none, so the print can tell an absent sum from a
        // zero one. The other amounts read null as 0.
        print.setExchangeMoneyValue(zbon.getExchangeMoney() == null ? null : value(zbon.getExchangeMoney()));
        print.setCashtransitBalanceValue(zbon.getCashtransitBalance() == null ? null : value(zbon.getCashtransitBalance()));
        print.setCashbalance(value(zbon.getCashdeskBalance()));
        return print;
    }

    /**
     * The Z-bon of a day without any transaction: its header and zero sums.
     */
    public ZbonPrint emptyZbonPrint(String customername, Long cashdesknumber, Long zbonnumber, boolean xbon, boolean practisemode) {
        // Only the header and two zero sums are set. toZbonPrint turns the absent product, VAT and
        // payment lists into empty lists and the absent totals into 0, while exchange money and
        // cash transit balance stay null.
        Zbon zbon = new Zbon();
        zbon.setCompanyName(customername);
        zbon.setNumber(zbonnumber);
        zbon.setXbon(xbon);
        zbon.setPractisemode(practisemode);
        zbon.setCancellationTotal(BigDecimal.ZERO);
        zbon.setCashdeskBalance(BigDecimal.ZERO);
        return toZbonPrint(zbon, cashdesknumber);
    }

    /**
     * Null counts as 0. The double conversion gives up BigDecimal's exact decimal scale.
     */
    private static double value(BigDecimal amount) {
        return amount == null ? 0d : amount.doubleValue();
    }
}
