/*
 * Result of a TSE transaction step, with log time, signature and serial bytes, counters,
 * transaction data and the request it answers.
 */
package com.tormetra.base.poji.tse;

import com.tormetra.base.pojo.TSETransactionData;

public interface ITransactionResponse {

    Long getLogTime();
    byte[] getSignature();
    byte[] getSerialNumber();
    Long getSignatureCounter();
    Long getTransactionNumber();
    TSETransactionData getTransactionData();
    ITransactionRequest getRequest();
}
