/*
 * Per-cashdesk summary of identifiers and counts; Lombok generates accessors, an empty
 * constructor, and an all-fields constructor whose parameters follow field order.
 */
package com.tormetra.databylaw.dto.v1;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class DataByLawCashdeskSummaryDto {

    private long cashdeskId;
    private long cashdeskNumber;
    private String cashdeskserial;
    private long cashbookCount;
    private long daysWithCashbooks;

}
