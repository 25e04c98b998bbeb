/*
 * Getters and setters for sync operation metadata: the operation time and the processing and
 * person ids as long values, and the client and operation type as strings.
 */
package com.tormetra.base.poji;

public interface SyncProtocolable {
    long getOperationtime();
    void setOperationtime(long operationtime);
    long getOperation_processing_id();
    void setOperation_processing_id(long operation_processing_id);
    long getOperation_person_id();
    void setOperation_person_id(long operation_person_id);
    String getOperationclient();
    void setOperationclient(String operationclient);
    String getOperationtype();
    void setOperationtype(String operation);



}
