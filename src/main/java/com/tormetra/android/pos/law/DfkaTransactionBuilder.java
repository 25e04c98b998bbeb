/*
 * Turns a recorded sale into a DFKA transaction. The TSE entries found by operation name set the
 * head's times, and the order's delivery date is the fallback. Each order item becomes a line and
 * adds its gross and VAT into a map keyed by VAT id, which gives the per-VAT totals. Payments are
 * summed per payment type in the order first seen. The security part comes from the same TSE
 * entries. Every amount is taken from a Double, with null read as 0, and rounded to two decimals
 * half up.
 */
package com.tormetra.android.pos.law;

import com.tormetra.android.pos.fiscalisation.de.RemoteTSE;
import com.tormetra.android.pos.repository.PaymentRepository;
import com.tormetra.base.pojo.PersonMobile;
import com.tormetra.base.pojo.Productorder;
import com.tormetra.base.pojo.ProductorderPaymenttype;
import com.tormetra.base.pojo.Productorderitem;
import com.tormetra.base.pojo.TSETransactionData;
import com.tormetra.base.pojo.system.Businesscasetype;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.AmountTwoDigit;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.BusinessCase;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.FinishTransaction;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.Item;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.Line;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.PaymentTypeInfo;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.Quantity;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.StartTransaction;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.Transaction;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.TransactionData;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.TransactionHead;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.TransactionSecurity;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.TseData;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.User;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.VatAmountFiveDigit;
import com.tormetra.dfka2dsfinvk.v3.dfka.models.VatAmountTwoDigit;
import com.tormetra.dfka2dsfinvk.v3.shared.types.BusinessCaseType;
import com.tormetra.dfka2dsfinvk.v3.shared.types.PaymentType;
import com.tormetra.dfka2dsfinvk.v3.shared.types.TransactionType;

import org.threeten.bp.Instant;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneId;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The DFKA (v3) transaction of a recorded sale: head (receipt number, times, seller), lines with
 * their gross, net and VAT per VAT id, payments (one per payment type, with its sum), and the
 * TSE's log entries or the TSE's failure.
 * VAT ids are those of the DFKA: 1 = 19 %, 2 = 7 %, 3 = 10.7 %, 4 = 5.5 %, 5 = 0 %.
 */
public class DfkaTransactionBuilder {

    /**
     * Written as module id into every TseData this class builds.
     */
    public static final long TSE_MODULE_ID = 1;

