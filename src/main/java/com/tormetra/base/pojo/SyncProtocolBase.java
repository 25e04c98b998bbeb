/*
 * Abstract base adding operation fields to SyncBase: operation type, time, person, client and
 * processing id. Every accessor carries @Override, so its signature is fixed by SyncProtocolable
 * or SyncBase. Subclasses such as Stockuseprotocol add their own payload.
 */
package com.tormetra.base.pojo;

import com.tormetra.android.synclog.pojo.SyncBase;
import com.tormetra.base.poji.SyncProtocolable;

public abstract class SyncProtocolBase extends SyncBase implements SyncProtocolable{
	
	/**
	 * operationtype and operationclient are the only fields that can be null; the longs default to
	 * 0.
	 */
	private String operationtype;
	private long operationtime;
	private long operation_person_id;
	private String operationclient;
	/**
	 * Primitive long; SyncHashBase.getCustomHash takes the same value as a Long, so it can be
	 * passed after autoboxing.
	 */
	private long operation_processing_id;

	@Override
	public String getOperationtype() {
		return operationtype;
	}

	@Override
	public void setOperationtype(String operationtype) {
		this.operationtype = operationtype;
	}

	@Override
	public long getOperationtime() {
		return operationtime;
	}

	@Override
	public void setOperationtime(long operationtime) {
		this.operationtime = operationtime;
	}

	@Override
	public long getOperation_person_id() {
		return operation_person_id;
	}

	@Override
	public void setOperation_person_id(long operation_person_id) {
		this.operation_person_id = operation_person_id;
	}

	@Override
	public String getOperationclient() {
		return operationclient;
	}

	@Override
	public void setOperationclient(String operationclient) {
		this.operationclient = operationclient;
	}

	@Override
	public long getOperation_processing_id() {
		return operation_processing_id;
	}

	@Override
	public void setOperation_processing_id(long operation_processing_id) {
		this.operation_processing_id = operation_processing_id;
	}

}
