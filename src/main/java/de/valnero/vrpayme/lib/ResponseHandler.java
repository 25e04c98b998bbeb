/*
 * Turns the results the vrPAYme app sends back into result objects, along two paths. On the URI
 * path, each parseXResult(Uri) first checks the URI with isValidUri, then with matchesOperation
 * against the expected OperationType, and only then hands it to the matching xResultFromUri, which
 * reads the query parameters. On the deprecated Intent path, each parseXResult(requestCode,
 * resultCode, Intent) calls extractBundle, checks a fixed request code and passes the Bundle to a
 * createX method. Sync results on both paths use syncTypeOf to pick the payment, data clearing or
 * cancellation parser. Every method is static and no state is kept between calls.
 */
package de.valnero.vrpayme.lib;

import internal.TextChecks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * The ResponseHandler class provides methods to parse responses
 * from vrPAYme after a deep link call by the caller application.
 */
@SuppressWarnings("WeakerAccess")
public final class ResponseHandler {

	/**
	 * Both failure checks raise MALFORMED_INTENT: a result code other than RESULT_OK or a null
	 * intent, then a null extras bundle. Every deprecated parser calls this before it checks its
	 * request code, so a cancelled activity reports MALFORMED_INTENT even when the request code is
	 * also wrong.
	 */
	@Deprecated
	public static Bundle extractBundle(int resultCode, Intent data) throws ResponseHandlerException {
		if ((resultCode != Activity.RESULT_OK) || (data == null)) {
			throw new ResponseHandlerException(ResponseHandlerException.ReasonType.MALFORMED_INTENT,
					"activity resultCode not successful or data is null");
		}

		final Bundle bundle = data.getExtras();
		if (bundle == null) {
			throw new ResponseHandlerException(ResponseHandlerException.ReasonType.MALFORMED_INTENT,
					"Extended data from the intent is null");
		}

		return bundle;
	}

	/**
	 * A missing or non-numeric status becomes -1 before the SyncResultStatus lookup. Any status
	 * other than SYNC_OPERATION_SUCCEEDED returns a SyncResult holding only that status and the
	 * id, and no synced operation fields are read.
	 */
	public static SyncResult syncResultFromUri(Uri uri) throws ResponseHandlerException {
		final String status = uri.getQueryParameter("status");
		final SyncResultStatus resultStatus = SyncResultStatus.fromCode(TextChecks.parseOrDefault(status, -1));
		if (resultStatus != SyncResultStatus.SYNC_OPERATION_SUCCEEDED) {
			final String id = uri.getQueryParameter("id");
			return new SyncResult(resultStatus, id);
		}

		SyncResultBuilder.SyncType syncType;
		final String SyncedOperationType = uri.getQueryParameter("syncedOperationType");
		// A missing or unparsable syncedOperationType becomes -1, which syncTypeOf rejects with
		// ILLEGAL_RESPONSE.
		final int type = TextChecks.parseOrDefault(SyncedOperationType, -1);
		syncType = syncTypeOf(type);

		// GENERAL reaches the default branch, so a successful sync must name payment, data
		// clearing or cancellation; for example syncedOperationType=3 maps to GENERAL and throws.
		switch (syncType) {
			case PAYMENT:
				// The sub-parser reads the same URI. There, status holds the sync status and
				// syncedOperationStatus supplies the status of the inner result.
				return new SyncResult(resultStatus, paymentResultFromUri(uri));
			case DATA_CLEARING:
				return new SyncResult(resultStatus, dataClearingResultFromUri(uri));
			case CANCELLATION:
				return new SyncResult(resultStatus, cancellationResultFromUri(uri));
			default:
				throw new ResponseHandlerException(ResponseHandlerException.ReasonType.ILLEGAL_RESPONSE,
						"illegal values in sync response");
		}
	}

