package com.tormetra.android.pos.fiscalisation.de;

import android.os.Bundle;

import com.tormetra.base.poji.tse.ITSE;
import com.tormetra.base.poji.tse.ITSETransaction;
import com.tormetra.base.poji.tse.ITransactionRequest;
import com.tormetra.base.poji.tse.ITransactionResponse;
import com.tormetra.base.pojo.Cashtransit;
import com.tormetra.base.pojo.Productorder;
import com.tormetra.base.pojo.TSEType;

import java.io.File;
import java.util.List;

import java9.util.concurrent.CompletableFuture;

/**
 * The TSE as the TSE service described it in its answer to a ping: its data are answered from
 * that answer. Transactions and exports are not offered over this connection yet; they fail with
 * UnsupportedOperationException.
 */
public class RemoteTSE implements ITSE {

    private final TSEServiceConnection connection;
    private final Bundle data;

    RemoteTSE(TSEServiceConnection connection, Bundle data) {
        this.connection = connection;
        this.data = data;
    }

    private CompletableFuture<String> value(String key) {
        return CompletableFuture.completedFuture(data.getString(key));
    }

    private static <T> CompletableFuture<T> unsupported(String call) {
        return CompletableFuture.failedFuture(new UnsupportedOperationException(call + " über den TSE-Dienst"));
    }

    @Override
    public CompletableFuture<ITSE> ping() {
        return connection.ping();
    }

    @Override
    public CompletableFuture<ITSE> setup() {
        return unsupported("setup");
    }

    @Override
    public CompletableFuture<ITSE> updateTime() {
        return unsupported("updateTime");
    }

    @Override
    public CompletableFuture<Long> openTransactions() {
        return unsupported("openTransactions");
    }

    @Override
    public CompletableFuture<Long> maxOpenTransactions() {
        return unsupported("maxOpenTransactions");
    }

    @Override
    public CompletableFuture<List<String>> getOpenedTransactionIDs() {
        return unsupported("getOpenedTransactionIDs");
    }

    @Override
    public CompletableFuture<ITransactionResponse> closeOpenedTransactionByID(String transactionID, String clientId) {
        return unsupported("closeOpenedTransactionByID");
    }

    @Override
    public ITransactionRequest createStartTransactionRequest(boolean remote) {
        throw new UnsupportedOperationException("createStartTransactionRequest über den TSE-Dienst");
    }

    @Override
    public ITransactionRequest createStartTransactionRequest(boolean remote, Productorder productorder) {
        throw new UnsupportedOperationException("createStartTransactionRequest über den TSE-Dienst");
    }

    @Override
    public ITransactionRequest createEndTransactionRequest(boolean remote, Productorder productorder) {
        throw new UnsupportedOperationException("createEndTransactionRequest über den TSE-Dienst");
    }

    @Override
    public ITransactionRequest createEndTransactionRequest(boolean offline_start, Cashtransit cashtransit) {
        throw new UnsupportedOperationException("createEndTransactionRequest über den TSE-Dienst");
    }

    @Override
    public String getEncoding() {
        return data.getString("encoding");
    }

    @Override
    public CompletableFuture<String> getLogtimeFormat() {
        return value("logtimeFormat");
    }

    @Override
    public CompletableFuture<String> getBSICertificationId() {
        return value("bsiCertificationId");
    }

    @Override
    public CompletableFuture<String> getSerial() {
        return value("serial");
    }

    @Override
    public CompletableFuture<String> getPublicKey() {
        return value("publicKey");
    }

    @Override
    public CompletableFuture<String> getSignatureAlgorithm() {
        return value("signatureAlgorithm");
    }

    @Override
    public CompletableFuture<String> getCertificate() {
        return value("certificate");
    }

    @Override
    public CompletableFuture<File> exportTAR(File externalDir, ExportCallback callback) {
        return unsupported("exportTAR");
    }

    @Override
    public CompletableFuture<String> getInfo() {
        return value("info");
    }

    @Override
    public CompletableFuture<Long> getUpdateSyncTimeInterval() {
        return CompletableFuture.completedFuture(data.getLong("updateSyncTimeInterval"));
    }

    /**
     * SD_CARD unless the service names the cloud TSE ("cloud").
     */
    @Override
    public TSEType getType() {
        return TSEType.CLOUD.getName().equals(data.getString("type")) ? TSEType.CLOUD : TSEType.SD_CARD;
    }

    @Override
    public CompletableFuture<ITSETransaction> createTransaction() {
        return unsupported("createTransaction");
    }

    @Override
    public String getCashdeskSerial() {
        return data.getString("cashdeskSerial");
    }

    @Override
    public long getCashdeskId() {
        return data.getLong("cashdeskId");
    }
}
