// Stand-in for the ZQ110 SDK internals (com.zebra.zq110.connectivity.BluetoothService) together with the
// printer at the other end of the Bluetooth link: connect() succeeds for a printer paired with this
// device (same messages as NetworkService and UsbService), and every byte written to it is kept in a
// capture per printer address that tests read.
package com.zebra.zq110.connectivity;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public final class BluetoothService extends ConnectivityService {

    private static final Map<String, ByteArrayOutputStream> CAPTURES = new HashMap<>();

    BluetoothService(Handler handler) {
        super(handler);
    }

    /** Everything the printer with this address received so far. */
    public static synchronized byte[] captured(String address) {
        ByteArrayOutputStream out = CAPTURES.get(address);
        return out == null ? new byte[0] : out.toByteArray();
    }

    public static synchronized void clearCaptures() {
        CAPTURES.clear();
    }

    @SuppressLint("MissingPermission")
    synchronized void connect(BluetoothDevice device, boolean secure) {
        setState(1);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.getBondedDevices().contains(device)) {
            connectionFailed();
            return;
        }
        mConnectedThread = new PrinterLink(device.getAddress());

        Message message = mHandler.obtainMessage(4);
        Bundle bundle = new Bundle();
        bundle.putString("device_name", device.getName());
        message.setData(bundle);
        mHandler.sendMessage(message);

        setState(2);
    }

    private class PrinterLink extends ConnectedThread {

        private final String address;

        PrinterLink(String address) {
            this.address = address;
        }

        @Override
        void write(byte[] buffer) {
            synchronized (BluetoothService.class) {
                ByteArrayOutputStream out = CAPTURES.get(address);
                if (out == null) {
                    CAPTURES.put(address, out = new ByteArrayOutputStream());
                }
                out.write(buffer, 0, buffer.length);
            }
            mHandler.obtainMessage(3, -1, -1, buffer).sendToTarget();
        }

        @Override
        void cancel() {
        }
    }
}
