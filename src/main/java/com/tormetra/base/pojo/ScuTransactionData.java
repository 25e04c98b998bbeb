/*
 * Serializable, mutable holder for one transaction: receipt identifiers, signing results, error
 * details, an ekabs string, and a send state with a retry counter. Besides accessors it only
 * declares the State enum, whose ids are the int codes kept in the state field.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

import java.io.Serializable;

public class ScuTransactionData extends SyncBase implements Serializable {

	/**
	 * Send states with fixed int ids; the class stores getId(), not the enum, so an object that
	 * never had setState called reads 0, which matches UNSEND.
	 */
	public enum State {
		UNSEND(0), SEND(1), NOT_TO_SEND(2);
		private int id;

		private State(int id) {
			this.id = id;
		}

		public int getId() {
			return id;
		}
	}

	/**
	 * Primitive, so an unset desk id reads 0, whereas the wrapper-typed fields below read null
	 * until set.
	 */
	private long cashdesk_id;
	private String receiptid;
	private String type;
	private String env;
	private String version;

	private String receipttype;

	private Long productorderreceiptnumber;

	private String fiskalyreceiptnumber;

	/**
	 * Integer wrapper, so a missing timesignature is null rather than 0.
	 */
	private Integer timesignature;
	private String cashregisterserialnumber;
	private String qrcodedata;
	/**
	 * Boolean wrapper gives three states: null when nothing was recorded, plus true and false.
	 */
	private Boolean signed;
	private String cashregisterid;
	private String signaturecreationunitid;
	private String hints;

	/**
	 * The four error fields are set one by one; nothing here clears them when other fields change,
	 * so old error values stay until overwritten.
	 */
	private Integer errorstatuscode;
	private String errorerror;
	private String errorcode;
	private String errormessage;

	private String ekabs;

	/**
	 * Primitive int, so a record without an explicit mapper version reads 0.
	 */
	private int ekabsmapperversion;

	/**
	 * @see State
	 */
	private int state;
	/**
	 * Starts at 0 for a new object and changes only through setSendtriescount; nothing here
	 * increments it.
	 */
	private int sendtriescount;

	public long getCashdesk_id() {
		return cashdesk_id;
	}

	public void setCashdesk_id(long cashdesk_id) {
		this.cashdesk_id = cashdesk_id;
	}

	public String getReceiptid() {
		return receiptid;
	}

	public void setReceiptid(String receiptid) {
		this.receiptid = receiptid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getEnv() {
		return env;
	}

	public void setEnv(String env) {
		this.env = env;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getReceipttype() {
		return receipttype;
	}

	public void setReceipttype(String receipttype) {
		this.receipttype = receipttype;
	}

	public Long getProductorderreceiptnumber() {
		return productorderreceiptnumber;
	}

	public void setProductorderreceiptnumber(Long productorderreceiptnumber) {
		this.productorderreceiptnumber = productorderreceiptnumber;
	}

	public String getFiskalyreceiptnumber() {
		return fiskalyreceiptnumber;
	}

	public void setFiskalyreceiptnumber(String fiskalyreceiptnumber) {
		this.fiskalyreceiptnumber = fiskalyreceiptnumber;
	}

	public Integer getTimesignature() {
		return timesignature;
	}

	public void setTimesignature(Integer timesignature) {
		this.timesignature = timesignature;
	}

	public String getCashregisterserialnumber() {
		return cashregisterserialnumber;
	}

	public void setCashregisterserialnumber(String cashregisterserialnumber) {
		this.cashregisterserialnumber = cashregisterserialnumber;
	}

	public String getQrcodedata() {
		return qrcodedata;
	}

	public void setQrcodedata(String qrcodedata) {
		this.qrcodedata = qrcodedata;
	}

	public Boolean getSigned() {
		return signed;
	}

	public void setSigned(Boolean signed) {
		this.signed = signed;
	}

	public String getCashregisterid() {
		return cashregisterid;
	}

	public void setCashregisterid(String cashregisterid) {
		this.cashregisterid = cashregisterid;
	}

	public String getSignaturecreationunitid() {
		return signaturecreationunitid;
	}

	public void setSignaturecreationunitid(String signaturecreationunitid) {
		this.signaturecreationunitid = signaturecreationunitid;
	}

	public String getHints() {
		return hints;
	}

	public void setHints(String hints) {
		this.hints = hints;
	}

	public Integer getErrorstatuscode() {
		return errorstatuscode;
	}

	public void setErrorstatuscode(Integer errorstatuscode) {
		this.errorstatuscode = errorstatuscode;
	}

	public String getErrorerror() {
		return errorerror;
	}

	public void setErrorerror(String errorerror) {
		this.errorerror = errorerror;
	}

	public String getErrorcode() {
		return errorcode;
	}

	public void setErrorcode(String errorcode) {
		this.errorcode = errorcode;
	}

	public String getErrormessage() {
		return errormessage;
	}

	public void setErrormessage(String errormessage) {
		this.errormessage = errormessage;
	}

	public String getEkabs() {
		return ekabs;
	}

	public void setEkabs(String ekabs) {
		this.ekabs = ekabs;
	}

	public int getEkabsmapperversion() {
		return ekabsmapperversion;
	}

	public void setEkabsmapperversion(int ekabsmapperversion) {
		this.ekabsmapperversion = ekabsmapperversion;
	}

	public int getState() {
		return state;
	}

	/**
	 * Stores the int as given with no range check or mapping; pass a State id, e.g.
	 * State.SEND.getId() gives 1.
	 */
	public void setState(int state) {
		this.state = state;
	}

	public int getSendtriescount() {
		return sendtriescount;
	}

	public void setSendtriescount(int sendtriescount) {
		this.sendtriescount = sendtriescount;
	}
}
