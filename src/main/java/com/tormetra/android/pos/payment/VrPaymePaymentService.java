/*
 * Handles card payments, reversals and day-end clearings through the card terminal app. Each
 * operation first makes a Paymentservicetransaction whose random internal code is sent as the
 * request id. It then builds the request with the provider's API key and the callback URI and
 * passes it to send(). send() records the request data and registers a listener with
 * CallbackActivity, then launches the app. The listener accepts only an answer of the same
 * operation type and id, then unregisters itself. Answered requests go through keep(), which
 * stores the result data and saves the transaction; launch failures are reported without saving.
 */
package com.tormetra.android.pos.payment;

import android.content.Context;

import com.tormetra.android.log.WiLog;
import com.tormetra.android.pos.repository.PaymentServiceProviderRepository;
import com.tormetra.base.pojo.Paymentserviceprovider;
import com.tormetra.base.pojo.Paymentservicetransaction;
import com.tormetra.base.pojo.Productorder;
import com.tormetra.base.pojo.ProductorderPaymenttype;
import com.tormetra.base.pojo.Productorderitem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.function.Function;

import de.valnero.vrpayme.lib.AppNotInstalledException;
import de.valnero.vrpayme.lib.CallbackActivity;
import de.valnero.vrpayme.lib.CancellationRequestBuilder;
import de.valnero.vrpayme.lib.CancellationResult;
import de.valnero.vrpayme.lib.CancellationResultStatus;
import de.valnero.vrpayme.lib.DataClearingRequestBuilder;
import de.valnero.vrpayme.lib.DataClearingResult;
import de.valnero.vrpayme.lib.DataClearingResultStatus;
import de.valnero.vrpayme.lib.DeepLinkLauncher;
import de.valnero.vrpayme.lib.OperationType;
import de.valnero.vrpayme.lib.PaymentRequestBuilder;
import de.valnero.vrpayme.lib.PaymentResult;
import de.valnero.vrpayme.lib.PaymentResultStatus;
import de.valnero.vrpayme.lib.RequestBuilder;
import de.valnero.vrpayme.lib.RequestBuilderException;
import de.valnero.vrpayme.lib.ResponseHandlerException;

/**
 * Card payment with the vr:Pay me app: the request (amount in cents, the main VAT rate of the
 * sale, a request id) goes to the app as deep link with the provider's API key; its answer comes
 * back to CallbackActivity. Cancellation and day-end clearing go the same way. Each answer is kept
 * as a Paymentservicetransaction.
 */
public class VrPaymePaymentService implements PaymentService {

    private static final String LOGTAG = VrPaymePaymentService.class.getName();

    /** Paymentservicetransaction type of a payment. */
    public static final long TRANSACTIONTYPE_PAYMENT = 1;
    /** Paymentservicetransaction type of a cancellation (reversal). */
    public static final long TRANSACTIONTYPE_CANCELLATION = 2;
    /** Paymentservicetransaction type of a day-end clearing. */
    public static final long TRANSACTIONTYPE_DATA_CLEARING = 3;

    private final Paymentserviceprovider provider;
    private final PaymentServiceProviderRepository repository;

    VrPaymePaymentService(Paymentserviceprovider provider, PaymentServiceProviderRepository repository) {
        this.provider = provider;
        this.repository = repository;
    }

    @Override
    public void pay(Context context, Productorder order, double amount, Callback callback) {
        // Created before the request because its internal code becomes the request id the answer
        // is matched on.
        Paymentservicetransaction transaction = transaction(TRANSACTIONTYPE_PAYMENT);
        PaymentRequestBuilder request = RequestBuilder.payment(context, provider.getParsedSettings().getVrpayApiKey(), CallbackActivity.CALLBACK_URI)
                .amount((int) Math.round(amount * 100)).tax(mainTaxRate(order)).id(transaction.getCodeinternal());
        send(request, transaction, OperationType.PAYMENT, result -> ((PaymentResult) result).getId(),
                result -> answer(transaction, (PaymentResult) result), callback, "Kartenzahlung nicht möglich: ");
    }

