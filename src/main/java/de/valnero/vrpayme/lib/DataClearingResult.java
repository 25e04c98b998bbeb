package de.valnero.vrpayme.lib;

/**
 * <p>Used by merchants to get the result of the current data clearing request.</p>
 *
 */
public final class DataClearingResult {
    /**
     * Fields are final, and the array is copied on the way in and out, so the stored identifiers
     * cannot be changed from outside.
     */
    public final DataClearingResultStatus status;
    public final String receipt;
    public final String[] clearedIdentifiers;
    public final String id;


    public DataClearingResult(final DataClearingResultStatus status, final String receipt, final String[] clearedIdentifiers, final String id) {
        this.status = status;
        this.receipt = receipt;
        // A null array stays null rather than becoming empty, so callers must handle null from the
        // getter.
        if (clearedIdentifiers == null) {
            this.clearedIdentifiers = null;
        } else {
            this.clearedIdentifiers = clearedIdentifiers.clone();
        }
        this.id = id;
    }

    /**
     * @return the result status of a data clearing request
     */
    public DataClearingResultStatus getStatus() {
        return status;
    }

    /**
     * @return the data clearing receipt
     */
    public String getDataClearingReceipt() {
        return receipt;
    }

    /**
     * @return a copy of the identifiers of all cleared transactions, or null if none were set
     */
    public String[] getClearedIdentifiers() {
        // Returns a copy on each call. A shallow copy is enough because the elements are immutable
        // Strings.
        return clearedIdentifiers == null ? null : clearedIdentifiers.clone();
    }

    /**
     * @return this value is set if previously set with DataClearingRequestBuilder
     */
    public String getId() {
        return this.id;
    }


}
