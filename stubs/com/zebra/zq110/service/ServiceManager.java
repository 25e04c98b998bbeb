// Stand-in for the ZQ110 SDK internals (com.zebra.zq110.service.ServiceManager): owns the connectivity
// layer of one ZQ110 instance, sends print data and the process requests to the printer, and tells
// the application handler when a job that ends with autoFeed is complete (message 8).
package com.zebra.zq110.service;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.os.Handler;
import android.os.Looper;

import com.zebra.zq110.ZQ110;
import com.zebra.zq110.connectivity.ConnectivityManager;
import com.zebra.zq110.utility.Command;

public class ServiceManager {

    /** TCP port of ZQ110 network printers; an address may name another one as host:port. */
    private static final int NETWORK_PORT = 9100;
    private static final int MAX_WIDTH_DOTS = 384;
    private static final int PRINTER_MODEL = 110;

    private final int instanceId;
    private final Handler applicationHandler;
    private final ConnectivityManager connectivityManager;
    private int codePage = ZQ110.CODE_PAGE_1252_LATIN1;

    public ServiceManager(int instanceId, Context context, Handler applicationHandler, Looper applicationLooper) {
        this.instanceId = instanceId;
        this.applicationHandler = applicationHandler;
        Looper looper = applicationLooper != null ? applicationLooper
                : applicationHandler != null ? applicationHandler.getLooper() : Looper.getMainLooper();
        connectivityManager = new ConnectivityManager(context, new PrinterHandler(looper, applicationHandler));
    }

    public void findBluetoothPrinters() {
        connectivityManager.findBluetoothPrinters();
    }

    public void findUsbPrinters() {
        connectivityManager.findUsbPrinters();
    }

    public void findNetworkPrinters(int timeout) {
        connectivityManager.findNetworkPrinters(timeout);
    }

    public void connect(String macAddress) {
        connectivityManager.connect(macAddress);
    }

    public void connect(String address, int timeout, int nouse) {
        int port = NETWORK_PORT;
        int colon = address.lastIndexOf(':');
        if (colon > 0 && address.indexOf(':') == colon) {
            port = Integer.parseInt(address.substring(colon + 1));
            address = address.substring(0, colon);
        }
        connectivityManager.connect(address, port, timeout);
    }

    public void connect() {
        connectivityManager.connect();
    }

    public void connect(UsbDevice usbDevice) {
        connectivityManager.connect(usbDevice);
    }

    public void disconnect() {
        connectivityManager.disconnect();
    }

    public void executeCommand(byte[] data, boolean autoFeed) {
        connectivityManager.write(data);
        if (autoFeed && applicationHandler != null) {
            applicationHandler.obtainMessage(ZQ110.MESSAGE_PRINT_COMPLETE, instanceId).sendToTarget();
        }
    }

    public void executeCommand(int process, int value) {
        switch (process) {
            case ZQ110.PROCESS_SET_SINGLE_BYTE_FONT:
                connectivityManager.write(new byte[]{Command.CODE_PAGE[0], Command.CODE_PAGE[1], (byte) codePage});
                break;
            case ZQ110.PROCESS_GET_STATUS1:
                connectivityManager.write(Command.STATUS_REQUEST);
                break;
            case ZQ110.PROCESS_GET_PRINTER_ID:
                connectivityManager.write(new byte[]{0x1D, 'I', (byte) value});
                break;
            default:
                break;
        }
    }

    public void executeCommand(int process, byte[] data) {
        if (process != ZQ110.PROCESS_UPDATE_FIRMWARE) {
            connectivityManager.write(data);
        }
    }

    public String getMacAddress() {
        return connectivityManager.getMacAddress();
    }

    public int getCodePage() {
        return codePage;
    }

    public int getMaxWidth() {
        return MAX_WIDTH_DOTS;
    }

    public int getPrinterModel() {
        return PRINTER_MODEL;
    }

    public void clearMsrData() {
    }
}
