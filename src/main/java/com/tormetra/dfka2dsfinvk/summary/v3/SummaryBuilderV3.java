/*
 * Builds summary "Zbon" closing reports from DFKA taxonomy exports, one report per combination of
 * company tax number, cash register serial number, training mode and cash point closing number.
 * buildZBons groups the input step by step and then fills each report with VAT sums, payment type
 * sums, cancellation totals, optional per-product totals and optional cash transit data,
 * collecting missing or invalid input as warnings and errors on the report instead of stopping.
 * The calc steps share state only through the Zbon being filled, so later steps read values that
 * earlier steps set and the call order in buildZBons must be kept. calcDebitValue separately sums
 * the cash payments of a single taxonomy.
 */
package com.tormetra.dfka2dsfinvk.summary.v3;

import com.tormetra.dfka2dsfinvk.summary.SummaryBuilderBase;
import com.tormetra.dfka2dsfinvk.summary.pojo.Paymenttype;
import com.tormetra.dfka2dsfinvk.summary.pojo.Product;
import com.tormetra.dfka2dsfinvk.summary.pojo.Vat;
import com.tormetra.dfka2dsfinvk.summary.pojo.Zbon;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.Address;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.AmountTwoDigit;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.BusinessCase;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.CashPointClosing;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.CashRegister;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.Company;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.DfkaTaxonomieV2;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.Head;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.Item;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.Line;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.Location;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.Name;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.PaymentTypeInfo;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.Quantity;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.TaxNumber;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.Transaction;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.TransactionData;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.TransactionHead;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.VatAmountFiveDigit;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.VatDefinition;
import com.tormetra.dfka2dsfinvk.v3.shared.types.BusinessCaseType;
import com.tormetra.dfka2dsfinvk.v3.shared.types.PaymentType;
import com.tormetra.dfka2dsfinvk.v3.shared.types.TransactionType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.threeten.bp.OffsetDateTime;

/**
 * Version-3 builder: all reading of the nested DFKA model goes through the null-tolerant getters
 * below, which return null or an empty list when any link in the chain is missing.
 */
public class SummaryBuilderV3 extends SummaryBuilderBase<DfkaTaxonomieV2> {

    /**
     * Prepended to every message that log writes to standard output.
     */
    private static final String LOGPREFIX = "ZBON-EXPORT: ";

    /**
     * Synthetic product id under which all discounts without an item are collected; products are
     * keyed by the item number as a string, so this id shares the key "0" with an item whose
     * number is "0".
     */
    private static final long GESAMTRABATT_PACKINGUNIT_ID = 0;
    private static final String GESAMTRABATT_NAME = "Gesamtrabatt";

    /**
     * Business case types whose VAT amounts are summed into the VAT lines and thereby into the
     * report totals; filled once in the constructor.
     */
    private final List<BusinessCaseType> consideredBusinessCaseTypesForTotals = new ArrayList<>();
    /**
     * Business case types that produce product entries; unlike the totals list, it leaves out both
     * voucher redemption types, and a single-purpose redemption is instead added to the product of
     * the line with the same voucher id.
     */
    private final List<BusinessCaseType> consideredBusinessCaseTypesForProductDetails = new ArrayList<>();
    /**
     * A transaction whose lines contain any of these business case types contributes none of its
     * payment type infos to the sales payment types.
     */
    private final List<BusinessCaseType> ignoredBusinessCaseTypesForSalesPaymenttypes = new ArrayList<>();
    /**
     * Stays null, so doLinesContainOneOfBusinessCaseTypes never matches for the debit value, and
     * the cash sum in calcDebitValue takes the payments of every transaction except aborted
     * receipts.
     */
    private final List<BusinessCaseType> ignoredBusinessCaseTypesForDebitValuePaymenttypes = null;

    /**
     * Fills the business case type lists; they are never changed afterwards, so one builder
     * instance uses the same rules for every report it builds.
     */
    public SummaryBuilderV3() {
        //Business case types considered for the totals
        consideredBusinessCaseTypesForTotals.add(BusinessCaseType.UMSATZ);
        // Voucher purchases and redemptions of both kinds, deposits, deposit refunds, discounts
        // and surcharges all count towards the VAT totals together with plain sales.
        consideredBusinessCaseTypesForTotals.add(BusinessCaseType.EINZWECKGUTSCHEIN_KAUF);
        consideredBusinessCaseTypesForTotals.add(BusinessCaseType.EINZWECKGUTSCHEIN_EINLOESUNG);
        consideredBusinessCaseTypesForTotals.add(BusinessCaseType.MEHRZWECKGUTSCHEIN_KAUF);
        consideredBusinessCaseTypesForTotals.add(BusinessCaseType.MEHRZWECKGUTSCHEIN_EINLOESUNG);
        consideredBusinessCaseTypesForTotals.add(BusinessCaseType.PFAND);
        consideredBusinessCaseTypesForTotals.add(BusinessCaseType.PFAND_RUECKZAHLUNG);
        consideredBusinessCaseTypesForTotals.add(BusinessCaseType.RABATT);
        consideredBusinessCaseTypesForTotals.add(BusinessCaseType.AUFSCHLAG);

        //Business case types considered for the product details
        consideredBusinessCaseTypesForProductDetails.add(BusinessCaseType.UMSATZ);
        // Redemption types are left out here: listing them would create products for redemption
        // lines, while a single-purpose redemption is already added to its purchase line's product
        // through the voucher id.
        consideredBusinessCaseTypesForProductDetails.add(BusinessCaseType.EINZWECKGUTSCHEIN_KAUF);
        consideredBusinessCaseTypesForProductDetails.add(BusinessCaseType.MEHRZWECKGUTSCHEIN_KAUF);
        consideredBusinessCaseTypesForProductDetails.add(BusinessCaseType.PFAND);
        consideredBusinessCaseTypesForProductDetails.add(BusinessCaseType.PFAND_RUECKZAHLUNG);
        consideredBusinessCaseTypesForProductDetails.add(BusinessCaseType.RABATT);
        consideredBusinessCaseTypesForProductDetails.add(BusinessCaseType.AUFSCHLAG);

        //Transactions containing these business case types are left out of the sales payment types
        ignoredBusinessCaseTypesForSalesPaymenttypes.add(BusinessCaseType.GELDTRANSIT);
    }

