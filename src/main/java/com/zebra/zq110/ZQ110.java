/*
 * Turns each public call into printer command bytes and hands them to a ServiceManager, which owns
 * the connection. Discovery, connect and disconnect calls are passed straight through. Print calls
 * build their bytes in a ByteBuffer sized beforehand, using the code page or maximum width read
 * from the ServiceManager, and pass them to executeCommand with an autoFeed flag. Queries and
 * NV-image operations pass a PROCESS_ code with an argument instead. The only state kept here is
 * the page-mode flag: setPageMode sets it, setStandardMode and formFeed clear it, and it decides
 * whether text and 1D barcodes get the security-code prefix, whether QR codes get an alignment
 * prefix, and whether the print-area, direction and vertical-position setters send anything at
 * all. Errors found before sending are posted to the application handler with this object's
 * hashCode as the message obj.
 */
package com.zebra.zq110;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.usb.UsbDevice;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.zebra.zq110.print.BarCodeManager;
import com.zebra.zq110.print.BitmapManager;
import com.zebra.zq110.property.CodePageManager;
import com.zebra.zq110.service.ServiceManager;
import com.zebra.zq110.utility.Command;
import com.zebra.zq110.utility.TripleDes;

import io.sentry.android.core.SentryLogcatAdapter;

import java.nio.ByteBuffer;

/**
 * Each instance has its own ServiceManager and page-mode flag. Every error message it posts
 * carries its hashCode, so a handler shared by several instances can tell which one reported.
 */
public class ZQ110 {

  /////////////////////////////////////////////////////////////////////////////
  //
  // DEBUG
  //
  /////////////////////////////////////////////////////////////////////////////
  public static final String TAG = "ZQ110";
  /**
   * Every log call in the class checks this flag first, so the log strings are not built while it
   * is false. It is static and not final, so changing it affects all instances at once.
   */
  public static boolean D = false;

  /////////////////////////////////////////////////////////////////////////////
  //
  // MESSAGE
  //
  /////////////////////////////////////////////////////////////////////////////
  /**
   * 状態通知を識別する {@link Message}.
   */
  public static final int MESSAGE_STATE_CHANGE = 1;
  /**
   * 読み込みの完了を識別する {@link Message}.
   */
  public static final int MESSAGE_READ = 2;
  /**
   * 書き込みの完了を識別する {@link Message}.
   */
  public static final int MESSAGE_WRITE = 3;
  /**
   * デバイスの名称を識別する {@link Message}.
   */
  public static final int MESSAGE_DEVICE_NAME = 4;
  /**
   * テキストを識別する {@link Message}.
   */
  public static final int MESSAGE_TOAST = 5;
  /**
   * デバッグ情報を識別する {@link Message}.
   */
  public static final int MESSAGE_LOG = 6;
  /**
   * Set the Bluetooth device.
   */
  public static final int MESSAGE_BLUETOOTH_DEVICE_SET = 7;
  /**
   * Printing completed.
   */
  public static final int MESSAGE_PRINT_COMPLETE = 8;
  /**
   * These are message codes the application handler may receive. The numbering skips 9 and 11, so
   * match on the constants rather than on a range.
   */
  public static final int MESSAGE_USB_DEVICE_SET = 10;
  public static final int MESSAGE_NETWORK_DEVICE_SET = 12;
  /**
   * Posted by print1dBarcode and printQrCode when BarCodeManager returns null for the given
   * arguments. Nothing is sent to the printer in that case.
   */
  public static final int MESSAGE_ERROR_INVALID_ARGUMENT = 13;
  /**
   * Posted by printBitmap(String) when an OutOfMemoryError escapes decoding or printing. Also
   * posted by both bitmap conversions when BitmapManager throws a RuntimeException.
   */
  public static final int MESSAGE_ERROR_OUT_OF_MEMORY = 14;
  /**
   * Posted only by defineNvImage(Bitmap), when the assembled command would exceed
   * MAX_NV_GRAPHIC_SIZE.
   */
  public static final int MESSAGE_ERROR_NV_MEMORY_CAPACITY = 15;

  /////////////////////////////////////////////////////////////////////////////
  //
  // STATE
  //
  /////////////////////////////////////////////////////////////////////////////
  /**
   * State: 何もしていない.
   */
  public static final int STATE_NONE = 0;
  /**
   * State: 接続中.
   */
  public static final int STATE_CONNECTING = 1;
  /**
   * State: 接続済み.
   */
  public static final int STATE_CONNECTED = 2;

  /////////////////////////////////////////////////////////////////////////////
  //
  // PROCESS
  //
  /////////////////////////////////////////////////////////////////////////////
  public static final int PROCESS_NONE = 0;
  /**
   * Process codes are passed as the first argument to ServiceManager.executeCommand when a call
   * needs handling beyond a plain byte send, such as a reply or a special transfer.
   */
  public static final int PROCESS_RESPONSE = 1;
  public static final int PROCESS_GET_STATUS = 2;
  /**
   * getStatus sends this code rather than PROCESS_GET_STATUS, always with an argument of 0.
   */
  public static final int PROCESS_GET_STATUS1 = 3;
  public static final int PROCESS_GET_STATUS2 = 4;
  public static final int PROCESS_GET_PRINTER_ID = 5;
  public static final int PROCESS_AUTO_STATUS_BACK = 6;
  /**
   * executeDirectIo uses this code only when its direct flag is true, passing the caller's bytes
   * as the argument.
   */
  public static final int PROCESS_EXECUTE_DIRECT_IO = 7;
  public static final int PROCESS_SET_SINGLE_BYTE_FONT = 8;
  public static final int PROCESS_GET_NV_IMAGE_KEY_CODES = 9;
  /**
   * defineNvImage passes its whole definition command under this code, not through the plain
   * command path.
   */
  public static final int PROCESS_DEFINE_NV_IMAGE = 10;
  /**
   * Both single-key removal and remove-all use this code, each with a different command array.
   */
  public static final int PROCESS_REMOVE_NV_IMAGE = 11;
  public static final int PROCESS_UPDATE_FIRMWARE = 12;
  public static final int PROCESS_CONNECTED = 13;
  public static final int PROCESS_MSR_TRACK = 14;
  public static final int PROCESS_GET_BATTERY_STATUS = 15;
  public static final int PROCESS_GET_MSR_MODE = 16;
  public static final int PROCESS_GET_SENTINEL_CHARACTER1 = 17;
  public static final int PROCESS_GET_SENTINEL_CHARACTER2 = 18;
  public static final int PROCESS_GET_SENTINEL_CHARACTER3 = 19;

  /////////////////////////////////////////////////////////////////////////////
  //
  // KEY
  //
  /////////////////////////////////////////////////////////////////////////////
  /** デバイスの名称を格納するキー. */
  public static final String KEY_STRING_DEVICE_NAME = "device_name";
  /** トーストを格納するキー. */
  public static final String KEY_STRING_TOAST = "toast";
  /** フラグを格納するキー. */
  public static final String KEY_STRING_DIRECT_IO = "direct_io";
  /** プリンタ設定ID */
  public static final String KEY_STRING_PRINTER_ID = "printer_id";
  /** コードページ */
  public static final String KEY_STRING_CODE_PAGE = "code_page";
  /** Track 1 Data */
  public static final String KEY_STRING_MSR_TRACK1 = "msr_track1";
  /** Track 2 Data */
  public static final String KEY_STRING_MSR_TRACK2 = "msr_track2";
  /** Track 3 Data */
  public static final String KEY_STRING_MSR_TRACK3 = "msr_track3";

  public static final String EXECUTE_DIRECT_IO = "EXECUTE_DIRECT_IO";
  public static final String NV_IMAGE_KEY_CODES = "nv_image_key_codes";

  /////////////////////////////////////////////////////////////////////////////
  //
  // PRINTER ID
  //
  /////////////////////////////////////////////////////////////////////////////
  /** Firmware version */
  public static final int PRINTER_ID_FIRMWARE_VERSION = 65;
  /** Manufacturer */
  public static final int PRINTER_ID_MANUFACTURER = 66;
  /** Printer model */
  public static final int PRINTER_ID_PRINTER_MODEL = 67;
  /** Code Page */
  public static final int PRINTER_ID_CODE_PAGE = 69;

  /////////////////////////////////////////////////////////////////////////////
  //
  // ALIGNMENT
  //
  /////////////////////////////////////////////////////////////////////////////
  /** 左揃え */
  public static final int ALIGNMENT_LEFT = 0;
  /** 中央揃え */
  public static final int ALIGNMENT_CENTER = 1;
  /** 右揃え */
  public static final int ALIGNMENT_RIGHT = 2;