	/**
	 * Maps a number to a type by its position in values(), in declaration order, not through
	 * getType(). The positions equal the declared codes 0 to 3 only while the constants stay in
	 * that order. Example: 2 gives CANCELLATION, while 4 or -1 throws ILLEGAL_RESPONSE.
	 */
	private static SyncResultBuilder.SyncType syncTypeOf(int type) throws ResponseHandlerException {
		final SyncResultBuilder.SyncType[] types = SyncResultBuilder.SyncType.values();
		if (type < 0 || type >= types.length) {
			throw new ResponseHandlerException(ResponseHandlerException.ReasonType.ILLEGAL_RESPONSE,
					"illegal values in sync response");
		}
		return types[type];
	}

	/**
	 * Valid means a non-empty scheme together with an authority that SemanticVersion parses to a
	 * non-null value. The scheme's actual value is never compared, so any non-empty scheme passes.
	 */
	public static Boolean isValidUri(Uri uri) {
		String scheme = uri.getScheme();
		String authority = uri.getAuthority();
		Boolean isSchemeEmpty = TextChecks.isEmpty(scheme);

		// the authority carries the SDK version
		SemanticVersion version = null;
		// Parsing is skipped for an empty authority, which leaves version null and makes the URI
		// invalid.
		if(!TextChecks.isEmpty(authority)) version = SemanticVersion.Companion.parse(authority);
		Boolean validVersionString = version != null;

		Boolean isInvalid = isSchemeEmpty || !validVersionString;

		return !isInvalid;
	}

	/**
	 * Every slash is stripped from the path before a case-insensitive comparison with the
	 * operation's type string. A leading or trailing slash or a different letter case therefore
	 * still matches, and segments such as "/a/b" are compared as "ab". A null or empty path never
	 * matches.
	 */
	public static Boolean matchesOperation(Uri uri, OperationType operationType) {
		String path = uri.getPath();
		if (TextChecks.isEmpty(path)) return false;
		return path.replaceAll("/", "").equalsIgnoreCase(operationType.getType());
	}

	/**
	 * No validation is done here. A missing or non-numeric status is looked up as -1, and id is
	 * null when absent.
	 */
	public static AppStatusResult appStatusResultFromUri(Uri uri) throws ResponseHandlerException {
		final String status = uri.getQueryParameter("status");
		final String id = uri.getQueryParameter("id");
		final AppStatusResultStatus appStatusResultStatus = AppStatusResultStatus.fromCode(TextChecks.parseOrDefault(status, -1));
		return new AppStatusResult(appStatusResultStatus, id);
	}

	/**
	 * Called for payment and refund URIs and, through syncResultFromUri, for synced payments.
	 */
	public static PaymentResult paymentResultFromUri(Uri uri) throws ResponseHandlerException {
		final String status = uri.getQueryParameter("status");
		final String syncedOperationStatus = uri.getQueryParameter("syncedOperationStatus");
		final PaymentResultStatus operationStatus;
		// When syncedOperationStatus is present, as it is in a sync response, it takes precedence
		// over status, which then holds the sync status instead.
		if(syncedOperationStatus != null){
			final int op = TextChecks.parseOrDefault(syncedOperationStatus, -1);
			operationStatus = PaymentResultStatus.fromCode(op);

		} else {
			operationStatus = PaymentResultStatus.fromCode(TextChecks.parseOrDefault(status, -1));
		}

		// escape incorrect amount
		final int amount = TextChecks.parseOrDefault(uri.getQueryParameter("amount"), -1);
		// The amount must be a positive integer. A missing, non-numeric, zero or negative amount
		// throws ILLEGAL_RESPONSE; for example amount=0 throws and amount=1250 is accepted.
		if (!(amount > 0)) {
			throw new ResponseHandlerException(ResponseHandlerException.ReasonType.ILLEGAL_RESPONSE, "Invalid amount!");
		}

		// Each of these optional string fields, and the later ones read the same way, is null when
		// its parameter is absent.
		final String identifier = uri.getQueryParameter("identifier");
		final String maskedPan = uri.getQueryParameter("maskedPan");
		final String cardType = uri.getQueryParameter("cardType");
		final String cardBrand = uri.getQueryParameter("cardBrand");

		// Tax stays 0 when the parameter is absent, and a value that cannot be parsed also yields
		// 0 through the default.
		float tax = 0;
		final String taxAmount = uri.getQueryParameter("tax");
		if(taxAmount != null){
			tax = TextChecks.parseOrDefault(taxAmount, 0f);
		}
		final String customerReceipt = uri.getQueryParameter("customerReceipt");
		final String userReference = uri.getQueryParameter("userReference");
		final String id = uri.getQueryParameter("id");

		return new PaymentResult(operationStatus, amount, identifier, maskedPan, cardType, cardBrand, tax, customerReceipt, userReference, id);
	}