    /**
     * Returns an empty list for null input; otherwise it nests four groupings (tax number, serial
     * number, mode, closing number) and emits one Zbon for each non-empty innermost group. The
     * groups come from HashMaps, so the order of the returned reports is not defined. A null tax
     * number, serial or closing number forms its own group under a null key and yields a report
     * marked with an error rather than being dropped.
     */
    @Override
    public List<Zbon> buildZBons(List<DfkaTaxonomieV2> dfkaTaxonomien, boolean xbon, boolean fillProducts) {
        List<Zbon> zbons = new ArrayList<>();
        if (dfkaTaxonomien != null) {
            // Taxonomies with no tax number land under the null key, which HashMap accepts, so
            // they are still reported together.
            Map<String, List<DfkaTaxonomieV2>> mapPerTaxNumber = groupByCompanyTaxnumber(dfkaTaxonomien);
            for (String taxNumber : mapPerTaxNumber.keySet()) {
                List<DfkaTaxonomieV2> dfkaTaxonomienForTaxNumber = mapPerTaxNumber.get(taxNumber);

                Map<String, List<DfkaTaxonomieV2>> mapPerCashregisterSerial =
                        groupByCashregisterSerialNumber(dfkaTaxonomienForTaxNumber);
                for(String cashregisterSerial : mapPerCashregisterSerial.keySet()) {
                    List<DfkaTaxonomieV2> dfkaTaxonomienForCashregisterSerial = mapPerCashregisterSerial.get(cashregisterSerial);

                    Map<String, List<DfkaTaxonomieV2>> mapPerMode =
                            groupByMode(dfkaTaxonomienForCashregisterSerial);
                    for (String mode : mapPerMode.keySet()) {
                        // Taxonomies without any transaction are grouped under this key by
                        // groupByMode and never produce a report.
                        if(!mode.equals("NO_TRANSACTIONS")) {
                            List<DfkaTaxonomieV2> dfkaTaxonomienForMode = mapPerMode.get(mode);

                            Map<Long, List<DfkaTaxonomieV2>> mapPerCashpointclosingNUmber
                                    = groupByCashPointClosingNumber(dfkaTaxonomienForMode);

                            for (Long cashpointclosingNumber : mapPerCashpointclosingNUmber.keySet()) {
                                List<DfkaTaxonomieV2> dfkaTaxonomienForCashpointclosingNumber
                                        = mapPerCashpointclosingNUmber.get(cashpointclosingNumber);
                                // groupByMode always returns all three keys, even with empty
                                // lists; an empty mode group yields no closing-number entries, and
                                // this check keeps an empty list from reaching get(0) below.
                                if (!isNullOrEmpty(dfkaTaxonomienForCashpointclosingNumber)) {
                                    // Company data for the whole report (name and address) is
                                    // taken from the first taxonomy of the group only.
                                    Company company = getCompany(dfkaTaxonomienForCashpointclosingNumber.get(0));

                                    Zbon zbon = new Zbon();
                                    zbon.setVersion(getVersion());
                                    zbon.setXbon(xbon);
                                    zbon.setMode(mode);
                                    // Training-mode reports are flagged as practise mode, which
                                    // also relaxes the closing number check below.
                                    zbon.setPractisemode(mode.equals("TRAINING") ? true : false);
                                    // Built once version, xbon flag and mode are set; the tax
                                    // number, serial, closing number and all sums are set
                                    // afterwards and are not yet on the zbon at this point.
                                    zbon.setTitle(summaryHelper.buildTitle(zbon));
                                    zbon.setCompanyTaxnumber(taxNumber);
                                    zbon.setCashregisterSerialnumber(cashregisterSerial);
                                    zbon.setNumber(cashpointclosingNumber);

                                    // Missing grouping keys are errors, while missing descriptive
                                    // fields further down are only warnings; in both cases the
                                    // report is still built and returned.
                                    if (isNullOrEmpty(taxNumber)) zbon.addError("company.taxnumber is not set");
                                    if (isNullOrEmpty(cashregisterSerial)) zbon.addError("cashregister.serialnumber is not set");
                                    // A closing number that is null or zero is an error only
                                    // outside training mode.
                                    if (isNullOr0(cashpointclosingNumber) && !zbon.isPractisemode()) zbon.addError("cashpointclosing.number is not set");

                                    try {
                                        // Element 0 is the smallest firstId and element 1 the
                                        // largest lastId over the group; either may stay null when
                                        // no head carries that id, which leads to a warning
                                        // instead of a receipt number.
                                        Long[] minMax = getFirstAndLastId(dfkaTaxonomienForCashpointclosingNumber);
                                        if (isNullOr0(minMax[0])) zbon.addWarning("firstId is not set");
                                        else zbon.setFirstReceiptnumber(minMax[0]);

                                        if (isNullOr0(minMax[1])) zbon.addWarning("lastId is not set");
                                        else zbon.setLastReceiptnumber(minMax[1]);
                                    } catch (NumberFormatException e) {
                                        zbon.addError("firstId and/or lastId are not numeric and can therefore not be determined");
                                        log("firstId and/or lastId are not numeric and can therefore not be determined");
                                        e.printStackTrace();
                                    }

                                    // Both entries are null when no head has a creation date and
                                    // no transaction has a timestamp; the nulls are then stored as
                                    // they are.
                                    OffsetDateTime[] minMaxDate = getEarliestAndLatestDateTime(dfkaTaxonomienForCashpointclosingNumber);
                                    zbon.setEarliestDateTime(minMaxDate[0]);
                                    zbon.setLatestDateTime(minMaxDate[1]);

                                    String companyName = getName(company);
                                    if (isNullOrEmpty(companyName)) zbon.addWarning("company.name is not set");
                                    else zbon.setCompanyName(companyName);

                                    String companyAddress = buildAddressString(company);
                                    if (isNullOrEmpty(companyAddress)) zbon.addWarning("company.address is not set");
                                    else zbon.setCompanyAddress(companyAddress);

                                    // Location names from all taxonomies of the group,
                                    // de-duplicated and joined with commas.
                                    String locations = buildLocationsString(dfkaTaxonomienForCashpointclosingNumber);
                                    if (isNullOrEmpty(locations)) zbon.addWarning("locations is not set");
                                    else zbon.setLocations(locations);

                                    // Counts the taxonomies in this closing-number group, not
                                    // their transactions.
                                    zbon.setCashbookCount(dfkaTaxonomienForCashpointclosingNumber.size());

                                    // Order matters from here on: the cash desk balance reads the
                                    // payment types and the cash transit values, the total sums
                                    // read the VAT lines, and setTotalProduct reads the total
                                    // sums.
                                    calcAndSetVats(zbon, dfkaTaxonomienForCashpointclosingNumber);
                                    calcAndSetPaymenttypesInfos(zbon, dfkaTaxonomienForCashpointclosingNumber);
                                    calcAndSetCancellationData(zbon, dfkaTaxonomienForCashpointclosingNumber);
                                    if (fillProducts) calcAndSetProducts(zbon, dfkaTaxonomienForCashpointclosingNumber);
                                    // Exchange money and cash transit balance are only set when
                                    // xbon is true; otherwise calcAndSetCashdeskBalance finds them
                                    // null and leaves them out.
                                    if (xbon) calcAndSetCashtransitData(zbon, dfkaTaxonomienForCashpointclosingNumber);
                                    // Needs the payment types from calcAndSetPaymenttypesInfos
                                    // and, for xbon reports, the values from
                                    // calcAndSetCashtransitData, so it must stay after both.
                                    calcAndSetCashdeskBalance(zbon);
                                    // Reads the VAT lines from calcAndSetVats to set the gross and
                                    // VAT totals.
                                    calcAndSetTotalSums(zbon);

                                    //Without product details only a single total product is shown
                                    if (!fillProducts) setTotalProduct(zbon);

                                    // Stamped with the current time when the report is finished,
                                    // so two runs over the same data differ in this field.
                                    zbon.setSummaryCreatedAt(OffsetDateTime.now());

                                    zbons.add(zbon);
                                }
                            }
                        }
                    }
                }
            }
        }
        return zbons;
    }

    /**
     * Sums the amounts of all BAR payment type infos of one taxonomy, taken from every transaction
     * with a type other than AV_BELEGABBRUCH; no business case type is excluded, because the
     * ignore list for this path is null. Infos with another type, no type or no amount are
     * skipped. Example: BAR 20.00 and 5.50 plus EC_KARTE 10.00 give 25.50.
     */
    @Override
    public BigDecimal calcDebitValue(DfkaTaxonomieV2 dfkaTaxonomie) {
        BigDecimal debitValue = calcHelper.createBigDecimal(0D);
        // Unlike the sales path, cash transit transactions are not left out here.
        List<PaymentTypeInfo> paymentTypeInfos = getPaymentTypeInfosForDebitValue(dfkaTaxonomie);
        if (!isNullOrEmpty(paymentTypeInfos)) {
            for (PaymentTypeInfo paymentTypeInfo : paymentTypeInfos) {
                PaymentType paymentType = paymentTypeInfo.getType();
                if (paymentType != null) {
                    // Only cash payments count; every other payment type is ignored for the debit
                    // value.
                    if (paymentType.equals(PaymentType.BAR)) {
                        AmountTwoDigit amount = paymentTypeInfo.getAmount();
                        BigDecimal amountVal = null;
                        if(amount != null) amountVal = amount.getAmount();
                        if (amountVal != null) {
                            debitValue = calcHelper.add(debitValue, amountVal, 2);
                        }
                    }
                }
            }
        }
        return debitValue;
    }


    /**
     * Groups taxonomies by the company tax number from their head, keeping input order inside each
     * group; a missing tax number at any level of the chain gives the null key.
     */
    private Map<String, List<DfkaTaxonomieV2>> groupByCompanyTaxnumber(List<DfkaTaxonomieV2> dfkaTaxonomies) {
        Map<String, List<DfkaTaxonomieV2>> companyTaxnumbers = new HashMap<>();
        for (DfkaTaxonomieV2 dfkaTaxonomie : dfkaTaxonomies) {
            String taxnumber = getCompanyTaxNumber(dfkaTaxonomie);
            List<DfkaTaxonomieV2> registerTaxonomies = getOrCreateList(companyTaxnumbers, taxnumber);
            registerTaxonomies.add(dfkaTaxonomie);
        }
        return companyTaxnumbers;
    }

    /**
     * Groups by the cash register serial number taken via company, location and cash register; a
     * break anywhere in that chain gives the null key.
     */
    private Map<String, List<DfkaTaxonomieV2>> groupByCashregisterSerialNumber(List<DfkaTaxonomieV2> dfkaTaxonomies) {
        Map<String, List<DfkaTaxonomieV2>> map = new HashMap<>();
        for (DfkaTaxonomieV2 dfkaTaxonomie : dfkaTaxonomies) {
            String serial = getCashregisterSerialNumber(dfkaTaxonomie);
            List<DfkaTaxonomieV2> list = getOrCreateList(map, serial);
            list.add(dfkaTaxonomie);
        }
        return map;
    }

