/*
 * Input for one TSE transaction step: process type, raw process data bytes, client id and
 * operation name.
 */
package com.tormetra.base.poji.tse;

public interface ITransactionRequest {

    String getProcessType();
    byte[] getProcessData();
    String getClientId();
    String getOperation();
}
