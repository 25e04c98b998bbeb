package com.tormetra.android.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.sewoo.port.android.BluetoothPort;
import com.tormetra.android.print.exception.ModeNotSetException;
import com.tormetra.android.print.exception.ModeUnsupportedException;
import com.tormetra.android.print.exception.PrinterNotSetException;
import com.tormetra.android.print.exception.PrinterUnsupportedException;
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
import com.tormetra.android.print.sewoo.SewooHelper;
import com.tormetra.android.print.sunmi.SunmiHelper;
import com.tormetra.android.print.zebra.ZebraHelper;
import com.tormetra.android.print.zq.ZQ110Helper;
import com.zebra.sdk.comm.BluetoothConnectionInsecure;
import com.zebra.zq110.connectivity.BluetoothService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import woyou.aidlservice.jiqiuv5.WoyouServiceStandIn;

/** The print jobs through PrintUtils, each printer family behind its stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PrintUtilsTest {

    static final Charset CP1252 = Charset.forName("windows-1252");
    static final String ZQ110_MAC = "00:19:0E:A0:00:01", SEWOO_MAC = "00:12:6F:00:00:02", ZEBRA_MAC = "AC:3F:A4:00:00:03";
    static final String QR = "V0;Kasse3;Kassenbeleg-V1;Beleg^3.98_0.00_0.00_0.00_0.00^3.98:Unbar;1042;TSE-Signatur";

    final Application app = RuntimeEnvironment.getApplication();
    final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    final HashSet<BluetoothDevice> paired = new HashSet<>();

    @Before
    public void setUp() {
        Locale.setDefault(Locale.GERMANY);
        for (Class<?> helper : new Class<?>[]{ZQ110Helper.class, SewooHelper.class, ZebraHelper.class, SunmiHelper.class}) {
            ReflectionHelpers.setStaticField(helper, "INSTANCE", null);
        }
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(adapter).setEnabled(true);
        shadowOf(pair("11:22:33:44:55:66", "Kopfhoerer")).setBluetoothClass(new BluetoothClass(BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES));
        BluetoothService.clearCaptures();
        BluetoothConnectionInsecure.clearCaptures();
        BluetoothPort.getInstance().disconnect();
        BluetoothPort.getInstance().clearCapture();
    }

    @After
    public void tearDown() {
        ShadowBuild.reset();
    }

    BluetoothDevice pair(String mac, String name) {
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        paired.add(device);
        shadowOf(adapter).setBondedDevices(new HashSet<>(paired));
        return device;
    }

    void use(int printer, int mode) throws Exception {
        PrintUtils.setActivePrinter(app, printer);
        if (mode != Constants.Mode.NONE) {
            PrintUtils.setActiveMode(app, mode);
        }
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String zq110() {
        return new String(BluetoothService.captured(ZQ110_MAC), CP1252);
    }

    static String sewoo() {
        return new String(BluetoothPort.getInstance().captured(), CP1252);
    }

    static String zebra() {
        return new String(BluetoothConnectionInsecure.captured(ZEBRA_MAC), StandardCharsets.UTF_8);
    }

    static ReceiptPrint receipt() {
        ReceiptPrint r = new ReceiptPrint();
        r.setCustomername("Hofladen Sonnenfeld");
        r.setCustomeraddress("Feldweg 1\\n12345 Grünau");
        r.setTaxnumber("12/345/67890");
        r.setReceiptDate(1718458496789L);
        r.setProductorderTypeId(1L);
        ReceiptitemPrint item = new ReceiptitemPrint();
        item.setItemName("Äpfel Elstar");
        item.setItemQuantity(2);
        item.setPackingunitName("kg");
        item.setItemUnitPrice(1.99);
        item.setItemPrice(3.98);
        item.setVatShortDescription("B");
        r.addReceiptitemPrint(item);
        r.setOrderTotal(3.98);
        ReceiptTaxItem vat = new ReceiptTaxItem();
        vat.setVatShortDescription("B");
        vat.setTaxrate(7);
        vat.setNetSum(3.72);
        vat.setTaxSum(0.26);
        vat.setBruttoSum(3.98);
        ReceiptTax tax = new ReceiptTax();
        tax.addReceiptTaxItem(vat);
        r.setReceiptTax(tax);
        PaymentPrint card = new PaymentPrint("Karte", 3.98);
        PaymentProviderReceipt terminal = new PaymentProviderReceipt();
        terminal.addLine(new PaymentProviderReceiptLine("KUNDENBELEG"));
        terminal.addLine(new PaymentProviderReceiptLine("Trace-Nr. 000001"));
        card.setProviderCustomerReceipt(terminal);
        r.setPaymentPrints(Collections.singletonList(card));
        r.setVendorNumber("7");
        r.setReceiptnumber("1042");
        r.setCashdeskNumber("3");
        r.setLocationName("Hofladen");
        ReceiptSecurityData security = new ReceiptSecurityData();
        security.setType(ReceiptSecurityData.TYPE_TSE);
        security.setQrCode(QR);
        r.setReceiptSecurityData(security);
        r.setFooter("Danke für Ihren Einkauf!");
        return r;
    }

    static ZbonPrint zbon(boolean xbon) {
        ZbonPrint z = new ZbonPrint();
        z.setCustomername("Hofladen Sonnenfeld");
        z.setTimestamp(1718458496789L);
        z.setTaxnumber("12/345/67890");
        z.setCashdesknumber(3L);
        z.setZbonnumber(17L);
        z.setXbon(xbon);
        z.setPractisemode(xbon);
        z.setFirstReceiptnumber(1001L);
        z.setLastReceiptnumber(1042L);
        PreTaxSumEntry kg = new PreTaxSumEntry();
        kg.setLabel("kg");
        kg.setPretaxsum(107.0);
        z.setPreTaxSumEntries(Collections.singletonList(kg));
        z.setPreTaxTotalSum(107.0);
        z.setTaxTotalSum(7.0);
        ZbonTaxes seven = new ZbonTaxes();
        seven.setVatvalue(7.0);
        seven.setVatamount(7.0);
        seven.setNetsum(100.0);
        z.setTaxdata(Collections.singletonList(seven));
        ZbonPaymenttypesInfo cash = new ZbonPaymenttypesInfo();
        cash.setPaymenttypeName("Bar");
        cash.setPaymenttypeValue(107.0);
        cash.setPaymenttypeCount(12L);
        z.setPaymenttypesInfos(Collections.singletonList(cash));
        z.setExchangeMoneyValue(50.0);
        z.setCashbalance(157.0);
        ZbonCancellationInfo cancellations = new ZbonCancellationInfo();
        cancellations.setCancellationCount(1);
        cancellations.setCancellationAmount(2.5);
        z.setCancellationInfos(cancellations);
        return z;
    }

    static SelfpickerPrint label(long number, String barcode) {
        SelfpickerPrint s = new SelfpickerPrint();
        s.setCustomerName("Erdbeerfeld Nord");
        s.setBundleNumber(number);
        s.setBundleTare(0.25);
        s.setBundleStarted(1718458496789L);
        s.setBarcode(barcode);
        return s;
    }

    static void assertReceipt(String out) {
        for (String part : new String[]{"Hofladen Sonnenfeld", "Grünau", "Äpfel Elstar", "03,98 B", "SUMME", "Gegeben Karte",
                "KUNDENBELEG", "Trace-Nr. 000001", "7,0%", "03,72", "00,26", "Bonnummer: 1042", "Kassennummer: 3",
                "TSE: ", QR, "Danke für Ihren Einkauf!"}) {
            assertTrue(part + " in " + out, out.contains(part));
        }
    }

    @Test
    public void salesReceiptOnZq110PicksThePairedZq110AndSendsEscPos() throws Exception {
        pair(ZQ110_MAC, "ZQ110");
        use(Constants.Printer.ZQ110, Constants.Mode.BLUETOOTH);
        PrintUtils.printReceipt(app, receipt());
        await(() -> zq110().contains("Danke"));
        String out = zq110();
        assertReceipt(out);
        assertTrue(out.contains("\u001b$,\u0001"));                           // price column at dot 300
        assertTrue(out.contains("\u001d(k" + (char) (QR.length() + 3) + "\u00001P0" + QR)); // QR code stored
        assertTrue(out.endsWith("\n\n"));
    }

    @Test
    public void salesReceiptOnSewooEndsWithCut() throws Exception {
        pair(SEWOO_MAC, "SEWOO LK-P30");
        use(Constants.Printer.SEWOO, Constants.Mode.NONE);   // Sewoo is Bluetooth only: no mode needed
        PrintUtils.printReceipt(app, receipt());
        await(() -> sewoo().contains("\u001dVB\u0000"));
        String out = sewoo();
        assertReceipt(out);
        assertTrue(out.startsWith("\u001bt\u0010"));
        assertTrue(out.endsWith("\n\n\n\n\u001dVB\u0000"));
    }

    @Test
    public void salesReceiptOnZebraIsCpclWithQrCode() throws Exception {
        pair(ZEBRA_MAC, "ZQ220");
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(ZebraHelper.PREF_ZEBRA_2XX_BLUETOOTH_DEVICE + "_device_address", ZEBRA_MAC).commit();
        use(Constants.Printer.ZEBRA, Constants.Mode.NONE);
        PrintUtils.printReceipt(app, receipt());
        await(() -> zebra().contains("Danke"));
        String out = zebra();
        assertReceipt(out);
        assertTrue(out.contains("! U1 ENCODING UTF-8\r\n! U1 LMARGIN 0\r\n! U1 PW 384\r\n"));
        assertTrue(out.contains("B QR 30 0 M 2 U 4\r\nMA," + QR + "\r\nENDQR\r\nPRINT\r\n"));
        // each card terminal line on a line of its own
        assertTrue(out.contains(" KUNDENBELEG\r\n! U1 X 0\r\n Trace-Nr. 000001\r\n"));
    }

    @Test
    public void salesReceiptWithoutTaxDataIsPrintedToTheEnd() throws Exception {
        pair(ZEBRA_MAC, "ZQ220");
        use(Constants.Printer.ZEBRA, Constants.Mode.NONE);   // no stored address: discovery
        ReceiptPrint r = receipt();
        r.setReceiptTax(null);
        PrintUtils.printReceipt(app, r);
        await(() -> zebra().contains("Danke"));
        assertTrue(zebra().contains("Danke für Ihren Einkauf!"));
        assertFalse(zebra().contains("Summe  "));
    }

    @Test
    public void salesReceiptOnSunmiAndTheCustomerDisplay() throws Exception {
        WoyouServiceStandIn sunmi = new WoyouServiceStandIn();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("woyou.aidlservice.jiqiuv5", "PrinterService"), sunmi);
        ShadowBuild.setBrand("SUNMI");
        use(Constants.Printer.SUNMI, Constants.Mode.NONE);
        PrintUtils.printReceipt(app, receipt());
        PrintUtils.displayLCDText(app, "Summe", "3,98 EUR");
        await(() -> sunmi.paper().contains("[CUT]") && !sunmi.display().isEmpty());
        assertReceipt(sunmi.paper());
        assertTrue(sunmi.paper().contains("[QR:" + QR + "]"));
        assertEquals(Collections.singletonList("Summe\n3,98 EUR"), sunmi.display());
    }

    @Test
    public void customerDisplayOnlyOnSunmiDevices() throws Exception {
        WoyouServiceStandIn sunmi = new WoyouServiceStandIn();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("woyou.aidlservice.jiqiuv5", "PrinterService"), sunmi);
        ShadowBuild.setBrand("generic");
        PrintUtils.displayLCDText(app, "Willkommen");
        await(() -> false);
        assertTrue(sunmi.display().isEmpty());
    }

    @Test
    public void zbonAndXbon() throws Exception {
        pair(ZQ110_MAC, "ZQ110");
        use(Constants.Printer.ZQ110, Constants.Mode.BLUETOOTH);
        PrintUtils.printZbon(app, zbon(false));
        await(() -> zq110().contains("Speicher gelöscht"));
        String z = zq110();
        for (String part : new String[]{"Z-Bon Nr. 17", "Erste Bonnummer: 1001", "Letzte Bonnummer: 1042", "Brutto gesamt",
                "107,00", "enth. MwSt 7,0", "07,00", "Netto 7,0", "100,00", "Umsätze nach Zahlungsart", "Bar Umsatz",
                "Kassensoll", "157,00", "Nachstornos", "02,50"}) {
            assertTrue(part + " in " + z, z.contains(part));
        }
        assertFalse(z.contains("Wechselgeld"));

        BluetoothService.clearCaptures();
        PrintUtils.printZbon(app, zbon(true));
        await(() -> zq110().contains("Stornos gesamt"));
        String x = zq110();
        assertTrue(x.contains("X-Bon Übungsmodus"));
        assertTrue(x.contains("Wechselgeld"));
        assertFalse(x.contains("Speicher gelöscht"));
    }

    @Test
    public void selfpickerLabelsWithBarcode() throws Exception {
        pair(SEWOO_MAC, "SEWOO LK-P30");
        use(Constants.Printer.SEWOO, Constants.Mode.BLUETOOTH);
        PrintUtils.printSelfpicker(app, Arrays.asList(label(41, "SP000041"), label(42, "SP000042")));
        await(() -> sewoo().contains("\u001dVB\u0000"));
        String batch = sewoo();
        assertTrue(batch.contains("Erdbeerfeld Nord"));
        assertTrue(batch.contains("Gebinde-Nr.: 41") && batch.contains("Gebinde-Nr.: 42"));
        assertTrue(batch.contains("Tara Gebinde: 0,250 kg"));
        assertTrue(batch.contains("\u001dk\u0049\n{BSP000042"));

        pair(ZQ110_MAC, "ZQ110");
        use(Constants.Printer.ZQ110, Constants.Mode.BLUETOOTH);
        PrintUtils.printSelfpicker(app, label(43, "sp000043"));
        await(() -> zq110().contains("SP000043"));
        PrintUtils.finishPrintSelfpickers(app);
        await(() -> zq110().endsWith("\n\n\n\n"));
        assertTrue(zq110().contains("\u001dk\u0049\n{BSP000043"));
    }

    @Test
    public void cardTerminalReceiptOnItsOwn() throws Exception {
        pair(SEWOO_MAC, "SEWOO LK-P30");
        use(Constants.Printer.SEWOO, Constants.Mode.BLUETOOTH);
        PaymentProviderReceiptPrint print = new PaymentProviderReceiptPrint();
        print.setPaymentProviderReceipt(receipt().getPaymentPrints().get(0).getProviderCustomerReceipt());
        PrintUtils.printPaymentProviderReceipt(app, print);
        await(() -> sewoo().contains("\u001dVB\u0000"));
        String dashes = "------------------------------";
        assertTrue(sewoo().contains(dashes + "\n\u001b$\u0000\u0000\u001ba\u0000\u001b!\u0000\u001d!\u0000KUNDENBELEG \n"));
        assertTrue(sewoo().contains("Trace-Nr. 000001 \n\u001b$\u0000\u0000\u001ba\u0000\u001b!\u0000\u001d!\u0000" + dashes));
    }

    @Test
    public void printerAndModeChoiceWithTheirErrors() throws Exception {
        try {
            PrintUtils.printReceipt(app, receipt());
            fail("no printer chosen");
        } catch (PrinterNotSetException expected) {
        }
        try {
            PrintUtils.setActivePrinter(app, Constants.Printer.NONE);
            fail("NONE cannot be chosen");
        } catch (PrinterUnsupportedException expected) {
        }
        try {
            PrintUtils.setActiveMode(app, 7);
            fail("no such mode");
        } catch (ModeUnsupportedException expected) {
        }
        PrintUtils.setActivePrinter(app, Constants.Printer.ZQ110);
        assertEquals(Constants.Printer.ZQ110, PrintUtils.getActivePrinter(app));
        try {
            PrintUtils.printZbon(app, zbon(false));
            fail("the ZQ110 needs a mode");
        } catch (ModeNotSetException expected) {
        }
        PrintUtils.setActivePrinter(app, Constants.Printer.ANYPOS30);
        try {
            PrintUtils.printReceipt(app, receipt());
            fail("the AnyPOS printer has no helper");
        } catch (PrinterNotSetException expected) {
        }
    }

    @Test
    public void nothingIsPrintedWithoutAPairedPrinter() throws Exception {
        use(Constants.Printer.ZQ110, Constants.Mode.BLUETOOTH);
        PrintUtils.printReceipt(app, receipt());
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(ZebraHelper.PREF_ZEBRA_2XX_BLUETOOTH_DEVICE + "_device_address", ZEBRA_MAC).commit();
        use(Constants.Printer.ZEBRA, Constants.Mode.NONE);
        PrintUtils.printReceipt(app, receipt());
        await(() -> false);
        assertEquals(0, BluetoothService.captured(ZQ110_MAC).length);
        assertEquals(0, BluetoothConnectionInsecure.captured(ZEBRA_MAC).length);
    }

    @Test
    public void thePrintTextsKeepTheIdsOfThePrintR() throws Exception {
        java.lang.reflect.Field[] fields = R.string.class.getFields();
        assertEquals(45, fields.length);
        for (java.lang.reflect.Field field : fields) {
            assertEquals(field.getName(), app.getResources().getResourceEntryName(field.getInt(null)));
            assertFalse(app.getString(field.getInt(null)).isEmpty());
        }
    }

    @Test
    public void posHardwareDetection() {
        ShadowBuild.setBrand("sunmi");
        ShadowBuild.setDevice("anzhen4_mrd8");
        assertTrue(PrintUtils.isSunmiDevice());
        assertTrue(PrintUtils.isAnyposDevice());
        ShadowBuild.setBrand("samsung");
        ShadowBuild.setDevice("a52q");
        assertFalse(PrintUtils.isSunmiDevice());
        assertFalse(PrintUtils.isAnyposDevice());
    }
}
