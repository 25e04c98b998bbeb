package com.tormetra.android.pos.fiscalisation.de;

import com.tormetra.base.poji.tse.ITransactionRequest;

/**
 * One request to the TSE: what is logged (process type and data), for which client, in which
 * operation (StartTransaction, FinishTransaction).
 */
public class TSETransactionRequest implements ITransactionRequest {

    private final String processType;
    private final byte[] processData;
    private final String clientId;
    private final String operation;

    public TSETransactionRequest(String processType, byte[] processData, String clientId, String operation) {
        this.processType = processType;
        this.processData = processData;
        this.clientId = clientId;
        this.operation = operation;
    }

    @Override
    public String getProcessType() {
        return processType;
    }

    @Override
    public byte[] getProcessData() {
        return processData;
    }

    @Override
    public String getClientId() {
        return clientId;
    }

    @Override
    public String getOperation() {
        return operation;
    }
}
