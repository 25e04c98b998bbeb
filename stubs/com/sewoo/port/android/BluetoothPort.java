// Stand-in for the Sewoo Android SDK (com.sewoo.port.android.BluetoothPort) together with the receipt
// printer at the other end: connect() succeeds for a printer paired with this device, and every byte
// sent to it is kept in a capture that tests read.
package com.sewoo.port.android;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BluetoothPort {

    private static final BluetoothPort INSTANCE = new BluetoothPort();

    private final ByteArrayOutputStream capture = new ByteArrayOutputStream();
    private String connectedAddress;

    public static BluetoothPort getInstance() {
        return INSTANCE;
    }

    public boolean isValidAddress(String address) {
        return BluetoothAdapter.checkBluetoothAddress(address);
    }

    @SuppressLint("MissingPermission")
    public synchronized void connect(BluetoothDevice device) throws IOException {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled() || !adapter.getBondedDevices().contains(device)) {
            throw new IOException("Unable to connect device " + device.getAddress());
        }
        connectedAddress = device.getAddress();
    }

    public synchronized void disconnect() {
        connectedAddress = null;
    }

    public synchronized boolean isConnected() {
        return connectedAddress != null;
    }

    /** Sends bytes to the connected printer. */
    public synchronized void write(byte[] data) {
        if (connectedAddress == null) {
            throw new IllegalStateException("printer not connected");
        }
        capture.write(data, 0, data.length);
    }

    /** Everything the printer received so far. */
    public synchronized byte[] captured() {
        return capture.toByteArray();
    }

    public synchronized void clearCapture() {
        capture.reset();
    }
}