	/**
	 * Follows the same rule as the payment parser: syncedOperationStatus, when present, decides
	 * the status instead of status.
	 */
	public static DataClearingResult dataClearingResultFromUri(Uri uri) throws ResponseHandlerException {
		final String status = uri.getQueryParameter("status");
		final String syncedOperationStatus = uri.getQueryParameter("syncedOperationStatus");
		final DataClearingResultStatus resultStatus;
		if(syncedOperationStatus != null) {
			final int op = TextChecks.parseOrDefault(syncedOperationStatus, -1);
			resultStatus = DataClearingResultStatus.fromCode(op);
		} else {
			resultStatus = DataClearingResultStatus.fromCode(TextChecks.parseOrDefault(status, -1));
		}
		final String receipt = uri.getQueryParameter("receipt");
		final String clearedIdentifiers = uri.getQueryParameter("clearedIdentifiers");
		String[] clearedIdentifiersArray = null;
		if(clearedIdentifiers != null) {
			// A comma-separated list becomes an array, for example "a,b" gives ["a","b"].
			// String.split drops trailing empty entries, so "a,b," gives the same array. When the
			// parameter is absent the array stays null.
			clearedIdentifiersArray = clearedIdentifiers.split(",");
		}
		final String id = uri.getQueryParameter("id");

		return new DataClearingResult(resultStatus, receipt, clearedIdentifiersArray, id);
	}

	/**
	 * Follows the same syncedOperationStatus-over-status rule and reads only the status and the
	 * id.
	 */
	public static CancellationResult cancellationResultFromUri(Uri uri) throws ResponseHandlerException {
		final String status = uri.getQueryParameter("status");
		final String syncedOperationStatus = uri.getQueryParameter("syncedOperationStatus");
		final CancellationResultStatus resultStatus;
		if(syncedOperationStatus != null) {
			final int op = TextChecks.parseOrDefault(syncedOperationStatus, -1);
			resultStatus = CancellationResultStatus.fromCode(op);
		} else {
			resultStatus = CancellationResultStatus.fromCode(TextChecks.parseOrDefault(status, -1));
		}
		final String id = uri.getQueryParameter("id");
		return new CancellationResult(resultStatus, id);
	}

	/**
	 *  STATE:
	 *  =================================
	 *  AppStatus
	 *  =================================
	 */

	/**
	 * @deprecated replaced with parseAppStatusResult(Uri uri)
	 */
	@Deprecated
	public static AppStatusResult parseAppStatusResult(int requestCode, int resultCode, Intent data) throws ResponseHandlerException {
		final Bundle bundle = extractBundle(resultCode, data);
		// Each deprecated parser checks its own fixed request code: 36298 app status, 36293
		// payment, 36297 refund, 36294 cancellation, 36295 data clearing, 36296 sync.
		if (requestCode != 36298) {
			throw new ResponseHandlerException(ResponseHandlerException.ReasonType.UNKNOWN_OPERATION,
					"activity result is not encoding a app status result");
		}
		// Bundle.getInt returns 0 for a missing RESPONSE_STATUS key, so an absent status is looked
		// up as code 0.
		return createAppStatusResult(bundle.getInt("RESPONSE_STATUS"), bundle);
	}

	/**
	 * @deprecated replaced with appStatusResultFromUri(Uri uri)
	 */
	@Deprecated
	public static AppStatusResult createAppStatusResult(int status, Bundle data) throws ResponseHandlerException {
		final AppStatusResultStatus resultStatus = AppStatusResultStatus.fromCode(status);
		final String id = data.getString("RESPONSE_ID");
		return new AppStatusResult(resultStatus, id);
	}

