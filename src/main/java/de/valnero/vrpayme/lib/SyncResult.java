package de.valnero.vrpayme.lib;

/**
 * The SyncResult class provides a description of the result for a sync payment operation.
 */
public final class SyncResult {

	/**
	 * Only status is final. Each instance holds at most one nested result and the other two stay
	 * null. All three are null when the sync did not succeed.
	 */
	public final SyncResultStatus status;
	public PaymentResult paymentResult = null;
	public CancellationResult cancellationResult = null;
	public DataClearingResult dataClearingResult = null;
	public String id = null;

	/**
	 * Constructor to create an SyncResult with a status for sync operation status.
	 *
	 * @param status for the status of the sync operation
	 * @param id     for a given id for the unique identification of the transaction
	 */
	public SyncResult(SyncResultStatus status, String id) {
		this.status = status;
		this.id = id;
	}

	/**
	 * Constructor to create an SyncResult for payment result.
	 *
	 * @param status        for the status of the sync operation
	 * @param paymentResult for information about a payment result
	 */
	public SyncResult(SyncResultStatus status, PaymentResult paymentResult) {
		this.status = status;
		this.paymentResult = paymentResult;
		// The id is taken from the nested result, so passing a null paymentResult throws
		// NullPointerException.
		this.id = paymentResult.getId();
	}

	/**
	 * Constructor to create an SyncResult for cancellation result.
	 *
	 * @param status             for the status of the sync operation
	 * @param cancellationResult for information about a cancellation result
	 */
	public SyncResult(SyncResultStatus status, CancellationResult cancellationResult) {
		this.status = status;
		this.cancellationResult = cancellationResult;
		// Same id rule as the payment constructor; a null cancellationResult throws.
		this.id = cancellationResult.getId();
	}

	/**
	 * Constructor to create an SyncResult for data clearing result.
	 *
	 * @param status            for the status of the sync operation
	 * @param dataClearingResult for information about a data clearing result
	 */
	public SyncResult(SyncResultStatus status, DataClearingResult dataClearingResult) {
		this.status = status;
		this.dataClearingResult = dataClearingResult;
		// Same id rule as the payment constructor; a null dataClearingResult throws.
		this.id = dataClearingResult.getId();
	}

	/**
	 * Method to get information about a payment result from a sync operation.
	 *
	 * @return the payment result from a sync operation.
	 */
	public PaymentResult getPaymentResult() {
		return paymentResult;
	}

	/**
	 * Method to get information about a canellation result from a sync operation.
	 *
	 * @return the cancellation result from a sync operation.
	 */
	public CancellationResult getCancellationResult() {
		return cancellationResult;
	}

	/**
	 * Method to get information about a data clearing result from a sync operation.
	 *
	 * @return the data clearing result from a sync operation.
	 */
	public DataClearingResult getDataClearingResult() {
		return dataClearingResult;
	}

	/**
	 * Method to get for the status of the sync operation.
	 *
	 * @return the status of a sync operation.
	 */
	public SyncResultStatus getStatus() {
		return status;
	}

	/**
	 * Method to get the identifier to identify a transaction from a sync operation.
	 *
	 * @return the identifier to identify a transaction from a sync operation.
	 */
	public String getId() {
		return id;
	}
}
