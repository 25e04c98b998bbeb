package com.tormetra.android.pos.fiscalisation.de;

import android.os.Bundle;

import com.tormetra.base.poji.tse.ITSE;
import com.tormetra.base.poji.tse.ITSETransaction;
import com.tormetra.base.poji.tse.ITransactionRequest;
import com.tormetra.base.poji.tse.ITransactionResponse;
import com.tormetra.base.pojo.Cashtransit;
import com.tormetra.android.pos.repository.PaymentRepository;
import com.tormetra.base.pojo.Productorder;
import com.tormetra.base.pojo.ProductorderPaymenttype;
import com.tormetra.base.pojo.Productorderitem;
import com.tormetra.base.pojo.TSEProcessType;
import com.tormetra.base.pojo.TSEType;
import com.tormetra.base.pojo.system.Transactiontype;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import java9.util.concurrent.CompletableFuture;

/**
 * The TSE as the TSE service described it in its answer to a ping: its data are answered from
 * that answer. Sales and cash transits are signed in transactions (createTransaction) with the
 * requests made here; set-up, time update and exports are not offered over this connection yet:
 * they fail with UnsupportedOperationException.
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

    /**
     * The start of a cash transit carries no process data yet.
     */
    @Override
    public ITransactionRequest createStartTransactionRequest(boolean remote) {
        return new TSETransactionRequest(TSEProcessType.KASSENBELEG_V1.getName(), new byte[0], getClientId(), "StartTransaction");
    }

    /**
     * The start of a sale carries no process data yet.
     */
    @Override
    public ITransactionRequest createStartTransactionRequest(boolean remote, Productorder productorder) {
        return new TSETransactionRequest(TSEProcessType.KASSENBELEG_V1.getName(), new byte[0], getClientId(productorder), "StartTransaction");
    }

    /**
     * The receipt as the TSE signs it (process type Kassenbeleg-V1): "Beleg^" the gross amounts per
     * VAT rate (19, 7, 10.7, 5.5, 0 %) "^" the payments as amount:Bar and amount:Unbar, each kind
     * once with its sum.
     */
    @Override
    public ITransactionRequest createEndTransactionRequest(boolean remote, Productorder productorder) {
        DecimalFormat format = Productorder.buildDecimalFormat();
        BigDecimal[] gross = new BigDecimal[VAT_RATES.length];
        Arrays.fill(gross, BigDecimal.ZERO);
        for (Productorderitem item : productorder.getOrderItems()) {
            int index = vatIndex(item.getVatvalue());
            gross[index] = gross[index].add(BigDecimal.valueOf(item.getTotal()));
        }
        StringBuilder data = new StringBuilder("Beleg^");
        for (int i = 0; i < gross.length; i++) {
            data.append(i == 0 ? "" : "_").append(format.format(gross[i]));
        }
        data.append('^');
        Map<String, BigDecimal> paid = new LinkedHashMap<>();
        for (ProductorderPaymenttype payment : productorder.getPaymenttypes()) {
            paid.merge(payment.getPaymenttype_id() == PaymentRepository.PAYMENTTYPE_CASH ? ":Bar" : ":Unbar",
                    BigDecimal.valueOf(payment.getTotal() != null ? payment.getTotal() : 0.0), BigDecimal::add);
        }
        String separator = "";
        for (Map.Entry<String, BigDecimal> kind : paid.entrySet()) {
            data.append(separator).append(format.format(kind.getValue())).append(kind.getKey());
            separator = "_";
        }
        String encoding = getEncoding() != null ? getEncoding() : "UTF-8";
        return new TSETransactionRequest(TSEProcessType.KASSENBELEG_V1.getName(), data.toString().getBytes(Charset.forName(encoding)),
                getClientId(productorder), "FinishTransaction");
    }

    private static final double[] VAT_RATES = {19.0, 7.0, 10.7, 5.5, 0.0};

    /**
     * The rate at the position in the process data (see vatIndex).
     */
    public static double vatRate(int index) {
        return VAT_RATES[index];
    }

    /**
     * The position of the rate in the process data; unknown rates and none count as 0 %.
     */
    public static int vatIndex(Double vatvalue) {
        for (int i = 0; i < VAT_RATES.length; i++) {
            if (vatvalue != null && Math.abs(VAT_RATES[i] - vatvalue) < 0.001) {
                return i;
            }
        }
        return VAT_RATES.length - 1;
    }

    /**
     * The TSE's client is this till: the cash desk serial the service knows, else the order's cash desk.
     */
    private String getClientId(Productorder productorder) {
        return getCashdeskSerial() != null ? getCashdeskSerial() : String.valueOf(productorder.getCashdesk_id());
    }

    /**
     * The client of a request without an order: the cash desk serial, else the cash desk the service knows.
     */
    private String getClientId() {
        return getCashdeskSerial() != null ? getCashdeskSerial() : String.valueOf(getCashdeskId());
    }

    CompletableFuture<Bundle> request(int what, Bundle data) {
        return connection.request(what, data);
    }

    /**
     * A cash transit is signed as a receipt of its amount in cash (Kassenbeleg-V1, see
     * Cashtransit.buildDepositOrWithdrawlProcessData).
     */
    @Override
    public ITransactionRequest createEndTransactionRequest(boolean offline_start, Cashtransit cashtransit) {
        boolean avTraining = cashtransit.getTransactiontype_id() == Transactiontype.AVTRAINING.getId();
        return new TSETransactionRequest(TSEProcessType.KASSENBELEG_V1.getName(), cashtransit.buildDepositOrWithdrawlProcessData(avTraining),
                getClientId(), "FinishTransaction");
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
        return CompletableFuture.completedFuture(new RemoteTSETransaction(this));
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
