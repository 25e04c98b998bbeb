// Stand-in for the vr:Pay me payment app (another app on the device, reached by intents): an activity
// with the app's intent filters that reads the request with the SDK's receiving side
// (OperationWrapper) and answers it with the SDK's result builders - on the caller's callback URI for
// deep links, as activity result for the deprecated actions. It keeps its transactions in memory, so
// cancellation, day-end clearing and sync answer from what was asked before. answerNext() makes the
// next answer carry another status code (e.g. a declined card).
package de.valnero.vrpayme.standin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import de.valnero.vrpayme.lib.AppStatusResultBuilder;
import de.valnero.vrpayme.lib.AppStatusResultStatus;
import de.valnero.vrpayme.lib.CancellationResultBuilder;
import de.valnero.vrpayme.lib.CancellationResultStatus;
import de.valnero.vrpayme.lib.DataClearingResultBuilder;
import de.valnero.vrpayme.lib.DataClearingResultStatus;
import de.valnero.vrpayme.lib.OperationType;
import de.valnero.vrpayme.lib.OperationWrapper;
import de.valnero.vrpayme.lib.PaymentResultBuilder;
import de.valnero.vrpayme.lib.PaymentResultStatus;
import de.valnero.vrpayme.lib.ResponseHandlerException;
import de.valnero.vrpayme.lib.SyncResultBuilder;
import de.valnero.vrpayme.lib.SyncResultStatus;
import internal.CancellationOperation;
import internal.PaymentOperation;

public class VrPaymeAppActivity extends Activity {

    /** Open (not yet cleared) transactions: identifier -> amount in cents, negative for refunds. */
    private static final Map<String, Integer> OPEN = new LinkedHashMap<>();
    private static int traceNumber;
    private static int nextStatus;
    /** The last operation, for sync: its type, status code and the request it answered. */
    private static OperationType lastType;
    private static int lastStatus;
    private static Object[] lastData;

    public static synchronized void answerNext(int statusCode) {
        nextStatus = statusCode;
    }

