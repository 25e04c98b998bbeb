package de.valnero.vrpayme.lib;

/**
 * <p>Enumeration of all possible operation types, e.g. payments and refunds.</p>
 *
 */
public enum OperationType {
    /**
     * These strings are the path segments in request and result URIs, so renaming one changes the
     * links.
     */
    PAYMENT("payment"),
    REFUND("refund"),
    CANCELLATION("cancellation"),
    DATA_CLEARING("clearing"),
    SYNC("sync"),
    APP_STATUS("appStatus");

    private final String type;

    /**
     * Constructor of single enum values.
     *
     * @param type_ string representation of the operation type
     */
    private OperationType(final String type_) {
        this.type = type_;
    }

    /**
     * @return list of all values
     */
    public static OperationType[] allValues() {
        // Builds a new array on each call, so a caller changing it affects no one else.
        return new OperationType[]{PAYMENT, REFUND, CANCELLATION, DATA_CLEARING, SYNC, APP_STATUS};
    }

    /**
     * Returns the value from the given string.
     *
     * @param type_ string representation of the desired {@link OperationType}.
     * @return OperationType instance; null if no corresponding type found.
     */
    public static OperationType fromType(final String type_) {

        // Uses an exact, case-sensitive match on the path string, not the constant name, e.g.
        // "clearing" finds DATA_CLEARING. Null or an unknown string returns null.
        for (OperationType ty : OperationType.values()) {
            if (ty.getType().equals(type_)) {
                return ty;
            }
        }

        return null;
    }

    /**
     * @return the type
     */
    public String getType() {
        return type;
    }
}