  /////////////////////////////////////////////////////////////////////////////
  //
  // CODE PAGE
  //
  /////////////////////////////////////////////////////////////////////////////
  /** 437(USA) */
  public static final byte CODE_PAGE_437_USA = (byte)0x00;
  /** Katakana */
  public static final byte CODE_PAGE_KATAKANA = (byte)0x01;
  /** 850(Multilingual) */
  public static final byte CODE_PAGE_850_MULTILINGUAL = (byte)0x02;
  /** 852(LATIN2) */
  public static final byte CODE_PAGE_852_LATIN2 = (byte)0x12;
  /** 860(Portuguese) */
  public static final byte CODE_PAGE_860_PORTUGUESE = (byte)0x03;
  /** 863(Canadian-French) */
  public static final byte CODE_PAGE_863_CANADIAN_FRENCH = (byte)0x04;
  /** 865(Nordic) */
  public static final byte CODE_PAGE_865_NORDIC = (byte)0x05;
  /** 866(CYRILLIC#2) */
  public static final byte CODE_PAGE_866_CYRILLIC2 = (byte)0x11;
  /** 858(EURO) */
  public static final byte CODE_PAGE_858_EURO = (byte)0x13;
  /** 862(HEBREW/DOS CODE) */
  public static final byte CODE_PAGE_862_HEBREW_DOS_CODE = (byte)0x15;
  /** 864(ARABIC) */
  public static final byte CODE_PAGE_864_ARABIC = (byte)0x16;
  /** 1252(Latin-1) */
  public static final byte CODE_PAGE_1252_LATIN1 = (byte)0x10;
  /** 1251(Cyrillic) */
  public static final byte CODE_PAGE_1251_CYRILLIC = (byte)0x1C;
  /** 1253(Greek) */
  public static final byte CODE_PAGE_1253_GREEK = (byte)0x18;
  /** 1254(TURKISH) */
  public static final byte CODE_PAGE_1254_TURKISH = (byte)0x19;
  /** 1255(Hebrew/New Code) */
  public static final byte CODE_PAGE_1255_HEBREW_NEW_CODE = (byte)0x21;
  /** 1257(BALTIC) */
  public static final byte CODE_PAGE_1257_BALTIC = (byte)0x1A;
  /** 1256(ARABIC) */
  public static final byte CODE_PAGE_1256_ARABIC = (byte)0x28;
  /** 1258(VIETNAM) */
  public static final byte CODE_PAGE_1258_VIETNAM = (byte)0x29;
  /** 737(GREEK DOS CODE) */
  public static final byte CODE_PAGE_737_GREEK = (byte)0x1D;
  /** 775(BALTIC-KS16) */
  public static final byte CODE_PAGE_775_BALTIC = (byte)0x1E;
  /** 928(GREEK-ELOT) */
  public static final byte CODE_PAGE_928_GREEK = (byte)0x26;
  /** 857(TURKISH) */
  public static final byte CODE_PAGE_857_TURKISH = (byte)0x25;
  /** 855(CYRILLIC) */
  public static final byte CODE_PAGE_855_CYRILLIC = (byte)0x24;
  /** Thai 14 */
  public static final byte CODE_PAGE_THAI14 = (byte)0x1F;
  /** Thai 42 */
  public static final byte CODE_PAGE_THAI42 = (byte)0x17;
  /** Thai 11 */
  public static final byte CODE_PAGE_THAI11 = (byte)0x22;
  /** Thai 18 */
  public static final byte CODE_PAGE_THAI18 = (byte)0x23;
  /** Thai 16 */
  public static final byte CODE_PAGE_THAI16 = (byte)0x27;
  /** KHMER(CAMBODIA) */
  public static final byte CODE_PAGE_KHMER_CAMBODIA = (byte)0x2A;
  /** FARSI */
  public static final byte CODE_PAGE_FARSI = (byte)0x1B;
  /** 1250(CZECH) */
  public static final byte CODE_PAGE_1250_CZECH = (byte)0x2F;
  /** LATIN9 */
  public static final byte CODE_PAGE_LATIN9 = (byte)0x30;

  /////////////////////////////////////////////////////////////////////////////
  //
  // QR CODE
  //
  /////////////////////////////////////////////////////////////////////////////
  /** QR Code Model 1 */
  public static final int QR_CODE_MODEL1 = 49;
  /** QR Code Model 2 */
  public static final int QR_CODE_MODEL2 = 50;
  /** QR Code ECC L(7%) */
  public static final int QR_CODE_ERROR_CORRECTION_LEVEL_L = 48;
  /** QR Code ECC M(15%) */
  public static final int QR_CODE_ERROR_CORRECTION_LEVEL_M = 49;
  /** QR Code ECC Q(25%) */
  public static final int QR_CODE_ERROR_CORRECTION_LEVEL_Q = 50;
  /** QR Code ECC H(30%) */
  public static final int QR_CODE_ERROR_CORRECTION_LEVEL_H = 51;

  /////////////////////////////////////////////////////////////////////////////
  //
  // GS1 DATABAR
  //
  /////////////////////////////////////////////////////////////////////////////
  /** GS1 DataBar RSS14 */
  public static final int GS1_DATABAR_RSS14 = 50;
  /** GS1 DataBar RSS14 Truncated */
  public static final int GS1_DATABAR_RSS14_TRUNCATED = 51;
  /** GS1 DataBar RSS14 Stacked */
  public static final int GS1_DATABAR_RSS14_STACKED = 52;
  /** GS1 DataBar RSS14 Stacked Omni */
  public static final int GS1_DATABAR_RSS14_STACKED_OMNI = 53;
  /** GS1 DataBar UPC-A Binary */
  public static final int GS1_DATABAR_UPC_A = 56;
  /** GS1 DataBar UPC-E Binary */
  public static final int GS1_DATABAR_UPC_E = 57;
  /** GS1 DataBar EAN-13 Binary */
  public static final int GS1_DATABAR_EAN13 = 58;
  /** GS1 DataBar EAN-8 Binary */
  public static final int GS1_DATABAR_EAN8 = 59;
  /** GS1 DataBar UCC/EAN-128 CC-A and CC-B Binary */
  public static final int GS1_DATABAR_UCC_EAN128_CC_A_B = 60;
  /** GS1 DataBar UCC/EAN-128 CC-C Binary */
  public static final int GS1_DATABAR_UCC_EAN128_CC_C = 61;

  /////////////////////////////////////////////////////////////////////////////
  //
  // AZTEC CODE
  //
  /////////////////////////////////////////////////////////////////////////////
  /** Data mode */
  public static final int AZTEC_DATA_MODE = 0;
  /** GS1 mode */
  public static final int AZTEC_GS1_MODE = 1;
  /** Unicode mode */
  public static final int AZTEC_UNICODE_MODE = 2;

  /////////////////////////////////////////////////////////////////////////////
  //
  // HORIZONTAL TEXT SIZE
  //
  /////////////////////////////////////////////////////////////////////////////
  /** 文字サイズ 横１ */
  public static final int TEXT_SIZE_HORIZONTAL1 = 0;
  /** 文字サイズ 横２ */
  public static final int TEXT_SIZE_HORIZONTAL2 = 16;
  /** 文字サイズ 横３ */
  public static final int TEXT_SIZE_HORIZONTAL3 = 32;
  /** 文字サイズ 横４ */
  public static final int TEXT_SIZE_HORIZONTAL4 = 48;
  /** 文字サイズ 横５ */
  public static final int TEXT_SIZE_HORIZONTAL5 = 64;
  /** 文字サイズ 横６ */
  public static final int TEXT_SIZE_HORIZONTAL6 = 80;
  /** 文字サイズ 横７ */
  public static final int TEXT_SIZE_HORIZONTAL7 = 96;
  /** 文字サイズ 横８ */
  public static final int TEXT_SIZE_HORIZONTAL8 = 112;

  /////////////////////////////////////////////////////////////////////////////
  //
  // VERTICAL TEXT SIZE
  //
  /////////////////////////////////////////////////////////////////////////////
  /** 文字サイズ 縦１ */
  public static final int TEXT_SIZE_VERTICAL1 = 0;
  /** 文字サイズ 縦２ */
  public static final int TEXT_SIZE_VERTICAL2 = 1;
  /** 文字サイズ 縦３ */
  public static final int TEXT_SIZE_VERTICAL3 = 2;
  /** 文字サイズ 縦４ */
  public static final int TEXT_SIZE_VERTICAL4 = 3;
  /** 文字サイズ 縦５ */
  public static final int TEXT_SIZE_VERTICAL5 = 4;
  /** 文字サイズ 縦６ */
  public static final int TEXT_SIZE_VERTICAL6 = 5;
  /** 文字サイズ 縦７ */
  public static final int TEXT_SIZE_VERTICAL7 = 6;
  /** 文字サイズ 縦８ */
  public static final int TEXT_SIZE_VERTICAL8 = 7;

  /////////////////////////////////////////////////////////////////////////////
  //
  // TEXT ATTRIBUTE
  //
  /////////////////////////////////////////////////////////////////////////////
  /** Attribute Font A */
  public static final int TEXT_ATTRIBUTE_FONT_A = 0;
  /** Attribute Font B */
  public static final int TEXT_ATTRIBUTE_FONT_B = 1;
  /** Attribute Font C */
  public static final int TEXT_ATTRIBUTE_FONT_C = 2;
  /** Attribute Underline1 */
  public static final int TEXT_ATTRIBUTE_UNDERLINE1 = 4;
  /** Attribute Underline2 */
  public static final int TEXT_ATTRIBUTE_UNDERLINE2 = 8;
  /** Attribute Emphasized */
  public static final int TEXT_ATTRIBUTE_EMPHASIZED = 16;
  /** Attribute Reverse */
  public static final int TEXT_ATTRIBUTE_REVERSE = 32;

  /////////////////////////////////////////////////////////////////////////////
  //
  // BITMAP WIDTH
  //
  /////////////////////////////////////////////////////////////////////////////
  /** No Width */
  public static final int BITMAP_WIDTH_NONE = 0;
  /** Full Width */
  public static final int BITMAP_WIDTH_FULL = -1;

  /////////////////////////////////////////////////////////////////////////////
  //
  // MSR MODE
  //
  /////////////////////////////////////////////////////////////////////////////
  public static final int MSR_MODE_TRACK123_COMMAND = 0x41;
  /**
   * Compare these against the mode reported after getMsrMode. setMsrReaderMode does not take any
   * of them; it always sends one fixed command.
   */
  public static final int MSR_MODE_TRACK1_AUTO = 0x42;
  public static final int MSR_MODE_TRACK2_AUTO = 0x43;
  public static final int MSR_MODE_TRACK3_AUTO = 0x44;
  public static final int MSR_MODE_TRACK12_AUTO = 0x45;
  public static final int MSR_MODE_TRACK23_AUTO = 0x46;
  public static final int MSR_MODE_TRACK123_AUTO = 0x47;
  public static final int MSR_MODE_NOT_USED = 0x48;

  /////////////////////////////////////////////////////////////////////////////
  //
  // HRI CHARACTER
  //
  /////////////////////////////////////////////////////////////////////////////
  /** Printable characters are not printed. */
  public static final int HRI_CHARACTER_NOT_PRINTED = 0;
  /** Printable characters are printed above bar code. */
  public static final int HRI_CHARACTERS_ABOVE_BAR_CODE = 1;
  /** Printable characters are printed below bar code. */
  public static final int HRI_CHARACTERS_BELOW_BAR_CODE = 2;
  /** Printable characters are printed above and below bar code. */
  public static final int HRI_CHARACTERS_ABOVE_AND_BELOW_BAR_CODE = 3;