    public static synchronized void reset() {
        OPEN.clear();
        traceNumber = 0;
        nextStatus = 0;
        lastType = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        OperationWrapper op = OperationWrapper.fromIntent(request);
        boolean deepLink = Intent.ACTION_VIEW.equals(request.getAction());
        if (op != null) {
            synchronized (VrPaymeAppActivity.class) {
                int status = nextStatus;
                nextStatus = 0;
                try {
                    answer(op, status, deepLink);
                } catch (ResponseHandlerException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        } else if (!deepLink) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private void answer(OperationWrapper op, int status, boolean deepLink) throws ResponseHandlerException {
        Uri callback = deepLink ? Uri.parse(op.callbackScheme) : null;
        Intent result = new Intent();
        result.putExtra("RESPONSE_STATUS", status);
        Uri uri;
        switch (op.getOperationType()) {
            case PAYMENT:
            case REFUND: {
                PaymentOperation p = op.getPaymentOperation();
                boolean refund = op.getOperationType() == OperationType.REFUND;
                String identifier = String.format(Locale.ROOT, "%06d", ++traceNumber);
                if (status == 0) {
                    OPEN.put(identifier, p.amount);
                }
                // Every answer names the same girocard debit card ending 4242 and approves without
                // reading a card, where the real app reports the card presented.
                PaymentResultBuilder b = new PaymentResultBuilder(PaymentResultStatus.fromCode(status), op.callbackScheme, refund)
                        .amount(Math.abs(p.amount)).tax(p.tax).identifier(identifier).maskedPan("############4242")
                        .cardType("DEBIT").cardBrand("girocard").userReference(p.userReference).id(p.id)
                        .customerReceipt(receipt(refund ? "Gutschrift" : "Kartenzahlung", Math.abs(p.amount), identifier, status == 0));
                b.validate();
                remember(op.getOperationType(), status, b.amount, b.identifier, b.customerReceipt, b.userReference, b.tax);
                uri = deepLink ? b.buildResultUri(callback, status) : null;
                b.populateIntent(result);
                break;
            }
            case CANCELLATION: {
                CancellationOperation c = op.getCancellationOperation();
                if (status == 0 && OPEN.remove(c.identifier) == null) {
                    status = CancellationResultStatus.FAILURE.code();
                    result.putExtra("RESPONSE_STATUS", status);
                }
                CancellationResultBuilder b = new CancellationResultBuilder(CancellationResultStatus.fromCode(status), op.callbackScheme).id(c.id);
                remember(OperationType.CANCELLATION, status);
                uri = deepLink ? b.withStatus(callback, status) : null;
                b.writeToIntent(result);
                break;
            }
            case DATA_CLEARING: {
                int sum = 0;
                for (int amount : OPEN.values()) {
                    sum += amount;
                }
                String[] cleared = OPEN.keySet().toArray(new String[0]);
                String text = String.format(Locale.GERMANY, "KASSENSCHNITT\nAnzahl: %d\nSumme: EUR %.2f", cleared.length, sum / 100.0);
                if (status == 0) {
                    OPEN.clear();
                }
                DataClearingResultBuilder b = new DataClearingResultBuilder(DataClearingResultStatus.fromCode(status), op.callbackScheme)
                        .id(op.getDataClearingOperation().id);
                if (status == 0) {
                    b.dataClearingReceipt(text).clearedIdentifiers(cleared);
                }
                remember(OperationType.DATA_CLEARING, status, status == 0 ? text : null, status == 0 ? cleared : null);
                uri = deepLink ? b.withStatus(callback, status) : null;
                b.writeToIntent(result);
                break;
            }
            case SYNC: {
                String id = op.getSyncOperation().id;
                if (status == 0 && lastType == null) {
                    status = SyncResultStatus.NO_OPERATION_FOUND.code();
                    result.putExtra("RESPONSE_STATUS", status);
                }
                SyncResultBuilder b = new SyncResultBuilder(SyncResultStatus.fromCode(status), id).id(id);
                if (status == 0) {
                    b.syncedOperationStatus(lastStatus);
                    if (lastType == OperationType.CANCELLATION) {
                        b.syncType(SyncResultBuilder.SyncType.CANCELLATION);
                    } else if (lastType == OperationType.DATA_CLEARING) {
                        b.syncType(SyncResultBuilder.SyncType.DATA_CLEARING)
                                .dataClearingReceipt((String) lastData[0]).clearedIdentifiers((String[]) lastData[1]);
                    } else {
                        b.syncType(SyncResultBuilder.SyncType.PAYMENT).amount((Integer) lastData[0]).identifier((String) lastData[1])
                                .customerReceipt((String) lastData[2]).userReference((String) lastData[3]).tax((Float) lastData[4])
                                .maskedPan("############4242").cardType("DEBIT").cardBrand("girocard");
                    }
                }
                uri = deepLink ? b.buildUri(callback, status) : null;
                b.addExtras(result);
                break;
            }
            default: {
                AppStatusResultBuilder b = new AppStatusResultBuilder(AppStatusResultStatus.fromCode(status), op.callbackScheme)
                        .id(op.getAppStatusOperation().id);
                uri = deepLink ? b.withStatus(callback, status) : null;
                b.writeToIntent(result);
                break;
            }
        }
        if (deepLink) {
            startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            setResult(RESULT_OK, result);
        }
    }

    private static void remember(OperationType type, int status, Object... data) {
        lastType = type;
        lastStatus = status;
        lastData = data;
    }

    private static String receipt(String kind, int cents, String trace, boolean approved) {
        List<String> lines = new ArrayList<>();
        lines.add("KUNDENBELEG");
        lines.add(kind);
        lines.add(String.format(Locale.GERMANY, "Betrag: EUR %.2f", cents / 100.0));
        lines.add("girocard ############4242");
        lines.add("Trace-Nr. " + trace);
        lines.add(approved ? "Zahlung erfolgt" : "Abbruch");
        return String.join("\n", lines);
    }
}
