package de.valnero.vrpayme.lib;

/**
 * <p>Used by merchants to get the result of the current vr:Pay me application status check.</p>
 *
 */
public final class AppStatusResult {
    /**
     * Fields are public final, so a result never changes after construction and the getters return
     * the same values.
     */
    public final AppStatusResultStatus status;
    public final String id;

    public AppStatusResult(final AppStatusResultStatus status, final String id) {
        this.status = status;
        this.id = id;
    }

    /**
     * @return the result status of a vr:Pay me application status check
     */
    public AppStatusResultStatus getStatus() {
        return status;
    }

    /**
     * @return this value is set if previously set with AppStatusRequestBuilder
     */
    public String getId() {
        return id;
    }
}