    /**
     * Sorts each taxonomy into exactly one of three groups: TRAINING if at least one transaction
     * has type AV_TRAINING, NO_TRAINING if it has transactions but none of that type, and
     * NO_TRANSACTIONS if its transaction list is null or empty. A single training transaction
     * moves the whole taxonomy, including its other transactions, into the training report.
     */
    private Map<String, List<DfkaTaxonomieV2>> groupByMode(List<DfkaTaxonomieV2> dfkaTaxonomies) {
        List<DfkaTaxonomieV2> training = new ArrayList<>();
        List<DfkaTaxonomieV2> toBeProcessed = new ArrayList<>();
        List<DfkaTaxonomieV2> noTransactions = new ArrayList<>();
        for (DfkaTaxonomieV2 dfkaTaxonomie : dfkaTaxonomies) {
            List<Transaction> transactions = getTransactions(dfkaTaxonomie);
            if (transactions != null && !transactions.isEmpty()) {
                boolean hasTraining = false;
                for (Transaction transaction : transactions) {
                    TransactionType type = getType(transaction);
                    if (type != null) {
                        // The break stops at the first training transaction, so a taxonomy is
                        // added to the training list once even when several of its transactions
                        // are training.
                        if (type.equals(TransactionType.AV_TRAINING)) {
                            training.add(dfkaTaxonomie);
                            hasTraining = true;
                            break;
                        }
                    }
                }
                if (!hasTraining) toBeProcessed.add(dfkaTaxonomie);
            } else noTransactions.add(dfkaTaxonomie);
        }
        // All three keys are always present, even with empty lists, and buildZBons relies on the
        // exact key strings.
        Map<String, List<DfkaTaxonomieV2>> map = new HashMap<>();
        map.put("TRAINING", training);
        map.put("NO_TRAINING", toBeProcessed);
        map.put("NO_TRANSACTIONS", noTransactions);
        return map;
    }

    /**
     * Groups by the closing number; a missing cash point closing gives the null key, which
     * buildZBons reports as an error unless in training mode.
     */
    private Map<Long, List<DfkaTaxonomieV2>> groupByCashPointClosingNumber(List<DfkaTaxonomieV2> dfkaTaxonomies) {
        Map<Long, List<DfkaTaxonomieV2>> map = new HashMap<>();
        for (DfkaTaxonomieV2 dfkaTaxonomie : dfkaTaxonomies) {
            Long closingNumber = getCashPointClosingNumber(dfkaTaxonomie);
            List<DfkaTaxonomieV2> list = getOrCreateList(map, closingNumber);
            list.add(dfkaTaxonomie);
        }
        return map;
    }

    /**
     * Each getter from here on walks one more step down the model and returns null as soon as a
     * link is missing, so callers only need to check the final value.
     */
    private Head getHead(DfkaTaxonomieV2 dfkaTaxonomie) {
        CashPointClosing cashPointClosing = dfkaTaxonomie.getCashPointClosing();
        if (cashPointClosing != null)
            return cashPointClosing.getHead();
        return null;
    }

    private Company getCompany(DfkaTaxonomieV2 dfkaTaxonomie) {
        Head head = getHead(dfkaTaxonomie);
        if (head != null) {
            return head.getCompany();
        }
        return null;
    }

    /**
     * Null when company, its tax number object or the number itself is missing.
     */
    private String getCompanyTaxNumber(DfkaTaxonomieV2 dfkaTaxonomie) {
        Company company = getCompany(dfkaTaxonomie);
        if (company != null) {
            TaxNumber taxNumber = company.getTaxNumber();
            if (taxNumber != null) {
                return taxNumber.getTaxNumber();
            }
        }
        return null;
    }

    private String getName(Company company) {
        if (company != null) {
            Name name = company.getName();
            if (name != null) {
                return name.getName();
            }
        }
        return null;
    }

    private Location getLocation(DfkaTaxonomieV2 dfkaTaxonomie) {
        Company company = getCompany(dfkaTaxonomie);
        if (company != null) {
            return company.getLocation();
        }
        return null;
    }

    private String getLocationName(DfkaTaxonomieV2 dfkaTaxonomie) {
        Location location = getLocation(dfkaTaxonomie);
        if (location != null) {
            Name name = location.getName();
            if (name != null) {
                return name.getName();
            }
        }
        return null;
    }

    /**
     * The cash register is reached through company and location, the same path
     * getCashregisterSerialNumber walks.
     */
    private CashRegister getCashRegister(DfkaTaxonomieV2 dfkaTaxonomie) {
        Location location = getLocation(dfkaTaxonomie);
        if (location != null) {
            return location.getCashRegister();
        }
        return null;
    }

    private List<VatDefinition> getVatDefinitions(DfkaTaxonomieV2 dfkaTaxonomie) {
        CashRegister cashRegister = getCashRegister(dfkaTaxonomie);
        if (cashRegister != null) {
            return cashRegister.getVatDefinitions();
        }
        return null;
    }

    /**
     * Looks the VAT definition up in the cash register of the same taxonomy the amount came from
     * and returns the first definition with a matching id, or null when none matches.
     */
    private VatDefinition getVatdefinitionById(DfkaTaxonomieV2 dfkaTaxonomie, long id) {
        List<VatDefinition> vatDefinitions = getVatDefinitions(dfkaTaxonomie);
        if (!isNullOrEmpty(vatDefinitions)) {
            for(VatDefinition vatDefinition : vatDefinitions) {
                Long vatDefId = vatDefinition.getId();
                if (vatDefId != null && vatDefId.equals(id)) {
                    return vatDefinition;
                }
            }
        }
        return null;
    }

    /**
     * Scans the heads of all taxonomies in the group for the smallest firstId and the largest
     * lastId, parsing both as numbers. Example: heads with ids 5 to 9 and 10 to 14 give [5, 14].
     * Heads or ids that are missing are skipped; a non-numeric id throws and ends the scan.
     */
    private Long[] getFirstAndLastId(List<DfkaTaxonomieV2> dfkaTaxonomienForCashpointclosingNumber) throws NumberFormatException {
        Long[] firstAndLastId = new Long[2];
        for (DfkaTaxonomieV2 dfkaTaxonomie : dfkaTaxonomienForCashpointclosingNumber) {
            Head head = getHead(dfkaTaxonomie);
            if (head != null) {
                String firstId = head.getFirstId();
                String lastId = head.getLastId();
                if (!isNullOrEmpty(firstId)) {
                    // Comparison is numeric after parsing, so "10" ranks above "9", unlike a
                    // string comparison.
                    Long longFirstId = Long.valueOf(firstId);
                    if (firstAndLastId[0] == null || longFirstId < firstAndLastId[0]) {
                        firstAndLastId[0] = longFirstId;
                    }
                }
                if (!isNullOrEmpty(lastId)) {
                    Long longLastId = Long.valueOf(lastId);
                    if (firstAndLastId[1] == null || longLastId > firstAndLastId[1]) {
                        firstAndLastId[1] = longLastId;
                    }
                }
            }
        }
        return firstAndLastId;
    }

