/*
 * Drives the Sunmi built-in printer and customer display through the IWoyouService binder. connect
 * binds the service once, queues listeners in waiting, and hands them the singleton when
 * onServiceConnected fires. The print methods then send each job as a sequence of service calls,
 * with most lines going through println and the VAT table through printTaxColumns. Alignment and
 * font size set on the service stay in force, so each centred or enlarged block sets LEFT or size
 * 24 again afterwards. Any failure inside a print job is rethrown as PrintException.
 */
package com.tormetra.android.print.sunmi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.RemoteException;

import com.tormetra.android.log.WiLog;
import com.tormetra.android.print.PrinterHelper;
import com.tormetra.android.print.exception.PrintException;
import com.tormetra.android.print.pojo.PaymentPrint;
import com.tormetra.android.print.pojo.PaymentProviderReceipt;
import com.tormetra.android.print.pojo.PaymentProviderReceiptLine;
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

import java.util.ArrayList;
import java.util.List;

import woyou.aidlservice.jiqiuv5.IWoyouService;

/**
 * Back end for the printer and the small customer display built into Sunmi devices, reached through
 * the device's printer service. The 58 mm paper takes 32 characters per line at font size 24.
 */
public final class SunmiHelper extends PrinterHelper {

    private static final String LOGTAG = SunmiHelper.class.getName();
    private static final String SERVICE_PACKAGE = "woyou.aidlservice.jiqiuv5";
    private static final String SERVICE_ACTION = "woyou.aidlservice.jiqiuv5.IWoyouService";
    /**
     * Returned by getLineCharCount; the column widths in printTaxColumns add up to the same 32.
     */
    private static final int LINE_CHARS = 32;
    /**
     * Alignment codes for setAlignment; printTaxColumns also uses 0 for its two text columns.
     */
    private static final int CENTER = 1;
    private static final int LEFT = 0;
    /**
     * Symbology code passed to printBarCode for self-picker labels, whose data gets the {B prefix.
     */
    private static final int CODE128 = 8;

    /**
     * The only instance, since the constructor is private and getInstance creates it before
     * connect can run; the service callbacks hand it to listeners.
     */
    private static SunmiHelper INSTANCE;

    /**
     * Null until onServiceConnected and again after onServiceDisconnected; the print methods use
     * it without a check.
     */
    private IWoyouService service;
    /**
     * True while a bindService call is pending, so further connect calls only queue their listener
     * instead of binding again.
     */
    private boolean binding;
    /**
     * Listeners that asked for the printer while the binding was pending; emptied on connection or
     * when the bind fails.
     */
    private final List<Listener> waiting = new ArrayList<>();

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // Clearing this first lets a later connect bind anew if the connection is lost.
            binding = false;
            service = IWoyouService.Stub.asInterface(binder);
            // asInterface gives null for a null binder, and connected then stays false.
            connected = service != null;
            WiLog.d(LOGTAG, "onServiceConnected: connected = " + connected);
            // Copies and clears before calling out, so a listener that calls connect during the
            // loop cannot change the list being iterated; if connected is false, the queued
            // listeners are dropped without any call.
            List<Listener> listeners = new ArrayList<>(waiting);
            waiting.clear();
            for (Listener waitingListener : listeners) {
                if (connected) {
                    waitingListener.onConnected(INSTANCE);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the listener from the latest connect call hears of the loss, because each
            // connect overwrites listener.
            service = null;
            connected = false;
            if (listener != null) {
                listener.onDisconnected(INSTANCE);
            }
        }
    };

    private SunmiHelper() {
    }

