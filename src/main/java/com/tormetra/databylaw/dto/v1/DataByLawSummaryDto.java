/*
 * Groups the per-cash-desk summaries for one principal and keeps the date range they cover.
 */
package com.tormetra.databylaw.dto.v1;

import java.util.List;

import lombok.Data;

import org.threeten.bp.LocalDate;

@Data
public class DataByLawSummaryDto {
    private long principalId;
    private LocalDate dateFrom;
    private LocalDate dateTill;
    private List<DataByLawCashdeskSummaryDto> cashdeskSummaries;

}
