/*
 * Runs one signing transaction against the TSE service through RemoteTSE.request. start sends the
 * start message and stores its answer in started; finish waits for that answer and sends the
 * finish message carrying the transaction number it gave. Every successful answer is wrapped in a
 * Response bound to its request and added to a shared list. The TSE's public key, algorithm and
 * log time format come from RemoteTSE, whose futures are already completed, so they can be read
 * without waiting.
 */
package com.tormetra.android.pos.fiscalisation.de;

import android.os.Bundle;
import android.util.Base64;

import com.tormetra.base.poji.tse.ITSE;
import com.tormetra.base.poji.tse.ITSETransaction;
import com.tormetra.base.poji.tse.ITransactionRequest;
import com.tormetra.base.poji.tse.ITransactionResponse;
import com.tormetra.base.pojo.TSETransactionData;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import java9.util.concurrent.CompletableFuture;

/**
 * One transaction on the TSE of the TSE service: start and finish are sent to the service, whose
 * answers are the signed log entries. The transaction number is the one the start was given.
 */
public class RemoteTSETransaction implements ITSETransaction {

    private final RemoteTSE tse;
    /**
     * Answers can arrive on whichever thread completes the service's future, so every access locks
     * on this list.
     */
    private final List<ITransactionResponse> responses = new ArrayList<>();
    /**
     * started and finished are completed only by start and finish; a second call cannot change an
     * already completed future.
     */
    private final CompletableFuture<ITransactionResponse> started = new CompletableFuture<>();
    private final CompletableFuture<ITransactionResponse> finished = new CompletableFuture<>();

    RemoteTSETransaction(RemoteTSE tse) {
        this.tse = tse;
    }

    @Override
    public ITSE getTSE() {
        return tse;
    }

    @Override
    public CompletableFuture<ITransactionResponse> start(ITransactionRequest request) {
        // whenComplete passes the same result or error on to the caller and copies it into started
        // for those waiting on getStartTransactionFuture.
        return send(TSEServiceConnection.MSG_START_TRANSACTION, request, null)
                .whenComplete((response, error) -> complete(started, response, error));
    }

    /**
     * Updates are not logged separately: the service signs start and finish only.
     */
    @Override
    public CompletableFuture<ITransactionResponse> update(ITransactionRequest request) {
        // No message is sent and no response is recorded.
        return CompletableFuture.failedFuture(new UnsupportedOperationException("update über den TSE-Dienst"));
    }

    @Override
    public CompletableFuture<ITransactionResponse> finish(ITransactionRequest request) {
        // Finish is sent only after start has succeeded; if start failed, finish fails too, and if
        // start is never called, finish never completes.
        return started.thenCompose(start -> send(TSEServiceConnection.MSG_FINISH_TRANSACTION, request, start.getTransactionNumber()))
                .whenComplete((response, error) -> complete(finished, response, error));
    }

    /**
     * Carries either outcome into the given future so those waiting on it are released on success
     * and on failure.
     */
    private static void complete(CompletableFuture<ITransactionResponse> future, ITransactionResponse response, Throwable error) {
        if (error != null) {
            future.completeExceptionally(error);
        } else {
            future.complete(response);
        }
    }

    private CompletableFuture<ITransactionResponse> send(int what, ITransactionRequest request, Long transactionNumber) {
        Bundle data = new Bundle();
        data.putString("clientId", request.getClientId());
        data.putString("processType", request.getProcessType());
        data.putByteArray("processData", request.getProcessData());
        // When the start answer carried no transaction number, the key is left out of the bundle
        // instead of being sent as 0.
        if (transactionNumber != null) {
            data.putLong("transactionNumber", transactionNumber);
        }
        // A response is recorded only when the service answered; a failed request adds nothing to
        // the list.
        return tse.request(what, data).thenApply(answer -> {
            Response response = new Response(answer, request);
            synchronized (responses) {
                responses.add(response);
            }
            return response;
        });
    }

    @Override
    public CompletableFuture<List<ITransactionResponse>> getResponseList() {
        // A copy, so later answers do not change a list a caller already holds.
        synchronized (responses) {
            return CompletableFuture.completedFuture(new ArrayList<>(responses));
        }
    }

    @Override
    public CompletableFuture<ITransactionResponse> getStartTransactionFuture() {
        return started;
    }

    @Override
    public CompletableFuture<ITransactionResponse> getFinishTransactionFuture() {
        return finished;
    }

    @Override
    public CompletableFuture<Long> getTransactionNumber() {
        // Stays pending until start has answered.
        return started.thenApply(ITransactionResponse::getTransactionNumber);
    }

    @Override
    public CompletableFuture<String> getSerialNumber() {
        return tse.getSerial();
    }

    @Override
    public String getPublicKey() {
        // getNow does not block; RemoteTSE completes its futures at once, so this is the stored
        // value, or null when the service did not send one.
        return tse.getPublicKey().getNow(null);
    }

    @Override
    public String getSignatureAlgorithm() {
        return tse.getSignatureAlgorithm().getNow(null);
    }

    @Override
    public String getLogtimeFormat() {
        return tse.getLogtimeFormat().getNow(null);
    }

    /**
     * An answer of the service: the log entry of one request.
     */
    static class Response implements ITransactionResponse {

        private final Bundle answer;
        private final ITransactionRequest request;

        Response(Bundle answer, ITransactionRequest request) {
            this.answer = answer;
            this.request = request;
        }

        @Override
        public Long getLogTime() {
            // Bundle.getLong returns 0 for an absent key, so the containsKey check tells a missing
            // log time (null) apart from 0.
            return answer.containsKey("logTime") ? answer.getLong("logTime") : null;
        }

        @Override
        public byte[] getSignature() {
            return answer.getByteArray("signature");
        }

        @Override
        public byte[] getSerialNumber() {
            String serial = answer.getString("serialNumber");
            // The serial arrives as text and is turned into its UTF-8 bytes.
            return serial != null ? serial.getBytes(StandardCharsets.UTF_8) : null;
        }

        @Override
        public Long getSignatureCounter() {
            return answer.containsKey("signatureCounter") ? answer.getLong("signatureCounter") : null;
        }

        @Override
        public Long getTransactionNumber() {
            return answer.containsKey("transactionNumber") ? answer.getLong("transactionNumber") : null;
        }

        /**
         * The entry as the till keeps it: signature Base64, process data as text.
         */
        @Override
        public TSETransactionData getTransactionData() {
            byte[] signature = getSignature();
            byte[] processData = request.getProcessData();
            Long logTime = getLogTime();
            // A missing log time is stored as 0; the signature is Base64 without line breaks so it
            // stays on one line, and the process data is read back as UTF-8 text.
            return new TSETransactionData(logTime != null ? logTime : 0, getTransactionNumber(),
                    signature != null ? Base64.encodeToString(signature, Base64.NO_WRAP) : null, answer.getString("serialNumber"),
                    getSignatureCounter(), request.getProcessType(),
                    processData != null ? new String(processData, StandardCharsets.UTF_8) : null, request.getOperation());
        }

        @Override
        public ITransactionRequest getRequest() {
            // The request this answer belongs to, so start and finish entries can be told apart by
            // their operation.
            return request;
        }
    }
}