    /**
     * tseData: the finish entry (and the start entry before it) as the TSE signed them, or one
     * entry with the error when the TSE failed; empty when no TSE is used. seller: the sale's
     * seller (or null); the payments are named as the payment repository names them.
     */
    public Transaction build(Productorder order, boolean practisemode, PersonMobile seller, PaymentRepository paymentRepository,
                             List<TSETransactionData> tseData) {
        // find skips entries that carry an error, so a failed start or finish counts as absent
        // here.
        TSETransactionData start = find(tseData, "StartTransaction");
        TSETransactionData finish = find(tseData, "FinishTransaction");

        TransactionHead head = new TransactionHead();
        head.setType(practisemode ? TransactionType.AV_TRAINING : TransactionType.BELEG);
        head.setName(practisemode ? "Training" : "Beleg");
        // Only the cancellation order type marks the receipt as a storno; every other type is a
        // normal receipt.
        head.setIsStorno(order.getProductordertype_id() == Productorder.PRODUCTORDERTYPE_CANCELLATION);
        head.setId(String.valueOf(order.getReceiptnumber()));
        head.setNumber(order.getReceiptnumber());
        // Example: without a usable start or finish entry, both times fall back to the order's
        // delivery date.
        head.setTimestampStart(time(start != null ? start.getLogtime() : order.getDeliverydate()));
        head.setTimestampEnd(time(finish != null ? finish.getLogtime() : order.getDeliverydate()));
        User user = new User();
        user.setId(String.valueOf(order.getPerson_id()));
        // Without a last name the user name is the first name alone, with no trailing space.
        user.setName(seller == null ? null : (seller.getFirstname() + (seller.getLastname() != null ? " " + seller.getLastname() : "")));
        head.setUser(user);

        // A TreeMap so the per-VAT totals come out in ascending id order; each value is {gross
        // sum, VAT sum}.
        Map<Long, BigDecimal[]> perVat = new TreeMap<>();
        List<Line> lines = new ArrayList<>();
        for (Productorderitem item : order.getOrderItems()) {
            lines.add(line(item, perVat));
        }
        TransactionData data = new TransactionData();
        // Taken from the order's total as it stands, not summed from the lines.
        data.setFullAmountInclVat(new AmountTwoDigit(amount(order.getTotal())));
        data.setLines(lines);
        List<VatAmountTwoDigit> amountsPerVatId = new ArrayList<>();
        for (Map.Entry<Long, BigDecimal[]> vat : perVat.entrySet()) {
            VatAmountTwoDigit amounts = new VatAmountTwoDigit();
            amounts.setId(vat.getKey());
            amounts.setInclVat(vat.getValue()[0]);
            // Net is gross minus VAT, e.g. gross 11.90 and VAT 1.90 give 10.00.
            amounts.setExclVat(vat.getValue()[0].subtract(vat.getValue()[1]));
            amounts.setVat(vat.getValue()[1]);
            amountsPerVatId.add(amounts);
        }
        data.setAmountsPerVatId(amountsPerVatId);
        // LinkedHashMap keeps the order of first appearance; merge adds repeats, e.g. two cash
        // parts of 5.00 and 3.50 become one cash entry of 8.50.
        Map<Long, BigDecimal> paid = new LinkedHashMap<>();
        for (ProductorderPaymenttype payment : order.getPaymenttypes()) {
            paid.merge(payment.getPaymenttype_id(), amount(payment.getTotal()), BigDecimal::add);
        }
        List<PaymentTypeInfo> payments = new ArrayList<>();
        for (Map.Entry<Long, BigDecimal> payment : paid.entrySet()) {
            PaymentTypeInfo info = new PaymentTypeInfo();
            info.setType(paymentType(payment.getKey()));
            info.setName(paymentRepository.getPaymenttypeName(payment.getKey()));
            info.setAmount(new AmountTwoDigit(payment.getValue()));
            payments.add(info);
        }
        data.setPaymentTypes(payments);

        Transaction transaction = new Transaction();
        transaction.setHead(head);
        transaction.setData(data);
        // Null when no TSE entries are given.
        transaction.setSecurity(security(tseData));
        return transaction;
    }

    /**
     * The TSE's entries of a sale or cash transit as its transaction carries them (see build),
     * or null when no TSE is used.
     */
    static TransactionSecurity security(List<TSETransactionData> tseData) {
        // tseData must not be null; an empty list means no TSE and yields no security part.
        if (tseData.isEmpty()) {
            return null;
        }
        TransactionSecurity security = new TransactionSecurity();
        security.setTse(tse(tseData, find(tseData, "StartTransaction"), find(tseData, "FinishTransaction")));
        return security;
    }

    private Line line(Productorderitem item, Map<Long, BigDecimal[]> perVat) {
        long vatId = vatId(item.getVatvalue());
        BigDecimal gross = amount(item.getTotal());
        BigDecimal vat = amount(item.getVatamount());
        BigDecimal[] sums = perVat.get(vatId);
        // Adds this item's gross and VAT to the running sums of its VAT id, starting them on the
        // first item with that id.
        perVat.put(vatId, sums == null ? new BigDecimal[]{gross, vat} : new BigDecimal[]{sums[0].add(gross), sums[1].add(vat)});

        Businesscasetype businesscasetype = item.getBusinesscasetype_id() != null ? Businesscasetype.getById(item.getBusinesscasetype_id()) : null;
        BusinessCase businessCase = new BusinessCase();
        // Items without a business case type are booked as UMSATZ.
        businessCase.setType(businesscasetype != null ? BusinessCaseType.fromString(businesscasetype.getDescription()) : BusinessCaseType.UMSATZ);
        List<VatAmountFiveDigit> amounts = new ArrayList<>();
        amounts.add(vatAmount(vatId, gross, vat));
        businessCase.setAmountsPerVatId(amounts);

        Item dfkaItem = new Item();
        dfkaItem.setNumber(item.getPackingunit_id() != null ? String.valueOf(item.getPackingunit_id()) : null);
        // A missing or zero quantity counts as 1, so the divisions below never divide by zero.
        BigDecimal quantity = BigDecimal.valueOf(item.getQuantity() != null && item.getQuantity() != 0 ? item.getQuantity() : 1.0);
        dfkaItem.setQuantity(new Quantity(quantity));
        // the base amounts are those of one unit (the Z-bon sums the products from them)
        List<VatAmountFiveDigit> baseAmounts = new ArrayList<>();
        // Example: gross 10.00 and VAT 1.60 for quantity 3 give unit amounts 3.33333 and 0.53333
        // (five places, half up).
        baseAmounts.add(vatAmount(vatId, gross.divide(quantity, 5, RoundingMode.HALF_UP), vat.divide(quantity, 5, RoundingMode.HALF_UP)));
        dfkaItem.setBaseAmountsPerVatId(baseAmounts);
        dfkaItem.setQuantityMeasure(item.getUnitabbreviation());
        Line line = new Line();
        line.setBusinessCase(businessCase);
        // Example: item index 0 gives line id "1".
        line.setId(String.valueOf(item.getItemidx() + 1));
        // The receipt text wins over the product name when both are set.
        line.setText(item.getReceipttext() != null ? item.getReceipttext() : item.getProductname());
        line.setVoucherId(item.getVouchercode());
        line.setItem(dfkaItem);
        return line;
    }

