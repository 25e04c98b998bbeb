/*
 * Carries a principal id, a date range and a cash desk id that can be null.
 */
package com.tormetra.databylaw.dto.v1;

import lombok.Data;

import org.threeten.bp.LocalDate;

@Data
public class DataByLawRequestDto {
    private long principalId;
    private Long cashdeskId;
    private LocalDate dateFrom;
    private LocalDate dateTill;
}