  /////////////////////////////////////////////////////////////////////////////
  //
  // AUTOMATE STATUS BACK
  //
  /////////////////////////////////////////////////////////////////////////////
  /** No paper. */
  public static final int AUTO_STATUS_NO_PAPER = 12;
  /** Off-line. */
  public static final int AUTO_STATUS_OFF_LINE = 8;
  /** The cover is open. */
  public static final int AUTO_STATUS_COVER_OPEN = 32;
  /** Paper fed. */
  public static final int AUTO_STATUS_PAPER_FED = 64;
  /** The printer encountered a recoverable error. */
  public static final int AUTO_STATUS_AUTO_RECOVERABLE_ERROR = 4;
  /** The printer encountered an unrecoverable error. */
  public static final int AUTO_STATUS_UNRECOVERABLE_ERROR = 2;

  /////////////////////////////////////////////////////////////////////////////
  //
  // DIRECTION
  //
  /////////////////////////////////////////////////////////////////////////////
  /** 0-degree rotation */
  public static final int DIRECTION_0_DEGREE_ROTATION = 0;
  /** 90-degree rotation */
  public static final int DIRECTION_90_DEGREE_ROTATION = 1;
  /** 180-degree rotation */
  public static final int DIRECTION_180_DEGREE_ROTATION = 2;
  /** 270-degree rotation */
  public static final int DIRECTION_270_DEGREE_ROTATION = 3;

  /////////////////////////////////////////////////////////////////////////////
  //
  // NV IMAGE
  //
  /////////////////////////////////////////////////////////////////////////////
  private static final int MAX_BITMAP_HEIGHT = 1662;
  /**
   * This is the largest count defineNvImage accepts for its command, and the largest value a
   * two-byte little-endian count can hold.
   */
  private static final int MAX_NV_GRAPHIC_SIZE = 65535;

  /////////////////////////////////////////////////////////////////////////////
  //
  // BATTERY STATUS
  //
  /////////////////////////////////////////////////////////////////////////////
  public static final int STATUS_BATTERY_FULL = 48;
  /**
   * These are consecutive values for comparison with the result of getBatteryStatus. This class
   * never sends them.
   */
  public static final int STATUS_BATTERY_HIGH = 49;
  public static final int STATUS_BATTERY_MIDDLE = 50;
  public static final int STATUS_BATTERY_LOW = 51;

  /////////////////////////////////////////////////////////////////////////////
  //
  // PRINTER STATUS.
  //
  /////////////////////////////////////////////////////////////////////////////
  public static final int STATUS_NORMAL = 0;
  /**
   * Some of these values overlap at the bit level: PAPER_NEAR_END (12) is 4|8 and
   * PAPER_NOT_PRESENT (96) is 32|64. A mask test for COVER_OPEN therefore also matches
   * PAPER_NEAR_END, so compare for equality when a single status is meant.
   */
  public static final int STATUS_PRINTING_STOPPED = 32;
  public static final int STATUS_COVER_OPEN = 4;
  public static final int STATUS_PAPER_FED = 8;
  public static final int STATUS_PAPER_NEAR_END = 12;
  public static final int STATUS_PAPER_NOT_PRESENT = 96;
  public static final int STATUS_ERROR_OCCURRED = 64;

  /////////////////////////////////////////////////////////////////////////////
  //
  // BAR CODE
  //
  /////////////////////////////////////////////////////////////////////////////
  public static final int BAR_CODE_UPC_A = 65;
  public static final int BAR_CODE_UPC_E = 66;
  public static final int BAR_CODE_EAN13 = 67;
  public static final int BAR_CODE_EAN8 = 68;
  public static final int BAR_CODE_CODE39 = 69;
  public static final int BAR_CODE_ITF = 70;
  public static final int BAR_CODE_CODABAR = 71;

  /**
   * print1dBarcode's switch accepts exactly the literal values 65 to 73, matching these constants.
   * A new barcode constant must also be added there, or that method returns without printing or
   * posting any message.
   */
  public static final int BAR_CODE_CODE93 = 72;
  public static final int BAR_CODE_CODE128 = 73;

  /////////////////////////////////////////////////////////////////////////////
  //
  // ATTRIBUTE
  //
  /////////////////////////////////////////////////////////////////////////////

  /** ページモードか否か. */
  private boolean mIsPageMode = false;

  /** Service Manager. */
  private ServiceManager mServiceManager;
  /** A handler to send messages back to application. */
  private Handler mApplicationHandler;

  /////////////////////////////////////////////////////////////////////////////
  //
  // METHOD
  //
  /////////////////////////////////////////////////////////////////////////////
  /**
   * Constructor.
   * @param context
   * @param applicationHandler
   * @param applicationLooper
   */
  public ZQ110(Context context, Handler applicationHandler, Looper applicationLooper) {
    // When debugging is on, device build fields are logged once per instance, before the
    // ServiceManager is created.
    if (D) {
      SentryLogcatAdapter.i(TAG, "+++ ZQ110 PRINTER +++");
      SentryLogcatAdapter.d(TAG, "Build.VERSION.CODENAME: " + Build.VERSION.CODENAME +
          "\nBuild.VERSION.INCREMENTAL: " + Build.VERSION.INCREMENTAL +
          "\nBuild.VERSION.RELEASE: " + Build.VERSION.RELEASE +
          "\nBuild.VERSION.SDK_INT: " + Build.VERSION.SDK_INT +
          "\nBuild.BOARD: " + Build.BOARD +
          "\nBuild.BOOTLOADER: " + Build.BOOTLOADER +
          "\nBuild.BRAND: " + Build.BRAND +
          "\nBuild.CPU_ABI: " + Build.CPU_ABI +
          "\nBuild.CPU_ABI2: " + Build.CPU_ABI2 +
          "\nBuild.DEVICE: " + Build.DEVICE +
          "\nBuild.DISPLAY: " + Build.DISPLAY +
          "\nBuild.FINGERPRINT: " + Build.FINGERPRINT +
          "\nBuild.HARDWARE: " + Build.HARDWARE +
          "\nBuild.HOST: " + Build.HOST +
          "\nBuild.ID: " + Build.ID +
          "\nBuild.MANUFACTURER: " + Build.MANUFACTURER +
          "\nBuild.MODEL: " + Build.MODEL +
          "\nBuild.PRODUCT: " + Build.PRODUCT +
          "\nBuild.SERIAL: " + Build.SERIAL +
          "\nBuild.TAGS: " + Build.TAGS +
          "\nBuild.TIME: " + Build.TIME +
          "\nBuild.TYPE: " + Build.TYPE +
          "\nBuild.USER: " + Build.USER);
    }
    // The handler is kept so this class can post its own error messages, such as invalid argument,
    // out of memory and NV capacity, directly to the application.
    mApplicationHandler = applicationHandler;
    // ServiceManager receives the same handler and looper as well as this instance's hashCode.
    // Messages from both layers therefore reach the application through a single handler. Every
    // other method dereferences mServiceManager, and this is the only place it is assigned.
    mServiceManager = new ServiceManager(hashCode(), context, mApplicationHandler, applicationLooper);
  }

  /**
   * Bluetooth 接続用デバイスを検索します.
   */
  public void findBluetoothPrinters() {
    if (D) SentryLogcatAdapter.i(TAG, "++ findBluetoothPrinters() ++");
    // Discovery is delegated entirely and returns nothing here. Any results come from
    // ServiceManager.
    mServiceManager.findBluetoothPrinters();
  }

  /**
   * 引数で指定された Bluetooth 接続用デバイスに接続します.
   *
   * @param macAddress 接続するデバイスの MAC Address
   * @see #findBluetoothPrinters()
   */
  public void connect(String macAddress) {
    if (D) SentryLogcatAdapter.i(TAG, "++ connect(" + macAddress + ") ++");
    // Only the address is forwarded. Validation and connection state are handled by
    // ServiceManager.
    mServiceManager.connect(macAddress);
  }

  /**
   * 引数で与えた MAC Address の Bluetooth 接続用デバイスに接続します.
   *
   * @param macAddress
   * @param timeout
   * @param nouse
   */
  public void connect(String macAddress, int timeout, int nouse) {
    if (D) SentryLogcatAdapter.i(TAG, "++ connect(" + macAddress + ", " + timeout + ", " + nouse + ") ++");
    // timeout and nouse are passed through unchanged; this class does not read either one.
    mServiceManager.connect(macAddress, timeout, nouse);
  }

  /**
   * デバイスに接続します.
   * @see #findBluetoothPrinters()
   */
  public void connect() {
    if (D) SentryLogcatAdapter.i(TAG, "++ connect() ++");
    // The no-argument form leaves the choice of target device to ServiceManager.
    mServiceManager.connect();
  }

  /**
   * USBデバイスを検索します.
   */
  public void findUsbPrinters() {
    if (D) SentryLogcatAdapter.d(TAG, "++ findUsbPrinters() ++");
    // USB discovery is delegated like the Bluetooth one. The found device is then passed to
    // connect(UsbDevice).
    mServiceManager.findUsbPrinters();
  }

  /**
   * 指定したUSBデバイスに接続します.
   * @param usbDevice
   */
  public void connect(UsbDevice usbDevice) {
    if (D) SentryLogcatAdapter.i(TAG, "++ connect(" + usbDevice + ") ++");
    mServiceManager.connect(usbDevice);
  }

  /**
   * ネットワークプリンタを検索します.
   * @param timeout
   */
  public void findNetworkPrinters(int timeout) {
    // Unlike the other entry points, this one has no debug log. The timeout is passed through
    // unchanged.
    mServiceManager.findNetworkPrinters(timeout);
  }

  /**
   * 接続を解除します.
   */
  public void disconnect() {
    if (D) SentryLogcatAdapter.i(TAG, "++ disconnect() ++");
    // Automatic status back is disabled before disconnecting. The DISABLE_ASB command is issued
    // while the link still exists; reversing these two lines would leave nothing to send it over.
    automateStatusBack(false);
    mServiceManager.disconnect();
  }

  /**
   * プリンタのステータスを取得します.
   */
  public void getStatus() {
    if (D) SentryLogcatAdapter.i(TAG, "++ getStatus() ++");
    // Nothing is returned. The status request is identified to ServiceManager by
    // PROCESS_GET_STATUS1, and the 0 argument carries no data.
    mServiceManager.executeCommand(PROCESS_GET_STATUS1, 0);
  }

