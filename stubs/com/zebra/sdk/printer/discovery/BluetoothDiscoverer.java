// Stand-in for the Zebra Link-OS SDK (com.zebra.sdk.printer.discovery.BluetoothDiscoverer): reports the
// devices paired with this one as printers, on the main thread, then the end of the discovery.
package com.zebra.sdk.printer.discovery;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zebra.sdk.comm.ConnectionException;

public class BluetoothDiscoverer {

    @SuppressLint("MissingPermission")
    public static void findPrinters(Context context, final DiscoveryHandler handler) throws ConnectionException {
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            throw new ConnectionException("Bluetooth is off");
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                handler.foundPrinter(new DiscoveredPrinterBluetooth(device.getAddress(), device.getName()));
            }
            handler.discoveryFinished();
        });
    }
}
