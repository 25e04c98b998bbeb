package com.zebra.zq110.connectivity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zebra.zq110.ZQ110;
import com.zebra.zq110.service.PrinterHandler;
import com.zebra.zq110.utility.Utility;

import io.sentry.android.core.SentryLogcatAdapter;
import io.sentry.instrumentation.file.SentryFileReader;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

/**
 * This class does all the work for setting up and managing different
 * connections to print.
 */
public final class ConnectivityManager {
	private static final String TAG = "ConnectivityManager";
	private static final boolean D = ZQ110.D;

	private BluetoothAdapter mBluetoothAdapter = null;

	private Connectivity mConnectivity;
	private BluetoothService mBluetoothService = null;
	private NetworkService mNetworkService = null;
	private UsbService mUsbService = null;
    private Context mContext;
    private Handler mHandler;
    private BroadcastThread mBroadcastThread;
    private String mAddress;

	/**
	 * Starts with no connection, so write() drops data until a connect call succeeds.
	 */
	public ConnectivityManager(Context context, PrinterHandler handler) {
		mContext = context;
        mHandler = handler;
		mConnectivity = Connectivity.CONNECT_NONE;
	} 

	/**
	 * Message 5 with a "toast" string reports a missing adapter. With Bluetooth off, nothing
	 * happens and nothing is reported. A connection is started only when the service state is 0.
	 */
	public void connect(String address) {
		if (D)
			SentryLogcatAdapter.d(TAG, "++ CONNECT (BLUETOOTH) ++");

		// Get the local Bluetooth adapter
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

		// If the adapter is null, then Bluetooth is not supported
		if (mBluetoothAdapter == null) {
			Message kitkatUpdateMsg = mHandler.obtainMessage(5);
			Bundle bundleForKitcatUpdateMsg = new Bundle();
			bundleForKitcatUpdateMsg.putString("toast", "Bluetooth is not available");
			kitkatUpdateMsg.setData(bundleForKitcatUpdateMsg);
			mHandler.sendMessage(kitkatUpdateMsg);
			return;
		}

		// Only connect when Bluetooth is on
		if (mBluetoothAdapter.isEnabled()) {	
			// Initialize the BluetoothService to perform bluetooth connections
			if (mBluetoothService == null) {
				mBluetoothService = new BluetoothService(mHandler);
			}

			// Only if the state is STATE_NONE, do we know that we haven't
			// started already
			if (mBluetoothService.getState() == 0) {
				// Start the Bluetooth services
				mConnectivity = Connectivity.CONNECT_BLUETOOTH;
				connectDevice(address, false);
			}
		}
	}
	
	/**
	 * Any earlier network service is stopped and replaced each time. The address is kept for
	 * getMacAddress().
	 */
	public void connect(String address, int port, int timeout) {
		if (D)
			SentryLogcatAdapter.d(TAG, "++ CONNECT (Network) ++");

		if (mNetworkService != null) {    	
			// Disconnects
        	mNetworkService.stop();
        	mNetworkService = null;
    	}

		// Initialize the NetworkService to perform network connections
		mNetworkService = new NetworkService(mHandler);
		
		// Only if the state is STATE_NONE, do we know that we haven't started already
		if (mNetworkService.getState() == 0) {
			// Start the network connection
			mConnectivity = Connectivity.CONNECT_NETWORK;
			mAddress = address;
			mNetworkService.connect(address, port, timeout);
		}
	}

	public void connect() {
		if (D)
			SentryLogcatAdapter.d(TAG, "++ CONNECT (USB) ++");

		// Initialize the UsbService to perform usb connections
		if (mUsbService == null) {
			mUsbService = new UsbService(mHandler);
		}
		
		if (mUsbService != null) {
			mConnectivity = Connectivity.CONNECT_USB;
			// No device is passed, so UsbService picks one itself.
			mUsbService.connect((UsbManager)mContext.getSystemService(Context.USB_SERVICE), null, null);
		}
	}

	public void connect(UsbDevice usbDevice) {
		if (D)
			SentryLogcatAdapter.d(TAG, "++ CONNECT (USB) ++");

		// Initialize the UsbService to perform usb connections
		if (mUsbService == null) {
			mUsbService = new UsbService(mHandler);
		}
		
		if (mUsbService != null) {
			mConnectivity = Connectivity.CONNECT_USB;
			mUsbService.connect((UsbManager)mContext.getSystemService(Context.USB_SERVICE), usbDevice, null);
		}
	}