    /**
     * Finds the earliest and latest instant among the head creation dates and the start and end
     * timestamps of all transactions, so the range can be wider than the creation dates alone.
     * isAfter and isBefore compare instants, so values with different offsets are ranked
     * correctly. Example: creation at 18:00 and one transaction from 09:00 to 09:05 give 09:00 and
     * 18:00.
     */
    private OffsetDateTime[] getEarliestAndLatestDateTime(List<DfkaTaxonomieV2> dfkaTaxonomienForCashpointclosingNumber) {
        OffsetDateTime earliestDateTime = null;
        OffsetDateTime latestDateTime = null;
        for (DfkaTaxonomieV2 dfkaTaxonomie : dfkaTaxonomienForCashpointclosingNumber) {
            Head head = getHead(dfkaTaxonomie);
            if (head != null) {
                OffsetDateTime creationDate = head.getCreationDate();
                if (creationDate != null) {
                    // The first non-null value found sets both bounds; each later value can only
                    // widen them.
                    if (earliestDateTime == null || earliestDateTime.isAfter(creationDate))
                        earliestDateTime = creationDate;
                    if (latestDateTime == null || latestDateTime.isBefore(creationDate))
                        latestDateTime = creationDate;
                }
                //the start and end timestamps of the transactions are considered as well
                List<Transaction> transactions = getTransactions(dfkaTaxonomie);
                if (!isNullOrEmpty(transactions)) {
                    for (Transaction transaction : transactions) {
                        TransactionHead transactionHead = transaction.getHead();
                        if (transactionHead != null) {
                            OffsetDateTime startTsp = transactionHead.getTimestampStart();
                            if (startTsp != null) {
                                if (earliestDateTime == null || earliestDateTime.isAfter(startTsp))
                                    earliestDateTime = startTsp;
                                if (latestDateTime == null || latestDateTime.isBefore(startTsp))
                                    latestDateTime = startTsp;
                            }
                            OffsetDateTime endTsp = transactionHead.getTimestampEnd();
                            if (endTsp != null) {
                                if (earliestDateTime == null || earliestDateTime.isAfter(endTsp))
                                    earliestDateTime = endTsp;
                                if (latestDateTime == null || latestDateTime.isBefore(endTsp))
                                    latestDateTime = endTsp;
                            }
                        }
                    }
                }
            }
        }
        // Element 0 is the earliest, element 1 the latest; both null when no timestamp was found.
        return new OffsetDateTime[] {earliestDateTime, latestDateTime};
    }

    /**
     * Null when the company is missing; otherwise the result depends on the address overload
     * below.
     */
    private String buildAddressString(Company company) {
        if (company != null) {
            Address address = company.getAddress();
            return buildAddressString(address);
        }
        return null;
    }

    /**
     * Street, postal code and city are passed to summaryHelper, which builds the single address
     * string.
     */
    private String buildAddressString(Address address) {
        if (address != null) {
            return summaryHelper.buildAddressString(address.getStreet(), address.getPostalCode(), address.getCity());
        }
        return null;
    }

    /**
     * Joins the distinct names with ", " in first-seen order; with no names it returns an empty
     * string, which buildZBons treats as unset.
     */
    private String buildLocationsString(List<DfkaTaxonomieV2> dfkaTaxonomienForCashpointclosingNumber) {
        StringBuilder locationsBuilder = new StringBuilder();
        boolean first = true;
        for (String locationName : getDistinctLocationNames(dfkaTaxonomienForCashpointclosingNumber)) {
            if (!first) locationsBuilder.append(", ");
            locationsBuilder.append(locationName);
            first = false;
        }
        return locationsBuilder.toString();
    }

    /**
     * Keeps the first occurrence of each non-empty location name; contains is a linear scan, which
     * matters little for the few taxonomies of one group.
     */
    private List<String> getDistinctLocationNames(List<DfkaTaxonomieV2> dfkaTaxonomienForCashpointclosingNumber) {
        List<String> locationNames = new ArrayList<>();
        for (DfkaTaxonomieV2 dfkaTaxonomie : dfkaTaxonomienForCashpointclosingNumber) {
            String locationName = getLocationName(dfkaTaxonomie);
            if (!isNullOrEmpty(locationName)) {
                if (!locationNames.contains(locationName))
                    locationNames.add(locationName);
            }
        }
        return locationNames;
    }

    /**
     * Same chain as getCashRegister, written out in full; null when any link is missing.
     */
    private String getCashregisterSerialNumber(DfkaTaxonomieV2 dfkaTaxonomie) {
        Company company = getCompany(dfkaTaxonomie);
        if (company != null) {
            Location location = company.getLocation();
            if (location != null) {
                CashRegister cashRegister = location.getCashRegister();
                if (cashRegister != null) {
                    return cashRegister.getSerialNumber();
                }
            }
        }
        return null;
    }

    /**
     * Returns the closing number itself, which may be null; buildZBons reports null or zero as an
     * error.
     */
    private Long getCashPointClosingNumber(DfkaTaxonomieV2 dfkaTaxonomie) {
        CashPointClosing cashPointClosing = dfkaTaxonomie.getCashPointClosing();
        if (cashPointClosing != null) return cashPointClosing.getNumber();
        return null;
    }

    private List<Transaction> getTransactions(DfkaTaxonomieV2 dfkaTaxonomie) {
        CashPointClosing cashPointClosing = dfkaTaxonomie.getCashPointClosing();
        if (cashPointClosing != null) return cashPointClosing.getTransactions();
        return null;
    }

    /**
     * The transaction type sits in the transaction head; null if the head or its type is missing.
     */
    private TransactionType getType(Transaction transaction) {
        TransactionHead transactionHead = transaction.getHead();
        if (transactionHead != null) return transactionHead.getType();
        return null;
    }

    private List<Line> getLines(Transaction transaction) {
        TransactionData data = transaction.getData();
        if (data != null)
            return data.getLines();
        return null;
    }

    /**
     * Null when the data, the amount object or its value is missing; calcAndSetCancellationData
     * turns that into a warning.
     */
    private BigDecimal getFullAmountInclVat(Transaction transaction) {
        TransactionData data = transaction.getData();
        if (data != null) {
            AmountTwoDigit amountTwoDigit = data.getFullAmountInclVat();
            if (amountTwoDigit != null)
                return amountTwoDigit.getAmount();
        }
        return null;
    }

    /**
     * Collects the non-null business cases of all lines of one transaction, in line order; never
     * returns null.
     */
    private List<BusinessCase> getBusinessCases(Transaction transaction) {
        List<BusinessCase> businessCases = new ArrayList<>();
        List<Line> lines = getLines(transaction);
        if (!isNullOrEmpty(lines)) {
            for (Line line : lines) {
                BusinessCase businessCase = line.getBusinessCase();
                if (businessCase != null)
                    businessCases.add(businessCase);
            }
        }
        return businessCases;
    }

    /**
     * Keeps the business cases whose transaction type is in considered and whose own type is in
     * ofTypes; transactions without a type are skipped. Used by the VAT calculation with only
     * BELEG transactions.
     */
    private List<BusinessCase> getBusinessCases(DfkaTaxonomieV2 dfkaTaxonomie, List<TransactionType> considered,
                                                List<BusinessCaseType> ofTypes) {
        List<BusinessCase> businessCases = new ArrayList<>();
        List<Transaction> transactions = getTransactions(dfkaTaxonomie);
        if (!isNullOrEmpty(transactions)) {
            for (Transaction transaction : transactions) {
                TransactionType transactionType = getType(transaction);
                if (transactionType != null) {
                    // The filter works on the transaction type first, so lines of training,
                    // aborted or other transaction types never reach the business case check.
                    if (considered.contains(transactionType)) {
                        List<BusinessCase> transactionsBusinessCases = getBusinessCases(transaction);
                        if (!isNullOrEmpty(transactionsBusinessCases)) {
                            for (BusinessCase businessCase : transactionsBusinessCases) {
                                if (ofTypes.contains(businessCase.getType())) {
                                    businessCases.add(businessCase);
                                }
                            }
                        }
                    }
                }
            }
        }
        return businessCases;
    }

    /**
     * Produces one Vat line per VAT id, summing all matching business case amounts of BELEG
     * transactions whose business case type is listed for totals. The summed net and VAT are each
     * rounded, and the gross value is their sum rather than the summed gross. Example: net 10.00
     * and 5.00 with VAT 1.90 and 0.95 on id 1 give a line of 15.00 net, 2.85 VAT and 17.85 gross.
     */
    private void calcAndSetVats(Zbon zbon, List<DfkaTaxonomieV2> dfkaTaxonomienForCashpointclosingNumber) {
        List<Vat> vats = new ArrayList<>();
        List<TransactionType> consideredTransactionTypes = new ArrayList<>();
        // Only ordinary receipts count towards the VAT totals; other transaction types are not
        // summed here.
        consideredTransactionTypes.add(TransactionType.BELEG);
        Map<Long, VatAmountFiveDigitWithVatDefinition> vatamountSum =
                sumVatamountsById(zbon, dfkaTaxonomienForCashpointclosingNumber, consideredTransactionTypes,
                        consideredBusinessCaseTypesForTotals);
        for (Long vatId : vatamountSum.keySet()) {
            VatAmountFiveDigitWithVatDefinition vatamountWithDefinition = vatamountSum.get(vatId);
            VatDefinition vatDefinition = vatamountWithDefinition.getVatDefinition();
            VatAmountFiveDigit vatAmount = vatamountWithDefinition.getVatAmountFiveDigit();
            Vat vat = new Vat();
            if (vatDefinition != null) {
                vat.setVatname(vatDefinition.getDescription());
                // Name and rate come from the VAT definition matched by id; a line without a
                // matched definition still carries amounts but no name or rate.
                vat.setVatvalue(calcHelper.roundUp(vatDefinition.getPercentage().getPercentage(), 2));
            }
            vat.setVatamount(calcHelper.roundUp(vatAmount.getVat(), 2));
            vat.setExclVatTotal(calcHelper.roundUp(vatAmount.getExclVat(), 2));
            // Gross is derived from the rounded net plus the rounded VAT, so it always equals the
            // sum of the two shown values.
            vat.setInclVatTotal(vat.getExclVatTotal().add(vat.getVatamount()));
            vats.add(vat);
        }
        zbon.setVats(vats);
    }

