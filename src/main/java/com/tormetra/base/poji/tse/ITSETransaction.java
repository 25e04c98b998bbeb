package com.tormetra.base.poji.tse;

import java.util.List;

import java9.util.concurrent.CompletableFuture;

/**
 * One transaction on a TSE, where start, update and finish each yield a future response. Unlike
 * ITSE, the public key, signature algorithm and log time format are returned directly here.
 */
public interface ITSETransaction {

    ITSE getTSE();
    CompletableFuture<ITransactionResponse> start(ITransactionRequest request);
    CompletableFuture<ITransactionResponse> update(ITransactionRequest request);
    CompletableFuture<ITransactionResponse> finish(ITransactionRequest request);

    CompletableFuture<List<ITransactionResponse>> getResponseList();
    CompletableFuture<ITransactionResponse> getStartTransactionFuture();
    CompletableFuture<ITransactionResponse> getFinishTransactionFuture();
    CompletableFuture<Long> getTransactionNumber();
    CompletableFuture<String> getSerialNumber();
    /**
     * Public key of TSE to verify signature.
     */
    String getPublicKey();
    /**
     * use this signature algorithm to verify the TSE signature.
     */
    String getSignatureAlgorithm();

    /**
     * Log time format when it is a String.
     */
    String getLogtimeFormat();
}
