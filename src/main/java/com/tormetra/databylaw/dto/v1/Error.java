/*
 * Error entry pairing a numeric code, such as either constant, with an object id.
 */
package com.tormetra.databylaw.dto.v1;

import lombok.Data;

@Data
public class Error {
    public static final int EXISTS_CODE = 1;
    public static final int SIGNATURE_INVALID_CODE = 2;
    private int code;
    private long objectId;
}