    /**
     * Groups the collected amounts by VAT id and sums net, gross and VAT per id into a fresh
     * VatAmountFiveDigit; the input amounts themselves are not changed. Amounts with a null id
     * share the null key and are summed together.
     */
    private Map<Long, VatAmountFiveDigitWithVatDefinition> sumVatamountsById(Zbon zbon,
                                                                             List<DfkaTaxonomieV2> dfkaTaxonomienForCashpointclosingNumber,
                                                                             List<TransactionType> consideredTransactionTypes,
                                                                             List<BusinessCaseType> ofTypes) {
        List<VatAmountFiveDigitWithVatDefinition> vatamountsWithDefinition =
                getVatamounts(zbon, dfkaTaxonomienForCashpointclosingNumber, consideredTransactionTypes, ofTypes);
        Map<Long, VatAmountFiveDigitWithVatDefinition> vatamountSum = new HashMap<>();
        for (VatAmountFiveDigitWithVatDefinition vatamountWithDefinition : vatamountsWithDefinition) {
            VatAmountFiveDigit vatamount = vatamountWithDefinition.getVatAmountFiveDigit();
            Long id = vatamount.getId();
            // The VAT definition is taken from the first amount seen for each id; a definition
            // missing on that first amount is not filled in from later ones.
            VatAmountFiveDigitWithVatDefinition vatAmountWithDefinitionSum = vatamountSum.get(id);
            if (vatAmountWithDefinitionSum == null) {
                vatAmountWithDefinitionSum = new VatAmountFiveDigitWithVatDefinition();
                vatAmountWithDefinitionSum.setVatDefinition(vatamountWithDefinition.getVatDefinition());
                VatAmountFiveDigit vatamountSumForId = new VatAmountFiveDigit();
                vatamountSumForId.setId(id);
                vatAmountWithDefinitionSum.setVatAmountFiveDigit(vatamountSumForId);
                vatamountSum.put(id, vatAmountWithDefinitionSum);
            }
            VatAmountFiveDigit vatAmountSum = vatAmountWithDefinitionSum.getVatAmountFiveDigit();
            // The three parts are summed independently with the five-digit argument used for VAT
            // amounts, so the VAT line keeps full precision until calcAndSetVats rounds it.
            vatAmountSum.setExclVat(calcHelper.add(vatAmountSum.getExclVat(), vatamount.getExclVat(), 5));
            vatAmountSum.setInclVat(calcHelper.add(vatAmountSum.getInclVat(), vatamount.getInclVat(), 5));
            vatAmountSum.setVat(calcHelper.add(vatAmountSum.getVat(), vatamount.getVat(), 5));
        }
        return vatamountSum;
    }

    /**
     * Concatenates the per-taxonomy results for the whole group, in input order.
     */
    private List<VatAmountFiveDigitWithVatDefinition> getVatamounts(Zbon zbon,
                                                                    List<DfkaTaxonomieV2> dfkaTaxonomienForCashpointclosingNumber,
                                                                    List<TransactionType> considered,
                                                                    List<BusinessCaseType> ofTypes) {
        List<VatAmountFiveDigitWithVatDefinition> vatamounts = new ArrayList<>();
        for (DfkaTaxonomieV2 dfkaTaxonomie : dfkaTaxonomienForCashpointclosingNumber) {
            // Each taxonomy is handled on its own because VAT definitions are looked up in that
            // taxonomy's own cash register.
            vatamounts.addAll(getVatamounts(zbon, dfkaTaxonomie, considered, ofTypes));
        }
        return vatamounts;
    }

    //The vat amounts are collected via the business cases, as only these carry the business case type
    private List<VatAmountFiveDigitWithVatDefinition> getVatamounts(Zbon zbon,
                                                                    DfkaTaxonomieV2 dfkaTaxonomie,
                                                                    List<TransactionType> considered,
                                                                    List<BusinessCaseType> ofTypes) {
        // Pairs each amount of each matching business case with the VAT definition of the same id.
        // Problems (missing amounts, null id, unknown definition, missing net or VAT) only add
        // warnings; the amount is still returned, so later sums see every amount that exists.
        List<VatAmountFiveDigitWithVatDefinition> vatamounts = new ArrayList<>();
        List<BusinessCase> businessCases = getBusinessCases(dfkaTaxonomie, considered, ofTypes);
        if (!isNullOrEmpty(businessCases)) {
            for (BusinessCase businessCase : businessCases) {
                // A business case without amounts adds a warning and contributes nothing to the
                // VAT lines.
                if (isNullOrEmpty(businessCase.getAmountsPerVatId()))
                    zbon.addWarning("business_case " + businessCase.getName() + ": vatamounts is not set");
                else {
                    for (VatAmountFiveDigit vatamount : businessCase.getAmountsPerVatId()) {
                        VatAmountFiveDigitWithVatDefinition vatamountWithDefinition =
                                new VatAmountFiveDigitWithVatDefinition();
                        vatamountWithDefinition.setVatAmountFiveDigit(vatamount);
                        Long id = vatamount.getId();
                        // Without an id no definition can be looked up; the amount still joins the
                        // null-id group when summed.
                        if (id == null) {
                            zbon.addWarning("vatamount: id is null");
                        } else {
                            VatDefinition vatDefinition = getVatdefinitionById(dfkaTaxonomie, id);
                            if (vatDefinition == null) {
                                zbon.addWarning("vatdefinition with id " + id + " is not set");
                            } else {
                                vatamountWithDefinition.setVatDefinition(vatDefinition);
                            }
                        }
                        // The warning text shows the id between "id + " and the colon, as built
                        // here.
                        if (vatamount.getExclVat() == null) {
                            zbon.addWarning("vatamount with id + " + id + ": excl_vat is not set");
                        }
                        if (vatamount.getVat() == null) {
                            zbon.addWarning("vatamount with id + " + id + ": vat is not set");
                        }
                        // Added even when warnings were raised above, so incomplete amounts still
                        // reach the sums.
                        vatamounts.add(vatamountWithDefinition);
                    }
                }
            }
        }
        return vatamounts;
    }

