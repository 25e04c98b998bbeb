package de.valnero.vrpayme.lib;

import internal.CodedEnum;

/**
 * This enum defines possible status codes for the result of a payment process.
 * This will be delivered to the caller of the payment request.
 *
 * @see PaymentResultBuilder
 */
public enum PaymentResultStatus implements CodedEnum {
    /**
     * The transaction was executed successfully.
     */
    SUCCESS(0),
    /**
     * The transaction was not completed successfully. This might have different reasons, i.e. a not approved/rejected status.
     */
    FAILURE(1),
    /**
     * A given request could not be processed because an invalid value has been transferred.
     */
    INVALID_INPUT(2),
    /**
     * The payment service is not ready for payment processing.
     */
    NOT_READY(3),
    /**
     * The payment service could not establish a connection.
     */
    NO_CONNECTION(4),
    /**
     * The sending of the mail has failed.
     */
    MAIL_NOT_SENT(5),
    /**
     * The signing process could not be completed.
     */
    SIGNATURE_TIME_OUT(6),
    /**
     * The payment app uses an API Version not supported by the SDK.
     */
    APP_VERSION_TOO_LOW(7),
    /**
     * The SDK uses an API Version not supported by the payment app.
     */
    LIB_VERSION_TOO_LOW(8),
    /**
     * Still a payment operation is running in the payment app.
     */
    PROCESS_RUNNING(9);

    /**
     * The numeric wire value sent as the "status" parameter; fromCode must map it back one to one.
     */
    private final int mCode;

    PaymentResultStatus(final int code) {
        mCode = code;
    }


    /**
     * @return every PaymentResultStatus value.
     */
    public static PaymentResultStatus[] getAll() {
        // Listed explicitly in code order. A new constant must be added here and in fromCode as
        // well.
        return new PaymentResultStatus[]{
            SUCCESS,
            FAILURE,
            INVALID_INPUT,
            NOT_READY,
            NO_CONNECTION,
            MAIL_NOT_SENT,
            SIGNATURE_TIME_OUT,
            APP_VERSION_TOO_LOW,
            LIB_VERSION_TOO_LOW,
            PROCESS_RUNNING
        };
    }

    /**
     * Gets the PaymentResultStatus for a given code.
     *
     * @param code the status code.
     *
     * @return a PaymentResultStatus instance with the given status code.
     *
     * @throws ResponseHandlerException If an illegal status code value was set.
     */
    public static PaymentResultStatus fromCode(int code) throws ResponseHandlerException {
        // Codes 0 to 9 map one to one. Anything else, for example -1 or 10, throws
        // ResponseHandlerException with ILLEGAL_RESPONSE instead of returning null.
        switch (code) {
            case 0:
                return SUCCESS;
            case 1:
                return FAILURE;
            case 2:
                return INVALID_INPUT;
            case 3:
                return NOT_READY;
            case 4:
                return NO_CONNECTION;
            case 5:
                return MAIL_NOT_SENT;
            case 6:
                return SIGNATURE_TIME_OUT;
            case 7:
                return APP_VERSION_TOO_LOW;
            case 8:
                return LIB_VERSION_TOO_LOW;
            case 9:
                return PROCESS_RUNNING;
        }
        throw new ResponseHandlerException(
            ResponseHandlerException.ReasonType.ILLEGAL_RESPONSE,
            "illegal value for PaymentResultStatus");
    }

    public int code() {
        return mCode;
    }
}
