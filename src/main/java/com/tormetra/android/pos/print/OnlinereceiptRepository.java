/*
 * Turns a sale's ReceiptPrint and its TSE log entries into the receipts model, posts it as JSON to
 * the configured service, and stores the outcome as an Onlinereceipt row. send reads the URL and
 * builds the body on the caller's thread. The HTTP call, the logging and the insert in keep then
 * run on a single-thread executor, so sends are handled one after another in the order they were
 * submitted. keep gives each stored row the next id. Gson carries adapters so that OffsetDateTime
 * values travel as ISO offset date-time strings.
 */
package com.tormetra.android.pos.print;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.tormetra.android.log.WiLog;
import com.tormetra.android.print.pojo.PaymentPrint;
import com.tormetra.android.print.pojo.PaymentProviderReceipt;
import com.tormetra.android.print.pojo.PaymentProviderReceiptLine;
import com.tormetra.android.print.pojo.ReceiptPrint;
import com.tormetra.android.print.pojo.ReceiptTaxItem;
import com.tormetra.android.print.pojo.ReceiptitemPrint;
import com.tormetra.base.SyncApp;
import com.tormetra.base.pojo.TSETransactionData;
import com.tormetra.base.pojo.simple.Onlinereceipt;
import com.tormetra.receipts.model.ApiError;
import com.tormetra.receipts.model.Discount;
import com.tormetra.receipts.model.Payment;
import com.tormetra.receipts.model.ProviderReceipt;
import com.tormetra.receipts.model.Receipt;
import com.tormetra.receipts.model.ReceiptItem;
import com.tormetra.receipts.model.TseData;

import org.threeten.bp.Instant;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;
import java9.util.concurrent.CompletableFuture;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Online receipts: the receipt of a sale sent to the online receipt service (POST of the
 * receipts model to &lt;url&gt;/receipts), where the customer finds it. The service's URL is the
 * setting pref_onlinereceipt_url; without it no receipt is sent. Each sending is kept as an
 * Onlinereceipt of the sale with the service's error, if any.
 */
@Singleton
public class OnlinereceiptRepository {

    private static final String LOGTAG = OnlinereceiptRepository.class.getName();

    public static final String PREF_ONLINERECEIPT_URL = "pref_onlinereceipt_url";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final Context context;
    /**
     * A single worker thread, so the HTTP calls and the inserts done by keep never overlap each
     * other.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Writes and reads OffsetDateTime as an ISO offset date-time string, for example a date and
     * time followed by its UTC offset, instead of Gson's field-by-field form.
     */
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(OffsetDateTime.class, (JsonSerializer<OffsetDateTime>) (date, type, ctx) ->
                    new JsonPrimitive(DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(date)))
            .registerTypeAdapter(OffsetDateTime.class, (JsonDeserializer<OffsetDateTime>) (json, type, ctx) ->
                    OffsetDateTime.parse(json.getAsString(), DateTimeFormatter.ISO_OFFSET_DATE_TIME))
            .create();

    @Inject
    public OnlinereceiptRepository(@ApplicationContext Context context) {
        this.context = context;
    }

    public String getServiceUrl() {
        String url = PreferenceManager.getDefaultSharedPreferences(context).getString(PREF_ONLINERECEIPT_URL, null);
        // Surrounding spaces are trimmed. A setting that is missing or holds only spaces counts as
        // unset, which makes send do nothing.
        return url == null || url.trim().isEmpty() ? null : url.trim();
    }

    /**
     * Sends the receipt of the sale off the main thread and completes with its Onlinereceipt (the
     * error kept in it); null when no service is set.
     */
    public CompletableFuture<Onlinereceipt> send(long productorderId, ReceiptPrint receiptPrint, List<TSETransactionData> tseData) {
        String url = getServiceUrl();
        if (url == null) {
            // Without a service the future is already complete with null, and no Onlinereceipt is
            // stored.
            return CompletableFuture.completedFuture(null);
        }
        // The body is built before the hand-off, so receiptPrint and tseData are read at the
        // moment of the call. An exception while converting, for example with a null tseData list,
        // is thrown by send itself rather than failing the future.
        String body = gson.toJson(toReceipt(receiptPrint, tseData));
        return CompletableFuture.supplyAsync(() -> {
            // A row with neither lasterror nor lasterrorcode set records a successful sending.
            Onlinereceipt onlinereceipt = new Onlinereceipt();
            onlinereceipt.setProductorder_id(productorderId);
            Request request = new Request.Builder().url(url + "/receipts").post(RequestBody.create(body, JSON)).build();
            try (Response response = client.newCall(request).execute()) {
                // Any non-2xx answer keeps its status code, for example 422, plus the service's
                // message or the "HTTP <code>" fallback.
                if (!response.isSuccessful()) {
                    onlinereceipt.setLasterrorcode((long) response.code());
                    onlinereceipt.setLasterror(errorMessage(response));
                }
            } catch (Exception e) {
                // Network and other call failures set only lasterror, so lasterrorcode stays
                // unset. When the exception has no message, its toString stands in.
                onlinereceipt.setLasterror(e.getMessage() != null ? e.getMessage() : e.toString());
            }
            WiLog.i(LOGTAG, "send: receipt " + receiptPrint.getReceiptnumber() + (onlinereceipt.getLasterror() != null
                    ? " failed: " + onlinereceipt.getLasterror() : " sent"));
            // The row is stored for a success and for a failure alike, and becomes the value the
            // future completes with.
            return keep(onlinereceipt);
        }, executor);
    }

