/*
 * Drives a ZQ110 receipt printer over Bluetooth or USB and lays out customer receipts, selfpicker
 * labels, Z/X reports and payment provider slips as positioned text, bitmaps, QR codes and
 * barcodes. One shared instance owns a Handler whose callback reacts to the library's messages:
 * discovery results start a connection, and state changes update the inherited connected flag and
 * notify the listener. connect must run before any print method, because it stores the listener
 * and creates the ZQ110 object that every print call writes to. Each public print method wraps any
 * exception in PrintException. The private helpers set a column with setAbsolutePrintPosition
 * before each printText call, so labels and amounts line up.
 */
package com.tormetra.android.print.zq;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.os.Handler;
import android.os.Message;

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
import com.zebra.zq110.ZQ110;

import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Fields that are not declared here (context, listener, mode, connected) are inherited, as are the
 * getString text builders; this class decides placement and which printer calls to make.
 */
public final class ZQ110Helper extends PrinterHelper {

    private static final String LOGTAG = ZQ110Helper.class.getName();
    /**
     * A discovered USB device is connected in the case 10 branch only when both of these ids
     * match.
     */
    public static final int ZQ110_VENDOR_ID = 2655;
    public static final int ZQ110_PRODUCT_ID = 275;

    /**
     * Created lazily by getInstance and passed to the listener as the helper in every callback.
     */
    private static ZQ110Helper INSTANCE;

    /**
     * Handed to each new ZQ110 object in connect, and the library reports state and discovery
     * through it.
     */
    private final Handler handler;
    /**
     * Replaced by a fresh object on each connect call that finds no connection. It stays null
     * until connect first runs, so a print call before that fails and surfaces as PrintException.
     */
    private ZQ110 zq110;

    private ZQ110Helper() {
        // Handler(Callback) binds to the Looper of the thread running this constructor, so
        // getInstance must first be called on a thread with a Looper, and every message below is
        // handled on that thread. Returning true marks a message handled; false passes it on to
        // the Handler's own handleMessage.
        handler = new Handler(new Handler.Callback() {
            public boolean handleMessage(Message msg) {
                WiLog.d(LOGTAG, "handleMessage: " + msg);

                switch (msg.what) {
                    case 1:
                        WiLog.d(LOGTAG, "handleMessage: MESSAGE_STATE_CHANGE");
                        // arg1 carries the new state. Only STATE_NONE and STATE_CONNECTED change
                        // the connected flag, which connect reads to decide whether to search
                        // again.
                        switch (msg.arg1) {
                            case 0:
                                WiLog.d(LOGTAG, "handleMessage: STATE_NONE");
                                connected = false;
                                // listener is whichever one the last connect call stored.
                                listener.onDisconnected(INSTANCE);
                                break;
                            case 1:
                                WiLog.d(LOGTAG, "handleMessage: STATE_CONNECTING");
                                break;
                            case 2:
                                WiLog.d(LOGTAG, "handleMessage: STATE_CONNECTED");
                                connected = true;
                                listener.onConnected(INSTANCE);
                                break;
                            default:
                                break;
                        }

                        return true;
                    case 2:
                        //MESSAGE_READ
                        WiLog.d(LOGTAG, "handleMessage: MESSAGE_READ");
                        return true;
                    case 3:
                        //MESSAGE_WRITE
                        WiLog.d(LOGTAG, "handleMessage: MESSAGE_WRITE");
                        return true;
                    case 4:
                        WiLog.d(LOGTAG, "handleMessage: MESSAGE_DEVICE_NAME");
                        return true;
                    case 5:
                        WiLog.d(LOGTAG, "handleMessage: MESSAGE_TOAST");
                        return true;
                    case 7:
                        WiLog.d(LOGTAG, "handleMessage: MESSAGE_BLUETOOTH_DEVICE_SET");
                        // Only the first device from the set's iterator is tried, with no id
                        // check. A null or empty set connects nothing, and this branch makes no
                        // listener callback.
                        if (msg.obj != null) {
                            Set<BluetoothDevice> deviceSet = (Set) msg.obj;
                            if (!deviceSet.isEmpty()) {
                                BluetoothDevice newDevice = deviceSet.iterator().next();
                                connectBluetoothDevice(newDevice);
                            }
                        }
                        return true;
                    case 8:
                        WiLog.d(LOGTAG, "handleMessage: MESSAGE_PRINT_COMPLETE");
                        return true;
                    case 10:
                        // set of found USB devices: connect the first ZQ110
                        Set<UsbDevice> usbDeviceSet = (Set<UsbDevice>) msg.obj;
                        if (usbDeviceSet != null) {

                            for (UsbDevice printer : usbDeviceSet) {
                                if (printer.getVendorId() == ZQ110_VENDOR_ID && printer.getProductId() == ZQ110_PRODUCT_ID) {
                                    connectUsbDevice(printer);
                                    break;
                                }
                            }

                        }
                        return true;
                    case 13:
                        //MESSAGE_ERROR_INVALID_ARGUMENT
                        WiLog.d(LOGTAG, "handleMessage: MESSAGE_ERROR_INVALID_ARGUMENT");
                        return true;
                    case 14:
                        //MESSAGE_ERROR_OUT_OF_MEMORY
                        WiLog.d(LOGTAG, "handleMessage: MESSAGE_ERROR_OUT_OF_MEMORY");
                        return true;
                    case 15:
                        //MESSAGE_ERROR_NV_MEMORY_CAPACITY
                        WiLog.d(LOGTAG, "handleMessage: MESSAGE_ERROR_NV_MEMORY_CAPACITY");
                        return true;
                    // Unlisted codes such as 6, 9, 11 and 12 are reported as unhandled.
                    default:
                        return false;
                }
            }
        });
    }

