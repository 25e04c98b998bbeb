/*
 * Drives a Bluetooth receipt printer through the Sewoo SDK: it finds a bonded device, connects to
 * it in the background and then lays out sales receipts, bundle slips, daily closing reports and
 * payment-provider slips. It is a single shared instance. The connection state and the lazily
 * created ESC/POS printer object are kept in fields that every print method uses. Each public
 * print method builds its output with private layout helpers that place text at fixed horizontal
 * offsets. Most of them finish with line feeds and a paper cut. Any exception raised while
 * printing reaches the caller as a PrintException.
 */
package com.tormetra.android.print.sewoo;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.sewoo.jpos.printer.ESCPOSPrinter;
import com.sewoo.port.android.BluetoothPort;
import com.sewoo.request.android.RequestHandler;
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

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Set;

/**
 * Uses the Sewoo SDK for Bluetooth connection and printing.
 */
public final class SewooHelper extends PrinterHelper {

    /**
     * Lazily created by getInstance and handed to the listener, so every caller shares one
     * connection and one printer object.
     */
    private static SewooHelper INSTANCE;
    private static final String LOGTAG = "com.tormetra.android.print.sewoo.SewooHelper";
    /**
     * Runs the SDK's request handler once a connection succeeds; a new one is started on each
     * successful connect.
     */
    private Thread hThread;
    /**
     * Shared printer object that all private layout helpers write to directly, so getPosPtr must
     * have run before any of them is called.
     */
    private ESCPOSPrinter posPtr;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Taken from BluetoothPort.getInstance() on each connect attempt; the device lookup and the
     * background connect both read it.
     */
    private BluetoothPort bluetoothPort;
    /**
     * Set only after a successful connect in the background task.
     */
    private String lastConnAddr;

    private SewooHelper() {
    }

