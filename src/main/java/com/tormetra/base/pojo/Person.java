/*
 * Stores a person record with name, contact, login and password fields, plus the ids of related
 * language, address, gender and family status records. Every method only stores or returns a
 * value. Nothing here hashes a password, counts login errors, or derives locked or inactive from
 * other fields.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Person extends SyncBase {

	private String lastname;
	private String firstname;
	/**
	 * birthday and familystatus_since are primitive longs, so unset values read 0; the class fixes
	 * no unit for them.
	 */
	private long birthday;
	private String loginname;
	/**
	 * An int with no bounds and no reset here; setLoginerror accepts any value, negative ones
	 * included.
	 */
	private int loginerror;
	/**
	 * locked and inactive are independent flags; setting one leaves the other and loginerror
	 * unchanged.
	 */
	private boolean locked;
	/**
	 * Salt and hash are kept as separate strings and passed through unchanged by their setters and
	 * getters.
	 */
	private String passwordsalt;
	private String passwordhash;
	private boolean inactive;
	private String primaryemail;
	private String primaryphone;
	private long familystatus_since;
	private String tag;
	/**
	 * The four ids from here on are primitive longs, so a missing reference reads 0 rather than
	 * null.
	 */
	private long language_id;
	private long address_id;
	private long gender_id;
	private long familystatus_id;

	public String getLastname() {
		return lastname;
	}

	public void setLastname(String lastname) {
		this.lastname = lastname;
	}

	public String getFirstname() {
		return firstname;
	}

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public long getBirthday() {
		return birthday;
	}

	public void setBirthday(long birthday) {
		this.birthday = birthday;
	}

	public int getLoginerror() {
		return loginerror;
	}

	public void setLoginerror(int loginerror) {
		this.loginerror = loginerror;
	}

	public String getLoginname() {
		return loginname;
	}

	public void setLoginname(String loginname) {
		this.loginname = loginname;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public String getPasswordsalt() {
		return passwordsalt;
	}

	public void setPasswordsalt(String passwordsalt) {
		this.passwordsalt = passwordsalt;
	}

	public String getPasswordhash() {
		return passwordhash;
	}

	public void setPasswordhash(String passwordhash) {
		this.passwordhash = passwordhash;
	}

	public boolean isInactive() {
		return inactive;
	}

	public void setInactive(boolean inactive) {
		this.inactive = inactive;
	}

	public String getPrimaryemail() {
		return primaryemail;
	}

	public void setPrimaryemail(String primaryemail) {
		this.primaryemail = primaryemail;
	}

	public String getPrimaryphone() {
		return primaryphone;
	}

	public void setPrimaryphone(String primaryphone) {
		this.primaryphone = primaryphone;
	}

	public long getFamilystatus_since() {
		return familystatus_since;
	}

	public void setFamilystatus_since(long familystatus_since) {
		this.familystatus_since = familystatus_since;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public long getLanguage_id() {
		return language_id;
	}

	public void setLanguage_id(long language_id) {
		this.language_id = language_id;
	}

	public long getAddress_id() {
		return address_id;
	}

	public void setAddress_id(long address_id) {
		this.address_id = address_id;
	}

	public long getGender_id() {
		return gender_id;
	}

	public void setGender_id(long gender_id) {
		this.gender_id = gender_id;
	}

	public long getFamilystatus_id() {
		return familystatus_id;
	}

	public void setFamilystatus_id(long familystatus_id) {
		this.familystatus_id = familystatus_id;
	}

}