  /**
   * MACアドレスを取得します.
   * @return MACアドレス
   */
  public String getMacAddress() {
    if (D) SentryLogcatAdapter.i(TAG, "++ getMacAddress() ++");
    // This is the one synchronous query in the class. The address comes straight from
    // ServiceManager rather than from a printer reply.
    return mServiceManager.getMacAddress();
  }

  /**
   * 内蔵バッテリーの状態を取得します.
   */
  public void getBatteryStatus() {
    if (D) SentryLogcatAdapter.i(TAG, "++ getBatteryStatus() ++");
    // Like getStatus, this is sent as a process code with a 0 argument. Any reply is handled by
    // ServiceManager.
    mServiceManager.executeCommand(PROCESS_GET_BATTERY_STATUS, 0);
  }

  /**
   * プリンタを初期化します.
   */
  public void initialize() {
    if (D) SentryLogcatAdapter.i(TAG, "++ initialize() ++");
    // The initialization command goes out alone, with autoFeed false and without the security-code
    // prefix that printText adds outside page mode.
    mServiceManager.executeCommand(Command.INITIALIZATION, false);
  }

  /**
   * 指定された ESC/POS コマンドを 直接送信します.
   * <p>
   * command が null または空の場合は何もしません。
   *
   * @param command ESC/POS コマンド
   * @param direct true の場合は {@link #PROCESS_EXECUTE_DIRECT_IO} として実行します
   */
  public void executeDirectIo(byte[] command, boolean direct) {
    if (D) SentryLogcatAdapter.i(TAG, "++ directIo(" + command + ", " + direct + ") ++");
    if (command == null || command.length == 0) return;
    if (direct) {
      mServiceManager.executeCommand(PROCESS_EXECUTE_DIRECT_IO, command);
    } else {
      // The non-direct path sends the bytes as an ordinary command with autoFeed false, the same
      // route the fixed commands in this class use.
      mServiceManager.executeCommand(command, false);
    }
  }

  /**
   * 指定された文字列を印字します.
   * <p>
   * {@link #ALIGNMENT_LEFT}, {@link #ALIGNMENT_CENTER}, {@link #ALIGNMENT_RIGHT},
   * {@link #TEXT_ATTRIBUTE_FONT_A}, {@link #TEXT_ATTRIBUTE_FONT_B}, {@link #TEXT_ATTRIBUTE_FONT_C},
   * {@link #TEXT_ATTRIBUTE_UNDERLINE1}, {@link #TEXT_ATTRIBUTE_UNDERLINE2}, {@link #TEXT_ATTRIBUTE_EMPHASIZED}, {@link #TEXT_ATTRIBUTE_REVERSE},
   * {@link #TEXT_SIZE_HORIZONTAL1}, {@link #TEXT_SIZE_HORIZONTAL2}, {@link #TEXT_SIZE_HORIZONTAL3}, {@link #TEXT_SIZE_HORIZONTAL4}, {@link #TEXT_SIZE_HORIZONTAL5}, ...
   *
   * {@link #TEXT_SIZE_VERTICAL1}, {@link #TEXT_SIZE_VERTICAL2}, {@link #TEXT_SIZE_VERTICAL3}, {@link #TEXT_SIZE_VERTICAL4}, {@link #TEXT_SIZE_VERTICAL5}, ...
   * @param text テキスト
   * @param alignment アライメント
   * @param attribute アトリビュート
   * @param size 水平方向と垂直方向のサイズ
   * @param autoFeed
   */
  public void printText(String text, int alignment, int attribute, int size, boolean autoFeed) {
    if (D) SentryLogcatAdapter.i(TAG, "++ printText(" + text + ", " + alignment + ", " + attribute + ", " + size + ", " + autoFeed + ") ++");
    // Null Check
    if (text == null) return;
    // 文字列を Raw ByteCode に変換
    byte[] message;
    // Text is encoded with whichever code page ServiceManager holds at the time of the call. A
    // code-page change made there affects every later printText call.
    message = CodePageManager.getBytes(text, mServiceManager.getCodePage());
    int p = 0;
    // These variables only measure the buffer. The sizing assumes that every alternative chosen
    // below (center or right alignment, fonts B and C, either underline, emphasis on, reverse on)
    // has the same length as the variant measured here. Otherwise put would overflow, or the array
    // would carry trailing zero bytes.
    byte[] alignmentCommand = Command.ALIGNMENT_LEFT;
    byte[] fontCommand = Command.DEVICE_FONT_A;
    byte[] underlineCommand = Command.UNDERLINE_OFF;
    byte[] emphasizedCommand = Command.EMPHASIZED_OFF;
    byte[] reverseCommand = Command.REVERSE_OFF;
    byte[] sizeCommand = Command.CHARACTER_SIZE;
    p += alignmentCommand.length;
    p += fontCommand.length;
    p += underlineCommand.length;
    p += emphasizedCommand.length;
    p += reverseCommand.length;
    p += sizeCommand.length;
    // This byte holds the size argument, cast to a byte after CHARACTER_SIZE.
    p += 1; // size
    p += message.length;
    byte[] securityCode = null;
    // In page mode the security code is neither measured nor written. Its length is added to p
    // only when it will actually be put.
    if (!mIsPageMode) {
      securityCode = com.zebra.zq110.property.SecurityManager.getSecurityCode();
      p += securityCode.length;
    }
    // The buffer is exactly p bytes, so array() below returns the finished command with no spare
    // space.
    ByteBuffer byteBuffer = ByteBuffer.allocate(p);
    if (!mIsPageMode) {
      // The security code is put first so it leads every text command sent in standard mode.
      byteBuffer.put(securityCode); // セキュリティーコードの設定
    }
    // アライメントの設定
    if (alignment == ZQ110.ALIGNMENT_CENTER) {
      byteBuffer.put(Command.ALIGNMENT_CENTER);
    } else if (alignment == ZQ110.ALIGNMENT_RIGHT){
      byteBuffer.put(Command.ALIGNMENT_RIGHT);
    } else {
      // Any alignment value other than CENTER or RIGHT, including out-of-range values, falls back
      // to left.
      byteBuffer.put(Command.ALIGNMENT_LEFT);
    }
    // フォントの設定
    if ((attribute & ZQ110.TEXT_ATTRIBUTE_FONT_B) == ZQ110.TEXT_ATTRIBUTE_FONT_B) {
      // FONT_A is 0, so it is chosen whenever neither the B nor the C bit is set. B's bit (1) is
      // tested before C's (2), so an attribute of 3 gives font B. For example, 1|16|32 = 49 gives
      // font B, no underline, emphasized and reversed.
      byteBuffer.put(Command.DEVICE_FONT_B);
    } else if ((attribute & ZQ110.TEXT_ATTRIBUTE_FONT_C) == ZQ110.TEXT_ATTRIBUTE_FONT_C) {
      byteBuffer.put(Command.DEVICE_FONT_C);
    } else {
      byteBuffer.put(Command.DEVICE_FONT_A);
    }
    // 下線の設定
    if ((attribute & ZQ110.TEXT_ATTRIBUTE_UNDERLINE1) == ZQ110.TEXT_ATTRIBUTE_UNDERLINE1) {
      // If both underline bits are set (for example attribute 12), UNDERLINE1 is tested first and
      // a 1-dot line is chosen.
      byteBuffer.put(Command.UNDERLINE_1DOT_THICK);
    } else if ((attribute & ZQ110.TEXT_ATTRIBUTE_UNDERLINE2) == ZQ110.TEXT_ATTRIBUTE_UNDERLINE2) {
      byteBuffer.put(Command.UNDERLINE_2DOT_THICK);
    } else {
      byteBuffer.put(Command.UNDERLINE_OFF);
    }
    // 強調の設定
    if ((attribute & ZQ110.TEXT_ATTRIBUTE_EMPHASIZED) == ZQ110.TEXT_ATTRIBUTE_EMPHASIZED) {
      // Every setting is written even when it is off, so each call fully restates its formatting
      // rather than relying on what an earlier call left on the printer.
      byteBuffer.put(Command.EMPHASIZED_ON);
    } else {
      byteBuffer.put(Command.EMPHASIZED_OFF);
    }
    // 反転の設定
    if ((attribute & ZQ110.TEXT_ATTRIBUTE_REVERSE) == ZQ110.TEXT_ATTRIBUTE_REVERSE) {
      byteBuffer.put(Command.REVERSE_ON);
    } else {
      byteBuffer.put(Command.REVERSE_OFF);
    }
    // サイズの設定
    byteBuffer.put(Command.CHARACTER_SIZE);
    // The size byte is the horizontal constant plus the vertical one. For example, HORIZONTAL2
    // (16) + VERTICAL3 (2) = 18, which is sent as the single byte 0x12.
    byteBuffer.put((byte)size);
    // The encoded text comes last, after all format commands, so those commands apply to it.
    byteBuffer.put(message);
    // デバイスへ送信
    mServiceManager.executeCommand(byteBuffer.array(), autoFeed);
  }

