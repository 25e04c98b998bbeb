/*
 * Response that adds no fields; only the inherited success flag and error list apply.
 */
package com.tormetra.databylaw.dto.v1;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class AddDataByLawResponse extends BaseResponse {
}