    private static TseData tse(List<TSETransactionData> tseData, TSETransactionData start, TSETransactionData finish) {
        TseData tse = new TseData();
        tse.setModuleId(TSE_MODULE_ID);
        // No error-free finish entry: the last entry's error becomes the description, and it is
        // null when that entry has no error.
        if (finish == null) {
            tse.setErrorDescription(tseData.get(tseData.size() - 1).getError());
            return tse;
        }
        tse.setTransactionNumber(finish.getTransactionNumber());
        StartTransaction startTransaction = new StartTransaction();
        // Without an error-free start entry, the finish entry's log time stands in for the start
        // time.
        startTransaction.setLogTime(time(start != null ? start.getLogtime() : finish.getLogtime()));
        tse.setStartTransaction(startTransaction);
        FinishTransaction finishTransaction = new FinishTransaction();
        finishTransaction.setProcessType(finish.getTransactionType());
        finishTransaction.setLogTime(time(finish.getLogtime()));
        finishTransaction.setSignatureCounter(finish.getSignatureCount());
        finishTransaction.setSignature(finish.getSignature());
        finishTransaction.setProcessData(finish.getProcessData());
        tse.setFinishTransaction(finishTransaction);
        return tse;
    }

    private static TSETransactionData find(List<TSETransactionData> tseData, String operation) {
        for (TSETransactionData data : tseData) {
            // Returns the first matching entry in list order, passing over entries with an error.
            if (operation.equals(data.getTseOperation()) && data.getError() == null) {
                return data;
            }
        }
        return null;
    }

    /**
     * Cash maps to BAR and card to EC_KARTE; every other payment type id maps to UNBAR.
     */
    static PaymentType paymentType(long paymenttypeId) {
        if (paymenttypeId == PaymentRepository.PAYMENTTYPE_CASH) {
            return PaymentType.BAR;
        }
        return paymenttypeId == PaymentRepository.PAYMENTTYPE_CARD ? PaymentType.EC_KARTE : PaymentType.UNBAR;
    }

    /**
     * The DFKA's VAT id of a rate (see the class comment).
     */
    public static long vatId(Double vatvalue) {
        return RemoteTSE.vatIndex(vatvalue) + 1;
    }

    private static VatAmountFiveDigit vatAmount(long vatId, BigDecimal gross, BigDecimal vat) {
        VatAmountFiveDigit amounts = new VatAmountFiveDigit();
        amounts.setId(vatId);
        amounts.setInclVat(gross);
        // Net is derived as gross minus VAT rather than read from the item.
        amounts.setExclVat(gross.subtract(vat));
        amounts.setVat(vat);
        return amounts;
    }

    private static BigDecimal amount(Double value) {
        // BigDecimal.valueOf goes through Double.toString, so 1.005 is taken as "1.005" and rounds
        // to 1.01; null gives 0.00.
        return BigDecimal.valueOf(value != null ? value : 0.0).setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * Uses the device's default zone for the offset.
     */
    static OffsetDateTime time(long millis) {
        return OffsetDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault());
    }
}
