/*
 * Read access to a workflow log's ids, start and end times, transfer count and cash-desk-counting
 * flag; device and person ids are boxed and may be null.
 */
package com.tormetra.base.poji;

public interface IWorkflowlog {

    Long getDeviceId();
    Long getPersonId();
    long getWorkflowId();
    long getLocationId();
    boolean hasCashdeskcountingprotocol();
    String getStarttime();
    String getEndtime();
    Integer getTransfercount();
}
