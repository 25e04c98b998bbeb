package de.valnero.vrpayme.lib;

import internal.BaseResultBuilder;
import internal.TextChecks;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * The SyncResultBuilder class provides methods to create a response for a sync result.
 */
public final class SyncResultBuilder extends BaseResultBuilder {
	/**
	 * GENERAL is the default. A reply built with it carries no operation fields, and
	 * ResponseHandler rejects a successful sync of this type as ILLEGAL_RESPONSE.
	 */
	public SyncType syncType = SyncType.GENERAL;
	/**
	 * syncedOperationStatus and amount default to 0. For a PAYMENT sync, ResponseHandler throws on
	 * an amount of 0, so the amount must be set to a positive value.
	 */
	public int syncedOperationStatus;
	public String id;

	//payment
	public int amount;
	public String identifier;
	public String maskedPan;
	public String cardType;
	public String cardBrand;
	public float tax;
	public String customerReceipt;
	public String userReference;

	//dataClearing
	public String dataClearingReceipt;
	public String[] clearedIdentifiers;

	/**
	 * @deprecated replaced with SyncResultBuilder(SyncResultStatus status, String id)
	 */
	@Deprecated
	public SyncResultBuilder(SyncResultStatus status) {
		super(status);
	}

	/**
	 * Constructor to create a SyncResultBuilder.
	 *
	 * @param status for the response for a sync result
	 * @param id     for identifying a transaction
	 */
	public SyncResultBuilder(SyncResultStatus status, String id) {
		super(status, id);
		this.id = id;
	}

	/**
	 * Method to set synced operation amount.
	 *
	 * @param amount for synced operation
	 * @return this
	 */
	public SyncResultBuilder amount(int amount) {
		this.amount = amount;
		return this;
	}

	/**
	 * Method to set synced operation card brand.
	 *
	 * @param cardBrand for synced operation
	 * @return this
	 */
	public SyncResultBuilder cardBrand(String cardBrand) {
		this.cardBrand = cardBrand;
		return this;
	}

	/**
	 * Method to set synced operation card type.
	 *
	 * @param cardType for synced operation
	 * @return this
	 */
	public SyncResultBuilder cardType(String cardType) {
		this.cardType = cardType;
		return this;
	}

	/**
	 * Method to set synced operation cleared identifiers.
	 *
	 * @param clearedIdentifiers for synced operation
	 * @return this
	 */
	public SyncResultBuilder clearedIdentifiers(String[] clearedIdentifiers) {
		// Stores a copy, so later changes to the caller's array do not alter the reply. A null
		// argument throws NullPointerException.
		this.clearedIdentifiers = clearedIdentifiers.clone();
		return this;
	}

	/**
	 * Method to set synced operation customer receipt.
	 *
	 * @param customerReceipt for synced operation
	 * @return this
	 */
	public SyncResultBuilder customerReceipt(String customerReceipt) {
		this.customerReceipt = customerReceipt;
		return this;
	}

	/**
	 * Method to set synced operation data clearing receipt.
	 *
	 * @param dataClearingReceipt for synced operation
	 * @return this
	 */
	public SyncResultBuilder dataClearingReceipt(String dataClearingReceipt) {
		this.dataClearingReceipt = dataClearingReceipt;
		return this;
	}

	/**
	 * Method to set synced operation id.
	 *
	 * @param id for synced operation
	 * @return this
	 */
	public SyncResultBuilder id(String id) {
		this.id = id;
		return this;
	}

	/**
	 * Method to set synced operation identifier.
	 *
	 * @param identifier for synced operation
	 * @return this
	 */
	public SyncResultBuilder identifier(String identifier) {
		this.identifier = identifier;
		return this;
	}

	/**
	 * Method to set synced operation masked pan.
	 *
	 * @param maskedPan for synced operation
	 * @return this
	 */
	public SyncResultBuilder maskedPan(String maskedPan) {
		this.maskedPan = maskedPan;
		return this;
	}

	/**
	 * Method to set synced operation type.
	 *
	 * @param syncType for synced operation
	 * @return this
	 */
	public SyncResultBuilder syncType(SyncType syncType) {
		this.syncType = syncType;
		return this;
	}

	/**
	 * Method to set synced operation status.
	 *
	 * @param syncedOperationStatus for synced operation
	 * @return this
	 */
	public SyncResultBuilder syncedOperationStatus(int syncedOperationStatus) {
		this.syncedOperationStatus = syncedOperationStatus;
		return this;
	}

	/**
	 * Method to set synced operation tax.
	 *
	 * @param tax for synced operation
	 * @return this
	 */
	public SyncResultBuilder tax(float tax) {
		this.tax = tax;
		return this;
	}

	/**
	 * Method to set synced operation user reference.
	 *
	 * @param userReference for synced operation
	 * @return this
	 */
	public SyncResultBuilder userReference(String userReference) {
		this.userReference = userReference;
		return this;
	}

