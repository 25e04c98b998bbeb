/*
 * Extends SyncBase with the operation metadata that SyncProtocolable requires: an operation type,
 * a time, a person id, a client string and a processing id. The fields are plain storage; the
 * accessors set and return them with no checks or conversion.
 */
package com.tormetra.base;

import com.tormetra.android.synclog.pojo.SyncBase;
import com.tormetra.base.poji.SyncProtocolable;

public abstract class SyncProtocolBase extends SyncBase implements SyncProtocolable {

    /**
     * Until set, the long fields stay 0 and the String fields null.
     */
    private String operationtype;

    private long operationtime;

    private long operation_person_id;

    private String operationclient;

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