    /**
     * Synchronized so two threads asking at the same time still get one shared instance.
     */
    public static synchronized SunmiHelper getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SunmiHelper();
        }
        return INSTANCE;
    }

    /**
     * The mode does not matter: the printer is built in. The first call binds the printer service;
     * the listeners hear of it when the service is connected.
     */
    @Override
    public void connect(Context context, int mode, Listener listener) {
        // Stored even when already connected, so the latest caller becomes the one told about a
        // disconnect.
        this.context = context;
        this.listener = listener;
        this.mode = mode;
        // Already bound: the listener runs at once on the calling thread and nothing is queued.
        if (connected) {
            listener.onConnected(INSTANCE);
            return;
        }
        // every job asked for while the service is being bound runs once it is connected
        waiting.add(listener);
        // A second connect during a pending bind only queues its listener; the same listener
        // queued twice is called twice.
        if (!binding) {
            Intent intent = new Intent(SERVICE_ACTION).setPackage(SERVICE_PACKAGE);
            // Binds through the application context, so the binding is not tied to the lifetime of
            // the Context passed in.
            binding = context.getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            if (!binding) {
                WiLog.w(LOGTAG, "connect: printer service not found");
                // bindService returned false and no callback will come: the queued listeners are
                // dropped without being told, and the next connect tries again.
                waiting.clear();
            }
        }
    }

    @Override
    protected int getLineCharCount() {
        // Width of a text line on the 58 mm paper; 4 + 6 + 8 + 7 + 7 in printTaxColumns give the
        // same 32.
        return LINE_CHARS;
    }

    /**
     * Prints the whole customer receipt as one job, in this order: logo, copy mark, header, items,
     * total, payments with their card receipts, change, VAT table, vendor and receipt data,
     * security block with QR code, loyalty text, footer, then feed and cut. With service null, the
     * first call throws and the catch turns that into a PrintException.
     */
    @Override
    public synchronized void printReceipt(ReceiptPrint receiptPrint) throws PrintException {
        try {
            service.printerInit(null);

            Bitmap logo = receiptPrint.getLogo();
            if (logo != null) {
                service.setAlignment(CENTER, null);
                // Scales the logo to 250 dots wide and keeps its aspect ratio; e.g. 500 x 200
                // gives 250 x 100, while 1000 x 3 gives 3 * 250 / 1000 = 0, which Math.max lifts
                // to 1 so createScaledBitmap gets a valid height.
                service.printBitmap(Bitmap.createScaledBitmap(logo, 250, Math.max(1, logo.getHeight() * 250 / logo.getWidth()), true), null);
            }

            if (receiptPrint.isCopy()) {
                service.setAlignment(CENTER, null);
                // KOPIE is printed at size 36, then the size goes back to 24, for which the
                // 32-character lines are counted.
                service.setFontSize(36, null);
                service.printText("KOPIE\n", null);
                service.setFontSize(24, null);
            }

            service.setAlignment(CENTER, null);
            service.printText(getStringReceiptHeader(receiptPrint) + "\n", null);
            // Orders with type id 4 get the cancellation text under the header.
            if (receiptPrint.getProductorderTypeId() == 4) {
                service.printText(getStringReceiptCancellation() + "\n", null);
            }
            service.setAlignment(LEFT, null);
            service.lineWrap(1, null);
            // A line with an empty left part and the currency code as the right part, above the
            // item lines that use the same layout.
            println(fillWithSpace("", getStringCurrencyCode()));

            List<ReceiptitemPrint> receiptitemPrints = receiptPrint.getReceiptitemPrints();
            // A null item list prints no items; the total and everything after it still follow.
            if (receiptitemPrints != null) {
                for (ReceiptitemPrint item : receiptitemPrints) {
                    println(fillWithSpace(getStringItemName(item), getStringItemPriceWithVatShortDesc(item)));
                    for (String detail : getStringItemDetailsAsList(item)) {
                        println(detail);
                    }
                    // Each optional detail line is printed only when its text exists; discount and
                    // rounding lines need both the value and the label.
                    String specialpriceTag = getSpecialpriceTag(item);
                    if (specialpriceTag != null) {
                        println("   " + specialpriceTag.trim());
                    }
                    String weighingResult = getStringWeighingresult(item);
                    if (isSet(weighingResult)) {
                        println(weighingResult);
                    }
                    String discountValue = getStringItemDiscountvalue(item);
                    String discountText = getStringItemDiscountText(item);
                    if (discountValue != null && discountText != null) {
                        println(fillWithSpace("   " + discountText, discountValue.trim()));
                    }
                    String roundingValue = getStringItemRoundingvalue(item);
                    String roundingText = getStringItemRoundingText(item);
                    if (roundingValue != null && roundingText != null) {
                        println(fillWithSpace("   " + roundingText, roundingValue.trim()));
                    }
                }
            }

            println(getStringDividingLine());
            println(fillWithSpace(getStringReceiptTotal(), getStringTotal(receiptPrint)));
            println(getStringDividingLine());

            List<PaymentPrint> paymentPrints = receiptPrint.getPaymentPrints();
            if (paymentPrints != null) {
                for (PaymentPrint payment : paymentPrints) {
                    // Each payment line is followed directly by that payment's customer receipt
                    // from the card terminal, if any, framed by dividing lines.
                    println(fillWithSpace(getStringReceiptGivenSuffix() + payment.getPaymenttypeLabel(), getStringGiven(payment)));
                    printPaymentProviderReceipt(payment.getProviderCustomerReceipt());
                }
            }
            // Change is printed only when the receipt has a change value.
            if (receiptPrint.getChange() != null) {
                println(fillWithSpace(getStringReceiptBack(), getStringBack(receiptPrint)));
            }

            service.lineWrap(1, null);
            // Heading row of the VAT table, printed even when the receipt has no tax data.
            printTaxColumns(getStringTax(), "%", getStringNet(), getStringTax(), getStringGross());
            ReceiptTax receiptTax = receiptPrint.getReceiptTax();
            if (receiptTax != null) {
                for (ReceiptTaxItem item : receiptTax.getReceiptTaxItems()) {
                    // One row per VAT rate: the short description with =, the rate with %, then
                    // the net, tax and gross amounts.
                    printTaxColumns(getStringVatShortDesc(item) + "=", getStringTaxrate(item) + "%", getStringNetSum(item),
                            getStringTaxSum(item), getStringBruttoSum(item));
                }
                // Totals row from the values that ReceiptTax sums, with an empty rate column.
                printTaxColumns(getStringTotalSum(), "", getStringNetSum(receiptTax), getStringTaxSum(receiptTax),
                        getStringBruttoSum(receiptTax));
            }

            service.lineWrap(1, null);
            println(getStringVendorNumber(receiptPrint));
            println(getStringReceiptnumber(receiptPrint));
            println(getStringCashdeskNumber(receiptPrint));
            println(getStringLocationName(receiptPrint));
            String ecBeleg = getStringECBeleg(receiptPrint);
            if (isSet(ecBeleg)) {
                println(ecBeleg);
            }

            ReceiptSecurityData securityData = receiptPrint.getReceiptSecurityData();
            service.lineWrap(1, null);
            // The heading is printed whatever securityData is, null included; the lines and the QR
            // code below need it to be set.
            println(getStringSecurityHeading(securityData));
            if (securityData != null) {
                for (String line : new String[]{getStringRksvNumber(securityData),
                        getStringRksvCashregisterId(securityData), getStringRksvDatetime(securityData)}) {
                    if (isSet(line)) {
                        println(line);
                    }
                }
                service.setAlignment(CENTER, null);
                // QR code centred with module size 4 and error level 0, then alignment back to
                // LEFT for the text that follows.
                service.printQRCode(securityData.getQrCode(), 4, 0, null);
                service.setAlignment(LEFT, null);
            }

            String loyalty = getStringLoyalty(receiptPrint);
            if (loyalty != null) {
                println(loyalty);
            }
            String footer = getStringFooter(receiptPrint);
            if (footer != null) {
                service.setAlignment(CENTER, null);
                service.printText(footer + "\n", null);
                service.setAlignment(LEFT, null);
            }

            // Feeds three lines before the cut, as the Zbon and card-receipt jobs do; self-picker
            // batches feed four.
            service.lineWrap(3, null);
            service.cutPaper(null);
        } catch (Exception exception) {
            throw new PrintException(exception);
        }
    }

    /**
     * A single label: initialises the printer and prints the label with the customer name, but
     * neither feeds nor cuts; the list version ends with finishPrintSelfpickers for that.
     */
    @Override
    public void printSelfpicker(SelfpickerPrint selfpickerPrint) throws PrintException {
        try {
            service.printerInit(null);
            printSelfpickerLabel(selfpickerPrint, true);
        } catch (Exception exception) {
            throw new PrintException(exception);
        }
    }

    /**
     * A batch on one strip: the first label carries the customer name, the others don't, and one
     * feed and cut ends the batch. A null or empty list still feeds and cuts.
     */
    @Override
    public void printSelfpicker(List<SelfpickerPrint> selfpickerPrints) throws PrintException {
        try {
            service.printerInit(null);
            if (selfpickerPrints != null && !selfpickerPrints.isEmpty()) {
                printSelfpickerLabel(selfpickerPrints.get(0), true);
                for (int i = 1; i < selfpickerPrints.size(); i++) {
                    printSelfpickerLabel(selfpickerPrints.get(i), false);
                }
            }
            finishPrintSelfpickers();
        } catch (PrintException exception) {
            throw exception;
        } catch (Exception exception) {
            throw new PrintException(exception);
        }
    }

    /**
     * The customer name heads the batch, so it is printed with the first label only.
     */
    private void printSelfpickerLabel(SelfpickerPrint selfpickerPrint, boolean withCustomername) throws RemoteException {
        String customername = getStringCustomerName(selfpickerPrint);
        if (withCustomername && isSet(customername)) {
            service.setAlignment(CENTER, null);
            service.setFontSize(36, null);
            service.printText(customername + "\n", null);
            service.setFontSize(24, null);
        }
        service.setAlignment(LEFT, null);
        service.lineWrap(1, null);
        println(getStringBundlenumber(selfpickerPrint));
        println(getStringBundletare(selfpickerPrint));
        println(getStringBundlestarted(selfpickerPrint));
        // Labels without barcode data skip the barcode; the {B prefix selects Code 128 code set B
        // ahead of the data, printed with height 100 and width 2.
        if (selfpickerPrint.getBarcode() != null) {
            service.setAlignment(CENTER, null);
            service.printBarCode("{B" + getStringBarcode(selfpickerPrint), CODE128, 100, 2, 2, null);
            service.setAlignment(LEFT, null);
        }
    }

    /**
     * Ends a self-picker batch with four feed lines and the cut; it is public, so it can also
     * close a run of single labels.
     */
    @Override
    public void finishPrintSelfpickers() throws PrintException {
        try {
            service.lineWrap(4, null);
            service.cutPaper(null);
        } catch (Exception exception) {
            throw new PrintException(exception);
        }
    }

    /**
     * Prints a Zbon in sections: pre-tax sums with their total, contained VAT per rate, net per
     * rate, balance, payment types with the cash desk quota, sales counts and cancellations. When
     * isXbon is true, exchange money and cash transit lines are added where their values exist,
     * and the memory-deleted note is left out.
     */
    @Override
    public void printZbon(ZbonPrint zbonPrint) throws PrintException {
        try {
            service.printerInit(null);
            service.setAlignment(LEFT, null);
            // The header text is sent as it is, with no line break added.
            service.printText(getStringZbonHeader(zbonPrint), null);
            println(fillWithSpace("", getStringCurrencyCode()));

            // The entry, tax data and payment type lists are iterated without null checks, so the
            // ZbonPrint must supply all of them.
            for (PreTaxSumEntry entry : zbonPrint.getPreTaxSumEntries()) {
                println(fillWithSpace(getStringLabel(entry), getStringPreTaxSum(entry)));
            }
            println(fillWithSpace(getStringGrossTotal(), getStringPreTaxTotalSum(zbonPrint)));
            service.lineWrap(1, null);

            for (ZbonTaxes zbonTaxes : zbonPrint.getTaxdata()) {
                println(fillWithSpace(getStringContainsVatvalue(zbonTaxes), getStringVatamount(zbonTaxes)));
            }
            println(fillWithSpace(getStringTaxShortTotal(), getStringTaxTotalSum(zbonPrint)));
            service.lineWrap(1, null);
            for (ZbonTaxes zbonTaxes : zbonPrint.getTaxdata()) {
                println(fillWithSpace(getStringNetVatvalue(zbonTaxes), getStringNetSum(zbonTaxes)));
            }
            println(fillWithSpace(getStringNetTotal(), getStringNetTaxTotalSum(zbonPrint)));
            service.lineWrap(1, null);
            // The balance line shows the same pre-tax total as the gross total line above.
            println(fillWithSpace(getStringBalance(), getStringPreTaxTotalSum(zbonPrint)));
            service.lineWrap(1, null);

            println(getStringPaymenttypesSummary());
            List<ZbonPaymenttypesInfo> paymenttypesInfos = zbonPrint.getPaymenttypesInfos();
            for (ZbonPaymenttypesInfo info : paymenttypesInfos) {
                println(fillWithSpace(getStringPaymenttypeName(info), getStringPaymenttypeValue(info)));
            }
            if (zbonPrint.isXbon()) {
                if (zbonPrint.getExchangeMoneyValue() != null) {
                    println(fillWithSpace(getExchangeMoneyLabel(), getExchangeMoneyValue(zbonPrint)));
                }
                if (zbonPrint.getCashtransitBalanceValue() != null) {
                    println(fillWithSpace(getCashtransitBalanceValueLabel(), getCashtransitBalanceValue(zbonPrint)));
                }
            }
            println(fillWithSpace(getStringCashdeskQuota(), getCashbalanceAsString(zbonPrint)));
            service.lineWrap(1, null);

            // A second pass over the same payment types, this time printing their counts.
            println(fillWithSpace(getStringCount(), getStringSales()));
            for (ZbonPaymenttypesInfo info : paymenttypesInfos) {
                println(fillWithSpace(getStringPaymenttypeName(info) + " " + getStringSales(), getStringPaymenttypeCount(info)));
            }
            service.lineWrap(1, null);

            ZbonCancellationInfo cancellation = zbonPrint.getCancellationInfos();
            // Built once and printed on both cancellation lines, so both lines show the same count
            // and amount.
            String cancellationValues = getStringCancellationCount(cancellation) + "  " + getStringCancellationAmount(cancellation);
            println(fillWithSpace(getStringCancellationAfter(), cancellationValues));
            println(fillWithSpace(getStringCancellationTotal(), cancellationValues));

            if (!zbonPrint.isXbon()) {
                service.lineWrap(1, null);
                service.setAlignment(CENTER, null);
                service.printText(getStringMemoryDeleted() + "\n", null);
                service.setAlignment(LEFT, null);
            }
            service.lineWrap(3, null);
            service.cutPaper(null);
        } catch (Exception exception) {
            throw new PrintException(exception);
        }
    }

    /**
     * A card-terminal receipt as a job of its own: the framed lines, then feed and cut; a null
     * receipt still feeds and cuts.
     */
    @Override
    public void printPaymentProviderReceipt(PaymentProviderReceiptPrint paymentProviderReceiptPrint) throws PrintException {
        try {
            service.printerInit(null);
            printPaymentProviderReceipt(paymentProviderReceiptPrint.getPaymentProviderReceipt());
            service.lineWrap(3, null);
            service.cutPaper(null);
        } catch (Exception exception) {
            throw new PrintException(exception);
        }
    }

    /**
     * Shared by printReceipt and the standalone job: does nothing for null; otherwise prints the
     * lines with set text between two dividing lines and skips empty ones.
     */
    private void printPaymentProviderReceipt(PaymentProviderReceipt paymentProviderReceipt) throws RemoteException {
        if (paymentProviderReceipt == null) {
            return;
        }
        println(getStringDividingLine());
        for (PaymentProviderReceiptLine line : paymentProviderReceipt.getLines()) {
            if (isSet(line.getText())) {
                println(line.getText());
            }
        }
        println(getStringDividingLine());
    }

    /**
     * One line on the customer display; an empty text clears it.
     */
    public void displayLCDText(String text) throws RemoteException {
        service.sendLCDCommand(2);
        service.sendLCDString(text, null);
    }

    /**
     * Like the one-line variant, this is not wrapped in PrintException: a remote failure reaches
     * the caller as RemoteException.
     */
    public void displayLCDText(String topText, String bottomText) throws RemoteException {
        service.sendLCDCommand(2);
        service.sendLCDDoubleString(topText, bottomText, null);
    }

    /**
     * Every plain text line goes through here and ends with a line break; alignment and font are
     * whatever was set last.
     */
    private void println(String text) throws RemoteException {
        service.printText(text + "\n", null);
    }

    /**
     * The five columns of the VAT table, 32 characters wide.
     */
    private void printTaxColumns(String vat, String rate, String net, String tax, String gross) throws RemoteException {
        // Widths 4, 6, 8, 7 and 7 fill the 32 characters; the two text columns use alignment 0
        // like LEFT, and the three amount columns use 2.
        service.printColumnsText(new String[]{vat, rate, net, tax, gross}, new int[]{4, 6, 8, 7, 7},
                new int[]{0, 0, 2, 2, 2}, null);
    }
}
