/*
 * Holds one synced workflow log record and, through Hashable, turns a fixed set of its fields into
 * bytes for hashing. getHashData picks a layout by version, and getCurrentHashversion names the
 * layout new hashes use, so both must change together when a layout is added. The computed Hash is
 * kept in the hash field and its id in hash_id; neither goes into the hashed bytes.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;
import com.tormetra.base.poji.Hashable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

public class Workflowlog extends SyncBase implements Hashable {
	
	private Long person_id;
	private String starttime;
	private String endtime;
	private long workflow_id;
	private long location_id;
	private Integer transfercount;
	private boolean cashdeskcountingprotocol;
	private Long hash_id;
	private Long device_id;
	private Hash hash;

	public Long getPerson_id() {
		return person_id;
	}
	public void setPerson_id(Long person_id) {
		this.person_id = person_id;
	}
	public String getStarttime() {
		return starttime;
	}
	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}
	public String getEndtime() {
		return endtime;
	}
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	public long getWorkflow_id() {
		return workflow_id;
	}
	public void setWorkflow_id(long workflow_id) {
		this.workflow_id = workflow_id;
	}
	public long getLocation_id() {
		return location_id;
	}
	public void setLocation_id(long location_id) {
		this.location_id = location_id;
	}
	public Integer getTransfercount() {
		return transfercount;
	}
	public void setTransfercount(Integer transfercount) {
		this.transfercount = transfercount;
	}
	public boolean isCashdeskcountingprotocol() {
		return cashdeskcountingprotocol;
	}
	public void setCashdeskcountingprotocol(boolean cashdeskcountingprotocol) {
		this.cashdeskcountingprotocol = cashdeskcountingprotocol;
	}
	public Long getHash_id() {
		return hash_id;
	}
	public void setHash_id(Long hash_id) {
		this.hash_id = hash_id;
	}
	public Long getDevice_id() {
		return device_id;
	}
	public void setDevice_id(Long device_id) {
		this.device_id = device_id;
	}

	public Hash getHash() {
		return hash;
	}

	@Override
	public void setHash(Hash hash) {
		this.hash = hash;
	}

	/**
	 * Builds the bytes with Java serialization: the ObjectOutputStream constructor already writes
	 * a stream header, so any version other than 1 returns just that header. On an IOException the
	 * stack trace is printed and the bytes written so far are returned instead of an exception.
	 */
	@Override
	public byte[] getHashData(int version) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			ObjectOutputStream out = new ObjectOutputStream(bos);
			if (version == 1) {
				writeHashdataVersion1(out);
			}
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bos.toByteArray();
	}

	/**
	 * Field order is part of the hash: location_id comes before workflow_id, unlike their
	 * declaration order, and reordering any line changes every version 1 hash. Primitive fields
	 * are autoboxed before writing, while hash_id and hash are left out, so storing the hash does
	 * not change the bytes it was made from.
	 */
	private void writeHashdataVersion1(ObjectOutputStream out) throws IOException {
		out.writeObject(this.person_id);
		out.writeObject(this.starttime);
		out.writeObject(this.endtime);
		out.writeObject(this.location_id);
		out.writeObject(this.workflow_id);
		out.writeObject(this.transfercount);
		out.writeObject(this.cashdeskcountingprotocol);
		out.writeObject(this.device_id);
	}

	/**
	 * Must name a version that getHashData handles; returning any other number would hash only the
	 * stream header.
	 */
	@Override
	public int getCurrentHashversion() {
		return 1;
	}
}