  public void print1dBarcode(String data, int symbol, int height,
      int barcodeWidthNarrowBit, int barcodeWidthWideBit,
      int hriCharacter, boolean autoFeed) {
    if (D) SentryLogcatAdapter.i(TAG, "++ print1dBarcode(" + data + ", " + symbol + ", " + height + ", "
        + barcodeWidthNarrowBit + ", " + barcodeWidthWideBit + ", " + hriCharacter + ") ++");
    // Null or empty data returns at once, and no message is posted.
    if (data == null || data.length() == 0) return;
    // Unknown symbol values return silently. By contrast, a null from the builder below posts
    // MESSAGE_ERROR_INVALID_ARGUMENT.
    switch (symbol) {
      case 65 : break;	// case BAR_CODE_UPC_A
      case 66 : break;	// case BAR_CODE_UPC_E
      case 67 : break;	// case BAR_CODE_EAN13
      case 68 : break;	// case BAR_CODE_EAN8
      case 69 : break;	// case BAR_CODE_CODE39
      case 70 : break;	// case BAR_CODE_ITF
      case 71 : break;	// case BAR_CODE_CODABAR

      case 72 : break;	// BAR_CODE_CODE93
      case 73 : break;	// BAR_CODE_CODE128

      default : return;
    }
    // data.getBytes() uses the platform default charset, not the printer code page that printText
    // uses.
    byte[] barcode = BarCodeManager.get1DBarCode(data.getBytes(), symbol, height, barcodeWidthNarrowBit, barcodeWidthWideBit, hriCharacter);
    // A null from the builder is reported with this instance's hashCode, and the method stops
    // before building any buffer.
    if (barcode == null) {
      mApplicationHandler.obtainMessage(
          ZQ110.MESSAGE_ERROR_INVALID_ARGUMENT, hashCode()).sendToTarget();
      return;
    }
    int p = 0;
    p += barcode.length;
    byte[] securityCode = null;
    // The security-code prefix follows the same page-mode rule as printText. No alignment command
    // is added for 1D barcodes.
    if (!mIsPageMode) {
      securityCode = com.zebra.zq110.property.SecurityManager.getSecurityCode();
      p += securityCode.length;
    }
    ByteBuffer byteBuffer = ByteBuffer.allocate(p);
    if (!mIsPageMode) {
      byteBuffer.put(securityCode); // セキュリティーコードの設定
    }
    byteBuffer.put(barcode);
    mServiceManager.executeCommand(byteBuffer.array(), autoFeed);
  }

  public void printPdf417(String data, int alignment, int dotWidth, int dotHeight, boolean autoFeed) {
    if (D) SentryLogcatAdapter.i(TAG, "++ printPdf417(" + data + ", " + alignment + ", " + dotWidth + ", " + dotHeight + ") ++");
    // Whatever BarCodeManager returns is used directly, and its length sizes the buffer together
    // with one alignment command.
    byte[] pdf417 = BarCodeManager.getPdf417(data.getBytes(), dotWidth, dotHeight);
    byte[] alignmentCommand = Command.ALIGNMENT_LEFT;
    int p = 0;
    p += alignmentCommand.length;
    p += pdf417.length;
    ByteBuffer byteBuffer = ByteBuffer.allocate(p);
    // PDF417 output never carries a security code or checks page mode. The alignment command
    // always comes first, and unknown alignments fall back to left.
    switch (alignment) {
      case ZQ110.ALIGNMENT_LEFT : byteBuffer.put(Command.ALIGNMENT_LEFT); break;
      case ZQ110.ALIGNMENT_RIGHT : byteBuffer.put(Command.ALIGNMENT_RIGHT); break;
      case ZQ110.ALIGNMENT_CENTER : byteBuffer.put(Command.ALIGNMENT_CENTER); break;
      default : byteBuffer.put(Command.ALIGNMENT_LEFT); break;
    }
    byteBuffer.put(pdf417);
    mServiceManager.executeCommand(byteBuffer.array(), autoFeed);
  }

  public void printQrCode(String data, int alignment, int model, int ecc, boolean autoFeed) {
    if (D) SentryLogcatAdapter.i(TAG, "++ printQrCode(" + data + ", " + alignment + ", " + model + ", " + ecc + ", " + autoFeed + ") ++");
    // This overload fixes the cell size at 0x30 and forwards everything else unchanged.
    printQrCode(data, alignment, model, ecc, 0x30, autoFeed);
  }

  public void printQrCode(String data, int alignment, int model, int ecc, int cellSize, boolean autoFeed) {
    if (D) SentryLogcatAdapter.i(TAG, "++ printQrCode(" + data + ", " + alignment + ", " + model + ", " + ecc + ", " + cellSize + ", " + autoFeed + ") ++");
    // The final 0 is always passed to BarCodeManager. Only model, ecc and cellSize vary with the
    // call.
    byte[] qrCode = BarCodeManager.getQrCode(data.getBytes(), model, ecc, cellSize, 0);
    if (qrCode == null) {
      mApplicationHandler.obtainMessage(
          ZQ110.MESSAGE_ERROR_INVALID_ARGUMENT, hashCode()).sendToTarget();
      return;
    }
    int p = 0;
    p += qrCode.length;
    // The alignment prefix is counted and written only outside page mode. In page mode the QR
    // bytes are sent on their own.
    if (!mIsPageMode) {
      p += Command.ALIGNMENT_LEFT.length;
    }
    ByteBuffer byteBuffer = ByteBuffer.allocate(p);
    if (!mIsPageMode) {
      switch (alignment) {
        case ZQ110.ALIGNMENT_LEFT : byteBuffer.put(Command.ALIGNMENT_LEFT); break;
        case ZQ110.ALIGNMENT_RIGHT : byteBuffer.put(Command.ALIGNMENT_RIGHT); break;
        case ZQ110.ALIGNMENT_CENTER : byteBuffer.put(Command.ALIGNMENT_CENTER); break;
        default : byteBuffer.put(Command.ALIGNMENT_LEFT); break;
      }
    }
    byteBuffer.put(qrCode);
    mServiceManager.executeCommand(byteBuffer.array(), autoFeed);
  }

  public void printDataMatrix(String data, int alignment, int size, boolean autoFeed) {
    if (D) SentryLogcatAdapter.i(TAG, "++ printDataMatrix(" + data + ", " + alignment + ", " + size + ") ++");
    // The size argument goes straight to the builder. The result is sized and prefixed the same
    // way as in printPdf417.
    byte[] dataMatrix = BarCodeManager.getDataMatrix(data.getBytes(), size);
    byte[] alignmentCommand = Command.ALIGNMENT_LEFT;
    int p = 0;
    p += alignmentCommand.length;
    p += dataMatrix.length;
    ByteBuffer byteBuffer = ByteBuffer.allocate(p);
    // As in the other 2D symbol methods, alignment is always sent and unknown values fall back to
    // left.
    switch (alignment) {
      case ZQ110.ALIGNMENT_LEFT : byteBuffer.put(Command.ALIGNMENT_LEFT); break;
      case ZQ110.ALIGNMENT_RIGHT : byteBuffer.put(Command.ALIGNMENT_RIGHT); break;
      case ZQ110.ALIGNMENT_CENTER : byteBuffer.put(Command.ALIGNMENT_CENTER); break;
      default : byteBuffer.put(Command.ALIGNMENT_LEFT); break;
    }
    byteBuffer.put(dataMatrix);
    mServiceManager.executeCommand(byteBuffer.array(), autoFeed);
  }

  /**
   * GS1データバーを印刷します.
   *
   * @param symbol GS1 DataBar の種類
   */
  public void printGs1Databar(String data, int alignment, int symbol, int widthBarImageDots, int heightBarImageDots, boolean autoFeed) {
    if (D) SentryLogcatAdapter.i(TAG, "++ printGs1Databar(" + data + ", " + alignment + ", " + symbol + ", " + widthBarImageDots + ", " + heightBarImageDots + ", " + autoFeed + ") ++");
    // The buffer is sized in one expression, as one alignment command plus the builder's output.
    byte[] gs1Databar = BarCodeManager.getGs1Databar(data.getBytes(), symbol, widthBarImageDots, heightBarImageDots);
    byte[] alignmentCommand = Command.ALIGNMENT_LEFT;
    ByteBuffer byteBuffer = ByteBuffer.allocate(alignmentCommand.length + gs1Databar.length);
    switch (alignment) {
      case ZQ110.ALIGNMENT_LEFT : byteBuffer.put(Command.ALIGNMENT_LEFT); break;
      case ZQ110.ALIGNMENT_RIGHT : byteBuffer.put(Command.ALIGNMENT_RIGHT); break;
      case ZQ110.ALIGNMENT_CENTER : byteBuffer.put(Command.ALIGNMENT_CENTER); break;
      default : byteBuffer.put(Command.ALIGNMENT_LEFT); break;
    }
    byteBuffer.put(gs1Databar);
    mServiceManager.executeCommand(byteBuffer.array(), autoFeed);
  }

  public void printAztec(String data, int alignment, int encodingMode, int ecc, boolean autoFeed) {
    if (D) SentryLogcatAdapter.i(TAG, "++ printAztec(" + data + ", " + alignment + ", " + encodingMode + ", " + ecc + ", " + autoFeed + ") ++");
    // encodingMode is expected to be one of the AZTEC_ constants, and ecc is passed through as
    // given.
    byte[] aztec = BarCodeManager.getAztec(data.getBytes(), encodingMode, ecc);
    byte[] alignmentCommand = Command.ALIGNMENT_LEFT;
    int p = 0;
    p += alignmentCommand.length;
    p += aztec.length;
    ByteBuffer byteBuffer = ByteBuffer.allocate(p);
    switch (alignment) {
      case ZQ110.ALIGNMENT_LEFT : byteBuffer.put(Command.ALIGNMENT_LEFT); break;
      case ZQ110.ALIGNMENT_RIGHT : byteBuffer.put(Command.ALIGNMENT_RIGHT); break;
      case ZQ110.ALIGNMENT_CENTER : byteBuffer.put(Command.ALIGNMENT_CENTER); break;
      default : byteBuffer.put(Command.ALIGNMENT_LEFT); break;
    }
    byteBuffer.put(aztec);
    mServiceManager.executeCommand(byteBuffer.array(), autoFeed);
  }

  /**
   * 指定された回数だけ改行を実行します.
   *
   * @param lineSpacingInDots 改行の回数
   * @param autoFeed
   */
  public void lineFeed(int lineSpacingInDots, boolean autoFeed) {
    if (D) SentryLogcatAdapter.i(TAG, "++ lineFeed(" + lineSpacingInDots + ", " + autoFeed + ") ++");
    // The buffer counts one byte per LINE_FEED, so the number of feeds equals the argument (3
    // gives three feeds). This sizing relies on Command.LINE_FEED being a single byte. A value of
    // 0 sends an empty command, and a negative value makes allocate throw
    // IllegalArgumentException.
    ByteBuffer byteBuffer = ByteBuffer.allocate(lineSpacingInDots);
    for (int i = 0; i < lineSpacingInDots; i++) {
      byteBuffer.put(Command.LINE_FEED);
    }
    mServiceManager.executeCommand(byteBuffer.array(), autoFeed);
  }

