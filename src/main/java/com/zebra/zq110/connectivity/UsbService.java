/*
 * Carries the connection over USB to a printer-class interface. connect() starts a ConnectThread
 * that either tries the attached devices in turn or uses the one given. It opens the device,
 * checks the serial when one was requested, and claims the first interface matching the class,
 * subclass and protocol constants. On success connected() builds a ConnectedThread from that
 * interface's bulk IN and OUT endpoints, posts message 4 with the device name and sets state 2; if
 * an endpoint is missing, it releases everything and reports a failure instead. The
 * ConnectedThread blocks on bulk reads and posts each chunk as message 2, while write() sends data
 * in 16 KB packets on the caller's thread and echoes it as message 3.
 */
package com.zebra.zq110.connectivity;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zebra.zq110.utility.Utility;

import io.sentry.android.core.SentryLogcatAdapter;

public final class UsbService extends ConnectivityService {

    private static final String TAG = "UsbService";

    /**
     * This value and the two below must all be matched exactly by an interface for
     * findUsbInterface() to choose it.
     */
    static final int PRINTER_INTERFACE_CLASS = 7;

    static final int PRINTER_INTERFACE_SUBCLASS = 1;

    static final int PRINTER_INTERFACE_PROTOCOL = 2;

    UsbService(Handler handler) {
        super(handler);
    }

    synchronized String getSerial() {
        if (mConnectedThread != null) {
            // The cast holds because connected() is the only place in this class that stores a
            // non-null value here, always this class's ConnectedThread. With nothing connected,
            // the result is null.
            return ((ConnectedThread) mConnectedThread).getSerial();
        }

        return null;
    }

    synchronized void connect(UsbManager usbManager, UsbDevice usbDevice, String requestedSerial) {
        if (D) SentryLogcatAdapter.d(TAG, "connect");

        // Cancelling a connect thread releases and closes whatever it has claimed; cancelling a
        // connected thread releases its interface and closes its connection.
        if (mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
        }

        if (mConnectedThread != null) {
            mConnectedThread.cancel();
            mConnectedThread = null;
        }

        mConnectThread = new ConnectThread(usbManager, usbDevice, requestedSerial);
        mConnectThread.start();
        // The connect thread needs this monitor before it can call connected(), and the monitor is
        // held until this method returns, so state 1 is always posted before state 2.
        setState(1);
    }

    synchronized void connected(UsbDevice usbDevice, UsbDeviceConnection usbDeviceConnection, UsbInterface usbInterface) {
        if (D) SentryLogcatAdapter.d(TAG, "connected");

        if (mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
        }

        if (mConnectedThread != null) {
            mConnectedThread.cancel();
            mConnectedThread = null;
        }

        // The constructor throws when the interface lacks a bulk endpoint in either direction. By
        // then no thread owns the connection, so it is released and closed here before the failure
        // is reported, and the state never reaches 2.
        try {
            mConnectedThread = new ConnectedThread(usbDevice, usbDeviceConnection, usbInterface);
        } catch (IllegalArgumentException e) {
            usbDeviceConnection.releaseInterface(usbInterface);
            usbDeviceConnection.close();
            connectionFailed();
            return;
        }
        mConnectedThread.start();

        Message message = mHandler.obtainMessage(4);
        Bundle bundle = new Bundle();
        bundle.putString("device_name", usbDevice.getDeviceName());
        message.setData(bundle);
        mHandler.sendMessage(message);

        setState(2);
    }


    private class ConnectThread extends ConnectivityService.ConnectThread {

        /**
         * These fields are written by setUsbInterface() while holding this thread object's lock,
         * and run() reads them after the open attempts finish.
         */
        String mmSerial;
        UsbManager mmManager;
        UsbDevice mmDevice;
        UsbInterface mmInterface;
        UsbDeviceConnection mmDeviceConnection;

        ConnectThread(UsbManager usbManager, UsbDevice usbDevice, String requestedSerial) {
            mmManager = usbManager;
            mmDevice = usbDevice;
            mmSerial = requestedSerial;
        }