	/**
	 * Validation runs in a fixed order: a bad scheme or authority gives MALFORMED_URI, and only
	 * after that a wrong path gives UNKNOWN_OPERATION.
	 */
	public static AppStatusResult parseAppStatusResult(Uri uri) throws ResponseHandlerException {
		if (!isValidUri(uri)) {
			throw new ResponseHandlerException(ResponseHandlerException.ReasonType.MALFORMED_URI,
					"Invalid URI: invalid URI scheme or authority!");
		}

		if (!matchesOperation(uri, OperationType.APP_STATUS)) {
			throw new ResponseHandlerException(ResponseHandlerException.ReasonType.UNKNOWN_OPERATION,
					"Invalid URI: unknown operation!");
		}

		return appStatusResultFromUri(uri);
	}

	/**
	 *  PAYMENT:
	 *  =================================
	 */

	/**
	 * @deprecated replaced with parsePaymentResult(Uri uri)
	 */
	@Deprecated
	public static PaymentResult parsePaymentResult(int requestCode, int resultCode, Intent data) throws ResponseHandlerException {
		final Bundle bundle = extractBundle(resultCode, data);
		if (requestCode != 36293) {
			throw new ResponseHandlerException(ResponseHandlerException.ReasonType.UNKNOWN_OPERATION,
					"activity result is not encoding a payment result");
		}
		return createPaymentResult(bundle.getInt("RESPONSE_STATUS"), bundle);
	}

	/**
	 * @deprecated replaced with paymentResultFromUri(Uri uri)
	 */
	@Deprecated
	public static PaymentResult createPaymentResult(int status, Bundle data) throws ResponseHandlerException {
		// Only the presence of the amount key is required. The other keys fall back to Bundle
		// defaults when missing: null for strings and 0 for the amount and tax.
		if (!data.containsKey("PAYMENT_RESPONSE_AMOUNT")) {
			throw new ResponseHandlerException(ResponseHandlerException.ReasonType.ILLEGAL_RESPONSE,
					"activity result is not encoding a payment result");
		}
		final PaymentResultStatus resultStatus = PaymentResultStatus.fromCode(status);
		final int amount = data.getInt("PAYMENT_RESPONSE_AMOUNT");
		final String identifier = data.getString("PAYMENT_RESPONSE_IDENTIFIER");
		final String maskedPan = data.getString("PAYMENT_RESPONSE_MASKEDPAN");
		final String cardType = data.getString("PAYMENT_RESPONSE_CARDTYPE");
		final String cardBrand = data.getString("PAYMENT_RESPONSE_CARDBRAND");
		final float tax = data.getFloat("PAYMENT_RESPONSE_TAX");
		final String customerReceipt = data.getString("PAYMENT_RESPONSE_CUSTOMERRECEIPT");
		final String userReference = data.getString("PAYMENT_RESPONSE_USER_REFERENCE");
		final String id = data.getString("RESPONSE_ID");
		return new PaymentResult(resultStatus, amount, identifier, maskedPan, cardType, cardBrand, tax, customerReceipt, userReference, id);
	}

	public static PaymentResult parsePaymentResult(Uri uri) throws ResponseHandlerException {
		if (!isValidUri(uri)) {
			throw new ResponseHandlerException(ResponseHandlerException.ReasonType.MALFORMED_URI,
					"Invalid URI: invalid URI scheme or authority!");
		}

		if (!matchesOperation(uri, OperationType.PAYMENT)) {
			throw new ResponseHandlerException(ResponseHandlerException.ReasonType.UNKNOWN_OPERATION,
					"Invalid URI: unknown operation!");
		}

		// Same positive-amount rule as any other URI payment result.
		return paymentResultFromUri(uri);
	}

	/**
	 *  REFUND:
	 *  =================================
	 */

