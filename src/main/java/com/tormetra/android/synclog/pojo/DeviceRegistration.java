/*
 * Plain data holder for a device registration, on top of the id from IdentityBase. It holds device
 * and location numbers, the SIM serial, call number, namespace, uid and version. It also holds
 * flags for registering and for whether a call number is required. It has no logic: each getter
 * returns its field as last set.
 */
package com.tormetra.android.synclog.pojo;

import com.tormetra.android.common.pojo.IdentityBase;

public class DeviceRegistration extends IdentityBase {
	private long device_id;
	/**
	 * Boxed so that null can mean unset; device_id, a primitive, reads 0 until set.
	 */
	private Long numericalorder;
	private String simserialnumber;
	private String callnumber;
	private String namespace;
	private String uid;
	private String version;
	/**
	 * Also boxed, so null and 0 stay distinct.
	 */
	private Long locationid;
	private boolean register;
	private boolean isCallnumberRequired;
	
	public long getDevice_id(){
		return this.device_id;
	}
	
	public void setDevice_id(long device_id){
		this.device_id = device_id;
	}

	public Long getNumericalorder() {
		return numericalorder;
	}

	public void setNumericalorder(Long numericalorder) {
		this.numericalorder = numericalorder;
	}

	public String getSimserialnumber() {
		return simserialnumber;
	}

	public void setSimserialnumber(String simserialnumber) {
		this.simserialnumber = simserialnumber;
	}

	public String getCallnumber() {
		return callnumber;
	}

	public void setCallnumber(String callnumber) {
		this.callnumber = callnumber;
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public Long getLocationid() {
		return locationid;
	}

	public void setLocationid(Long locationid) {
		this.locationid = locationid;
	}

	public boolean isRegister() {
		return register;
	}

	public void setRegister(boolean register) {
		this.register = register;
	}

	public boolean isCallnumberRequired() {
		return isCallnumberRequired;
	}

	public void setCallnumberRequired(boolean isCallnumberRequired) {
		this.isCallnumberRequired = isCallnumberRequired;
	}


}