        public void run() {
            if (D) SentryLogcatAdapter.i(TAG, "BEGIN " + "mConnectThread");
            setName("ConnectThread");

            // With no device given, the attached devices are tried in map order until one
            // succeeds. For example, if device A has no matching interface and device B matches
            // with an acceptable serial, A yields a null interface and is passed over, then B is
            // opened and claimed and the loop stops.
            if (mmDevice == null) {
                int count = 0;

                for (UsbDevice usbDevice : mmManager.getDeviceList().values()) {
                    if (D) SentryLogcatAdapter.d(TAG, "[" + count++ + "] UsbDevice: " + usbDevice.toString());

                    UsbInterface usbInterface = findUsbInterface(usbDevice);

                    if (setUsbInterface(usbDevice, usbInterface)) {
                        break;
                    }
                }

            } else {
                UsbInterface usbInterface = findUsbInterface(mmDevice);
                // The result is not checked here, because the null test below covers a failed
                // open.
                setUsbInterface(mmDevice, usbInterface);
            }

            // If a connection was established, call connected() to start the connected thread;
            // otherwise, call connectionFailed()
            if ((mmDevice == null) || (mmDeviceConnection == null) || (mmInterface == null)) {
                // All three fields are set together only when a claim succeeds, so any null means
                // nothing was claimed. The failure is reported only if this thread is still
                // current.
                synchronized (UsbService.this) {
                    if (mConnectThread == this) connectionFailed();
                }
                return;
            }

            // Reset the ConnectThread because we're done
            synchronized (UsbService.this) {
                if (mConnectThread != this) {
                    return;
                }
                // The field is cleared first because connected() cancels any stored connect
                // thread, and cancel() here would release and close the connection being handed
                // over.
                mConnectThread = null;

                // Start the connected thread
                connected(mmDevice, mmDeviceConnection, mmInterface);
            }
        }

        void cancel() {
            setUsbInterface(null, null);
        }

        /**
         * Scans the interfaces by index and returns the first whose class, subclass and protocol
         * all match, or null if none does. For example, a non-matching interface at index 0 and a
         * matching one at index 1 gives index 1.
         */
        private UsbInterface findUsbInterface(UsbDevice usbDevice) {
            if (D) SentryLogcatAdapter.d(TAG, "findUsbInterface " + usbDevice);

            UsbInterface usbInterface = null;

            for (int i = 0; i < usbDevice.getInterfaceCount(); i++) {
                UsbInterface tmp = usbDevice.getInterface(i);
                if (D) SentryLogcatAdapter.d(TAG, "[" + i + "] UsbInterface: " + tmp.toString());

                if ((tmp.getInterfaceClass() == PRINTER_INTERFACE_CLASS) &&
                        (tmp.getInterfaceSubclass() == PRINTER_INTERFACE_SUBCLASS) &&
                        (tmp.getInterfaceProtocol() == PRINTER_INTERFACE_PROTOCOL)) {
                    usbInterface = tmp;
                    break;
                }
            }

            return usbInterface;
        }

        /**
         * Synchronized on this thread object, so cancel() from another thread cannot interleave
         * with an open in progress. Any previous claim is released and closed first, so calling
         * with two nulls only tears down. Returns true only when the device opened, its serial
         * matched (or none was requested) and the interface was claimed. Any other outcome with a
         * device and interface given closes the unused connection; run() reports the failure.
         */
        private synchronized boolean setUsbInterface(UsbDevice usbDevice, UsbInterface usbInterface) {
            if (D) SentryLogcatAdapter.d(TAG, "setUsbInterface( " + usbDevice + ", " + usbInterface + ")");

            if (mmDeviceConnection != null) {
                if (mmInterface != null) {
                    mmDeviceConnection.releaseInterface(mmInterface);
                    mmInterface = null;
                }
                mmDeviceConnection.close();
                mmDevice = null;
                mmDeviceConnection = null;
            }

            if ((usbDevice != null) && (usbInterface != null)) {
                UsbDeviceConnection deviceConnection = mmManager.openDevice(usbDevice);

                // A null requested serial accepts any device. Otherwise the serial read from the
                // newly opened connection must equal it exactly, and a mismatch closes that
                // connection.
                if ((deviceConnection != null) && ((mmSerial == null) || (mmSerial.equals(deviceConnection.getSerial())))) {
                    if (D) SentryLogcatAdapter.d(TAG, "open succeeded");

                    // Passing true to claimInterface() forces the claim, detaching a kernel driver
                    // that holds the interface.
                    if (deviceConnection.claimInterface(usbInterface, true)) {
                        // The fields are filled only after the claim succeeds, so the null test in
                        // run() never sees a partly opened device.
                        mmDevice = usbDevice;
                        if (D) {
                            SentryLogcatAdapter.d(TAG, "/********** UsbDevice **********/\n" +
                                    "DeviceClass: " + mmDevice.getDeviceClass() + "\n" +
                                    "DeviceID: " + mmDevice.getDeviceId() + "\n" +
                                    "DeviceName: " + mmDevice.getDeviceName() + "\n" +
                                    "DeviceProtocol: " + mmDevice.getDeviceProtocol() + "\n" +
                                    "DeviceSubclass: " + mmDevice.getDeviceSubclass() + "\n" +
                                    "InterfaceCount: " + mmDevice.getInterfaceCount() + "\n" +
                                    "ProduceId: " + mmDevice.getProductId() + "\n" +
                                    "VendorId: " + mmDevice.getVendorId() + "\n" +
                                    "/******************************/\n");
                        }

                        mmDeviceConnection = deviceConnection;
                        if (D) {
                            SentryLogcatAdapter.d(TAG, "/********** UsbDeviceConnection **********/\n" +
                                    "FileDescriptor: " + mmDeviceConnection.getFileDescriptor() + "\n" +
                                    "Serial: " + mmDeviceConnection.getSerial() + "\n" +
                                    "/******************************/\n");
                        }

                        mmInterface = usbInterface;
                        if (D) {
                            SentryLogcatAdapter.d(TAG, "/********** UsbInterface **********/\n" +
                                    "EndpointCount: " + mmInterface.getEndpointCount() + "\n" +
                                    "Id: " + mmInterface.getId() + "\n" +
                                    "InterfaceClass: " + mmInterface.getInterfaceClass() + "\n" +
                                    "InterfaceProtocol: " + mmInterface.getInterfaceProtocol() + "\n" +
                                    "InterfaceSubClass: " + mmInterface.getInterfaceSubclass() + "\n" +
                                    "/******************************/\n");
                        }

                        if (D) SentryLogcatAdapter.d(TAG, "call start");
                        return true;

                    } else {
                        if (D) SentryLogcatAdapter.d(TAG, "claim interface failed");

                        deviceConnection.close();
                    }
                } else {
                    if (D) SentryLogcatAdapter.d(TAG, "open failed");
                    if (deviceConnection != null) {
                        deviceConnection.close();
                    }
                }
            }

            return false;
        }
    }