	/**
	 * Only the service of the current mode is stopped. Services of other modes stay as they are.
	 */
	public void disconnect() {
    	switch (mConnectivity) {
		case CONNECT_NONE:
			break;
		case CONNECT_BLUETOOTH:
	    	if (mBluetoothService != null) {    	
	    		// Disconnects
	        	mBluetoothService.stop();
	        	mBluetoothService = null;
	    	}
			break;
		case CONNECT_NETWORK:
	    	if (mNetworkService != null) {    	
	    		// Disconnects
	        	mNetworkService.stop();
	        	mNetworkService = null;
	    	}
			break;
		case CONNECT_USB:
	    	if (mUsbService != null) {    	
	    		// Disconnects
	        	mUsbService.stop();
	        	mUsbService = null;
	    	}
			break;
    	}
    	mConnectivity = Connectivity.CONNECT_NONE;
    	mAddress = null;
		if (D)
			SentryLogcatAdapter.d(TAG, "-- DISCONNECT --");
	}

	/**
	 * Find Bluetooth printers
	 */
	public void findBluetoothPrinters() {
		// Get the local Bluetooth adapter
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

		// If the adapter is null, then Bluetooth is not supported
		if (mBluetoothAdapter == null) {
			Message kitkatUpdateMsg = mHandler.obtainMessage(5);
			Bundle bundleForKitcatUpdateMsg = new Bundle();
			bundleForKitcatUpdateMsg.putString("toast", "Bluetooth is not available");
			kitkatUpdateMsg.setData(bundleForKitcatUpdateMsg);
			mHandler.sendMessage(kitkatUpdateMsg);
			return;
		}

		// If BT is not on, request that it be enabled.
		if (!mBluetoothAdapter.isEnabled()) {	
			Message kitkatUpdateMsg = mHandler.obtainMessage(5);
			Bundle bundleForKitcatUpdateMsg = new Bundle();
			bundleForKitcatUpdateMsg.putString("toast", "Requested that Bluetooth be enabled");
			kitkatUpdateMsg.setData(bundleForKitcatUpdateMsg);
			mHandler.sendMessage(kitkatUpdateMsg);
			return;
		}
		
        // Get a set of currently paired devices
        Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();

    	HashSet <BluetoothDevice> bluetoothPrinters = new HashSet <BluetoothDevice> ();

        // If there are paired devices
        if (pairedDevices.size() > 0) {
            // Loop through paired devices
            for (BluetoothDevice device : pairedDevices) {
				String deviceMacAddress = device.getAddress();
		    	// Paired devices are taken as printers by MAC prefix alone. Message 7 carries the
		    	// matching set, or null when none match.
		    	if (deviceMacAddress.startsWith("00:06") || deviceMacAddress.startsWith("00:19") || deviceMacAddress.startsWith("74:F0"))	// ZQ110
		        	bluetoothPrinters.add(device);
            }
        }

        if (bluetoothPrinters.size() > 0) 
			mHandler.obtainMessage(7, bluetoothPrinters).sendToTarget();
        else 
			mHandler.obtainMessage(7, null).sendToTarget();
	}
	
	/**
	 * Establish connection with the specified printer
	 */
	private void connectDevice(String address, boolean secure) {
		if (address == null) {
	        // Get a set of currently paired devices
	        Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
	
			// If there are paired devices
			if (pairedDevices.size() > 0) {
				for (BluetoothDevice device : pairedDevices) {
					String deviceMacAddress = device.getAddress();
					// With a null address, connect is called for every paired device that matches,
					// one after another.
					if (deviceMacAddress.startsWith("00:06") || deviceMacAddress.startsWith("00:19") || deviceMacAddress.startsWith("74:F0")) // ZQ110
						mBluetoothService.connect(device, secure);
				}
			}
		} else {
			// Get the device MAC address
			String macAddress = address.toUpperCase(Locale.getDefault());
			// Get the BluetoothDevice object
			BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(macAddress);
			// Attempt to connect to the device
			mBluetoothService.connect(device, secure);
		}
	} 