    /*sums per paymenttype plus a total of all non-cash paymenttypes */
    private void calcAndSetPaymenttypesInfos(Zbon zbon, List<DfkaTaxonomieV2> dfkaTaxonomienForCashpointclosingNumber) {
        // Builds one Paymenttype sum per payment type from the sales payment infos, plus an "Unbar
        // gesamt" entry that adds up the five non-cash types. Each sum holds the total amount and
        // the number of infos that had an amount. Example: BAR 30.00, EC_KARTE 12.00 and
        // KREDITKARTE 8.00 give BAR 30.00 (1), EC_KARTE 12.00 (1), KREDITKARTE 8.00 (1) and Unbar
        // gesamt 20.00 (2).
        Map<PaymentType, Paymenttype> paymenttypes = new HashMap<>();

        // The aggregate entry is always added, even with zero total and count;
        // calcAndSetCashdeskBalance finds it by this exact name.
        Paymenttype unbarPaymenttype = new Paymenttype();
        unbarPaymenttype.setName("Unbar gesamt");
        unbarPaymenttype.setTotal(calcHelper.createBigDecimal(0D));
        unbarPaymenttype.setCount(0L);
        // BAR is not in this list, so cash is never part of the non-cash total.
        List<PaymentType> unbarPaymenttypes = new ArrayList<>();
        unbarPaymenttypes.add(PaymentType.EC_KARTE);
        unbarPaymenttypes.add(PaymentType.UNBAR);
        unbarPaymenttypes.add(PaymentType.KREDITKARTE);
        unbarPaymenttypes.add(PaymentType.EL_ZAHLUNGSDIENSTLEISTER);
        unbarPaymenttypes.add(PaymentType.GUTHABENKARTE);
        // Transactions of type AV_BELEGABBRUCH and those with cash transit business cases are
        // already filtered out here.
        List<PaymentTypeInfo> paymenttypeInfos = getPaymentTypeInfosForSales(dfkaTaxonomienForCashpointclosingNumber);
        for (PaymentTypeInfo paymenttypeInfo : paymenttypeInfos) {
            PaymentType paymenttype = paymenttypeInfo.getType();
            if (paymenttype == null) {
                zbon.addWarning("paymenttypeinfo: paymenttype is not set");
            } else {
                String paymentTypeName = paymenttypeInfo.getName();
                if (isNullOrEmpty(paymentTypeName))
                    zbon.addWarning("paymenttypeinfo with type " + paymenttype.getValue() + ": name is not set");

                // Entries are keyed by the PaymentType enum value, so infos of the same type with
                // different names are merged into one entry.
                Paymenttype paymenttypeSums = paymenttypes.get(paymenttype);
                if (paymenttypeSums == null) {
                    paymenttypeSums = new Paymenttype();
                    // The entry takes the name of the first info of its type; it may be null, and
                    // calcAndSetCashdeskBalance skips entries without a name.
                    paymenttypeSums.setName(paymentTypeName);
                    paymenttypeSums.setTotal(calcHelper.createBigDecimal(0D));
                    paymenttypeSums.setCount(0L);
                    paymenttypes.put(paymenttype, paymenttypeSums);
                }
                AmountTwoDigit amount = paymenttypeInfo.getAmount();
                BigDecimal val = null;
                if (amount != null) val = amount.getAmount();
                // An info without amount still creates its type's entry, with a zero total and
                // count, but adds nothing to either.
                if (val == null)
                    zbon.addWarning("paymenttypeinfo with type " + paymenttype.getValue() + ": amount is not set");
                else {
                    paymenttypeSums.setTotal(calcHelper.add(paymenttypeSums.getTotal(), val, 2));
                    paymenttypeSums.setCount(paymenttypeSums.getCount() + 1L);

                    // Every amount of a non-cash type is counted twice: once in its own entry and
                    // once in the aggregate.
                    if (unbarPaymenttypes.contains(paymenttype)) {
                        unbarPaymenttype.setTotal(calcHelper.add(unbarPaymenttype.getTotal(), val, 2));
                        unbarPaymenttype.setCount(unbarPaymenttype.getCount() + 1L);
                    }
                }
            }
        }

        // The per-type entries appear in HashMap order and the aggregate always comes last.
        List<Paymenttype> paymenttypesList = new ArrayList<>();
        paymenttypesList.addAll(paymenttypes.values());
        paymenttypesList.add(unbarPaymenttype);
        zbon.setPaymenttypes(paymenttypesList);
    }

    /**
     * Collects sales payment infos over the group, leaving out transactions that contain a cash
     * transit business case.
     */
    private List<PaymentTypeInfo> getPaymentTypeInfosForSales(List<DfkaTaxonomieV2> dfkaTaxonomienForCashpointclosingNumber) {
        List<PaymentTypeInfo> paymentTypeInfos = new ArrayList<>();
        for (DfkaTaxonomieV2 dfkaTaxonomie : dfkaTaxonomienForCashpointclosingNumber) {
            paymentTypeInfos.addAll(getPaymentTypeInfos(dfkaTaxonomie, ignoredBusinessCaseTypesForSalesPaymenttypes));
        }
        return paymentTypeInfos;
    }

    /**
     * Same collection for one taxonomy, with the null ignore list, so only aborted receipts and
     * untyped transactions are left out.
     */
    private List<PaymentTypeInfo> getPaymentTypeInfosForDebitValue(DfkaTaxonomieV2 dfkaTaxonomie) {
        return getPaymentTypeInfos(dfkaTaxonomie, ignoredBusinessCaseTypesForDebitValuePaymenttypes);
    }

    /**
     * Returns the payment infos of all transactions that have a type other than AV_BELEGABBRUCH,
     * have data and contain none of the ignored business case types in their lines. An excluded
     * transaction drops all of its payment infos, even those not tied to the ignored line.
     */
    private List<PaymentTypeInfo> getPaymentTypeInfos(DfkaTaxonomieV2 dfkaTaxonomie,
                                                      List<BusinessCaseType> ignoredBusinessCaseTypes) {
        List<PaymentTypeInfo> paymentTypeInfos = new ArrayList<>();
        List<Transaction> transactions = getTransactions(dfkaTaxonomie);
        if (!isNullOrEmpty(transactions)) {
            for (Transaction transaction : transactions) {
                TransactionType transactionType = getType(transaction);
                // Aborted receipts never contribute payments.
                if (transactionType != null && !transactionType.equals(TransactionType.AV_BELEGABBRUCH)) {
                    TransactionData transactionData = transaction.getData();
                    if (transactionData != null) {
                        // One matching line anywhere in the transaction excludes the payments of
                        // the whole transaction.
                        if (!doLinesContainOneOfBusinessCaseTypes(transactionData.getLines(), ignoredBusinessCaseTypes)) {
                            List<PaymentTypeInfo> paymentTypeInfosTransaction = transactionData.getPaymentTypes();
                            if (paymentTypeInfosTransaction != null) paymentTypeInfos.addAll(paymentTypeInfosTransaction);
                        }
                    }
                }

            }
        }
        return paymentTypeInfos;
    }