    private class ConnectedThread extends ConnectivityService.ConnectedThread {

        /**
         * A timeout of 0 makes each bulkTransfer() in this thread wait without limit.
         */
        final int TIMEOUT = 0;

        /**
         * write() splits data into transfers of at most 16384 bytes each.
         */
        final int MAX_PACKET_SIZE = 16 * 1024;

        String mmSerial;
        UsbInterface mmInterface;
        UsbDeviceConnection mmDeviceConnection;
        final UsbEndpoint mmEndpointOut;
        final UsbEndpoint mmEndpointIn;

        ConnectedThread(UsbDevice usbDevice, UsbDeviceConnection usbDeviceConnection, UsbInterface usbInterface) {
            if (D) SentryLogcatAdapter.d(TAG, "create ConnectedThread");

            mmDeviceConnection = usbDeviceConnection;
            mmInterface = usbInterface;
            // The serial is read once here, so getSerial() never touches the device connection.
            mmSerial = usbDeviceConnection.getSerial();

            UsbEndpoint usbEndpointOut = null;
            UsbEndpoint usbEndpointIn = null;

            for (int i = 0; i < mmInterface.getEndpointCount(); i++) {
                UsbEndpoint usbEndpoint = mmInterface.getEndpoint(i);

                // We are looking for USB_ENDPOINT_XFER_BULK only.
                if (usbEndpoint.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) continue;

                // When more than one bulk endpoint shares a direction, the one with the highest
                // index is kept.
                if (usbEndpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                    usbEndpointOut = usbEndpoint;
                } else {
                    usbEndpointIn = usbEndpoint;
                }
            }

            // This exception is caught in UsbService.connected(), which then releases the
            // interface, closes the connection and reports the failure.
            if ((usbEndpointOut == null) || (usbEndpointIn == null)) {
                throw new IllegalArgumentException("not all endpoints found");
            }

            mmEndpointOut = usbEndpointOut;
            mmEndpointIn = usbEndpointIn;

            if (D)
                SentryLogcatAdapter.d(TAG, "device online: " + getSerial() +
                        "\n/********** UsbEndpoint (USB_DIR_OUT) **********/\n" +
                        "Address: " + mmEndpointOut.getAddress() + "\n" +
                        "Attributes: " + mmEndpointOut.getAttributes() + "\n" +
                        "Direction: " + mmEndpointOut.getDirection() + "\n" +
                        "EndpointNumber: " + mmEndpointOut.getEndpointNumber() + "\n" +
                        "Interval: " + mmEndpointOut.getInterval() + "\n" +
                        "MaxPacketSize: " + mmEndpointOut.getMaxPacketSize() + "\n" +
                        "Type: " + mmEndpointOut.getType() + "\n" +
                        "/******************************/\n\n" +
                        "/********** UsbEndpoint (USB_DIR_IN) **********/\n" +
                        "Address: " + mmEndpointIn.getAddress() + "\n" +
                        "Attributes: " + mmEndpointIn.getAttributes() + "\n" +
                        "Direction: " + mmEndpointIn.getDirection() + "\n" +
                        "EndpointNumber: " + mmEndpointIn.getEndpointNumber() + "\n" +
                        "Interval: " + mmEndpointIn.getInterval() + "\n" +
                        "MaxPacketSize: " + mmEndpointIn.getMaxPacketSize() + "\n" +
                        "Type: " + mmEndpointIn.getType() + "\n" +
                        "/******************************/\n");
        }

