/*
 * Tracks a cash desk's last receipt number, lastzbonnumber, status, and stored hash value and
 * version, and supplies bytes for hashing through Hashable. getHashData writes fields only for
 * version 4, which is also the value getCurrentHashversion returns, so the two must change
 * together. The Hash object itself is kept in the hash field.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;
import com.tormetra.base.poji.Hashable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

public class Cashdesknumberstate extends SyncBase implements Hashable {

	public static final long WISYSTEMTABLEID = 174;

	private long lastreceiptnumber;

	private long status;

	private long lastzbonnumber;

	private String hashvalue;

	private Integer hashversion;

	/**
	 * Still written into the version 4 hash data, so removing it would change every stored hash.
	 */
	@Deprecated
	private long lastpractisemodereceiptnumber;

	private Hash hash;


	public long getStatus() {
		return status;
	}

	public void setStatus(long status) {
		this.status = status;
	}

	public long getLastzbonnumber() {
		return lastzbonnumber;
	}

	public void setLastzbonnumber(long lastzbonnumber) {
		this.lastzbonnumber = lastzbonnumber;
	}

	public long getLastreceiptnumber() {
		return lastreceiptnumber;
	}

	public void setLastreceiptnumber(long lastreceiptnumber) {
		this.lastreceiptnumber = lastreceiptnumber;
	}

	@Deprecated
	public long getLastpractisemodereceiptnumber() {
		return lastpractisemodereceiptnumber;
	}

	@Deprecated
	public void setLastpractisemodereceiptnumber(final long lastpractisemodereceiptnumber) {
		this.lastpractisemodereceiptnumber = lastpractisemodereceiptnumber;
	}

	/**
	 * Writes three 8-byte longs in this order. Status and the hash fields are not part of it, so
	 * changing them leaves the hash data unchanged.
	 */
	private void writeHashdataVersion4(ObjectOutputStream out) throws IOException {
		out.writeLong(getLastzbonnumber());
		out.writeLong(getLastreceiptnumber());
		out.writeLong(getLastpractisemodereceiptnumber());
	}

	public String getHashvalue() {
		return hashvalue;
	}

	public void setHashvalue(String hashvalue) {
		this.hashvalue = hashvalue;
	}

	public Integer getHashversion() {
		return hashversion;
	}

	public void setHashversion(Integer hashversion) {
		this.hashversion = hashversion;
	}

	@Override
	public byte[] getHashData(int hashversion) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream out;
		try {
			out = new ObjectOutputStream(baos);
			if(hashversion == 4) {
				writeHashdataVersion4(out);
			}
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return baos.toByteArray();
	}

	public Hash getHash() {
		return hash;
	}

	@Override
	public void setHash(Hash hash) {
		this.hash = hash;
	}

	@Override
	public int getCurrentHashversion() {
		return 4;
	}

	public long getWisystemtable_id() {
		return WISYSTEMTABLEID;
	}
}
