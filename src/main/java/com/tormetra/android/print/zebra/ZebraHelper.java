/*
 * Drives a Zebra mobile printer over an insecure Bluetooth link, turning receipt, self-picker,
 * Z-bon/X-bon and payment-provider receipt objects into CPCL and line-print text written straight
 * to the connection. connect picks the address stored in shared preferences or, when none is
 * stored, the first discovered printer that opens; it reads the media width in dots, closes the
 * link and keeps the Connection object, and later print calls rely on that object being non-null.
 * The print methods reopen that connection, most of them first sending setFont to select font 0 at
 * scale 2, then write positioned text and line feeds and close it again. In most of them a failure
 * clears the connection and reports onDisconnected to the listener. Layout helpers derive x
 * positions and column widths from widthInDots and the fixed per-font character widths, so
 * placement only works for fonts that have a width row.
 */
package com.tormetra.android.print.zebra;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;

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
import com.zebra.sdk.comm.BluetoothConnectionInsecure;
import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.device.ZebraIllegalArgumentException;
import com.zebra.sdk.graphics.ZebraImageFactory;
import com.zebra.sdk.printer.GraphicsUtil;
import com.zebra.sdk.printer.PrinterLanguage;
import com.zebra.sdk.printer.SGD;
import com.zebra.sdk.printer.ZebraPrinter;
import com.zebra.sdk.printer.ZebraPrinterFactory;
import com.zebra.sdk.printer.discovery.BluetoothDiscoverer;
import com.zebra.sdk.printer.discovery.DiscoveredPrinter;
import com.zebra.sdk.printer.discovery.DiscoveredPrinterBluetooth;
import com.zebra.sdk.printer.discovery.DiscoveryHandler;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class ZebraHelper extends PrinterHelper {

    /**
     * Base key for the selected printer; the stored keys append a suffix, giving
     * pref_zebra_2xx_bt_device_device_address and pref_zebra_2xx_bt_device_device_name.
     */
    public static final String PREF_ZEBRA_2XX_BLUETOOTH_DEVICE = "pref_zebra_2xx_bt_device";
    private static final String DEVICE_ADDRESS_SUFFIX = "_device_address";
    private static final String DEVICE_NAME_SUFFIX = "_device_name";

    private static final String LOGTAG = ZebraHelper.class.getCanonicalName();
    /**
     * Same SGD setting that printReceipt reads with a literal string to log the printer's
     * language.
     */
    private static final String PRINTER_LANGUAGES = "device.languages";

    /**
     * Shared helper created by getInstance; every listener callback in this class passes this
     * instance.
     */
    private static ZebraHelper INSTANCE = null;

    /**
     * Lazily creates the shared helper; synchronized so two threads asking at once get the same
     * object.
     */
    public static synchronized ZebraHelper getInstance() {
        if (INSTANCE == null)  {
            INSTANCE = new ZebraHelper();
        }
        return INSTANCE;
    }

    /**
     * Zeilenhöhen in Punkten je Schriftart (erste Dimension) und Größe (zweite Dimension).
     * -1 kennzeichnet eine nicht unterstützte Kombination.
     */
    private final int[][] fontHeights = {
            {9, 9, 18, 18, 18, 36, 36, -1},
            {48, -1, -1, -1, -1, -1, -1, -1},
            {12, 24, -1, -1, -1, -1, -1, -1},
            {47, 94, 45, 90, 180, 270, 360, 450},
            {24, 48, 46, 92, -1, -1, -1, -1},
            {27, -1, -1, -1, -1, -1, -1, -1},
            {24, 48, -1, -1, -1, -1, -1, -1}
    };

    /**
     * Zeichenbreiten in Punkten je Schriftart (erste Dimension) und Größe (zweite Dimension).
     * null kennzeichnet eine Schriftart ohne feste Breite, -1 eine nicht unterstützte Kombination.
     */
    private final int[][] fontWidth = {
            {8, 16, 8, 16, 32, 16, 32, -1},
            null,
            {20, 20, -1, -1, -1, -1, -1, -1},
            null,
            null,
            {28, -1, -1, -1, -1, -1, -1, -1},
            {12, 12, -1, -1, -1, -1, -1, -1}
    };

    /**
     * QR code size in dots, used both as the QR label height and to shift the code so it sits in
     * the middle of the paper.
     */
    private static final int qrCodeWidth = 324;
    /**
     * Printable width reported by the printer when a connection is created; every x position,
     * dividing line, column width and the page width sent by setFont derive from it, and it stays
     * 0 until a connection has succeeded.
     */
    private int widthInDots;
    /**
     * Alignment codes for PrintCol; PrintCol also accepts 2, which createColLine treats as
     * centred.
     */
    private static final int LEFT = 0;
    private static final int RIGHT = 1;

    /**
     * Non-null means a printer was reached; it is kept closed between jobs and each print method
     * reopens it. The print methods call open on it directly, so connect must have produced a
     * connection first.
     */
    private Connection conn = null;
    /**
     * True once logo.pcx has been uploaded to the current printer; disconnect resets it so a newly
     * chosen printer gets the logo again.
     */
    private boolean storedImage = false;
    /**
     * Height in dots of the scaled logo, set by storeImage and used by printImageCentered for the
     * logo label height.
     */
    private int logoHeight = 0;

    /**
     * Address and name of the printer chosen in the last connect; an empty address means discovery
     * was used instead of a stored preference.
     */
    private String activeBluetoothDeviceAddress = "";
    private String activeBluetoothDeviceName = "";

    /**
     * Compares the preferred Bluetooth address with the active one and drops the connection when
     * it changed, so a new preference takes effect on the next call. With a connection already
     * known it only reports onConnected; otherwise it connects to the stored address or, if none
     * is stored, starts discovery. Results arrive through the listener, not a return value, and
     * with discovery onConnected may come later from the callback. Example: stored and active
     * address both empty means no change, so a printer found earlier by discovery is reused.
     */
    @Override
    public void connect(final Context context, int printerId, Listener listener) {
        this.listener = listener;
        this.context = context;

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        String prefBluetoothDeviceAddress = this.getBluetoothDeviceAddress(sharedPref);
        String prefBluetoothDeviceName = this.getBluetoothDeviceName(sharedPref);
        WiLog.d(LOGTAG, "connect: activeBluetoothDeviceAddress = " + activeBluetoothDeviceAddress + ", prefBluetoothDeviceAddress = " + prefBluetoothDeviceAddress);
        WiLog.d(LOGTAG, "connect: activeBluetoothDeviceName = " + activeBluetoothDeviceName + ", prefBluetoothDeviceName = " + prefBluetoothDeviceName);

        boolean bluetoothDeviceChanged = !activeBluetoothDeviceAddress.equals(prefBluetoothDeviceAddress);
        if(bluetoothDeviceChanged){
            WiLog.d(LOGTAG, "connect: bluetoothDevice changed" );
            //Close connection
            disconnect();
        }

        // Reached after a change or when nothing was ever connected; the active address and name
        // are replaced only here.
        if(conn == null){
            activeBluetoothDeviceAddress = prefBluetoothDeviceAddress;
            activeBluetoothDeviceName = prefBluetoothDeviceName;

            if(!prefBluetoothDeviceAddress.isEmpty()){
                //Connect to preferred
                this.createBluetoothConnection(activeBluetoothDeviceAddress);
            }
            else{
                //No preference chosen. Discover printers and connect to the ones found.
                try {
                    // Each found printer is passed to foundPrinter; a failed attempt there calls
                    // onDisconnected, so the listener may see that before a later printer
                    // connects.
                    BluetoothDiscoverer.findPrinters(context, new DiscoveryHandler() {
                        @Override
                        public void foundPrinter(DiscoveredPrinter discoveredPrinter) {
                            WiLog.d(LOGTAG, "foundPrinter address = " + discoveredPrinter.address);
                            if(discoveredPrinter instanceof DiscoveredPrinterBluetooth){
                                WiLog.d(LOGTAG, "foundPrinter friendlyName = " + ((DiscoveredPrinterBluetooth)discoveredPrinter).friendlyName);
                            }
                            // A discovered printer is only tried while no connection has
                            // succeeded yet, so the first working printer is kept.
                            if(conn == null){
                                createBluetoothConnection(discoveredPrinter.address);
                            }
                        }

                        @Override
                        public void discoveryFinished() {
                            WiLog.d(LOGTAG, "discoveryFinished");
                        }

                        @Override
                        public void discoveryError(String s) {
                            WiLog.e(LOGTAG, "discoveryError: "+ s);
                        }
                    });
                } catch (ConnectionException e) {
                    // Discovery could not start, so the listener is told that no printer is
                    // available.
                    WiLog.d(LOGTAG, "connect", e);
                    listener.onDisconnected(INSTANCE);
                }
            }
        }
        else{
            listener.onConnected(INSTANCE);
        }
    }

    /**
     * Closes and forgets the current connection; connect calls it when the preferred printer
     * changed. Close errors are only logged.
     */
    private void disconnect(){
        WiLog.d(LOGTAG, "disconnect from " + activeBluetoothDeviceName + " (" + activeBluetoothDeviceAddress + ")");
        if(conn != null){
            try {
                conn.close();
            } catch (Exception er) {
                WiLog.e(LOGTAG, "disconnect", er);
            }
            finally {
                // conn is cleared even when close fails, so connect always opens a fresh
                // connection afterwards. The next printer has no logo stored yet.
                this.conn = null;
                storedImage = false;
            }
        }
    }

    /**
     * Reads the stored address, falling back to an empty string when there are no preferences or
     * no entry; an empty result makes connect use discovery.
     */
    private String getBluetoothDeviceAddress(SharedPreferences sharedPref){
        String bluetoothDevice = "";
        if(sharedPref != null){
            bluetoothDevice = sharedPref.getString(PREF_ZEBRA_2XX_BLUETOOTH_DEVICE + DEVICE_ADDRESS_SUFFIX, "");
        }
        return bluetoothDevice;
    }

    /**
     * Same lookup as getBluetoothDeviceAddress but for the name, which this class only writes to
     * the log.
     */
    private String getBluetoothDeviceName(SharedPreferences sharedPref){
        String bluetoothDevice = "";
        if(sharedPref != null){
            bluetoothDevice = sharedPref.getString(PREF_ZEBRA_2XX_BLUETOOTH_DEVICE + DEVICE_NAME_SUFFIX, "");
        }
        return bluetoothDevice;
    }


    /**
     * Opens an insecure Bluetooth connection, asks the printer for media.width_sense.in_dots to
     * fill widthInDots and sends onConnected. On a connection error the connection is closed and
     * nulled and onDisconnected is sent. Either way the link ends closed, because finally closes a
     * non-null connection; the object itself is kept so print methods can reopen it.
     */
    private void createBluetoothConnection(String bluetoothAddress){
        WiLog.d(LOGTAG, "createBluetoothConnection: deviceAddress = " + bluetoothAddress);
        try {
            conn = new BluetoothConnectionInsecure(bluetoothAddress);
            conn.open();
            // The width has to be read here because setFont, the position helpers, the dividing
            // line and the QR offset all use it.
            widthInDots = Integer.parseInt(SGD.GET("media.width_sense.in_dots", conn));
            listener.onConnected(INSTANCE);
            WiLog.d(LOGTAG, "createBluetoothConnection: success");
        }
        catch(ConnectionException e){
            WiLog.e(LOGTAG, "createBluetoothConnection: error", e);
            try{
                conn.close();
            } catch (ConnectionException er) {
                WiLog.e(LOGTAG, "createBluetoothConnection: closing connection error", er);
            }
            conn = null;
            listener.onDisconnected(INSTANCE);
        }
        finally{
            WiLog.d(LOGTAG, "createBluetoothConnection: finally closing connection");
            if(conn != null){
                try{
                    conn.close();
                } catch (ConnectionException e) {
                    WiLog.e(LOGTAG, "createBluetoothConnection: closing connection error", e);
                }
            }
        }
    }

    /**
     * Prints a sales receipt in this order: optional logo, copy marker, centred header,
     * cancellation marker, items with details and discounts, total, payments with any provider
     * receipt, change, tax table, vendor, receipt and register numbers, security data with QR
     * code, loyalty text and footer. If the printer is not ready a PrintException is thrown and
     * finally still closes the link. Connection, font, image and IO errors do not reach the
     * caller: they are logged, the listener gets onDisconnected and conn is cleared, so connect
     * must run again before the next job.
     */
    @Override
    public void printReceipt(ReceiptPrint receiptPrint) throws PrintException {
        try {
            conn.open();

            // The CPCL printer object provides the readiness check and the image upload used for
            // the logo.
            ZebraPrinter printer = ZebraPrinterFactory.getInstance(PrinterLanguage.CPCL, conn);
            String currentPrinterLanguage = SGD.GET("device.languages", conn);
            WiLog.d(LOGTAG, "Current Printerlanguage is " + currentPrinterLanguage);

            // When the printer reports it is not ready, nothing is printed and a PrintException
            // reaches the caller.
            if(printer.getCurrentStatus().isReadyToPrint)
            {
                // Font 0 at scale 2 matches the font and scale passed to every position helper
                // below, so the computed widths fit the text actually printed.
                setFont(0, 2);

                if (receiptPrint.getLogo() != null) {
                    // The logo is uploaded to printer memory as logo.pcx once per printer, and
                    // later receipts only reference that file. A different bitmap passed later
                    // still prints the stored one. storeImage must run before printImageCentered
                    // because it sets logoHeight.
                    if(!storedImage){
                        storeImage(receiptPrint.getLogo(), printer, 250);
                        storedImage = true;
                    }
                    printImageCentered(receiptPrint.getLogo(), printer, 250);
                }

                if (receiptPrint.isCopy()) {
                    printCenter("KOPIE", 0, 2);
                    lineFeed();
                }

                printHeader(receiptPrint, 0, 2);

                // Order type 4 gets an extra centred cancellation line under the header.
                if (receiptPrint.getProductorderTypeId().longValue() == 4L) {
                    printCenter(getStringReceiptCancellation(), 0, 2);
                    lineFeed();
                }

                printRight(getStringCurrencyCode(), 0, 2);
                lineFeed();

                List<ReceiptitemPrint> items = receiptPrint.getReceiptitemPrints();
                if (items != null) {
                    for (ReceiptitemPrint item : items) {
                        // printLeft and printRight send no line break, so item name and price
                        // share one line until lineFeed ends it.
                        printLeft(getStringItemName(item));
                        printRight(getStringItemPriceWithVatShortDesc(item), 0, 2);
                        lineFeed();
                        List<String> details = getStringItemDetailsAsList(item);
                        if (details != null && !details.isEmpty()) {
                            for (String detail : details) {
                                printLeft("    " + detail);
                                lineFeed();
                            }
                        }

                        String itemSpecialpriceTag = getSpecialpriceTag(item);
                        if (itemSpecialpriceTag != null) {
                            printLeft("    " + itemSpecialpriceTag);
                            lineFeed();
                        }

                        String weighingresult = getStringWeighingresult(item);
                        if (isSet(weighingresult)) {
                            printLeft(weighingresult);
                            lineFeed();
                        }

                        String discountvalue = getStringItemDiscountvalue(item);
                        String discountText = getStringItemDiscountText(item);
                        if (discountText != null && discountvalue != null) {
                            printLeft("    " + discountText);
                            printRight(discountvalue, 0, 2);
                            lineFeed();
                        }

                        String roundingvalue = getStringItemRoundingvalue(item);
                        String roundingText = getStringItemRoundingText(item);
                        if (roundingvalue != null && roundingText != null) {
                            printLeft("    " + roundingText);
                            printRight(roundingvalue, 0, 2);
                            lineFeed();
                        }
                    }
                }
                printDividingLine(0, 2);
                setWeightBold();
                // Weights 2:1:1 split the line; with 47 characters the columns are 24, 12 and 11
                // wide, as traced in createColLine. The amount is padded with two spaces before
                // right alignment, so it ends two characters short of the column edge.
                printLeft(createColLine(new PrintCol[]{
                        new PrintCol(2, LEFT, "SUMME"),
                        new PrintCol(1, LEFT, "EUR"),
                        new PrintCol(1, RIGHT, getStringTotal(receiptPrint) + "  "),
                }, 0, 2));
                setWeightNormal();
                lineFeed();
                printDividingLine(0, 2);
                lineFeed();
                setWeightBold();
                List<PaymentPrint> payments = receiptPrint.getPaymentPrints();
                if (payments != null) {
                    for (PaymentPrint payment : payments) {
                        printLeft(createColLine(new PrintCol[]{
                                new PrintCol(2, LEFT, getStringReceiptGivenSuffix() + payment.getPaymenttypeLabel()),
                                new PrintCol(1, LEFT, getStringCurrencyCode()),
                                new PrintCol(1, RIGHT, getStringGiven(payment) + "  "),
                        }, 0, 2));
                        // A payment may carry a provider receipt, printed between dividing lines
                        // right after its payment line; null prints nothing. Bold stays on for the
                        // whole payment block, including that receipt text.
                        printPaymentProviderReceipt(payment.getProviderCustomerReceipt());
                    }
                }
                setWeightNormal();
                lineFeed();

                if (receiptPrint.getChange() != null) {
                    setWeightBold();
                    printLeft(createColLine(new PrintCol[]{
                            new PrintCol(2, LEFT, getStringReceiptBack()),
                            new PrintCol(1, LEFT, getStringCurrencyCode()),
                            new PrintCol(1, RIGHT, getStringBack(receiptPrint) + "  "),
                    }, 0, 2));
                    setWeightNormal();
                    lineFeed();
                }

                lineFeed();
                // The five tax columns weigh 7+13+13+13+13 = 59; the total row below uses
                // 20+13+13+13 = 59 with 20 = 7+13, so its net, tax and gross values start where
                // those of the rows above do, up to rounding.
                printLeft(createColLine(new PrintCol[]{
                        new PrintCol(7, LEFT, getStringTax()),
                        new PrintCol(13, LEFT, "%"),
                        new PrintCol(13, LEFT, getStringNet()),
                        new PrintCol(13, LEFT, getStringTax()),
                        new PrintCol(13, LEFT, getStringGross())
                }, 0, 2));
                lineFeed();

                ReceiptTax receiptTax = receiptPrint.getReceiptTax();
                List<ReceiptTaxItem> taxItems = null;
                if (receiptTax != null) {
                    taxItems = receiptTax.getReceiptTaxItems();
                }
                if (taxItems != null) {
                    for (ReceiptTaxItem taxItem : taxItems) {
                        printLeft(createColLine(new PrintCol[]{
                                new PrintCol(7, LEFT, getStringVatShortDesc(taxItem) + " ="),
                                new PrintCol(13, LEFT, getStringTaxrate(taxItem) + "%"),
                                new PrintCol(13, LEFT, getStringNetSum(taxItem)),
                                new PrintCol(13, LEFT, getStringTaxSum(taxItem)),
                                new PrintCol(13, LEFT, getStringBruttoSum(taxItem))
                        }, 0, 2));
                        lineFeed();
                    }
                }
                // The total row is printed only when tax data exists, and no line feed follows it
                // before the two below.
                if (receiptTax != null) printLeft(createColLine(new PrintCol[]{
                        new PrintCol(20, LEFT, getStringTotalSum()),
                        new PrintCol(13, LEFT, getStringNetSum(receiptTax)),
                        new PrintCol(13, LEFT, getStringTaxSum(receiptTax)),
                        new PrintCol(13, LEFT, getStringBruttoSum(receiptTax))
                }, 0, 2));

                lineFeed(2);
                printLeft(getStringVendorNumber(receiptPrint));
                lineFeed();
                printLeft(getStringReceiptnumber(receiptPrint));
                lineFeed();
                printLeft(getStringCashdeskNumber(receiptPrint));
                lineFeed();
                printLeft(getStringLocationName(receiptPrint));

                String ecBeleg = getStringECBeleg(receiptPrint);
                if (isSet(ecBeleg)) {
                    lineFeed();
                    printLeft(ecBeleg);
                }

                // The security heading is printed even when there is no security data; only the
                // RKSV lines and the QR code depend on it.
                ReceiptSecurityData receiptSecurityData = receiptPrint.getReceiptSecurityData();
                lineFeed();
                printLeft(getStringSecurityHeading(receiptSecurityData));
                lineFeed(2);
                if (receiptSecurityData != null) {
                    boolean newline = false;

                    String rksvNumber = getStringRksvNumber(receiptSecurityData);
                    if (isSet(rksvNumber)) {
                        printLeft(rksvNumber);
                        lineFeed();
                        newline = true;
                    }

                    String rksvCashregisterId = getStringRksvCashregisterId(receiptSecurityData);
                    if (isSet(rksvCashregisterId)) {
                        printLeft(rksvCashregisterId);
                        lineFeed();
                        newline = true;
                    }

                    String rksvDatetime = getStringRksvDatetime(receiptSecurityData);
                    if (isSet(rksvDatetime)) {
                        printLeft(rksvDatetime);
                        lineFeed();
                        newline = true;
                    }

                    // An extra blank line separates the RKSV lines from the QR code only when at
                    // least one of them was printed.
                    if (newline) {
                        lineFeed();
                    }

                    printQRCode(receiptSecurityData.getQrCode());
                    lineFeed();
                }

                String loyalty = getStringLoyalty(receiptPrint);
                if (loyalty != null) {
                    printLeft(loyalty);
                    lineFeed();
                }

                String footer = getStringFooter(receiptPrint);
                if (footer != null) {
                    // A multi-line footer is split on newline and each piece is centred on its own
                    // line.
                    String[] lines = footer.split("\n");
                    for (String line : lines) {
                        printCenter(line, 0, 2);
                        lineFeed();
                    }
                }

                lineFeed();
                lineFeed();
            }
            else {
                // Thrown inside try but not listed in the catch, so it reaches the caller after
                // finally has closed the connection.
                throw new PrintException(new IllegalStateException("Printer not ready"));
            }

        } catch (ConnectionException | InvalidFontException | IOException | ZebraIllegalArgumentException e) {
            // Any failure mid-print, including the logo upload, drops the connection; if the
            // upload failed, storedImage stays false and the next receipt tries it again.
            WiLog.i(LOGTAG, "printReceipt", e);
            listener.onDisconnected(INSTANCE);

            try {
                conn.close();
            } catch (ConnectionException er) {
                er.printStackTrace();
            }
            conn = null;

        }
        finally {
            // Reached on success and on the not-ready path; after the catch conn is already null
            // and nothing is closed here.
            if(conn != null){
                try {
                    conn.close();
                }
                catch(ConnectionException e){
                    WiLog.i(LOGTAG, "printReceipt", e);
                }
            }
        }
    }

    /**
     * Prints a batch of self-picker entries: the customer name comes from the first entry only,
     * then number, tare, start time and an optional barcode for each entry, followed by four blank
     * lines. A null or empty list sends only the font setup. Errors are not thrown; they drop the
     * connection and call onDisconnected.
     */
    @Override
    public void printSelfpicker(List<SelfpickerPrint> selfpickerPrints) {
        try {
            conn.open();

            setFont(0, 2);

            if(selfpickerPrints != null && !selfpickerPrints.isEmpty()){
                String customerName = getStringCustomerName(selfpickerPrints.get(0));
                if(isSet(customerName)){
                    printCenter(customerName, 0, 2);
                }
                lineFeed();
                for (SelfpickerPrint selfpickerPrint : selfpickerPrints) {
                    printLeft(getStringBundlenumber(selfpickerPrint));
                    lineFeed();
                    printLeft(getStringBundletare(selfpickerPrint));
                    lineFeed();
                    printLeft(getStringBundlestarted(selfpickerPrint));
                    lineFeed();
                    if (selfpickerPrint.getBarcode() != null) {
                        printBarcode(getStringBarcode(selfpickerPrint));
                    }
                }
                lineFeed(4);

            }
        } catch (ConnectionException | InvalidFontException e) {
            WiLog.i(LOGTAG, "printSelfpicker", e);
            listener.onDisconnected(INSTANCE);

            try {
                conn.close();
            } catch (ConnectionException er) {
                er.printStackTrace();
            }
            conn = null;
        }
        finally {
            if(conn != null){
                try {
                    conn.close();
                }
                catch(ConnectionException e){
                    WiLog.d(LOGTAG, "printSelfpicker", e);
                }
            }
        }
    }

    /**
     * Prints one self-picker entry with a single trailing line feed; the larger feed after a run
     * of single entries comes from finishPrintSelfpickers.
     */
    @Override
    public void printSelfpicker(SelfpickerPrint selfpickerPrint) throws PrintException {
        try {
            conn.open();

            setFont(0, 2);

            String customerName = getStringCustomerName(selfpickerPrint);
            if(isSet(customerName)){
                printCenter(customerName, 0, 2);
            }
            lineFeed();

            printLeft(getStringBundlenumber(selfpickerPrint));
            lineFeed();
            printLeft(getStringBundletare(selfpickerPrint));
            lineFeed();
            printLeft(getStringBundlestarted(selfpickerPrint));
            lineFeed();
            if (selfpickerPrint.getBarcode() != null) {
                printBarcode(getStringBarcode(selfpickerPrint));
            }
            lineFeed();

        } catch (ConnectionException | InvalidFontException e) {
            WiLog.i(LOGTAG, "printReceipt", e);
            listener.onDisconnected(INSTANCE);

            try {
                conn.close();
            } catch (ConnectionException er) {
                er.printStackTrace();
            }
            conn = null;

        }
        finally {
            if(conn != null){
                try {
                    conn.close();
                }
                catch(ConnectionException e){
                    WiLog.d(LOGTAG, "printReceipt", e);
                }
            }
        }
    }

    /**
     * Sends the font setup and four blank lines, the same trailing space the list variant of
     * printSelfpicker adds after its entries.
     */
    @Override
    public void finishPrintSelfpickers() throws PrintException {
        try {
            conn.open();

            setFont(0, 2);
            lineFeed(4);

        } catch (ConnectionException | InvalidFontException e) {
            WiLog.i(LOGTAG, "finishPrintSelfpickers", e);
            listener.onDisconnected(INSTANCE);

            try {
                conn.close();
            } catch (ConnectionException er) {
                er.printStackTrace();
            }
            conn = null;
        }
        finally {
            if(conn != null){
                try {
                    conn.close();
                }
                catch(ConnectionException e){
                    WiLog.d(LOGTAG, "finishPrintSelfpickers", e);
                }
            }
        }
    }

    /**
     * Prints a Z-bon or, when isXbon is true, an X-bon: header, pre-tax sums with gross total,
     * contained VAT per rate with its total, net per rate with its total, balance, payment-type
     * sums, X-bon-only cash lines, cashdesk quota, counts per payment type and two cancellation
     * lines. The pre-tax, tax and payment-type lists are iterated without null checks, so they
     * must be non-null. Errors drop the connection and call onDisconnected instead of reaching the
     * caller.
     */
    @Override
    public void printZbon(ZbonPrint zbonPrint) throws PrintException {
        try {
            conn.open();

            setFont(0, 2);

            printLinesLeft(getStringZbonHeader(zbonPrint), "\n");
            lineFeed();

            printRight(getStringCurrencyCode(), 0, 2);
            lineFeed();

            List<PreTaxSumEntry> preTaxSumEntries = zbonPrint.getPreTaxSumEntries();
            for (PreTaxSumEntry preTaxSumEntry : preTaxSumEntries) {
                printLeft(getStringLabel(preTaxSumEntry));
                printRight(getStringPreTaxSum(preTaxSumEntry), 0, 2);
                lineFeed();
            }

            printLeft(getStringGrossTotal());
            printRight(getStringPreTaxTotalSum(zbonPrint), 0, 2);
            lineFeed(2);

            List<ZbonTaxes> receiptTaxes = zbonPrint.getTaxdata();
            // The tax list is walked twice: here for the contained VAT amounts, below for the net
            // sums.
            for (ZbonTaxes receiptTax : receiptTaxes) {
                printLeft(getStringContainsVatvalue(receiptTax));
                printRight(getStringVatamount(receiptTax), 0, 2);
                lineFeed();
            }

            printLeft(getStringTaxShortTotal());
            printRight(getStringTaxTotalSum(zbonPrint), 0, 2);
            lineFeed(2);

            for (ZbonTaxes receiptTax : receiptTaxes) {
                printLeft(getStringNetVatvalue(receiptTax));
                printRight(getStringNetSum(receiptTax), 0, 2);
                lineFeed();
            }

            printLeft(getStringNetTotal());
            printRight(getStringNetTaxTotalSum(zbonPrint), 0, 2);
            lineFeed(2);

            printLeft(getStringBalance());
            // The balance line shows the same pre-tax total as the gross total line above.
            printRight(getStringPreTaxTotalSum(zbonPrint), 0, 2);
            lineFeed(2);

            //Aggregierte Umsätze in der Zahlungsart
            printLeft(getStringPaymenttypesSummary());
            lineFeed(2);
            List<ZbonPaymenttypesInfo> paymenttypesInfos = zbonPrint.getPaymenttypesInfos();
            for (ZbonPaymenttypesInfo paymentinfo : paymenttypesInfos) {
                printLeft(getStringPaymenttypeName(paymentinfo));
                printRight(getStringPaymenttypeValue(paymentinfo), 0, 2);
                lineFeed();
            }

            boolean isXbon = zbonPrint.isXbon();
            if (isXbon) {
                if (zbonPrint.getExchangeMoneyValue() != null) {
                    printLeft(getExchangeMoneyLabel());
                    printRight(getExchangeMoneyValue(zbonPrint), 0, 2);
                    lineFeed();
                }
                if (zbonPrint.getCashtransitBalanceValue() != null) {
                    printLeft(getCashtransitBalanceValueLabel());
                    printRight(getCashtransitBalanceValue(zbonPrint), 0, 2);
                    lineFeed();
                }
            }

            printLeft(getStringCashdeskQuota());
            printRight(getCashbalanceAsString(zbonPrint), 0, 2);
            lineFeed(2);

            printLeft(getStringCount());
            printRight(getStringSales(), 0, 2);
            lineFeed();
            for (ZbonPaymenttypesInfo paymentinfo : paymenttypesInfos) {
                printLeft(getStringPaymenttypeName(paymentinfo));
                printRight(getStringPaymenttypeCount(paymentinfo), 0, 2);
                lineFeed();
            }
            lineFeed();

            ZbonCancellationInfo cancellation = zbonPrint.getCancellationInfos();
            // Weights 3:1:1 give the label three fifths of the line. Both cancellation rows take
            // count and amount from the same ZbonCancellationInfo; only the label differs.
            printLeft(createColLine(new PrintCol[]{
                    new PrintCol(3, LEFT, getStringCancellationAfter()),
                    new PrintCol(1, LEFT, getStringCancellationCount(cancellation)),
                    new PrintCol(1, RIGHT, getStringCancellationAmount(cancellation))
            }, 0, 2));
            lineFeed();
            printLeft(createColLine(new PrintCol[]{
                    new PrintCol(3, LEFT, getStringCancellationTotal()),
                    new PrintCol(1, LEFT, getStringCancellationCount(cancellation)),
                    new PrintCol(1, RIGHT, getStringCancellationAmount(cancellation))
            }, 0, 2));
            lineFeed();

            // Only a Z-bon gets the memory-deleted note; an X-bon leaves it out.
            if (!isXbon) {
                lineFeed();

                printLeft(getStringMemoryDeleted());
                lineFeed();
            }

            lineFeed(2);

        } catch (ConnectionException | InvalidFontException e) {
            WiLog.i(LOGTAG, "printReceipt", e);
            listener.onDisconnected(INSTANCE);

            try {
                conn.close();
            } catch (ConnectionException er) {
                er.printStackTrace();
            }
            conn = null;

        }
        finally {
            if(conn != null){
                try {
                    conn.close();
                }
                catch(ConnectionException er){
                    er.printStackTrace();
                }
            }
        }
    }

    /**
     * Prints only a payment-provider receipt followed by four blank lines, and only when the
     * printer reports ready; when it is not ready nothing is printed and no exception follows.
     * Unlike the other print methods, any error is rethrown as PrintException after
     * onDisconnected, and conn is kept instead of cleared. No setFont is sent before printing.
     */
    @Override
    public void printPaymentProviderReceipt(PaymentProviderReceiptPrint paymentProviderReceiptPrint)
            throws PrintException {
        try {
            conn.open();

            ZebraPrinter printer = ZebraPrinterFactory.getInstance(PrinterLanguage.CPCL, conn);

            if(printer.getCurrentStatus().isReadyToPrint) {

                printPaymentProviderReceipt(paymentProviderReceiptPrint.getPaymentProviderReceipt());

                lineFeed(4);
            }
        } catch (Exception e) {
            listener.onDisconnected(INSTANCE);
            throw new PrintException(e);
        }
        finally {
            if(conn != null){
                try {
                    conn.close();
                }
                catch(ConnectionException er){
                    WiLog.i(LOGTAG, "printPaymentProviderReceipt", er);
                }
            }
        }
    }

    /**
     * Prints the provider receipt text between two dividing lines, one line per entry, skipping
     * texts for which isSet is false; null prints nothing. It writes to the connection directly,
     * so it only works inside a print method that has opened it.
     */
    private void printPaymentProviderReceipt(PaymentProviderReceipt paymentProviderReceipt) throws ConnectionException, InvalidFontException {
        if (paymentProviderReceipt != null) {
            lineFeed(1);
            printDividingLine(0, 2);
            for (PaymentProviderReceiptLine line : paymentProviderReceipt.getLines()) {
                String text = line.getText();
                if (isSet(text)) {
                    printLeft(text);
                    lineFeed();
                }
            }
            printDividingLine(0, 2);
        }
    }

    /* -------- Field Formatting & partial print functions --------- */

    private void printLinesLeft(String text, String delimiter) throws ConnectionException {
        // Splits text on the delimiter, which String.split treats as a regular expression, and
        // prints each part left-aligned on its own line.
        String lines[] = text.split(delimiter);
        for (String line : lines) {
            printLeft(line);
            lineFeed();
        }
    }

    /**
     * Sends ! U1 utility commands: dot units, font and scale with the line height from
     * calcLineHeight, UTF-8 text, no left margin and a page width of widthInDots. Example: font 0
     * at scale 2 sends SETLP 0 2 18. A table entry of -1 raises InvalidFontException before
     * anything is written.
     */
    private void setFont(int font, int scale) throws InvalidFontException, ConnectionException {
        int height = calcLineHeight(font, scale);
        conn.write(String.format(Locale.GERMAN, "! U1 IN-DOTS\r\n", font, scale, height).getBytes());
        conn.write(String.format(Locale.GERMAN, "! U1 SETLP %d %d %d\r\n", font, scale, height).getBytes());
        conn.write("! U1 ENCODING UTF-8\r\n".getBytes());
        conn.write("! U1 LMARGIN 0\r\n".getBytes());
        conn.write(String.format(Locale.GERMAN, "! U1 PW %d\r\n", this.widthInDots).getBytes());
    }

    /**
     * Looks up the line height in fontHeights and rejects combinations marked -1; font 0 at scale
     * 2 gives 18, while font 1 at scale 1 throws InvalidFontException.
     */
    private int calcLineHeight(int font, int scale) throws InvalidFontException {
        if (font > fontHeights.length || scale >= fontHeights[0].length)
            throw new InvalidFontException();
        int result = fontHeights[font][scale];
        if (result < 0)
            throw new InvalidFontException();
        return result;
    }

    /**
     * Gives how many characters fit on a line: widthInDots divided by the character width with
     * integer division, minus one. Example: 384 dots at font 0 scale 2 (8 dots wide) give 384 / 8
     * - 1 = 47. Fonts 1, 3 and 4 have no width row and throw InvalidFontException.
     */
    private int calculateLineCharWidth(int font, int scale) throws InvalidFontException {
        if(font >= fontWidth.length || scale >= fontWidth[0].length){
            throw new InvalidFontException();
        }
        int[] fontscale = fontWidth[font];
        if(fontscale == null || fontscale[scale] < 0){
            throw new InvalidFontException();
        }
        int fontWidth = fontscale[scale];
        int cild = widthInDots / fontWidth - 1;
        return cild;
    }
    /**
     * Estimates the printed width as character width times length plus one; the print helpers
     * write one space before the text, so that many characters reach the paper. Example: "12,50"
     * at font 0 scale 2 is 8 * 6 = 48 dots.
     */
    private int calcWidthInDots(String line, int font, int scale) throws InvalidFontException {
        int[] fontscale = fontWidth[font];
        if(fontscale == null || fontscale[scale] < 0){
            throw new InvalidFontException();
        }
        int fontWidth = fontscale[scale];
        int widthInDots = fontWidth * (line.length()+1);
        return widthInDots;
    }

    /**
     * Places the text so it ends at the right edge: with 384 dots, a 48-dot text starts at x =
     * 336. No line break is sent, so it can share a line with a preceding printLeft.
     */
    private void printRight(String line, int font, int scale) throws ConnectionException, InvalidFontException {
        int x = widthInDots - calcWidthInDots(line, font, scale);
        conn.write(String.format(Locale.GERMAN, "! U1 X %d\r\n %s", x, line).getBytes());
    }

    /**
     * Starts text at x 0 without a line break; a later lineFeed ends the line.
     */
    private void printLeft(String line) throws ConnectionException {
        conn.write(String.format(Locale.GERMAN, "! U1 X 0\r\n %s", line).getBytes());
    }

    /**
     * Centres text by halving the free space, e.g. (384 - 48 - 1) / 2 = 167 with integer division.
     */
    private void printCenter(String line, int font, int scale) throws ConnectionException, InvalidFontException {
        int textlen = calcWidthInDots(line, font, scale);
        int start = (widthInDots-textlen-1)/2;
        conn.write(String.format(Locale.GERMAN, "! U1 X %d\r\n %s", start, line).getBytes());
    }

    /**
     * Prints the QR code as its own CPCL label 324 dots high, starting at x = (widthInDots - 324)
     * / 2, e.g. 30 with 384 dots. PRINT ends the label and a line feed follows.
     */
    private void printQRCode(String qrLine) throws ConnectionException {
        conn.write("! 0 200 200 324 1 \r\n".getBytes());
        conn.write(String.format(Locale.GERMAN, "CENTER %d\r\n", widthInDots).getBytes());
        conn.write("IN-DOTS\r\n".getBytes());
        conn.write("JOURNAL\r\n".getBytes());
        // QR-Code horizontal zentriert
        conn.write(String.format(Locale.GERMAN, "B QR %d 0 M 2 U 4\r\n", (widthInDots-qrCodeWidth)/2).getBytes());
        conn.write(String.format(Locale.GERMAN, "MA,%s\r\n", qrLine).getBytes());
        conn.write("ENDQR\r\n".getBytes());
        conn.write("PRINT\r\n".getBytes());
        lineFeed();
    }
    /**
     * Prints each newline-separated header line centred with the given font and scale, logging the
     * header and each line.
     */
    private void printHeader(ReceiptPrint receiptPrint, int font, int scale) throws ConnectionException, InvalidFontException {
        WiLog.d(LOGTAG, "PrintHeader");
        String header = getStringReceiptHeader(receiptPrint);
        WiLog.d(LOGTAG, header);
        String[] lines = header.split("\n");
        for(String line:lines){
            WiLog.d(LOGTAG, line);
            printCenter(line, font, scale);
            lineFeed();
        }
    }

    /**
     * Builds the CPCL barcode command from a template, giving BARCODE 128 1 2 50 0 0 followed by
     * the data, and sends it inside a label of its own followed by a line feed.
     */
    private void printBarcode(String ean) throws ConnectionException {
        String barcodeLine = "{command} {type} {width} {ratio} {height} {x} {y} {data}\r\n".replace("{command}", "BARCODE").replace("{type}", "128").replace("{width}", "1").replace("{ratio}", "2").replace("{height}", "50").replace("{x}", "0").replace("{y}", "0").replace("{data}", ean);
        conn.write("! 0 200 200 30 1\r\n".getBytes());
        conn.write(barcodeLine.getBytes());
        conn.write("PRINT\r\n".getBytes());
        lineFeed();
    }

    /**
     * Prints logo.pcx from printer memory at x = (widthInDots - logoWidth) / 2, e.g. (384 - 250) /
     * 2 = 67, in a label logoHeight dots high. The picture comes from the stored file and the
     * height from the last storeImage, so storeImage must have run on this printer first.
     */
    private void printImageCentered(Bitmap logo, GraphicsUtil graphicsUtil, int logoWidth) throws IOException, ConnectionException {
        int logoCenter = (widthInDots - logoWidth) / 2;
        conn.write(String.format(Locale.GERMAN, "! 0 200 200 %d 1\r\n", logoHeight).getBytes());
        conn.write(String.format(Locale.GERMAN, "PCX %d 0 !<logo.pcx\r\n", logoCenter).getBytes());
        conn.write("PRINT\r\n".getBytes());
    }

    private void lineFeed()throws ConnectionException
    {
        lineFeed(1);
    }

    /**
     * Writes linesCount line breaks, at least one: a zero-padded 0 of that length has each 0
     * replaced by CRLF, so 3 gives "000" and then three CRLFs. Zero or negative counts give one
     * break.
     */
    private void lineFeed(int linesCount) throws ConnectionException {
        linesCount = Math.max(linesCount, 1);
        String nLines = String.format("%0" + linesCount + "d", 0).replace("0", "\r\n"); //Java: eine Null je gewünschtem Zeilenumbruch
        conn.write(nLines.getBytes());
    }

    /**
     * Scales the bitmap to logoWidth keeping its aspect ratio, stores the resulting height in
     * logoHeight and uploads the image as logo.pcx. Example: a 500 x 200 logo at width 250 has
     * factor 0.5 and becomes 250 x 100; fractional heights are truncated.
     */
    private void storeImage(Bitmap logo, GraphicsUtil graphicsUtil, int logoWidth) throws IOException, ConnectionException, ZebraIllegalArgumentException {
        double factor = (double)logoWidth/logo.getWidth();
        logoHeight = (int)(logo.getHeight()*factor);
        Bitmap scaledImage = Bitmap.createScaledBitmap(logo, logoWidth, logoHeight, true);

        graphicsUtil.storeImage("logo.pcx", ZebraImageFactory.getImage(scaledImage), logoWidth, logoHeight);
    }

    /**
     * Prints a line of dashes as long as calculateLineCharWidth allows, e.g. 47, then ends the
     * line; unknown fonts throw before anything is written.
     */
    private void printDividingLine(int font, int scale) throws InvalidFontException, ConnectionException {
        int charAnz = calculateLineCharWidth(font,scale);
        String lineStr = String.format("%0" + charAnz + "d", 0); //Java: eine Null je Zeichen der Linie
        printLeft(lineStr.replace("0", "-")); //Trennlinie
        lineFeed();
    }
    /**
     * Lays out columns within one line of calculateLineCharWidth characters, giving each column a
     * rounded share proportional to its weight. When rounding would overrun the line, the
     * overrunning column is shortened so the total stays at the line length. Values that do not
     * fit are cut to the column width; shorter ones are padded on the right, left or both sides by
     * align. Example: 47 characters and weights 2, 1, 1 give 11.75 per weight, so 24 and 12, and
     * the last column's 12 shrinks to 11. The result carries no line break.
     */
    private String createColLine(PrintCol[] cols, int font, int scale) throws InvalidFontException {
        int totalWeight = 0;
        for(PrintCol col: cols){
            totalWeight += col.weight;
        }
        int totalLength = calculateLineCharWidth(font, scale);
        double perWeightLen = (((double)totalLength)/totalWeight);
        StringBuilder builder = new StringBuilder();
        int totalColLen = 0;
        for(PrintCol col: cols){
            int colLen = (int)Math.round(perWeightLen*col.weight);
            totalColLen += colLen;
            if(totalLength < totalColLen){
                colLen = colLen - (totalColLen - totalLength);
            }
            if(col.value.length() >= colLen){
                builder.append(col.value.substring(0, colLen));
                continue;
            }
            // Padding is built like the line breaks in lineFeed: a zero-padded 0 of the wanted
            // length with each 0 turned into a space.
            String spaceStr = String.format("%0" + (colLen - col.value.length()) + "d", 0).replace("0", " ");
            if(col.align == LEFT){
                builder.append(col.value);
                builder.append(spaceStr);
            }
            else if(col.align == RIGHT){
                builder.append(spaceStr);
                builder.append(col.value);
            }
            else{
                // With odd padding, centre alignment puts the smaller half on the left, e.g. 5
                // spaces become 2 before and 3 after.
                int sublen = (spaceStr.length() / 2);
                builder.append(spaceStr.substring(0, sublen));
                builder.append(col.value);
                builder.append(spaceStr.substring(sublen));
            }

        }
        return builder.toString();
    }

    /**
     * SETBOLD 2 turns on bold for following text until setWeightNormal sends SETBOLD 0.
     */
    private void setWeightBold() throws ConnectionException {
        conn.write("! U1 SETBOLD 2\r\n".getBytes());
    }
    private void setWeightNormal() throws ConnectionException {
        conn.write("! U1 SETBOLD 0\r\n".getBytes());
    }

    /**
     * One column for createColLine: weight is raised to at least 1 and align is clamped to 0..2,
     * so out-of-range values still produce a line.
     */
    private class PrintCol{
        final public int weight;
        final public int align;
        final public String value;

        PrintCol(int weight, int align, String value){
            this.weight = Math.max(weight, 1);
            // 0 = links, 1 = rechts, 2 = zentriert
            this.align = Math.min(Math.max(align, LEFT), 2);
            this.value = value;
        }
    }
    /**
     * Thrown when a font or scale has no usable entry in the height or width tables; the print
     * methods catch it together with connection errors.
     */
    private static class InvalidFontException extends Exception{

        @Override
        public String getMessage() {
            return "This font has no fixed width or is invalid";
        }
    }
}