    /**
     * True when any line carries a business case whose type is in the ignore list; false for an
     * empty or missing list of lines or ignored types, which is how the null debit value list
     * disables the filter.
     */
    private boolean doLinesContainOneOfBusinessCaseTypes(List<Line> lines, List<BusinessCaseType> ignoredBusinessCaseTypes) {
        if (!isNullOrEmpty(ignoredBusinessCaseTypes) && !isNullOrEmpty(lines)) {
            for (Line line : lines) {
                BusinessCase businessCase = line.getBusinessCase();
                if (businessCase != null) {
                    BusinessCaseType businessCaseType = businessCase.getType();
                    if (businessCaseType != null && ignoredBusinessCaseTypes.contains(businessCaseType)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Counts cancelled transactions (head flag isStorno is true) of any type except
     * AV_BELEGABBRUCH and sums their full gross amounts. Example: two cancelled receipts of -4.50
     * and -2.00 give count 2 and total -6.50, keeping whatever sign the data carries.
     */
    private void calcAndSetCancellationData(Zbon zbon, List<DfkaTaxonomieV2> dfkaTaxonomienForCashpointclosingNumber) {
        BigDecimal total = calcHelper.createBigDecimal(0D);
        long count = 0L;
        for (DfkaTaxonomieV2 dfkaTaxonomie : dfkaTaxonomienForCashpointclosingNumber) {
            List<Transaction> transactions = getTransactions(dfkaTaxonomie);
            if (!isNullOrEmpty(transactions)) {
                for (Transaction transaction : transactions) {
                    TransactionType transactionType = getType(transaction);
                    // Aborted receipts are not counted as cancellations even when flagged.
                    if (transactionType != null && !transactionType.equals(TransactionType.AV_BELEGABBRUCH)) {
                        TransactionHead transactionHead = transaction.getHead();
                        Boolean isStorno = transactionHead != null ? transactionHead.getIsStorno() : null;
                        // A null flag counts as not cancelled.
                        if (isStorno != null && isStorno) {
                            count += 1;
                            BigDecimal fullAmountInclVat = getFullAmountInclVat(transaction);
                            // A cancellation without an amount is still counted, but adds nothing
                            // to the total, so count and total can disagree.
                            if (fullAmountInclVat == null) {
                                zbon.addWarning("transaction with id " + transactionHead.getId()
                                        + ": fullAmountInclVat is not set");
                            }
                            else total = calcHelper.add(total, fullAmountInclVat, 2);
                        }
                    }
                }
            }
        }
        zbon.setCancellationCount(count);
        zbon.setCancellationTotal(total);
    }

    /**
     * Builds per-item product totals keyed by item number, from lines of all transactions except
     * aborted ones whose business case type is listed for product details. Per line: base gross
     * per unit times quantity, minus per-unit discounts times quantity, plus any linked
     * single-purpose redemption, then rounded. Example: base 2.38, discount 0.50, quantity 3 give
     * 7.14 - 1.50 = 5.64. Lines without item number or quantity only add warnings.
     */
    private void calcAndSetProducts(Zbon zbon, List<DfkaTaxonomieV2> dfkaTaxonomienForCashpointclosingNumber) {
        Map<String,Product> productMap = new HashMap<>();
        for (DfkaTaxonomieV2 dfkaTaxonomie : dfkaTaxonomienForCashpointclosingNumber) {
            List<Transaction> transactions = getTransactions(dfkaTaxonomie);
            if (!isNullOrEmpty(transactions)) {
                for (Transaction transaction : transactions) {
                    TransactionType transactionType = getType(transaction);
                    if (transactionType != null && !transactionType.equals(TransactionType.AV_BELEGABBRUCH)) {
                        List<Line> lines = getLines(transaction);
                        if (!isNullOrEmpty(lines)) {
                            for (Line line : lines) {
                                BusinessCase businessCase = line.getBusinessCase();
                                if (businessCase != null) {
                                    BusinessCaseType businessCaseType = businessCase.getType();
                                    if (businessCaseType != null) {
                                        // Redemption lines are not listed here, so they create no
                                        // product of their own and reach the product only through
                                        // the voucher link below.
                                        if (consideredBusinessCaseTypesForProductDetails.contains(businessCaseType)) {
                                            Item item = line.getItem();
                                            // A discount line without item is booked to the shared
                                            // "Gesamtrabatt" product; any other line without item
                                            // is skipped entirely.
                                            if (item == null) {
                                                //a discount without item is booked as total discount
                                                if (businessCaseType.equals(BusinessCaseType.RABATT)) {
                                                    calcAndSetProductGesamtrabatt(zbon, productMap, businessCase);
                                                }
                                                continue;
                                            }
                                            // The item number is the map key as a string, so lines
                                            // of the same item across all transactions and
                                            // taxonomies of the group are merged.
                                            String packingunitId = item.getNumber();
                                            if (isNullOrEmpty(packingunitId)) {
                                                zbon.addWarning("item.number (packingunit_id) is not set");
                                            } else {
                                                Product product = productMap.get(packingunitId);
                                                if (product == null) {
                                                    product = new Product();
                                                    // If the number is not numeric the product keeps no
                                                    // packing unit id but is still kept and summed, and
                                                    // the report gets an error.
                                                    try {
                                                        product.setPackingunitId(Long.parseLong(packingunitId));
                                                    } catch (NumberFormatException e) {
                                                        zbon.addError("item.number (packingunitId) is not numeric and can therefore not be determined");
                                                        log("ERROR: item.number (packingunitId) is not numeric and can therefore not be determined");
                                                        e.printStackTrace();
                                                    }
                                                    // Label and product are fixed by the first line seen
                                                    // for an item number; later lines with different
                                                    // text do not change the label.
                                                    String label = line.getText();
                                                    if (isNullOrEmpty(label)) {
                                                        zbon.addWarning("line.text is not set");
                                                    } else product.setLabel(label);
                                                    // Starts each new product at zero with the
                                                    // five-digit argument before any line is added.
                                                    product.setInclVatTotal(calcHelper.createBigDecimal(0D, 5));
                                                    productMap.put(packingunitId, product);
                                                }
                                                Quantity quantity = item.getQuantity();
                                                BigDecimal quantityVal = null;
                                                if (quantity != null) quantityVal = quantity.getQuantity();
                                                if (quantityVal == null) {
                                                    zbon.addWarning("item.quantity is not set");
                                                } else {
                                                    // Per-unit gross: the gross parts of all VAT ids in
                                                    // the item's base amounts are added, then multiplied
                                                    // by the quantity below.
                                                    BigDecimal singleTotal = calcHelper.createBigDecimal(0D, 5);
                                                    List<VatAmountFiveDigit> baseAmountsPerVatId = item.getBaseAmountsPerVatId();
                                                    if (isNullOrEmpty(baseAmountsPerVatId)) {
                                                        zbon.addWarning("item.baseAmountsPerVatId is not set");
                                                    } else {
                                                        for (VatAmountFiveDigit vatAmountFiveDigit : baseAmountsPerVatId) {
                                                            singleTotal = calcHelper.add(singleTotal, vatAmountFiveDigit.getInclVat(), 5);
                                                        }
                                                    }
                                                    // The quantity multiplies the unit price directly,
                                                    // so a negative quantity (for example a return)
                                                    // lowers the product total.
                                                    product.setInclVatTotal(calcHelper.add(product.getInclVatTotal(), singleTotal.multiply(quantityVal), 5));

                                                    //Rabatte abziehen
                                                    List<VatAmountFiveDigit> discountsPerVatId = item.getDiscountsPerVatId();
                                                    // Discounts are taken as absolute values, so they
                                                    // always lower the total whether the data stores
                                                    // them as positive or negative amounts.
                                                    if (!isNullOrEmpty(discountsPerVatId)) {
                                                        BigDecimal totalDiscounts = calcHelper.createBigDecimal(0D, 5);
                                                        for (VatAmountFiveDigit vatAmountFiveDigit : discountsPerVatId) {
                                                            // Like the base price, the discount is per unit and
                                                            // is multiplied by the quantity.
                                                            totalDiscounts = calcHelper.add(totalDiscounts, vatAmountFiveDigit.getInclVat().abs().multiply(quantityVal), 5);
                                                        }
                                                        product.setInclVatTotal(calcHelper.subtract(product.getInclVatTotal(), totalDiscounts, 5));
                                                    }

                                                    //add the amounts of a single-purpose voucher redemption
                                                    //linked to this line by the same voucher id
                                                    Line voucherRedemptionLine = getLineByBusinessCaseTypeAndVoucherId(lines,
                                                            BusinessCaseType.EINZWECKGUTSCHEIN_EINLOESUNG, line.getVoucherId());
                                                    // The redemption line is searched only among the
                                                    // lines of the same transaction; its net and VAT are
                                                    // added to this product. Example: 5.64 plus a
                                                    // redemption with net -4.20 and VAT -0.80 gives
                                                    // 0.64.
                                                    if (voucherRedemptionLine != null) {
                                                        List<VatAmountFiveDigit> amountsPerVatId = voucherRedemptionLine.getBusinessCase().getAmountsPerVatId();
                                                        if (isNullOrEmpty(amountsPerVatId))
                                                            zbon.addWarning("line.businesscase.amountsPerVatId for voucherId "
                                                                    + voucherRedemptionLine.getVoucherId() + "is not set");
                                                        else addVatAmountsToProduct(product, amountsPerVatId);
                                                    }
                                                    // Rounded after every line, so the stored total is
                                                    // already rounded when the next line for the same
                                                    // item is added to it.
                                                    product.setInclVatTotal(calcHelper.roundUp(product.getInclVatTotal(), 2));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Products come out in HashMap order, including the Gesamtrabatt entry if any item-less
        // discount was found.
        List<Product> products = new ArrayList<>();
        products.addAll(productMap.values());
        zbon.setProducts(products);
    }

    /**
     * Adds the net and VAT of a discount line without item to the shared Gesamtrabatt product,
     * creating that product with id 0 and its fixed label on first use.
     */
    private void calcAndSetProductGesamtrabatt(Zbon zbon,
                                               Map<String, Product> productMap,
                                               BusinessCase businessCase) {
        // Looked up under "0", the same key format calcAndSetProducts uses for item numbers.
        Product product = productMap.get(Long.toString(GESAMTRABATT_PACKINGUNIT_ID));
        if (product == null) {
            product = new Product();
            product.setPackingunitId(GESAMTRABATT_PACKINGUNIT_ID);
            product.setLabel(GESAMTRABATT_NAME);
            product.setInclVatTotal(calcHelper.createBigDecimal(0D, 5));
            productMap.put(Long.toString(GESAMTRABATT_PACKINGUNIT_ID), product);
        }

        List<VatAmountFiveDigit> vatAmountsRabatt = businessCase.getAmountsPerVatId();
        if (isNullOrEmpty(vatAmountsRabatt))
            zbon.addWarning("line.businesscase.amountsPerVatId for Rabatt ist not set");
        else
            addVatAmountsToProduct(product, vatAmountsRabatt);
        // Rounded after each discount, the same way item products are rounded after each line.
        product.setInclVatTotal(calcHelper.roundUp(product.getInclVatTotal(), 2));
    }

    /**
     * Adds net and VAT of each amount to the product's gross total, so the product gains the gross
     * value of the amounts without using their own gross field.
     */
    private void addVatAmountsToProduct(Product product, List<VatAmountFiveDigit> vatAmounts) {
        for (VatAmountFiveDigit vatAmountFiveDigit : vatAmounts) {
            // Two separate additions with the five-digit argument; their sum is the gross part of
            // this VAT id.
            product.setInclVatTotal(calcHelper.add(product.getInclVatTotal(), vatAmountFiveDigit.getExclVat(), 5));
            product.setInclVatTotal(calcHelper.add(product.getInclVatTotal(), vatAmountFiveDigit.getVat(), 5));
        }
    }

    /**
     * Returns the first line with the given voucher id and business case type, or null when
     * arguments are empty or nothing matches. Calls with lines that have no voucher id return null
     * at once, so plain sales lines never find a redemption.
     */
    private Line getLineByBusinessCaseTypeAndVoucherId(List<Line> lines, BusinessCaseType businessCaseType, String voucherId) {
        // An empty voucher id would match any other line with an empty id, so it is rejected here.
        if (!isNullOrEmpty(lines) && businessCaseType != null && !isNullOrEmpty(voucherId)) {
            for (Line line : lines) {
                String lineVoucherId = line.getVoucherId();
                if (lineVoucherId != null && lineVoucherId.equals(voucherId)) {
                    BusinessCase businessCase = line.getBusinessCase();
                    if (businessCase != null) {
                        BusinessCaseType type = businessCase.getType();
                        if (type != null && type.equals(businessCaseType)) {
                            return line;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Used instead of product details: a single "Brutto I" product carrying the report's gross
     * total, without item id.
     */
    private void setTotalProduct(Zbon zbon) {
        List<Product> products = new ArrayList<>();
        Product product = new Product();
        product.setLabel("Brutto I");
        // Must run after calcAndSetTotalSums, which sets the gross total read here.
        product.setInclVatTotal(zbon.getInclVatTotal());
        products.add(product);
        zbon.setProducts(products);
    }

    /**
     * Sums the net amounts of cash transit business cases in BELEG transactions: cases named
     * "Wechselgeld" (case-insensitive) of type GELDTRANSIT go to exchange money, while other
     * GELDTRANSIT cases and every DIFFERENZ_SOLLST case go to the cash transit balance. Example:
     * Wechselgeld 100.00, a deposit of -250.00 and a difference of -0.20 give exchange money
     * 100.00 and balance -250.20.
     */
    private void calcAndSetCashtransitData(Zbon zbon, List<DfkaTaxonomieV2> dfkaTaxonomienForCashpointclosingNumber) {
        BigDecimal exchangeMoney = calcHelper.createBigDecimal(0D);
        BigDecimal sumCashTransit = calcHelper.createBigDecimal(0D);
        for (DfkaTaxonomieV2 dfkaTaxonomie : dfkaTaxonomienForCashpointclosingNumber) {
            List<Transaction> transactions = getTransactions(dfkaTaxonomie);
            if (!isNullOrEmpty(transactions)) {
                for (Transaction transaction : transactions) {
                    TransactionType transactionType = getType(transaction);
                    // Only ordinary receipts are scanned; cash transit in other transaction types
                    // is not counted.
                    if (transactionType != null && transactionType.equals(TransactionType.BELEG)) {
                        List<Line> lines = getLines(transaction);
                        if (!isNullOrEmpty(lines)) {
                            for (Line line : lines) {
                                BusinessCase businessCase = line.getBusinessCase();
                                if (businessCase != null) {
                                    BusinessCaseType businessCaseType = businessCase.getType();
                                    if (businessCaseType != null) {
                                        String businessCaseText = businessCase.getName();
                                        if (businessCaseText != null) {
                                            // A business case without a name is skipped before
                                            // this check, even when it is of type
                                            // DIFFERENZ_SOLLST.
                                            if (businessCaseType.equals(BusinessCaseType.DIFFERENZ_SOLLST) ||
                                                    (businessCaseType.equals(BusinessCaseType.GELDTRANSIT)
                                                            && !businessCaseText.equalsIgnoreCase("Wechselgeld"))) {
                                                List<VatAmountFiveDigit> baseAmountsPerVatId = businessCase.getAmountsPerVatId();
                                                if (isNullOrEmpty(baseAmountsPerVatId))
                                                    zbon.addWarning("business_case.amountsPerVatId is not set");
                                                else {
                                                    for(VatAmountFiveDigit vatAmountFiveDigit : baseAmountsPerVatId) {
                                                        sumCashTransit = calcHelper
                                                                .add(sumCashTransit, vatAmountFiveDigit.getExclVat(), 2);
                                                    }
                                                }
                                            } else if (businessCaseType.equals(BusinessCaseType.GELDTRANSIT)
                                                    && businessCaseText.equalsIgnoreCase("Wechselgeld")) {
                                                // Exchange money is summed from the net part of each
                                                // VAT id, like the balance above.
                                                List<VatAmountFiveDigit> baseAmountsPerVatId = businessCase.getAmountsPerVatId();
                                                if (isNullOrEmpty(baseAmountsPerVatId))
                                                    zbon.addWarning("business_case.amountsPerVatId is not set");
                                                else {
                                                    for(VatAmountFiveDigit vatAmountFiveDigit : baseAmountsPerVatId) {
                                                        exchangeMoney = calcHelper.add(exchangeMoney, vatAmountFiveDigit.getExclVat(), 2);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        zbon.setExchangeMoney(exchangeMoney);
        zbon.setCashtransitBalance(sumCashTransit);
    }

    /**
     * Adds the totals of all payment type entries except the aggregate named "Unbar gesamt", then
     * exchange money and cash transit balance when set. Example: BAR 100.00, EC_KARTE 50.00,
     * exchange money 20.00 and balance -30.00 give 140.00; the aggregate's 50.00 is skipped so
     * non-cash is not counted twice.
     */
    private void calcAndSetCashdeskBalance(Zbon zbon) {
        BigDecimal cashtransit = calcHelper.createBigDecimal(0D);
        List<Paymenttype> paymenttypes = zbon.getPaymenttypes();
        if (paymenttypes != null) {
            for (Paymenttype paymenttype : paymenttypes) {
                String name = paymenttype.getName();
                // Entries are told apart by name only, so an entry whose name is null is left out
                // as well.
                if (name != null && !name.equals("Unbar gesamt")) {
                    BigDecimal total = paymenttype.getTotal();
                    if (total != null) {
                        cashtransit = calcHelper.add(cashtransit, total, 2);
                    }
                }
            }
        }
        // Null when calcAndSetCashtransitData did not run, which is the case when xbon is false.
        BigDecimal exchangeMoney = zbon.getExchangeMoney();
        if (exchangeMoney != null)
            cashtransit = calcHelper.add(cashtransit, exchangeMoney, 2);

        BigDecimal cashtransitBalance = zbon.getCashtransitBalance();
        if (cashtransitBalance != null)
            cashtransit = calcHelper.add(cashtransit, cashtransitBalance, 2);
        // The result covers every payment type, non-cash ones included, not only cash.
        zbon.setCashdeskBalance(cashtransit);
    }

    /**
     * Sets gross and VAT totals as sums over the VAT lines; since those are already rounded, the
     * totals equal the sum of the shown line values.
     */
    private void calcAndSetTotalSums(Zbon zbon) {
        List<Vat> vats = zbon.getVats();
        // calcAndSetVats always sets a list, possibly empty, which gives zero totals; a null list
        // would leave the totals unset.
        if (vats != null) {
            zbon.setInclVatTotal(calcHelper.createBigDecimal(0D));
            zbon.setVatTotal(calcHelper.createBigDecimal(0D));
            for (Vat vat : vats) {
                zbon.setInclVatTotal(calcHelper.add(zbon.getInclVatTotal(), vat.getInclVatTotal(), 2));
                zbon.setVatTotal(calcHelper.add(zbon.getVatTotal(), vat.getVatamount(), 2));
            }
        }
    }

    /**
     * Returns the group list for a key, creating and storing an empty one on first use; the null
     * key is allowed, since HashMap accepts it.
     */
    private List<DfkaTaxonomieV2> getOrCreateList(Map<String, List<DfkaTaxonomieV2>> map, String key) {
        List<DfkaTaxonomieV2> list = map.get(key);
        if (list == null) {
            list = new ArrayList<>();
            map.put(key, list);
        }
        return list;
    }

    /**
     * Same as above for closing numbers, which are Long keys.
     */
    private List<DfkaTaxonomieV2> getOrCreateList(Map<Long, List<DfkaTaxonomieV2>> map, Long key) {
        List<DfkaTaxonomieV2> list = map.get(key);
        if (list == null) {
            list = new ArrayList<>();
            map.put(key, list);
        }
        return list;
    }

    /**
     * Writes to standard output with the ZBON-EXPORT prefix; errors are also recorded on the Zbon
     * by the callers.
     */
    private void log(String s) {
        System.out.println(LOGPREFIX + s);
    }

    /**
     * Stored on every report built by this class through zbon.setVersion.
     */
    @Override
    public int getVersion() {
        return 3;
    }
}
