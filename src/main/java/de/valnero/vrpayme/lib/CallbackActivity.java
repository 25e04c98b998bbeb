package de.valnero.vrpayme.lib;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.tormetra.android.log.WiLog;

/**
 * The POS's own end of the card payment: the vr:Pay me app answers every deep-link request on
 * {@link #CALLBACK_URI} (scheme {@link #CALLBACK_SCHEME}, declared for this activity in the
 * manifest). The answer is parsed with ResponseHandler and handed to the listener the payment code
 * set; then the activity closes.
 */
public class CallbackActivity extends Activity {

    private static final String LOGTAG = CallbackActivity.class.getName();

    public static final String CALLBACK_SCHEME = "wicashvrpayme";
    /** The callbackScheme to pass to RequestBuilder: the answers carry the SDK version as authority. */
    public static final String CALLBACK_URI = CALLBACK_SCHEME + "://" + DeepLinkLauncher.LIB_VERSION;

    public interface ResultListener {
        /**
         * result is a PaymentResult (PAYMENT, REFUND), CancellationResult, DataClearingResult,
         * SyncResult or AppStatusResult, by type.
         */
        void onResult(OperationType type, Object result);

        void onError(ResponseHandlerException exception);
    }

    private static ResultListener resultListener;

    public static synchronized void setResultListener(ResultListener listener) {
        resultListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri answer = getIntent().getData();
        ResultListener listener;
        synchronized (CallbackActivity.class) {
            listener = resultListener;
        }
        try {
            OperationType type = answer == null ? null : OperationType.fromType(String.valueOf(answer.getPath()).replaceAll("/", ""));
            if (type == null) {
                throw new ResponseHandlerException(ResponseHandlerException.ReasonType.UNKNOWN_OPERATION, "Invalid URI: unknown operation!");
            }
            Object result = parse(type, answer);
            WiLog.i(LOGTAG, "onCreate: " + type + " answered");
            if (listener != null) {
                listener.onResult(type, result);
            }
        } catch (ResponseHandlerException e) {
            WiLog.e(LOGTAG, "onCreate: " + answer, e);
            if (listener != null) {
                listener.onError(e);
            }
        }
        finish();
    }

    private static Object parse(OperationType type, Uri answer) throws ResponseHandlerException {
        switch (type) {
            case PAYMENT:
                return ResponseHandler.parsePaymentResult(answer);
            case REFUND:
                return ResponseHandler.parseRefundResult(answer);
            case CANCELLATION:
                return ResponseHandler.parseCancellationResult(answer);
            case DATA_CLEARING:
                return ResponseHandler.parseDataClearingResult(answer);
            case SYNC:
                return ResponseHandler.parseSyncResult(answer);
            default:
                return ResponseHandler.parseAppStatusResult(answer);
        }
    }
}