	/**
	 * @deprecated replaced with parseRefundResult(Uri uri)
	 */
	@Deprecated
	public static PaymentResult parseRefundResult(int requestCode, int resultCode, Intent data) throws ResponseHandlerException {
		final Bundle bundle = extractBundle(resultCode, data);
		if (requestCode != 36297) {
			throw new ResponseHandlerException(ResponseHandlerException.ReasonType.UNKNOWN_OPERATION,
					"activity result is not encoding a refund result");
		}
		// Refunds reuse the payment builder, so a refund bundle must also carry
		// PAYMENT_RESPONSE_AMOUNT and produces a PaymentResult.
		return createPaymentResult(bundle.getInt("RESPONSE_STATUS"), bundle);
	}

	public static PaymentResult parseRefundResult(Uri uri) throws ResponseHandlerException {
		if (!isValidUri(uri)) {
			throw new ResponseHandlerException(ResponseHandlerException.ReasonType.MALFORMED_URI,
					"Invalid URI: invalid URI scheme or authority!");
		}

		if (!matchesOperation(uri, OperationType.REFUND)) {
			throw new ResponseHandlerException(ResponseHandlerException.ReasonType.UNKNOWN_OPERATION,
					"Invalid URI: unknown operation!");
		}

		// Refund URIs are parsed exactly like payment URIs; only the expected operation path
		// differs.
		return paymentResultFromUri(uri);
	}

	/**
	 *  CANCELLATION:
	 *  =================================
	 */

	/**
	 * @deprecated replaced with parseCancellationResult(Uri uri)
	 */
	@Deprecated
	public static CancellationResult parseCancellationResult(int requestCode, int resultCode, Intent data) throws ResponseHandlerException {
		final Bundle bundle = extractBundle(resultCode, data);
		if (requestCode != 36294) {
			throw new ResponseHandlerException(ResponseHandlerException.ReasonType.UNKNOWN_OPERATION,
					"activity result is not encoding a cancellation result");
		}
		// Status and id are read straight from the bundle, with 0 and null when they are missing.
		return createCancellationResult(bundle.getInt("RESPONSE_STATUS"), bundle.getString("RESPONSE_ID"));
	}

	/**
	 * @deprecated replaced with cancellationResultFromUri(Uri uri)
	 */
	@Deprecated
	public static CancellationResult createCancellationResult(int status, String id) throws ResponseHandlerException {
		final CancellationResultStatus resultStatus = CancellationResultStatus.fromCode(status);
		return new CancellationResult(resultStatus, id);
	}

	public static CancellationResult parseCancellationResult(Uri uri) throws ResponseHandlerException {
		if (!isValidUri(uri)) {
			throw new ResponseHandlerException(ResponseHandlerException.ReasonType.MALFORMED_URI,
					"Invalid URI: invalid URI scheme or authority!");
		}

		if (!matchesOperation(uri, OperationType.CANCELLATION)) {
			throw new ResponseHandlerException(ResponseHandlerException.ReasonType.UNKNOWN_OPERATION,
					"Invalid URI: unknown operation!");
		}

		return cancellationResultFromUri(uri);
	}

	/**
	 *  DATA CLEARING:
	 *  =================================
	 */

	/**
	 * @deprecated replaced with parseDataClearingResult(Uri uri)
	 */
	@Deprecated
	public static DataClearingResult parseDataClearingResult(int requestCode, int resultCode, Intent data) throws ResponseHandlerException {
		final Bundle bundle = extractBundle(resultCode, data);
		if (requestCode != 36295) {
			throw new ResponseHandlerException(ResponseHandlerException.ReasonType.UNKNOWN_OPERATION,
					"activity result is not encoding a data clearing result");
		}
		return createDataClearingResult(bundle.getInt("RESPONSE_STATUS"), bundle);
	}

