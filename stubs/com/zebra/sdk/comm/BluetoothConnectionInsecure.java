// Stand-in for the Zebra Link-OS SDK (com.zebra.sdk.comm.BluetoothConnectionInsecure) together with the
// mobile CPCL printer at the other end: open() succeeds for a printer paired with this device (not for a
// paired device whose Bluetooth class names another kind, such as headphones), write()
// appends the exact bytes the printer would receive to a capture per printer address (read by tests),
// and "! U1 getvar" queries are answered from the printer's settings.
package com.zebra.sdk.comm;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BluetoothConnectionInsecure implements Connection {

    private static final Map<String, ByteArrayOutputStream> CAPTURES = new HashMap<>();
    private static final Map<String, String> SETTINGS = new HashMap<>();
    private static final Pattern GETVAR = Pattern.compile("! U1 getvar \"([^\"]+)\"\r\n");

    static {
        SETTINGS.put("media.width_sense.in_dots", "384");
        SETTINGS.put("device.languages", "line_print");
    }

    private final String macAddress;
    private boolean open;
    private byte[] answer = new byte[0];

    public BluetoothConnectionInsecure(String macAddress) {
        this.macAddress = macAddress;
    }

    /** Everything written to the printer with this address so far. */
    public static synchronized byte[] captured(String macAddress) {
        ByteArrayOutputStream out = CAPTURES.get(macAddress);
        return out == null ? new byte[0] : out.toByteArray();
    }

    public static synchronized void clearCaptures() {
        CAPTURES.clear();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void open() throws ConnectionException {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            throw new ConnectionException("Bluetooth is off");
        }
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            BluetoothClass deviceClass = device.getBluetoothClass();
            if (device.getAddress().equalsIgnoreCase(macAddress)
                    && (deviceClass == null || deviceClass.getMajorDeviceClass() == BluetoothClass.Device.Major.IMAGING)) {
                open = true;
                return;
            }
        }
        throw new ConnectionException("Could not connect to device: " + macAddress);
    }

    @Override
    public void close() {
        open = false;
    }

    @Override
    public void write(byte[] data) throws ConnectionException {
        if (!open) {
            throw new ConnectionException("The connection is not open");
        }
        synchronized (BluetoothConnectionInsecure.class) {
            ByteArrayOutputStream out = CAPTURES.get(macAddress);
            if (out == null) {
                CAPTURES.put(macAddress, out = new ByteArrayOutputStream());
            }
            out.write(data, 0, data.length);
        }
        Matcher m = GETVAR.matcher(new String(data, StandardCharsets.UTF_8));
        answer = m.matches() && SETTINGS.containsKey(m.group(1))
                ? ("\"" + SETTINGS.get(m.group(1)) + "\"").getBytes(StandardCharsets.UTF_8) : new byte[0];
    }

    @Override
    public byte[] read() throws ConnectionException {
        if (!open) {
            throw new ConnectionException("The connection is not open");
        }
        byte[] a = answer;
        answer = new byte[0];
        return a;
    }
}
