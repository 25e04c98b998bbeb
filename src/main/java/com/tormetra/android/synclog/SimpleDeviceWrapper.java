/*
 * Wraps one SimpleDevice in a single field, putting one named level around the device.
 */
package com.tormetra.android.synclog;

public class SimpleDeviceWrapper {
	private SimpleDevice simpleDevice;

	public SimpleDevice getSimpleDevice() {
		return simpleDevice;
	}

	public void setSimpleDevice(SimpleDevice simpleDevice) {
		this.simpleDevice = simpleDevice;
	}
	
}
