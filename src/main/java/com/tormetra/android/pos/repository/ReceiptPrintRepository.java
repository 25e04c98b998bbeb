/*
 * Builds the printable receipt of a finished sale and sends it, or a card terminal's standalone
 * receipt, to PrintUtils. getReceiptPrint reads the principal of this till's booth, its customer
 * and billing address, and the order's location from the database. It then turns each order item
 * into a receipt line and sums gross and VAT per rate into the VAT table. It also adds the
 * payments with their terminal receipts, split into lines by providerReceipt, and the TSE QR code
 * built by securityData. add keeps these sums free of binary rounding noise.
 */
package com.tormetra.android.pos.repository;

import android.content.Context;

import com.tormetra.android.log.WiLog;
import com.tormetra.android.pos.fiscalisation.de.RemoteTSE;
import com.tormetra.android.print.PrintUtils;
import com.tormetra.android.print.exception.ModeNotSetException;
import com.tormetra.android.print.exception.PrinterNotSetException;
import com.tormetra.android.print.pojo.PaymentPrint;
import com.tormetra.android.print.pojo.PaymentProviderReceipt;
import com.tormetra.android.print.pojo.PaymentProviderReceiptLine;
import com.tormetra.android.print.pojo.PaymentProviderReceiptPrint;
import com.tormetra.android.print.pojo.ReceiptPrint;
import com.tormetra.android.print.pojo.ReceiptSecurityData;
import com.tormetra.android.print.pojo.ReceiptTax;
import com.tormetra.android.print.pojo.ReceiptTaxItem;
import com.tormetra.android.print.pojo.ReceiptitemPrint;
import com.tormetra.base.pojo.Address;
import com.tormetra.base.pojo.Customer;
import com.tormetra.base.pojo.Location;
import com.tormetra.base.pojo.Principal;
import com.tormetra.base.pojo.Productorder;
import com.tormetra.base.pojo.ProductorderPaymenttype;
import com.tormetra.base.pojo.Productorderitem;
import com.tormetra.base.pojo.TSETransactionData;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Receipts of the sales as the printers print them (ReceiptPrint): the principal's name, address
 * and tax number, the items with their VAT letter (A 19 %, B 7 %, C 10.7 %, D 5.5 %, E 0 %), the
 * total, the payments (with the card terminal's customer receipt), the change, the VAT table, the
 * numbers of seller, receipt and cash desk, the TSE's QR code (or its failure) and the loyalty
 * coins; printed on the printer set for this till.
 */
@Singleton
public class ReceiptPrintRepository extends DatabaseRepositoryBase {

    /**
     * Tag for the log entries written by print.
     */
    private static final String LOGTAG = ReceiptPrintRepository.class.getName();
    /**
     * Index-parallel to VAT_RATES: the index that RemoteTSE.vatIndex returns picks both the letter
     * and the rate, so it must lie in 0..4 or the array lookup throws.
     */
    private static final String[] VAT_LETTERS = {"A", "B", "C", "D", "E"};
    private static final double[] VAT_RATES = {19.0, 7.0, 10.7, 5.5, 0.0};

    /**
     * Supplies the booth id, the cash desk number and serial number, and the practise-mode flag
     * read while building a receipt.
     */
    private final WicashPreferencesRepository preferencesRepository;
    private final PrincipalRepository principalRepository;
    private final PaymentRepository paymentRepository;

    @Inject
    public ReceiptPrintRepository(@ApplicationContext Context context, WicashPreferencesRepository preferencesRepository,
                                  PrincipalRepository principalRepository, PaymentRepository paymentRepository) {
        super(context);
        this.preferencesRepository = preferencesRepository;
        this.principalRepository = principalRepository;
        this.paymentRepository = paymentRepository;
    }

    /**
     * tseData: the TSE's entries of the sale (empty: no TSE, one with an error: the TSE failed);
     * change null when nothing was given back; loyaltyCoins null without a loyalty card.
     */
    public ReceiptPrint getReceiptPrint(Productorder order, List<TSETransactionData> tseData, Double change, Integer loyaltyCoins,
                                        boolean loyaltyCoinsMissed) {
        ReceiptPrint receipt = new ReceiptPrint();
        receipt.setReceiptId(order.getId());
        // Without a principal for the booth, the name, footer, tax number and address stay unset
        // and the rest of the receipt is still built.
        Principal principal = principalRepository.getPrincipalByBoothId(preferencesRepository.getBoothId());
        if (principal != null) {
            receipt.setCustomername(principal.getTitle());
            receipt.setFooter(principal.getBontext());
            // The customer is looked up only when the principal names one; its tax number and
            // billing address are printed in the header.
            Customer customer = principal.getCustomer_id() != null ? getSqlHelper().select(Customer.class, principal.getCustomer_id()) : null;
            if (customer != null) {
                receipt.setTaxnumber(customer.getTaxnumber());
                Address address = getSqlHelper().select(Address.class, customer.getBillingaddress_id());
                if (address != null) {
                    receipt.setCustomeraddress(address.getStreet() + "\\n" + address.getZip() + " " + address.getCity());
                }
            }
        }
        receipt.setReceiptDate(order.getDeliverydate());
        receipt.setProductorderTypeId(order.getProductordertype_id());
        // A missing order total prints as 0.0 rather than leaving the field null.
        receipt.setOrderTotal(order.getTotal() != null ? order.getTotal() : 0.0);
        receipt.setPractisemodeReceipt(preferencesRepository.isPractisemode());

        // Keyed by VAT index, so iteration below yields the tax lines in letter order A to E; each
        // value holds {gross sum, VAT sum} of that rate.
        TreeMap<Integer, double[]> taxes = new TreeMap<>();
        for (Productorderitem item : order.getOrderItems()) {
            int vat = RemoteTSE.vatIndex(item.getVatvalue());
            ReceiptitemPrint line = new ReceiptitemPrint();
            // The item's receipt text wins over the product name; quantity falls back to 1 and the
            // unit to the item's abbreviation when no calculation packing unit is set.
            line.setItemName(item.getReceipttext() != null ? item.getReceipttext() : item.getProductname());
            line.setItemQuantity(item.getQuantity() != null ? item.getQuantity() : 1);
            line.setPackingunitName(item.getCalculationPackingunit() != null ? item.getCalculationPackingunit().getName() : item.getUnitabbreviation());
            line.setItemUnitPrice(item.getUnitprice());
            line.setItemSpecialPrice(item.getSpecialprice());
            line.setItemPrice(item.getTotal());
            line.setItemDiscountvalue(item.getDiscountvalue());
            line.setItemDiscountText(item.getDiscountText());
            line.setItemTare(item.getTare());
            line.setVatShortDescription(VAT_LETTERS[vat]);
            receipt.addReceiptitemPrint(line);
            // The first item of a rate creates its zeroed pair, and later items of that rate add
            // to it.
            double[] sums = taxes.computeIfAbsent(vat, k -> new double[2]);
            sums[0] = add(sums[0], item.getTotal());
            // An item without a VAT amount adds 0 to the rate's tax sum but its full total to the
            // gross sum.
            sums[1] = add(sums[1], item.getVatamount() != null ? item.getVatamount() : 0.0);
        }
        ReceiptTax tax = new ReceiptTax();
        for (Integer vat : taxes.keySet()) {
            double[] sums = taxes.get(vat);
            ReceiptTaxItem taxItem = new ReceiptTaxItem();
            taxItem.setVatShortDescription(VAT_LETTERS[vat]);
            taxItem.setTaxrate(VAT_RATES[vat]);
            taxItem.setBruttoSum(sums[0]);
            taxItem.setTaxSum(sums[1]);
            // Net is gross minus tax; for example, items at 11.90 and 5.95 with VAT 1.90 and 0.95
            // give gross 17.85, tax 2.85 and net 15.00.
            taxItem.setNetSum(add(sums[0], -sums[1]));
            tax.addReceiptTaxItem(taxItem);
        }
        receipt.setReceiptTax(tax);

        List<PaymentPrint> payments = new ArrayList<>();
        for (ProductorderPaymenttype payment : order.getPaymenttypes()) {
            // The amount printed is what the customer handed over when recorded, otherwise the
            // payment's total; the change is set separately from the caller's value.
            PaymentPrint print = new PaymentPrint(paymentRepository.getPaymenttypeName(payment.getPaymenttype_id()),
                    payment.getGiven() != null ? payment.getGiven() : payment.getTotal());
            print.setProviderTransaction(payment.getPaymenttransactioncode());
            print.setProviderCustomerReceipt(providerReceipt(payment.getProvidercustomerreceipt()));
            print.setProviderMerchantReceipt(providerReceipt(payment.getProvidermerchantreceipt()));
            payments.add(print);
        }
        receipt.setPaymentPrints(payments);
        receipt.setChange(change);

        receipt.setVendorNumber(String.valueOf(order.getPerson_id()));
        receipt.setReceiptnumber(String.valueOf(order.getReceiptnumber()));
        receipt.setCashdeskNumber(String.valueOf(preferencesRepository.getCashdesknumber()));
        // An unknown location leaves the location name null.
        Location location = getSqlHelper().select(Location.class, order.getLocation_id());
        receipt.setLocationName(location != null ? location.getName() : null);
        // Null here when no error-free FinishTransaction exists, including for an empty list.
        receipt.setReceiptSecurityData(securityData(tseData));
        receipt.setLoyaltyCoins(loyaltyCoins);
        receipt.setLoyaltyCoinsMissed(loyaltyCoinsMissed);
        return receipt;
    }

    /**
     * Prints the receipt on the printer set for this till; the printer's own errors are only logged.
     */
    public void print(ReceiptPrint receipt) throws PrinterNotSetException, ModeNotSetException {
        // Exceptions for a missing printer or mode are not caught here and reach the caller.
        WiLog.i(LOGTAG, "print: receipt " + receipt.getReceiptnumber());
        PrintUtils.printReceipt(context, receipt);
    }

    /**
     * Prints a receipt of the card terminal on its own (e.g. its day-end clearing) on the printer
     * set for this till.
     */
    public void printProviderReceipt(String text) throws PrinterNotSetException, ModeNotSetException {
        // With null or empty text the print object carries a null provider receipt.
        PaymentProviderReceiptPrint print = new PaymentProviderReceiptPrint();
        print.setPaymentProviderReceipt(providerReceipt(text));
        PrintUtils.printPaymentProviderReceipt(context, print);
    }

    /**
     * Each text line becomes one receipt line; String.split drops trailing empty strings, so a
     * final newline adds no blank line.
     */
    private static PaymentProviderReceipt providerReceipt(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        PaymentProviderReceipt receipt = new PaymentProviderReceipt();
        for (String line : text.split("\n")) {
            receipt.addLine(new PaymentProviderReceiptLine(line));
        }
        return receipt;
    }

    /**
     * The TSE's QR code (version V0: client, process type and data, transaction number, signature
     * counter, start and log time, algorithm, log time format, signature, public key); null when no
     * TSE signed the sale (the receipt then tells the security device failed).
     */
    private ReceiptSecurityData securityData(List<TSETransactionData> tseData) {
        // The loop keeps the last error-free entry of each operation; entries with an error are
        // ignored.
        TSETransactionData start = null, finish = null;
        for (TSETransactionData data : tseData) {
            if (data.getError() == null && "StartTransaction".equals(data.getTseOperation())) {
                start = data;
            } else if (data.getError() == null && "FinishTransaction".equals(data.getTseOperation())) {
                finish = data;
            }
        }
        // Only the finish entry carries the signature data, so without it no QR code can be built.
        if (finish == null) {
            return null;
        }
        // A new format per call, with the ISO 8601 offset of the device's default time zone (e.g.
        // "+01:00" or "Z") and a locale-neutral output.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.ROOT);
        // Twelve semicolon-separated fields; the start time falls back to the finish log time when
        // no start entry was found.
        String qr = "V0;" + preferencesRepository.getCashdeskSerialnumber() + ";" + finish.getTransactionType() + ";" + finish.getProcessData()
                + ";" + finish.getTransactionNumber() + ";" + finish.getSignatureCount()
                + ";" + format.format(new Date(start != null ? start.getLogtime() : finish.getLogtime()))
                + ";" + format.format(new Date(finish.getLogtime())) + ";" + finish.getAlgorithm() + ";" + finish.getLogtimeFormat()
                + ";" + finish.getSignature() + ";" + finish.getPublickey();
        ReceiptSecurityData security = new ReceiptSecurityData();
        security.setType(ReceiptSecurityData.TYPE_TSE);
        security.setQrCode(qr);
        return security;
    }

    /**
     * Adds through BigDecimal built from the decimal string form of each double, so add(0.1, 0.2)
     * gives 0.3 instead of 0.30000000000000004; a null b counts as 0.
     */
    private static double add(double a, Double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b != null ? b : 0.0)).doubleValue();
    }
}