    /**
     * Synchronized so that two threads cannot each create an instance and end up with handlers
     * bound to different threads.
     */
    public static synchronized ZQ110Helper getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ZQ110Helper();
        }
        return INSTANCE;
    }

    @Override
    public void connect(Context context, int mode, Listener listener) {

        // Stored first, so handler callbacks triggered by this call reach the new listener.
        this.context = context;
        this.listener = listener;

        // When isModeChange accepts the new mode, the old library object is disconnected and the
        // flag cleared. This forces a fresh search below even if the old link was up.
        if(isModeChange(mode)) {
            if(zq110 != null) {
                zq110.disconnect();
            }
            connected = false;
        }

        // Assigned only after isModeChange has seen the incoming value.
        this.mode = mode;

        if (!connected) {

            // A new object is created on every unconnected call. The discovery result comes back
            // through the handler's case 7 or case 10 branch, which connects, and the
            // STATE_CONNECTED message then calls onConnected. Any mode other than 1 or 2 creates
            // the object but starts no search.
            zq110 = new ZQ110(context, handler, null);

            // 1 = bluetooth, 2 = usb
            switch (mode){
                case 1:
                    zq110.findBluetoothPrinters();
                    break;
                case 2:
                    zq110.findUsbPrinters();
                    break;
            }
        } else {
            // While still connected, no new object is made and the listener is told at once.
            listener.onConnected(INSTANCE);
        }

    }

    /**
     * Prints a whole receipt top to bottom, synchronized so two receipts on this instance cannot
     * interleave. The order is logo, copy mark, header, items, total, payments, change, tax table,
     * identification lines, card slip, security block, loyalty text and footer.
     */
    @Override
    public synchronized void printReceipt(ReceiptPrint receiptPrint) throws PrintException {

        try {
            // Every print entry point starts with this call, so each job begins from the same font
            // setting.
            zq110.setSingleByteFont(0);

            Bitmap logo = receiptPrint.getLogo();
            if(logo != null) {
                zq110.printBitmap(logo, 1, 250, 80, false);
                zq110.lineFeed(1, false);
            }

            if(receiptPrint.isCopy()) {
                zq110.printText("KOPIE", 1, 0, 32, false);
                zq110.lineFeed(1, false);
            }

            zq110.printText(getStringReceiptHeader(receiptPrint), 1, 0, 0, false);
            zq110.lineFeed(1, false);

            // Order type id 4 adds the cancellation line under the header; any other id prints
            // nothing here.
            if(receiptPrint.getProductorderTypeId() == 4) {
                zq110.printText(getStringReceiptCancellation() + "\n", 1, 0, 0, false);
            }

            zq110.lineFeed(1, false);
            // Column 300 puts the currency code above the price column used for items below, so
            // prices line up under it.
            zq110. setAbsolutePrintPosition(300);
            zq110.printText(getStringCurrencyCode(), 2, 0, 0, false);
            zq110.lineFeed(1, false);

            List<ReceiptitemPrint> receiptitemPrints = receiptPrint.getReceiptitemPrints();
            if(receiptitemPrints != null) {
                // Each item prints its name at column 0 and its price on the same line at column
                // 300. Details, special price tag, discount and rounding follow indented to 35,
                // and the weighing result goes at column 0.
                for (ReceiptitemPrint receiptitemPrint : receiptitemPrints) {
                    zq110.setAbsolutePrintPosition(0);
                    zq110.printText(getStringItemName(receiptitemPrint), 0, 0, 0, false);

                    zq110.setAbsolutePrintPosition(300);
                    zq110.printText(getStringItemPriceWithVatShortDesc(receiptitemPrint)+"\n", 2, 0, 0, true);

                    // A null or empty list prints no detail lines, and each detail ends with its
                    // own newline.
                    List<String> strings = getStringItemDetailsAsList(receiptitemPrint);
                    if(strings != null) {
                        if(!strings.isEmpty()) {
                            for (String string : strings) {
                                zq110.setAbsolutePrintPosition(35);
                                zq110.printText(string + "\n", 0, 0, 0, false);
                            }
                        }
                    }

                    // Called twice, once for the check and once for the text, and no newline is
                    // appended to the tag here.
                    if(getSpecialpriceTag(receiptitemPrint) != null) {
                        zq110.setAbsolutePrintPosition(35);
                        zq110.printText(getSpecialpriceTag(receiptitemPrint), 0, 0, 0, false);
                    }

                    String weighingResult = getStringWeighingresult(receiptitemPrint);
                    if (isSet(weighingResult)) {
                        zq110.setAbsolutePrintPosition(0);
                        zq110.printText(weighingResult + "\n", 0, 0, 0, false);
                    }

                    String discountValue = getStringItemDiscountvalue(receiptitemPrint);
                    String discountText = getStringItemDiscountText(receiptitemPrint);
                    // Discount and rounding each print only when both text and value are non-null.
                    // The value goes to column 290, ten left of the price column.
                    if(discountValue != null && discountText != null) {
                        zq110.setAbsolutePrintPosition(35);
                        zq110.printText(discountText, 0, 0, 0, false);
                        zq110.setAbsolutePrintPosition(290);
                        zq110.printText(discountValue, 2, 0, 0, true);
                    }

                    String roundingValue = getStringItemRoundingvalue(receiptitemPrint);
                    String roundingText = getStringItemRoundingText(receiptitemPrint);
                    if(roundingValue != null && roundingText != null) {
                        zq110.setAbsolutePrintPosition(35);
                        zq110.printText(roundingText, 0, 0, 0, false);
                        zq110.setAbsolutePrintPosition(290);
                        zq110.printText(roundingValue, 2, 0, 0, true);
                    }
                }
            }

            // The total sits between two dividing lines. printReceiptLine puts the label at column
            // 0 and the amount at column 300.
            printDividingLine();
            printReceiptLine(getStringReceiptTotal(), 16, "", getStringTotal(receiptPrint));
            printDividingLine();

            List<PaymentPrint> paymentPrints = receiptPrint.getPaymentPrints();
            if(paymentPrints != null) {
                // Each payment prints its given amount and, directly under it, its provider
                // customer slip; the private overload skips a null slip.
                for (PaymentPrint payment : paymentPrints) {
                    printReceiptLine(getStringReceiptGivenSuffix() + payment.getPaymenttypeLabel(), 0, "", getStringGiven(payment));
                    printPaymentProviderReceipt(payment.getProviderCustomerReceipt());
                }
            }

            // The change line depends only on getChange() being non-null, so a zero change value
            // still prints.
            boolean hasChange = receiptPrint.getChange() != null;
            if(hasChange) {
                printReceiptLine(getStringReceiptBack(), 0, "", getStringBack(receiptPrint));
            }

            zq110.lineFeed(1, false);
            printTaxHeadline();

            List<ReceiptTaxItem> receiptTaxItems = null;
            ReceiptTax receiptTax = receiptPrint.getReceiptTax();
            if(receiptTax != null) {
                receiptTaxItems = receiptTax.getReceiptTaxItems();
            }

            // Without a tax object or item list no tax rows are printed. The headline above is
            // still printed, the sum line only with a tax object.
            if(receiptTaxItems != null) {
                for (ReceiptTaxItem item : receiptTaxItems) {
                    printTaxLine(item);
                }
            }

            // printTaxSum reads its totals from receiptTax itself, so it runs even when the item
            // list was null.
            if(receiptTax != null) printTaxSum(receiptTax);

            zq110.lineFeed(1, false);
            // Each line goes through println, which resets to column 0 and appends a space before
            // the newline.
            println(getStringVendorNumber(receiptPrint));
            println(getStringReceiptnumber(receiptPrint));
            println(getStringCashdeskNumber(receiptPrint));
            println(getStringLocationName(receiptPrint));

            String ecBeleg = getStringECBeleg(receiptPrint);
            if(isSet(ecBeleg)) {
                zq110.lineFeed(1, false);
                zq110.printText(ecBeleg, 0, 0, 0, false);
            }

            ReceiptSecurityData receiptSecurityData = receiptPrint.getReceiptSecurityData();
            zq110.lineFeed(1, false);
            // The heading prints even when receiptSecurityData is null; only the lines and QR code
            // below depend on it.
            printlnSmall(getStringSecurityHeading(receiptSecurityData));
            zq110.lineFeed(1, false);

            if(receiptSecurityData != null) {

                // Records whether any of the three optional lines printed, so the spacer before
                // the QR code follows text only. With all three unset, the output is heading,
                // feed, then the QR code directly.
                boolean hasSecurityData = false;

                String rksvNumber = getStringRksvNumber(receiptSecurityData);
                if(isSet(rksvNumber)) {
                    printlnSmall(rksvNumber);
                    hasSecurityData = true;
                }

                String cashdeskIdString = getStringRksvCashregisterId(receiptSecurityData);
                if(isSet(cashdeskIdString)) {
                    printlnSmall(cashdeskIdString);
                    hasSecurityData = true;
                }

                String rksvStringDatetime = getStringRksvDatetime(receiptSecurityData);
                if(isSet(rksvStringDatetime)) {
                    printlnSmall(rksvStringDatetime);
                    hasSecurityData = true;
                }

                if(hasSecurityData) {
                    zq110.lineFeed(1, false);
                }

                // Printed whenever security data exists, whether or not any text line above was
                // set.
                zq110.printQrCode(receiptPrint.getReceiptSecurityData().getQrCode(), 1, 50, 4, 48, false);
            }

            String loyaltyString = getStringLoyalty(receiptPrint);
            // Loyalty text and footer are each wrapped in newlines, giving a blank line before
            // them; a null value skips the block.
            if(loyaltyString != null) {
                zq110.setAbsolutePrintPosition(0);
                zq110.printText("\n" + loyaltyString + "\n", 0, 0, 0, false);
            }

            String footerString = getStringFooter(receiptPrint);
            if(footerString != null) {
                zq110.setAbsolutePrintPosition(0);
                zq110.printText("\n" + footerString + "\n", 1, 0, 0, false);
            }

            // The only lineFeed in this method that passes true as its second argument.
            zq110.lineFeed(2, true);

        } catch (Exception exception) {
            // Any failure, including a null list or a null zq110, becomes a PrintException holding
            // the original cause.
            throw new PrintException(exception);
        }

    }

    /**
     * Prints one label block per entry in a single job. The customer name prints once, taken from
     * the first entry, then bundle number, tare, start and an optional barcode follow for each
     * entry. A null or empty list prints nothing but still ends with the four-line feed.
     */
    @Override
    public void printSelfpicker(List<SelfpickerPrint> selfpickerPrints) throws PrintException {
        try {
            zq110.setSingleByteFont(0);

            if (selfpickerPrints != null && !selfpickerPrints.isEmpty()) {

                String customername = getStringCustomerName(selfpickerPrints.get(0));
                if (isSet(customername)) {
                    zq110.printText(customername + "\n", 1, 2, 16, false);
                }

                for (SelfpickerPrint selfpickerPrint : selfpickerPrints) {
                    zq110.lineFeed(1, false);
                    zq110.printText(getStringBundlenumber(selfpickerPrint) + "\n", 0, 2, 16, false);
                    zq110.printText(getStringBundletare(selfpickerPrint) + "\n", 0, 2, 16, false);
                    zq110.printText(getStringBundlestarted(selfpickerPrint) + "\n", 0, 2, 0, false);
                    zq110.lineFeed(2, false);
                    if (selfpickerPrint.getBarcode() != null) {
                        // Upper-cased with Locale.ROOT so the result does not depend on the device
                        // language. The presence check uses getBarcode, while the printed text
                        // comes from getStringBarcode.
                        zq110.print1dBarcode(getStringBarcode(selfpickerPrint).toUpperCase(Locale.ROOT), 73, 1, 2, 100, 0, false);
                    }

                }
            }
            // Passes true after the last label, as the receipt and Z-report endings do.
            zq110.lineFeed(4, true);

        } catch (Exception exception) {
            throw new PrintException(exception);
        }

    }


    /**
     * Prints one label like a single pass of the list loop, but always with its own customer name.
     * It stops after the barcode without a closing feed; finishPrintSelfpickers issues that
     * four-line feed and so comes after the last single label.
     */
    @Override
    public void printSelfpicker(SelfpickerPrint selfpickerPrint) throws PrintException {

        try {

            zq110.setSingleByteFont(0);

            String customername = getStringCustomerName(selfpickerPrint);
            if (isSet(customername)) {
                zq110.printText(customername + "\n", 1, 2, 16, false);
            }

            zq110.lineFeed(1, false);
            zq110.printText(getStringBundlenumber(selfpickerPrint) + "\n", 0, 2, 16, false);
            zq110.printText(getStringBundletare(selfpickerPrint) + "\n", 0, 2, 16, false);
            zq110.printText(getStringBundlestarted(selfpickerPrint) + "\n", 0, 2, 0, false);
            zq110.lineFeed(2, false);
            if (selfpickerPrint.getBarcode() != null) {
                zq110.print1dBarcode(getStringBarcode(selfpickerPrint).toUpperCase(Locale.ROOT), 73, 1, 2, 100, 0, false);
            }

        } catch (Exception exception) {
            throw new PrintException(exception);
        }
    }

    /**
     * Only the closing feed, the same call the list variant makes itself.
     */
    @Override
    public void finishPrintSelfpickers() throws PrintException {
        try {
            zq110.lineFeed(4, true);
        } catch (Exception exception) {
            throw new PrintException(exception);
        }
    }

    /**
     * Prints the Z-report, or the X-report when isXbon is true: pre-tax sums, gross total,
     * contained VAT, net sums, balance, payment types, cash quota, sales counts and cancellations.
     * The pre-tax entries, tax data and payment type lists are iterated without null checks, so a
     * null list ends the job with PrintException after whatever was already sent.
     */
    @Override
    public void printZbon(ZbonPrint zbonPrint) throws PrintException {
        try {

            zq110.setSingleByteFont(0);
            zq110.setStandardMode();

            zq110.printText(getStringZbonHeader(zbonPrint), 0, 1, 0, false);
            zq110.lineFeed(1, false);

            // The currency header sits at column 330, while amounts below start at 320.
            zq110.setAbsolutePrintPosition(330);
            zq110.printText(getStringCurrencyCode(), 2, 1, 0, false);

            zq110.lineFeed(1, false);

            for (PreTaxSumEntry preTaxSumEntry : zbonPrint.getPreTaxSumEntries()) {
                zq110.printText(getStringLabel(preTaxSumEntry), 0, 1, 0, false);
                zq110.setAbsolutePrintPosition(320);
                zq110.printText(getStringPreTaxSum(preTaxSumEntry), 2, 1, 0, false);
                zq110.lineFeed(1, false);
            }

            zq110.printText(getStringGrossTotal(), 0, 1, 0, false);
            zq110.setAbsolutePrintPosition(320);
            zq110.printText(getStringPreTaxTotalSum(zbonPrint), 2, 1, 0, false);
            zq110.lineFeed(2, false);

            // getTaxdata is walked twice: first for the contained VAT amounts, then, after the tax
            // total, for the net sums. Both groups therefore list the rates in the same order.
            for(ZbonTaxes zbonTaxes : zbonPrint.getTaxdata()) {
                zq110.printText(getStringContainsVatvalue(zbonTaxes), 0, 1, 0, false);
                zq110.setAbsolutePrintPosition(320);
                zq110.printText(getStringVatamount(zbonTaxes)+"\n", 0, 1, 0, false);
            }

            zq110.printText(getStringTaxShortTotal(), 0, 1, 0, false);
            zq110.setAbsolutePrintPosition(320);
            zq110.printText(getStringTaxTotalSum(zbonPrint)+"\n", 0, 1, 0, false);
            zq110.lineFeed(1, false);

            for(ZbonTaxes zbonTaxes : zbonPrint.getTaxdata()) {
                zq110.printText(getStringNetVatvalue(zbonTaxes), 0, 1, 0, false);
                zq110.setAbsolutePrintPosition(320);
                zq110.printText(getStringNetSum(zbonTaxes)+"\n", 0, 1, 0, false);
            }

            zq110.printText(getStringNetTotal(), 0, 1, 0, false);
            zq110.setAbsolutePrintPosition(320);
            zq110.printText(getStringNetTaxTotalSum(zbonPrint)+"\n", 0, 1, 0, false);
            zq110.lineFeed(1, false);

            // The balance line repeats getStringPreTaxTotalSum, the same value as the gross total
            // line above.
            zq110.printText(getStringBalance(), 0, 1, 0, false);
            zq110.setAbsolutePrintPosition(320);
            zq110.printText(getStringPreTaxTotalSum(zbonPrint)+"\n", 0, 1, 0, false);
            zq110.lineFeed(1, false);

            zq110.printText(getStringPaymenttypesSummary(), 0, 1, 0, false);
            zq110.lineFeed(1, false);

            List<ZbonPaymenttypesInfo> paymenttypesInfos = zbonPrint.getPaymenttypesInfos();
            // The same list feeds this amount block and the count block further down.
            for(ZbonPaymenttypesInfo paymenttypesInfo : paymenttypesInfos) {
                zq110.printText(getStringPaymenttypeName(paymenttypesInfo), 0, 1, 0, false);
                zq110.setAbsolutePrintPosition(320);
                zq110.printText(getStringPaymenttypeValue(paymenttypesInfo)+"\n", 0, 1, 0, false);
            }

            // Exchange money and cash transit lines appear only on an X-report, and each only when
            // its value is non-null.
            if(zbonPrint.isXbon()) {
                if(zbonPrint.getExchangeMoneyValue() != null) {
                    zq110.printText(getExchangeMoneyLabel(), 0, 1, 0, false);
                    zq110.setAbsolutePrintPosition(320);
                    zq110.printText(getExchangeMoneyValue(zbonPrint)+"\n", 0, 1, 0, false);
                }
                if(zbonPrint.getCashtransitBalanceValue() != null) {
                    zq110.printText(getCashtransitBalanceValueLabel(), 0, 1, 0, false);
                    zq110.setAbsolutePrintPosition(320);
                    zq110.printText(getCashtransitBalanceValue(zbonPrint)+"\n", 0, 1, 0, false);
                }
            }

            zq110.printText(getStringCashdeskQuota(), 0, 1, 0, false);
            zq110.setAbsolutePrintPosition(320);
            zq110.printText(getCashbalanceAsString(zbonPrint)+"\n", 0, 1, 0, false);
            zq110.lineFeed(1, false);

            // Header columns 220 and 330 sit above counts printed at 230 and amounts at 330.
            zq110.setAbsolutePrintPosition(220);
            zq110.printText(getStringCount(), 0, 1, 0, false);
            zq110.setAbsolutePrintPosition(330);
            zq110.printText(getStringSales()+"\n", 0, 1, 0, false);

            for(ZbonPaymenttypesInfo paymenttypesInfo : paymenttypesInfos) {
                zq110.setAbsolutePrintPosition(0);
                zq110.printText(getStringPaymenttypeName(paymenttypesInfo) + " " + getStringSales(), 0, 1, 0, false);
                zq110.setAbsolutePrintPosition(230);
                zq110.printText(getStringPaymenttypeCount(paymenttypesInfo)+"\n", 0, 1, 0, false);
            }

            zq110.lineFeed(1, false);

            // The same count and amount print twice, under the cancellation-after label and the
            // cancellation-total label. The info object is passed to the getters as it is, with no
            // check here.
            ZbonCancellationInfo cancellationInfo = zbonPrint.getCancellationInfos();
            zq110.setAbsolutePrintPosition(0);
            zq110.printText(getStringCancellationAfter(), 0, 1, 0, false);
            zq110.setAbsolutePrintPosition(230);
            zq110.printText(getStringCancellationCount(cancellationInfo), 0, 1, 0, false);
            zq110.setAbsolutePrintPosition(330);
            zq110.printText(getStringCancellationAmount(cancellationInfo)+"\n", 0, 1, 0, false);
            zq110.setAbsolutePrintPosition(0);
            zq110.printText(getStringCancellationTotal(), 0, 1, 0, false);
            zq110.setAbsolutePrintPosition(230);
            zq110.printText(""+getStringCancellationCount(cancellationInfo), 0, 1, 0, false);
            zq110.setAbsolutePrintPosition(330);
            zq110.printText(getStringCancellationAmount(cancellationInfo)+"\n", 0, 1, 0, false);

            // Only a Z-report ends with the memory-deleted notice.
            if(!zbonPrint.isXbon()) {
                zq110.lineFeed(1, false);
                zq110.printText(getStringMemoryDeleted()+"\n", 1, 1, 0, false);
            }

            zq110.lineFeed(2, true);

        } catch (Exception exception) {
            throw new PrintException(exception);
        }
    }

    /**
     * Prints a standalone provider slip framed by dividing lines, ending with a four-line feed
     * that passes false, where the receipt and selfpicker endings pass true. A null receipt inside
     * the wrapper prints nothing but that feed.
     */
    @Override
    public void printPaymentProviderReceipt(PaymentProviderReceiptPrint paymentProviderReceiptPrint) throws PrintException {
        try {
            zq110.setSingleByteFont(0);
            printPaymentProviderReceipt(paymentProviderReceiptPrint.getPaymentProviderReceipt());
            zq110.lineFeed(4, false);
        } catch (Exception exception) {
            throw new PrintException(exception);
        }
    }

    /**
     * Shared by the standalone slip and by each receipt payment, and returns silently on null.
     * Lines whose text isSet rejects are skipped, and getLines is iterated without a null check.
     */
    private void printPaymentProviderReceipt(PaymentProviderReceipt paymentProviderReceipt) {
        if(paymentProviderReceipt == null) {
            return;
        }

        zq110.lineFeed(1, false);
        printDividingLine();

        for(PaymentProviderReceiptLine paymentProviderReceiptLine : paymentProviderReceipt.getLines()) {
            String text = paymentProviderReceiptLine.getText();
            if(isSet(text)) {
                println(text);
            }
        }

        printDividingLine();
    }


    /**
     * Connects by the device's address string; the MESSAGE_STATE_CHANGE branch handles connection
     * progress.
     */
    private void connectBluetoothDevice(BluetoothDevice bluetoothDevice) {
        zq110.connect(bluetoothDevice.getAddress());
    }

    /**
     * A USB device is passed as the object itself rather than by an address.
     */
    private void connectUsbDevice(UsbDevice usbDevice) {
        zq110.connect(usbDevice);
    }

    /**
     * Resets to column 0 before writing, since earlier calls leave the position at a value column.
     * The trailing space comes before the newline.
     */
    private void println(String text) {
        zq110.setAbsolutePrintPosition(0);
        zq110.printText(text+" \n", 0, 0, 0, false);
    }

    /**
     * Same as println, but passes 1 as the third printText argument, the value used across the tax
     * table and the security block.
     */
    private void printlnSmall(String text) {
        zq110.setAbsolutePrintPosition(0);
        zq110.printText(text+" \n", 0, 1, 0, false);
    }

    /**
     * Separator text from getStringDividingLine, always started at column 0.
     */
    private void printDividingLine() {
        zq110.setAbsolutePrintPosition(0);
        zq110.printText(getStringDividingLine()+"\n", 0, 0, 0, false);
    }

    /**
     * One tax row in five columns at 0, 60, 140, 220 and 320, matching printTaxHeadline so each
     * value sits under its heading. For example, a rate string 20 prints as 20% at column 60.
     */
    private void printTaxLine(ReceiptTaxItem item) {
        zq110.setAbsolutePrintPosition(0);
        zq110.printText(getStringVatShortDesc(item)+"=", 0, 1, 0, false);
        zq110.setAbsolutePrintPosition(60);
        zq110.printText(getStringTaxrate(item)+"%", 0, 1, 0, false);
        zq110.setAbsolutePrintPosition(140);
        zq110.printText(getStringNetSum(item), 0, 1, 0, false);
        zq110.setAbsolutePrintPosition(220);
        zq110.printText(getStringTaxSum(item), 0, 1, 0, false);
        zq110.setAbsolutePrintPosition(320);
        zq110.printText(getStringBruttoSum(item)+"\n", 0, 1, 0, false);
    }

    /**
     * Two rows: labels above the five tax columns, then the currency code under the net, tax and
     * gross columns only, each indented by two spaces. getStringTax fills both the first and the
     * fourth column.
     */
    private void printTaxHeadline() {
        zq110.setAbsolutePrintPosition(0);
        zq110.printText(getStringTax(), 0, 1, 0, false);
        zq110.setAbsolutePrintPosition(60);
        zq110.printText("%", 0, 1, 0, false);
        zq110.setAbsolutePrintPosition(140);
        zq110.printText(getStringNet(), 0, 1, 0, false);
        zq110.setAbsolutePrintPosition(220);
        zq110.printText(getStringTax(), 0, 1, 0, false);
        zq110.setAbsolutePrintPosition(320);
        zq110.printText(getStringGross()+"\n", 0, 1, 0, false);

        zq110.setAbsolutePrintPosition(140);
        zq110.printText("  " + getStringCurrencyCode(), 0, 1, 0, false);
        zq110.setAbsolutePrintPosition(220);
        zq110.printText("  " + getStringCurrencyCode(), 0, 1, 0, false);
        zq110.setAbsolutePrintPosition(320);
        zq110.printText("  " + getStringCurrencyCode()+"\n", 0, 1, 0, false);
    }

    /**
     * Three fixed columns at 0, 200 and 300. horizontalPrintPosition1 reaches only the left text's
     * printText call: 16 for the total, 0 for payments and change. Every caller in this class
     * passes an empty center.
     */
    private void printReceiptLine(String left, int horizontalPrintPosition1, String center, String right) {
        zq110.setAbsolutePrintPosition(0);
        zq110.printText(left, 0, horizontalPrintPosition1, 0, false);
        zq110.setAbsolutePrintPosition(200);
        zq110.printText(center, 0, 16, 0, false);
        zq110.setAbsolutePrintPosition(300);
        zq110.printText(right + "\n", 0, 16, 0, false);
    }

    /**
     * A sum row on the tax table columns, with the percent column at 60 left empty. Its amounts
     * come from the whole ReceiptTax rather than from one item.
     */
    private void printTaxSum(ReceiptTax receiptTax) {
        zq110.setAbsolutePrintPosition(0);
        zq110.printText(getStringTotalSum(), 0, 1, 0, false);
        zq110.setAbsolutePrintPosition(140);
        zq110.printText(getStringNetSum(receiptTax), 0, 1, 0, false);
        zq110.setAbsolutePrintPosition(220);
        zq110.printText(getStringTaxSum(receiptTax), 0, 1, 0, false);
        zq110.setAbsolutePrintPosition(320);
        zq110.printText(getStringBruttoSum(receiptTax)+"\n", 0, 1, 0, false);
    }

}
