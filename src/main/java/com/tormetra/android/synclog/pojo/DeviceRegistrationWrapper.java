/*
 * Holds one DeviceRegistration as its only field, null until set.
 */
package com.tormetra.android.synclog.pojo;

 public class DeviceRegistrationWrapper{
	 private DeviceRegistration deviceRegistration;

	 public DeviceRegistration getDeviceRegistration() {
		 return deviceRegistration;
	 }

	 public void setDeviceRegistration(DeviceRegistration deviceRegistration) {
		 this.deviceRegistration = deviceRegistration;
	 }
 }
