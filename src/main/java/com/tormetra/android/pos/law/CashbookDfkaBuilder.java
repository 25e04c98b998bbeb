/*
 * Builds the DFKA cash point closing of one cash book from the app database. build lists the
 * book's orders by receipt number and takes for each the transaction kept when the sale was
 * recorded, rebuilding it through DfkaTransactionBuilder when none was kept. It then appends one
 * transaction per cash transit. Each transaction added puts the VAT ids it uses into a shared map,
 * and company builds the cash register with those definitions only after all are in, so that order
 * of steps must hold. The head spans the lowest to the highest receipt number and takes its dates
 * from the book's end and start times.
 */
package com.tormetra.android.pos.law;

import android.content.Context;

import com.tormetra.android.log.WiLog;
import com.tormetra.android.pos.dao.TSETransactionDataDao;
import com.tormetra.android.pos.fiscalisation.de.RemoteTSE;
import com.tormetra.android.pos.repository.PaymentRepository;
import com.tormetra.android.pos.repository.ProductorderRepository;
import com.tormetra.android.sqlite.WiSQLiteOpenHelper;
import com.tormetra.base.SyncApp;
import com.tormetra.base.pojo.Cashbook;
import com.tormetra.base.pojo.Cashdesk;
import com.tormetra.base.pojo.Cashtransit;
import com.tormetra.base.pojo.Customer;
import com.tormetra.base.pojo.PersonMobile;
import com.tormetra.base.pojo.Principal;
import com.tormetra.base.pojo.Productorder;
import com.tormetra.base.pojo.TSETransactionData;
import com.tormetra.base.pojo.system.Businesscasetype;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.Address;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.AmountTwoDigit;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.BusinessCase;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.CashPointClosing;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.CashRegister;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.Company;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.DfkaTaxonomieV2;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.Head;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.Line;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.Location;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.Name;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.PaymentTypeInfo;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.Percentage;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.TaxNumber;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.Transaction;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.TransactionData;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.TransactionHead;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.VatAmountFiveDigit;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.VatDefinition;
import com.tormetra.dfka2dsfinvk.v3.shared.types.BusinessCaseType;
import com.tormetra.dfka2dsfinvk.v3.shared.types.PaymentType;
import com.tormetra.dfka2dsfinvk.v3.shared.types.TransactionType;