    private String errorMessage(Response response) {
        try {
            // Reads the body as an ApiError. A body that is empty, not JSON, or has no message
            // falls through to the fallback, so a 500 with an HTML page gives "HTTP 500".
            ApiError error = gson.fromJson(response.body().string(), ApiError.class);
            if (error != null && error.getMessage() != null) {
                return error.getMessage();
            }
        } catch (Exception e) {
            WiLog.d(LOGTAG, "errorMessage: no ApiError", e);
        }
        return "HTTP " + response.code();
    }

    /**
     * Synchronized so that reading the highest id and inserting happen as one step on this object.
     * Two calls through this instance therefore cannot take the same id. The first row gets 1, and
     * after a highest id of 41 the next row gets 42.
     */
    private synchronized Onlinereceipt keep(Onlinereceipt onlinereceipt) {
        Onlinereceipt highest = SyncApp.getSqlHelper(context).selectHighest(Onlinereceipt.class, "id", null, null);
        onlinereceipt.setId(highest != null ? highest.getId() + 1 : 1);
        SyncApp.getSqlHelper(context).insert(onlinereceipt);
        return onlinereceipt;
    }

    Receipt toReceipt(ReceiptPrint print, List<TSETransactionData> tseData) {
        // The cash desk and receipt numbers become Long through parse. In the address, literal
        // backslash-n pairs are turned into real line breaks.
        Receipt receipt = new Receipt()
                .cashDeskNumber(parse(print.getCashdeskNumber()))
                .receiptNumber(parse(print.getReceiptnumber()))
                .date(print.getReceiptDate() != null ? time(print.getReceiptDate()) : null)
                .total(print.getOrderTotal())
                .companyName(print.getCustomername())
                .companyAddress(print.getCustomeraddress() != null ? print.getCustomeraddress().replace("\\n", "\n") : null)
                .taxNumber(print.getTaxnumber())
                .locationName(print.getLocationName())
                .change(print.getChange());
        // Null item, tax and payment lists are skipped, so the receipt simply has none of them.
        if (print.getReceiptitemPrints() != null) {
            for (ReceiptitemPrint item : print.getReceiptitemPrints()) {
                ReceiptItem line = new ReceiptItem().name(item.getItemName()).quantity(item.getItemQuantity()).price(item.getItemPrice())
                        .itemUnitPrice(item.getItemUnitPrice()).itemSpecialPrice(item.getItemSpecialPrice())
                        .packingunitName(item.getPackingunitName()).vatShortDescription(item.getVatShortDescription());
                // An item gets a Discount only when it has a discount value; the text alone is not
                // enough.
                if (item.getItemDiscountvalue() != null) {
                    line.discount(new Discount().text(item.getItemDiscountText()).value(item.getItemDiscountvalue()));
                }
                receipt.addItemsItem(line);
            }
        }
        if (print.getReceiptTax() != null) {
            for (ReceiptTaxItem tax : print.getReceiptTax().getReceiptTaxItems()) {
                receipt.addTaxesItem(new com.tormetra.receipts.model.ReceiptTaxItem().taxRate(tax.getTaxrate())
                        .vatShortDescription(tax.getVatShortDescription()).netSum(tax.getNetSum()).taxSum(tax.getTaxSum())
                        .grossSum(tax.getBruttoSum()));
            }
        }
        if (print.getPaymentPrints() != null) {
            for (PaymentPrint payment : print.getPaymentPrints()) {
                receipt.addPaymentsItem(new Payment().amount(payment.getPaymenttypeValue()).type(payment.getPaymenttypeLabel())
                        .provider(payment.getProvider()).providerTransaction(payment.getProviderTransaction())
                        .providerReceipturl(payment.getProviderReceipturl())
                        .providerCustomerReceipt(lines(payment.getProviderCustomerReceipt())));
            }
        }
        for (TSETransactionData data : tseData) {
            // Only TSE entries without an error whose operation is FinishTransaction are used. If
            // several match, the last one wins, because each tseData call sets the receipt's
            // single value.
            if (data.getError() == null && "FinishTransaction".equals(data.getTseOperation())) {
                // The log time becomes an OffsetDateTime in the device's zone. The QR code string
                // comes from the print's security data when that is present.
                receipt.tseData(new TseData().signature(data.getSignature()).transactionNumber(data.getTransactionNumber())
                        .transactionEnd(time(data.getLogtime())).serialNumber(data.getSerialNumber()).signatureCount(data.getSignatureCount())
                        .timeFormat(data.getLogtimeFormat()).publicKey(data.getPublickey()).signatureAlgorithm(data.getAlgorithm())
                        .qrCodeString(print.getReceiptSecurityData() != null ? print.getReceiptSecurityData().getQrCode() : null));
            }
        }
        return receipt;
    }

    /**
     * A null provider receipt maps to null; otherwise each line's text becomes one entry, in the
     * same order.
     */
    private static ProviderReceipt lines(PaymentProviderReceipt receipt) {
        if (receipt == null) {
            return null;
        }
        ProviderReceipt lines = new ProviderReceipt();
        for (PaymentProviderReceiptLine line : receipt.getLines()) {
            lines.addLinesItem(line.getText());
        }
        return lines;
    }

    /**
     * A null or non-numeric text gives null instead of an exception, so "0042" becomes 42 and
     * "A-7" becomes null.
     */
    private static Long parse(String number) {
        try {
            return number != null ? Long.valueOf(number) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Epoch milliseconds are placed in the device's default zone, using the offset that zone has
     * at that instant.
     */
    private static OffsetDateTime time(long millis) {
        return OffsetDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault());
    }
}
