/*
 * Response carrying a list of cashbook ids and a UTC timestamp, alongside the base success flag
 * and errors.
 */
package com.tormetra.databylaw.dto.v1;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class CashbookIdsResponse extends BaseResponse {

    private List<Long> cashbookIds;
    private long sinceUtc; // according to UTC

}
