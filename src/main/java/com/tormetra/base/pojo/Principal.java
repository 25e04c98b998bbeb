/*
 * Holds a principal record as a SyncBase data object: registration, consultant and client numbers,
 * a title and addition, a fiscal year, bonlogo bytes and bontext, a linked customer, and a wiuuid
 * string. isWiUUIDValid is the only logic here, and it looks at wiuuid alone.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

import java.util.UUID;

public class Principal extends SyncBase {
	
	/**
	 * customer_id and customer are set separately, and nothing here keeps the id in step with the
	 * object.
	 */
	private Long customer_id;
	private Customer customer;
	
	private String registrationnumber;
	private String consultantnumber;
	private String clientnumber;
	private String title;
	private String addition;
	private Long fiscalyear;
	/**
	 * The setter stores the caller's array reference and the getter returns that same reference,
	 * so changes made to the array through either side show in this object.
	 */
	private byte[] bonlogo;
	private String bontext;
	private String wiuuid;
	
	public Long getCustomer_id() {
		return customer_id;
	}
	public void setCustomer_id(Long customer_id) {
		this.customer_id = customer_id;
	}
	public String getRegistrationnumber() {
		return registrationnumber;
	}
	public void setRegistrationnumber(String registrationnumber) {
		this.registrationnumber = registrationnumber;
	}
	public String getConsultantnumber() {
		return consultantnumber;
	}
	public void setConsultantnumber(String consultantnumber) {
		this.consultantnumber = consultantnumber;
	}
	public String getClientnumber() {
		return clientnumber;
	}
	public void setClientnumber(String clientnumber) {
		this.clientnumber = clientnumber;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getAddition() {
		return addition;
	}
	public void setAddition(String addition) {
		this.addition = addition;
	}
	public Long getFiscalyear() {
		return fiscalyear;
	}
	public void setFiscalyear(Long fiscalyear) {
		this.fiscalyear = fiscalyear;
	}
	public byte[] getBonlogo() {
		return bonlogo;
	}
	public void setBonlogo(byte[] bonlogo) {
		this.bonlogo = bonlogo;
	}
	public String getBontext() {
		return bontext;
	}
	public void setBontext(String bontext) {
		this.bontext = bontext;
	}
	public Customer getCustomer() {
		return customer;
	}
	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public String getWiuuid() {
		return wiuuid;
	}
	public void setWiuuid(String wiuuid) {
		this.wiuuid = wiuuid;
	}

	public boolean isWiUUIDValid() {
		// A null wiuuid counts as valid. Otherwise UUID.fromString must parse it, and any
		// exception it throws, for example on "abc", makes the result false.
		if(wiuuid == null) {
			return true;
		} else {
			try {
				UUID.fromString(wiuuid);
				return true;
			} catch (Exception e) {
				return false;
			}
		}
	}

}
