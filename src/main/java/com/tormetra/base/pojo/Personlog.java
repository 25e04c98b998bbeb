/*
 * Holds one person log record as a plain SyncBase data object, with getters and setters and no
 * behaviour of its own.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;

public class Personlog extends SyncBase {
	
	/**
	 * Boxed Long, so it can stay null when unset, unlike the primitive fields below, which read as
	 * 0.
	 */
	private Long logtimestamp;
	
	private String dbuser;
	
	private long logtype_id;
	
	private long person_id;

	public String getDbuser() {
		return dbuser;
	}

	public void setDbuser(String dbuser) {
		this.dbuser = dbuser;
	}

	public Long getLogtimestamp() {
		return logtimestamp;
	}

	public void setLogtimestamp(Long logtimestamp) {
		this.logtimestamp = logtimestamp;
	}

	public long getLogtype_id() {
		return logtype_id;
	}

	public void setLogtype_id(long logtype_id) {
		this.logtype_id = logtype_id;
	}

	public long getPerson_id() {
		return person_id;
	}

	public void setPerson_id(long person_id) {
		this.person_id = person_id;
	}
	
}