	/**
	 * Find Usb printers
	 */
	public void findUsbPrinters() {
		UsbManager manager = (UsbManager)mContext.getSystemService(Context.USB_SERVICE);
    	HashSet <UsbDevice> usbPrinters = new HashSet <UsbDevice> ();
		HashMap<String, UsbDevice> deviceList = manager.getDeviceList();
		Iterator<UsbDevice> iterator = deviceList.values().iterator();
		while (iterator.hasNext()) {
    		UsbDevice usbDevice = iterator.next();
    		int interfaceCount = usbDevice.getInterfaceCount();
    		for (int i=0; i<interfaceCount; i++) {
    			UsbInterface usbInterface = usbDevice.getInterface(i);
				// A device with several matching interfaces is still listed once, because the set
				// removes duplicates. Message 10 carries the set, or null when none match.
				if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER && usbInterface.getInterfaceSubclass() == 1 
					&& usbInterface.getInterfaceProtocol() == 2)
					usbPrinters.add(usbDevice);
    		}
        }
		
        if (usbPrinters.size() > 0) 
			mHandler.obtainMessage(10, usbPrinters).sendToTarget();
        else 
			mHandler.obtainMessage(10, null).sendToTarget();
	}

	public void findNetworkPrinters(int timeout) {
		if (mBroadcastThread != null) {
			// Only the coordinating thread is interrupted. Sockets from an earlier search may
			// still hold the fixed local ports.
			mBroadcastThread.interrupt();
			mBroadcastThread = null;
		}
		mBroadcastThread = new BroadcastThread(mContext, mHandler, timeout);
		
		// Start the service
		mBroadcastThread.start();
	} 
	
    public String getMacAddress() {
    	if (mAddress == null) {
    		return mAddress;
    	}
    	
    	SentryFileReader fstream = null;
		try {
			fstream = new SentryFileReader("/proc/net/arp");
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			return null;
		}
    	BufferedReader in = new BufferedReader(fstream);
    	try {
	    	while (true) {
	    		String line = in.readLine();
	    		if (line == null) break;
	    		if (D)
	    			SentryLogcatAdapter.d(TAG, line);
	    		if (line.split("[ ]+")[0].equals(mAddress)) {
	    			String[] fields = line.split("[ ]+");
	    			if (D)
	    				SentryLogcatAdapter.d(TAG, "["+fields.length+"] " + fields[3]);
		    		return fields[3];
	    		}
	    	}
	    	in.close();
	    	fstream.close();
    	} catch (IOException e) {
    		e.printStackTrace();
    	}
    	finally
    	{
        	// This runs after the early return too, so the reader is closed on every path.
        	try {
    	    	in.close();
    	    	fstream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
    	}
        return null;
    }

    /**
	 * Write to the connected OutStream.
	 * @param buffer  The bytes to write
	 */
	public void write(byte[] buffer) {
		if (D && buffer != null) {
			 SentryLogcatAdapter.d(TAG, "[" + buffer.length + "] write(");
			 String content = Utility.toHexString(buffer);
			 for (int i=0; i<content.length(); ) {
				 int start = i;
				 // Hex output is logged in 4096-character pieces so long buffers are not cut off
				 // by the log line limit.
				 i += 4096;
				 if (i < content.length())
					 SentryLogcatAdapter.d(TAG, content.substring(start, i));
				 else
					 SentryLogcatAdapter.d(TAG, content.substring(start, content.length()));
			 }
			 SentryLogcatAdapter.d(TAG, ")");
		}

		// Nothing to write without a buffer
		if (buffer == null) {
			return;
		}

		// In CONNECT_NONE the buffer is dropped without notice.
		switch (mConnectivity) {
		case CONNECT_NONE:
			break;
		case CONNECT_BLUETOOTH:
			mBluetoothService.write(buffer);
			break;
		case CONNECT_NETWORK:
			mNetworkService.write(buffer);
			break;
		case CONNECT_USB:
			mUsbService.write(buffer);
			break;
		}
	}

	private enum Connectivity {
		CONNECT_NONE, CONNECT_BLUETOOTH, CONNECT_NETWORK, CONNECT_USB
	}

}
