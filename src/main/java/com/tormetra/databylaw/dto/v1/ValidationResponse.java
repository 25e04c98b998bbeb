/*
 * Extends BaseResponse with a last validation ID and a list of ValidationErrorDto; equals and
 * hashCode also compare the BaseResponse fields.
 */
package com.tormetra.databylaw.dto.v1;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ValidationResponse extends BaseResponse {

    private long lastValidationId;
    private List<ValidationErrorDto> validationErrors;

}