import org.threeten.bp.Instant;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneId;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The DFKA cash point closing (taxonomy 2, model v3) of a cash book, read from the app database:
 * the company (principal), the cash register (cash desk) with the VAT rates used, the transaction
 * kept for each sale when it was recorded (DfkaTransactionBuilder, with its TSE entries) and one
 * transaction per cash transit (with its TSE entries, as a sale's). Its number is the Z-bon number
 * the caller gives (none for a cash book not yet closed).
 */
public class CashbookDfkaBuilder {

    /**
     * Taxonomy version set on every closing build returns.
     */
    public static final String TAXONOMY_VERSION = "2.3";
    /**
     * DSFinV-K VAT key of amounts outside VAT (cash transits).
     */
    public static final long VAT_ID_NOT_TAXABLE = 5L;

    private static final String LOGTAG = CashbookDfkaBuilder.class.getName();

    private final Context context;
    /**
     * The app's SQLite helper, taken once at construction and used for every select.
     */
    private final WiSQLiteOpenHelper db;

    public CashbookDfkaBuilder(Context context) {
        this.context = context;
        this.db = SyncApp.getSqlHelper(context);
    }

    public DfkaTaxonomieV2 build(Cashbook cashbook, Long number) {
        // Keyed by VAT id, so a rate used by many lines is kept once and the cash register lists
        // the rates in id order.
        Map<Long, VatDefinition> vatDefinitions = new TreeMap<>();
        List<Transaction> transactions = new ArrayList<>();
        Long firstId = null;
        Long lastId = null;
        // Orders come sorted by receipt number, then id, so the sales follow receipt order. In
        // SQLite's ascending order, orders without a receipt number come first.
        List<Productorder> orders = db.select(Productorder.class, "cashbook_id = ?",
                new String[]{String.valueOf(cashbook.getId())}, "receiptnumber, id");
        Map<Long, Transaction> kept = keptSales(cashbook);
        for (Productorder order : orders) {
            // An order without a receipt number, or whose receipt number has no kept transaction,
            // is rebuilt by sale.
            Transaction sale = order.getReceiptnumber() != null ? kept.get(order.getReceiptnumber()) : null;
            sale = sale != null ? sale : sale(cashbook, order);
            addVatDefinitions(sale, vatDefinitions);
            transactions.add(sale);
            Long receiptnumber = order.getReceiptnumber();
            if (receiptnumber != null) {
                // First and last id are the lowest and highest receipt numbers, not list
                // positions: receipts 12, null, 15, 13 give "12" and "15". With no receipt number
                // at all, both stay null.
                firstId = firstId == null ? receiptnumber : Math.min(firstId, receiptnumber);
                lastId = lastId == null ? receiptnumber : Math.max(lastId, receiptnumber);
            }
        }
        // Cash transits come after all sales, sorted by creation time, then id.
        List<Cashtransit> cashtransits = db.select(Cashtransit.class, "cashbook_id = ?",
                new String[]{String.valueOf(cashbook.getId())}, "createdAt, id");
        for (Cashtransit cashtransit : cashtransits) {
            transactions.add(cashtransit(cashbook, cashtransit, vatDefinitions));
        }

        Head head = new Head();
        // A closed book takes its date from its end time. An open one, or one with end time 0,
        // takes the time of the call.
        head.setCreationDate(dateTime(cashbook.getEndtime() != null && cashbook.getEndtime() > 0
                ? cashbook.getEndtime() : System.currentTimeMillis()));
        // The business date is the start day in the device's default time zone.
        head.setBusinessDate(dateTime(cashbook.getStarttime()).toLocalDate());
        head.setFirstId(firstId == null ? null : String.valueOf(firstId));
        head.setLastId(lastId == null ? null : String.valueOf(lastId));
        // Built last because the VAT definitions are complete only after the sales and cash
        // transits have added theirs.
        head.setCompany(company(cashbook, new ArrayList<>(vatDefinitions.values())));

        CashPointClosing closing = new CashPointClosing();
        // May be null for a book not yet closed.
        closing.setNumber(number);
        closing.setTaxonomyVersion(TAXONOMY_VERSION);
        closing.setHead(head);
        closing.setTransactions(transactions);
        DfkaTaxonomieV2 dfka = new DfkaTaxonomieV2();
        dfka.setCashPointClosing(closing);
        return dfka;
    }

    /**
     * Name and tax number start from the copies on the cash book, and the principal's customer
     * overrides each where it has a value. The principal's title fills the name only when there is
     * no customer and the book has no name. The address comes only from the customer's billing
     * address.
     */
    private Company company(Cashbook cashbook, List<VatDefinition> vatDefinitions) {
        Company company = new Company();
        String name = cashbook.getPrincipalname();
        String taxnumber = cashbook.getTaxnumber();
        Principal principal = db.select(Principal.class, cashbook.getPrincipal_id());
        Customer customer = principal == null || principal.getCustomer_id() == null ? null
                : db.select(Customer.class, principal.getCustomer_id());
        if (customer != null) {
            name = customer.getName() != null ? customer.getName() : name;
            taxnumber = customer.getTaxnumber() != null ? customer.getTaxnumber() : taxnumber;
            com.tormetra.base.pojo.Address billing = db.select(com.tormetra.base.pojo.Address.class, customer.getBillingaddress_id());
            if (billing != null) {
                Address address = new Address();
                address.setStreet(billing.getStreet());
                address.setPostalCode(billing.getZip());
                address.setCity(billing.getCity());
                company.setAddress(address);
            }
        } else if (name == null && principal != null) {
            name = principal.getTitle();
        }
        company.setName(name == null ? null : new Name(name));
        company.setTaxNumber(taxnumber == null ? null : new TaxNumber(taxnumber));

        Location location = new Location();
        com.tormetra.base.pojo.Location booth = db.select(com.tormetra.base.pojo.Location.class, cashbook.getLocation_id());
        // A booth row or booth name that is not found leaves the location without a name.
        location.setName(booth == null || booth.getName() == null ? null : new Name(booth.getName()));
        CashRegister cashRegister = new CashRegister();
        Cashdesk cashdesk = db.select(Cashdesk.class, cashbook.getCashdesk_id());
        // Serial number of the book's cash desk; null when that row is not found.
        cashRegister.setSerialNumber(cashdesk == null ? null : cashdesk.getCashdeskserial());
        cashRegister.setVatDefinitions(vatDefinitions);
        location.setCashRegister(cashRegister);
        company.setLocation(location);
        return company;
    }

    /**
     * The transactions kept for the cash book's sales (each with its TSE entries), by receipt
     * number; none when they cannot be read.
     */
    private Map<Long, Transaction> keptSales(Cashbook cashbook) {
        Map<Long, Transaction> kept = new HashMap<>();
        try {
            for (Transaction transaction : CashpointDataByLawManager.getInstance(context).readTransactions(cashbook.getId())) {
                // Keyed by the transaction head's number, which a sale's receipt number must equal
                // to be found. A repeated number keeps the last transaction read.
                kept.put(transaction.getHead().getNumber(), transaction);
            }
        } catch (IOException e) {
            WiLog.e(LOGTAG, "keptSales: cashbook " + cashbook.getId(), e);
        }
        return kept;
    }

    /**
     * The transaction of a sale whose record is missing, made as recording the sale makes it: with
     * the TSE entries kept for the sale.
     */
    private Transaction sale(Cashbook cashbook, Productorder order) {
        // The order is read again by id through the repository, and that sale, rather than the row
        // from build's select, is what DfkaTransactionBuilder receives.
        Productorder sale = new ProductorderRepository(context).getProductorderById(order.getId());
        return new DfkaTransactionBuilder().build(sale, cashbook.isPractisemode(), db.select(PersonMobile.class, sale.getPerson_id()),
                new PaymentRepository(context),
                new TSETransactionDataDao(context).getByObject(TSETransactionData.Objecttype.PRODUCTORDER, sale.getId()));
    }

    /**
     * The VAT rates the transaction's lines use (the DFKA's VAT ids, see DfkaTransactionBuilder).
     */
    private static void addVatDefinitions(Transaction transaction, Map<Long, VatDefinition> vatDefinitions) {
        // Each line's amounts per VAT id name the ids used, and the rate is RemoteTSE's at index
        // id - 1, so id 1 reads index 0. Putting the same id again replaces it with an equal
        // definition.
        for (Line line : transaction.getData().getLines()) {
            for (VatAmountFiveDigit amounts : line.getBusinessCase().getAmountsPerVatId()) {
                long id = amounts.getId();
                vatDefinitions.put(id, vatDefinition(id, RemoteTSE.vatRate((int) id - 1)));
            }
        }
    }

    private Transaction cashtransit(Cashbook cashbook, Cashtransit cashtransit, Map<Long, VatDefinition> vatDefinitions) {
        // its TSE transaction number, else its id (negative while the device has no id range)
        long number = cashtransit.getTransactionnumber() != null ? cashtransit.getTransactionnumber() : Math.abs(cashtransit.getId());
        // The head id is the transit id with a "T" prefix, e.g. "T7", which keeps it apart from
        // sale ids.
        TransactionHead head = head(cashbook, "T" + cashtransit.getId(), number, cashtransit.getCreatedAt());
        head.setIsStorno(false);
        BigDecimal amount = amount(cashtransit.getAmount());
        // Every cash transit uses VAT id 5 at rate 0, so its definition is added here rather than
        // by addVatDefinitions.
        vatDefinitions.put(VAT_ID_NOT_TAXABLE, vatDefinition(VAT_ID_NOT_TAXABLE, 0d));

        Line line = new Line();
        // The business case type is the transit's own when its id is known, else the money-transit
        // type. The whole amount is outside VAT, so incl. and excl. VAT are equal and the VAT is
        // 0.
        line.setBusinessCase(businessCase(businesscasetype(cashtransit.getBusinesscasetype_id(), Businesscasetype.GELDTRANSIT),
                cashtransitName(cashtransit), vatAmount(VAT_ID_NOT_TAXABLE, amount, BigDecimal.ZERO)));
        line.setId("1");
        line.setText(cashtransitName(cashtransit));

        // A cash transit is paid in cash for its full amount, in one payment line.
        PaymentTypeInfo cash = new PaymentTypeInfo();
        cash.setType(PaymentType.BAR);
        cash.setName("Bar");
        cash.setAmount(new AmountTwoDigit(amount));
        TransactionData data = new TransactionData();
        data.setFullAmountInclVat(new AmountTwoDigit(amount));
        data.setPaymentTypes(Collections.singletonList(cash));
        data.setLines(Collections.singletonList(line));
        Transaction transaction = new Transaction();
        transaction.setHead(head);
        transaction.setData(data);
        // The TSE entries recorded for the transit become the transaction's security part, as for
        // a sale.
        transaction.setSecurity(DfkaTransactionBuilder.security(
                new TSETransactionDataDao(context).getByObject(TSETransactionData.Objecttype.CASH_TRANSIT, cashtransit.getId())));
        return transaction;
    }

    /**
     * The text of a cash transit; exchange money is "Wechselgeld", as the Z-bon tells it apart.
     */
    public static String cashtransitName(Cashtransit cashtransit) {
        // The checks run in this order, so exchange money and difference transits keep their names
        // whatever their business case. Otherwise the sign decides, and an amount of 0 counts as
        // "Einlage".
        if (cashtransit.getCashtransittype_id() == Cashtransit.Transittype.EXCHANGE_MONEY.getId()) {
            return "Wechselgeld";
        }
        if (cashtransit.getCashtransittype_id() == Cashtransit.Transittype.DIFFERENCE.getId()) {
            return "Differenz";
        }
        if (cashtransit.getBusinesscasetype_id() == Businesscasetype.LOHNZAHLUNG.getId()) {
            return "Lohnentnahme";
        }
        return cashtransit.getAmount() < 0 ? "Entnahme" : "Einlage";
    }

    private TransactionHead head(Cashbook cashbook, String id, Long number, long time) {
        TransactionHead head = new TransactionHead();
        // Transactions of a practise-mode book are marked as training.
        head.setType(cashbook.isPractisemode() ? TransactionType.AV_TRAINING : TransactionType.BELEG);
        head.setId(id);
        head.setNumber(number);
        // A cash transit is a single moment, so start and end get the same time.
        head.setTimestampStart(dateTime(time));
        head.setTimestampEnd(dateTime(time));
        return head;
    }

    private static BusinessCaseType businesscasetype(Long businesscasetypeId, Businesscasetype fallback) {
        // A null or unknown business case id uses the fallback. The type's description is then
        // mapped to the DFKA type by its text.
        Businesscasetype type = businesscasetypeId == null ? null : Businesscasetype.getById(businesscasetypeId);
        return BusinessCaseType.fromString((type == null ? fallback : type).getDescription());
    }

    private static BusinessCase businessCase(BusinessCaseType type, String name, VatAmountFiveDigit amounts) {
        BusinessCase businessCase = new BusinessCase();
        businessCase.setType(type);
        // Without a name, the type's own value names the case.
        businessCase.setName(name != null ? name : type.getValue());
        businessCase.setAmountsPerVatId(Collections.singletonList(amounts));
        return businessCase;
    }

    private static VatDefinition vatDefinition(long id, Double rate) {
        // A null rate counts as 0 and the rate is rounded to 2 places: 19.0 becomes 19.00 and is
        // described as "19 %", 10.7 as "10.7 %". Id 5 is always described as "Nicht steuerbar".
        BigDecimal percentage = BigDecimal.valueOf(rate == null ? 0d : rate).setScale(2, RoundingMode.HALF_UP);
        VatDefinition definition = new VatDefinition();
        definition.setId(id);
        definition.setPercentage(new Percentage(percentage));
        definition.setDescription(id == VAT_ID_NOT_TAXABLE ? "Nicht steuerbar" : percentage.stripTrailingZeros().toPlainString() + " %");
        return definition;
    }

    private static VatAmountFiveDigit vatAmount(long id, BigDecimal inclVat, BigDecimal vat) {
        VatAmountFiveDigit amounts = new VatAmountFiveDigit();
        amounts.setId(id);
        amounts.setInclVat(inclVat.setScale(5, RoundingMode.HALF_UP));
        amounts.setVat(vat.setScale(5, RoundingMode.HALF_UP));
        // All three amounts carry 5 decimals, with excl. VAT derived as incl. minus VAT: 20.00
        // incl. and 0 VAT give 20.00000 for both incl. and excl.
        amounts.setExclVat(inclVat.subtract(vat).setScale(5, RoundingMode.HALF_UP));
        return amounts;
    }

    private static BigDecimal amount(double value) {
        // valueOf goes through the double's decimal text, so 12.345 stays 12.345 and rounds half
        // up to 12.35.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP);
    }

    private static OffsetDateTime dateTime(long millis) {
        // Times are read in the device's default zone, the same zone as the business date.
        return OffsetDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault());
    }
}
