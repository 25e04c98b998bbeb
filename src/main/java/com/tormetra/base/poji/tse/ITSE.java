/*
 * Contract for a TSE device. Queries and actions return java9 CompletableFuture values, so their
 * results arrive asynchronously. The request builders, getEncoding, getType, getCashdeskSerial and
 * getCashdeskId return directly. createTransaction yields an ITSETransaction, and exportTAR
 * reports export data through ExportCallback while it runs.
 */
package com.tormetra.base.poji.tse;

import com.tormetra.base.pojo.Cashtransit;
import com.tormetra.base.pojo.Productorder;
import com.tormetra.base.pojo.TSEType;

import java.io.File;
import java.util.List;

import java9.util.concurrent.CompletableFuture;

public interface ITSE {

    /**
     * Receives export data chunk by chunk; each call carries a byte array together with offset and
     * size values.
     */
    interface ExportCallback {
        void onNextData(byte[] data, long offset, long size);
    }

    CompletableFuture<ITSE> ping();
    CompletableFuture<ITSE> setup();
    CompletableFuture<ITSE> updateTime();
    CompletableFuture<Long> openTransactions();
    CompletableFuture<Long> maxOpenTransactions();
    CompletableFuture<List<String>> getOpenedTransactionIDs();
    CompletableFuture<ITransactionResponse> closeOpenedTransactionByID(String transactionID, String clientId);
    /**
     * Request builders return plain ITransactionRequest objects; the end-transaction overloads
     * differ by taking a Productorder or a Cashtransit.
     */
    ITransactionRequest createStartTransactionRequest(boolean remote);
    ITransactionRequest createStartTransactionRequest(boolean remote, Productorder productorder);
    ITransactionRequest createEndTransactionRequest(boolean remote, Productorder productorder);
    ITransactionRequest createEndTransactionRequest(boolean offline_start, Cashtransit cashtransit);
    String getEncoding();
    /**
     * Log time format when it is a String.
     */
    CompletableFuture<String> getLogtimeFormat();
    CompletableFuture<String> getBSICertificationId();
    CompletableFuture<String> getSerial();
    /**
     * Public key of TSE to verify signature.
     */
    CompletableFuture<String> getPublicKey();
    /**
     * use this signature algorithm to verify the TSE signature.
     */
    CompletableFuture<String> getSignatureAlgorithm();
    CompletableFuture<String> getCertificate();
    CompletableFuture<File> exportTAR(File externalDir, ExportCallback callback);
    CompletableFuture<String> getInfo();
    CompletableFuture<Long> getUpdateSyncTimeInterval();
    TSEType getType();
    CompletableFuture<ITSETransaction> createTransaction();
    String getCashdeskSerial();
    long getCashdeskId();
}