    @Override
    public void cancel(Context context, ProductorderPaymenttype payment, Callback callback) {
        // The stored payment total may be negative; abs makes the amount positive, e.g. -12.50
        // gives 1250 cents.
        int cents = (int) Math.round(Math.abs(payment.getTotal()) * 100);
        Paymentservicetransaction transaction = transaction(TRANSACTIONTYPE_CANCELLATION);
        // Links the kept reversal to the terminal code of the payment being reversed.
        transaction.setCodeprovider(payment.getPaymenttransactioncode());
        CancellationRequestBuilder request = RequestBuilder.cancellation(context, provider.getParsedSettings().getVrpayApiKey(), CallbackActivity.CALLBACK_URI)
                .identifier(payment.getPaymenttransactioncode()).amount(cents).id(transaction.getCodeinternal());
        send(request, transaction, OperationType.CANCELLATION, result -> ((CancellationResult) result).getId(), result -> {
            CancellationResultStatus status = ((CancellationResult) result).getStatus();
            String resultdata = "status=" + status + ";identifier=" + payment.getPaymenttransactioncode();
            return keep(transaction, resultdata, status == CancellationResultStatus.SUCCESS
                    ? new PaymentServiceResult(true, cents / 100.0, null, payment.getPaymenttransactioncode(), null, null, transaction)
                    : PaymentServiceResult.failed("Die Kartenzahlung konnte nicht storniert werden (" + status + ").", transaction));
        }, callback, "Storno der Kartenzahlung nicht möglich: ");
    }

    @Override
    public void dataClearing(Context context, Callback callback) {
        Paymentservicetransaction transaction = transaction(TRANSACTIONTYPE_DATA_CLEARING);
        DataClearingRequestBuilder request = RequestBuilder.dataClearing(context, provider.getParsedSettings().getVrpayApiKey(), CallbackActivity.CALLBACK_URI)
                .id(transaction.getCodeinternal());
        send(request, transaction, OperationType.DATA_CLEARING, result -> ((DataClearingResult) result).getId(), result -> {
            DataClearingResult clearing = (DataClearingResult) result;
            // The cleared codes are joined with commas, and a null list gives an empty string.
            String cleared = clearing.getClearedIdentifiers() == null ? "" : String.join(",", clearing.getClearedIdentifiers());
            String resultdata = "status=" + clearing.getStatus() + ";clearedIdentifiers=" + cleared;
            return keep(transaction, resultdata, clearing.getStatus() == DataClearingResultStatus.SUCCESS
                    ? new PaymentServiceResult(true, 0, null, cleared, clearing.getDataClearingReceipt(), null, transaction)
                    : PaymentServiceResult.failed("Der Kassenschnitt ist fehlgeschlagen (" + clearing.getStatus() + ").", transaction));
        }, callback, "Kassenschnitt nicht möglich: ");
    }