    /**
     * Synchronized so that concurrent first calls cannot create two helpers with separate
     * connection state.
     */
    public synchronized static SewooHelper getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SewooHelper();
        }
        return INSTANCE;
    }

    /**
     * Creates the printer object on first use and sets its code page once; later calls return the
     * same object unchanged.
     */
    private ESCPOSPrinter getPosPtr() {
        if (posPtr == null){
            posPtr = new ESCPOSPrinter();
            posPtr.setCodepage(16);
        }
        return posPtr;
    }

    @Override
    public void connect(Context context, int mode, Listener listener) {
        this.context = context;
        this.listener = listener;
        if (isModeChange(mode)){
            if (bluetoothPort != null) {
                try {
                    bluetoothPort.disconnect();
                } catch (Exception ex){
                    WiLog.e(LOGTAG, "connect", ex);
                }
            }
            connected = false;
        }
        this.mode = mode;
        if (!connected){
            // Bluetooth printer: Sewoo has no USB mode, so an unset mode means Bluetooth too
            if (mode != 2) {
                bluetoothPort = BluetoothPort.getInstance();
                mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                BluetoothDevice connDevice = findBluetoothDevice();
                if (connDevice != null) {
                    bluetoothConnect(connDevice);
                }
            }
        } else {
            listener.onConnected(INSTANCE);
        }
    }

    /**
     * Returns the first bonded device whose address the Sewoo port accepts, in the iteration order
     * of the bonded set, or null when none qualifies.
     */
    private BluetoothDevice findBluetoothDevice() {
        Set<BluetoothDevice> devices = mBluetoothAdapter.getBondedDevices();
        for (BluetoothDevice device : devices){
            if (bluetoothPort.isValidAddress(device.getAddress()) == true) {
                return device;
            }
        }
        return null;
    }

    /**
     * Runs the connect off the calling thread through an AsyncTask, so connect returns before the
     * link exists.
     */
    private void bluetoothConnect(BluetoothDevice connDevice) {
        new BluetoothConnectionTask().execute(connDevice);
    }

    @Override
    public synchronized void printReceipt(ReceiptPrint receiptPrint) throws PrintException {
        try {
            ESCPOSPrinter posPtr = getPosPtr();

            Bitmap logo = receiptPrint.getLogo();
            if (logo!=null){
                posPtr.printBitmap(logo, 1);
                lineFeed(1);
            }
            if (receiptPrint.isCopy()){
                posPtr.printText("KOPIE", 1, 0, 32);
                lineFeed(1);
            }
            posPtr.printText(getStringReceiptHeader(receiptPrint), 1, 0, 0);
            lineFeed(1);
            // The cancellation line is added only when the order type id equals 4.
            if (receiptPrint.getProductorderTypeId().longValue() == 4L){
                posPtr.printText(getStringReceiptCancellation() + "\n", 1, 0, 0);
            }
            lineFeed(1);
            // Offset 300 is the right-hand value column used for the currency code and item
            // prices; the item name starts at 0.
            posPtr.setAbsoluteHorizontal(300);
            posPtr.printText(getStringCurrencyCode(), 2, 0, 0);
            lineFeed(1);
            List<ReceiptitemPrint> receiptitemPrints = receiptPrint.getReceiptitemPrints();
            if (receiptitemPrints != null) {
                // Each item prints its name and price on one line. Details and the special-price
                // tag follow, indented to offset 35, and the weighing result starts at offset 0.
                for (ReceiptitemPrint receiptitemPrint : receiptitemPrints) {
                    posPtr.setAbsoluteHorizontal(0);
                    posPtr.printText(getStringItemName(receiptitemPrint), 0, 0, 0);
                    posPtr.setAbsoluteHorizontal(300);
                    posPtr.printText(getStringItemPriceWithVatShortDesc(receiptitemPrint) + "\n", 2, 0, 0);

                    List<String> details = getStringItemDetailsAsList(receiptitemPrint);
                    if (details != null && !details.isEmpty()) {
                        for (String s : details) {
                            posPtr.setAbsoluteHorizontal(35);
                            posPtr.printText(s + "\n", 0, 0, 0);
                        }
                    }
                    String specialpriceTag = getSpecialpriceTag(receiptitemPrint);
                    if (specialpriceTag != null) {
                        posPtr.setAbsoluteHorizontal(35);
                        posPtr.printText(specialpriceTag + "\n", 0, 0, 0);
                    }
                    String weighingresult = getStringWeighingresult(receiptitemPrint);
                    if (isSet(weighingresult)) {
                        posPtr.setAbsoluteHorizontal(0);
                        posPtr.printText(weighingresult + "\n", 0, 0, 0);
                    }

                    final String discountvalue = getStringItemDiscountvalue(receiptitemPrint);
                    final String discountText = getStringItemDiscountText(receiptitemPrint);
                    // The discount line appears only when both the text and the value exist; the
                    // value sits at offset 290, slightly left of the price column.
                    if (discountvalue!=null && discountText != null) {
                        posPtr.setAbsoluteHorizontal(35);
                        posPtr.printText(discountText, 0, 0, 0);
                        posPtr.setAbsoluteHorizontal(290);
                        posPtr.printText(discountvalue, 2, 0, 0);
                    }

                    final String roundingvalue = getStringItemRoundingvalue(receiptitemPrint);
                    final String roundingText = getStringItemRoundingText(receiptitemPrint);
                    if (roundingvalue!=null && roundingText != null) {
                        posPtr.setAbsoluteHorizontal(35);
                        posPtr.printText(roundingText, 0, 0, 0);
                        posPtr.setAbsoluteHorizontal(290);
                        posPtr.printText(roundingvalue, 2, 0, 0);
                    }
                }
            }

            printDividingLine();

            printReceiptLine(getStringReceiptTotal(), 8, "", getStringTotal(receiptPrint));

            printDividingLine();
            List<PaymentPrint> paymentPrints = receiptPrint.getPaymentPrints();
            if (paymentPrints != null) {
                for (PaymentPrint paymentPrint : paymentPrints) {
                    // Each payment prints a label made of the given-suffix text plus the payment
                    // type label, followed by its provider slip, if any, between dividing lines.
                    printReceiptLine(getStringReceiptGivenSuffix() + paymentPrint.getPaymenttypeLabel(), 0, "", getStringGiven(paymentPrint));
                    final PaymentProviderReceipt providerCustomerReceipt = paymentPrint.getProviderCustomerReceipt();
                    printPaymentProviderReceipt(providerCustomerReceipt);
                }
            }

            // The change line is printed only when the receipt carries a change value.
            if (receiptPrint.getChange() != null){
                printReceiptLine(getStringReceiptBack(), 0, "", getStringBack(receiptPrint));
            }

            lineFeed(1);

            // The tax headline is printed even when the receipt has no tax object or no tax items.
            printTaxHeadline();

            List<ReceiptTaxItem> receiptTaxItems = null;

            ReceiptTax receiptTax = receiptPrint.getReceiptTax();
            if (receiptTax!=null){
                receiptTaxItems = receiptTax.getReceiptTaxItems();
            }

            if (receiptTaxItems != null) {
                for (ReceiptTaxItem taxItem : receiptTaxItems) {
                    printTaxLine(taxItem);
                }
            }

            // The sum line needs the tax object; without one only the headline is printed.
            if (receiptTax != null) printTaxSum(receiptTax);

            lineFeed(1);
            println(getStringVendorNumber(receiptPrint));
            println(getStringReceiptnumber(receiptPrint));
            println(getStringCashdeskNumber(receiptPrint));
            println(getStringLocationName(receiptPrint));

            String ecBeleg = getStringECBeleg(receiptPrint);
            if (isSet(ecBeleg)){
                lineFeed(1);
                println(ecBeleg);
            }

            ReceiptSecurityData receiptSecurityData = receiptPrint.getReceiptSecurityData();

            // The security heading is printed even when the security data is null.
            lineFeed(1);
            printlnSmall(getStringSecurityHeading(receiptSecurityData));
            lineFeed(1);

            // Tracks whether any of the three identifier lines was printed, so a blank separator
            // line follows only a non-empty block.
            boolean additionalSeparatorPrinted = false;
            if (receiptSecurityData != null) {
                String rksvNumber = getStringRksvNumber(receiptSecurityData);
                if (isSet(rksvNumber)){
                    printlnSmall(rksvNumber);
                    additionalSeparatorPrinted = true;
                }

                String rksvCashregisterId = getStringRksvCashregisterId(receiptSecurityData);
                if (isSet(rksvCashregisterId)){
                    printlnSmall(rksvCashregisterId);
                    additionalSeparatorPrinted = true;
                }
                String rksvDatetime = getStringRksvDatetime(receiptSecurityData);
                if (isSet(rksvDatetime)){
                    printlnSmall(rksvDatetime);
                    additionalSeparatorPrinted = true;
                }
                if (additionalSeparatorPrinted){
                    lineFeed(1);
                }

                String qrCode = receiptSecurityData.getQrCode();
                // The QR code is printed only when security data exists; its length argument is
                // taken from the string itself, so a null QR string ends in a PrintException.
                posPtr.printQRCode(qrCode, qrCode.length(), 4, 0, 1);
            }

            final String loyalty = getStringLoyalty(receiptPrint);
            if (loyalty != null){
                posPtr.setAbsoluteHorizontal(0);
                lineFeed(1);
                posPtr.printText(loyalty, 0, 0, 0);
            }

            final String footer = getStringFooter(receiptPrint);
            if (footer != null){
                posPtr.setAbsoluteHorizontal(0);
                lineFeed(1);
                posPtr.printText(footer, 1, 0, 0);
            }

            // Four line feeds before the cut give the last printed line room above the cutter.
            lineFeed(4);
            cutPaper();
        } catch (Exception ex){
            throw new PrintException(ex);
        }

    }

    @Override
    public void printSelfpicker(List<SelfpickerPrint> selfpickerPrint) throws PrintException {
        try {
            ESCPOSPrinter posPtr = getPosPtr();

            if (selfpickerPrint != null && !selfpickerPrint.isEmpty()) {
                final String customerName = getStringCustomerName(selfpickerPrint.get(0));
                if (isSet(customerName)) {
                    posPtr.printText(customerName, 1, 8, 16);
                    lineFeed(1);
                }
                // Each bundle prints its number and tare, both with the same formatting arguments
                // as the customer name, then its start text and, if a barcode is set, the barcode
                // prefixed with "{B".
                for (SelfpickerPrint print : selfpickerPrint) {
                    lineFeed(1);
                    posPtr.printText(getStringBundlenumber(print), 0, 8, 16);
                    lineFeed(1);
                    posPtr.printText(getStringBundletare(print), 0, 8, 16);
                    lineFeed(1);
                    posPtr.printText(getStringBundlestarted(print), 0, 0, 0);
                    lineFeed(2);
                    if (print.getBarcode() != null) {
                        // The named locals only label the barcode call's height, module width and
                        // text-position arguments.
                        int height = 40;
                        int barcodeWidth = 2;
                        int positionText = 1;
                        posPtr.printBarCode("{B" + getStringBarcode(print), 111, height, barcodeWidth, positionText, 0);
                        lineFeed(1);
                    }
                }
                lineFeed(4);
                cutPaper();
            }
        } catch (Exception ex){
                throw new PrintException(ex);
        }

    }

    @Override
    public void printSelfpicker(SelfpickerPrint selfpickerPrint) throws PrintException {
        try {
            ESCPOSPrinter posPtr = getPosPtr();

            final String customerName = getStringCustomerName(selfpickerPrint);
            if (isSet(customerName)) {
                posPtr.printText(customerName, 1, 8, 16);
                lineFeed(1);
            }
            lineFeed(1);
            posPtr.printText(getStringBundlenumber(selfpickerPrint), 0, 8, 16);
            lineFeed(1);
            posPtr.printText(getStringBundletare(selfpickerPrint), 0, 8, 16);
            lineFeed(1);
            posPtr.printText(getStringBundlestarted(selfpickerPrint), 0, 0, 0);
            lineFeed(2);
            if (selfpickerPrint.getBarcode() != null) {
                int height = 40;
                int barcodeWidth = 2;
                int positionText = 1;
                posPtr.printBarCode("{B" + getStringBarcode(selfpickerPrint), 111, height, barcodeWidth, positionText, 0);
                lineFeed(1);
            }
            lineFeed(4);
        } catch (Exception ex){
            throw new PrintException(ex);
        }

    }

    @Override
    public void finishPrintSelfpickers() throws PrintException {
        try {
            cutPaper();
        } catch (Exception ex){
            throw new PrintException(ex);
        }
    }

    @Override
    public void printZbon(ZbonPrint zbonPrint) throws PrintException {
        try {
            ESCPOSPrinter posPtr = getPosPtr();

            posPtr.printText(getStringZbonHeader(zbonPrint), 0, 1, 0);
            lineFeed(1);
            posPtr.setAbsoluteHorizontal(330);
            posPtr.printText(getStringCurrencyCode(), 2, 1, 0);
            lineFeed(1);
            // Each pre-tax entry prints its label on the left and its sum at offset 320; the gross
            // total line then uses the same columns.
            for (PreTaxSumEntry preTaxSumEntry : zbonPrint.getPreTaxSumEntries()) {
                posPtr.printText(getStringLabel(preTaxSumEntry), 0, 1, 0);
                posPtr.setAbsoluteHorizontal(320);
                posPtr.printText(getStringPreTaxSum(preTaxSumEntry), 2, 1, 0);
                lineFeed(1);
            }
            posPtr.printText(getStringGrossTotal(), 0, 1, 0);
            posPtr.setAbsoluteHorizontal(320);
            posPtr.printText(getStringPreTaxTotalSum(zbonPrint), 2, 1, 0);

            lineFeed(2);

            // The tax data is iterated twice: first for the VAT amounts contained in the gross
            // figures, then for the net sums.
            for (ZbonTaxes zbonTaxes : zbonPrint.getTaxdata()) {
                posPtr.printText(getStringContainsVatvalue(zbonTaxes), 0, 1, 0);
                posPtr.setAbsoluteHorizontal(320);
                posPtr.printText(getStringVatamount(zbonTaxes) + "\n", 0, 1, 0);
            }

            posPtr.printText(getStringTaxShortTotal(), 0, 1, 0);
            posPtr.setAbsoluteHorizontal(320);
            posPtr.printText(getStringTaxTotalSum(zbonPrint), 0, 1, 0);

            lineFeed(1);

            for (ZbonTaxes zbonTaxes : zbonPrint.getTaxdata()) {
                posPtr.printText(getStringNetVatvalue(zbonTaxes), 0, 1, 0);
                posPtr.setAbsoluteHorizontal(320);
                posPtr.printText(getStringNetSum(zbonTaxes) + "\n", 0, 1, 0);
            }

            posPtr.printText(getStringNetTotal(), 0, 1, 0);
            posPtr.setAbsoluteHorizontal(320);
            posPtr.printText(getStringNetTaxTotalSum(zbonPrint) + "\n", 0, 1, 0);

            lineFeed(1);

            // The balance line prints the same pre-tax total sum as the gross total line.
            posPtr.printText(getStringBalance(), 0, 1, 0);
            posPtr.setAbsoluteHorizontal(320);
            posPtr.printText(getStringPreTaxTotalSum(zbonPrint), 0, 1, 0);

            lineFeed(1);

            posPtr.printText(getStringPaymenttypesSummary(), 0, 1, 0);

            lineFeed(1);

            List<ZbonPaymenttypesInfo> paymenttypesInfos = zbonPrint.getPaymenttypesInfos();
            // The payment type list is read here for values and again below for counts, so both
            // sections list the types in the same order.
            for (ZbonPaymenttypesInfo paymenttypesInfo : paymenttypesInfos) {
                posPtr.printText(getStringPaymenttypeName(paymenttypesInfo), 0, 1, 0);
                posPtr.setAbsoluteHorizontal(320);
                posPtr.printText(getStringPaymenttypeValue(paymenttypesInfo) + "\n", 0, 1, 0);
            }

            // Exchange money and cash-transit balance lines are printed only for an X report, and
            // each one only when its value is present.
            if (zbonPrint.isXbon()) {
                if (zbonPrint.getExchangeMoneyValue() != null) {
                    posPtr.printText(getExchangeMoneyLabel(), 0, 1, 0);
                    posPtr.setAbsoluteHorizontal(320);
                    posPtr.printText(getExchangeMoneyValue(zbonPrint) + "\n", 0, 1, 0);
                }
                if (zbonPrint.getCashtransitBalanceValue() != null) {
                    posPtr.printText(getCashtransitBalanceValueLabel(), 0, 1, 0);
                    posPtr.setAbsoluteHorizontal(320);
                    posPtr.printText(getCashtransitBalanceValue(zbonPrint) + "\n", 0, 1, 0);
                }
            }

            posPtr.printText(getStringCashdeskQuota(), 0, 1, 0);
            posPtr.setAbsoluteHorizontal(320);
            posPtr.printText(getCashbalanceAsString(zbonPrint) + "\n", 0, 1, 0);

            lineFeed(1);

            // Column headings for the count and sales section; the count values below are placed
            // at offset 230.
            posPtr.setAbsoluteHorizontal(220);
            posPtr.printText(getStringCount(), 0, 1, 0);
            posPtr.setAbsoluteHorizontal(320);
            posPtr.printText(getStringSales() + "\n", 0, 1, 0);

            for (ZbonPaymenttypesInfo paymenttypesInfo : paymenttypesInfos) {
                posPtr.setAbsoluteHorizontal(0);
                posPtr.printText(getStringPaymenttypeName(paymenttypesInfo) + " " + getStringSales(), 0, 1, 0);
                posPtr.setAbsoluteHorizontal(230);
                posPtr.printText(getStringPaymenttypeCount(paymenttypesInfo) + "\n", 0, 1, 0);
            }

            lineFeed(1);

            ZbonCancellationInfo cancellationInfos = zbonPrint.getCancellationInfos();

            // The after-cancellation row and the cancellation total row both print the count and
            // amount from the same single cancellation info object.
            posPtr.setAbsoluteHorizontal(0);
            posPtr.printText(getStringCancellationAfter(), 0, 1, 0);
            posPtr.setAbsoluteHorizontal(230);
            posPtr.printText(getStringCancellationCount(cancellationInfos), 0, 1, 0);
            posPtr.setAbsoluteHorizontal(330);
            posPtr.printText(getStringCancellationAmount(cancellationInfos) + "\n", 0, 1, 0);

            posPtr.setAbsoluteHorizontal(0);
            posPtr.printText(getStringCancellationTotal(), 0, 1, 0);
            posPtr.setAbsoluteHorizontal(230);
            posPtr.printText("" + getStringCancellationCount(cancellationInfos), 0, 1, 0);
            posPtr.setAbsoluteHorizontal(330);
            posPtr.printText(getStringCancellationAmount(cancellationInfos) + "\n", 0, 1, 0);

            // The memory-deleted notice is printed only when the report is not an X report.
            if (!zbonPrint.isXbon()) {
                lineFeed(1);
                posPtr.printText(getStringMemoryDeleted() + "\n", 1, 1, 0);
            }
            lineFeed(4);
            cutPaper();
        } catch (Exception ex){
            throw new PrintException(ex);
        }
    }

    @Override
    public void printPaymentProviderReceipt(final PaymentProviderReceiptPrint providerCustomerReceipt) throws PrintException {
        try {
            // make sure the printer instance exists before the helpers use it
            getPosPtr();
            printPaymentProviderReceipt(providerCustomerReceipt.getPaymentProviderReceipt());
            lineFeed(4);
            cutPaper();
        } catch (Exception ex){
            throw new PrintException(ex);
        }
    }

    /**
     * Writes a provider slip between two dividing lines, printing only the lines that isSet
     * accepts. A null receipt prints nothing, not even the leading feed.
     */
    private void printPaymentProviderReceipt(final PaymentProviderReceipt paymentProviderReceipt) throws UnsupportedEncodingException {
        if (paymentProviderReceipt != null) {
            lineFeed(1);
            printDividingLine();
            for (PaymentProviderReceiptLine paymentProviderReceiptLine : paymentProviderReceipt.getLines()) {
                final String s = paymentProviderReceiptLine.getText();
                if (isSet(s)) {
                    println(s);
                }
            }
            printDividingLine();
        }
    }

    /**
     * Counts of zero or less are ignored. This uses the field directly, so the printer object must
     * already exist.
     */
    private void lineFeed(int count){
        if (count>0){
            posPtr.lineFeed(count);
        }
    }

    /**
     * Resets to offset 0 before printing, because earlier text may have left the print position in
     * a value column.
     */
    private void printDividingLine() throws UnsupportedEncodingException {
        posPtr.setAbsoluteHorizontal(0);
        posPtr.printText(getStringDividingLine() + "\n", 0, 0, 0);
    }

    /**
     * Places three texts on one line at offsets 0, 200 and 300. Only the left text takes the
     * caller's style; the middle and right texts always use 8. With an empty middle string, as in
     * every call in this file, the line has a label and a value.
     */
    private void printReceiptLine(final String leftString, final int style, final String middleString, final String rightString) throws UnsupportedEncodingException{
        posPtr.setAbsoluteHorizontal(0);
        posPtr.printText(leftString, 0, style, 0);
        posPtr.setAbsoluteHorizontal(200);
        posPtr.printText(middleString, 0, 8, 0);
        posPtr.setAbsoluteHorizontal(300);
        posPtr.printText(rightString + "\n", 0, 8, 0);
    }

    /**
     * Uses the same five column offsets (0, 60, 140, 220, 320) as printTaxLine and printTaxSum, so
     * headings, rows and sum line align. A second row puts the currency code under the net, tax
     * and gross columns.
     */
    private void printTaxHeadline() throws UnsupportedEncodingException {
        posPtr.setAbsoluteHorizontal(0);
        posPtr.printText(getStringTax(), 0, 1, 0);
        posPtr.setAbsoluteHorizontal(60);
        posPtr.printText("%", 0, 1, 0);
        posPtr.setAbsoluteHorizontal(140);
        posPtr.printText(getStringNet(), 0, 1, 0);
        posPtr.setAbsoluteHorizontal(220);
        posPtr.printText(getStringTax(), 0, 1, 0);
        posPtr.setAbsoluteHorizontal(320);
        posPtr.printText(getStringGross() + "\n", 0, 1, 0);

        posPtr.setAbsoluteHorizontal(140);
        posPtr.printText("  " + getStringCurrencyCode(), 0, 1, 0);
        posPtr.setAbsoluteHorizontal(220);
        posPtr.printText("  " + getStringCurrencyCode(), 0, 1, 0);
        posPtr.setAbsoluteHorizontal(320);
        posPtr.printText("  " + getStringCurrencyCode() + "\n", 0, 1, 0);
    }

    /**
     * One row per tax rate: short VAT code followed by "=", rate followed by "%", then the net,
     * tax and gross amounts.
     */
    private void printTaxLine(ReceiptTaxItem taxItem) throws UnsupportedEncodingException{
        posPtr.setAbsoluteHorizontal(0);
        posPtr.printText(getStringVatShortDesc(taxItem) + "=", 0, 1, 0);
        posPtr.setAbsoluteHorizontal(60);
        posPtr.printText(getStringTaxrate(taxItem) + "%", 0, 1, 0);
        posPtr.setAbsoluteHorizontal(140);
        posPtr.printText(getStringNetSum(taxItem), 0, 1, 0);
        posPtr.setAbsoluteHorizontal(220);
        posPtr.printText(getStringTaxSum(taxItem), 0, 1, 0);
        posPtr.setAbsoluteHorizontal(320);
        posPtr.printText(getStringBruttoSum(taxItem) + "\n", 0, 1, 0);
    }

    /**
     * Prints the totals row of the tax table using the sums held by the receipt tax object rather
     * than adding up the items here.
     */
    private void printTaxSum(ReceiptTax receiptTax) throws UnsupportedEncodingException
    {
        posPtr.setAbsoluteHorizontal(0);
        posPtr.printText(getStringTotalSum(), 0, 1, 0);
        posPtr.setAbsoluteHorizontal(140);
        posPtr.printText(getStringNetSum(receiptTax), 0, 1, 0);
        posPtr.setAbsoluteHorizontal(220);
        posPtr.printText(getStringTaxSum(receiptTax), 0, 1, 0);
        posPtr.setAbsoluteHorizontal(320);
        posPtr.printText(getStringBruttoSum(receiptTax) + "\n", 0, 1, 0);
    }



    /**
     * Always starts at offset 0 and appends a space before the newline; it differs from
     * printlnSmall only in the third printText argument (0 here, 1 there).
     */
    private void println(final String s) throws UnsupportedEncodingException {
        posPtr.setAbsoluteHorizontal(0);
        posPtr.printText(s + " \n", 0, 0, 0);
    }

    private void printlnSmall(final String s) throws UnsupportedEncodingException {
        posPtr.setAbsoluteHorizontal(0);
        posPtr.printText(s + " \n", 0, 1, 0);
    }

    /**
     * Result code 0 means connected and -1 means the IOException path; no other values are
     * returned.
     */
    private class BluetoothConnectionTask extends AsyncTask<BluetoothDevice, Void, Integer> {

        @Override
        protected Integer doInBackground(BluetoothDevice... device) {
            try {
                bluetoothPort.connect(device[0]);
                lastConnAddr = device[0].getAddress();
                return 0;
            } catch (IOException e) {
                WiLog.e(LOGTAG, "BluetoothConnectionTask", e);
                return -1;
            }
        }

        @Override
        protected void onPostExecute(Integer connRet) {
            if(connRet == 0){
                RequestHandler rh = new RequestHandler();
                hThread = new Thread(rh);
                hThread.start();

                connected = true;
                listener.onConnected(INSTANCE);
            }
            super.onPostExecute(connRet);
        }
    }

    /**
     * Goes through getPosPtr rather than the field, so it works even before any text has been
     * printed.
     */
    private void cutPaper(){
        getPosPtr().cutPaper();
    }
}