        String getSerial() {
            return mmSerial;
        }

        public void run() {
            if (D) SentryLogcatAdapter.i(TAG, "BEGIN mConnectedThread");

            byte[] buffer = new byte[1024];
            int bytes;
            while (true) {
                try {
                    // Each call asks for at most 1024 bytes and, with TIMEOUT 0, waits until data
                    // arrives or the transfer fails.
                    bytes = mmDeviceConnection.bulkTransfer(mmEndpointIn, buffer, 1024, TIMEOUT);

                    // A negative result ends the loop. The loss is reported only while this thread
                    // is current, so a transfer failing after a deliberate cancel() stays silent.
                    if (bytes < 0) {
                        if (D)
                            SentryLogcatAdapter.d(TAG, "[" + bytes + "] " +
                                    "bulkTransfer(" + mmEndpointIn + ", " + Utility.toHexString(buffer) + ", 1024, " + TIMEOUT + ")");

                        connectionLostIfCurrent();
                        break;
                    } else if (bytes > 0) {
                        if (D)
                            SentryLogcatAdapter.d(TAG, "[" + bytes + "] " +
                                    "bulkTransfer(" + mmEndpointIn + ", " + Utility.toHexString(Utility.copyOfRange(buffer, 0, bytes)) + ", 1024, " + TIMEOUT + ")");

                        // Send the obtained bytes to the Handler
                        mHandler.obtainMessage(2, bytes, -1, Utility.copyOfRange(buffer, 0, bytes)).sendToTarget();
                    }
                } catch (NullPointerException e) {
                    // Once cancel() has set mmDeviceConnection to null, the next bulkTransfer()
                    // call throws NullPointerException, which ends the loop the same way as a
                    // failed transfer.
                    e.printStackTrace();
                    SentryLogcatAdapter.e(TAG, "disconnected");
                    connectionLostIfCurrent();
                    break;
                }
            }
        }

        private void connectionLostIfCurrent() {
            synchronized (UsbService.this) {
                if (mConnectedThread == this) connectionLost();
            }
        }

        void write(byte[] data) {
            int bytes;
            int buf;
            int len;
            // The offset advances by the count each transfer reports. For 40000 bytes, packets of
            // 16384, 16384 and 7232 bytes go out at offsets 0, 16384 and 32768.
            for (bytes = 0; bytes < data.length; bytes += buf) {
                len = data.length - bytes > MAX_PACKET_SIZE ? MAX_PACKET_SIZE : data.length - bytes;
                byte[] tmp = Utility.copyOfRange(data, bytes, bytes + len);
                // Runs on the calling thread and, with TIMEOUT 0, blocks until the device takes
                // the packet or the transfer fails.
                buf = mmDeviceConnection.bulkTransfer(mmEndpointOut, tmp, len, TIMEOUT);
                if (D) {
                    SentryLogcatAdapter.d(TAG, "[" + buf + "] bulkTransfer(" + mmEndpointOut + ", " + Utility.toHexString(tmp) + ", " + len + ", " + TIMEOUT + ")");
                }

                // A failed packet reports the loss and returns before the echo, so message 3 is
                // posted only after every packet has gone out.
                if (buf < 0) {
                    if (D) SentryLogcatAdapter.d(TAG, "Exception during write");

                    connectionLost();
                    return;
                }
            }

            // Share the sent data back to the Handler
            mHandler.obtainMessage(3, -1, -1, data).sendToTarget();
        }

        void cancel() {
            if (D) SentryLogcatAdapter.d(TAG, "UsbService.ConnectThread.cancel()");

            // The null checks let cancel() be called more than once. The first call releases and
            // closes, later calls do nothing, and the read loop then stops on a failed transfer or
            // a NullPointerException.
            if (mmDeviceConnection != null) {
                if (mmInterface != null) {
                    mmDeviceConnection.releaseInterface(mmInterface);
                    mmInterface = null;
                }
                mmDeviceConnection.close();
                mmDeviceConnection = null;
            }
        }
    }
}