    /**
     * A new transaction of the type with this provider, its internal code the request's id.
     */
    private Paymentservicetransaction transaction(long type) {
        Paymentservicetransaction transaction = new Paymentservicetransaction();
        transaction.setPaymentserviceprovider_id(provider.getId());
        transaction.setPaymentservicetransactiontype_id(type);
        transaction.setCodeinternal(UUID.randomUUID().toString());
        // ISO-8601 with milliseconds and offset; Locale.ROOT keeps the digits unaffected by the
        // device language.
        transaction.setRequestdate(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.ROOT).format(new Date()));
        return transaction;
    }

    /**
     * Sends the request to the vr:Pay me app and hands the answer of its type and id to the
     * callback; an unreadable answer is kept as an error; when the request cannot be sent, the
     * callback has the reason at once.
     */
    private void send(DeepLinkLauncher request, Paymentservicetransaction transaction, OperationType type,
                      Function<Object, String> idOf, Function<Object, PaymentServiceResult> answer, Callback callback, String refused) {
        // The query of the request URI is kept as request data before launching, so it is stored
        // even when the answer is an error.
        transaction.setRequestdata(request.buildUri("", CallbackActivity.CALLBACK_URI).getQuery());
        CallbackActivity.setResultListener(new CallbackActivity.ResultListener() {
            @Override
            public void onResult(OperationType resultType, Object result) {
                // Answers of another operation or another request id are ignored, and the listener
                // stays registered for the right one.
                if (resultType != type || !transaction.getCodeinternal().equals(idOf.apply(result))) {
                    return;
                }
                // Unregistered before the callback runs, so this request's answer is handed on
                // only once.
                CallbackActivity.setResultListener(null);
                callback.onResult(answer.apply(result));
            }

            @Override
            public void onError(ResponseHandlerException exception) {
                CallbackActivity.setResultListener(null);
                // An unreadable answer cannot be matched by id, so any such error ends the request
                // and is saved with "error: " and the message.
                callback.onResult(keep(transaction, "error: " + exception.getMessage(),
                        PaymentServiceResult.failed("Die Antwort des Kartenterminals ist unlesbar: " + exception.getMessage(), transaction)));
            }
        });
        try {
            request.launch();
        } catch (AppNotInstalledException e) {
            CallbackActivity.setResultListener(null);
            callback.onResult(PaymentServiceResult.failed("Die Kartenzahlungs-App vr:Pay me ist nicht installiert.", null));
        } catch (RequestBuilderException e) {
            CallbackActivity.setResultListener(null);
            // The operation's own prefix names what was refused, followed by the builder's reason.
            callback.onResult(PaymentServiceResult.failed(refused + e.getMessage(), null));
        }
    }

    private PaymentServiceResult answer(Paymentservicetransaction transaction, PaymentResult result) {
        // Set before the status check, so a declined payment is kept with the terminal's
        // identifier too.
        transaction.setCodeprovider(result.getIdentifier());
        String resultdata = "status=" + result.getStatus() + ";amount=" + result.getAmount() + ";identifier=" + result.getIdentifier();
        if (result.getStatus() != PaymentResultStatus.SUCCESS) {
            return keep(transaction, resultdata, PaymentServiceResult.failed(message(result.getStatus()), transaction));
        }
        // Example: with no card brand the label is the masked PAN alone; with neither it becomes
        // an empty string after trim.
        String card = (result.getCardBrand() != null ? result.getCardBrand() + " " : "") + (result.getMaskedPan() != null ? result.getMaskedPan() : "");
        // The amount reported is the one the terminal answered, in cents converted to euros, not
        // the one requested.
        return keep(transaction, resultdata, new PaymentServiceResult(true, result.getAmount() / 100.0, null, result.getIdentifier(),
                result.getCustomerReceipt(), card.trim(), transaction));
    }

    /**
     * Every answered request, whether it succeeded or failed, is saved here once with its result
     * data.
     */
    private PaymentServiceResult keep(Paymentservicetransaction transaction, String resultdata, PaymentServiceResult result) {
        transaction.setResultdata(resultdata);
        repository.save(transaction);
        WiLog.i(LOGTAG, "keep: " + resultdata);
        return result;
    }

    /**
     * Statuses without a text of their own get the generic message with the status name.
     */
    static String message(PaymentResultStatus status) {
        switch (status) {
            case FAILURE:
                return "Die Kartenzahlung wurde abgelehnt.";
            case NOT_READY:
                return "Das Kartenterminal ist nicht bereit.";
            case NO_CONNECTION:
                return "Das Kartenterminal hat keine Verbindung.";
            case PROCESS_RUNNING:
                return "Am Kartenterminal läuft noch ein Vorgang.";
            default:
                return "Die Kartenzahlung ist fehlgeschlagen (" + status + ").";
        }
    }

    /**
     * The VAT rate of the greatest part of the sale, as the terminal takes it (19 when none fits).
     */
    static float mainTaxRate(Productorder order) {
        // Starting at -1 lets the first item with a rate win even when its total is 0; with strict
        // > the earlier of two equal totals stays chosen.
        double biggest = -1;
        float rate = 19f;
        for (Productorderitem item : order.getOrderItems()) {
            if (item.getVatvalue() != null && item.getTotal() > biggest) {
                biggest = item.getTotal();
                rate = item.getVatvalue().floatValue();
            }
        }
        // A rate outside the accepted set falls back to 19, as does an order without any item that
        // has a rate.
        return internal.ValidationConstants.VALID_TAX_RATES.contains(rate) ? rate : 19f;
    }
}