	/**
	 * @deprecated replaced with buildUri(Uri uri, int overriddenStatus)
	 */
	@Deprecated
	public void addExtras(Intent resultIntent) {
		// This is the intent layout read by the deprecated ResponseHandler.parseSyncResult. Every
		// field is written regardless of syncType, so PAYMENT_RESPONSE_AMOUNT is always present,
		// as createPaymentResult requires.
		resultIntent.putExtra("SYNCED_OPERATION_STATUS", syncedOperationStatus);
		// The type is written as getType(), which the reader maps back by ordinal.
		resultIntent.putExtra("SYNCED_OPERATION_TYPE", syncType.getType());
		resultIntent.putExtra("RESPONSE_ID", id);
		resultIntent.putExtra("PAYMENT_RESPONSE_AMOUNT", amount);
		resultIntent.putExtra("PAYMENT_RESPONSE_IDENTIFIER", identifier);
		resultIntent.putExtra("PAYMENT_RESPONSE_MASKEDPAN", maskedPan);
		resultIntent.putExtra("PAYMENT_RESPONSE_CARDTYPE", cardType);
		resultIntent.putExtra("PAYMENT_RESPONSE_CARDBRAND", cardBrand);
		resultIntent.putExtra("PAYMENT_RESPONSE_TAX", tax);
		resultIntent.putExtra("PAYMENT_RESPONSE_CUSTOMERRECEIPT", customerReceipt);
		resultIntent.putExtra("DATA_CLEARING_RESPONSE_RECEIPT", dataClearingReceipt);
		resultIntent.putExtra("DATA_CLEARING_RESPONSE_DATA_CLEARED_IDENTIFIERS", clearedIdentifiers);
	}

	/**
	 * Method to create an deeplink uri with the data in this class.
	 *
	 * @param uri                 base uri from which this uri is constructed
	 * @param overriddenStatus    to override the status in the base uri
	 * @return uri for this sync result response
	 */
	public Uri buildUri(Uri uri, int overriddenStatus) {

		// create base uri
		Uri.Builder builder = uri.buildUpon();
		// The segment is appended after any path the base uri already has. matchesOperation
		// accepts the path only when, with slashes removed, it equals the SYNC type alone, so the
		// base uri should carry no path. overriddenStatus becomes the sync status and decides
		// whether the reader looks at the operation fields at all.
		builder.appendPath(OperationType.SYNC.getType())
				.appendQueryParameter("status", Integer.toString(overriddenStatus));

		// append uri query data according to sync type
		switch (syncType) {
			// Amount and tax are always sent. Optional strings are sent only when non-empty, so
			// the reader gets null for them. Example: a tax of 0 is sent as "0.0".
			case PAYMENT:
				builder.appendQueryParameter("syncedOperationStatus", Integer.toString(this.syncedOperationStatus))
						.appendQueryParameter("amount", Integer.toString(this.amount));
				if (!TextChecks.isEmpty(this.identifier)) {
					builder.appendQueryParameter("identifier", this.identifier);
				}
				if (!TextChecks.isEmpty(this.maskedPan)) {
					builder.appendQueryParameter("maskedPan", this.maskedPan);
				}
				if (!TextChecks.isEmpty(this.cardType)) {
					builder.appendQueryParameter("cardType", this.cardType);
				}
				if (!TextChecks.isEmpty(this.cardBrand)) {
					builder.appendQueryParameter("cardBrand", this.cardBrand);
				}
				builder.appendQueryParameter("tax", Float.toString(this.tax));
				if (!TextChecks.isEmpty(this.customerReceipt)) {
					builder.appendQueryParameter("customerReceipt", this.customerReceipt);
				}
				if (!TextChecks.isEmpty(this.userReference)) {
					builder.appendQueryParameter("userReference", this.userReference);
				}
				break;

			// Identifiers are joined with commas and split again by the reader, so they must not
			// contain commas. A null or empty array sends no parameter and reads back as null.
			case DATA_CLEARING:
				builder.appendQueryParameter("syncedOperationStatus", Integer.toString(this.syncedOperationStatus));
				if (!TextChecks.isEmpty(this.dataClearingReceipt)) {
					builder.appendQueryParameter("receipt", this.dataClearingReceipt);
				}
				if (this.clearedIdentifiers != null && this.clearedIdentifiers.length > 0) {
					builder.appendQueryParameter("clearedIdentifiers", TextUtils.join(",", this.clearedIdentifiers));
				}
				break;

			// CANCELLATION sends only the synced status. GENERAL matches no case and sends nothing
			// extra.
			case CANCELLATION:
				builder.appendQueryParameter("syncedOperationStatus", Integer.toString(this.syncedOperationStatus));
		}

		// add identifier if exists
		if (!TextChecks.isEmpty(this.id)) {
			// An empty id is left out, so the reader's id comes back null rather than empty.
			builder.appendQueryParameter("id", this.id);
		}
		// Sent for every type; the reader decodes it by ordinal.
		builder.appendQueryParameter("syncedOperationType", String.valueOf(this.syncType.getType()));

		return builder.build();
	}

	/**
	 * Enumeration type for the payment operation types to get a sync result.
	 */
	public enum SyncType {
		/**
		 * The codes equal the ordinals, and ResponseHandler.syncTypeOf relies on that. Changing a
		 * code or reordering the constants breaks decoding.
		 */
		PAYMENT(0),
		DATA_CLEARING(1),
		CANCELLATION(2),
		GENERAL(3);

		private final int type;

		SyncType(int type) {
			this.type = type;
		}

		/**
		 * Method to get the type for a sync operation.
		 *
		 * @return the sync operation type
		 */
		public int getType() {
			return type;
		}

		/**
		 * Method to get an array of all sync operation types.
		 *
		 * @return a array of sync operation types
		 */
		public static SyncType[] all() {
			// Returns a new array on each call, in code order.
			return new SyncType[]{
					SyncType.PAYMENT,
					SyncType.DATA_CLEARING,
					SyncType.CANCELLATION,
					SyncType.GENERAL
			};
		}
	}
}
