package de.valnero.vrpayme.lib;

/**
 * <p>Used by merchants to get the result of the current cancellation.</p>
 *
 */
public class CancellationResult {
    /**
     * Fields are public final, so a result never changes after construction and the getters return
     * the same values.
     */
    public final CancellationResultStatus status;
    public final String id;

    public CancellationResult(final CancellationResultStatus status, final String id) {
        this.status = status;
        this.id = id;
    }

    /**
     * @return the result status of a cancellation
     */
    public CancellationResultStatus getStatus() {
        return this.status;
    }

    /**
     * @return this value is set if previously set with CancellationRequestBuilder
     */
    public String getId() {
        return this.id;
    }
}
