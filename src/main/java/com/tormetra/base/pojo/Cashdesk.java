/*
 * Holds a cash desk's description, number, serial, device and inactive flag, plus a link to its
 * number-state record, and turns some of these fields into bytes for hashing. getCustomHashData
 * picks a byte layout by hash version and hands an ObjectOutputStream to one of two private
 * writers. getCurrentHashversion reports the layout that new hashes use. The two reportToWicloud
 * fields are left out of JSON by @JsonIgnore.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.nio.charset.Charset;

import org.codehaus.jackson.annotate.JsonIgnore;

public class Cashdesk extends SyncBase {

	/**
	 * Fixed table id, returned as is by getWisystemtable_id.
	 */
	public static final long WISYSTEMTABLEID = 173;

	private String description;

	private long cashdesknumberstate_id;

	/**
	 * Loaded object for cashdesknumberstate_id; the setters set the two separately, so changing
	 * one does not change the other.
	 */
	private Cashdesknumberstate cashdesknumberstate;

	private long cashdesknumber;

	private String cashdeskserial;

	private Long device_id;

	private boolean inactive;

	@JsonIgnore
	private int reportToWicloudState;

	@JsonIgnore
	private String reportToWicloudError;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public long getCashdesknumberstate_id() {
		return cashdesknumberstate_id;
	}

	public void setCashdesknumberstate_id(long cashdesknumberstate_id) {
		this.cashdesknumberstate_id = cashdesknumberstate_id;
	}

	public long getCashdesknumber() {
		return cashdesknumber;
	}

	public void setCashdesknumber(long cashdesknumber) {
		this.cashdesknumber = cashdesknumber;
	}

	public Long getDevice_id() {
		return device_id;
	}

	public void setDevice_id(final Long device_id) {
		this.device_id = device_id;
	}

	public boolean isInactive() {
		return inactive;
	}

	public void setInactive(boolean inactive) {
		this.inactive = inactive;
	}

	public Cashdesknumberstate getCashdesknumberstate() {
		return cashdesknumberstate;
	}

	public void setCashdesknumberstate(Cashdesknumberstate cashdesknumberstate) {
		this.cashdesknumberstate = cashdesknumberstate;
	}

	public int getReportToWicloudState() {
		return reportToWicloudState;
	}

	public void setReportToWicloudState(final int reportToWicloudState) {
		this.reportToWicloudState = reportToWicloudState;
	}

	public String getReportToWicloudError() {
		return reportToWicloudError;
	}

	public void setReportToWicloudError(final String reportToWicloudError) {
		this.reportToWicloudError = reportToWicloudError;
	}

	/**
	 * Versions 0 and 1 share the boxed layout and 2 uses the primitive layout; any other number
	 * writes no fields, so the result is only the ObjectOutputStream header. On IOException the
	 * stack trace is printed and whatever reached baos is returned, which may be empty.
	 */
	public byte[] getCustomHashData(Long prefix, long hashversion) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream out;
		try {
			out = new ObjectOutputStream(baos);
			if(hashversion == 0 || hashversion == 1) {
				writeHashdataVersion1(out, prefix);
			} else if (hashversion == 2) {
				writeHashdataVersion2(out, prefix);
			}
			// Closing flushes the stream's buffered block data into baos; reading baos before this
			// would miss trailing bytes.
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return baos.toByteArray();
	}

	/**
	 * Writes the description, the state id, the number and the prefix as serialized objects, with
	 * the longs boxed to Long; a null description becomes a null reference. The field order fixes
	 * the bytes, so reordering changes every version-1 hash.
	 */
	private void writeHashdataVersion1(final ObjectOutputStream out, final long prefix) throws IOException {
		out.writeObject(getDescription());
		out.writeObject(getCashdesknumberstate_id());
		out.writeObject(getCashdesknumber());
		out.writeObject(prefix);
	}

	/**
	 * Writes the description as raw UTF-8 bytes with no length, or a null marker when it is
	 * absent, then writes the state id, the number and the prefix as 8-byte longs.
	 */
	private void writeHashdataVersion2(final ObjectOutputStream out, final long prefix) throws IOException {
		if(getDescription() == null) {
			out.writeObject(null);
		} else {
			out.write(getDescription().getBytes(Charset.forName("UTF-8")));
		}
		out.writeLong(getCashdesknumberstate_id());
		out.writeLong(getCashdesknumber());
		out.writeLong(prefix);
	}

	public String getCashdeskserial() {
		return this.cashdeskserial;
	}

	public void setCashdeskserial(String cashdeskserial) {
		this.cashdeskserial = cashdeskserial;
	}

	/**
	 * Matches the layout in writeHashdataVersion2; a higher number with no matching branch in
	 * getCustomHashData would yield only the stream header.
	 */
	public long getCurrentHashversion() {
		return 2;
	}

	public long getWisystemtable_id() {
		return WISYSTEMTABLEID;
	}
}