  /**
   * Bitmap 画像を印字します.
   *
   * <p>
   * resizePrintWidth には次の値を指定できます。<br>
   * BITMAP_WIDTH_NONE: 画像の幅をそのまま使います。<br>
   * BITMAP_WIDTH_FULL: 印字幅をフルに使います。<br>
   * その他の値: 指定されたドット幅にリサイズします（最大印字幅を上限とします）。
   *
   * @param filePath 画像ファイルのパス
   * @param alignment アライメント
   * @param resizePrintWidth 印字幅
   * @param thresholdValue しきい値
   * @param autoFeed
   */
  public void printBitmap(String filePath, int alignment, int resizePrintWidth, int thresholdValue, boolean autoFeed) {
    if (D) SentryLogcatAdapter.i(TAG, "++ printBitmap(" + filePath + ", " + alignment + ", " + resizePrintWidth + ", " + thresholdValue + ") ++");
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = false;
    // A sample size of 1 decodes at full resolution. RGB_565 uses two bytes per pixel instead of
    // ARGB_8888's four, which lowers the memory needed before conversion.
    options.inSampleSize = 1;
    options.inPreferredConfig = Bitmap.Config.RGB_565;
    try {
      // decodeFile returns null for an unreadable file. The Bitmap overload then returns without
      // sending anything or posting a message.
      Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
      printBitmap(bitmap, alignment, resizePrintWidth, thresholdValue, autoFeed);
    } catch (OutOfMemoryError e) {
      e.printStackTrace();
      mApplicationHandler.obtainMessage(
          ZQ110.MESSAGE_ERROR_OUT_OF_MEMORY, hashCode()).sendToTarget();
    }
  }

  public void printBitmap(Bitmap bitmap, int alignment, int resizePrintWidth, int thresholdValue, boolean autoFeed) {
    if (D) SentryLogcatAdapter.i(TAG, "++ printBitmap(" + bitmap + ", " + alignment + ", " + resizePrintWidth + ", " + thresholdValue + ") ++");
    // A null bitmap returns silently.
    if (bitmap == null) return;

    // レジスタから MAX 幅を取得
    int maxWidth = mServiceManager.getMaxWidth();

    // 印字幅指定によるリサイズ
    if (resizePrintWidth == ZQ110.BITMAP_WIDTH_FULL) {
      // 印字幅全幅リサイズ
      resizePrintWidth = maxWidth;
    } else if (resizePrintWidth == ZQ110.BITMAP_WIDTH_NONE || resizePrintWidth < 0) {
      // BITMAP_WIDTH_FULL (-1) must be tested before the negative check, or full width would fall
      // into this branch. NONE (0) and any other negative value both take the bitmap's own width.
      resizePrintWidth = bitmap.getWidth();
    }
    if (resizePrintWidth > maxWidth) {
      // The clamp applies to every case. With a maximum of 384, a 500-pixel bitmap under NONE
      // becomes 384, while a request of 200 stays 200.
      resizePrintWidth = maxWidth;
    }

    // bitmap を printer 用データに変換する
    byte[] data;
    try {
      // The final 0 is always passed. Any RuntimeException from the conversion is reported as out
      // of memory, and nothing is sent.
      data = BitmapManager.bitmap2printerData(bitmap, resizePrintWidth, thresholdValue, 0);
    } catch (RuntimeException re) {
      re.printStackTrace();
      SentryLogcatAdapter.e(TAG, re.toString());
      mApplicationHandler.obtainMessage(
          ZQ110.MESSAGE_ERROR_OUT_OF_MEMORY, hashCode()).sendToTarget();
      return;
    }
    int printWidth = resizePrintWidth;
    // The height comes from BitmapManager for the resized width, so it matches the rows in data
    // rather than the original bitmap height.
    int printHeight = BitmapManager.getBitmapHeight(bitmap, printWidth);
    printRasterBitImage(data, printWidth, printHeight, alignment, autoFeed);
  }

