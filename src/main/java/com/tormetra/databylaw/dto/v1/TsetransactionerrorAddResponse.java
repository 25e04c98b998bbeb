/*
 * Response type that adds nothing to BaseResponse; equals and hashCode include the inherited
 * state.
 */
package com.tormetra.databylaw.dto.v1;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class TsetransactionerrorAddResponse extends BaseResponse {

}
