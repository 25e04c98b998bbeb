/*
 * Formats and reports Z-bon data: picks a receipt title from the X-bon and practice-mode flags,
 * joins address parts, offers null and empty checks and UTC day truncation, and prints Z-bon
 * fields to standard output. Each public logging method first stores its prefix in the logPrefix
 * field and then calls the private log, which puts that prefix in front of every printed line. The
 * prefix is instance state, so it stays set for later calls on the same instance.
 */
package com.tormetra.dfka2dsfinvk.summary;

import com.tormetra.dfka2dsfinvk.summary.pojo.Paymenttype;
import com.tormetra.dfka2dsfinvk.summary.pojo.Product;
import com.tormetra.dfka2dsfinvk.summary.pojo.Vat;
import com.tormetra.dfka2dsfinvk.summary.pojo.Zbon;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.temporal.ChronoUnit;

public class SummaryHelper {

    /**
     * Written by each public log method and read by the private log; before any such call it is
     * null, and string concatenation then starts each line with "null".
     */
    private String logPrefix;

    public String buildTitle(Zbon zbon){
        return buildTitle(zbon.isXbon(), zbon.isPractisemode());
    }

    /**
     * Four cases: X-bon with practice mode gives TITLE_XBON_PRACTISEMODE, X-bon alone TITLE_XBON,
     * practice mode alone TITLE_PRACTICEMODE, and neither TITLE_ZBON_NR.
     */
    public String buildTitle(boolean isXbon, boolean isPractisemode){
        if(isXbon){
            if(isPractisemode){
                return SummaryConstants.TITLE_XBON_PRACTISEMODE;
            } else {
                return SummaryConstants.TITLE_XBON;
            }
        } else {
            if(isPractisemode){
                return SummaryConstants.TITLE_PRACTICEMODE;
            } else {
                return SummaryConstants.TITLE_ZBON_NR;
            }
        }
    }

    /**
     * A blank or null part is skipped together with its own separator, but the separator after a
     * present part is always written; e.g. "Street 1", "12345", "Town" gives "Street 1, 12345
     * Town", and three blank parts give an empty string.
     */
    public String buildAddressString(String street, String zipcode, String city){
        StringBuilder stringBuilder = new StringBuilder();
        if(!isNullOrEmpty(street)){
            stringBuilder.append(street);
            stringBuilder.append(", ");
        }
        if(!isNullOrEmpty(zipcode)){
            stringBuilder.append(zipcode);
            stringBuilder.append(" ");
        }
        if(!isNullOrEmpty(city)){
            stringBuilder.append(city);
        }
        return stringBuilder.toString();
    }

    /**
     * Whitespace-only strings count as empty because of trim().
     */
    public boolean isNullOrEmpty(String string){
        return (string == null || string.trim().isEmpty());
    }

    /**
     * Compares intValue() with 0, so any value whose integer part is 0, such as 0.75, is treated
     * like 0.
     */
    public boolean isNullOr0(Number number){
        return (number == null || number.intValue() == 0);
    }

    public boolean isNullOrEmpty(Collection<?> c){
        return (c == null || c.isEmpty());
    }

    /**
     * Epoch seconds of the start of the UTC day the given time falls on.
     */
    public long toDayTruncatedUtcSeconds(OffsetDateTime offsetDateTime){
        // Converting to UTC first puts the day boundary at UTC midnight; e.g. 01:30 at offset
        // +02:00 is 23:30 UTC on the previous day, so the result is the start of that previous UTC
        // day.
        ZonedDateTime zonedDateTime = offsetDateTime.atZoneSameInstant(ZoneId.of("UTC"));
        ZonedDateTime truncateToDay = zonedDateTime.truncatedTo(ChronoUnit.DAYS);
        long epochSeconds = truncateToDay.toEpochSecond();
        return epochSeconds;
    }