  /**
   * PRINT RASTER BIT IMAGE Command を送信します.
   *
   * @param data
   * @param printWidth
   * @param printHeight
   * @param alignment
   * @param autoFeed
   */
  private void printRasterBitImage(byte[] data, int printWidth, int printHeight, int alignment, boolean autoFeed) {
    // The image is sent in slices of at most MAX_BITMAP_HEIGHT rows, with the slice count found by
    // ceiling division. For a height of 4000, (3999 / 1662) + 1 = 3 slices of 1662, 1662 and 676
    // rows. A height of exactly 1662 stays one slice, and 3324 gives two.
    int loopCount = 1;
    if (printHeight > MAX_BITMAP_HEIGHT) {
      // 1662 ラインを超える場合は分割する
      loopCount = ((printHeight - 1) / MAX_BITMAP_HEIGHT) + 1;
    }
    // data is treated as row-major, with bytesOfWidth bytes per row. The slice offsets and the
    // width bytes sent below both depend on this value.
    int bytesOfWidth = BitmapManager.bytesOfWidth(printWidth);
    byte[] cutData = null;
    for (int i = 0; i < loopCount; i++) {
      int cutHeight;
      // A slice is full whenever rows remain beyond it. The last slice takes the remainder, which
      // is 676 in the 4000-row example.
      if (printHeight > (i + 1) * MAX_BITMAP_HEIGHT) {
        // 1662 ラインを超える場合は分割する
        cutHeight = MAX_BITMAP_HEIGHT;
      } else {
        // 端数処理
        cutHeight = printHeight - i * MAX_BITMAP_HEIGHT;
      }
      cutData = new byte[cutHeight * bytesOfWidth];
      // The copy starts at i * 1662 rows. data must hold at least printHeight * bytesOfWidth
      // bytes, or arraycopy throws IndexOutOfBoundsException.
      System.arraycopy(data, (i * MAX_BITMAP_HEIGHT * bytesOfWidth), cutData, 0, cutData.length);
      int p = 0;
      byte[] alignmentCommand = Command.ALIGNMENT_LEFT;
      byte[] rasterBitImageCommand = Command.RASTER_BIT_IMAGE_NORMAL;
      p += alignmentCommand.length;
      p += rasterBitImageCommand.length;
      // The four bytes are width in bytes and height in rows, each low byte first.
      p += 4; // xL,xH,yL,yH
      p += cutData.length;
      // Each slice is a complete command of its own, so alignment is sent again before every
      // slice.
      ByteBuffer byteBuffer = ByteBuffer.allocate(p);
      switch (alignment) {
      case ZQ110.ALIGNMENT_LEFT : byteBuffer.put(Command.ALIGNMENT_LEFT); break;
      case ZQ110.ALIGNMENT_RIGHT : byteBuffer.put(Command.ALIGNMENT_RIGHT); break;
      case ZQ110.ALIGNMENT_CENTER : byteBuffer.put(Command.ALIGNMENT_CENTER); break;
      default : byteBuffer.put(Command.ALIGNMENT_LEFT); break;
      }
      byteBuffer.put(Command.RASTER_BIT_IMAGE_NORMAL);
      // Width goes out as bytesOfWidth, not in dots. For example, 48 gives 48, 0.
      byteBuffer.put((byte)(bytesOfWidth % 256));
      byteBuffer.put((byte)(bytesOfWidth / 256));
      // A full slice of 1662 rows gives 126, 6, since 6 * 256 + 126 = 1662.
      byteBuffer.put((byte)(cutHeight % 256));
      byteBuffer.put((byte)(cutHeight / 256));
      byteBuffer.put(cutData);
      boolean fap = autoFeed;
      // Only the last slice uses the caller's autoFeed, so any feed comes after the whole image
      // and not between slices.
      if (i < loopCount - 1) {
        fap = false;
      }
      mServiceManager.executeCommand(byteBuffer.array(), fap);
      // 次のデータを送信する前に待機する
      long sleepMsec = 5000;
      try {
        // An interrupt ends only the current wait. The loop still sends the remaining slices.
        Thread.sleep(sleepMsec);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * NV Memory に画像を登録します.
   * @param filePath
   * @param resizePrintWidth
   * @param thresholdValue
   * @param keyCode
   */
  public void defineNvImage(String filePath, int resizePrintWidth, int thresholdValue, int keyCode) {
    if (D) SentryLogcatAdapter.i(TAG, "++ defineNvImage(" + filePath + ", " + resizePrintWidth + ", " + thresholdValue + ", " + keyCode + ") ++");
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = false;
    options.inSampleSize = 1;
    // The decode settings match printBitmap(String). Here, however, there is no OutOfMemoryError
    // catch, so such an error reaches the caller.
    options.inPreferredConfig = Bitmap.Config.RGB_565;
    Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
    // A null from decodeFile makes the Bitmap overload return without posting anything.
    defineNvImage(bitmap, resizePrintWidth, thresholdValue, keyCode);
  }

  public void defineNvImage(Bitmap bitmap, int resizePrintWidth, int thresholdValue, int keyCode) {
    if (D) SentryLogcatAdapter.i(TAG, "++ defineNvImage(" + bitmap + ", " + resizePrintWidth + ", " + thresholdValue + ", " + keyCode + ") ++");
    // Width resolution below follows printBitmap(Bitmap) exactly, so an NV image and a direct
    // print of the same input have the same size.
    if (bitmap == null) return;

    // レジスタから MAX 幅を取得
    int maxWidth = mServiceManager.getMaxWidth();

    // 印字幅指定によるリサイズ
    if (resizePrintWidth == ZQ110.BITMAP_WIDTH_FULL) {
      // 印字幅全幅リサイズ
      resizePrintWidth = maxWidth;
    } else if (resizePrintWidth == ZQ110.BITMAP_WIDTH_NONE || resizePrintWidth < 0) {
      // FULL is tested first for the same reason as in printBitmap: -1 would otherwise be caught
      // by the negative check.
      resizePrintWidth = bitmap.getWidth();
    }
    if (resizePrintWidth > maxWidth) {
      resizePrintWidth = maxWidth;
    }

    // bitmap を printer 用データに変換する
    byte[] data;
    try {
      // The same conversion as direct printing, but the result is stored in one command with no
      // height slicing.
      data = BitmapManager.bitmap2printerData(
          bitmap, resizePrintWidth, thresholdValue, 0);
    } catch (RuntimeException re) {
      re.printStackTrace();
      SentryLogcatAdapter.e(TAG, re.toString());
      mApplicationHandler.obtainMessage(
          ZQ110.MESSAGE_ERROR_OUT_OF_MEMORY, hashCode()).sendToTarget();
      return;
    }

    // NV イメージの最大サイズ(65535 byte)を超える場合はエラー
    if (data.length + Command.NV_IMAGE_DEFINITION.length + Command.NV_IMAGE_DEFINITION_FUNCTION.length + 5
        > MAX_NV_GRAPHIC_SIZE) {
      // The capacity error is posted before any bytes are built or sent. The limit applies to the
      // count sent below (p - 5), which covers the header bytes as well as the image data.
      mApplicationHandler.obtainMessage(
          ZQ110.MESSAGE_ERROR_NV_MEMORY_CAPACITY, hashCode()).sendToTarget();
      return;
    }

    int printWidth = resizePrintWidth;
    // Unlike the raster path, the height is not split, so it must fit the two height bytes written
    // below.
    int printHeight = BitmapManager.getBitmapHeight(bitmap, printWidth);

    if (D) SentryLogcatAdapter.d(TAG, "data.length: " + data.length + ", width: " + printWidth + ", height: " + printHeight);

    int p = 0;
    byte[] commandDefine = Command.NV_IMAGE_DEFINITION;
    // These two zeros only measure the length-count bytes; the real values are written at the put
    // calls below.
    byte[] pL_pH_ = {(byte)0, (byte)0};
    byte[] fn = Command.NV_IMAGE_DEFINITION_FUNCTION;
    p += commandDefine.length;
    p += pL_pH_.length;
    p += fn.length;
    p += 1; // kc1
    p += 1; // kc2
    p += 1; // a
    p += 1; // xL
    p += 1; // xH
    p += 1; // yL
    p += 1; // yH
    p += 1; // c
    // p covers the definition command, the two count bytes, the function bytes, eight one-byte
    // fields and the image data.
    p += data.length; // data
    if (D) SentryLogcatAdapter.d(TAG, "capacity: " + p);
    ByteBuffer byteBuffer = ByteBuffer.allocate(p);
    byteBuffer.put(Command.NV_IMAGE_DEFINITION); // 0
    // The count written is p - 5, low byte first. For p = 4810 the count is 4805, sent as 197 and
    // 18 (18 * 256 + 197 = 4805).
    byteBuffer.put((byte)((p - 5) % 256));		   // 1
    byteBuffer.put((byte)((p - 5) / 256));		   // 2
    byteBuffer.put(Command.NV_IMAGE_DEFINITION_FUNCTION); // 3
    // The key code goes out as two ASCII digits: 7 becomes '0' '7' and 12 becomes '1' '2'. Codes
    // of 100 or more make the first byte go past '9'; for example, 123 gives 0x3C.
    byteBuffer.put((byte)((keyCode / 10) + 0x30)); // 4
    byteBuffer.put((byte)((keyCode % 10) + 0x30)); // 5
    byteBuffer.put((byte)0x01); 					         // 6
    // Width here is in dots, unlike printRasterBitImage, which sends the width in bytes.
    byteBuffer.put((byte)(printWidth % 256));	     // 7
    byteBuffer.put((byte)(printWidth / 256));	     // 8
    byteBuffer.put((byte)(printHeight % 256));     // 9
    byteBuffer.put((byte)(printHeight / 256));	   // 10
    byteBuffer.put((byte)0x31);					           // 11
    byteBuffer.put(data);

    // The definition goes under its process code with no autoFeed and no security-code prefix.
    mServiceManager.executeCommand(ZQ110.PROCESS_DEFINE_NV_IMAGE,
        byteBuffer.array());
  }

  /**
   * NV Memory の画像を印字します.
   * @param keyCode
   * @param autoFeed
   */
  public void printNvImage(int keyCode, boolean autoFeed) {
    if (D) SentryLogcatAdapter.i(TAG, "++ printNvImage(" + keyCode + ", " + autoFeed + ") ++");
    int p = 0;
    // The print command frames the same two-digit key encoding used by defineNvImage, so the same
    // keyCode selects the stored image.
    byte[] commandPrint = Command.NV_IMAGE_PRINT;
    byte[] end = Command.NV_IMAGE_PRINT_FOOTER;
    // p is the command, two key bytes and the footer.
    p += commandPrint.length;
    p += 1; // kc1
    p += 1; // kc2
    p += end.length;
    ByteBuffer byteBuffer = ByteBuffer.allocate(p);
    byteBuffer.put(Command.NV_IMAGE_PRINT);
    byteBuffer.put((byte)((keyCode / 10) + 0x30));
    byteBuffer.put((byte)((keyCode % 10) + 0x30));
    byteBuffer.put(Command.NV_IMAGE_PRINT_FOOTER);
    // This is the only NV-image call that takes an autoFeed flag, since it is the only one that
    // prints.
    mServiceManager.executeCommand(byteBuffer.array(), autoFeed);
  }

  /**
   * 指定された NV Memory の画像を削除します.
   * @param keyCode
   */
  public void removeNvImage(int keyCode) {
    if (D) SentryLogcatAdapter.i(TAG, "++ removeNvImage(" + keyCode + ") ++");
    // The removal command carries the two-digit key in the same form as defineNvImage.
    int p = 0;
    byte[] commandRemove = Command.NV_IMAGE_REMOVAL;
    p += commandRemove.length;
    p += 1; // kc1
    p += 1; // kc2
    ByteBuffer byteBuffer = ByteBuffer.allocate(p);
    byteBuffer.put(Command.NV_IMAGE_REMOVAL);
    byteBuffer.put((byte)((keyCode / 10) + 0x30));
    byteBuffer.put((byte)((keyCode % 10) + 0x30));
    // Removal goes under PROCESS_REMOVE_NV_IMAGE, not the plain command path.
    mServiceManager.executeCommand(PROCESS_REMOVE_NV_IMAGE,
        byteBuffer.array());
  }

  /**
   * NVイメージをすべて削除します.
   */
  public void removeAllNvImage() {
    if (D) SentryLogcatAdapter.i(TAG, "++ removeAllNvImage() ++");
    // A fixed command removes every stored image, sent under the same process code as single-key
    // removal.
    mServiceManager.executeCommand(PROCESS_REMOVE_NV_IMAGE,
        Command.NV_IMAGE_ALL_REMOVAL);
  }

  /**
   * NVメモリに登録されたイメージのキーコードを取得します.
   */
  public void getDefinedNvImageKeyCodes() {
    if (D) SentryLogcatAdapter.i(TAG, "++ getDefinedNvImageKeyCodes() ++");
    // The key codes are requested with a 0 argument. Any reply is handled by ServiceManager.
    mServiceManager.executeCommand(PROCESS_GET_NV_IMAGE_KEY_CODES, 0);
  }

  /**
   * Set Single Byte Font
   * @param singleByteFontId
   */
  public void setSingleByteFont(int singleByteFontId) {
    if (D) SentryLogcatAdapter.i(TAG, "++ setSingleByteFont(" + singleByteFontId + ") ++");
    // The font id goes to ServiceManager unchanged as the process argument. No font command bytes
    // are built here.
    mServiceManager.executeCommand(PROCESS_SET_SINGLE_BYTE_FONT, singleByteFontId);
  }

  /**
   * プリンタの設定を取得します.
   * @param key プリンタ設定ID
   */
  public void getPrinterId(int key) {
    if (D) SentryLogcatAdapter.i(TAG, "++ getPrinterId(" + key + ") ++");
    // key is one of the PRINTER_ID_ constants, for example PRINTER_ID_CODE_PAGE (69), and is
    // passed through unchanged.
    mServiceManager.executeCommand(PROCESS_GET_PRINTER_ID, key);
  }

  /**
   * Automatic Status Back(ASB) を制御します.
   *
   * @param enable
   */
  public void automateStatusBack(boolean enable) {
    if (D) SentryLogcatAdapter.i(TAG, "++ automateStatusBack(" + enable + ") ++");
    // Both branches send a fixed command with autoFeed false. disconnect calls this with false.
    if (enable) {
      mServiceManager.executeCommand(Command.ENABLE_ASB, false);
    } else {
      mServiceManager.executeCommand(Command.DISABLE_ASB, false);
    }
  }

  /**
   * Form Feed を実行します.<p>
   * ページモードの場合は解除されます。<br/>
   * 以下のコマンドを内部的に送信します。<br/>
   * ・{@link Command#FORM_FEED}
   *
   * @param autoFeed
   */
  public void formFeed(boolean autoFeed) {
    if (D) SentryLogcatAdapter.i(TAG, "++ formFeed(" + autoFeed + ") ++");
    // PAGE MODE からの復帰
    if (mIsPageMode) {
      // Only the local flag is cleared. No STANDARD_MODE command is sent, and later printText and
      // print1dBarcode calls get the security-code prefix again.
      mIsPageMode = false;
    }
    // The form feed is sent whatever the mode, with the caller's autoFeed.
    mServiceManager.executeCommand(Command.FORM_FEED, autoFeed);
  }

  /**
   * ページモードに設定します.
   * <p>
   * 以下のコマンドを内部的に送信します。<br/>
   * ・{@link Command#PAGE_MODE}
   */
  public void setPageMode() {
    if (D) SentryLogcatAdapter.i(TAG, "++ setPageMode() ++");
    // The flag is set before the command is issued. From here on, text and 1D barcodes omit the
    // security code and QR codes omit alignment.
    mIsPageMode = true;
    mServiceManager.executeCommand(Command.PAGE_MODE, false);
  }

  /**
   * スタンダードモードに設定します.
   * <p>
   * 以下のコマンドを内部的に送信します。<br/>
   * ・{@link Command#STANDARD_MODE}
   */
  public void setStandardMode() {
    if (D) SentryLogcatAdapter.i(TAG, "++ setStandardMode() ++");
    // Clearing the flag here has the same effect on later output as formFeed's reset, but this
    // method also sends STANDARD_MODE.
    mIsPageMode = false;
    mServiceManager.executeCommand(Command.STANDARD_MODE, false);
  }

  /**
   * プリントエリアを設定します.
   * <p>
   * ページモードの場合のみ有効です。<br/>
   * 以下のコマンドを内部的に送信します。<br/>
   * ・{@link Command#PRINT_AREA}
   *
   * @param x 印刷領域x座標。(ドット値)
   * @param y 印刷領域y座標。(ドット値)
   * @param dx 印刷領域幅。(ドット値)
   * @param dy 印刷領域高さ。(ドット値)
   * @see #setAbsoluteVerticalPrintPosition(int)
   */
  public void setPrintArea(int x, int y, int dx, int dy) {
    if (D) SentryLogcatAdapter.i(TAG, "++ setPrintArea(" + x + ", " + y + ", " + dx + ", " + dy + ") ++");
    // Outside page mode nothing is sent and no message is posted.
    if (mIsPageMode) {
      // Each of the four values takes two bytes, low first. For dx = 384 that is 128, 1; for dy =
      // 800 it is 32, 3. Values above 65535 do not fit in two bytes.
      ByteBuffer byteBuffer = ByteBuffer.allocate(Command.PRINT_AREA.length + 8);
      byteBuffer.put(Command.PRINT_AREA);
      byteBuffer.put((byte)(x % 256));
      byteBuffer.put((byte)(x / 256));
      byteBuffer.put((byte)(y % 256));
      byteBuffer.put((byte)(y / 256));
      byteBuffer.put((byte)(dx % 256));
      byteBuffer.put((byte)(dx / 256));
      byteBuffer.put((byte)(dy % 256));
      byteBuffer.put((byte)(dy / 256));
      // フォームフィードは行わない commandのみ送信
      mServiceManager.executeCommand(byteBuffer.array(), false);
    }
  }

  /**
   * 印字方向を設定します.
   * <p>
   * ページモードの場合のみ有効です。<br/>
   * 引数 printDirection には、次の方向が設定できます。<br/>
   * DIRECTION_0_DEGREE_ROTATION<br/>
   * DIRECTION_90_DEGREE_ROTATION<br/>
   * DIRECTION_180_DEGREE_ROTATION<br/>
   * DIRECTION_270_DEGREE_ROTATION
   *
   * @param printDirection 印字方向
   */
  public void setPrintDirection(int printDirection) {
    if (D) SentryLogcatAdapter.i(TAG, "++ setPrintDirection(" + printDirection + ") ++");
    // As with the print area, the direction is ignored entirely outside page mode.
    if (mIsPageMode) {
      switch(printDirection) {
        case DIRECTION_90_DEGREE_ROTATION :
          mServiceManager.executeCommand(Command.PRINT_DIRECION_BOTTOM_TO_TOP, false);
          break;
        case DIRECTION_180_DEGREE_ROTATION :
          mServiceManager.executeCommand(Command.PRINT_DIRECION_RIGHT_TO_LEFT, false);
          break;
        case DIRECTION_270_DEGREE_ROTATION :
          mServiceManager.executeCommand(Command.PRINT_DIRECION_TOP_TO_BOTTOM, false);
          break;
        case DIRECTION_0_DEGREE_ROTATION :
        // Unknown values share the 0-degree case and get left-to-right. 90 maps to bottom-to-top,
        // 180 to right-to-left and 270 to top-to-bottom.
        default :
          mServiceManager.executeCommand(Command.PRINT_DIRECION_LEFT_TO_RIGHT, false);
          break;
      }
    }
  }

  /**
   * 絶対印字位置を設定します.
   * <p>
   * position に有効な値は 0～65535 までです。
   *
   * @param position 印刷位置（ドット）
   */
  public void setAbsolutePrintPosition(int position) {
    if (D) SentryLogcatAdapter.i(TAG, "++ setAbsolutePrintPosition(" + position + ") ++");
    // There is no page-mode check here; this is sent in either mode. A position of 300 gives 44,
    // 1.
    ByteBuffer byteBuffer = ByteBuffer.allocate(Command.ABSOLUTE_POSITION.length + 2);
    byteBuffer.put(Command.ABSOLUTE_POSITION);
    byteBuffer.put((byte)(position % 256));
    byteBuffer.put((byte)(position / 256));
    // フォームフィードは行わない commandのみ送信
    mServiceManager.executeCommand(byteBuffer.array(), false);
  }

  /**
   * 縦方向の絶対印字位置を設定します.
   * <p>
   * ページモードの場合のみ有効です。
   *
   * @param position printable position.
   */
  public void setAbsoluteVerticalPrintPosition(int position) {
    if (D) SentryLogcatAdapter.i(TAG, "++ setAbsoluteVerticalPrintPosition(" + position + ") ++");
    // Unlike setAbsolutePrintPosition, this one is silently skipped outside page mode.
    if (mIsPageMode) {
      ByteBuffer byteBuffer = ByteBuffer.allocate(Command.ABSOLUTE_VERTICAL_POSITION.length + 2);
      byteBuffer.put(Command.ABSOLUTE_VERTICAL_POSITION);
      byteBuffer.put((byte)(position % 256));
      byteBuffer.put((byte)(position / 256));
      // フォームフィードは行わない commandのみ送信
      mServiceManager.executeCommand(byteBuffer.array(), false);
    }
  }

  /**
   * Magnetic Stripe Reader を有効にします.
   *
   * 以下のコマンドを内部的に送信します。<br/>
   * ・{@link Command#MSR_SET_123TRACK_READER_MODE}
   */
  public void setMsrReaderMode() {
    if (D) SentryLogcatAdapter.i(TAG, "++ setMsrReaderMode() ++");
    // One fixed command is sent; none of the MSR_MODE_ constants is involved.
    mServiceManager.executeCommand(Command.MSR_SET_123TRACK_READER_MODE, false);
  }

  /**
   * Magnetic Stripe Reader を無効にします.
   *
   * 以下のコマンドを内部的に送信します。<br/>
   * ・{@link Command#MSR_CANCEL_READER_MODE}
   */
  public void cancelMsrReaderMode() {
    if (D) SentryLogcatAdapter.i(TAG, "++ cancelMsrReaderMode() ++");
    // This is sent with autoFeed false, like the other mode commands.
    mServiceManager.executeCommand(Command.MSR_CANCEL_READER_MODE, false);
  }

  /**
   * Magnetic Stripe Reader のモードを取得します.
   *
   * <p>
   * 以下の値が返ります。
   *  <li> 0x41 or 65: Track1, 2, 3 （Reading on command） </li>
   *  <li> 0x42 or 66: Track1 （Automatic reading） </li>
   *  <li> 0x43 or 67: Track2 （Automatic reading） </li>
   *  <li> 0x44 or 68: Track3 （Automatic reading） </li>
   *  <li> 0x45 or 69: Track1, 2 （Automatic reading） </li>
   *  <li> 0x46 or 70: Track2, 3 （Automatic reading） </li>
   *  <li> 0x47 or 71: Track1, 2, 3 （Automatic reading） </li>
   *  <li> 0x48 or 72: The MSR is not used. </li>
   */
  public void getMsrMode() {
    if (D) SentryLogcatAdapter.i(TAG, "++ getMsrMode() ++");
    // The mode is requested with a 0 argument. Any reply is handled by ServiceManager.
    mServiceManager.executeCommand(PROCESS_GET_MSR_MODE, 0);
  }

  public void clearMsrData() {
    if (D) SentryLogcatAdapter.i(TAG, "++ clearMsrData() ++");
    // Clearing is delegated entirely; no printer command is built here.
    mServiceManager.clearMsrData();
  }

  /**
   * 暗号化された MSR Track Data を復号化します.
   *
   * @param encodedTrackData
   * @return decodedTrackData
   */
  public byte[] decryptTrackData(byte[] encodedTrackData) {
    if (D) SentryLogcatAdapter.i(TAG, "++ decryptMsrData(" + encodedTrackData + ") ++");
    // モデル 220 の場合は復号しない
    if (mServiceManager.getPrinterModel() == 220) {
      return null;
    }
    // The key is chosen by the printer model from ServiceManager. A model with no key returns
    // null, just as the early exit does, so a null result does not say which case applied.
    String key = TripleDes.getKey(mServiceManager.getPrinterModel());
    if (key == null) return null;
    // Decryption uses the model's key on the bytes exactly as given; they are not checked here.
    return TripleDes.decrypt(encodedTrackData, key);
  }

  /**
   * ブラックマークモード
   */
  public void setBlackMarkMode() {
    if (D) SentryLogcatAdapter.i(TAG, "++ setBlackMarkMode() ++");
    // Black-mark and receipt modes are switched by single fixed commands. No local state is kept,
    // so this class does not track which one is active.
    mServiceManager.executeCommand(Command.BLACK_MARK_MODE, false);
  }

  /**
   * レシートモード
   */
  public void setReceiptMode() {
    if (D) SentryLogcatAdapter.i(TAG, "++ setReceiptMode() ++");
    // This is sent with autoFeed false, like setBlackMarkMode.
    mServiceManager.executeCommand(Command.RECEIPT_MODE, false);
  }

  /**
   * 自動調整を実行します.
   */
  public void executeAutomaticCalibration() {
    if (D) SentryLogcatAdapter.i(TAG, "++ executeAutoCalibration() ++");
    // Calibration is one fixed command with no arguments.
    mServiceManager.executeCommand(Command.AUTOMATIC_CALIBRATION, false);
  }

  /**
   * ファームウェア更新
   * @param filePath ファームウェアが格納されたファイルのパス
   */
  public void updateFirmware(String filePath) {
    if (D) SentryLogcatAdapter.i(TAG, "++ updateFirmware(" + filePath + ") ++");
    // Only the path's bytes, in the default charset, are passed as the process argument. Reading
    // the file is left to ServiceManager.
    mServiceManager.executeCommand(PROCESS_UPDATE_FIRMWARE, filePath.getBytes());
  }

  /**
   * Self Test
   * @param autoFeed
   */
  public void printSelfTest(boolean autoFeed) {
    if (D) SentryLogcatAdapter.i(TAG, "++ printSelfTest ++");
    // The self-test command goes out with the caller's autoFeed and no security-code prefix.
    mServiceManager.executeCommand(Command.SELF_TEST, autoFeed);
  }

}