	/**
	 * @deprecated replaced with dataClearingResultFromUri(Uri uri)
	 */
	@Deprecated
	public static DataClearingResult createDataClearingResult(int status, Bundle data) throws ResponseHandlerException {
		final DataClearingResultStatus resultStatus = DataClearingResultStatus.fromCode(status);
		final String receipt = data.getString("DATA_CLEARING_RESPONSE_RECEIPT");
		// getStringArray returns null when the key is missing, so the identifiers array may be
		// null.
		final String[] dataClearingClearedIdentifiers = data.getStringArray("DATA_CLEARING_RESPONSE_DATA_CLEARED_IDENTIFIERS");
		final String id = data.getString("RESPONSE_ID");
		return new DataClearingResult(resultStatus, receipt, dataClearingClearedIdentifiers, id);
	}

	public static DataClearingResult parseDataClearingResult(Uri uri) throws ResponseHandlerException {
		if (!isValidUri(uri)) {
			throw new ResponseHandlerException(ResponseHandlerException.ReasonType.MALFORMED_URI,
					"Invalid URI: invalid URI scheme or authority!");
		}

		if (!matchesOperation(uri, OperationType.DATA_CLEARING)) {
			throw new ResponseHandlerException(ResponseHandlerException.ReasonType.UNKNOWN_OPERATION,
					"Invalid URI: unknown operation!");
		}

		return dataClearingResultFromUri(uri);
	}

	/**
	 *  SYNC RESULT:
	 *  =================================
	 */

	/**
	 * @deprecated replaced with parseSyncResult(Uri uri)
	 */
	@Deprecated
	public static SyncResult parseSyncResult(int requestCode, int resultCode, Intent data) throws ResponseHandlerException {
		final Bundle bundle = extractBundle(resultCode, data);
		if (requestCode != 36296) {
			throw new ResponseHandlerException(ResponseHandlerException.ReasonType.UNKNOWN_OPERATION,
					"activity result is not encoding a sync result");
		}
		// As on the URI path, a non-successful sync status returns early with only the id.
		final SyncResultStatus resultStatus = SyncResultStatus.fromCode(bundle.getInt("RESPONSE_STATUS"));
		if (resultStatus != SyncResultStatus.SYNC_OPERATION_SUCCEEDED) {
			final String id = bundle.getString("RESPONSE_ID");
			return new SyncResult(resultStatus, id);
		}
		final int syncedOperationStatus = bundle.getInt("SYNCED_OPERATION_STATUS");
		// A missing SYNCED_OPERATION_TYPE reads as 0, which syncTypeOf maps to PAYMENT.
		final int syncedOperationType = bundle.getInt("SYNCED_OPERATION_TYPE");
		final String id = bundle.getString("RESPONSE_ID");
		SyncResultBuilder.SyncType resultType = syncTypeOf(syncedOperationType);

		switch (resultType) {
			case PAYMENT:
				// One bundle carries both statuses: RESPONSE_STATUS for the sync and
				// SYNCED_OPERATION_STATUS for the inner result. The payment branch still requires
				// PAYMENT_RESPONSE_AMOUNT.
				return new SyncResult(resultStatus, createPaymentResult(syncedOperationStatus, bundle));
			case DATA_CLEARING:
				return new SyncResult(resultStatus, createDataClearingResult(syncedOperationStatus, bundle));
			case CANCELLATION:
				return new SyncResult(resultStatus, createCancellationResult(syncedOperationStatus, id));
			default:
				throw new ResponseHandlerException(ResponseHandlerException.ReasonType.ILLEGAL_RESPONSE,
						"illegal values in sync response");
		}
	}

	public static SyncResult parseSyncResult(Uri uri) throws ResponseHandlerException {
		if (!isValidUri(uri)) {
			throw new ResponseHandlerException(ResponseHandlerException.ReasonType.MALFORMED_URI,
					"Invalid URI: invalid URI scheme or authority!");
		}

		if (!matchesOperation(uri, OperationType.SYNC)) {
			throw new ResponseHandlerException(ResponseHandlerException.ReasonType.UNKNOWN_OPERATION,
					"Invalid URI: unknown operation!");
		}

		// Success or failure of the sync itself is decided inside syncResultFromUri, not by the
		// checks above.
		return syncResultFromUri(uri);
	}
}