    /**
     * Prints the scalar fields in a fixed order, then one block per VAT, payment type and product,
     * each opened by a "---" line, and finally errors and warnings; null lists are skipped.
     */
    public void log(String logPrefix, Zbon zbon){
        this.logPrefix = logPrefix;
        log("zbon.xbon = " + zbon.isXbon());
        log("zbon.title = " + zbon.getTitle());
        log("zbon.companyName = " + zbon.getCompanyName());
        log("zbon.companyTaxnumber = " + zbon.getCompanyTaxnumber());
        log("zbon.companyAddress = " + zbon.getCompanyAddress());
        log("zbon.cashregisterSerialnumber = " + zbon.getCashregisterSerialnumber());
        log("zbon.number = " + zbon.getNumber());
        log("zbon.mode = " + zbon.getMode());
        log("zbon.practisemode = " + zbon.isPractisemode());
        log("zbon.summaryCreatedAt = " + zbon.getSummaryCreatedAt());
        log("zbon.firstReceiptnumber = " + zbon.getFirstReceiptnumber());
        log("zbon.lastReceiptnumber = " + zbon.getLastReceiptnumber());
        log("zbon.inclVatTotal = " + zbon.getInclVatTotal());
        log("zbon.vatTotal = " + zbon.getVatTotal());
        log("zbon.cancellationCount = " + zbon.getCancellationCount());
        log("zbon.cancellationTotal = " + zbon.getCancellationTotal());
        log("zbon.locations = " + zbon.getLocations());
        log("zbon.exchangeMoney = " + zbon.getExchangeMoney());
        log("zbon.cashtransitBalance = " + zbon.getCashtransitBalance());
        log("zbon.cashdeskBalance = " + zbon.getCashdeskBalance());
        log("zbon.cashbookCount = " + zbon.getCashbookCount());
        log("zbon.earliestDateTime = " + zbon.getEarliestDateTime());
        log("zbon.latestDateTime = " + zbon.getLatestDateTime());
        List<Vat> vats = zbon.getVats();
        if(vats != null) {
            for (Vat vat : vats) {
                log("---");
                log("zbon.vat.vatname = " + vat.getVatname());
                log("zbon.vat.vatvalue = " + vat.getVatvalue());
                log("zbon.vat.inclVatTotal = " + vat.getInclVatTotal());
                log("zbon.vat.exclVatTotal = " + vat.getExclVatTotal());
                log("zbon.vat.vatamount = " + vat.getVatamount());
            }
        }
        List<Paymenttype> paymenttypes = zbon.getPaymenttypes();
        if(paymenttypes != null) {
            for (Paymenttype paymenttype : paymenttypes) {
                log("---");
                log("zbon.paymenttype.name = " + paymenttype.getName());
                log("zbon.paymenttype.total = " + paymenttype.getTotal());
                log("zbon.paymenttype.count = " + paymenttype.getCount());
            }
        }
        List<Product> products = zbon.getProducts();
        if(products != null) {
            for (Product product : products) {
                log("---");
                log("zbon.product.packingunitId = " + product.getPackingunitId());
                log("zbon.product.label = " + product.getLabel());
                log("zbon.product.inclVatTotal = " + product.getInclVatTotal());
            }
        }
        // hasErrors and hasWarnings guard these sections so no separator line is printed for an
        // empty list.
        if(zbon.hasErrors()){
            log("---");
            Iterator<String> iterator = zbon.getErrors().iterator();
            while(iterator.hasNext()){
                log("error: " + iterator.next());
            }
        }
        if(zbon.hasWarnings()){
            log("---");
            Iterator<String> iterator = zbon.getWarnings().iterator();
            while(iterator.hasNext()){
                log("warning: " + iterator.next());
            }
        }
    }

    /**
     * Prints a single line with the error and warning counts and a few identifying fields.
     */
    public void logCompact(String logPrefix, Zbon zbon) {
        this.logPrefix = logPrefix;
        // getErrors() and getWarnings() are sized directly here, so both lists must be non-null.
        log("errors = " + zbon.getErrors().size()
                + ", warnings = " + zbon.getWarnings().size()
                + ", cdSerial = " + zbon.getCashregisterSerialnumber()
                + ", number = " + zbon.getNumber()
                + ", mode = " + zbon.getMode()
                + ", cbCnt = " + zbon.getCashbookCount()
                );
    }

    /**
     * The prefix set here also applies to later calls on this instance until another public log
     * method replaces it.
     */
    public void log(String logPrefix, String message){
        this.logPrefix = logPrefix;
        log(message);
    }

    private void log(String message){
        System.out.println(logPrefix + message);
    }
}
