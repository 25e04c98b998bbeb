/*
 * Turns receipt, self-picker label, Z-report and payment-provider data objects into the text lines
 * a receipt printer prints, and declares the connect and print methods that concrete printers
 * implement. Subclasses call the protected getString* helpers, which read values from the data
 * objects and localized labels from the Android Context. They format numbers and dates through
 * cached formatters and pass each result through convertUnprintables, a hook a printer can
 * override. The context field must be assigned before any helper that reads a resource string
 * runs, because getString dereferences it. Connection state, mode and listener are shared fields
 * for subclasses to maintain.
 */
package com.tormetra.android.print;

import android.content.Context;

import com.tormetra.android.log.WiLog;
import com.tormetra.android.print.exception.PrintException;
import com.tormetra.android.print.pojo.PaymentPrint;
import com.tormetra.android.print.pojo.PaymentProviderReceiptPrint;
import com.tormetra.android.print.pojo.PreTaxSumEntry;
import com.tormetra.android.print.pojo.ReceiptPrint;
import com.tormetra.android.print.pojo.ReceiptSecurityData;
import com.tormetra.android.print.pojo.ReceiptTax;
import com.tormetra.android.print.pojo.ReceiptTaxItem;
import com.tormetra.android.print.pojo.ReceiptitemPrint;
import com.tormetra.android.print.pojo.SelfpickerPrint;
import com.tormetra.android.print.pojo.ZbonCancellationInfo;
import com.tormetra.android.print.pojo.ZbonPaymenttypesInfo;
import com.tormetra.android.print.pojo.ZbonPrint;
import com.tormetra.android.print.pojo.ZbonTaxes;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class PrinterHelper {

    private static final String LOGTAG = PrinterHelper.class.getCanonicalName();
    /**
     * Default line width passed by the two-argument fillWithSpace; getLineCharCount (30) sets the
     * width of the dividing line instead.
     */
    private static final int LINE_CHAR_LENGTH_2INCH = 32;

    protected Context context;
    protected boolean connected;


    /**
     * Callback a subclass notifies when its printer connection is established or lost; the helper
     * itself is passed so one listener can serve several printers.
     */
    public interface Listener {
        void onConnected(PrinterHelper printerHelper);
        void onDisconnected(PrinterHelper printerHelper);
    }

    protected Listener listener;


    /**
     * Supplies the shared date-time format and the tare, total-weight and self-picker strings, so
     * those lines follow one format.
     */
    private PrinterStringBuilder psb = new PrinterStringBuilder();


    /**
     * Starts at 0; isModeChange compares a requested mode against this stored value.
     */
    protected int mode = 0;

    protected boolean isModeChange(int newMode){
        return newMode != this.mode;
    }



    /**
     * Delegates to the PrinterStringBuilder so receipt dates match the format it uses elsewhere.
     */
    protected DateFormat getDateTimeFormat(){
        return psb.getDateTimeFormat();
    }

    private DateFormat dateTimeWithSecondsFormat;
    /**
     * Built lazily and cached; the fixed German pattern prints, for example, 05.03.2024 14:07:09
     * regardless of device locale.
     */
    protected DateFormat getDateTimeWithSecondsFormat(){
        if(dateTimeWithSecondsFormat == null){
            dateTimeWithSecondsFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.GERMANY);
        }
        return dateTimeWithSecondsFormat;
    }

    private DecimalFormat weightFormat;

    /**
     * Cached pattern with German symbols and a literal kg suffix, so 1.5 prints as 1,500 kg, and
     * 0.25 as 0,250 kg because the integer part keeps at least one digit.
     */
    protected NumberFormat getWeightFormat(){
        if(weightFormat == null){
            weightFormat = new DecimalFormat("#0.000 kg");
            weightFormat.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.GERMAN));
        }
        return weightFormat;
    }

    private DecimalFormat decimalFormat;

    /**
     * Uses the device default locale, padded to at least two integer and two fraction digits;
     * under Locale.US 5.5 prints as 05.50 and 123.4 as 123.40. Nearly every amount on receipts and
     * Z-reports goes through this one instance.
     */
    protected NumberFormat getDecimalFormat(){
        if(decimalFormat == null){
            decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(getLocale());
            decimalFormat.setMinimumIntegerDigits(2);
            decimalFormat.setMinimumFractionDigits(2);
        }
        return decimalFormat;
    }

    private DecimalFormat currencyFormat;

    /**
     * Starts from the locale's currency format but replaces the currency symbol with the ISO code
     * from getCurrencyCode, so under Locale.GERMANY 3.5 prints as 03,50 followed by EUR rather
     * than the euro sign. Same two-digit padding as getDecimalFormat.
     */
    protected NumberFormat getCurrencyFormat(){
        if(currencyFormat == null){
            currencyFormat = (DecimalFormat) NumberFormat.getCurrencyInstance(getLocale());
            DecimalFormatSymbols dfs = currencyFormat.getDecimalFormatSymbols();
            dfs.setCurrencySymbol(getCurrencyCode());
            currencyFormat.setDecimalFormatSymbols(dfs);
            currencyFormat.setMinimumIntegerDigits(2);
            currencyFormat.setMinimumFractionDigits(2);
        }
        return currencyFormat;
    }

    /**
     * Reads the currency attached to the default-locale number format, so it follows getLocale.
     */
    protected String getCurrencyCode(){
        return getDecimalFormat().getCurrency().getCurrencyCode();
    }

    /**
     * Single point that decides the locale for the decimal and currency formats; a subclass can
     * override it to pin a locale.
     */
    protected Locale getLocale(){
        return Locale.getDefault();
    }

    private NumberFormat percentageFormat;

    /**
     * One fractional digit with German symbols and no percent sign or scaling: 19 prints as 19,0
     * and 7 as 7,0.
     */
    protected NumberFormat getPercentageFormat(){
        if(percentageFormat == null){
            percentageFormat = new DecimalFormat("#0.0", new DecimalFormatSymbols(Locale.GERMANY));
        }
        return percentageFormat;
    }

    /**
     * Assembles the receipt head: header, customer name, address, date and tax number, each on its
     * own line. Null header, address and date are left out with their line breaks. No newline is
     * appended after the date because getStringReceiptDate already ends with one. The tax number
     * line is last and has no trailing newline.
     */
    protected String getStringReceiptHeader(ReceiptPrint receiptPrint){
        StringBuilder sb = new StringBuilder();

        String stringHeader=getStringHeader(receiptPrint);
        if(stringHeader != null) {
            sb.append(stringHeader);
            sb.append("\n");
        }

        sb.append(getStringCustomername(receiptPrint));
        sb.append("\n");

        String stringAddress=getStringAddress(receiptPrint);
        if(stringAddress != null) {
            sb.append(stringAddress);
            sb.append("\n");
        }

        String stringReceiptDate=getStringReceiptDate(receiptPrint);
        if(stringReceiptDate != null) {
            sb.append(stringReceiptDate);
        }

        sb.append(getStringTaxnumber(receiptPrint));

        // The parts were already converted individually; the whole text passes through the hook
        // once more.
        return convertUnprintables(sb.toString());
    }

    /**
     * Literal escape sequences and br tags in the configured header become real line breaks before
     * printing.
     */
    protected String getStringHeader(ReceiptPrint receiptPrint){
        return convertUnprintables(convertCarriageReturns(receiptPrint.getHeader()));
    }

    protected String getStringCustomername(ReceiptPrint receiptPrint){
        return convertUnprintables(receiptPrint.getCustomername());
    }

    protected String getStringTaxnumber(ReceiptPrint receiptPrint){
        return convertUnprintables(getString(R.string.posprint__receipt_principaltaxnumber) + " " + receiptPrint.getTaxnumber());
    }

    protected String getStringAddress(ReceiptPrint receiptPrint){
        return convertUnprintables(convertCarriageReturns(receiptPrint.getCustomeraddress()));
    }

    /**
     * Returns null for a missing or zero timestamp, which makes the header skip the date line;
     * otherwise the millisecond value is formatted through DateFormat.format(Object), which
     * accepts a Number.
     */
    protected String getStringReceiptDate(ReceiptPrint receiptPrint){
        Long timestampFiscal = receiptPrint.getReceiptDate();
        if(timestampFiscal != null && timestampFiscal != 0){
            return convertUnprintables(getDateTimeFormat().format(timestampFiscal) + "\n");
        }
        return null;
    }

    protected String getStringItemName(ReceiptitemPrint receiptitemPrint){
        return convertUnprintables(receiptitemPrint.getItemName());
    }

    /**
     * Price padded by getDecimalFormat followed by the VAT short code, e.g. 02.99 A.
     */
    protected String getStringItemPriceWithVatShortDesc(ReceiptitemPrint receiptitemPrint){
        return convertUnprintables(getDecimalFormat().format(receiptitemPrint.getItemPrice())  + " " + receiptitemPrint.getVatShortDescription());
    }

    /**
     * Only line breaks are converted here; convertUnprintables is not applied to the weighing
     * result.
     */
    protected String getStringWeighingresult(ReceiptitemPrint receiptitemPrint){
        return convertCarriageReturns(receiptitemPrint.getWeighingresult());
    }

    /**
     * A non-null special price yields the fixed tag with its own trailing newline; otherwise null
     * so the caller can skip the line.
     */
    protected String getSpecialpriceTag(ReceiptitemPrint receiptitemPrint){
        if(receiptitemPrint.getItemSpecialPrice() != null) {
            return convertUnprintables("Sonderpreis \n");
        }
        return null;
    }

    /**
     * Returns an empty list for a non-scale item whose quantity is exactly 1 or that has no
     * packing unit, so such items print no detail lines. Otherwise the first line is quantity,
     * unit, x and unit price; quantity is formatted with %s on a double, so 2 units of Stk at 1.5
     * give 2.0 Stk x followed by the currency-formatted price. A tare adds indented total-weight
     * and tare lines built by the PrinterStringBuilder.
     */
    protected List<String> getStringItemDetailsAsList(ReceiptitemPrint receiptitemPrint){
        List<String> list = new ArrayList<String>();

        double quantity = receiptitemPrint.getItemQuantity();
        String packingunitName = receiptitemPrint.getPackingunitName();
        Double tare = receiptitemPrint.getItemTare();

        if(quantity == 1 || packingunitName == null) {
            if(!receiptitemPrint.isScaleItem()){
                return list;
            }
        }

        NumberFormat decimalFormat = getCurrencyFormat();
        getWeightFormat();

        StringBuilder sb = new StringBuilder();
        sb.append(String.format("%s %s",quantity, packingunitName));
        sb.append(" x ");
        Double unitprice = receiptitemPrint.getItemUnitPrice();
        // With no unit price the line ends after the multiplication sign.
        if(unitprice != null) {
            sb.append(decimalFormat.format(unitprice));
        }
        list.add(convertUnprintables(sb.toString()));

        if(tare!=null){
            list.add(convertUnprintables(String.format("   Gesamtgewicht: %s", psb.getStringTotalWeight(quantity, tare))));
            list.add(convertUnprintables(String.format("   Tara: %s", psb.getStringTare(tare))));
        }


        return list;
    }

    protected String getStringItemDiscountText(ReceiptitemPrint receiptitemPrint){
        String text = receiptitemPrint.getItemDiscountText();
        return convertUnprintables(text);
    }

    protected String getStringItemRoundingText(ReceiptitemPrint receiptitemPrint){
        String text = receiptitemPrint.getItemRoundingtext();
        return convertUnprintables(String.format("Rundung %s",text));
    }

    /**
     * Formats the stored value with a leading minus and a trailing space and newline, e.g. 0.5
     * gives -00.50 under Locale.US; null returns null so the line is omitted.
     */
    protected String getStringItemDiscountvalue(ReceiptitemPrint receiptitemPrint){
        Double value = receiptitemPrint.getItemDiscountvalue();
        if(value!=null){
            return convertUnprintables(String.format("-%s \n", getDecimalFormat().format(value)));
        }
        return null;
    }

    /**
     * Same layout as the discount value: a leading minus, padded amount, trailing newline, or null
     * when no rounding value is set.
     */
    protected String getStringItemRoundingvalue(ReceiptitemPrint receiptitemPrint){
        Double value = receiptitemPrint.getItemRoundingvalue();
        if(value != null){
            return convertUnprintables(String.format("-%s \n", getDecimalFormat().format(value)));
        }
        return null;
    }

    protected String getStringTotal(ReceiptPrint receiptPrint){
        return convertUnprintables(getDecimalFormat().format(receiptPrint.getOrderTotal()));
    }

    protected String getStringGiven(PaymentPrint paymentPrint){
        return convertUnprintables(getDecimalFormat().format(paymentPrint.getPaymenttypeValue()));
    }

    protected String getStringBack(ReceiptPrint receiptPrint){
        return convertUnprintables(getDecimalFormat().format(receiptPrint.getChange()));
    }

    /**
     * The label is always printed; a null vendor number, or the literal text null in any case,
     * leaves the value empty.
     */
    protected String getStringVendorNumber(ReceiptPrint receiptPrint){
        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.posprint__receipt_vendornumber));
        sb.append(": ");
        String vendorNumber = receiptPrint.getVendorNumber();
        if(vendorNumber != null && !vendorNumber.equalsIgnoreCase("null")){
            sb.append(vendorNumber);
        }
        return convertUnprintables(sb.toString());
    }

    /**
     * In practise mode the practise-mode text replaces the receipt number, so practise receipts
     * never show a number.
     */
    protected String getStringReceiptnumber(ReceiptPrint receiptPrint){
        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.posprint__receipt_number));
        sb.append(": ");
        if(receiptPrint.isPractisemodeReceipt()){
            sb.append(getString(R.string.posprint__practisemode));
        } else {
            sb.append(receiptPrint.getReceiptnumber());
        }
        return convertUnprintables(sb.toString());
    }

    protected String getStringCashdeskNumber(ReceiptPrint receiptPrint){
        return convertUnprintables(getString(R.string.posprint__receipt_cashdesknumber) + ": "
                + receiptPrint.getCashdeskNumber());
    }

    /**
     * A null or literal null location name prints as an empty value after the label.
     */
    protected String getStringLocationName(ReceiptPrint receiptPrint){
        String locationName = receiptPrint.getLocationName();
        if(locationName == null || locationName.equalsIgnoreCase("null")){
            locationName = "";
        }
        return convertUnprintables(getString(R.string.posprint__receipt_locationname) + ": " + locationName);
    }

    /**
     * Scans the payments in order and returns the first non-empty provider receipt URL with its
     * prefix; null if the list is null or no payment has one.
     */
    protected String getStringECBeleg(ReceiptPrint receiptPrint){
        List<PaymentPrint> paymentPrintList = receiptPrint.getPaymentPrints();
        if(paymentPrintList != null){
            for(PaymentPrint paymentPrint : paymentPrintList){
                String providerReceipturl = paymentPrint.getProviderReceipturl();
                if(isSet(providerReceipturl)){
                    return getString(R.string.posprint__ecbeleg_prefix) + ": " + providerReceipturl;
                }
            }
        }
        return null;
    }

    /**
     * No security data yields the failure text; SCU is checked before TSE, and data that is
     * neither yields an empty string.
     */
    protected String getStringSecurityHeading(ReceiptSecurityData securityData){


        String output ="";

        if(securityData==null) {
            output = getString(R.string.posprint__securitydata_failed);
        } else {
            if (securityData.isSCU()) {
                output = getString(R.string.posprint__scu_heading) + ": ";
            } else if (securityData.isTSE()) {
                output = getString(R.string.posprint__tse_heading) + ": ";
            }
        }


        return convertUnprintables(output);
    }

    /**
     * Returns null when the security data or its value is missing or empty, so the caller can skip
     * the line; the same pattern applies to the register id and date-time below.
     */
    protected String getStringRksvNumber(ReceiptSecurityData securityData){
        String text=null;
        if(securityData != null) {
            text = securityData.getRksvNumber();
        }
        if(isSet(text)){
            return getString(R.string.posprint_rksv_number) + ": " + text;
        }
        return null;
    }

    protected String getStringRksvCashregisterId(ReceiptSecurityData securityData){
        String text=null;
        if(securityData != null){
            text = securityData.getRksvCashregisterId();
        }
        if(isSet(text)){
            return getString(R.string.posprint_rksv_cashregisterid) + ": "+ text;
        }
        return null;
    }

    protected String getStringRksvDatetime(ReceiptSecurityData securityData){
        String text=null;
        if(securityData != null){
            text = securityData.getRksvDatetime();
        }
        if(isSet(text)){
            return getString(R.string.posprint_rksv_datetime) + ": "+ text;
        }
        return null;
    }

    /**
     * No coin count returns null. Order type 4 prints the cancelled text with the absolute count
     * (-12 prints as 12) unless the coins were missed, in which case nothing is printed. Every
     * other order type prints either the missed or the collected text with the count as stored.
     */
    protected String getStringLoyalty(ReceiptPrint receiptPrint){
        Integer loyaltyCoins = receiptPrint.getLoyaltyCoins();
        if(loyaltyCoins!=null){
            if(receiptPrint.getProductorderTypeId() == 4){
                if(receiptPrint.isLoyaltyCoinsMissed()) {
                    return null;
                } else{
                    return String.format(getString(R.string.posprint__loyalty_card_coins_cancelled),Math.abs(loyaltyCoins));
                }
            }
            if(receiptPrint.isLoyaltyCoinsMissed()){
                return String.format(getString(R.string.posprint__loyalty_card_coins_missed),loyaltyCoins);
            } else {
                return String.format(getString(R.string.posprint__loyalty_card_coins_collected),loyaltyCoins);
            }
        }
        return null;
    }

    protected String getStringFooter(ReceiptPrint receiptPrint){
        return convertUnprintables(convertCarriageReturns(receiptPrint.getFooter()));
    }

    protected String getStringNetSum(ReceiptTax receiptTax){
        return convertUnprintables(getDecimalFormat().format(receiptTax.getNetSum()));
    }

    protected String getStringTaxSum(ReceiptTax receiptTax){
        return convertUnprintables(getDecimalFormat().format(receiptTax.getTaxSum()));
    }

    protected String getStringBruttoSum(ReceiptTax receiptTax){
        return convertUnprintables(getDecimalFormat().format(receiptTax.getBruttoSum()));
    }

    protected String getStringVatShortDesc(ReceiptTaxItem receiptTaxItem){
        return convertUnprintables(receiptTaxItem.getVatShortDescription());
    }

    protected String getStringTaxrate(ReceiptTaxItem receiptTaxItem){
        return convertUnprintables(getPercentageFormat().format(receiptTaxItem.getTaxrate()));
    }

    protected String getStringNetSum(ReceiptTaxItem receiptTaxItem){
        return convertUnprintables(getDecimalFormat().format(receiptTaxItem.getNetSum()));
    }

    protected String getStringTaxSum(ReceiptTaxItem receiptTaxItem){
        return convertUnprintables(getDecimalFormat().format(receiptTaxItem.getTaxSum()));
    }

    protected String getStringBruttoSum(ReceiptTaxItem receiptTaxItem){
        return convertUnprintables(getDecimalFormat().format(receiptTaxItem.getBruttoSum()));
    }

    /**
     * Self-picker label lines come from the PrinterStringBuilder; the bundle number and start text
     * also need the Context for their labels.
     */
    protected String getStringCustomerName(SelfpickerPrint selfpickerPrint){
        return convertUnprintables(psb.getStringCustomerName(selfpickerPrint));
    }

    protected String getStringBundlenumber(SelfpickerPrint selfpickerPrint){
        return convertUnprintables(psb.getStringBundlenumber(context, selfpickerPrint));
    }

    /**
     * Bundle tare uses the kg weight format, e.g. 0.4 prints as 0,400 kg after the label.
     */
    protected String getStringBundletare(SelfpickerPrint selfpickerPrint){
        NumberFormat decimalFormat = getWeightFormat();
        return convertUnprintables(getString(R.string.posprint__selfpicker_bundletare) + ": " + decimalFormat.format(selfpickerPrint.getBundleTare()));
    }

    protected String getStringBarcode(SelfpickerPrint selfpickerPrint){
        return convertUnprintables(psb.getStringBarcode(selfpickerPrint));
    }

    protected String getStringBundlestarted(SelfpickerPrint selfpickerPrint){
        return convertUnprintables(psb.getStringBundlestarted(context, selfpickerPrint));
    }

    /**
     * Builds the Z-report or X-report head: customer, optional address, timestamp with seconds,
     * VAT number, cash desk and report identifier, then first and last receipt numbers. An
     * X-report prints its label instead of a number, and the practise-mode note appears only
     * there. A null first or last receipt number prints as a dash. Fields are not converted one by
     * one; the whole block passes through convertUnprintables at the end.
     */
    protected String getStringZbonHeader(ZbonPrint zbonPrint){

        DateFormat df = getDateTimeWithSecondsFormat();
        StringBuilder sb = new StringBuilder();
        sb.append(zbonPrint.getCustomername());
        sb.append("\n");
        String customeraddress = zbonPrint.getCustomeraddress();
        if(customeraddress != null){
            sb.append(convertCarriageReturns(customeraddress));
            sb.append("\n");
        }
        sb.append(df.format(zbonPrint.getTimestamp()));
        sb.append("\n");
        sb.append(getString(R.string.posprint__vat_number));
        sb.append(" ");
        sb.append(zbonPrint.getTaxnumber());
        sb.append("\n");
        sb.append(getString(R.string.posprint__cashdesk));
        sb.append(": ");
        sb.append(zbonPrint.getCashdesknumber());
        sb.append("   ");
        if(zbonPrint.isXbon()) {
            sb.append(getString(R.string.posprint__xbon));
            if (zbonPrint.isPractisemode()) {
                sb.append(" ");
                sb.append(getString(R.string.posprint__practisemode));
            }
        } else {
            sb.append(getString(R.string.posprint__zbonnumber));
            sb.append(" ");
            sb.append(zbonPrint.getZbonnumber());
        }
        sb.append("\n");
        sb.append(getString(R.string.posprint__first_receiptnumber));
        sb.append(" ");
        Long firstreceiptnumber = zbonPrint.getFirstReceiptnumber();
        if (firstreceiptnumber == null) {
            sb.append("-");
        } else {
            sb.append(firstreceiptnumber);
        }
        sb.append("\n");
        sb.append(getString(R.string.posprint__last_receiptnumber));
        sb.append(": ");
        Long lastreceiptnumber = zbonPrint.getLastReceiptnumber();
        if (lastreceiptnumber == null) {
            sb.append("-");
        } else {
            sb.append(lastreceiptnumber);
        }
        sb.append("\n");

        return convertUnprintables(sb.toString());

    }

    protected String getStringLabel(PreTaxSumEntry preTaxSumEntry){
        return convertUnprintables(preTaxSumEntry.getLabel());
    }

    protected String getStringPreTaxSum(PreTaxSumEntry preTaxSumEntry){
        return convertUnprintables(getDecimalFormat().format(preTaxSumEntry.getPretaxsum()));
    }

    protected String getStringPreTaxTotalSum(ZbonPrint zbonPrint){
        return convertUnprintables(getDecimalFormat().format(zbonPrint.getPreTaxTotalSum()));
    }

    protected String getStringTaxTotalSum(ZbonPrint zbonPrint){
        return convertUnprintables(getDecimalFormat().format(zbonPrint.getTaxTotalSum()));
    }

    /**
     * Net total is derived as pre-tax total minus tax total, e.g. 119.00 - 19.00 prints as 100.00.
     */
    protected String getStringNetTaxTotalSum(ZbonPrint zbonPrint){
        return convertUnprintables(getDecimalFormat().format(zbonPrint.getPreTaxTotalSum() - zbonPrint.getTaxTotalSum()));
    }

    /**
     * Combines the short contains and tax labels with the rate in percentage format, e.g. a rate
     * of 19 ends in 19,0.
     */
    protected String getStringContainsVatvalue(ZbonTaxes zbonTaxes){
        return convertUnprintables(getString(R.string.posprint__contains_short) + " " + getString(R.string.posprint__tax_short) + " " + getPercentageFormat().format(zbonTaxes.getVatvalue()));
    }

    protected String getStringNetVatvalue(ZbonTaxes zbonTaxes){
        return convertUnprintables(getString(R.string.posprint__net) + " " + getPercentageFormat().format(zbonTaxes.getVatvalue()));
    }

    protected String getStringVatamount(ZbonTaxes zbonTaxes){
        return convertUnprintables(getDecimalFormat().format(zbonTaxes.getVatamount()));
    }

    protected String getStringNetSum(ZbonTaxes zbonTaxes){
        return convertUnprintables(getDecimalFormat().format(zbonTaxes.getNetsum()));
    }

    protected String getStringPaymenttypesSummary(){
        return convertUnprintables(getString(R.string.posprint__paymenttypes_summary));
    }

    protected String getStringPaymenttypeName(ZbonPaymenttypesInfo zbonPaymenttypesInfo){
        return convertUnprintables(zbonPaymenttypesInfo.getPaymenttypeName());
    }

    protected String getStringPaymenttypeValue(ZbonPaymenttypesInfo zbonPaymenttypesInfo){
        return convertUnprintables(getDecimalFormat().format(zbonPaymenttypesInfo.getPaymenttypeValue()));
    }

    protected String getStringPaymenttypeCount(ZbonPaymenttypesInfo zbonPaymenttypesInfo){
        return convertUnprintables(String.valueOf(zbonPaymenttypesInfo.getPaymenttypeCount()));
    }

    protected String getStringCancellationCount(ZbonCancellationInfo zbonCancellationInfo){
        return convertUnprintables(String.valueOf(zbonCancellationInfo.getCancellationCount()));
    }

    protected String getStringCancellationAmount(ZbonCancellationInfo zbonCancellationInfo){
        return convertUnprintables(getDecimalFormat().format(zbonCancellationInfo.getCancellationAmount()));
    }

    protected String getStringTaxShortTotal(){
        return convertUnprintables(getString(R.string.posprint__tax_short) + " " + getString(R.string.posprint__total));
    }

    /**
     * Two trailing spaces separate the code from whatever the caller prints after it.
     */
    protected String getStringCurrencyCode(){
        return convertUnprintables(getCurrencyCode()+"  ");
    }

    protected String getStringReceiptCancellation(){
        return convertUnprintables(getString(R.string.posprint__receipt_cancellation));
    }

    protected String getStringReceiptTotal(){
        return convertUnprintables(getString(R.string.posprint__receipt_total));
    }

    protected String getStringReceiptGivenSuffix(){
        return convertUnprintables(getString(R.string.posprint__receipt_given));
    }


    protected String getStringReceiptBack(){
        return convertUnprintables(getString(R.string.posprint__receipt_back));
    }


    protected String getStringTotalSum(){
        return convertUnprintables(getString(R.string.posprint__totalsum));
    }

    protected String getStringTax(){
        return convertUnprintables(getString(R.string.posprint__tax));
    }

    protected String getStringNet(){
        return convertUnprintables(getString(R.string.posprint__net));
    }

    protected String getStringGross(){
        return convertUnprintables(getString(R.string.posprint__gross));
    }


    protected String getStringGrossTotal(){
        return convertUnprintables(getString(R.string.posprint__gross) + " " + getString(R.string.posprint__total));
    }

    protected String getStringNetTotal(){
        return convertUnprintables(getString(R.string.posprint__net) + " " + getString(R.string.posprint__total));
    }

    protected String getStringBalance(){
        return convertUnprintables(getString(R.string.posprint__balance));
    }

    protected String getStringCashdeskQuota(){
        return convertUnprintables(getString(R.string.posprint__cashdesk_quota));
    }

    /**
     * Uses the currency format, so the ISO code is included, and skips convertUnprintables.
     */
    protected String getCashbalanceAsString(ZbonPrint zbonPrint){
        return getCurrencyFormat().format(zbonPrint.getCashbalance());
    }

    protected String getStringCount(){
        return convertUnprintables(getString(R.string.posprint__count));
    }

    protected String getStringSales(){
        return convertUnprintables(getString(R.string.posprint__sales));
    }

    protected String getStringCancellationAfter(){
        return convertUnprintables(getString(R.string.posprint__cancellation_after));
    }

    protected String getStringCancellationTotal(){
        return convertUnprintables(getString(R.string.posprint__cancellation_total));
    }

    protected String getStringMemoryDeleted(){
        return convertUnprintables(getString(R.string.posprint__memory_deleted));
    }

    /**
     * Pads zero to getLineCharCount digits and turns every zero into a dash; with the default 30
     * the format %030d yields 30 zeros and so 30 dashes. Overriding getLineCharCount changes the
     * line width.
     */
    protected String getStringDividingLine(){
        String sixteenZeros = String.format("%0" + getLineCharCount() +  "d", 0);
        return convertUnprintables(sixteenZeros.replace("0","-"));
    }

    /**
     * Requires context to be non-null; every label lookup in this class passes through here.
     */
    private String getString(int resId){
        return context.getString(resId);
    }

    /**
     * Replaces literal backslash escape text, not control characters, and br tags with a newline.
     * The two-character pair is replaced first so a \r\n sequence becomes one line break instead
     * of two; e.g. A\r\nB becomes A, newline, B. Null passes through unchanged.
     */
    protected String convertCarriageReturns(String value){
        if(value != null) {
            value = value.replace("\\r\\n","\n")
                    .replace("\\r", "\n")
                    .replace("\\n", "\n")
                    .replace("<br>", "\n")
                    .replace("<br/>", "\n")
                    .replace("<br />", "\n");
        }
        return value;
    }

    /**
     * Returns the text unchanged here; subclasses can override it to map characters their printer
     * cannot render, and every formatted string passes through it.
     */
    protected String convertUnprintables(String value){
        return value;
    }

    /**
     * Null and empty count as unset; a string of spaces counts as set.
     */
    protected boolean isSet(String value){
        return value != null && !value.isEmpty();
    }

    /**
     * Delegates to StringUtils with the 32-character default width.
     */
    protected String fillWithSpace(String first, String second){
        return StringUtils.fillWithSpace(first, second, LINE_CHAR_LENGTH_2INCH);
    }

    protected String fillWithSpace(String first, String second, int lineCharlength){
        return StringUtils.fillWithSpace(first, second, lineCharlength);
    }

    protected String getExchangeMoneyLabel(){
        return convertUnprintables("Wechselgeld");
    }

    protected String getExchangeMoneyValue(ZbonPrint zbonPrint){
        return convertUnprintables(getDecimalFormat().format(zbonPrint.getExchangeMoneyValue()));
    }

    protected String getCashtransitBalanceValueLabel(){
        return convertUnprintables("Entnahmen");
    }

    protected String getCashtransitBalanceValue(ZbonPrint zbonPrint){
        return convertUnprintables(getDecimalFormat().format(zbonPrint.getCashtransitBalanceValue()));
    }

    /**
     * Default width in characters used for the dividing line; printers with other paper widths can
     * override it.
     */
    protected int getLineCharCount(){
        return 30;
    }

    /**
     * Subclasses set up the printer here; it receives the context, mode and listener that the
     * helpers and callbacks rely on.
     */
    public abstract void connect(Context context, int mode, Listener listener);

    public abstract void printReceipt(ReceiptPrint receiptPrint) throws PrintException;
    public abstract void printSelfpicker(SelfpickerPrint selfpickerPrint) throws PrintException;
    public abstract void printSelfpicker(List<SelfpickerPrint> selfpickerPrint) throws PrintException;
    public abstract void finishPrintSelfpickers() throws PrintException;
    public abstract void printZbon(ZbonPrint zbonPrint) throws PrintException;
    public abstract void printPaymentProviderReceipt(PaymentProviderReceiptPrint paymentProviderReceiptPrint) throws PrintException;

    /**
     * Estimates characters per line as lineDots divided by half the font size. The half is
     * truncated to two decimals and the quotient truncated to a whole number. For 384 dots and
     * size 24: 24 / 2 = 12.00 and 384 / 12 = 32, then one is subtracted for the 384-dot width,
     * giving 31. For size 22.5 the half is 11.25, 384 / 11.25 = 34.13 truncates to 34, then 33. A
     * font size below 0.02 truncates the divisor to zero and BigDecimal.divide throws
     * ArithmeticException.
     */
    protected int calcPrintableChars(int lineDots, float fontSize) {
        int cnt = BigDecimal.valueOf(lineDots).divide(BigDecimal.valueOf(fontSize).divide(BigDecimal.valueOf(2)
                ,2
                , RoundingMode.DOWN)
                , 0
                , RoundingMode.DOWN)
                .intValue();

        // The extra character is removed only for exactly 384 dots; other widths keep the plain
        // quotient.
        if(lineDots==384) {
            cnt -= 1;
        }

        WiLog.d(LOGTAG, "calcPrintableChars: lineDots = " + lineDots + ", fontSize = " + fontSize + ", cnt = " + cnt);

        return cnt;
    }

}
